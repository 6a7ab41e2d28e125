/*
 * Builds a two-table copy of the ACCOUNT_USAGE views in a local PostgreSQL database and checks
 * that JdbcDriver.loadAccessHistory reads from it only the records that modified objects, with
 * their objects split into name parts and their column sources. createAccountUsage and insert are
 * public so that SnowflakeAccessHistoryImportTest can set up its own records in the same schema.
 * The second test also filters by user, writes a backup folder while reading, and then reads that
 * backup with no connection at all. A failed connection during setup skips the class.
 */
package MITI.bridges.Import.snowflake.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.Import.snowflake.SnowflakeImportOptions;
import MITI.bridges.Import.snowflake.objects.AccessHistory;
import MITI.bridges.Import.snowflake.objects.Column;
import MITI.bridges.Import.snowflake.objects.ObjectAccess;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Snowflake access history read by its JDBC driver code from SNOWFLAKE.ACCOUNT_USAGE, here a
 * PostgreSQL database named snowflake on localhost (user mimb_test), where that SQL runs; the
 * tests skip when no such database answers.
 */
public class JdbcDriverTest {

	/**
	 * Shared with SnowflakeAccessHistoryImportTest; both classes rebuild the schema in this one
	 * database.
	 */
	public static final String URL = "jdbc:postgresql://localhost:5432/snowflake";
	private static final String RAW = "[{\"objectName\":\"SALES.RAW.ORDERS\",\"objectDomain\":\"Table\",\"columns\":[{\"columnId\":1,\"columnName\":\"ID\"}]}]";
	/**
	 * ORDER_ID is written from ID of the raw table, the one column lineage checked below.
	 */
	private static final String MART = "[{\"objectName\":\"SALES.MART.ORDERS\",\"objectDomain\":\"Table\",\"columns\":[{\"columnId\":5,\"columnName\":\"ORDER_ID\","
			+ "\"directSources\":[{\"columnName\":\"ID\",\"objectName\":\"SALES.RAW.ORDERS\",\"objectDomain\":\"Table\"}]}]}]";

	@BeforeAll
	static void makeTheAccountUsage() {
		try (Connection connection = DriverManager.getConnection(URL, "mimb_test", "mimb_test")) {
			createAccountUsage(connection);
			insert(connection, "q1", "ETL", "INSERT", "INSERT INTO SALES.MART.ORDERS SELECT ID FROM SALES.RAW.ORDERS", RAW, MART, "2024-01-01 10:00:00");
			// A SELECT whose modified objects are "[]", so the reader must leave it out.
			insert(connection, "q2", "ETL", "SELECT", "SELECT ID FROM SALES.RAW.ORDERS", RAW, "[]", "2024-01-01 11:00:00");
			// A CREATE TABLE AS SELECT whose modified objects are also empty, so it is left out
			// like the SELECT.
			insert(connection, "q3", "ANALYST", "CREATE_TABLE_AS_SELECT", "CREATE TABLE SALES.MART.COPY AS SELECT 1", RAW, "[]", "2024-01-01 12:00:00");
			// A second INSERT by another user, later than q1, so the user filter has exactly one
			// record to keep.
			insert(connection, "q4", "ANALYST", "INSERT", "INSERT INTO SALES.MART.ORDERS SELECT ID FROM SALES.RAW.ORDERS", RAW, MART, "2024-01-02 09:00:00");
		} catch (SQLException e) {
			Assumptions.assumeTrue(false, "No PostgreSQL database snowflake on localhost: " + e.getMessage());
		}
	}

	/** An empty ACCOUNT_USAGE of the two views the reader joins (made again). */
	public static void createAccountUsage(Connection connection) throws SQLException {
		try (Statement statement = connection.createStatement()) {
			// CASCADE drops both tables with the schema, so each setup starts with no rows
			// whatever earlier runs left behind.
			statement.execute("DROP SCHEMA IF EXISTS account_usage CASCADE");
			statement.execute("CREATE SCHEMA account_usage");
			// Only the columns the reader queries; insert always sets rows_produced to 1.
			statement.execute("CREATE TABLE account_usage.query_history (query_id VARCHAR(20), rows_produced INTEGER, query_text TEXT, query_type VARCHAR(40))");
			statement.execute("CREATE TABLE account_usage.access_history (query_id VARCHAR(20), user_name VARCHAR(40), direct_objects_accessed TEXT,"
					+ " base_objects_accessed TEXT, objects_modified TEXT, query_start_time TIMESTAMP)");
		}
	}

