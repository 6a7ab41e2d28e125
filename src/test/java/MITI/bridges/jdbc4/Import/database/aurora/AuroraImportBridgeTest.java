/*
 * Creates two test databases on a local MySQL-protocol server and runs the import bridge class in
 * process on them. createSchemas drops and recreates the databases on every call and turns a
 * failed connection or statement into a skipped test. options builds the connection settings that
 * every test shares, and checkModel asserts the expected tables, types, keys and view; the
 * launcher test in the same package reuses both. The remaining tests write a backup, restore it
 * with no server reachable, restore a multi-model backup, and check the message for an empty
 * backup directory.
 */
package MITI.bridges.jdbc4.Import.database.aurora;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRJdbcAmazonAurora.MBI_AURORA;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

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

/**
 * The Amazon Aurora (MySQL) import of two schemas run through the bridge class against the
 * MariaDB server on localhost (settings MIMB_TEST_MARIADB_PORT, _USER, _PASSWORD: 3306,
 * mimb_test, mimb_test; the user may create the databases mimb_*). The tests skip themselves when
 * no server answers.
 */
public class AuroraImportBridgeTest
{
	static final String HOST = "127.0.0.1";
	static final String PORT = env("MIMB_TEST_MARIADB_PORT", "3306");
	static final String USER = env("MIMB_TEST_MARIADB_USER", "mimb_test");
	static final String PASSWORD = env("MIMB_TEST_MARIADB_PASSWORD", "mimb_test");
	static final String SALES = "mimb_au_sales";
	static final String STAFF = "mimb_au_staff";

	/**
	 * An environment variable that is unset or empty both count as missing and give the default.
	 */
	private static String env(String name, String defaultValue)
	{
		String value = System.getenv(name);
		return value == null || value.isEmpty() ? defaultValue : value;
	}

	/** Makes the two schemas (databases) of the tests; skips the tests when no server answers. */
	static void createSchemas()
	{
		// Connects to the server without a database in the URL, since the databases are created
		// here. try-with-resources closes the statement and the connection.
		try (Connection connection = DriverManager.getConnection("jdbc:mysql://" + HOST + ":" + PORT + "/", USER, PASSWORD);
				Statement statement = connection.createStatement())
		{
			for (String database : new String[] { SALES, STAFF })
			{
				// Dropping before creating gives every run the same content, whatever earlier runs
				// left behind.
				statement.execute("DROP DATABASE IF EXISTS " + database);
				statement.execute("CREATE DATABASE " + database);
			}
			// The table and column comments are read back by the launcher test.
			statement.execute("CREATE TABLE " + SALES + ".customer (id INT PRIMARY KEY, name VARCHAR(40) NOT NULL COMMENT 'The name') COMMENT 'The customers'");
			statement.execute("INSERT INTO " + SALES + ".customer VALUES (1, 'Bob'), (2, 'Ann')");
			// orders has three columns and a named foreign key to customer.id; the view joins both
			// tables and keeps orders above 100, exposing two columns.
			statement.execute("CREATE TABLE " + SALES + ".orders (order_id INT PRIMARY KEY, customer_id INT, amount DECIMAL(10,2),"
					+ " CONSTRAINT orders_customer_fk FOREIGN KEY (customer_id) REFERENCES " + SALES + ".customer (id))");
			statement.execute("CREATE VIEW " + SALES + ".big_orders AS SELECT o.order_id, c.name FROM " + SALES + ".orders o"
					+ " JOIN " + SALES + ".customer c ON c.id = o.customer_id WHERE o.amount > 100");
			// A foreign key from employee to itself, and a LONGTEXT column, in the second
			// database.
			statement.execute("CREATE TABLE " + STAFF + ".employee (id INT PRIMARY KEY, manager_id INT, hired DATE, notes LONGTEXT,"
					+ " CONSTRAINT employee_manager_fk FOREIGN KEY (manager_id) REFERENCES " + STAFF + ".employee (id))");
		}
		catch (SQLException e)
		{
			// Any SQLException, whether on connecting or on a later statement, ends in a failed
			// assumption, so the tests are skipped rather than failed.
			Assumptions.assumeTrue(false, "No MariaDB server on " + HOST + ":" + PORT + ": " + e.getMessage());
		}
	}

	@BeforeAll
	static void setUp()
	{
		createSchemas();
	}

