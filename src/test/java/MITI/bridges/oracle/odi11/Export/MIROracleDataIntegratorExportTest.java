/*
 * Tests the ODI 11g export end to end. A PostgreSQL schema with two tables, a primary key on each
 * and a named foreign key is made beside a repository schema. The PostgreSQL import reads it, the
 * ODI export writes it, and the test then queries the SNP_ tables directly. rows turns each query
 * into pipe-joined strings so every check is one list equality, and postgresqlImport builds the
 * import request from the server settings in OdiRepository. A second test aims the export at a
 * port with no server and checks the return code and message.
 */
package MITI.bridges.oracle.odi11.Export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.oracle.BridgeRun;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcPostgreSql.MBI_JDBCPOST;
import MITI.mimb.executable.requests.BridgeRunRequest;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi11.OdiRepository;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The export into an ODI 11g repository (made in a schema of the PostgreSQL server) of a model that
 * the PostgreSQL import reads from another schema.
 */
class MIROracleDataIntegratorExportTest {

	@AfterEach
	void clear() {
		// BridgeUtils holds the ODI instance between runs; closing it after each test makes the
		// next test open its own against its own schema.
		BridgeUtils.closeOdiInstance();
		MIRLogger.clear();
	}

	/** The rows of a query, their columns separated by '|'. */
	private static List<String> rows(String url, String sql) throws Exception {
		// Rows come in the query's order, so queries that return several rows sort them with ORDER
		// BY to keep the expected list stable.
		List<String> rows = new ArrayList<String>();
		try (Connection connection = DriverManager.getConnection(url, OdiRepository.USER, OdiRepository.PASSWORD);
				Statement statement = connection.createStatement(); ResultSet result = statement.executeQuery(sql)) {
			while (result.next()) {
				StringBuilder row = new StringBuilder();
				for (int i = 1; i <= result.getMetaData().getColumnCount(); i++)
					row.append(i > 1 ? "|" : "").append(result.getString(i));
				rows.add(row.toString());
			}
		}
		return rows;
	}

