/*
 * Runs the SnowflakeAccessHistory bridge end to end through its launcher against the ACCOUNT_USAGE
 * tables that JdbcDriverTest builds in a local PostgreSQL database, then reads the model the
 * bridge wrote and checks its two tables, its one query and that query's column lineage. The
 * @BeforeAll step must run first: it rebuilds the schema and stores one INSERT ... SELECT record
 * and one SELECT record. Any SQLException there turns every test of the class into a skip, not a
 * failure. The second test calls the import in process with a host it cannot reach and checks the
 * start of the error message.
 */
package MITI.bridges.Import.snowflake;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.Import.snowflake.jdbc.JdbcDriverTest;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRSnowflakeAccessHistory.MBI_SNWFLKAH;
import MITI.mimb.executable.RequestRunner;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Snowflake access history import run as the executable runs it (the registry's launcher, the
 * bridge in a child process) on the ACCOUNT_USAGE of JdbcDriverTest (PostgreSQL's database
 * snowflake on localhost, its driver as the Driver location): an INSERT ... SELECT that moved two
 * columns and a SELECT. The tests skip when PostgreSQL does not answer.
 */
class SnowflakeAccessHistoryImportTest {

	/**
	 * Read side of both records, stored as the direct and the base objects accessed: the raw table
	 * with its two columns ID and AMOUNT.
	 */
	private static final String RAW = "[{\"objectName\":\"SALES.RAW.ORDERS\",\"objectDomain\":\"Table\",\"columns\":[{\"columnId\":1,\"columnName\":\"ID\"},"
			+ "{\"columnId\":2,\"columnName\":\"AMOUNT\"}]}]";
	/**
	 * Write side of the INSERT: each target column names its one direct source column, ORDER_ID
	 * from ID and TOTAL from AMOUNT, which is the lineage the first test checks.
	 */
	private static final String MART = "[{\"objectName\":\"SALES.MART.ORDERS\",\"objectDomain\":\"Table\",\"columns\":["
			+ "{\"columnId\":5,\"columnName\":\"ORDER_ID\",\"directSources\":[{\"columnName\":\"ID\",\"objectName\":\"SALES.RAW.ORDERS\",\"objectDomain\":\"Table\"}]},"
			+ "{\"columnId\":6,\"columnName\":\"TOTAL\",\"directSources\":[{\"columnName\":\"AMOUNT\",\"objectName\":\"SALES.RAW.ORDERS\",\"objectDomain\":\"Table\"}]}]}]";
	/**
	 * Kept as a constant because the first test compares it with the operation stored on the
	 * query's classifier map.
	 */
	private static final String INSERT = "INSERT INTO SALES.MART.ORDERS SELECT ID, AMOUNT FROM SALES.RAW.ORDERS";

	@BeforeAll
	static void makeTheAccessHistory() {
		// Same URL and credentials as JdbcDriverTest, and createAccountUsage drops the schema
		// first, so only the two records below exist when these tests run.
		try (Connection connection = DriverManager.getConnection(JdbcDriverTest.URL, "mimb_test", "mimb_test")) {
			JdbcDriverTest.createAccountUsage(connection);
			JdbcDriverTest.insert(connection, "q1", "ETL", "INSERT", INSERT, RAW, MART, "2024-03-01 10:00:00");
			// The SELECT modifies nothing ("[]"), so it must not become a query in the model.
			JdbcDriverTest.insert(connection, "q2", "ETL", "SELECT", "SELECT ID FROM SALES.RAW.ORDERS", RAW, "[]", "2024-03-01 11:00:00");
		} catch (SQLException e) {
			// assumeTrue(false) aborts the tests of this class as skipped when the database cannot
			// be reached.
			Assumptions.assumeTrue(false, "No PostgreSQL database snowflake on localhost: " + e.getMessage());
		}
	}