	static BridgeOptions options(String misc)
	{
		// misc goes into the Miscellaneous option, which carries the backup, restore and
		// multi-model switches of the tests below.
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_AURORA.BP_HOST_AURORA, HOST);
		options.addOption(MBI_AURORA.BP_PORT_AURORA, PORT);
		options.addOption(MBI_AURORA.BP_USER, USER);
		options.addOption(MBI_JDBC4.BP_PASSWORD, PASSWORD);
		options.addOption(MBI_AURORA.BP_AURORA_DATABASE, SALES);
		options.addOption(MBI_AURORA.BP_AURORA_SCHEMA, "mimb_au_*");
		options.addOption(MBI_AURORA.BP_MISCELLANEOUS, misc);
		return options;
	}

	/** Checks the model of the two schemas: tables, columns with their types, keys and the view. */
	static void checkModel(MIRStoreModel model)
	{
		MIRDataPackage sales = model.getDataPackage(SALES);
		MIRDataPackage staff = model.getDataPackage(STAFF);
		assertNotNull(sales);
		assertNotNull(staff);
		// The server may hold other databases; only those matching mimb_au_* may appear.
		assertNull(model.getDataPackage("mimb_test"), "only the schemas of the filter");

		MIRClass customer = (MIRClass) sales.getNamespaceElement("customer");
		MIRClass orders = (MIRClass) sales.getNamespaceElement("orders");
		// DECIMAL(10,2) must come back as SQL_DECIMAL with length 10 and scale 2, and NOT NULL as
		// a column that is not optional.
		assertEquals(3, orders.getFeatureCount());
		MIRAttribute amount = (MIRAttribute) orders.getFeature("amount");
		assertEquals("SQL_DECIMAL", amount.getType().getDataType());
		assertEquals(10, amount.getType().getLength());
		assertEquals(2, amount.getType().getScale());
		assertTrue(!((MIRAttribute) customer.getFeature("name")).getOptional());

		assertNotNull(customer.getPrimaryCandidateKey().getAttribute("id"));
		MIRForeignKey foreignKey = (MIRForeignKey) orders.getKey("orders_customer_fk");
		assertNotNull(foreignKey.getAttribute("customer_id"));
		// The foreign key must resolve to customer's primary key object, not merely to a column of
		// the same name.
		assertEquals(customer.getPrimaryCandidateKey(), foreignKey.getCandidateKey());

		MIRSQLViewEntity view = (MIRSQLViewEntity) sales.getNamespaceElement("big_orders");
		assertEquals(2, view.getFeatureCount());

		MIRClass employee = (MIRClass) staff.getNamespaceElement("employee");
		assertNotNull(employee.getKey("employee_manager_fk"));
		// a LONGTEXT column, whose length (4294967295) is beyond an int
		assertNotNull(employee.getFeature("notes"));
	}

	@Test
	void importsSchemasTablesKeysAndView() throws Exception
	{
		checkModel(new AuroraImportBridge().run(options("")));
	}

	/** The backup written with the import gives the same model without the server (a closed port). */
	@Test
	void restoresTheBackupWithoutServer(@TempDir Path temp) throws Exception
	{
		String backup = temp.resolve("backup").toString();
		// The backup path is quoted so that a temporary path with spaces stays one argument.
		checkModel(new AuroraImportBridge().run(options("-backup \"" + backup + "\"")));

		// The restore run gets port 1 in place of the real port.
		BridgeOptions restore = options("-restore \"" + backup + "\"");
		restore.addOption(MBI_AURORA.BP_PORT_AURORA, "1");
		checkModel(new AuroraImportBridge().run(restore));
	}

	/** The multi-model backup gives the model of each schema back, under the directory's name. */
	@Test
	void restoresTheMultiModelBackup(@TempDir Path temp) throws Exception
	{
		String backup = temp.resolve("backup").toString();
		// In multi-model mode the run writes through the given MIRMixManager and returns the
		// directory structure; the import and the restore each write to a directory of their own.
		MIRDirectoryStructureModel imported = new AuroraImportBridge().run(options("-multiModel -backup " + backup),
				new MIRMixManager(Files.createDirectories(temp.resolve("imported")).toFile()));
		File restoredDir = Files.createDirectories(temp.resolve("restored")).toFile();
		MIRMixManager mix = new MIRMixManager(restoredDir);
		MIRDirectoryStructureModel restored = new AuroraImportBridge().run(options("-multiModel -restore " + backup), mix);

		assertEquals(imported.getName(), restored.getName());
		// The restored structure must hold two store contents, and each content's name must equal
		// the name of the data package, that is the database, in its model.
		ObjectCollector<MIRStoreContent> contents = new ObjectCollector<>(new short[] { MIRElementType.STORE_CONTENT });
		contents.process(restored);
		assertEquals(2, contents.getObjects().size());
		for (MIRStoreContent content : contents.getObjects())
		{
			MIRStoreModel model = (MIRStoreModel) mix.loadModel(content);
			assertNotNull(model.getDataPackage(content.getName()), content.getName());
		}
	}

	@Test
	void restoreOfEmptyDirectoryEndsInBridgeMessage(@TempDir Path temp) throws Exception
	{
		// Restoring from an empty temporary directory throws, with a message saying the directory
		// holds no backup.
		MIRException error = assertThrows(MIRException.class, () -> new AuroraImportBridge().run(options("-restore " + temp)));
		assertTrue(error.getMessage().contains("no backup in this directory"), error.getMessage());
	}
}
