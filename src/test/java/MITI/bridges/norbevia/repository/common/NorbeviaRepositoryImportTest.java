/*
 * Tests the content-store repository bridges against a local HTTP server. Each server is started
 * on a fresh copy of the store folder with its own settings file. Every server a test starts is
 * added to a list and stopped in finally, so their ports are released even when an assertion
 * fails. The parameterized test runs each bridge version through its launcher, as the program
 * would, and then reads from the log what it tried to import. The other tests call the bridge
 * classes directly to check the logon rules, the connection and URL errors, the accepted server
 * versions and the selection of content.
 */
package MITI.bridges.norbevia.repository.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.JavaBridgeExec;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.bridges.norbevia.repository._10.Import.MIRNorbevia10RepositoryImport;
import MITI.bridges.norbevia.repository._8.Import.MIRNorbevia8RepositoryImport;
import MITI.bridges.norbevia.repository.rn.Import.MIRNorbeviaRnRepositoryImport;
import MITI.messages.MIRNorbeviaRepositoryCommon.MBI_COGNR;
import MITI.mimb.executable.RequestRunner;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import com.sun.net.httpserver.HttpServer;

import norbevia.contentstore.ContentStoreServer;

/**
 * The repository imports of each version against the stand-in of the content manager and
 * dispatcher services (norbevia.contentstore.ContentStoreServer) serving a content store made of
 * the folder under src/test/resources (a package Sales with its model and two reports, one in a
 * folder Archive), run through their launchers as the program runs them; then the logon, URL and
 * version rules of the connection, through the bridge classes.
 */
class NorbeviaRepositoryImportTest
{
	/**
	 * Relative to the project root; serve copies this tree so that each server can be given its
	 * own settings.
	 */
	private static final Path STORE = Path.of("src/test/resources/MITI/bridges/norbevia/store");

	/**
	 * The static temporary folder is shared by every test in the class, so the home, the store
	 * copies and the output folders all live under one folder.
	 */
	@TempDir
	static Path work;
	static MIRSetup setup;
	/**
	 * Counts the copies made so far; each serve call takes the next number, so no two servers
	 * share a folder.
	 */
	static int stores = 0;

	@BeforeAll
	static void setUp() throws Exception
	{
		// The home is copied once for the whole class, since the launchers and registries of every
		// test read its java directory.
		RequestRunner.copyHome(work.resolve("home"));
		setup = MIRSetup.loadSetup(work.resolve("home").toFile());
	}

	/**
	 * Serves a copy of the content store whose server gives a version and lets anonymous users in
	 * or not; the URL of its dispatcher.
	 */
	private static String serve(String version, boolean anonymous, List<HttpServer> servers) throws Exception
	{
		Path store = work.resolve("store" + stores++);
		try (Stream<Path> files = Files.walk(STORE))
		{
			// Files.walk visits a directory before its contents, so each folder is created before
			// any file is copied into it.
			for (Path file : (Iterable<Path>) files::iterator)
			{
				// The relative path of the store root itself is empty, so the first entry maps to
				// the root of the copy.
				Path copy = store.resolve(STORE.relativize(file).toString());
				if (Files.isDirectory(file))
					Files.createDirectories(copy);
				else
					Files.copy(file, copy);
			}
		}
		// These settings are what the tests vary between servers: the version the server reports,
		// whether anonymous logon is allowed, and the one account the logons below use.
		Files.writeString(store.resolve("server.properties"), "version=" + version + "\nanonymous=" + anonymous + "\naccount.LDAP.alice=secret\n");
		// Port 0 lets the system choose a free port, and the URL is built from the port actually
		// bound.
		HttpServer server = ContentStoreServer.start(0, store.toFile());
		servers.add(server);
		return "http://127.0.0.1:" + server.getAddress().getPort() + ContentStoreServer.PATH;
	}

