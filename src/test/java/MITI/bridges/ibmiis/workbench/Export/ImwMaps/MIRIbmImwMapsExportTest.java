/*
 * Drives the mappings export bridge through a RequestRunner, with either a dbt model imported from
 * a manifest or a multi-model built in memory as its input, and reads the CSV and XML files it
 * writes. export chains the dbt import and the mappings export in one directory. lineageMultiModel
 * saves a warehouse model, a lineage summary and the connection between them to disk, and the
 * export action is pointed at that directory. The tests check the mapping rows, the host names
 * taken from the data store definitions file across two runs, and the error raised for a data
 * store listed under two hosts.
 */
package MITI.bridges.ibmiis.workbench.Export.ImwMaps;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.util.log.MIRLogger;

import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRLineageSummaryContent;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRSummaryMap;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Metadata Workbench mappings export of a dbt model through the program (behind the licence
 * check).
 */
class MIRIbmImwMapsExportTest {

	@AfterEach
	void clear() {
		MIRLogger.clear();
	}

	/**
	 * Turns name=value strings into bridge options; the name ends at the first '=', and each
	 * option must contain one.
	 */
	private static BridgeRunRequest bridge(String bridgeId, String... options) {
		BridgeRunRequest request = new BridgeRunRequest();
		request.setBridgeId(bridgeId);
		MimbOptions userOptions = new MimbOptions();
		for (String option : options)
			userOptions.addOption(option.substring(0, option.indexOf('=')), option.substring(option.indexOf('=') + 1), "");
		request.setUserOptions(userOptions);
		return request;
	}

	/**
	 * Creates dbt/target with its manifest only when it is missing, so a second call in the same
	 * work directory reuses it. The import result is not checked here; the returned export action
	 * carries the outcome of the chain.
	 */
	private static Action export(Path work, RequestRunner runner, Path mappings) throws Exception {
		Path project = work.resolve("dbt/target");
		if (!Files.isDirectory(project)) {
			Files.createDirectories(project);
			Files.copy(Path.of("src/test/resources/MITI/bridges/metaintegration/xml/Export/manifest.json"), project.resolve("manifest.json"));
		}
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(bridge("DbtFile", "File/Directory=" + work.resolve("dbt")));
		// The work directory itself serves as the installation directory, and the mapping files go
		// to the directory given by the caller.
		request.setExportRequest(bridge("IbmImwMaps", "IIS Installation directory=" + work, "Mapping directory=" + mappings));
		List<Action> actions = runner.actions(request);
		actions.get(0).execute();
		actions.get(1).setDirectory(actions.get(0).getDirectory());
		actions.get(1).execute();
		return actions.get(1);
	}

	@Test
	void exportsTheMappingsFileOfADbtModel(@TempDir Path work) throws Exception {
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		Path mappings = work.resolve("maps");
		Action export = export(work, runner, mappings);
		assertEquals(MIMBReturnCode.SUCCESS, export.getResult(), runner.events.getEvents().toString());
		// the dbt model holds no lineage summary content: the mappings file has its header only
		assertTrue(runner.events.getEvents().toString().contains("MBC_IBMIMW_W0010"), runner.events.getEvents().toString());
		// Takes the first .csv file that Files.list yields in the mappings directory. The listing
		// order is not specified, and get throws if no CSV was written.
		String csv = Files.readString(Files.list(mappings).filter(p -> p.toString().endsWith(".csv")).findFirst().get());
		assertTrue(csv.startsWith("Name,Source Columns,Target Columns,Rule,Function,Specification Description"), csv);
		assertTrue(Files.isRegularFile(mappings.resolve("MetadataAssetManager-InformationServerCommonModel-DataStores.xml")));
	}

	/**
	 * A multi-model of a warehouse model and a lineage summary whose connection to it reads
	 * public.orders.amount into public.totals.total.
	 */
	private static File lineageMultiModel(Path work, String operation) throws Exception {
		// Builds both sides in one loop. Each table in schema public gets a data set of the same
		// name in the connection package, with its own attribute of the same name. columns keeps
		// only the summary-side attributes, which the map links.
		MIRStoreModel warehouse = new MIRStoreModel();
		warehouse.setName("warehouse");
		MIRDataPackage schema = new MIRDatabaseSchema();
		schema.setName("public");
		warehouse.addDataPackage(schema);
		MIRDiModel summary = new MIRDiModel();
		summary.setName("lineage");
		MIRStoreConnection connection = new MIRStoreConnection();
		connection.setName("warehouse");
		summary.addStoreConnection(connection);
		MIRConnectionPackage pkg = new MIRConnectionPackage();
		pkg.setName("public");
		connection.addConnectionPackage(pkg);
		MIRAttribute[] columns = new MIRAttribute[2];
		String[][] tables = { { "orders", "amount" }, { "totals", "total" } };
		for (int i = 0; i < 2; i++) {
			MIRClass table = new MIRClass();
			table.setName(tables[i][0]);
			schema.addNamespaceElement(table);
			MIRAttribute column = new MIRAttribute();
			column.setName(tables[i][1]);
			// Each attribute takes the undefined base type of its own model: the warehouse for the
			// table columns, the summary for the data set columns.
			column.addType(MIRTypeLib.getUndefinedBaseType(warehouse));
			table.addFeature(column);
			MIRClass dataSet = new MIRClass();
			dataSet.setName(tables[i][0]);
			pkg.addNamespaceElement(dataSet);
			columns[i] = new MIRAttribute();
			columns[i].setName(tables[i][1]);
			columns[i].addType(MIRTypeLib.getUndefinedBaseType(summary));
			dataSet.addFeature(columns[i]);
		}
		// The map reads orders.amount into totals.total. The operation comes from the caller,
		// either "" or "direct", and the tests expect the same "pass through","direct" columns for
		// both.
		MIRSummaryMap map = new MIRSummaryMap();
		map.addDestinationFeature(columns[1]);
		map.addSourceFeature(columns[0]);
		map.setOperation(operation);

		File directory = work.resolve("multi").toFile();
		MIRMixManager manager = new MIRMixManager(MIRMixManager.getMultiModelFile(directory));
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName("lineage");
		MIRStoreContent store = new MIRStoreContent();
		store.setName("warehouse");
		structure.addFolderContent(store);
		MIRLineageSummaryContent lineage = new MIRLineageSummaryContent();
		lineage.setName("lineage");
		structure.addFolderContent(lineage);
		// Links the lineage content as client and the warehouse store as supplier. The connection,
		// the store content and the store model all share the name warehouse, which shows up twice
		// in the exported column paths.
		MIRConnection stitch = new MIRConnection();
		stitch.setName("warehouse");
		stitch.addClientContent(lineage);
		stitch.addSupplierStoreContent(store);
		// Each model is attached to its content only while it is saved, then removed. The
		// directory structure is saved last, after both models are detached.
		store.addModel(warehouse);
		manager.saveModel(store);
		store.removeModel();
		lineage.addModel(summary);
		manager.saveModel(lineage);
		lineage.removeModel();
		manager.saveDirectoryStructure(structure);
		return directory;
	}

