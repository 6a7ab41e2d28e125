/*
 * Exercises the Open IGC export through the request runner against an OpenIgcServer started in the
 * temporary directory, whose bundles, flows and assets folders the tests read afterwards. Each
 * test pairs an import bridge (dbt or a positional file layout) with the IbmOpenIgc export bridge
 * in one extended request. It runs the import action, hands its output directory to the export
 * action and then runs that. The server is held in a field so that the after-each step can stop it
 * whether the test passed or failed.
 */
package MITI.bridges.ibm.openIgc.Export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.standin.igc.OpenIgcServer;
import MITI.util.log.MIRLogger;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Open IGC export of a dbt model into the stand-in of the IGC server, through the program
 * (behind the licence check).
 */
class MIRIbmOpenIgcExportTest {

	/**
	 * Set by each test when it starts a server; it stays null if a test fails before that.
	 */
	private OpenIgcServer server;

	@AfterEach
	void clear() {
		MIRLogger.clear();
		if (server != null)
			server.stop();
	}

	/**
	 * Builds a run request for the given bridge, splitting each option string at its first '='
	 * into name and value; a string without '=' throws.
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
	 * Writes a users.properties with the isadmin login and starts the server, then puts the shared
	 * dbt manifest at target/manifest.json under the project directory. It runs the import and
	 * then the export, returning the export action with the given password applied. The import's
	 * own result is not checked here.
	 */
	private Action export(Path work, RequestRunner runner, String password) throws Exception {
		Path igc = Files.createDirectories(work.resolve("igc"));
		Files.writeString(igc.resolve("users.properties"), "isadmin=secret\n");
		// Started with 0 as its argument; the URL handed to the bridge is read back from the
		// server afterwards.
		server = (OpenIgcServer) new OpenIgcServer(igc.toFile()).start(0);
		Path project = Files.createDirectories(work.resolve("dbt/target"));
		Files.copy(Path.of("src/test/resources/MITI/bridges/metaintegration/xml/Export/manifest.json"), project.resolve("manifest.json"));
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(bridge("DbtFile", "File/Directory=" + work.resolve("dbt")));
		request.setExportRequest(bridge("IbmOpenIgc", "URL=" + server.getUrl(), "Login=isadmin", "Password=" + password,
				"Host system name=warehouse.example"));
		List<Action> actions = runner.actions(request);
		actions.get(0).execute();
		// The export reads the directory the import wrote into, so it is set after the import has
		// executed and before the export runs.
		actions.get(1).setDirectory(actions.get(0).getDirectory());
		actions.get(1).execute();
		return actions.get(1);
	}

	@Test
	void sendsTheDataIntegrationFlowsAndDatabaseColumnsOfADbtModel(@TempDir Path work) throws Exception {
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		Action export = export(work, runner, "secret");
		assertEquals(MIMBReturnCode.SUCCESS, export.getResult(), runner.events.getEvents().toString());
		assertTrue(Files.isRegularFile(work.resolve("igc/bundles/MitiDataIntegration_v_1_0.xml")));
		String flows;
		// The try block closes the Files.list stream. The files are sorted by path and their
		// contents joined. A read failure is rethrown unchecked because the lambda cannot throw
		// IOException.
		try (Stream<Path> files = Files.list(work.resolve("igc/flows"))) {
			flows = files.sorted().map(file -> {
				try {
					return Files.readString(file);
				} catch (java.io.IOException e) {
					throw new java.io.UncheckedIOException(e);
				}
			}).collect(Collectors.joining());
		}
		// the data flows between the fields of the dbt models, and those to the columns of the warehouse
		assertTrue(flows.contains("class=\"$MitiDataIntegration_v_1_0-Field\""), flows);
		assertTrue(flows.contains("<flow "), flows);
		// The host system name option has to appear as a host asset.
		assertTrue(flows.contains("class=\"host\" repr=\"warehouse.example\""), flows);
		assertTrue(flows.contains("class=\"database_column\""), flows);
	}

	/** A file layout (a file system model of one file) through the same export: its file and fields as assets. */
	@Test
	void sendsTheFilesAndFieldsOfAFileSystemModel(@TempDir Path work) throws Exception {
		// No users.properties is written here, and the export below sends the password any; it
		// still has to succeed.
		Path igc = Files.createDirectories(work.resolve("igc"));
		server = (OpenIgcServer) new OpenIgcServer(igc.toFile()).start(0);
		// A positional layout with a header row: ORDER_ID at offset 0, 8 wide, and AMOUNT at
		// offset 8, 12 wide.
		Path layout = Files.writeString(work.resolve("orders.fwd"), "Column Name,Offset,Width,Data Type,Comment\nORDER_ID,0,8,integer,\nAMOUNT,8,12,decimal,\n");
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(bridge("PositionalFile", "File=" + layout));
		request.setExportRequest(bridge("IbmOpenIgc", "URL=" + server.getUrl(), "Login=isadmin", "Password=any"));
		List<Action> actions = runner.actions(request);
		actions.get(0).execute();
		// Unlike export(), this test checks the import's code first, so a failure there is
		// reported before the export runs.
		assertEquals(MIMBReturnCode.SUCCESS, actions.get(0).getResult(), runner.events.getEvents().toString());
		actions.get(1).setDirectory(actions.get(0).getDirectory());
		actions.get(1).execute();
		assertEquals(MIMBReturnCode.SUCCESS, actions.get(1).getResult(), runner.events.getEvents().toString());
		String assets;
		try (Stream<Path> kept = Files.list(igc.resolve("assets"))) {
			assets = kept.sorted().map(file -> {
				try {
					return Files.readString(file);
				} catch (java.io.IOException e) {
					throw new java.io.UncheckedIOException(e);
				}
			}).collect(Collectors.joining());
		}
		assertTrue(assets.contains("class=\"$MitiFileSystem_v_1_0-StoreModel\""), assets);
		assertTrue(assets.contains("repr=\"AMOUNT\""), assets);
		// The stored assets have to include the file system model class, the AMOUNT field and an
		// import action listing complete asset IDs.
		assertTrue(assets.contains("<importAction completeAssetIDs="), assets);
	}

	@Test
	void aWrongPasswordEndsInTheBridgesMessage(@TempDir Path work) throws Exception {
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		// With a password other than the one in users.properties, the export ends in ERROR_EXPORT
		// and its message quotes the server's 401.
		Action export = export(work, runner, "wrong");
		assertEquals(MIMBReturnCode.ERROR_EXPORT, export.getResult());
		assertTrue(runner.events.getEvents().toString().contains("The IGC server answered 401"), runner.events.getEvents().toString());
	}
}
