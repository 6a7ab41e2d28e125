/*
 * Runs the PostgreSQL import through the launcher that the bridge loader finds in the registry,
 * and checks what the launcher's child process writes. setUp first recreates schema jdbc_launch
 * with one two-column table over plain JDBC. If the connection or the DDL fails, it skips every
 * test. It then copies the project's registry into a temporary home and loads the launcher and
 * environment into static fields that both tests share. setUp must run before options(), because
 * options() reads the launcher's parameters. One test runs a single-model import and then a
 * multi-model import into separate folders; the other expects a failed login to reach the caller.
 */
package MITI.bridges.jdbc4.Import.database.postgresql.mimb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcPostgreSql.MBI_JDBCPOST;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

/**
 * The PostgreSQL import run as the executable runs it: the registry lists it, the loader loads its
 * launcher, which runs the bridge in a child process that writes the model file. The server is
 * the one of PgSqlImportBridgeTest (localhost, settings MIMB_TEST_PG_*); the tests skip
 * themselves when it does not answer.
 */
class PgImportBridgeInterfaceTest
{
	/**
	 * The bridge identifier given to the registry, the loader and the launcher; the copied
	 * registry must list it.
	 */
	private static final String ID = "JdbcPostgreSql";
	private static final String HOST = "localhost";
	/**
	 * Each setting comes from an environment variable with a fallback, e.g. with MIMB_TEST_PG_PORT
	 * unset the port is "5432".
	 */
	private static final String PORT = env("MIMB_TEST_PG_PORT", "5432");
	private static final String DATABASE = env("MIMB_TEST_PG_DATABASE", "mimb_test");
	private static final String USER = env("MIMB_TEST_PG_USER", "mimb_test");
	private static final String PASSWORD = env("MIMB_TEST_PG_PASSWORD", "mimb_test");

	@TempDir
	static Path work;
	static File home;
	static BridgeInterface launcher;
	static BridgeEnvironment environment;

	/**
	 * Falls back to the default both when the variable is missing (null) and when it is set to an
	 * empty string.
	 */
	private static String env(String name, String defaultValue)
	{
		String value = System.getenv(name);
		return value == null || value.isEmpty() ? defaultValue : value;
	}

	@BeforeAll
	static void setUp() throws Exception
	{
		// This connection only prepares the schema; try-with-resources closes it before any
		// launcher run.
		try (Connection connection = DriverManager.getConnection("jdbc:postgresql://" + HOST + ":" + PORT + "/" + DATABASE, USER, PASSWORD);
				Statement statement = connection.createStatement())
		{
			// Dropping with CASCADE first lets a rerun start from a server left by an earlier run;
			// the table's two columns are what the import test counts.
			statement.execute("DROP SCHEMA IF EXISTS jdbc_launch CASCADE");
			statement.execute("CREATE SCHEMA jdbc_launch");
			statement.execute("CREATE TABLE jdbc_launch.item (id integer PRIMARY KEY, label varchar(30))");
		}
		catch (SQLException e)
		{
			// A false assumption aborts @BeforeAll, so JUnit reports every test of the class as
			// skipped, not failed; a failing DDL statement also lands here.
			Assumptions.assumeTrue(false, "No PostgreSQL server on " + HOST + ":" + PORT + ": " + e.getMessage());
		}
		// The registry is copied from home/java under the working directory into the temporary
		// home, so the setup loaded from that home finds it in its java directory.
		Path registry = work.resolve("home").resolve("java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home", "java", BridgeLoader.REGISTRY), registry);
		home = work.resolve("home").toFile();
		MIRSetup setup = MIRSetup.loadSetup(home);
		launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);
		environment = new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
	}

	/** The launcher's options; the driver is the jar this test loads it from (no download). */
	private static MimbOptions options(String password, String misc) throws Exception
	{
		// Starts from the launcher's own parameter definitions, so it needs the launcher that
		// setUp loaded.
		MimbOptions options = new MimbOptions(launcher.getParameters());
		// Turns the code-source location of the PostgreSQL driver class on this test's classpath
		// into a file path, via its URI.
		String driver = new File(org.postgresql.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		options.addOption(MBI_JDBCPOST.BP_DRIVER_LOCATION.getParameterId(), driver, "");
		options.addOption(MBI_JDBCPOST.BP_HOST.getParameterId(), HOST, "");
		options.addOption(MBI_JDBCPOST.BP_PORT.getParameterId(), PORT, "");
		options.addOption(MBI_JDBCPOST.BP_DATABASES.getParameterId(), DATABASE, "");
		options.addOption(MBI_JDBCPOST.BP_USER.getParameterId(), USER, "");
		// The password parameter comes from the common JDBC messages; it is an argument so that
		// the failure test can pass a wrong one.
		options.addOption(MBI_JDBC4.BP_PASSWORD.getParameterId(), password, "");
		options.addOption(MBI_JDBCPOST.BP_SCHEMAS.getParameterId(), "jdbc_launch", "");
		options.addOption(MBI_JDBCPOST.BP_MISCELLANEOUS.getParameterId(), misc, "");
		return options;
	}

	@Test
	void registeredLauncherImportsInChildProcess() throws Exception
	{
		// Checks separately that the registry lists the identifier, apart from the launcher
		// already loaded in setUp.
		assertNotNull(MIRModelBridges.load(home).loadBridgeLibrary(ID, false), "listed by the registry");
		assertTrue(launcher instanceof PgImportBridgeInterface);

		File single = Files.createDirectories(work.resolve("single")).toFile();
		// run returns true on success; the child process writes the model file into the single
		// folder, where getModelFile finds it.
		assertTrue(launcher.run(ID, single, options(PASSWORD, ""), environment, new BufferedLogger()));
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(single));
		MIRDataPackage schema = model.getDataPackage("jdbc_launch");
		// 2 is the id and label columns of jdbc_launch.item.
		assertEquals(2, ((MIRClass) schema.getNamespaceElement("item")).getFeatureCount());

		// -multiModel makes the launcher ask for the multi-model file (main.xml)
		File multi = Files.createDirectories(work.resolve("multi")).toFile();
		assertTrue(launcher.run(ID, multi, options(PASSWORD, "-multiModel"), environment, new BufferedLogger()));
		// The directory structure is read back from the multi folder; its name is host and port,
		// e.g. "localhost:5432".
		MIRDirectoryStructureModel directory = new MIRMixManager(multi).loadDirectoryStructure();
		assertEquals(HOST + ":" + PORT, directory.getName());
	}

	@Test
	void childFailureReachesCaller() throws Exception
	{
		// With the defaults the password is "not-mimb_test"; the login error raised in the child
		// must come back from test() as a MIRException.
		MIRException error = assertThrows(MIRException.class,
				() -> launcher.test(ID, options("not-" + PASSWORD, ""), environment, new BufferedLogger()));
		// The message must name the user, e.g. "mimb_test"; passing the message as the assertion
		// text shows it when the check fails.
		assertTrue(error.getMessage().contains(USER), error.getMessage());
	}
}
