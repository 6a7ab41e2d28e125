/*
 * Writes a project folder of XML files and runs the bridge's import on it through a RequestRunner,
 * giving only the Directory option. The good run spreads its tables and its keys over two files;
 * the test checks the warnings raised and the model loaded from the action's output folder. A
 * second test gives one unclosed file and expects the import error code and the bridge's parse
 * message.
 */
package MITI.bridges.ibm.isdis.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of the XML files of a Discovery project through the program (behind the licence
 * check).
 */
class MIRIbmInfoSphereDiscoveryImportTest {

	/**
	 * One data source SALESDB with schema SALES holds two tables; AMOUNT is DECIMAL of length 10
	 * and scale 2.
	 */
	private static final String SOURCES = "<DiscoveryProject>\n"
			+ " <Project name=\"Shop\" description=\"Sales data\"/>\n"
			+ " <DataSource name=\"SALESDB\" type=\"Database\">\n"
			+ "  <Table name=\"CUSTOMER\" schema=\"SALES\"><Column name=\"ID\" type=\"INTEGER\" nullable=\"false\"/></Table>\n"
			+ "  <Table name=\"ORDERS\" schema=\"SALES\"><Column name=\"CUSTOMER_ID\" type=\"VARCHAR\" length=\"10\"/>"
			+ "<Column name=\"AMOUNT\" type=\"DECIMAL\" length=\"10\" scale=\"2\"/></Table>\n"
			+ " </DataSource>\n"
			+ "</DiscoveryProject>\n";

	/**
	 * Tables are named data source, schema and table joined by dots. FK_CUSTOMER pairs VARCHAR
	 * CUSTOMER_ID with INTEGER ID, and FK_LOST names a column NONE that ORDERS does not have.
	 */
	private static final String KEYS = "<DiscoveryProject>\n"
			+ " <PrimaryKey table=\"SALESDB.SALES.CUSTOMER\"><Column name=\"ID\"/></PrimaryKey>\n"
			+ " <ForeignKey name=\"FK_CUSTOMER\" table=\"SALESDB.SALES.ORDERS\" primaryTable=\"SALESDB.SALES.CUSTOMER\">"
			+ "<ColumnPair foreignColumn=\"CUSTOMER_ID\" primaryColumn=\"ID\"/></ForeignKey>\n"
			+ " <ForeignKey name=\"FK_LOST\" table=\"SALESDB.SALES.ORDERS\" primaryTable=\"SALESDB.SALES.CUSTOMER\">"
			+ "<ColumnPair foreignColumn=\"NONE\" primaryColumn=\"ID\"/></ForeignKey>\n"
			+ "</DiscoveryProject>\n";

	@AfterEach
	void clear() {
		// Clears the logger's static state between tests.
		MIRLogger.clear();
	}

	/**
	 * Builds a request with only an import and executes its single action.
	 */
	private static Action run(RequestRunner runner, Path directory) throws Exception {
		BridgeRunRequest bridge = new BridgeRunRequest();
		bridge.setBridgeId("IbmInfoSphereDiscovery");
		MimbOptions options = new MimbOptions();
		options.addOption("Directory", directory.toString(), "");
		bridge.setUserOptions(options);
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(bridge);
		Action action = runner.actions(request).get(0);
		action.execute();
		return action;
	}

	@Test
	void importsTheTablesAndKeysOfAProject(@TempDir Path work) throws Exception {
		Path project = Files.createDirectories(work.resolve("project"));
		Files.writeString(project.resolve("sources.xml"), SOURCES);
		Files.writeString(project.resolve("keys.xml"), KEYS);
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		Action action = run(runner, project);
		assertEquals(MIMBReturnCode.SUCCESS, action.getResult(), runner.events.getEvents().toString());
		String events = runner.events.getEvents().toString();
		// the types of the pair differ; the key of a column not found is skipped
		assertTrue(events.contains("MBI_IID_I0011") && events.contains("MBI_IID_W0007"), events);

		// Collects the STORE_CONTENT elements of the output's directory structure and loads the
		// model of the first one; at least one must exist for next() to succeed.
		MIRMixManager mix = new MIRMixManager(action.getDirectory());
		MIRStoreContent content = new ObjectCollector<MIRStoreContent>(new short[] { MIRElementType.STORE_CONTENT })
				.collect(mix.loadDirectoryStructure()).iterator().next();
		MIRStoreModel model = (MIRStoreModel) mix.loadModel(content);
		assertEquals("Shop", model.getName());
		// The data package is the schema SALES, not the data source SALESDB.
		MIRDataPackage sales = model.getDataPackages().first();
		assertEquals("SALES", sales.getName());
		MIRClass orders = (MIRClass) sales.getNamespaceElement("ORDERS");
		// DECIMAL is mapped to SQL_DECIMAL, and its scale of 2 is kept from the file.
		assertEquals("SQL_DECIMAL", orders.getFeature("AMOUNT").getType().getDataType());
		assertEquals(2, orders.getFeature("AMOUNT").getType().getScale());
		int foreignKeys = 0;
		// Only foreign keys are counted, so the primary key and any other key of ORDERS are
		// skipped.
		for (MIRKey key : orders.getKeys())
			if (key instanceof MIRForeignKey) {
				foreignKeys++;
				assertEquals("ID", ((MIRForeignKey) key).getCandidateKey().getAttributes().first().getName());
			}
		// FK_LOST is dropped because its column NONE is not found, which leaves FK_CUSTOMER alone.
		assertEquals(1, foreignKeys);
	}

	@Test
	void aMalformedFileEndsInTheBridgesMessage(@TempDir Path work) throws Exception {
		Path project = Files.createDirectories(work.resolve("project"));
		// Both elements are left unclosed, so the XML cannot be parsed.
		Files.writeString(project.resolve("broken.xml"), "<DiscoveryProject><Project name=\"Shop\">");
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		Action action = run(runner, project);
		// The code must be the import error exactly, not just any failure.
		assertEquals(MIMBReturnCode.ERROR_IMPORT, action.getResult());
		assertTrue(runner.events.getEvents().toString().contains("could not be parsed"), runner.events.getEvents().toString());
	}
}
