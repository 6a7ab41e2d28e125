package MITI.bridges.bo.mm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.bo.mm.etl.EtlIntegrator;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.Parameter;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.mimb.driver.MimbError;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.actions.ExportAction;
import MITI.mimb.executable.actions.GetBridgeInformationAction;
import MITI.mimb.executable.actions.ImportAction;
import MITI.mimb.executable.oem.OEMCode;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.GetBridgeInformationRequest;
import MITI.mimb.executable.responses.BridgeInformationResponse;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.profiles.ProfiledObject;
import MITI.sdk.profiles.Profiler;
import MITI.sdk.profiles.ProfilerFactory;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.LogEventHandler;
import MITI.util.log.MIRLogger;

import com.bobj.mm.integrator.IntegratorRunner;
import com.bobj.mm.sdk.dbobject.ORMRelationshipAttribute;
import com.bobj.mm.sdk.dbobject.ORMSourceTargetMap;
import com.bobj.mm.sdk.relationship.AssociationRelationship;
import com.bobj.mm.sdk.relationship.SourceTargetRelationship;
import com.bobj.mm.sdk.relationship.engine.RelationshipEngineImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The integrator as the metadata-management server runs it (the host stand-in IntegratorRunner,
 * its repository a schema of the PostgreSQL test database) on the PostgreSQL import of a schema
 * made by the test. The tests skip themselves when no PostgreSQL server answers.
 */
class MimbIntegratorTest
{
	private static final String PORT = env("MIMB_TEST_PG_PORT", "5432");
	private static final String DATABASE = env("MIMB_TEST_PG_DATABASE", "mimb_test");
	private static final String USER = env("MIMB_TEST_PG_USER", "mimb_test");
	private static final String PASSWORD = env("MIMB_TEST_PG_PASSWORD", "mimb_test");
	private static final String URL = "jdbc:postgresql://localhost:" + PORT + "/" + DATABASE;
	private static final String REPOSITORY = URL + "?currentSchema=bomm_repository";

	@TempDir
	static Path work;
	private static Properties saved;

	private static String env(String name, String defaultValue)
	{
		String value = System.getenv(name);
		return value == null || value.isEmpty() ? defaultValue : value;
	}

	/** The source schema, the repository schema, and a home with the registry and the integrator's profile. */
	@BeforeAll
	static void setUp() throws Exception
	{
		try (Connection connection = DriverManager.getConnection(URL, USER, PASSWORD); Statement statement = connection.createStatement())
		{
			statement.execute("DROP SCHEMA IF EXISTS bomm_source CASCADE");
			statement.execute("CREATE SCHEMA bomm_source");
			statement.execute("CREATE TABLE bomm_source.customer (id integer PRIMARY KEY, name varchar(40))");
			statement.execute("CREATE TABLE bomm_source.orders (id integer PRIMARY KEY, customer_id integer, amount numeric(10,2))");
			statement.execute("CREATE UNIQUE INDEX orders_customer ON bomm_source.orders (customer_id, id)");
			statement.execute("CREATE VIEW bomm_source.big_orders AS SELECT id, amount FROM bomm_source.orders WHERE amount > 100");
		}
		catch (SQLException e)
		{
			Assumptions.assumeTrue(false, "No PostgreSQL server on localhost:" + PORT + ": " + e.getMessage());
		}
		for (String file : new String[] { "conf/conf.properties", "java/bridges.properties", "conf/MIRProfiles/profiles/BusinessObjectsMetadataManagement.xml" })
		{
			Files.createDirectories(work.resolve("home").resolve(file).getParent());
			Files.copy(new File("home", file).toPath(), work.resolve("home").resolve(file));
		}
		saved = (Properties) System.getProperties().clone();
		System.setProperty(ModelBridgeInterface.MIMB_PATH_ENV_VAR, work.resolve("home").toString());
		System.setProperty("MIMB_HOME", work.resolve("home").toString());
		System.setProperty(ModelBridgeInterface.INTEGRATOR_DIRECTORY_PARAM_NAME, Files.createDirectories(work.resolve("webapp/integrators/MimbIntegrator")).getParent().getParent().toString());
	}

	@AfterAll
	static void restore()
	{
		if (saved != null)
			System.setProperties(saved);
	}