	/** The PostgreSQL import of a schema of the server, as its launcher's options name it. */
	private static BridgeRunRequest postgresqlImport(String schema) throws Exception {
		// The location of the jar that holds the PostgreSQL driver class is handed to the import
		// as its driver location.
		String driver = new File(org.postgresql.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		// The parameter ids come from the bridges' message classes, so the option names follow the
		// launcher's own; the password id is taken from the common JDBC messages.
		return BridgeRun.bridge("JdbcPostgreSql", MBI_JDBCPOST.BP_DRIVER_LOCATION.getParameterId() + "=" + driver,
				MBI_JDBCPOST.BP_HOST.getParameterId() + "=localhost", MBI_JDBCPOST.BP_PORT.getParameterId() + "=" + OdiRepository.PORT,
				MBI_JDBCPOST.BP_DATABASES.getParameterId() + "=" + OdiRepository.DATABASE, MBI_JDBCPOST.BP_USER.getParameterId() + "=" + OdiRepository.USER,
				MBI_JDBC4.BP_PASSWORD.getParameterId() + "=" + OdiRepository.PASSWORD, MBI_JDBCPOST.BP_SCHEMAS.getParameterId() + "=" + schema);
	}

	@Test
	void exportsTheTablesOfAnImportedModelIntoTheRepository(@TempDir Path temp) throws Exception {
		// create rebuilds the repository schema and returns a URL with currentSchema set, and it
		// skips the test when no server answers.
		String url = OdiRepository.create("odi_export");
		try (Connection connection = DriverManager.getConnection(url, OdiRepository.USER, OdiRepository.PASSWORD);
				Statement statement = connection.createStatement()) {
			// Dropping with CASCADE first lets a rerun start from an empty odi_shop.
			statement.execute("DROP SCHEMA IF EXISTS odi_shop CASCADE");
			statement.execute("CREATE SCHEMA odi_shop");
			statement.execute("CREATE TABLE odi_shop.customer (id integer PRIMARY KEY, name varchar(40))");
			// The foreign key is given a name so the last query can check that it reaches the
			// repository unchanged.
			statement.execute("CREATE TABLE odi_shop.orders (order_id integer PRIMARY KEY,"
					+ " customer_id integer CONSTRAINT fk_orders_customer REFERENCES odi_shop.customer (id))");
		}
		BridgeRun run = new BridgeRun(temp.resolve("home"));
		MIMBReturnCode code = run.run(postgresqlImport("odi_shop"),
				BridgeRun.bridge("OracleDataIntegrator11", "URL=" + url, "Driver=org.postgresql.Driver", "Master repository user=" + OdiRepository.USER,
						"Master repository password=" + OdiRepository.PASSWORD, "Work repository=WORKREP"));

		assertEquals(MIMBReturnCode.SUCCESS, code, run.messages());
		// the model of the schema, in a logical schema of its technology, its datastores, columns, keys and reference
		assertEquals(List.of("mimb_test.odi_shop|MIMB_TEST_ODI_SHOP|POSTGRES_SQL"), rows(url, "SELECT M.MOD_NAME, M.COD_MOD, L.LSCHEMA_NAME"
				+ " FROM SNP_MODEL M JOIN SNP_LSCHEMA L ON L.I_LSCHEMA = M.I_LSCHEMA WHERE M.I_MOD > 1"));
		// Sorted by table and column: LONGC holds 10 for the integers and 40 for varchar(40), and
		// COL_MANDATORY is 1 only for the two primary key columns.
		assertEquals(List.of("customer|id|INTEGER|10|1", "customer|name|VARCHAR|40|0", "orders|customer_id|INTEGER|10|0", "orders|order_id|INTEGER|10|1"),
				rows(url, "SELECT T.TABLE_NAME, C.COL_NAME, C.SOURCE_DT, C.LONGC, C.COL_MANDATORY FROM SNP_TABLE T JOIN SNP_COL C ON C.I_TABLE = T.I_TABLE"
						+ " WHERE T.I_MOD > 1 ORDER BY T.TABLE_NAME, C.COL_NAME"));
		// The key names are the defaults PostgreSQL gives primary keys, table name plus _pkey,
		// carried into SNP_KEY with their single column.
		assertEquals(List.of("customer|customer_pkey|PK|id", "orders|orders_pkey|PK|order_id"), rows(url, "SELECT T.TABLE_NAME, K.KEY_NAME, K.CONS_TYPE,"
				+ " C.COL_NAME FROM SNP_KEY K JOIN SNP_TABLE T ON T.I_TABLE = K.I_TABLE JOIN SNP_KEY_COL KC ON KC.I_KEY = K.I_KEY"
				+ " JOIN SNP_COL C ON C.I_COL = KC.I_COL WHERE T.I_MOD > 1 ORDER BY T.TABLE_NAME"));
		// One join row links the foreign key column customer_id to the primary key column id.
		assertEquals(List.of("fk_orders_customer|customer_id|id"), rows(url, "SELECT J.FK_NAME, F.COL_NAME, P.COL_NAME FROM SNP_JOIN J"
				+ " JOIN SNP_JOIN_COL JC ON JC.I_JOIN = J.I_JOIN JOIN SNP_COL F ON F.I_COL = JC.I_COL_FK JOIN SNP_COL P ON P.I_COL = JC.I_COL_PK"));
	}

	@Test
	void aRepositoryThatDoesNotAnswerEndsInTheBridgesMessage(@TempDir Path temp) throws Exception {
		// The returned URL is unused; the call builds the schema that the import reads and skips
		// the test when no server is running.
		OdiRepository.create("odi_unreachable");
		BridgeRun run = new BridgeRun(temp.resolve("home"));
		MIMBReturnCode code = run.run(postgresqlImport("odi_unreachable"),
				BridgeRun.bridge("OracleDataIntegrator11", "URL=jdbc:postgresql://localhost:1/none", "Driver=org.postgresql.Driver"));

		// The import succeeds and only the export fails to connect, hence the export error code.
		assertEquals(MIMBReturnCode.ERROR_EXPORT, code);
		assertTrue(run.messages().contains("Can't connect to ODI repository jdbc:postgresql://localhost:1/none"), run.messages());
	}
}
