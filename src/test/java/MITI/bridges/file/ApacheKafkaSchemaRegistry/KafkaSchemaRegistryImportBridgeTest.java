package MITI.bridges.file.ApacheKafkaSchemaRegistry;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import MITI.bridges.file.ApacheKafka.SchemaRegistryRestClient;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRApacheKafkaSchemaRegistry.MBI_KAFKA;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

/**
 * The Schema Registry import against a small registry served on localhost.
 */
class KafkaSchemaRegistryImportBridgeTest {

	private static final Map<String, String> ANSWERS = Map.of(
			"/subjects", "[\"orders-value\",\"logs-value\"]",
			"/subjects/orders-value/versions", "[1]",
			"/subjects/orders-value/versions/1/schema",
			"{\"type\":\"record\",\"name\":\"Order\",\"fields\":[{\"name\":\"id\",\"type\":\"long\"},{\"name\":\"item\",\"type\":\"string\"}]}");

	private HttpServer server;
	private String url;

	@BeforeEach
	void startRegistry() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String answer = ANSWERS.get(exchange.getRequestURI().getPath());
			byte[] body = (answer == null ? "{\"error_code\":40401}" : answer).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterEach
	void stopRegistry() {
		server.stop(0);
	}

	@AfterAll
	static void dropCache() {
		FileUtil.delete(new File(MIRSetup.getDefault().getCacheDirectory(), "KafkaSchemaRegistryImportBridge"));
	}

	@Test
	void importsTheSchemasOfTheSubjectsMatched(@TempDir Path temp) throws Exception {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_KAFKA.PRM_SCHEMA_REGISTRY_URL, url);
		options.addOption(MBI_KAFKA.PRM_TOPICS_PATTERN, "orders*");
		options.addOption(MBI_KAFKA.PRM_MISCELLANEOUS, "-cache.clear");
		File output = Files.createDirectories(temp.resolve("out")).toFile();
		new KafkaSchemaRegistryImportBridge().run(options, new MIRMixManager(output));

		MIRMixManager reader = new MIRMixManager(output);
		ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { 295 });
		contents.process(reader.loadDirectoryStructure());
		assertEquals(1, contents.getObjects().size());
		Map<String, String> fields = new TreeMap<String, String>();
		for (MIRContent content : contents.getObjects()) {
			for (MIRDataPackage directory : ((MIRStoreModel) reader.loadModel(content)).getDataPackages()) {
				for (MIRNamespaceElement element : directory.getNamespaceElements()) {
					for (MIRFeature feature : ((MIRClassifier) element).getFeatures()) {
						fields.put(feature.getName(), feature.getType().getDataType());
					}
				}
			}
		}
		assertEquals(Map.of("id", "SQL_BIGINT", "item", "SQL_VARCHAR"), fields);
	}

	@Test
	void savedAnswersStandInForTheRegistry(@TempDir Path temp) throws Exception {
		SchemaRegistryRestClient online = new SchemaRegistryRestClient(url + "/", temp, null);
		assertArrayEquals(new String[] { "orders-value", "logs-value" }, online.getSubjects());
		assertArrayEquals(new String[] { "1" }, online.getVersions("orders-value"));
		// an answer other than 200 fails
		assertThrows(IOException.class, () -> online.getVersions("logs-value"));
		server.stop(0);

		SchemaRegistryRestClient offline = new SchemaRegistryRestClient(url, null, temp);
		assertArrayEquals(new String[] { "orders-value", "logs-value" }, offline.getSubjects());
		assertArrayEquals(new String[] { "1" }, offline.getVersions("orders-value"));
		assertEquals("http___127.0.0.1_8081", SchemaRegistryRestClient.cleanWinPath("http://127.0.0.1:8081"));
	}
}
