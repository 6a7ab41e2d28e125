/*
 * Runs RedShiftImportBridge in this process against two schemas that createSchemas rebuilds on a
 * PostgreSQL server, and checks the model with checkModel. The four tests cover a plain import,
 * the option building with an access key, data sampling, and a backup read back by the restore
 * manager. The connection constants, createSchemas and checkModel are public, and
 * RedShiftImportBridgeInterfaceTest reuses them for its launcher runs. The options() helper sends
 * every import to the PostgreSQL URL through -jdbc.url and limits it to the schemas matching rs_*.
 */
package MITI.bridges.jdbc4.Import.database.redshift;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.DataQualityOptions;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.redshift.backup.RedShiftRestoreManager;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcRedShift.MBI_JDBCREDS;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.util.XmlUtil;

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
import org.w3c.dom.Element;

/**
 * The Amazon Redshift import of two schemas run through the bridge class against the PostgreSQL
 * server on localhost (settings MIMB_TEST_PG_*, as the PostgreSQL import tests). The Redshift
 * driver refuses a PostgreSQL server (its session sets Redshift parameters), so the URL given by
 * -jdbc.url is a PostgreSQL one, which the PostgreSQL driver beside it answers.
 */
public class RedShiftImportBridgeTest
{
	/**
	 * These connection settings are public so that the launcher test connects to the same server
	 * and database.
	 */
	public static final String HOST = "localhost";
	public static final String PORT = env("MIMB_TEST_PG_PORT", "5432");
	public static final String DATABASE = env("MIMB_TEST_PG_DATABASE", "mimb_test");
	public static final String USER = env("MIMB_TEST_PG_USER", "mimb_test");
	public static final String PASSWORD = env("MIMB_TEST_PG_PASSWORD", "mimb_test");
	public static final String URL = "jdbc:postgresql://" + HOST + ":" + PORT + "/" + DATABASE;

	/**
	 * Falls back to the default both for a missing variable and for an empty one.
	 */
	private static String env(String name, String defaultValue)
	{
		String value = System.getenv(name);
		return value == null || value.isEmpty() ? defaultValue : value;
	}

	/** Makes the two schemas of the tests; skips the tests when no server answers. */
	public static void createSchemas()
	{
		try (Connection connection = DriverManager.getConnection(URL, USER, PASSWORD); Statement statement = connection.createStatement())
		{
			// Both schemas are dropped before either is created, so a rerun starts fresh; CASCADE
			// also removes their tables, view and keys.
			statement.execute("DROP SCHEMA IF EXISTS rs_sales CASCADE");
			statement.execute("DROP SCHEMA IF EXISTS rs_staff CASCADE");
			statement.execute("CREATE SCHEMA rs_sales");
			statement.execute("CREATE SCHEMA rs_staff");
			statement.execute("CREATE TABLE rs_sales.customer (id integer PRIMARY KEY, name varchar(40) NOT NULL)");
			// Three rows, so the sampling test's limit of 2 visibly cuts the sample.
			statement.execute("INSERT INTO rs_sales.customer VALUES (1, 'Ann'), (2, 'Bob'), (3, 'Cy')");
			// checkModel looks up the foreign key by the name orders_customer_fk, and
			// numeric(10,2) is expected back as length 10 and scale 2.
			statement.execute("CREATE TABLE rs_sales.orders (order_id integer PRIMARY KEY,"
					+ " customer_id integer CONSTRAINT orders_customer_fk REFERENCES rs_sales.customer (id), amount numeric(10,2))");
			// The view has two columns, order_id and name, and its filter holds the text "amount >
			// " that checkModel searches for.
			statement.execute("CREATE VIEW rs_sales.big_orders AS SELECT o.order_id, c.name FROM rs_sales.orders o"
					+ " JOIN rs_sales.customer c ON c.id = o.customer_id WHERE o.amount > 100");
			// A foreign key from the table to itself; checkModel only checks that it is present.
			statement.execute("CREATE TABLE rs_staff.employee (id integer PRIMARY KEY, manager_id integer"
					+ " CONSTRAINT employee_manager_fk REFERENCES rs_staff.employee (id), hired date)");
		}
		catch (SQLException e)
		{
			// A false assumption here skips the calling class's tests instead of failing them,
			// both from setUp and from the launcher test's setup.
			Assumptions.assumeTrue(false, "No PostgreSQL server on " + HOST + ":" + PORT + ": " + e.getMessage());
		}
	}

	@BeforeAll
	static void setUp()
	{
		// Runs once for the class, so all four tests share the same schemas and rows.
		createSchemas();
	}

