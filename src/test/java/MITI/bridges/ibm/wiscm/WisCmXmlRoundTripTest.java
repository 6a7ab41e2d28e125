/*
 * Runs a report import and then a common model XML export through a RequestRunner, imports that
 * XML back, and compares the result with the first import. roundTrip does the whole chain for one
 * export bridge id, and the two tests differ only in that id. The tables and reportLineage helpers
 * turn models into sorted string sets, so the source and the re-imported models can be compared
 * with plain set equality. The export action must be pointed at the import's directory before it
 * runs, and MIRLogger is cleared after each test.
 */
package MITI.bridges.ibm.wiscm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A Reporting Services report (a data set on a table of a shared data source, a table showing one
 * of its fields) exported to common model XML 8 and 9 and imported back, through the program
 * (behind the licence check): the table and its columns come back as a database model, the report
 * with its field, the field's data item and the lineage down to the column as a BI model connected
 * to it.
 */
class WisCmXmlRoundTripTest {

	@AfterEach
	void clear() {
		MIRLogger.clear();
	}

	/**
	 * Builds a run request from options written as name=value. The name ends at the first '=', so
	 * a value may itself contain '=': "File=a=b" gives name File and value a=b. Each option must
	 * contain '=', because for an option without one indexOf returns -1 and substring(0, -1)
	 * throws.
	 */
	static BridgeRunRequest bridge(String bridgeId, String... options) {
		BridgeRunRequest request = new BridgeRunRequest();
		request.setBridgeId(bridgeId);
		MimbOptions userOptions = new MimbOptions();
		for (String option : options)
			userOptions.addOption(option.substring(0, option.indexOf('=')), option.substring(option.indexOf('=') + 1), "");
		request.setUserOptions(userOptions);
		return request;
	}

	/** The tables of the packages of a model or of its connections, as schema.table: column column ... */
	static Set<String> tables(MIRModel model) {
		Set<String> tables = new TreeSet<String>();
		List<MIRNamespace> packages = new ArrayList<MIRNamespace>();
		// Only a store model has data packages of its own. For any model, the packages of its
		// store connections are added as well, which is how a BI model's tables show up here.
		if (model instanceof MIRStoreModel)
			packages.addAll(((MIRStoreModel) model).getDataPackages());
		for (MIRStoreConnection connection : model.getStoreConnections())
			for (MIRConnectionPackage pkg : connection.getConnectionPackages())
				packages.add(pkg);
		for (MIRNamespace pkg : packages)
			for (MIRNamespaceElement element : pkg.getNamespaceElements())
				if (element instanceof MIRClass) {
					// Each feature name is prefixed by a space, so package dbo, class orders and
					// features amount, id give "dbo.orders: amount id", and a class with no
					// features gives "dbo.orders:". The TreeSet sorts the entries and merges
					// identical ones.
					String columns = "";
					for (MIRFeature feature : ((MIRClass) element).getFeatures())
						columns += " " + feature.getName();
					tables.add(pkg.getName() + "." + element.getName() + ":" + columns);
				}
		return tables;
	}

	/** Where each report field's value comes from: field <- data item <- ... <- column. */
	static Set<String> reportLineage(MIRModel model) {
		Set<String> lineage = new TreeSet<String>();
		// Collects every report field of the model by element type; the type code is read from a
		// throwaway MIRReportField instance.
		for (MIRReportField field : new ObjectCollector<MIRReportField>(new short[] { new MIRReportField().getElementType() }).collect(model)) {
			String text = field.getName();
			MIRFeature feature = field.getFeature();
			// Walks from the field's feature towards its origin. Each step appends
			// classifier.feature, then moves to the first source of the map that has the current
			// feature as destination. The walk stops at a feature without such a map or at a map
			// without sources, and only the first source is ever followed.
			while (feature != null) {
				text += " <- " + feature.getClassifier().getName() + "." + feature.getName();
				MIRFeatureMap map = feature.getDestinationOfFeatureMap();
				feature = map == null || map.getSourceFeatureCount() == 0 ? null : map.getSourceFeatures().first();
			}
			lineage.add(text);
		}
		return lineage;
	}

