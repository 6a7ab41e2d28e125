/*
 * Starts one local HBase server for the whole class and fills it through the HBase client with a
 * "customers" table in the "shop" namespace and an "orders" table in the default namespace. Each
 * test then copies the bridge registry into its own home under the shared temporary folder, loads
 * the HBase bridge, and writes an hbase-site.xml that points at a host and the server's port. It
 * runs the bridge and reads the written model back from its output folder. The static folder and
 * server are shared by both tests, so each test uses its own home, configuration and output folder
 * names.
 */
package MITI.bridges.hbase.imp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRHBase.MBI_HBASE;
import MITI.messages.MIRHBase.MBI_HBASECOM;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.standin.hbase.HBaseServer;
import MITI.util.log.BufferedLogger;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.TreeSet;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hbase.HBaseConfiguration;
import org.apache.hadoop.hbase.NamespaceDescriptor;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Admin;
import org.apache.hadoop.hbase.client.ColumnFamilyDescriptorBuilder;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.ConnectionFactory;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.client.TableDescriptorBuilder;
import org.apache.hadoop.hbase.util.Bytes;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The HBase Java API import run through its launcher against an HBase server started here
 * (MITI.standin.hbase.HBaseServer): two tables with column families and qualified columns in
 * their rows, made through the build's HBase client.
 */
class HBaseJavaApiImportTest {

	/**
	 * Static, so one folder serves the whole class; the server, every home and every output folder
	 * sit side by side in it.
	 */
	@TempDir
	static Path work;
	/**
	 * Left null when the server cannot start, which is why stopHBase checks it.
	 */
	static HBaseServer server;

	@BeforeAll
	static void startHBase() throws Exception {
		try {
			// No fixed port is used: the port the server ends up on is always read back with
			// getPort.
			server = new HBaseServer(work.resolve("server").toFile()).start(0);
		} catch (IOException e) {
			// Aborting in @BeforeAll reports every test of the class as aborted rather than
			// failed; @AfterAll still runs.
			Assumptions.abort("no HBase server here: " + e.getMessage());
		}
		// The client reaches the server through its ZooKeeper quorum on the loopback address and
		// the server's port.
		Configuration config = HBaseConfiguration.create();
		config.set("hbase.zookeeper.quorum", "127.0.0.1");
		config.setInt("hbase.zookeeper.property.clientPort", server.getPort());
		// Try-with-resources closes the admin and then the connection once both tables are
		// written.
		try (Connection connection = ConnectionFactory.createConnection(config); Admin admin = connection.getAdmin()) {
			// The namespace must exist before "shop:customers" can be created in it.
			admin.createNamespace(NamespaceDescriptor.create("shop").build());
			// Row r1 writes name:first, name:last and address:city, and row r2 writes name:first
			// and address:zip, so the table holds four distinct qualified columns only if both
			// rows are read.
			create(connection, admin, "shop:customers", new String[] { "name", "address" },
					new String[][] { { "r1", "name:first", "name:last", "address:city" }, { "r2", "name:first", "address:zip" } });
			// With no namespace prefix, "orders" lands in the default namespace, which the import
			// reports as the schema "default".
			create(connection, admin, "orders", new String[] { "o" }, new String[][] { { "1", "o:total" }, { "2", "o:placed" } });
		}
	}

	/** A table of the given families, with a row of the given family:qualifier columns for each row given (its key first). */
	private static void create(Connection connection, Admin admin, String name, String[] families, String[][] rows) throws IOException {
		// TableName.valueOf takes either "namespace:table" or a bare table name.
		TableDescriptorBuilder table = TableDescriptorBuilder.newBuilder(TableName.valueOf(name));
		for (String family : families)
			table.setColumnFamily(ColumnFamilyDescriptorBuilder.of(family));
		admin.createTable(table.build());
		try (Table rowsTable = connection.getTable(TableName.valueOf(name))) {
			for (String[] row : rows) {
				// The first entry of a row is its key; the rest are family:qualifier pairs.
				Put put = new Put(Bytes.toBytes(row[0]));
				for (int i = 1; i < row.length; i++) {
					// Each column entry must hold a colon; "name:first" gives family "name" and
					// qualifier "first".
					String[] column = row[i].split(":");
					// Every cell holds the same value "v"; only the column names matter to the
					// test.
					put.addColumn(Bytes.toBytes(column[0]), Bytes.toBytes(column[1]), Bytes.toBytes("v"));
				}
				rowsTable.put(put);
			}
		}
	}

	@AfterAll
	static void stopHBase() {
		// Guards the aborted start, where no server was made.
		if (server != null)
			server.stop();
	}

