/*
 * Exercises the Hive WebHCat import against a local HTTP server that WebHCatServer serves from a
 * metastore folder, in which each subfolder is a database and each JSON file the description of a
 * table. The shared server starts once with two tables in sales and one empty database. The first
 * test runs the bridge through the registry's launcher and reads back the single model file. The
 * second calls WebHCatImportBridge directly in process to check what run and test do on an
 * unreachable host and on a missing database.
 */
package MITI.bridges.apache.hive.metastore.webhcat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRApacheWebHCat.MBI_HIVEMETA;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import nosql.server.WebHCatServer;

/**
 * The Hive WebHCat import run as the executable runs it (the registry's launcher, the bridge in a
 * child process) against the stand-in of the WebHCat API (nosql.server.WebHCatServer).
 */
class WebHCatImportBridgeTest {

	/**
	 * The identifier checked in the registry and used to load and run the launcher.
	 */
	private static final String ID = "ApacheWebHCat";

	@TempDir
	static Path work;
	static HttpServer server;
	static String url;

	@BeforeAll
	static void startServer() throws Exception {
		Path data = work.resolve("metastore");
		// orders has three columns (one with a comment, one decimal with precision and scale, one
		// array), one partition column and a table type; customers has a single varchar column.
		write(data.resolve("sales/orders.json"), "{\"columns\":[{\"name\":\"id\",\"type\":\"bigint\",\"comment\":\"key\"},"
				+ "{\"name\":\"amount\",\"type\":\"decimal(10,2)\"},{\"name\":\"tags\",\"type\":\"array<string>\"}],"
				+ "\"partitionColumns\":[{\"name\":\"day\",\"type\":\"date\"}],\"tableType\":\"MANAGED_TABLE\"}");
		write(data.resolve("sales/customers.json"), "{\"columns\":[{\"name\":\"name\",\"type\":\"varchar(40)\"}]}");
		Files.createDirectories(data.resolve("empty"));
		server = WebHCatServer.start(0, data.toFile());
		// The URL carries the /templeton/v1 base path, which the bridge is given as is.
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/templeton/v1";
	}

	@AfterAll
	static void stopServer() {
		server.stop(0);
	}

	private static void write(Path file, String text) throws Exception {
		Files.createDirectories(file.getParent());
		Files.write(file, text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void importsTheTablesOfTheDatabasesWithTheirColumns() throws Exception {
		Path registry = work.resolve("home").resolve("java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home", "java", BridgeLoader.REGISTRY), registry);
		MIRSetup setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		assertNotNull(MIRModelBridges.load(setup.getHomeDirectory()).loadBridgeLibrary(ID, false), "listed by the registry");
		BridgeInterface launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge(ID, false);
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_HIVEMETA.BP_URL.getParameterId(), url, "");
		// An empty database value imports every database, so the empty one is reached, left out of
		// the model and reported with warning MBI_HIVEMETA_W0003.
		options.addOption(MBI_HIVEMETA.BP_HIVE_DATABASE.getParameterId(), "", "");
		options.addOption(MBI_HIVEMETA.BP_USER.getParameterId(), "hive", "");
		File output = Files.createDirectories(work.resolve("out")).toFile();
		BufferedLogger logger = new BufferedLogger();

		launcher.run(ID, output, options, new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC), logger);
		// This import writes a single model file, read directly with readFile rather than through
		// a directory structure.
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(output));
		assertNull(model.getDataPackage("empty"), "an empty database is left out");
		assertTrue(logger.getEvents().toString().contains("MBI_HIVEMETA_W0003"), logger.getEvents().toString());
		MIRDataPackage sales = model.getDataPackage("sales");
		MIRClass orders = (MIRClass) sales.getNamespaceElement("orders");
		assertEquals("MANAGED_TABLE", orders.getNativeType());
		// Four features are the three columns plus the one partition column, which is told apart
		// by its native type below.
		assertEquals(4, orders.getFeatureCount());
		MIRAttribute amount = (MIRAttribute) orders.getFeature("amount");
		assertEquals("SQL_DECIMAL", amount.getType().getDataType());
		// decimal(10,2) is split into a length of 10 and a scale of 2.
		assertEquals(10, amount.getType().getLength());
		assertEquals(2, amount.getType().getScale());
		assertEquals("SQL_BIGINT", orders.getFeature("id").getType().getDataType());
		assertEquals("key", orders.getFeature("id").getComment());
		assertEquals("Partition Column", orders.getFeature("day").getNativeType());
		assertEquals("SQL_VARCHAR", ((MIRClass) sales.getNamespaceElement("customers")).getFeature("name").getType().getDataType());
	}

	@Test
	void aWrongHostOrDatabaseEndsInTheBridgeMessage() throws Exception {
		// The bridge is run in this process here, so plain BridgeOptions keyed by the message
		// constants are used instead of MimbOptions.
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_HIVEMETA.BP_URL, "http://127.0.0.1:1/templeton/v1/");
		options.addOption(MBI_HIVEMETA.BP_HIVE_DATABASE, "sales");
		MIRException error = assertThrows(MIRException.class, () -> new WebHCatImportBridge().run(options));
		// Failures of run are wrapped in a message starting with Import failed: followed by the
		// cause.
		assertTrue(error.getMessage().startsWith("Import failed: "), error.getMessage());
		// test returns false when the server cannot be reached.
		assertFalse(new WebHCatImportBridge().test(options));

		BridgeOptions missing = new BridgeOptions();
		missing.addOption(MBI_HIVEMETA.BP_URL, url);
		missing.addOption(MBI_HIVEMETA.BP_HIVE_DATABASE, "nowhere");
		error = assertThrows(MIRException.class, () -> new WebHCatImportBridge().run(missing));
		assertTrue(error.getMessage().contains("Database nowhere does not exist"), error.getMessage());
		// On a reachable server a missing database makes run throw while test still returns true,
		// so test checks the connection and not the database.
		assertTrue(new WebHCatImportBridge().test(missing));
	}
}
