package MITI.bridges.cassandra.Import.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.cassandra.Import.CassandraImportOptions;
import MITI.bridges.cassandra.Import.DatabaseImporter;
import MITI.bridges.cassandra.Import.ImportBridge;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRApacheCassandra.MBI_APCHCASS;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.standin.cassandra.CassandraServer;

import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.Session;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Cassandra import against a Cassandra node started here (MITI.standin.cassandra.CassandraServer):
 * a keyspace of two tables with collection and user-defined type columns, a secondary index and
 * a materialized view, made through the DataStax driver. The source has no launcher nor concrete bridge for this import: the test gives
 * the abstract bridge the options and the importer that such a bridge would.
 */
class CassandraImportBridgeTest {

	@TempDir
	static Path work;
	static CassandraServer server;

	@BeforeAll
	static void startCassandra() throws Exception {
		server = new CassandraServer(work.resolve("node").toFile()).start(0);
		try (Cluster cluster = Cluster.builder().addContactPoint("127.0.0.1").withPort(server.getPort()).build();
				Session session = cluster.connect()) {
			session.execute("CREATE KEYSPACE shop WITH replication = {'class': 'SimpleStrategy', 'replication_factor': 1}");
			session.execute("CREATE TYPE shop.address (street text, zip int)");
			session.execute("CREATE TABLE shop.customers (id uuid PRIMARY KEY, name text, emails set<text>, home frozen<address>)");
			session.execute("CREATE TABLE shop.orders (customer uuid, placed timestamp, total decimal, lines list<frozen<map<text, int>>>, "
					+ "PRIMARY KEY (customer, placed)) WITH CLUSTERING ORDER BY (placed DESC)");
			session.execute("CREATE INDEX customers_by_name ON shop.customers (name)");
			session.execute("CREATE MATERIALIZED VIEW shop.orders_by_total AS SELECT customer, placed, total FROM shop.orders "
					+ "WHERE total IS NOT NULL AND customer IS NOT NULL AND placed IS NOT NULL PRIMARY KEY (total, customer, placed)");
		}
	}

	@AfterAll
	static void stopCassandra() {
		server.stop();
	}

	/**
	 * The bridge on the node's host and a port, importing the keyspaces named (all when empty).
	 */
	private static ImportBridge bridge(String port, String keyspaces) {
		return new ImportBridge() {
			@Override
			protected CassandraImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException {
				CassandraImportOptions importOptions = new CassandraImportOptions();
				importOptions.setUrl("127.0.0.1");
				importOptions.setPort(port);
				importOptions.setSchemas(keyspaces);
				setMiscellaneous(bridgeOptions, importOptions);
				return importOptions;
			}

			@Override
			protected boolean isSchemaParameter(String path) {
				return true;
			}

			@Override
			protected DatabaseImporter getDatabaseImporter() throws MIRException {
				return new CassandraDatabaseImporter(options);
			}

			@Override
			public String getSystemType() {
				return "APACHE CASSANDRA";
			}
		};
	}

	@Test
	void importsTheTablesWithTheirColumns() throws Exception {
		MIRStoreModel model = bridge(Integer.toString(server.getPort()), "shop").run(new BridgeOptions());

		Map<String, String> columns = new TreeMap<String, String>();
		for (MIRDataPackage schema : model.getDataPackages()) {
			for (MIRNamespaceElement table : schema.getNamespaceElements()) {
				if (table instanceof MIRSQLViewEntity)
					continue;
				for (MIRFeature column : ((MIRClassifier) table).getFeatures()) {
					columns.put(schema.getName() + "." + table.getName() + "." + column.getName(),
							((MIRDerivedType) column.getType()).getNativeDataType() + " " + column.getType().getDataType());
				}
			}
		}
		// the collections and the user-defined type by their kind, which has no MIR data type but a set's
		Map<String, String> expected = new TreeMap<String, String>();
		expected.put("shop.customers.id", "UUID SQL_CHAR");
		expected.put("shop.customers.name", "TEXT SQL_LONGVARCHAR");
		expected.put("shop.customers.emails", "SET SQL_VARCHAR");
		expected.put("shop.customers.home", "UDT undefined");
		expected.put("shop.orders.customer", "UUID SQL_CHAR");
		expected.put("shop.orders.placed", "TIMESTAMP SQL_TIMESTAMP");
		expected.put("shop.orders.total", "DECIMAL SQL_DECIMAL");
		expected.put("shop.orders.lines", "LIST undefined");
		assertEquals(expected, columns);
	}

