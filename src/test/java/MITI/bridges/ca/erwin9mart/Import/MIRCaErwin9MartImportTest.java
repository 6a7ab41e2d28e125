/*
 * Tests the Mart import launchers against a local server. BeforeAll writes a shell script at
 * SystemRoot/System32/cscript.exe that starts a Java class on the test class path. It also builds
 * a mart folder with two model files and a users file, and starts the server on it. AfterAll stops
 * the server and deletes the script. BeforeEach gives each test a RequestRunner whose home holds
 * ERwinApi.js. runImport calls a launcher directly and always expects MIRException; it returns the
 * logged events and the message so tests can check their text.
 */
package MITI.bridges.ca.erwin9mart.Import;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRCaErwin9Mart.MBI_ER9MM;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.standin.erwinmart.MartServer;
import MITI.util.log.BufferedLogger;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The erwin Mart imports of a Mart holding two models (Sales/Shop and Finance/Ledgers/Accounts),
 * served by the Mart stand-in and reached through the script host stand-in, which the bridges find
 * as %SystemRoot%\System32\cscript.exe (the tests run with SystemRoot set for it, see pom.xml). The
 * program runs these Windows-only bridges on Windows only: the tests run their launchers (the bridge
 * in its child process) behind the program's checks. Each model is retrieved, then imported by the
 * erwin 9 XML import through the program: that import passes the licence check, so without a
 * licence each is refused.
 */
class MIRCaErwin9MartImportTest {

	/**
	 * A minimal model document named Accounts, the second model placed in the mart.
	 */
	private static final String ACCOUNTS = "<?xml version=\"1.0\"?><ERwin FileVersion=\"9.5\" Format=\"ERwin\""
			+ " xmlns:EMX=\"http://www.ca.com/erwin/data\"><EMX:Model id=\"{A1}+00000000\" name=\"Accounts\"/></ERwin>";

	/**
	 * Static and shared by every test; one test renames the script and must put it back.
	 */
	private static File scriptHost;
	private static Path mart;
	private static MartServer server;

	@TempDir
	Path work;
	private RequestRunner runner;

	/** The script host stand-in as SystemRoot/System32/cscript.exe, with the class path of the tests. */
	@BeforeAll
	static void start(@TempDir Path folder) throws Exception {
		// If SystemRoot is unset, the parent is null and the path becomes relative to the working
		// directory.
		scriptHost = new File(System.getenv("SystemRoot"), "System32/cscript.exe");
		Files.createDirectories(scriptHost.toPath().getParent());
		// The script runs the JVM of the tests with their class path and passes every argument on
		// through "$@". It needs /bin/sh.
		Files.writeString(scriptHost.toPath(), "#!/bin/sh\nexec \"" + System.getProperty("java.home") + "/bin/java\" -cp \""
				+ System.getProperty("java.class.path") + "\" MITI.standin.erwinmart.ScriptHost \"$@\"\n");
		assertTrue(scriptHost.setExecutable(true));

		mart = folder.resolve("mart");
		Files.createDirectories(mart.resolve("Sales"));
		Files.createDirectories(mart.resolve("Finance/Ledgers"));
		Files.copy(Path.of("src/test/resources/MITI/bridges/ca/erwin8xml/Import/shop.xml"), mart.resolve("Sales/Shop.xml"));
		Files.writeString(mart.resolve("Finance/Ledgers/Accounts.xml"), ACCOUNTS);
		// One user entry whose password matches the one options() passes for the valid cases.
		Files.writeString(mart.resolve("mart.properties"), "user.alice=secret\n");
		server = new MartServer(mart.toFile());
		// The actual port is read back with getPort when options are built.
		server.start(0);
	}

	@AfterAll
	static void stop() {
		server.stop();
		scriptHost.delete();
	}

	/** A runner on a home that also holds the bridge templates (ERwinApi.js). */
	@BeforeEach
	void home() throws Exception {
		runner = new RequestRunner(work.resolve("home"));
		Path template = Path.of("home/conf/MIRModelBridgeTemplate/ERwin/ERwinApi.js");
		// subpath(1, n) drops the leading home folder.
		// home/conf/MIRModelBridgeTemplate/ERwin/ERwinApi.js is copied to
		// work/home/conf/MIRModelBridgeTemplate/ERwin/ERwinApi.js.
		Path copy = work.resolve("home").resolve(template.subpath(1, template.getNameCount()));
		Files.createDirectories(copy.getParent());
		Files.copy(template, copy);
	}

