package MITI.bridges.oracle.odi11;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.Assumptions;

/**
 * The repository of the ODI tests: the SNP_ tables of repository.sql in a schema of the PostgreSQL
 * server on localhost (MIMB_TEST_PG_PORT, _DATABASE, _USER, _PASSWORD; 5432 and mimb_test by
 * default). A test that finds no server is skipped.
 */
public final class OdiRepository
{
	public static final String PORT = env("MIMB_TEST_PG_PORT", "5432");
	public static final String DATABASE = env("MIMB_TEST_PG_DATABASE", "mimb_test");
	public static final String USER = env("MIMB_TEST_PG_USER", "mimb_test");
	public static final String PASSWORD = env("MIMB_TEST_PG_PASSWORD", "mimb_test");

	private static String env(String name, String defaultValue)
	{
		String value = System.getenv(name);
		return value == null || value.isEmpty() ? defaultValue : value;
	}

	/** Makes the repository in a new schema; its JDBC URL. */
	public static String create(String schema) throws Exception
	{
		String url = "jdbc:postgresql://localhost:" + PORT + "/" + DATABASE;
		try (Connection connection = DriverManager.getConnection(url, USER, PASSWORD); Statement statement = connection.createStatement())
		{
			statement.execute("DROP SCHEMA IF EXISTS " + schema + " CASCADE");
			statement.execute("CREATE SCHEMA " + schema);
			statement.execute("SET search_path TO " + schema);
			for (String sql : Files.readString(Path.of("src/test/resources/MITI/bridges/oracle/odi11/repository.sql")).split(";\n"))
				if (!sql.isBlank())
					statement.execute(sql);
		}
		catch (SQLException e)
		{
			Assumptions.assumeTrue(false, "No PostgreSQL server on localhost:" + PORT + ": " + e.getMessage());
		}
		return url + "?currentSchema=" + schema;
	}
}
