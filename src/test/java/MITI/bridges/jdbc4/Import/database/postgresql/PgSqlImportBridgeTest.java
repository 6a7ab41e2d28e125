package MITI.bridges.jdbc4.Import.database.postgresql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcPostgreSql.MBI_JDBCPOST;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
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
 * The PostgreSQL import of a small schema (two tables, a primary key, a foreign key, a view) run
 * through the bridge class against the PostgreSQL server on localhost. The connection settings
 * come from MIMB_TEST_PG_PORT, _DATABASE, _USER and _PASSWORD (5432, mimb_test, mimb_test,
 * mimb_test); the tests skip themselves when no server answers.
 */
class PgSqlImportBridgeTest
{
	private static final String HOST = "localhost";
	private static final String PORT = env("MIMB_TEST_PG_PORT", "5432");
	private static final String DATABASE = env("MIMB_TEST_PG_DATABASE", "mimb_test");
	private static final String USER = env("MIMB_TEST_PG_USER", "mimb_test");
	private static final String PASSWORD = env("MIMB_TEST_PG_PASSWORD", "mimb_test");

	private static String env(String name, String defaultValue)
	{
		String value = System.getenv(name);
		return value == null || value.isEmpty() ? defaultValue : value;
	}

	@BeforeAll
	static void createSchema()
	{
		try (Connection connection = DriverManager.getConnection("jdbc:postgresql://" + HOST + ":" + PORT + "/" + DATABASE, USER, PASSWORD);
				Statement statement = connection.createStatement())
		{
			statement.execute("DROP SCHEMA IF EXISTS jdbc_shop CASCADE");
			statement.execute("CREATE SCHEMA jdbc_shop");
			statement.execute("CREATE TABLE jdbc_shop.customer (id integer PRIMARY KEY, name varchar(40) NOT NULL)");
			statement.execute("COMMENT ON TABLE jdbc_shop.customer IS 'The customers'");
			statement.execute("CREATE TABLE jdbc_shop.orders (order_id integer PRIMARY KEY,"
					+ " customer_id integer CONSTRAINT orders_customer_fk REFERENCES jdbc_shop.customer (id), amount numeric(10,2))");
			statement.execute("CREATE VIEW jdbc_shop.big_orders AS SELECT o.order_id, c.name FROM jdbc_shop.orders o"
					+ " JOIN jdbc_shop.customer c ON c.id = o.customer_id WHERE o.amount > 100");
		}
		catch (SQLException e)
		{
			Assumptions.assumeTrue(false, "No PostgreSQL server on " + HOST + ":" + PORT + ": " + e.getMessage());
		}
	}

	private static BridgeOptions options(String misc)
	{
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_JDBCPOST.BP_HOST, HOST);
		options.addOption(MBI_JDBCPOST.BP_PORT, PORT);
		options.addOption(MBI_JDBCPOST.BP_DATABASES, DATABASE);
		options.addOption(MBI_JDBCPOST.BP_USER, USER);
		options.addOption(MBI_JDBC4.BP_PASSWORD, PASSWORD);
		options.addOption(MBI_JDBCPOST.BP_SCHEMAS, "jdbc_sh*");
		options.addOption(MBI_JDBCPOST.BP_MISCELLANEOUS, misc);
		return options;
	}

	@Test
	void importsTablesColumnsKeysAndView() throws Exception
	{
		MIRStoreModel model = new PgSqlImportBridge().run(options(""));

		assertEquals(DATABASE, model.getName());
		assertEquals("POSTGRESQL", model.getSystemType());
		MIRDataPackage schema = model.getDataPackage("jdbc_shop");
		assertNotNull(schema);
		assertNull(model.getDataPackage("public"), "only the schemas of the filter");
		MIRClass customer = (MIRClass) schema.getNamespaceElement("customer");
		MIRClass orders = (MIRClass) schema.getNamespaceElement("orders");
		assertEquals("The customers", customer.getComment());
		assertEquals(3, orders.getFeatureCount());
		MIRAttribute amount = (MIRAttribute) orders.getFeature("amount");
		assertEquals("SQL_NUMERIC", amount.getType().getDataType());
		assertEquals(10, amount.getType().getLength());
		assertEquals(2, amount.getType().getScale());
		assertTrue(amount.getOptional());
		assertTrue(!((MIRAttribute) customer.getFeature("name")).getOptional());

		MIRCandidateKey customerKey = customer.getPrimaryCandidateKey();
		assertNotNull(customerKey);
		assertNotNull(customerKey.getAttribute("id"));
		assertNotNull(orders.getPrimaryCandidateKey().getAttribute("order_id"));
		MIRForeignKey foreignKey = (MIRForeignKey) orders.getKey("orders_customer_fk");
		assertNotNull(foreignKey.getAttribute("customer_id"));
		assertEquals(customerKey, foreignKey.getCandidateKey());

		MIRSQLViewEntity view = (MIRSQLViewEntity) schema.getNamespaceElement("big_orders");
		assertEquals(2, view.getFeatureCount());
		assertTrue(view.getViewStatement().contains("amount > "), view.getViewStatement());
	}

	@Test
	void importsOneModelPerSchemaUnderItsDatabase(@TempDir Path temp) throws Exception
	{
		File output = temp.toFile();
		MIRDirectoryStructureModel directory = new PgSqlImportBridge().run(options("-multiModel"), new MIRMixManager(output));

		assertEquals(HOST + ":" + PORT, directory.getName());
		ObjectCollector<MIRStoreContent> contents = new ObjectCollector<>(new short[] { MIRElementType.STORE_CONTENT });
		contents.process(directory);
		assertEquals(1, contents.getObjects().size());
		MIRStoreContent content = contents.getObjects().iterator().next();
		assertEquals("jdbc_shop", content.getName());
		assertEquals(DATABASE, content.getFolder().getName());
	}
}
