/*
 * Runs the SAP BusinessObjects Data Services import against a repository schema built fresh in a
 * local PostgreSQL database before the tests. The setup drops and recreates the schema and creates
 * the four repository tables. It then inserts three column mappings from two data flows and one
 * datastore configuration. If the connection fails, the class is skipped through an assumption.
 * Each test drives the import through the executable's request runner with a JDBC URL and
 * credentials, and the logger is cleared after each test. The first test reads the resulting
 * directory structure and models back; the second points the URL at a schema without the tables
 * and checks the error text.
 */
package MITI.bridges.Sap.Bo.DataServices;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.mimb.executable.RequestRunner;
import MITI.mimb.executable.actions.Action;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.mimb.executable.requests.RunMimbExtendedRequest;
import MITI.mimb.executable.requests.TestRequest;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The SAP BusinessObjects Data Services import of a repository database on the PostgreSQL server
 * of this machine (localhost, settings MIMB_TEST_PG_*; the tests skip themselves when it does not
 * answer): the column mappings of its data flows (AL_COLMAP_TEXT, AL_COLMAP) and the datastore
 * configurations that give the schemas of the owner aliases (AL_LANG, AL_LANGTEXT).
 */
class MIRSapBoDataServicesImportTest
{
	private static final String PORT = env("MIMB_TEST_PG_PORT", "5432");
	private static final String DATABASE = env("MIMB_TEST_PG_DATABASE", "mimb_test");
	private static final String USER = env("MIMB_TEST_PG_USER", "mimb_test");
	private static final String PASSWORD = env("MIMB_TEST_PG_PASSWORD", "mimb_test");
	/**
	 * currentSchema makes unqualified table names resolve to the repository schema; the second
	 * test relies on this by swapping it for public.
	 */
	private static final String URL = "jdbc:postgresql://localhost:" + PORT + "/" + DATABASE + "?currentSchema=sapds_repository";

	/** the configuration of the warehouse datastore, whose owner alias DWH is the user warehouse */
	private static final String CONFIGURATION = "ds_configurations = '<?xml version=\"1.0\"?><DSConfigurations>"
			+ "<DSConfiguration default=\"false\" name=\"Test\"><db_alias_name1>DWH</db_alias_name1><db_alias_user1>test_dwh</db_alias_user1></DSConfiguration>"
			+ "<DSConfiguration default=\"true\" name=\"Production\"><db_alias_name1>DWH</db_alias_name1><db_alias_user1>warehouse</db_alias_user1></DSConfiguration>"
			+ "</DSConfigurations>';";

	private static String env(String name, String defaultValue)
	{
		String value = System.getenv(name);
		// An unset or empty variable falls back to the default, so the defaults apply without any
		// environment setup.
		return value == null || value.isEmpty() ? defaultValue : value;
	}