	/**
	 * The schema filter "rs_*" matches both test schemas. misc follows the URL after a space, so
	 * with an empty misc the option ends in a trailing space.
	 */
	static BridgeOptions options(String misc)
	{
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_JDBCREDS.BP_HOST, HOST);
		options.addOption(MBI_JDBCREDS.BP_PORT, PORT);
		options.addOption(MBI_JDBCREDS.BP_DATABASES, DATABASE);
		options.addOption(MBI_JDBCREDS.BP_USER, USER);
		options.addOption(MBI_JDBC4.BP_PASSWORD, PASSWORD);
		options.addOption(MBI_JDBCREDS.BP_SCHEMAS, "rs_*");
		options.addOption(MBI_JDBCREDS.BP_MISCELLANEOUS, "-jdbc.url " + URL + " " + misc);
		return options;
	}

	/** Checks the model of the two schemas: tables, columns with their types, keys and the view. */
	public static void checkModel(MIRStoreModel model)
	{
		// The system type is the Redshift one even though a PostgreSQL server answered.
		assertEquals("AMAZON REDSHIFT", model.getSystemType());
		MIRDataPackage sales = model.getDataPackage("rs_sales");
		MIRDataPackage staff = model.getDataPackage("rs_staff");
		assertNotNull(sales);
		assertNotNull(staff);
		// public is a default PostgreSQL schema, so its absence shows that the schema filter was
		// applied.
		assertNull(model.getDataPackage("public"), "only the schemas of the filter");

		MIRClass customer = (MIRClass) sales.getNamespaceElement("customer");
		MIRClass orders = (MIRClass) sales.getNamespaceElement("orders");
		MIRAttribute amount = (MIRAttribute) orders.getFeature("amount");
		assertEquals("SQL_NUMERIC", amount.getType().getDataType());
		assertEquals(10, amount.getType().getLength());
		assertEquals(2, amount.getType().getScale());
		// The NOT NULL on name must come back as a non-optional attribute.
		assertTrue(!((MIRAttribute) customer.getFeature("name")).getOptional());
		assertNotNull(customer.getPrimaryCandidateKey().getAttribute("id"));
		MIRForeignKey foreignKey = (MIRForeignKey) orders.getKey("orders_customer_fk");
		// The foreign key must point at the very candidate key that is customer's primary key.
		assertEquals(customer.getPrimaryCandidateKey(), foreignKey.getCandidateKey());

		MIRSQLViewEntity view = (MIRSQLViewEntity) sales.getNamespaceElement("big_orders");
		assertEquals(2, view.getFeatureCount());
		assertTrue(view.getViewStatement().contains("amount > "), view.getViewStatement());

		assertNotNull(((MIRClass) staff.getNamespaceElement("employee")).getKey("employee_manager_fk"));
	}

	@Test
	void importsSchemasTablesKeysAndView() throws Exception
	{
		// run returns the model directly, without writing files.
		checkModel(new RedShiftImportBridge().run(options("")));
	}

	/** With an access key, the key id and the secret go to the driver as options, not in the URL that is logged. */
	@Test
	void theAccessKeyIsADriverOptionNotInTheUrl() throws Exception
	{
		// Nothing connects to this host; createOptions only builds the import options. The test is
		// still skipped with the class when setUp finds no server.
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_JDBCREDS.BP_HOST, "cluster.example");
		options.addOption(MBI_JDBCREDS.BP_PORT, "5439");
		options.addOption(MBI_JDBCREDS.BP_DATABASES, "dev");
		options.addOption(MBI_JDBCREDS.BP_ACCESS_KEY_ID, "AKID");
		options.addOption(MBI_JDBCREDS.BP_SECRET_ACCESS_KEY, "secret");
		ImportOptions importOptions = new RedShiftImportBridge().createOptions(options);
		// With an access key id and secret, the URL takes the iam form and carries only the host,
		// port and database.
		assertEquals("jdbc:redshift:iam://cluster.example:5439/dev", importOptions.getConnectionString());
		// The secret travels in the driver properties under SecretAccessKey.
		assertEquals("secret", importOptions.getDriverProperties().getProperty("SecretAccessKey"));
	}

	/** The data of the tables, read through the Redshift data quality connection (in a transaction, by pieces). */
	@Test
	void samplesTheDataOfEachTable(@TempDir Path temp) throws Exception
	{
		DataQualityOptions sampling = new DataQualityOptions();
		sampling.setDataSamplingEnabled(true);
		// A limit of 2 rows against customer's 3 shows the limit at work.
		sampling.setSamplingRowLimit(2);
		sampling.setOutputDir(temp.toFile());
		// Writes one XML file per table into the output folder, named schema.table.xml.
		new RedShiftImportBridge().runGenericOperation(options(""), sampling);

		Element customer = XmlUtil.parseString(Files.readString(temp.resolve("rs_sales.customer.xml")));
		assertEquals(2, XmlUtil.getChildElements(XmlUtil.getFirstElement(customer, "Sample"), "Row").size());
		assertTrue(Files.isRegularFile(temp.resolve("rs_staff.employee.xml")));
	}

	/** The backup of the import, read by the bridge's restore manager, which takes no connection. */
	@Test
	void restoreManagerReadsTheBackup(@TempDir Path temp) throws Exception
	{
		// The backup path lies in this test's own temporary folder.
		String backup = temp.resolve("backup").toString();
		new RedShiftImportBridge().run(options("-backup " + backup));

		BridgeOptions restore = new BridgeOptions();
		// The restore options carry only -restore, with no host or user, because the restore
		// manager takes no connection.
		restore.addOption(MBI_JDBCREDS.BP_MISCELLANEOUS, "-restore " + backup);
		// The restored model must pass the same checks as a live import.
		checkModel(new RedShiftRestoreManager.RedShiftRestoreManagerSingleModel().run(restore));
	}
}