	@AfterEach
	void clearLogger() {
		MIRLogger.clear();
	}

	private static MimbOptions options(BridgeInterface launcher, String password, String... options) throws MIRException {
		// The options start from the launcher's own parameters. Server, port, user and password
		// are set, then any extra id, value pairs are added.
		MimbOptions userOptions = new MimbOptions(launcher.getParameters());
		userOptions.addOption(MBI_ER9MM.BP_SERVER_NAME.getParameterId(), "127.0.0.1", "");
		userOptions.addOption(MBI_ER9MM.BP_SERVER_PORT.getParameterId(), Integer.toString(server.getPort()), "");
		userOptions.addOption(MBI_ER9MM.BP_USER_NAME.getParameterId(), "alice", "");
		userOptions.addOption(MBI_ER9MM.BP_PASSWORD.getParameterId(), password, "");
		for (int i = 0; i < options.length; i += 2)
			userOptions.addOption(options[i], options[i + 1], "");
		return userOptions;
	}

	/** Runs the import of a launcher as the import action does; gives the messages logged. */
	private String runImport(BridgeInterface launcher, String bridgeId, MimbOptions options) throws Exception {
		BufferedLogger logger = new BufferedLogger();
		File output = Files.createDirectories(work.resolve("out")).toFile();
		// Every run here is expected to fail; if run returns normally, assertThrows fails the
		// test.
		MIRException error = assertThrows(MIRException.class,
				() -> launcher.run(bridgeId, output, options, new BridgeEnvironment(runner.setup, null, MIRValidationLevel.BASIC), logger));
		// Each event reads "code text", one per line, with the exception message on the last line.
		return logger.getEvents().stream().map(e -> e.getCode() + " " + e.getText()).collect(Collectors.joining("\n")) + "\n" + error.getMessage();
	}

	private List<Path> retrieved() throws Exception {
		// Retrieved models end in .erwin under the cache. If no cache folder was created, walk
		// throws.
		try (Stream<Path> files = Files.walk(work.resolve("home/data/cache"))) {
			return files.filter(file -> file.toString().endsWith(".erwin")).collect(Collectors.toList());
		}
	}

	@Test
	void theMultiModelImportRetrievesEachModelAndEachImportIsRefused() throws Exception {
		// the program runs it on Windows only
		BridgeRunRequest importRequest = new BridgeRunRequest();
		importRequest.setBridgeId("CaMart9");
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(importRequest);
		// Through the program the bridge is refused before it runs, so the launcher is then called
		// directly.
		runner.run(request, false);
		assertEquals(MIMBReturnCode.ERROR_IMPORT, runner.code);
		assertTrue(runner.events.getEvents().stream().anyMatch(e -> e.getText().contains("is not available on")));

		MIRCaMart9ImportInterface launcher = new MIRCaMart9ImportInterface();
		String log = runImport(launcher, "CaMart9", options(launcher, "secret"));

		// both models were retrieved from the Mart into the bridge's cache
		Set<String> files = new TreeSet<String>();
		for (Path file : retrieved())
			files.add(Files.readString(file));
		// Contents are compared as a set, so retrieval order does not matter. The .erwin files
		// hold the same XML as the mart files.
		assertEquals(Set.of(Files.readString(mart.resolve("Sales/Shop.xml")), ACCOUNTS), files);
		// each was handed to the erwin 9 XML import through the program, whose licence check refused it
		for (String model : new String[] { "mart://Mart/Sales/Shop", "mart://Mart/Finance/Ledgers/Accounts" }) {
			assertTrue(log.contains("MBI_ER9MM_S0006 Importing the model '" + model + "'"), log);
			assertTrue(log.contains("MBI_ER9MM_E0003 Could not import the model '" + model + "'"), log);
		}
		assertTrue(log.contains("The license is not set"), log);
		assertTrue(log.contains("No model was selected for the import."), log);
	}