	@BeforeAll
	static void repository() throws Exception
	{
		try (Connection connection = DriverManager.getConnection(URL, USER, PASSWORD); Statement statement = connection.createStatement())
		{
			// Dropping with CASCADE first makes each run start from an empty schema, whatever an
			// earlier run left.
			statement.execute("DROP SCHEMA IF EXISTS sapds_repository CASCADE");
			statement.execute("CREATE SCHEMA sapds_repository");
			statement.execute("CREATE TABLE sapds_repository.AL_COLMAP_TEXT (DF_NAME varchar(64), TRG_TAB_NAME varchar(64), TRG_TAB_DESC varchar(64), TRG_OWNER varchar(64),"
					+ " TRG_DS varchar(64), TRG_TYPE varchar(16), TRG_USAGE varchar(16), TRG_COL_NAME varchar(64), TRG_COL_DESC varchar(64), MAPPING_TYPE varchar(16), MAPPING_TEXT varchar(255))");
			statement.execute("CREATE TABLE sapds_repository.AL_COLMAP (DF_NAME varchar(64), TRG_TAB_NAME varchar(64), TRG_OWNER varchar(64), TRG_DS varchar(64), TRG_COL_NAME varchar(64),"
					+ " SRC_TAB_NAME varchar(64), SRC_TAB_DESC varchar(64), SRC_OWNER varchar(64), SRC_DS varchar(64), SRC_TYPE varchar(16), SRC_COL_NAME varchar(64), SRC_COL_DESC varchar(64))");
			statement.execute("CREATE TABLE sapds_repository.AL_LANG (OBJECT_KEY integer, OBJECT_TYPE varchar(4), NAME varchar(64))");
			statement.execute("CREATE TABLE sapds_repository.AL_LANGTEXT (PARENT_OBJID integer, SEQNUM integer, TEXT_VALUE varchar(255))");
			// Each row holds, in order: DF_NAME, TRG_TAB_NAME, TRG_OWNER, TRG_DS, TRG_COL_NAME,
			// the mapping text, SRC_TAB_NAME, SRC_OWNER, SRC_DS, SRC_TYPE and SRC_COL_NAME. The
			// third row's source is a file with an empty owner.
			String[][] mappings = {
					{ "DF_Customers", "DIM_CUSTOMER", "DWH", "DWH_DS", "CUSTOMER_ID", "CUSTOMERS.ID", "CUSTOMERS", "dbo", "SALES_DS", "Table", "ID" },
					{ "DF_Customers", "DIM_CUSTOMER", "DWH", "DWH_DS", "CUSTOMER_NAME", "upper(CUSTOMERS.NAME)", "CUSTOMERS", "dbo", "SALES_DS", "Table", "NAME" },
					{ "DF_Orders", "FACT_ORDER", "DWH", "DWH_DS", "AMOUNT", "orders.csv.AMOUNT * 100", "/data/in/orders.csv", "", "FILES_DS", "File", "AMOUNT" } };
			try (PreparedStatement text = connection.prepareStatement("INSERT INTO sapds_repository.AL_COLMAP_TEXT VALUES (?, ?, '', ?, ?, 'Table', 'Target', ?, '', 'Direct', ?)");
					PreparedStatement map = connection.prepareStatement("INSERT INTO sapds_repository.AL_COLMAP VALUES (?, ?, ?, ?, ?, ?, '', ?, ?, ?, ?, '')"))
			{
				for (String[] row : mappings)
				{
					// Indexes 0 to 5 fill the six placeholders of the AL_COLMAP_TEXT insert, with
					// fixed values for description, type, usage and mapping type between them.
					for (int i = 0; i < 6; i++)
						text.setString(i + 1, row[i]);
					text.executeUpdate();
					// AL_COLMAP gets indexes 0 to 4 as parameters 1 to 5. It skips index 5, the
					// mapping text, which that table has no column for, and takes indexes 6 to 10
					// as parameters 6 to 10. For the first row, parameter 6 is CUSTOMERS and
					// parameter 10 is ID.
					for (int i = 0; i < 5; i++)
						map.setString(i + 1, row[i]);
					for (int i = 6; i < 11; i++)
						map.setString(i, row[i]);
					map.executeUpdate();
				}
			}
			// Object key 1 ties the datastore DWH_DS to the configuration text rows below through
			// PARENT_OBJID.
			statement.execute("INSERT INTO sapds_repository.AL_LANG VALUES (1, '5', 'DWH_DS')");
			// the configuration text is stored in pieces, in their order
			try (PreparedStatement text = connection.prepareStatement("INSERT INTO sapds_repository.AL_LANGTEXT VALUES (1, ?, ?)"))
			{
				// Piece 2, the text from character 120 on, is inserted before piece 1, so insert
				// order differs from SEQNUM order.
				text.setInt(1, 2);
				text.setString(2, CONFIGURATION.substring(120));
				text.executeUpdate();
				text.setInt(1, 1);
				text.setString(2, CONFIGURATION.substring(0, 120));
				text.executeUpdate();
			}
		}
		catch (SQLException e)
		{
			// A failed assumption in @BeforeAll skips every test of the class instead of failing
			// it.
			Assumptions.assumeTrue(false, "No PostgreSQL server on localhost:" + PORT + ": " + e.getMessage());
		}
	}

	@AfterEach
	void clear()
	{
		MIRLogger.clear();
	}