	@Test
	void importsTheTablesAndTheColumnLineageOfTheInsert(@TempDir Path work) throws Exception {
		// A RequestRunner on a fresh home under the temp folder supplies the setup from which the
		// launcher is loaded.
		RequestRunner runner = new RequestRunner(work.resolve("home"));
		BridgeInterface launcher = new BridgeLoader(runner.setup.getJavaDirectory()).loadBridge("SnowflakeAccessHistory", false);
		MimbOptions options = new MimbOptions(launcher.getParameters());
		// Locates the PostgreSQL driver's jar or classes folder from its code source and passes
		// that path as the Driver location option.
		String driver = new File(org.postgresql.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		options.addOption(MBI_SNWFLKAH.BP_DRIVER_LOCATION.getParameterId(), driver, "");
		// The host option takes the full JDBC URL here.
		options.addOption(MBI_SNWFLKAH.BP_HOST.getParameterId(), JdbcDriverTest.URL, "");
		options.addOption(MBI_SNWFLKAH.BP_USER.getParameterId(), "mimb_test", "");
		options.addOption(MBI_SNWFLKAH.BP_PASSWORD.getParameterId(), "mimb_test", "");
		// The from/to window spans the one day in which both records start.
		options.addOption(MBI_SNWFLKAH.BP_FROM_TIME.getParameterId(), "2024-03-01", "");
		options.addOption(MBI_SNWFLKAH.BP_TO_TIME.getParameterId(), "2024-03-02", "");
		File output = Files.createDirectories(work.resolve("out")).toFile();
		BufferedLogger logger = new BufferedLogger();
		launcher.run("SnowflakeAccessHistory", output, options, new BridgeEnvironment(runner.setup, null, MIRValidationLevel.BASIC), logger);

		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(output));
		assertEquals("SNOWFLAKE", model.getSystemType());
		MIRClass raw = (MIRClass) model.getDataPackage("SALES.RAW").getNamespaceElement("ORDERS");
		MIRClass mart = (MIRClass) model.getDataPackage("SALES.MART").getNamespaceElement("ORDERS");
		// The logger's events are the failure message, so a failed run shows what the bridge
		// logged.
		assertEquals(2, raw.getFeatureCount(), logger.getEvents().toString());
		assertEquals(2, mart.getFeatureCount());

		// the INSERT, its text and the map of each column written from the column read; the SELECT wrote nothing
		MIRDataSet query = (MIRDataSet) model.getDesignPackage("Queries").getNamespaceElement("q1");
		assertNotNull(query);
		// Exactly one element in the Queries package: the SELECT gave none.
		assertEquals(1, model.getDesignPackage("Queries").getNamespaceElementCount());
		MIRClassifierMap map = query.getClassifierMap();
		assertEquals(INSERT, map.getOperation());
		assertEquals(mart, map.getDestinationClassifier());
		assertTrue(map.containsSourceClassifier(raw));
		// Each target column must reach back, through its one feature map, to the raw column it
		// was written from.
		assertEquals(raw.getFeature("ID"), source(mart.getFeature("ORDER_ID")));
		assertEquals(raw.getFeature("AMOUNT"), source(mart.getFeature("TOTAL")));
	}

	/**
	 * Takes the first feature map that the column is the destination of, asserts that it has
	 * exactly one source feature and returns that feature.
	 */
	private static MIRFeature source(MIRFeature column) {
		MIRFeatureMap map = column.getDestinationOfFeatureMaps().first();
		assertEquals(1, map.getSourceFeatureCount());
		return map.getSourceFeatures().iterator().next();
	}

	@Test
	void aWrongHostEndsInTheBridgeMessage() {
		BridgeOptions options = new BridgeOptions();
		// Port 1 on the loopback address is used as a host where the connection fails; no password
		// is set.
		options.addOption(MBI_SNWFLKAH.BP_HOST, "jdbc:postgresql://127.0.0.1:1/snowflake");
		options.addOption(MBI_SNWFLKAH.BP_USER, "mimb_test");
		MIRException error = assertThrows(MIRException.class, () -> new SnowflakeAccessHistoryImport().run(options));
		// The message must begin with the bridge's connection-test message; the full message is
		// shown if it does not.
		assertTrue(error.getMessage().startsWith(MBI_SNWFLKAH.MSG_CONNECTION_TEST_FAILED.getMessage()), error.getMessage());
	}
}
