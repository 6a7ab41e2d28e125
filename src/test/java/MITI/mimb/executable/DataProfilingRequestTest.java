/*
 * Runs profiling requests through RequestRunner against a PostgreSQL server on localhost and
 * checks the per-table XML files the run writes into the output directory. createTables rebuilds
 * the dq_shop schema with known rows once, before all tests. request assembles the request text
 * from the bridge's parameter identifiers, the driver's location and the profiling switch. Each
 * test parses the written files with XmlUtil and checks row counts, sample sizes and column
 * statistics. One test rewrites the request into a plain import and export run, and another checks
 * the reply to a failed connection.
 */
package MITI.mimb.executable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcPostgreSql.MBI_JDBCPOST;
import MITI.messages.MIRMetaIntegrationProfilingXml.MBE_PRFL;
import MITI.mimb.executable.MimbExecutable.MIMBReturnCode;
import MITI.util.XmlUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

/**
 * The data profiling request (RunMimbDataProfilingRequest) of a PostgreSQL database, run behind the
 * licence check: the import bridge samples and profiles the data of each table in its child process
 * and writes the profiles in the output directory. The server is the one of the PostgreSQL import
 * tests (settings MIMB_TEST_PG_*); the tests skip themselves when it does not answer.
 */
class DataProfilingRequestTest
{
	/**
	 * Inserted right after the root element's name in request, so every element of the request is
	 * in this default namespace.
	 */
	private static final String NS = " xmlns='http://metaintegration.com/MIMB/Integration/5'";
	/**
	 * Connection settings come from the environment, with the defaults given here; the same values
	 * go into the JDBC URL of createTables and into the bridge parameters of request.
	 */
	private static final String PORT = env("MIMB_TEST_PG_PORT", "5432");
	private static final String DATABASE = env("MIMB_TEST_PG_DATABASE", "mimb_test");
	private static final String USER = env("MIMB_TEST_PG_USER", "mimb_test");
	private static final String PASSWORD = env("MIMB_TEST_PG_PASSWORD", "mimb_test");

	@TempDir
	Path work;

	/**
	 * An unset variable and an empty one both give the default, so MIMB_TEST_PG_PORT set to
	 * nothing still gives 5432.
	 */
	private static String env(String name, String defaultValue)
	{
		String value = System.getenv(name);
		return value == null || value.isEmpty() ? defaultValue : value;
	}

	/**
	 * Runs once before all tests; dropping the schema with CASCADE first makes the setup
	 * repeatable on a server that still holds the tables of an earlier run.
	 */
	@BeforeAll
	static void createTables()
	{
		try (Connection connection = DriverManager.getConnection("jdbc:postgresql://localhost:" + PORT + "/" + DATABASE, USER, PASSWORD);
				Statement statement = connection.createStatement())
		{
			statement.execute("DROP SCHEMA IF EXISTS dq_shop CASCADE");
			statement.execute("CREATE SCHEMA dq_shop");
			statement.execute("CREATE TABLE dq_shop.customer (id integer PRIMARY KEY, name varchar(20), token uuid, extra jsonb)");
			statement.execute("CREATE TABLE dq_shop.orders (id integer PRIMARY KEY, customer_id integer, amount numeric(8,2))");
			// Row 1 fills every column, row 2 leaves token and extra null, and row 3 also leaves
			// name null. This gives name one null and Ann as its smallest value, and gives token a
			// count of 1.
			statement.execute("INSERT INTO dq_shop.customer VALUES (1, 'Ann', 'a0eebc99-9c0b-4ef8-bb6d-6bb9bd380a11', '{}'), (2, 'Bob', NULL, NULL),"
					+ " (3, NULL, NULL, NULL)");
			StringBuilder orders = new StringBuilder("INSERT INTO dq_shop.orders VALUES (1, 1, 9.50)");
			// Adds orders 2 to 8 with customer_id i % 2 + 1 and amount i * 10. For example, i = 2
			// gives (2, 1, 20) and i = 3 gives (3, 2, 30), so customer_id takes only the values 1
			// and 2. Amounts run from the first row's 9.50 up to 80 at i = 8, for eight rows in
			// all.
			for (int i = 2; i <= 8; i++)
			{
				orders.append(", (").append(i).append(", ").append(i % 2 + 1).append(", ").append(i * 10).append(")");
			}
			statement.execute(orders.toString());
		}
		catch (SQLException e)
		{
			// A failed connection or statement turns into a skipped test rather than a failure,
			// and since this runs in @BeforeAll, every test of the class is skipped.
			Assumptions.assumeTrue(false, "No PostgreSQL server on localhost:" + PORT + ": " + e.getMessage());
		}
	}

