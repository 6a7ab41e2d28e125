/*
 * Runs the Atlas export through its registered launcher on models written by the PostgreSQL and
 * dbt imports, then queries the local server started by AtlasServer over its REST API to check the
 * entities and relationships it holds. Each test gets a fresh server on a free port and a fresh
 * home built by home, whose conf.properties sends data to target/catalog-test-data. export checks
 * the registry entry, obtains the launcher through exportLauncher and runs it. search, entity,
 * relatedName and relatedNames read the JSON answers, while count reads the server's files
 * directly to compare totals across two exports. home, dbtModel and exportLauncher are public and
 * static and take everything they need as parameters.
 */
package MITI.bridges.atlas.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.atlas.common.HttpClient;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.ClassPath;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.DbtFile.MBC_DBT;
import MITI.messages.MIRApacheAtlas.MBE_ATLAS;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcPostgreSql.MBI_JDBCPOST;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

import atlas.server.AtlasServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Atlas export run as the executable runs it (the registered launcher, the bridge in a child
 * process) on the models of the PostgreSQL and dbt imports, against the Atlas stand-in
 * (atlas.server.AtlasServer) on 127.0.0.1, whose REST API then answers what it holds. The
 * launcher downloads its libraries from Maven Central once into target/catalog-test-data; the
 * tests skip themselves when they cannot be had. The PostgreSQL test skips itself when no server
 * answers on localhost (settings MIMB_TEST_PG_*, as in PgImportBridgeInterfaceTest).
 */
public class ApacheAtlasExportInterfaceTest
{
	private static final String ID = "ApacheAtlas";
	/**
	 * Each connection setting falls back to its default when the variable is unset or empty.
	 */
	private static final String PG_PORT = env("MIMB_TEST_PG_PORT", "5432");
	private static final String PG_DATABASE = env("MIMB_TEST_PG_DATABASE", "mimb_test");
	private static final String PG_USER = env("MIMB_TEST_PG_USER", "mimb_test");
	private static final String PG_PASSWORD = env("MIMB_TEST_PG_PASSWORD", "mimb_test");

	@TempDir
	Path work;
	private HttpServer server;
	private String url;
	private MIRSetup setup;
	private BridgeEnvironment environment;

	private static String env(String name, String defaultValue)
	{
		String value = System.getenv(name);
		return value == null || value.isEmpty() ? defaultValue : value;
	}

	/**
	 * A home with the repository's registry and profiles, whose downloads go to a folder of the
	 * build shared by the tests; conf holds the further lines of conf.properties.
	 */
	public static File home(Path work, String conf) throws Exception
	{
		// Only java/REGISTRY and the profile files are copied from the project's home folder,
		// resolved against the working directory.
		Path home = work.resolve("home");
		Files.createDirectories(home.resolve("java"));
		Files.copy(Path.of("home", "java", BridgeLoader.REGISTRY), home.resolve("java").resolve(BridgeLoader.REGISTRY));
		Path profiles = Files.createDirectories(home.resolve("conf/MIRProfiles/profiles"));
		try (var files = Files.list(Path.of("home/conf/MIRProfiles/profiles")))
		{
			// Casting the method reference to Iterable lets a for-each loop walk the stream, and
			// the try block closes the directory listing afterwards.
			for (Path profile : (Iterable<Path>) files::iterator)
				Files.copy(profile, profiles.resolve(profile.getFileName()));
		}
		// The data directory is made absolute so it names the build's folder rather than one under
		// the temporary home; the extra conf text follows on the next line.
		Files.writeString(home.resolve("conf/conf.properties"), "M_DATA_DIRECTORY=" + Path.of("target/catalog-test-data").toAbsolutePath() + "\n" + conf);
		return home.toFile();
	}

	/**
	 * The model of the dbt import (a multi-model) of the MIR XML export tests' dbt project, with
	 * the miscellaneous options of the import.
	 */
	public static File dbtModel(Path work, MIRSetup setup, BridgeEnvironment environment, String misc) throws Exception
	{
		// The manifest goes into a target subfolder of the dbt folder, and the import is given the
		// dbt folder itself.
		Path project = Files.createDirectories(work.resolve("dbt").resolve("target"));
		Files.copy(Path.of("src/test/resources/MITI/bridges/metaintegration/xml/Export/manifest.json"), project.resolve("manifest.json"));
		BridgeInterface dbt = new BridgeLoader(setup.getJavaDirectory()).loadBridge("DbtFile", false);
		MimbOptions options = new MimbOptions(dbt.getParameters());
		options.addOption(MBC_DBT.BP_FILE_I.getParameterId(), work.resolve("dbt").toString(), "");
		options.addOption(MBC_DBT.BP_MISCELLANEOUS.getParameterId(), misc, "");
		File model = Files.createDirectories(work.resolve("dbt-model")).toFile();
		// The dbt run must report success; the folder it wrote into is the model the export reads.
		assertTrue(dbt.run("DbtFile", model, options, environment, new BufferedLogger()));
		return model;
	}