	/** The launcher of the HBase import in a home of the registry, with a client configuration folder of the given host and port. */
	private static MimbOptions options(BridgeInterface launcher, String name, String host, int port) throws Exception {
		// The folder is named by the caller, so each test needs its own name inside the shared
		// folder.
		Path conf = Files.createDirectories(work.resolve(name));
		// Two client retries and no ZooKeeper recovery retry keep a connection to an unreachable
		// host to few attempts.
		Files.writeString(conf.resolve("hbase-site.xml"), "<configuration>"
				+ "<property><name>hbase.zookeeper.quorum</name><value>" + host + "</value></property>"
				+ "<property><name>hbase.zookeeper.property.clientPort</name><value>" + port + "</value></property>"
				+ "<property><name>hbase.client.retries.number</name><value>2</value></property>"
				+ "<property><name>zookeeper.recovery.retry</name><value>0</value></property>"
				+ "</configuration>");
		// The options start from the launcher's own parameter list, and the folder is then given
		// both as the driver folder and as the client configuration folder.
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_HBASE.BP_HADOOP_DRIVER_DIR.getParameterId(), conf.toString(), "");
		options.addOption(MBI_HBASE.BP_HBASE_CLIENT_CONFIG_DIR.getParameterId(), conf.toString(), "");
		return options;
	}

	/**
	 * Copies the registry from the relative path home/java, so the tests must run from the project
	 * folder. Files.copy fails if the target already exists, so each name can be set up only once
	 * per class run.
	 */
	private static MIRSetup setup(String name) throws Exception {
		Path registry = work.resolve(name).resolve("java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home", "java", BridgeLoader.REGISTRY), registry);
		return MIRSetup.loadSetup(work.resolve(name).toFile());
	}

	@Test
	void importsTheTablesWithTheirQualifiedColumns() throws Exception {
		MIRSetup setup = setup("home");
		BridgeInterface launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge("HBase", false);
		File output = Files.createDirectories(work.resolve("out")).toFile();
		// The configuration points at the running server's real host and port.
		MimbOptions options = options(launcher, "conf", "127.0.0.1", server.getPort());
		// every row sampled (one only by default)
		options.addOption(MBI_HBASECOM.BP_MISCELLANEOUS.getParameterId(), "-samples.size 2", "");
		// The bridge writes its model into the output folder; the messages collected by this
		// logger are not checked.
		launcher.run("HBase", output, options, new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC), new BufferedLogger());
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(output));

		// A TreeSet sorts the "schema.table.column type" entries, so the expected string does not
		// depend on the order the model returns them in.
		TreeSet<String> columns = new TreeSet<String>();
		for (MIRDataPackage schema : model.getDataPackages())
			for (MIRNamespaceElement table : schema.getNamespaceElements())
				for (MIRFeature column : ((MIRClassifier) table).getFeatures())
					columns.add(schema.getName() + "." + table.getName() + "." + column.getName() + " " + column.getType().getName());
		// name:first appears in both customer rows but is listed once. Sampling two rows is what
		// brings in address:zip and name:last, which each appear in only one row.
		assertEquals("[default.orders.o:placed string, default.orders.o:total string, shop.customers.address:city string, "
				+ "shop.customers.address:zip string, shop.customers.name:first string, shop.customers.name:last string]", columns.toString());
	}

	/**
	 * The bridge logs the failure of its scan at debug level only ("IO Exception" with its cause)
	 * and gives a model without tables.
	 */
	@Test
	void aWrongHostEndsInTheBridgesMessageAndNoTable() throws Exception {
		// A second home is needed because the registry copy in setup cannot overwrite the first
		// one.
		MIRSetup setup = setup("home2");
		BridgeInterface launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge("HBase", false);
		BufferedLogger logger = new BufferedLogger();
		// The failure is logged only at debug level, so the local level is lowered to DEBUG for
		// the event to be kept.
		logger.setLocalLevel(MIRLogger.DEBUG);
		File output = Files.createDirectories(work.resolve("out2")).toFile();
		// Names under the reserved .invalid top-level domain never resolve, so the client cannot
		// reach the server whatever the port.
		launcher.run("HBase", output, options(launcher, "wrong", "nohost.invalid", server.getPort()),
				new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC), logger);
		// The match is on the exact text "IO Exception", not on a prefix.
		assertTrue(logger.getEvents().stream().anyMatch(event -> event.getText().equals("IO Exception")));
		assertEquals(0, ((MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(output))).getDataPackages().size());
	}
}