	/**
	 * The partition key is the table's primary key, the clustering columns its clustered index in
	 * their order, a secondary index an index on its column, and a materialized view a view with
	 * its columns and its CQL statement.
	 */
	@Test
	void importsTheKeysIndexesAndViews() throws Exception {
		MIRDataPackage shop = bridge(Integer.toString(server.getPort()), "shop").run(new BridgeOptions()).getDataPackage("shop");

		MIRClass orders = (MIRClass) shop.getNamespaceElement("orders");
		assertEquals("[customer]", names(orders.getPrimaryCandidateKey().getAttributes()));
		MIRIndex clustering = orders.getIndex("Clustering Key");
		assertEquals("Clustered", clustering.getNativeType());
		assertEquals(1, clustering.getIndexMemberCount());
		MIRIndexMember placed = clustering.getIndexMembers().iterator().next();
		assertEquals("placed", placed.getName());
		assertEquals(2, placed.getSortOrder(), "descending");

		MIRClass customers = (MIRClass) shop.getNamespaceElement("customers");
		assertEquals("[id]", names(customers.getPrimaryCandidateKey().getAttributes()));
		MIRIndex byName = customers.getIndex("customers_by_name");
		assertEquals("Secondary Index", byName.getNativeType());
		assertEquals("name", byName.getIndexMembers().iterator().next().getName());

		MIRSQLViewEntity view = (MIRSQLViewEntity) shop.getNamespaceElement("orders_by_total");
		assertEquals("[customer, placed, total]", names(view.getFeatures()));
		assertTrue(view.getViewStatement().startsWith("CREATE MATERIALIZED VIEW shop.orders_by_total AS"), view.getViewStatement());
		assertTrue(view.getViewStatement().contains("FROM shop.orders"), view.getViewStatement());
		// the view's lineage: each of its columns from the column of the table, and no column made in the table
		// from the CQL after the SELECT (PRIMARY KEY ..., WITH CLUSTERING ORDER BY ...)
		Map<String, String> lineage = new TreeMap<String, String>();
		for (MIRFeatureMap map : MIRBridgeLib.getDestinationOfClassifierMap(view, true).getFeatureMapByPosition())
			for (MIRFeature source : map.getSourceFeatures())
				lineage.put(map.getDestinationFeature().getName(), source.getClassifier().getName() + "." + source.getName());
		assertEquals("{customer=orders.customer, placed=orders.placed, total=orders.total}", lineage.toString());
		assertEquals("[customer, lines, placed, total]", names(orders.getFeatures()));
	}

	private static String names(Collection<? extends MIRElement> elements) {
		TreeSet<String> names = new TreeSet<String>();
		for (MIRElement element : elements)
			names.add(element.getName());
		return names.toString();
	}

	/**
	 * No keyspace named takes the keyspaces of the user (not the node's system ones); a keyspace
	 * that the node does not hold ends in the bridge's message.
	 */
	@Test
	void theKeyspacesImported() throws Exception {
		MIRStoreModel model = bridge(Integer.toString(server.getPort()), "").run(new BridgeOptions());
		assertEquals(1, model.getDataPackages().size());
		assertNotNull(model.getDataPackage("shop"));

		MIRException error = assertThrows(MIRException.class, () -> bridge(Integer.toString(server.getPort()), "shop;stock").run(new BridgeOptions()));
		assertEquals(MBI_APCHCASS.WRN_WRONG_KEYSPACE_NAME.getMessage(), error.getMessage());
	}

	@Test
	void aWrongPortEndsInTheBridgeMessage() {
		MIRException error = assertThrows(MIRException.class, () -> bridge("1", "shop").run(new BridgeOptions()));
		assertTrue(error.getMessage().startsWith(MBI_APCHCASS.MSG_TRANSPORT_INIT_TE.getMessage("")), error.getMessage());
	}
}