	/**
	 * Builds the four connection options the bridge classes need; the tests pass empty strings to
	 * leave a credential out.
	 */
	private static BridgeOptions options(String url, String namespace, String user, String password)
	{
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_COGNR.BP_DISPATCHER_URL, url);
		options.addOption(MBI_COGNR.BP_NAMESPACE, namespace);
		options.addOption(MBI_COGNR.BP_USER, user);
		options.addOption(MBI_COGNR.BP_PASSWORD, password);
		return options;
	}

	/**
	 * Stops each server with no wait for exchanges still in progress.
	 */
	private static void stop(List<HttpServer> servers)
	{
		for (HttpServer server : servers)
			server.stop(0);
	}

	/**
	 * Each row gives a bridge id and the version its server reports.
	 */
	@ParameterizedTest
	@CsvSource({ "NorbeviaRnRepository, 1.1.0", "Norbevia8Repository, 8.2.1", "Norbevia83Repository, 8.4.27", "Norbevia10Repository, 10.2.2",
			"Norbevia11Repository, 11.1.7" })
	void importsEachModelAndReportOfThePackageThroughTheProgram(String id, String version) throws Exception
	{
		List<HttpServer> servers = new ArrayList<HttpServer>();
		try
		{
			String url = serve(version, false, servers);
			// The bridge must be listed by the registry of the copied home, checked here before
			// its launcher is loaded.
			assertNotNull(MIRModelBridges.load(setup.getHomeDirectory()).loadBridgeLibrary(id, false), "listed by the registry");
			BridgeInterface launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(id, false);
			MimbOptions options = new MimbOptions(launcher.getParameters());
			// MimbOptions takes parameters by id, the form the launcher expects, unlike the
			// BridgeOptions that the bridge classes take directly.
			options.addOption(MBI_COGNR.BP_DISPATCHER_URL.getParameterId(), url, "");
			options.addOption(MBI_COGNR.BP_NAMESPACE.getParameterId(), "LDAP", "");
			options.addOption(MBI_COGNR.BP_USER.getParameterId(), "alice", "");
			options.addOption(MBI_COGNR.BP_PASSWORD.getParameterId(), "secret", "");
			File output = Files.createDirectories(work.resolve("out-" + id)).toFile();
			BufferedLogger logger = new BufferedLogger();
			// The repository run reports success even though each object it passes on fails, so
			// the details show only in the log.
			assertTrue(launcher.run(id, output, options, new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC), logger));


			// the package's model and its two reports, one in the folder Archive, are each handed to
			// their bridge through the program, whose licence check refuses them without a licence
			String log = logger.getEvents().toString();
			String model = "/content/package[@name='Sales']/model[@name='model']";
			String[] reports = { "/content/package[@name='Sales']/report[@name='Orders']",
					"/content/package[@name='Sales']/folder[@name='Archive']/report[@name='Old']" };
			// The oldest bridge hands the model to the first version of the model bridge, and
			// every other id hands it to the second.
			String modelBridge = id.equals("NorbeviaRnRepository") ? "NorbeviaRnFrameworkManager1" : "NorbeviaRnFrameworkManager2";
			assertTrue(log.contains("Importing " + model + " with the bridge " + modelBridge + "..."), log);
			assertTrue(log.contains("Could not import " + model + ": The operation failed: " + modelBridge), log);
			for (String report : reports)
				assertTrue(log.contains("Could not import " + report + ": The operation failed: NorbeviaRnReportStudio"), log);
			// A negative limit keeps trailing empty pieces, so the number of pieces minus one
			// counts the occurrences of the message: one for the model plus one for each of the
			// two reports, 3 in all.
			assertEquals(3, log.split("MIMB_E0042 The license is not set", -1).length - 1, log);
		}
		finally
		{
			stop(servers);
		}
	}

	@Test
	void wrongPasswordOrDispatcherUrlEndsInTheBridgeMessage() throws Exception
	{
		List<HttpServer> servers = new ArrayList<HttpServer>();
		try
		{
			String url = serve("10.2.2", false, servers);
			BridgeInterface launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge("Norbevia10Repository", false);
			MimbOptions options = new MimbOptions(launcher.getParameters());
			options.addOption(MBI_COGNR.BP_DISPATCHER_URL.getParameterId(), url, "");
			options.addOption(MBI_COGNR.BP_NAMESPACE.getParameterId(), "LDAP", "");
			options.addOption(MBI_COGNR.BP_USER.getParameterId(), "alice", "");
			options.addOption(MBI_COGNR.BP_PASSWORD.getParameterId(), "wrong", "");
			// The launcher's test connects and logs on, so a wrong password makes it throw with
			// the server's message.
			MIRException error = assertThrows(MIRException.class,
					() -> launcher.test("Norbevia10Repository", options, new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC), new BufferedLogger()));
			// the fault of the server, with the CAM exception of its reply's header
			assertTrue(error.getMessage().contains("Could not connect to the Norbevia server: The logon failed.")
					&& error.getMessage().contains("ErrorCode :camAuthUnrecoverable"), error.getMessage());

			// the ReportNet server tells it in the session's logon
			error = assertThrows(MIRException.class,
					() -> new MIRNorbeviaRnRepositoryImport.RepositoryMultiModelImport().test(options(url, "LDAP", "alice", "wrong")));
			// The oldest bridge puts the error code on a new line right after the message, instead
			// of the form the launcher showed above.
			assertTrue(error.getMessage().startsWith("Could not connect to the Norbevia server: The logon failed.\ncamAuthUnrecoverable"),
					error.getMessage());

			// Nothing listens on port 1, so the connection is refused and the message carries the
			// exception's class name.
			error = assertThrows(MIRException.class,
					() -> new MIRNorbevia10RepositoryImport.RepositoryMultiModelImport().test(options("http://127.0.0.1:1/p2pd/servlet/dispatch", "LDAP", "alice", "secret")));
			assertTrue(error.getMessage().startsWith("Could not connect to the Norbevia server: java.net.ConnectException"), error.getMessage());
			// A URL without a scheme gets a message of its own with nothing appended.
			error = assertThrows(MIRException.class,
					() -> new MIRNorbevia10RepositoryImport.RepositoryMultiModelImport().test(options("127.0.0.1:9300", "LDAP", "alice", "secret")));
			assertEquals("The URL of the Norbevia dispatcher is not valid.", error.getMessage());
		}
		finally
		{
			stop(servers);
		}
	}

	@Test
	void partialCredentialsAreRefusedAndAnAnonymousLogonNeedsTheServersConsent() throws Exception
	{
		List<HttpServer> servers = new ArrayList<HttpServer>();
		try
		{
			String closed = serve("10.2.2", false, servers);
			// A user name without a password, or without a namespace, counts as incomplete, and
			// both bridges give the same message.
			MIRException error = assertThrows(MIRException.class,
					() -> new MIRNorbevia10RepositoryImport.RepositoryMultiModelImport().test(options(closed, "LDAP", "alice", "")));
			assertEquals("The login data is incomplete: a user name needs a password and a namespace.", error.getMessage());
			error = assertThrows(MIRException.class,
					() -> new MIRNorbeviaRnRepositoryImport.RepositoryMultiModelImport().test(options(closed, "", "alice", "secret")));
			assertEquals("The login data is incomplete: a user name needs a password and a namespace.", error.getMessage());

			// Leaving all three empty asks for an anonymous logon, which this server, started with
			// anonymous false, refuses.
			error = assertThrows(MIRException.class,
					() -> new MIRNorbevia10RepositoryImport.RepositoryMultiModelImport().test(options(closed, "", "", "")));
			assertTrue(error.getMessage().contains("Anonymous access is not allowed."), error.getMessage());
			// A second server that allows anonymous users accepts the same empty credentials
			// through both bridges.
			String open = serve("10.2.2", true, servers);
			assertTrue(new MIRNorbevia10RepositoryImport.RepositoryMultiModelImport().test(options(open, "", "", "")));
			assertTrue(new MIRNorbeviaRnRepositoryImport.RepositoryMultiModelImport().test(options(open, "", "", "")));
		}
		finally
		{
			stop(servers);
		}
	}

	@Test
	void serversOutsideTheVersionsOfAnImportAreRefused() throws Exception
	{
		List<HttpServer> servers = new ArrayList<HttpServer>();
		try
		{
			// the 8.x import takes 8.0 to 8.2 only
			String server83 = serve("8.3.0", false, servers);
			// 8.3.0 lies outside the range, and the message names 8.0.0 as the required version.
			MIRException error = assertThrows(MIRException.class,
					() -> new MIRNorbevia8RepositoryImport.RepositoryMultiModelImport().test(options(server83, "LDAP", "alice", "secret")));
			assertEquals("The server version 8.3.0 does not match the required version 8.0.0.", error.getMessage());

			// an older server than the import's is an error with the strict check only
			BridgeOptions strict = options(server83, "LDAP", "alice", "secret");
			// With the version check set, a server below 10.1.0 is refused; without it, the call
			// below accepts the same server.
			strict.addOption(MBI_COGNR.BP_VERSION_CHECK, "True");
			error = assertThrows(MIRException.class, () -> new MIRNorbevia10RepositoryImport.RepositoryMultiModelImport().test(strict));
			assertEquals("The server version 8.3.0 does not match the required version 10.1.0.", error.getMessage());
			assertTrue(new MIRNorbevia10RepositoryImport.RepositoryMultiModelImport().test(options(server83, "LDAP", "alice", "secret")));
		}
		finally
		{
			stop(servers);
		}
	}

	@Test
	void theContentSelectsWhatIsImportedAndASingleModelImportGivesTheFirstOfItsKind() throws Exception
	{
		List<HttpServer> servers = new ArrayList<HttpServer>();
		try
		{
			// Built without the launcher's parameter list, since the bridge classes are run here
			// through JavaBridgeExec.
			MimbOptions options = new MimbOptions();
			options.addOption(MBI_COGNR.BP_DISPATCHER_URL.getParameterId(), serve("10.2.2", false, servers), "");
			options.addOption(MBI_COGNR.BP_NAMESPACE.getParameterId(), "LDAP", "");
			options.addOption(MBI_COGNR.BP_USER.getParameterId(), "alice", "");
			options.addOption(MBI_COGNR.BP_PASSWORD.getParameterId(), "secret", "");
			// The content option narrows the import to the folder Archive, which holds one report
			// and no model.
			options.addOption(MBI_COGNR.BP_CONTENT.getParameterId(), "/content/package[@name='Sales']/folder[@name='Archive']", "");
			BridgeEnvironment environment = new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
			BufferedLogger logger = new BufferedLogger();
			// The model file inside a fresh folder, which both runs below are asked to write.
			File model = MIRMixManager.getModelFile(Files.createDirectories(work.resolve("single")).toFile());
			// the first report of the content is the one imported, through the program's licence check
			MIRException refused = assertThrows(MIRException.class, () -> new JavaBridgeExec(logger,
					MIRNorbevia10RepositoryImport.RepositoryReportImport.class.getName(), new ClassPath(environment, logger, options), environment)
					.javaImport(model, options, null));
			// The single report import takes the first report under the content, the licence check
			// refuses it, and the log names that report.
			assertTrue(logger.getEvents().toString().contains("Could not import /content/package[@name='Sales']/folder[@name='Archive']/report[@name='Old']"),
					refused.getMessage());

			// the folder holds no model
			MIRException error = assertThrows(MIRException.class, () -> new JavaBridgeExec(logger,
					MIRNorbevia10RepositoryImport.RepositoryModelImport.class.getName(), new ClassPath(environment, logger, options), environment)
					.javaImport(model, options, null));
			// Only the end of the message is checked.
			assertTrue(error.getMessage().endsWith("holds nothing to import."), error.getMessage());
		}
		finally
		{
			stop(servers);
		}
	}
}
