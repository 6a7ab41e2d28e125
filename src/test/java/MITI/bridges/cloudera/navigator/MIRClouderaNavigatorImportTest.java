package MITI.bridges.cloudera.navigator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRApacheAtlas.MBI_ATLAS;
import MITI.messages.MIRClouderaNavigator.CLDR_NR;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Navigator import of a table with two columns, served by a stand-in of the server's REST API
 * on 127.0.0.1.
 */
class MIRClouderaNavigatorImportTest {

	private static final String TABLE = "{\"identity\": \"t1\", \"type\": \"TABLE\", \"originalName\": \"customers\", \"sourceType\": \"HIVE\","
			+ " \"parentPath\": \"/default\", \"fileSystemPath\": \"/data/customers\"}";

	private static final String LINEAGE = "{\"nodes\": ["
			+ "{\"id\": \"t1\", \"entity\": " + TABLE + ", \"children\": {\"PARENT_CHILD\": [{\"id\": \"c1\"}, {\"id\": \"c2\"}]}},"
			+ field("c1", "id") + "," + field("c2", "name") + "]}";

	private static String field(String id, String name) {
		return "{\"id\": \"" + id + "\", \"entity\": {\"identity\": \"" + id + "\", \"type\": \"FIELD\", \"originalName\": \"" + name
				+ "\", \"sourceType\": \"HIVE\"}}";
	}

	private HttpServer server;

	@BeforeEach
	void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			String uri = exchange.getRequestURI().toString();
			String answer = "[]";
			if (exchange.getRequestHeaders().getFirst("Authorization") != null) {
				// a login the stand-in does not know
				exchange.sendResponseHeaders(401, -1);
				exchange.close();
				return;
			} else if (uri.startsWith("/api/v3/audits/fields")) {
				answer = "[\"username\"]";
			} else if (uri.startsWith("/api/version")) {
				answer = "v9";
			} else if (uri.startsWith("/api/v9/entities?") && uri.endsWith("&offset=0")) {
				answer = "[" + TABLE + "]";
			} else if (uri.startsWith("/api/v9/lineage3/") && uri.contains("entityIds=t1")) {
				answer = LINEAGE;
			}
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
	}

	@AfterEach
	void stopServer() {
		server.stop(0);
	}

	@Test
	void importsATableWithItsColumns(@TempDir Path temp) throws Exception {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_ATLAS.BP_URL, "http://127.0.0.1:" + server.getAddress().getPort());
		options.addOption(CLDR_NR.BP_ENTITIES_QUERY, "type:TABLE");
		options.addOption(CLDR_NR.BP_MISCELLANEOUS, "-load.physicals -threads.count 2");
		File output = temp.toFile();
		MIRMixManager mix = new MIRMixManager(output);

		MIRClouderaNavigatorImport bridge = new MIRClouderaNavigatorImport();
		assertTrue(bridge.test(options));
		MIRDirectoryStructureModel structure = bridge.run(options, mix);
		mix.saveDirectoryStructure(structure);

		// the table's model, read back, holds the table with the columns of its PARENT_CHILD fields
		MIRMixManager reader = new MIRMixManager(output);
		ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { new MIRDiDesignContent().getElementType() });
		contents.process(reader.loadDirectoryStructure());
		assertEquals(1, contents.getObjects().size());
		MIRDiModel model = (MIRDiModel) reader.loadModel(contents.getObjects().iterator().next());
		ObjectCollector<MIRQueryTable> tables = new ObjectCollector<MIRQueryTable>(new short[] { new MIRQueryTable().getElementType() });
		tables.process(model);
		// the table (t1) is the output, its HDFS directory (ft1, named after the path) the input
		MIRClassifier customers = tables.getObjects().stream().filter(t -> "t1".equals(t.getNativeId())).findFirst().orElse(null);
		assertNotNull(customers);
		assertEquals("customers", customers.getName());
		assertEquals(Set.of("customers"), names(tables.getObjects().stream().filter(t -> "ft1".equals(t.getNativeId()))));
		Set<String> columns = new TreeSet<String>();
		for (MIRFeature feature : customers.getFeatures()) {
			columns.add(feature.getName());
		}
		assertEquals(Set.of("id", "name"), columns);
	}

	@Test
	void aRefusedRequestFailsWithItsUrl() {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_ATLAS.BP_URL, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		options.addOption(MBI_ATLAS.BP_LOGIN, "admin");
		options.addOption(MBI_ATLAS.BP_PASSWORD, "wrong");
		MIRException error = assertThrows(MIRException.class, () -> new MIRClouderaNavigatorImport().test(options));
		assertTrue(error.getMessage().contains("/api/v3/audits/fields"));
		assertTrue(error.getMessage().contains("401"));
	}

	private static Set<String> names(Stream<MIRQueryTable> tables) {
		return tables.map(MIRQueryTable::getName).collect(Collectors.toSet());
	}
}