	/** A query of the query history and its access history record. */
	public static void insert(Connection connection, String id, String user, String type, String text, String direct, String modified, String start)
			throws SQLException {
		// The two rows share the query id, the only column common to both tables; both statements
		// are closed by try-with-resources.
		try (PreparedStatement query = connection.prepareStatement("INSERT INTO account_usage.query_history VALUES (?, 1, ?, ?)");
				PreparedStatement access = connection.prepareStatement("INSERT INTO account_usage.access_history VALUES (?, ?, ?, ?, ?, CAST(? AS TIMESTAMP))")) {
			query.setString(1, id);
			query.setString(2, text);
			query.setString(3, type);
			query.executeUpdate();
			access.setString(1, id);
			access.setString(2, user);
			access.setString(3, direct);
			// The same JSON serves as both the direct and the base objects accessed.
			access.setString(4, direct);
			access.setString(5, modified);
			// The start time is passed as text and cast to TIMESTAMP by PostgreSQL.
			access.setString(6, start);
			access.executeUpdate();
		}
	}

	private static SnowflakeImportOptions options(String misc) throws Exception {
		SnowflakeImportOptions options = new SnowflakeImportOptions("account", URL, "warehouse", "role");
		options.setUser("mimb_test");
		options.setPassword("mimb_test");
		// The miscellaneous text carries the -backup and -restore flags that the second test uses.
		options.setMiscellaneous(misc);
		return options;
	}

	@Test
	void readsTheWritesOfTheAccessHistoryWithTheirObjectsAndColumns() throws Exception {
		SnowflakeImportOptions options = options("");
		List<AccessHistory> history;
		try (Connection connection = JdbcConnectionHelper.getNewDatabaseConnectionInstance(options)) {
			history = new JdbcDriver().loadAccessHistory(connection, options);
		}
		// the SELECT is not read; the CREATE TABLE AS SELECT that modified nothing is left out
		assertEquals(2, history.size());
		// get(0) is expected to be q1, the earlier of the two INSERT records.
		AccessHistory insert = history.get(0);
		assertEquals("q1", insert.queryId);
		assertEquals("ETL", insert.userName);
		ObjectAccess target = insert.getModifiedObjects().get(0);
		// The three-part name SALES.MART.ORDERS is split into database, schema and object.
		assertEquals("SALES", target.getDB());
		assertEquals("MART", target.getSchema());
		assertEquals("ORDERS", target.getObject());
		Column column = target.getColumns().get(0);
		assertEquals("ORDER_ID", column.columnName);
		// The direct source of ORDER_ID is column ID of SALES.RAW.ORDERS, so its schema is RAW.
		assertEquals("ID", column.directSources.get(0).columnName);
		assertEquals("RAW", column.directSources.get(0).getSchema());
		assertEquals("RAW", insert.getDirectObjects().get(0).getSchema());
	}

	@Test
	void theUsersFilterAndABackupReadInsteadOfTheDatabase(@TempDir Path work) throws Exception {
		Path backup = work.resolve("backup");
		// The backup folder does not exist yet; a -backup into it once it holds files is refused
		// further down.
		SnowflakeImportOptions options = options("-backup " + backup);
		// Only ANALYST's records remain, and q3 modified nothing, so q4 alone is read.
		options.setUsers("ANALYST");
		List<AccessHistory> history;
		try (Connection connection = JdbcConnectionHelper.getNewDatabaseConnectionInstance(options)) {
			history = new JdbcDriver().loadAccessHistory(connection, options);
		}
		assertEquals(1, history.size());
		assertEquals("q4", history.get(0).queryId);
		// the record's identity is the hash of its user and query id
		assertEquals(new AccessHistory("ANALYST", "q4").hash, history.get(0).hash);
		// The read leaves a regular file named access_history in the backup folder.
		assertTrue(Files.isRegularFile(backup.resolve("access_history")));
		// the backup folder now holds files, so a second backup into it is refused
		assertThrows(IllegalArgumentException.class, () -> options("-backup " + backup));

		// The connection is null: with -restore the records come from the backup, which holds only
		// what was read, so q4 alone comes back even without the user filter.
		List<AccessHistory> restored = new JdbcDriver().loadAccessHistory(null, options("-restore " + backup));
		assertEquals(1, restored.size());
		assertEquals("q4", restored.get(0).queryId);
		// Columns survive the round trip through the backup.
		assertEquals("ORDER_ID", restored.get(0).getModifiedObjects().get(0).getColumns().get(0).columnName);
	}
}