	/**
	 * Builds one BridgeParameter element keyed by the bridge's own parameter identifier, with the
	 * value as its text.
	 */
	private static String parameter(String id, String value)
	{
		return "<BridgeParameter bridgeParameterIdentifier='" + id + "'>" + value + "</BridgeParameter>";
	}

	/**
	 * Builds a profiling request for the dq_shop schema that samples up to five rows per table.
	 * profiling switches the column statistics on or off, and the password is an argument so that
	 * a test can pass a wrong one.
	 */
	private String request(String password, Path output, boolean profiling) throws Exception
	{
		// The driver location is the jar or directory on the test class path that holds
		// org.postgresql.Driver, found through its code source.
		String driver = new File(org.postgresql.Driver.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		return "<RunMimbDataProfilingRequest" + NS + "><Import bridgeIdentifier='JdbcPostgreSql'>"
				+ parameter(MBI_JDBCPOST.BP_DRIVER_LOCATION.getParameterId(), driver) + parameter(MBI_JDBCPOST.BP_HOST.getParameterId(), "localhost")
				+ parameter(MBI_JDBCPOST.BP_PORT.getParameterId(), PORT) + parameter(MBI_JDBCPOST.BP_DATABASES.getParameterId(), DATABASE)
				+ parameter(MBI_JDBCPOST.BP_USER.getParameterId(), USER) + parameter(MBI_JDBC4.BP_PASSWORD.getParameterId(), password)
				+ parameter(MBI_JDBCPOST.BP_SCHEMAS.getParameterId(), "dq_shop") + "</Import>"
				+ "<DataProfilingOptions><OutputDirectory>" + output + "</OutputDirectory><DataSampling enabled='true' rowLimit='5'/>"
				+ "<DataProfiling enabled='" + profiling + "'/></DataProfilingOptions></RunMimbDataProfilingRequest>";
	}

	/**
	 * Returns the first Column child of the profile whose name attribute matches, or null when
	 * none does.
	 */
	private static Element column(Element profile, String name)
	{
		for (Element column : XmlUtil.getChildElements(profile, "Column"))
		{
			if (column.getAttribute("name").equals(name))
				return column;
		}
		return null;
	}

	/**
	 * Gives the text of each Column under Sample/Columns in document order, that is, the columns
	 * the sample holds.
	 */
	private static List<String> sampleColumns(Element root)
	{
		List<String> names = new ArrayList<>();
		for (Element column : XmlUtil.getChildElements(XmlUtil.getFirstElement(XmlUtil.getFirstElement(root, "Sample"), "Columns"), "Column"))
			names.add(XmlUtil.getElementValue(column));
		return names;
	}

	@Test
	void profilesEachTableInTheOutputDirectory() throws Exception
	{
		// Profiling reads all eight orders rows, so rows is 8 even though the sample keeps five. A
		// count of 8 with no nulls, a min of 9.50 and a max of 80.00 follow from the rows of
		// createTables.
		Path output = work.resolve("profiles");
		RequestRunner runner = new RequestRunner(work);
		runner.runXml(request(PASSWORD, output, true));
		assertEquals(MIMBReturnCode.SUCCESS, runner.code);

		Element orders = XmlUtil.parseString(Files.readString(output.resolve("dq_shop.orders.xml")));
		assertEquals("8", orders.getAttribute("rows"));
		assertEquals(5, XmlUtil.getChildElements(XmlUtil.getFirstElement(orders, "Sample"), "Row").size());
		Element amount = column(XmlUtil.getFirstElement(orders, "Profile"), "amount");
		assertEquals("8", amount.getAttribute("count"));
		assertEquals("0", amount.getAttribute("nulls"));
		assertEquals("9.50", amount.getAttribute("min"));
		assertEquals("80.00", amount.getAttribute("max"));
		assertEquals("2", column(XmlUtil.getFirstElement(orders, "Profile"), "customer_id").getAttribute("distinct"));

		// the uuid column is read (PgDataQualityJdbcImport), the other columns of type OTHER (jsonb) are not
		Element customer = XmlUtil.parseString(Files.readString(output.resolve("dq_shop.customer.xml")));
		// extra is absent from the sample list, while the count of 1 for token shows its uuid
		// values were read, one non-null value among three rows.
		assertEquals(List.of("id", "name", "token"), sampleColumns(customer));
		Element name = column(XmlUtil.getFirstElement(customer, "Profile"), "name");
		assertEquals("1", name.getAttribute("nulls"));
		assertEquals("Ann", name.getAttribute("min"));
		assertEquals("1", column(XmlUtil.getFirstElement(customer, "Profile"), "token").getAttribute("count"));
	}

	@Test
	void samplesOnlyWithoutProfiling() throws Exception
	{
		Path output = work.resolve("samples");
		RequestRunner runner = new RequestRunner(work);
		runner.runXml(request(PASSWORD, output, false));
		assertEquals(MIMBReturnCode.SUCCESS, runner.code);

		Element orders = XmlUtil.parseString(Files.readString(output.resolve("dq_shop.orders.xml")));
		// Without profiling, reading stops at the sample's rowLimit, so rows is 5 rather than 8,
		// and no Profile element is written.
		assertEquals("5", orders.getAttribute("rows"), "no more rows read than the sample needs");
		assertEquals(5, XmlUtil.getChildElements(XmlUtil.getFirstElement(orders, "Sample"), "Row").size());
		assertNull(XmlUtil.getFirstElement(orders, "Profile"));
	}

	/** The model imported, written by the MIR profiling XML export in the relational database profile. */
	@Test
	void exportsTheImportedModelInItsProfile() throws Exception
	{
		Path output = work.resolve("profile");
		String request = request(PASSWORD, output, true);
		// Turns the request into a plain RunMimbRequest. The root is renamed, and the
		// DataProfilingOptions block is swapped for an export to the profiling XML bridge that
		// writes into the same output directory; the import part stays as request built it.
		request = request.replace("RunMimbDataProfilingRequest", "RunMimbRequest").replaceAll("<DataProfilingOptions>.*</DataProfilingOptions>",
				"<Export bridgeIdentifier='MetaIntegrationProfilingXml'>" + parameter(MBE_PRFL.BP_OUTPUT_DIRECTORY.getParameterId(), output.toString())
						+ "</Export>");
		RequestRunner runner = new RequestRunner(work);
		runner.runXml(request);
		assertEquals(MIMBReturnCode.SUCCESS, runner.code);

		Element profile = XmlUtil.parseString(Files.readString(output.resolve("model.xml")));
		assertEquals("Relational Database", profile.getAttribute("name"));
		Element database = XmlUtil.getFirstElement(profile, "Object");
		assertEquals("Database", database.getAttribute("entity"));
		Element schema = XmlUtil.getFirstElement(database, "Object");
		assertEquals("dq_shop", schema.getAttribute("name"));
		Element orders = null;
		// Keeps the last schema child named orders, and leaves null if there is none.
		for (Element table : XmlUtil.getChildElements(schema, "Object"))
			orders = table.getAttribute("name").equals("orders") ? table : orders;
		assertEquals("Table", orders.getAttribute("entity"));
		List<String> columns = new ArrayList<>();
		for (Element column : XmlUtil.getChildElements(orders, "Object"))
			if (column.getAttribute("entity").equals("Column"))
				columns.add(column.getAttribute("name"));
		// Only the Column children are collected, in the order the export writes them.
		assertEquals(List.of("amount", "customer_id", "id"), columns);
	}

	@Test
	void wrongPasswordEndsInBridgeMessage() throws Exception
	{
		RequestRunner runner = new RequestRunner(work);
		// A wrong password gives ERROR_IMPORT and a reply that names the JDBC URL of the failed
		// connection.
		String reply = runner.runXml(request("not-" + PASSWORD, work.resolve("none"), true));
		assertEquals(MIMBReturnCode.ERROR_IMPORT, runner.code);
		assertTrue(reply.contains("Could not connect to the database with 'jdbc:postgresql://localhost:" + PORT), reply);
	}
}