	/** The launcher of a catalog export; the test skips itself when its libraries cannot be had. */
	public static BridgeInterface exportLauncher(String id, MIRSetup setup, BridgeEnvironment environment) throws Exception
	{
		BridgeInterface launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(id, true);
		// The class path is built with a new logger and default options; only whether configuring
		// it throws matters here.
		ClassPath classPath = new ClassPath(environment, new BufferedLogger(), new MimbOptions(launcher.getParameters()));
		try
		{
			launcher.configureClassPath(classPath, new MimbOptions(launcher.getParameters()), environment, new BufferedLogger());
		}
		catch (MIRException e)
		{
			// assumeTrue(false) throws, so the test ends as skipped and the return below is not
			// reached.
			Assumptions.assumeTrue(false, "The libraries of " + id + " cannot be downloaded: " + e.getMessage());
		}
		return launcher;
	}

	@BeforeEach
	void start() throws Exception
	{
		// The server keeps its data in work/atlas, the folder that count reads, and the temp
		// folder is per test because the fields are not static.
		server = AtlasServer.start(0, Files.createDirectories(work.resolve("atlas")).toFile());
		// The URL ends in a slash, so REST paths such as api/atlas/v2 are appended to it directly.
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		setup = MIRSetup.loadSetup(home(work, ""));
		environment = new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC);
	}

	@AfterEach
	void stop()
	{
		server.stop(0);
	}

	private void export(File model, String atlasUrl) throws Exception
	{
		assertNotNull(MIRModelBridges.load(setup.getHomeDirectory()).loadBridgeLibrary(ID, true), "listed by the registry");
		BridgeInterface launcher = exportLauncher(ID, setup, environment);
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBE_ATLAS.BP_URL.getParameterId(), atlasUrl, "");
		assertTrue(launcher.run(ID, model, options, environment, new BufferedLogger()));
	}

	/** The qualified names of the entities of a type (and its sub types) the stand-in holds. */
	private List<String> search(String typeName) throws Exception
	{
		// Every entity's qualifiedName is taken from its attributes, in the order of the answer,
		// with at most 1000 results asked for.
		Object answer = new HttpClient(url, null, null).get(url + "api/atlas/v2/search/basic?typeName=" + typeName + "&limit=1000");
		List<String> names = new ArrayList<String>();
		for (Object entity : (List<?>) ((Map<?, ?>) answer).get("entities"))
			names.add((String) ((Map<?, ?>) ((Map<?, ?>) entity).get("attributes")).get("qualifiedName"));
		return names;
	}

	/** The entity of a type and qualified name, with the relationship attributes of its relationships. */
	private JSONObject entity(String typeName, String qualifiedName) throws Exception
	{
		// The qualified name holds slashes and #, so it is URL-encoded before going into the query
		// string.
		String query = java.net.URLEncoder.encode(qualifiedName, "UTF-8");
		Object answer = new HttpClient(url, null, null).get(url + "api/atlas/v2/entity/uniqueAttribute/type/" + typeName + "?attr:qualifiedName=" + query);
		return (JSONObject) ((Map<?, ?>) answer).get("entity");
	}

	private static String relatedName(JSONObject entity, String end)
	{
		// Takes the first entry of the relationship attribute list named end and reads its
		// uniqueAttributes; an empty list makes get(0) throw.
		Object related = ((List<?>) ((Map<?, ?>) entity.get("relationshipAttributes")).get(end)).get(0);
		return (String) ((Map<?, ?>) ((Map<?, ?>) related).get("uniqueAttributes")).get("qualifiedName");
	}

	private int count(String file) throws Exception
	{
		// Splitting on the quoted key yields one more piece than there are occurrences, so three
		// guid keys give four pieces and a count of 3.
		return Files.readString(work.resolve("atlas").resolve(file)).split("\"guid\"").length - 1;
	}

	@Test
	void postgresqlDatabaseExportedOnceWithItsTypesEntitiesAndRelationships() throws Exception
	{
		// If the connection or any statement fails the test is skipped; dropping the schema first
		// lets a rerun start from the same two tables.
		try (Connection connection = DriverManager.getConnection("jdbc:postgresql://localhost:" + PG_PORT + "/" + PG_DATABASE, PG_USER, PG_PASSWORD);
				Statement statement = connection.createStatement())
		{
			statement.execute("DROP SCHEMA IF EXISTS atlas_sales CASCADE");
			statement.execute("CREATE SCHEMA atlas_sales");
			statement.execute("CREATE TABLE atlas_sales.customer (id integer PRIMARY KEY, name varchar(40))");
			// customer_id references customer.id, which yields the foreign key checked further
			// down.
			statement.execute("CREATE TABLE atlas_sales.orders (order_id integer PRIMARY KEY, customer_id integer REFERENCES atlas_sales.customer (id))");
		}
		catch (SQLException e)
		{
			Assumptions.assumeTrue(false, "No PostgreSQL server on localhost:" + PG_PORT + ": " + e.getMessage());
		}
		BridgeInterface postgresql = new BridgeLoader(setup.getJavaDirectory()).loadBridge("JdbcPostgreSql", false);
		MimbOptions options = new MimbOptions(postgresql.getParameters());
		// The driver location is the jar or folder that the PostgreSQL driver class was loaded
		// from on the test class path.
		String driver = new File(org.postgresql.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		options.addOption(MBI_JDBCPOST.BP_DRIVER_LOCATION.getParameterId(), driver, "");
		options.addOption(MBI_JDBCPOST.BP_HOST.getParameterId(), "localhost", "");
		options.addOption(MBI_JDBCPOST.BP_PORT.getParameterId(), PG_PORT, "");
		options.addOption(MBI_JDBCPOST.BP_DATABASES.getParameterId(), PG_DATABASE, "");
		options.addOption(MBI_JDBCPOST.BP_USER.getParameterId(), PG_USER, "");
		options.addOption(MBI_JDBC4.BP_PASSWORD.getParameterId(), PG_PASSWORD, "");
		options.addOption(MBI_JDBCPOST.BP_SCHEMAS.getParameterId(), "atlas_sales", "");
		File model = Files.createDirectories(work.resolve("pg-model")).toFile();
		assertTrue(postgresql.run("JdbcPostgreSql", model, options, environment, new BufferedLogger()));

		export(model, url);
		String schema = "postgresql://" + PG_DATABASE + "/atlas_sales";
		assertEquals(List.of(schema), search("postgresql_schema"));
		assertEquals(List.of(schema + "/customer", schema + "/orders"), search("postgresql_table"));
		assertEquals(List.of(schema + "/customer#id", schema + "/customer#name", schema + "/orders#customer_id", schema + "/orders#order_id"),
				search("postgresql_table_column"));
		// the relationship types the PostgreSQL types manager names: the columns of a table, its schema
		assertEquals(schema + "/customer", relatedName(entity("postgresql_table_column", schema + "/customer#id"), "table"));
		assertEquals(List.of(schema + "/customer#id", schema + "/customer#name"), relatedNames(entity("postgresql_table", schema + "/customer"), "columns"));
		assertEquals(schema, relatedName(entity("postgresql_table", schema + "/orders"), "dbSchema"));
		// the foreign key's reference to the primary key it refers to
		assertEquals(schema + "/customer/customer_pkey", relatedName(entity("postgresql_foreign_key", schema + "/orders/orders_customer_id_fkey"), "primary_keys"));

		// Totals before a second export of the same model; equal totals afterwards show the export
		// updated existing entries instead of adding new ones.
		int entities = count("entities.json");
		int relationships = count("relationships.json");
		export(model, url);
		assertEquals(entities, count("entities.json"), "nothing duplicated");
		assertEquals(relationships, count("relationships.json"), "nothing duplicated");
	}

	private static List<String> relatedNames(JSONObject entity, String end)
	{
		List<String> names = new ArrayList<String>();
		for (Object related : (List<?>) ((Map<?, ?>) entity.get("relationshipAttributes")).get(end))
			names.add((String) ((Map<?, ?>) ((Map<?, ?>) related).get("uniqueAttributes")).get("qualifiedName"));
		// Sorting by natural order makes the comparison independent of the order in the answer.
		names.sort(null);
		return names;
	}

	@Test
	void dbtModelExportedWithItsSchemasTablesAndColumns() throws Exception
	{
		File model = dbtModel(work, setup, environment, "");
		export(model, url);

		String analytics = "mir://" + work.resolve("dbt") + "/analytics/analytics";
		assertEquals(List.of(analytics + "/public", analytics + "/raw"), search("mir_schema"));
		assertEquals(List.of(analytics + "/public/customers", analytics + "/public/orders", analytics + "/raw/raw_orders"), search("mir_table"));
		assertEquals(List.of(analytics + "/raw/raw_orders#amount", analytics + "/raw/raw_orders#customer_id", analytics + "/raw/raw_orders#id"),
				relatedNames(entity("mir_table", analytics + "/raw/raw_orders"), "columns"));
		assertEquals(analytics + "/raw", relatedName(entity("mir_table", analytics + "/raw/raw_orders"), "schema"));
		// the dbt models, under the contents of their files
		assertEquals(2, search("mir_dbt_model").size());
	}

	@Test
	void wrongUrlEndsInTheBridgeMessage() throws Exception
	{
		File model = dbtModel(work, setup, environment, "");
		// Nothing is expected to answer on port 1, so the export's first request, for the type
		// definitions, fails.
		String wrong = "http://127.0.0.1:1/";
		MIRException error = assertThrows(MIRException.class, () -> export(model, wrong));
		// The expected text is built from the bridge's own message with an empty third argument,
		// and only its part before the last character is matched, so whatever the real message
		// holds from that point on does not need to match.
		String expected = MBE_ATLAS.ERR_REQUEST_FAILED.getMessage("GET", wrong + "api/atlas/v2/types/typedefs", "");
		assertTrue(error.getMessage().contains(expected.substring(0, expected.length() - 1)), error.getMessage());
	}
}