	/** A run of the integrator: the repository, the configuration, the import bridge and its parameters. */
	private static Properties configuration(String bridgeId) throws Exception
	{
		try (Connection connection = DriverManager.getConnection(URL, USER, PASSWORD); Statement statement = connection.createStatement())
		{
			statement.execute("DROP SCHEMA IF EXISTS bomm_repository CASCADE");
			statement.execute("CREATE SCHEMA bomm_repository");
		}
		Properties properties = new Properties();
		properties.setProperty(IntegratorRunner.REPOSITORY_URL, REPOSITORY);
		properties.setProperty(IntegratorRunner.REPOSITORY_USER, USER);
		properties.setProperty(IntegratorRunner.REPOSITORY_PASSWORD, PASSWORD);
		properties.setProperty(IntegratorRunner.CONFIGURATION, "Sales");
		properties.setProperty(ModelBridgeInterface.BRIDGE_ID_PARAM_NAME, bridgeId);
		properties.setProperty(ModelBridgeInterface.VALIDATION_LEVEL_PARAM_NAME, "NONE");
		properties.setProperty("Driver location", new File(org.postgresql.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath());
		properties.setProperty("Host", "localhost");
		properties.setProperty("Port", PORT);
		properties.setProperty("User", USER);
		properties.setProperty("Password", PASSWORD);
		properties.setProperty("Databases", DATABASE);
		properties.setProperty("Schemas", "bomm_source");
		return properties;
	}

	/**
	 * The integrator, its MIMB run (ModelBridgeInterface.runMimb: the bridge's information, then its
	 * import and the multi-model export, which the executable's licence check refuses) made behind
	 * the licence check as the executable builds the actions of its requests, then the rest of
	 * integrate() (doIntegrate) on the output.
	 */
	public static class BehindTheLicenceCheck extends MimbIntegrator
	{
		@Override
		public void integrate() throws Exception
		{
			MIRLogger.init(new LogEventHandler[] { new BommLogEventHandler() });
			configId = MM.getConfigurationId();
			set("association", new AssociationRelationship(configId));
			set("lineageRelationship", new SourceTargetRelationship(configId));
			set("relationshipAttribute", new ORMRelationshipAttribute());
			set("sourceTargetMap", new ORMSourceTargetMap());
			new RelationshipEngineImpl();

			File output = runMimb();
			if (output == null)
				throw new Exception("MIMB failed to import");
			if (!ModelBridgeInterface.isSingleModel(output) && new MIRMixManager(output).loadDirectoryStructure().getType() == 0)
			{
				set("etlModelDir", output);
				new EtlIntegrator(this).integrate();
				return;
			}
			File result = ModelBridgeInterface.isSingleModel(output) ? new File(output, output.list()[0]) : output;
			Profiler profiler = ProfilerFactory.create(result);
			profiler.setRootProfile(222);
			Method integrate = MimbIntegrator.class.getDeclaredMethod("integrateObjectsAndLinks", Profiler.class, ProfiledObject.class);
			integrate.setAccessible(true);
			integrate.invoke(this, profiler, profiler.getRootObject());
		}

		private void set(String name, Object value) throws ReflectiveOperationException
		{
			Field field = MimbIntegrator.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(this, value);
		}

		/** The requests of runMimb run as actions; the output directory, null if an action failed. */
		private File runMimb() throws Exception
		{
			MIRSetup setup = MIRSetup.loadSetup(new File(System.getProperty(ModelBridgeInterface.MIMB_PATH_ENV_VAR)));
			MIRModelBridges bridges = MIRModelBridges.load(setup.getHomeDirectory());
			BridgeLoader loader = new BridgeLoader(setup.getJavaDirectory());
			GetBridgeInformationRequest information = new GetBridgeInformationRequest();
			information.setBridgeId(getParamValue(ModelBridgeInterface.BRIDGE_ID_PARAM_NAME));
			Action action = new GetBridgeInformationAction(loader, setup, bridges, information, OEMCode.OEM_BO_MM);
			action.execute();
			if (!(action.getResponse() instanceof BridgeInformationResponse))
				return null;

			BridgeRunRequest importRequest = new BridgeRunRequest();
			importRequest.setBridgeId(information.getBridgeId());
			for (Parameter parameter : ((BridgeInformationResponse) action.getResponse()).getParameters())
				if (getParamValue(parameter.getName()) != null)
					importRequest.getUserOptions().addOption(parameter.getName(), getParamValue(parameter.getName()), "");
			File output = Files.createTempDirectory(work, "MultiModel").toFile();
			BridgeRunRequest exportRequest = new BridgeRunRequest();
			exportRequest.setBridgeId(ModelBridgeInterface.METAINTEGRATIONXML_MULTI_MODEL_BRIDGE_ID);
			exportRequest.getUserOptions().addOption("Directory", output.getPath(), "");
			MIRValidationLevel.Enum level = MIRValidationLevel.getByName(getParamValue(ModelBridgeInterface.VALIDATION_LEVEL_PARAM_NAME));
			Action previous = null;
			for (Action run : new Action[] { new ImportAction(loader, setup, bridges, importRequest, level, "0", "en", OEMCode.OEM_BO_MM),
					new ExportAction(loader, setup, bridges, exportRequest, level, "0", "en", OEMCode.OEM_BO_MM) })
			{
				if (previous != null)
					run.setDirectory(previous.getDirectory());
				run.execute();
				if (run.getResult() != MIMBReturnCode.SUCCESS)
					return null;
				previous = run;
			}
			return output;
		}
	}

	/** The technical names of the rows of a repository table with the technical names of their parents. */
	private static Set<String> rows(String sql) throws SQLException
	{
		Set<String> rows = new TreeSet<String>();
		try (Connection connection = DriverManager.getConnection(REPOSITORY, USER, PASSWORD);
				Statement statement = connection.createStatement(); ResultSet result = statement.executeQuery(sql))
		{
			while (result.next())
				rows.add(result.getString(1) + " < " + result.getString(2));
		}
		return rows;
	}

	@Test
	void loadsTheObjectsOfTheImportedDatabase() throws Exception
	{
		IntegratorRunner.run(BehindTheLicenceCheck.class.getName(), configuration("JdbcPostgreSql"));

		Set<String> schemas = rows("SELECT s.technical_name, d.technical_name FROM mm_relational_schema s"
				+ " JOIN mm_relational_catalog c ON c.object_id = s.parent_id JOIN mm_relational_database d ON d.object_id = c.parent_id");
		assertEquals(1, schemas.size(), schemas.toString());
		assertTrue(schemas.iterator().next().startsWith("bomm_source < " + DATABASE), schemas.toString());
		assertEquals(Set.of("big_orders < bomm_source"), rows("SELECT v.technical_name, s.technical_name FROM mm_relational_view v"
				+ " JOIN mm_relational_schema s ON s.object_id = v.parent_id"));
		assertEquals(Set.of("customer < bomm_source", "orders < bomm_source"), rows("SELECT t.technical_name, s.technical_name"
				+ " FROM mm_relational_table t JOIN mm_relational_schema s ON s.object_id = t.parent_id"));
		assertEquals(Set.of("id < customer", "name < customer", "id < orders", "customer_id < orders", "amount < orders", "id < big_orders",
				"amount < big_orders"), rows("SELECT c.technical_name, coalesce(t.technical_name, v.technical_name) FROM mm_relational_column c"
						+ " LEFT JOIN mm_relational_table t ON t.object_id = c.parent_id LEFT JOIN mm_relational_view v ON v.object_id = c.parent_id"));
		assertEquals(Set.of("0 < id", "null < customer_id"), rows("SELECT c.primary_key_seq, c.technical_name FROM mm_relational_column c"
				+ " JOIN mm_relational_table t ON t.object_id = c.parent_id WHERE t.technical_name = 'orders' AND c.technical_name <> 'amount'"));

		// the database model is a MIR object of its own, with the properties of the profile,
		// associated with the database and the schema
		assertEquals(Set.of("mimb_test < POSTGRESQL"), rows("SELECT m.name, m.systemtype FROM mm_mir_model m WHERE m.mir_object_type = '2'"));
		Set<String> associations = rows("SELECT m.technical_name, coalesce(d.technical_name, s.technical_name) FROM mm_relationship r"
				+ " JOIN mm_mir_model m ON m.bomm_mir_object_id = r.object_id LEFT JOIN mm_relational_database d ON d.object_id = r.related_object_id"
				+ " LEFT JOIN mm_relational_schema s ON s.object_id = r.related_object_id WHERE r.relationship_type_cd = 'ASSN'");
		assertEquals(2, associations.size(), associations.toString());
		assertTrue(associations.contains("mimb_test < bomm_source") && associations.stream().anyMatch(a -> a.startsWith("mimb_test < " + DATABASE + " (")),
				associations.toString());
	}

	@Test
	void aTimestampColumnKeepsItsType() throws Exception
	{
		try (Connection connection = DriverManager.getConnection(URL, USER, PASSWORD); Statement statement = connection.createStatement())
		{
			statement.execute("DROP SCHEMA IF EXISTS bomm_times CASCADE");
			statement.execute("CREATE SCHEMA bomm_times");
			statement.execute("CREATE TABLE bomm_times.events (id integer, created timestamp, changed timestamp with time zone)");
		}
		Properties configuration = configuration("JdbcPostgreSql");
		configuration.setProperty("Schemas", "bomm_times");
		IntegratorRunner.run(BehindTheLicenceCheck.class.getName(), configuration);

		assertEquals(Set.of("TIMESTAMP < created", "TIMESTAMP < changed", "INTEGER < id"), rows("SELECT c.data_type_cd, c.technical_name"
				+ " FROM mm_relational_column c"));
	}

	@Test
	void theHostsRunEndsAtTheLicenceCheck() throws Exception
	{
		Exception error = assertThrows(Exception.class, () -> IntegratorRunner.run(MimbIntegrator.class.getName(), configuration("JdbcPostgreSql")));
		Throwable cause = error;
		while (cause != null && !(cause instanceof MimbError))
			cause = cause.getCause();
		assertTrue(cause instanceof MimbError, error.toString());
		assertEquals("ERROR_LICENSE", ((MimbError) cause).getFaultCode());
		assertEquals(Set.of(), rows("SELECT table_name, table_schema FROM information_schema.tables WHERE table_schema = 'bomm_repository'"
				+ " AND table_name LIKE 'mm_relational%'"));
	}

	@Test
	void aConfigurationWithoutAnInstalledBridgeEndsInTheIntegratorsMessage() throws Exception
	{
		Properties configuration = configuration("JdbcPostgreSql");
		configuration.remove(ModelBridgeInterface.BRIDGE_ID_PARAM_NAME);
		List<String> log = new ArrayList<String>();
		Exception error = assertThrows(Exception.class, () -> run(MimbIntegrator.class, configuration, log));
		assertEquals("MIMB failed to import", error.getMessage());
		assertTrue(log.contains("SEVERE 'bridgeId' configuration parameter is not available"), log.toString());

		error = assertThrows(Exception.class, () -> run(BehindTheLicenceCheck.class, configuration("NoSuchBridge"), log));
		assertEquals("MIMB failed to import", error.getMessage());
		assertTrue(log.stream().anyMatch(line -> line.startsWith("SEVERE MIMB_") && line.contains("NoSuchBridge")), log.toString());
	}

	@Test
	void aDbtProjectGoesToTheEtlIntegrator() throws Exception
	{
		Path project = Files.createDirectories(work.resolve("dbt/target"));
		Files.copy(Path.of("src/test/resources/MITI/bridges/metaintegration/xml/Export/manifest.json"), project.resolve("manifest.json"));
		Properties configuration = configuration("DbtFile");
		configuration.setProperty("Directory", project.getParent().toString());
		List<String> log = new ArrayList<String>();
		run(BehindTheLicenceCheck.class, configuration, log);
		// the ETL integrator reads the lineage of a lineage summary content, which the dbt import has not
		assertTrue(log.contains("INFO Integrating ETL model..."), log.toString());
		assertTrue(log.contains("WARNING No lineage was created for the imported ETL model: No runtime activities or mapping models were found"),
				log.toString());
	}

	/** Runs an integrator as the host does, adding the messages it logs (level and text) to a list. */
	private static void run(Class<? extends MimbIntegrator> integrator, Properties configuration, List<String> log) throws Exception
	{
		Handler handler = new Handler()
		{
			public void publish(LogRecord record) { log.add(record.getLevel() + " " + record.getMessage()); }
			public void flush() { }
			public void close() { }
		};
		Logger.getLogger("com.sap.icc.logging").addHandler(handler);
		try
		{
			IntegratorRunner.run(integrator.getName(), configuration);
		}
		finally
		{
			Logger.getLogger("com.sap.icc.logging").removeHandler(handler);
		}
	}
}