	@Test
	void theSingleModelImportRetrievesTheSelectedModel() throws Exception {
		MIRCaErwin9MartImportInterface launcher = new MIRCaErwin9MartImportInterface();
		String log = runImport(launcher, "CaErwin9Mart", options(launcher, "secret", MBI_ER9MM.BP_MODEL_SELECTION.getParameterId(), "mart://Mart/Sales/Shop"));

		List<Path> files = retrieved();
		// Only the selected model is retrieved, byte for byte.
		assertEquals(1, files.size());
		assertArrayEquals(Files.readAllBytes(mart.resolve("Sales/Shop.xml")), Files.readAllBytes(files.get(0)));
		assertTrue(log.contains("The license is not set"), log);
		assertTrue(log.contains("Could not import the model 'mart://Mart/Sales/Shop'"), log);
	}

	@Test
	void browsesTheLibrariesAndModelsOfTheMart() throws Exception {
		File browsed = work.resolve("browse.xml").toFile();
		MIRCaMart9ImportInterface launcher = new MIRCaMart9ImportInterface();
		// browse writes the mart's folders and models to the file as a directory structure model
		// and returns true.
		assertTrue(launcher.browse("CaMart9", browsed, MBI_ER9MM.BP_REPOSITORY_SUBSET.getParameterId(), options(launcher, "secret"),
				new BridgeEnvironment(runner.setup, null, MIRValidationLevel.BASIC), new BufferedLogger()));

		MIRDirectoryStructureModel structure = (MIRDirectoryStructureModel) new MIRMixManager().readFile(browsed);
		// The element type of a fresh instance is used as the collector's filter.
		ObjectCollector<MIRFolder> folders = new ObjectCollector<MIRFolder>(new short[] { new MIRFolder().getElementType() });
		folders.process(structure);
		assertEquals(Set.of("Sales", "Finance", "Ledgers"), folders.getObjects().stream().map(MIRFolder::getName).collect(Collectors.toSet()));
		ObjectCollector<MIRStoreContent> models = new ObjectCollector<MIRStoreContent>(new short[] { new MIRStoreContent().getElementType() });
		models.process(structure);
		// Each model's native id is its mart path.
		assertEquals(Set.of("mart://Mart/Sales/Shop", "mart://Mart/Finance/Ledgers/Accounts"),
				models.getObjects().stream().map(MIRStoreContent::getNativeId).collect(Collectors.toSet()));
	}

	@Test
	void aWrongPasswordHostOrModelOrNoScriptHostEndsInTheBridgesMessage() throws Exception {
		MIRCaMart9ImportInterface launcher = new MIRCaMart9ImportInterface();
		String log = runImport(launcher, "CaMart9", options(launcher, "wrong"));
		assertTrue(log.contains("Could not connect to the erwin Mart."), log);
		assertTrue(log.contains("The user name or the password is wrong."), log);

		MimbOptions wrongHost = options(launcher, "secret");
		// The port becomes 1, where the server is not listening.
		wrongHost.getOption(MBI_ER9MM.BP_SERVER_PORT.getParameterId()).setValue("1");
		assertTrue(runImport(launcher, "CaMart9", wrongHost).contains("Could not connect to the erwin Mart."));

		MIRCaErwin9MartImportInterface single = new MIRCaErwin9MartImportInterface();
		// The path names no model in the mart, so a warning is logged and nothing is imported.
		log = runImport(single, "CaErwin9Mart", options(single, "secret", MBI_ER9MM.BP_MODEL_SELECTION.getParameterId(), "mart://Mart/Sales/None"));
		assertTrue(log.contains("MBI_ER9MM_W0004") && log.contains("No model was selected for the import."), log);

		// The script is hidden by renaming. The finally block restores it even if runImport fails,
		// since later tests share it.
		assertTrue(scriptHost.renameTo(new File(scriptHost.getPath() + ".off")));
		try {
			log = runImport(launcher, "CaMart9", options(launcher, "secret"));
		} finally {
			new File(scriptHost.getPath() + ".off").renameTo(scriptHost);
		}
		assertTrue(log.contains("Could not detect the erwin Data Modeler installation."), log);
		// The message names the script host path that was looked up.
		assertTrue(log.contains("System32/cscript.exe"), log);
	}
}