	private static MimbOptions options(String url) throws Exception
	{
		MimbOptions options = new MimbOptions();
		// The driver location is the jar or folder the PostgreSQL driver class was loaded from,
		// found through its code source.
		options.addOption("Driver location", new File(org.postgresql.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath(), "");
		options.addOption("JDBC URL", url, "");
		options.addOption("User", USER, "");
		options.addOption("Password", PASSWORD, "");
		return options;
	}

	@Test
	void importsTheDataFlowsOfTheRepository(@TempDir Path temp) throws Exception
	{
		// The runner works under a home inside the temporary directory.
		RequestRunner runner = new RequestRunner(temp.resolve("home"));
		BridgeRunRequest importRequest = new BridgeRunRequest();
		importRequest.setBridgeId("SapBoDataServices");
		importRequest.setUserOptions(options(URL));
		RunMimbExtendedRequest request = new RunMimbExtendedRequest();
		request.setImportRequest(importRequest);
		// actions returns the steps of the request. Only the first, the import, is executed, and
		// the runner's events are shown if it does not succeed.
		List<Action> actions = runner.actions(request);
		actions.get(0).execute();
		assertEquals(MIMBReturnCode.SUCCESS, actions.get(0).getResult(), runner.events.getEvents().toString());

		MIRMixManager mix = new MIRMixManager(actions.get(0).getDirectory());
		MIRDirectoryStructureModel repository = mix.loadDirectoryStructure();
		// DF_Customers is loaded as a data integration model; DF_Orders is only checked to be a
		// design content.
		MIRDiModel customers = (MIRDiModel) mix.loadModel((MIRContent) repository.getFolderContent("DF_Customers"));
		assertNotNull(customers);
		assertTrue(repository.getFolderContent("DF_Orders") instanceof MIRDiDesignContent);

		// the target columns with their sources and mapping texts
		MIRClassifier dimension = customers.getStoreConnection("DWH_DS").getConnectionPackage("warehouse").getNamespaceElements().stream()
				.map(MIRClassifier.class::cast).findFirst().get();
		// The target table is found under the connection DWH_DS in the package warehouse. That is
		// the user the default configuration Production gives the alias DWH, not test_dwh from
		// Test.
		assertEquals("DIM_CUSTOMER", dimension.getName());
		Map<String, String> maps = new TreeMap<>();
		for (MIRFeature column : dimension.getFeatures())
		{
			MIRFeatureMap map = column.getDestinationOfFeatureMap();
			// Each value is the first source's table and column, then the map's operation. The
			// operation holds the mapping text, so a direct copy repeats the source name, as in
			// CUSTOMERS.ID CUSTOMERS.ID.
			maps.put(column.getName(), map.getSourceFeatures().first().getParent().getName() + "." + map.getSourceFeatures().first().getName() + " " + map.getOperation());
		}
		assertEquals(Map.of("CUSTOMER_ID", "CUSTOMERS.ID CUSTOMERS.ID", "CUSTOMER_NAME", "CUSTOMERS.NAME upper(CUSTOMERS.NAME)"), maps);

		// the store model of the warehouse, under the schema that its default configuration names
		MIRStoreModel warehouse = (MIRStoreModel) mix.loadModel(repository.getConnectionStoreContent("DWH_DS"));
		// The store model of DWH_DS uses the same schema name, warehouse, taken from the default
		// configuration.
		MIRDatabaseSchema schema = (MIRDatabaseSchema) warehouse.getDataPackage("warehouse");
		assertNotNull(schema, "the schema of the alias DWH");
		// DIM_CUSTOMER has two columns because two mapping rows target it.
		assertEquals(2, ((MIRClassifier) schema.getNamespaceElement("DIM_CUSTOMER")).getFeatureCount());
		// the file source, as a file under its folders
		MIRStoreContent files = repository.getConnectionStoreContent("FILES_DS");
		// The FILES_DS connection's native type is FILE, from the row whose source type is File.
		assertEquals("FILE", files.getNativeType());
	}

	@Test
	void testRequestNamesTheTableItCannotRead(@TempDir Path temp) throws Exception
	{
		RequestRunner runner = new RequestRunner(temp.resolve("home"));
		TestRequest request = new TestRequest();
		request.setBridgeId("SapBoDataServices");
		// Same credentials, but with currentSchema=public, where the repository tables do not
		// exist.
		request.setUserOptions(options(URL.replace("sapds_repository", "public")));
		// The request is run directly, and the return code and events are read from the runner
		// afterward.
		runner.run(request, false);
		assertTrue(runner.code != MIMBReturnCode.SUCCESS);
		assertTrue(runner.events.getEvents().toString().contains("Can not access table 'AL_COLMAP_TEXT'"), runner.events.getEvents().toString());
	}
}