	@Test
	void exportsTheMappingsOfALineageSummaryByHost(@TempDir Path work) throws Exception {
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		Path mappings = work.resolve("maps");
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setExportRequest(bridge("IbmImwMaps", "IIS Installation directory=" + work, "Mapping directory=" + mappings));
		Action export = runner.actions(request).get(0);
		// The export has no import step; it reads the multi-model directory built above.
		export.setDirectory(lineageMultiModel(work, ""));
		export.execute();
		assertEquals(MIMBReturnCode.SUCCESS, export.getResult(), runner.events.getEvents().toString());
		String csv = Files.readString(mappings.resolve("MetadataWorkBench-MappingExtensions.csv"));
		// the first run makes a host of each data store
		assertTrue(csv.contains("\"Unknown Host for warehouse.warehouse.public.orders.amount\",\"Unknown Host for warehouse.warehouse.public.totals.total\",\"pass through\",\"direct\""),
				csv);
		Path definitions = mappings.resolve("MappingDataStoreDefinitions.xml");
		assertTrue(Files.readString(definitions).contains("<Host name=\"Unknown Host for warehouse\">"), Files.readString(definitions));
		assertTrue(Files.readString(mappings.resolve("MetadataAssetManager-InformationServerCommonModel-DataStores.xml")).contains("name=\"totals\""));

		// the host named in the definitions
		Files.writeString(definitions, Files.readString(definitions).replace("Unknown Host for warehouse", "dbserver"));
		Action again = runner.actions(request).get(0);
		// The multi-model from the first run is reused as it is; it is not rebuilt.
		again.setDirectory(work.resolve("multi").toFile());
		again.execute();
		assertEquals(MIMBReturnCode.SUCCESS, again.getResult(), runner.events.getEvents().toString());
		csv = Files.readString(mappings.resolve("MetadataWorkBench-MappingExtensions.csv"));
		assertTrue(csv.contains("\"dbserver.warehouse.public.orders.amount\",\"dbserver.warehouse.public.totals.total\""), csv);
	}

	/** A map whose operation in the model is 'direct' is a pass-through as well. */
	@Test
	void aDirectOperationIsAPassThrough(@TempDir Path work) throws Exception {
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		Path mappings = work.resolve("maps");
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setExportRequest(bridge("IbmImwMaps", "IIS Installation directory=" + work, "Mapping directory=" + mappings));
		Action export = runner.actions(request).get(0);
		export.setDirectory(lineageMultiModel(work, "direct"));
		export.execute();
		assertEquals(MIMBReturnCode.SUCCESS, export.getResult(), runner.events.getEvents().toString());
		String csv = Files.readString(mappings.resolve("MetadataWorkBench-MappingExtensions.csv"));
		assertTrue(csv.contains(",\"pass through\",\"direct\","), csv);
	}

	@Test
	void aStoreOfTwoHostsInTheDefinitionsEndsInTheBridgesMessage(@TempDir Path work) throws Exception {
		// The definitions file is written before the export runs. It lists the same DataStore id,
		// analytics.public, under hosts one and two, once as source and once as target.
		Path mappings = Files.createDirectories(work.resolve("maps"));
		Files.writeString(mappings.resolve("MappingDataStoreDefinitions.xml"), "<MappingHosts>"
				+ "<Host name=\"one\"><DataStore id=\"analytics.public\" name=\"analytics\" schema=\"public\" storeType=\"Relational\" usage=\"Source\" generate=\"True\"/></Host>"
				+ "<Host name=\"two\"><DataStore id=\"analytics.public\" name=\"analytics\" schema=\"public\" storeType=\"Relational\" usage=\"Target\" generate=\"True\"/></Host>"
				+ "</MappingHosts>");
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		Action export = export(work, runner, mappings);
		// The duplicate id makes the export fail with ERROR_EXPORT, and the bridge's events name
		// the duplicated key.
		assertEquals(MIMBReturnCode.ERROR_EXPORT, export.getResult());
		assertTrue(runner.events.getEvents().toString().contains("contain duplicate key: 'analytics.public'"), runner.events.getEvents().toString());
	}
}