	private void roundTrip(Path work, String bridgeId) throws Exception {
		// The report and its shared data source are copied side by side into the same directory,
		// and only the report file is given to the import.
		Path reports = Files.createDirectories(work.resolve("reports"));
		for (String name : new String[] { "Orders.rdl", "SalesDB.rds" })
			Files.copy(Path.of("src/test/resources/MITI/bridges/MicrosoftSqlServerRs/Import", name), reports.resolve(name));
		Files.createDirectories(work.resolve("iis/ASBNode"));
		Path xml = work.resolve("out/orders.xml");
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(bridge("MicrosoftSqlServerRs", "RS File=" + reports.resolve("Orders.rdl")));
		request.setExportRequest(bridge(bridgeId, "File=" + xml, "IIS Installation directory=" + work.resolve("iis")));
		// actions returns the import first and the export second. The export has to run in the
		// import's directory to find its model, so that directory is set on it before execute.
		List<Action> actions = runner.actions(request);
		actions.get(0).execute();
		// The runner's events are the assertion message, so a failure shows the bridges' own
		// messages.
		assertEquals(MIMBReturnCode.SUCCESS, actions.get(0).getResult(), runner.events.getEvents().toString());
		actions.get(1).setDirectory(actions.get(0).getDirectory());
		actions.get(1).execute();
		assertEquals(MIMBReturnCode.SUCCESS, actions.get(1).getResult(), runner.events.getEvents().toString());
		assertTrue(Files.readString(xml).contains("ASCLModel:HostSystem"), Files.readString(xml));

		// This request holds only an import, so the first action is that import, reading back the
		// XML just written.
		RunMimbExtendedRequest back = new RunMimbExtendedRequest();
		back.setImportRequest(bridge(bridgeId, "File=" + xml, "IIS Installation directory=" + work.resolve("iis")));
		Action imported = runner.actions(back).get(0);
		imported.execute();
		assertEquals(MIMBReturnCode.SUCCESS, imported.getResult(), runner.events.getEvents().toString());

		// The source model is read from the model file the first import left in its directory.
		MIRModel source = new MIRMixManager().readFile(MIRMixManager.getModelFile(actions.get(0).getDirectory()));
		MIRMixManager result = new MIRMixManager(imported.getDirectory());
		MIRDirectoryStructureModel structure = result.loadDirectoryStructure();
		MIRStoreModel database = null, bi = null;
		// Sorts each store content of the imported structure: the one with native type "BI Model"
		// is the report side, and any other is taken as the database. If there are several non-BI
		// contents, the last one wins.
		for (MIRStoreContent content : new ObjectCollector<MIRStoreContent>(new short[] { MIRElementType.STORE_CONTENT }).collect(structure)) {
			MIRStoreModel model = (MIRStoreModel) result.loadModel(content);
			if ("BI Model".equals(content.getNativeType()))
				bi = model;
			else
				database = model;
		}
		assertEquals("SalesDB", database.getName());
		assertEquals(tables(source), tables(database));
		assertTrue(tables(database).contains("dbo.orders: amount id"), tables(database).toString());
		assertEquals(reportLineage(source), reportLineage(bi));
		assertEquals(Set.of("AmountBox <- Page.Body.OrdersTable.AmountBox <- Orders.Amount <- orders.amount"), reportLineage(bi));
		// The report model's content must be a client of a connection whose supplier is the
		// SalesDB database content, which is what ties the report lineage to the table columns.
		assertEquals("SalesDB", ((MITI.sdk.MIRContent) structure.getFolderContent(bi.getName())).getClientOfConnections().first().getSupplierStoreContent().getName());
	}

	@Test
	void aReportExportedToCommonModel9XmlImportsBackWithItsTablesAndFieldLinks(@TempDir Path work) throws Exception {
		roundTrip(work, "IbmWisCm9Xml");
	}

	@Test
	void aReportExportedToCommonModel8XmlImportsBackWithItsTablesAndFieldLinks(@TempDir Path work) throws Exception {
		roundTrip(work, "IbmWisCm8Xml");
	}
}
