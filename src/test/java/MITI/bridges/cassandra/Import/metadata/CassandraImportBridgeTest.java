package MITI.bridges.cassandra.Import.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIRApacheCassandra.MBI_APCHCASS;
import MITI.mimb.executable.RequestRunner;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.standin.cassandra.CassandraServer;
import MITI.util.log.BufferedLogger;

import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.Session;

import java.io.File;
import java.nio.file.Files;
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
 * a materialized view, made through the DataStax driver. The import runs as the executable runs it: the registry's
 * launcher (ApacheCassandra), the bridge (CassandraImportBridge) in a child process.
 */
class CassandraImportBridgeTest {

	@TempDir
	static Path work;
	static CassandraServer server;
	static RequestRunner runner;
	static BridgeInterface launcher;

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
		runner = new RequestRunner(work.resolve("home"));
		launcher = new BridgeLoader(runner.setup.getJavaDirectory()).loadBridge("ApacheCassandra", false);
	}

	@AfterAll
	static void stopCassandra() {
		server.stop();
	}

	/**
	 * The launcher's options: the node's host and a port, the keyspaces named (all when empty).
	 */
	private static MimbOptions options(String port, String keyspaces) throws MIRException {
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_APCHCASS.BP_HOST.getParameterId(), "127.0.0.1", "");
		options.addOption(MBI_APCHCASS.BP_PORT.getParameterId(), port, "");
		options.addOption(MBI_APCHCASS.BP_KEYSPACES.getParameterId(), keyspaces, "");
		return options;
	}

	private static BridgeEnvironment environment() {
		return new BridgeEnvironment(runner.setup, null, MIRValidationLevel.BASIC);
	}

	/**
	 * The model that the launcher's import of the node writes.
	 */
	private static MIRStoreModel importModel(String port, String keyspaces) throws Exception {
		File output = Files.createTempDirectory(work, "out").toFile();
		launcher.run("ApacheCassandra", output, options(port, keyspaces), environment(), new BufferedLogger());
		return (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(output));
	}

	@Test
	void importsTheTablesWithTheirColumnsKeysIndexesAndViews() throws Exception {
		MIRStoreModel model = importModel(Integer.toString(server.getPort()), "shop");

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

		// The partition key is the table's primary key, the clustering columns its clustered index in
		// their order, a secondary index an index on its column, and a materialized view a view with
		// its columns and its CQL statement.
		MIRDataPackage shop = model.getDataPackage("shop");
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
	 * that the node does not hold ends in the bridge's message. A browse of the keyspaces
	 * parameter lists every keyspace, a browse of another parameter none.
	 */
	@Test
	void theKeyspacesImported() throws Exception {
		MIRStoreModel model = importModel(Integer.toString(server.getPort()), "");
		assertEquals(1, model.getDataPackages().size());
		assertNotNull(model.getDataPackage("shop"));

		MIRException error = assertThrows(MIRException.class, () -> importModel(Integer.toString(server.getPort()), "shop;stock"));
		assertEquals(MBI_APCHCASS.WRN_WRONG_KEYSPACE_NAME.getMessage(), error.getMessage());

		MIRDirectoryStructureModel keyspaces = browse(MBI_APCHCASS.BP_KEYSPACES.getParameterId());
		assertEquals("Schema", keyspaces.getFolderContent("shop").getNativeType());
		assertEquals("System schema", keyspaces.getFolderContent("system_schema").getNativeType());
		assertEquals(0, browse(MBI_APCHCASS.BP_HOST.getParameterId()).getFolderContentCount());
	}

	private static MIRDirectoryStructureModel browse(String parameter) throws Exception {
		File output = Files.createTempFile(work, "browse", ".xml").toFile();
		launcher.browse("ApacheCassandra", output, parameter, options(Integer.toString(server.getPort()), ""), environment(), new BufferedLogger());
		return new MIRMixManager(output).loadDirectoryStructure();
	}

	/**
	 * The import ends in the bridge's message; the connection test, which passes on the node, fails.
	 */
	@Test
	void aWrongPortEndsInTheBridgeMessage() throws Exception {
		MIRException error = assertThrows(MIRException.class, () -> importModel("1", "shop"));
		assertTrue(error.getMessage().startsWith(MBI_APCHCASS.MSG_TRANSPORT_INIT_TE.getMessage("")), error.getMessage());

		assertTrue(launcher.test("ApacheCassandra", options(Integer.toString(server.getPort()), ""), environment(), new BufferedLogger()));
		BufferedLogger logger = new BufferedLogger();
		assertThrows(MIRException.class, () -> launcher.test("ApacheCassandra", options("1", ""), environment(), logger));
		assertTrue(logger.getEvents().toString().contains(MBI_APCHCASS.MSG_CONNECTION_TEST_FAILED.getMessage()), logger.getEvents().toString());
	}
}
