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

	private static BridgeRunRequest bridge(String bridgeId, String... options) {
		BridgeRunRequest request = new BridgeRunRequest();
		request.setBridgeId(bridgeId);
		MimbOptions userOptions = new MimbOptions();
		for (String option : options)
			userOptions.addOption(option.substring(0, option.indexOf('=')), option.substring(option.indexOf('=') + 1), "");
		request.setUserOptions(userOptions);
		return request;
	}

	private static Action export(Path work, RequestRunner runner, Path mappings) throws Exception {
		Path project = work.resolve("dbt/target");
		if (!Files.isDirectory(project)) {
			Files.createDirectories(project);
			Files.copy(Path.of("src/test/resources/MITI/bridges/metaintegration/xml/Export/manifest.json"), project.resolve("manifest.json"));
		}
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(bridge("DbtFile", "File/Directory=" + work.resolve("dbt")));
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
		String csv = Files.readString(Files.list(mappings).filter(p -> p.toString().endsWith(".csv")).findFirst().get());
		assertTrue(csv.startsWith("Name,Source Columns,Target Columns,Rule,Function,Specification Description"), csv);
		assertTrue(Files.isRegularFile(mappings.resolve("MetadataAssetManager-InformationServerCommonModel-DataStores.xml")));
	}

	@Test
	void aStoreOfTwoHostsInTheDefinitionsEndsInTheBridgesMessage(@TempDir Path work) throws Exception {
		Path mappings = Files.createDirectories(work.resolve("maps"));
		Files.writeString(mappings.resolve("MappingDataStoreDefinitions.xml"), "<MappingHosts>"
				+ "<Host name=\"one\"><DataStore id=\"analytics.public\" name=\"analytics\" schema=\"public\" storeType=\"Relational\" usage=\"Source\" generate=\"True\"/></Host>"
				+ "<Host name=\"two\"><DataStore id=\"analytics.public\" name=\"analytics\" schema=\"public\" storeType=\"Relational\" usage=\"Target\" generate=\"True\"/></Host>"
				+ "</MappingHosts>");
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		Action export = export(work, runner, mappings);
		assertEquals(MIMBReturnCode.ERROR_EXPORT, export.getResult());
		assertTrue(runner.events.getEvents().toString().contains("contain duplicate key: 'analytics.public'"), runner.events.getEvents().toString());
	}
}
