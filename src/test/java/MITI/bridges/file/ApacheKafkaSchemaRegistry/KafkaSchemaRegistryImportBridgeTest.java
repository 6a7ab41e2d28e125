package MITI.bridges.file.ApacheKafkaSchemaRegistry;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.file.ApacheKafka.SchemaRegistryRestClient;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRApacheKafkaSchemaRegistry.MBI_KAFKA;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.standin.schemaregistry.SchemaRegistryServer;
import MITI.util.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Schema Registry import against the stand-in of the registry
 * (MITI.standin.schemaregistry.SchemaRegistryServer) serving two subjects made here: an Avro
 * schema and a JSON Schema. The bridge class runs in this process: its launcher adds the Hadoop
 * libraries of the file-system bridges as Maven artifacts, which it would download.
 */
class KafkaSchemaRegistryImportBridgeTest {

	@TempDir
	static Path work;
	static SchemaRegistryServer server;

	@BeforeAll
	static void startRegistry() throws IOException {
		// Folders are subjects and files are versions; the extension gives the format, .avsc for
		// Avro and .json for JSON Schema.
		Path registry = work.resolve("registry");
		Files.createDirectories(registry.resolve("orders-value"));
		Files.writeString(registry.resolve("orders-value/1.avsc"),
				"{\"type\":\"record\",\"name\":\"Order\",\"fields\":[{\"name\":\"id\",\"type\":\"long\"},{\"name\":\"item\",\"type\":\"string\"}]}");
		Files.createDirectories(registry.resolve("customers-value"));
		Files.writeString(registry.resolve("customers-value/1.json"),
				"{\"type\":\"object\",\"properties\":{\"name\":{\"type\":\"string\"}}}");
		server = (SchemaRegistryServer) new SchemaRegistryServer(registry.toFile()).start(0);
	}

	@AfterAll
	static void stopRegistry() {
		server.stop();
		// Deletes the bridge's cache folder, so no cached answer outlives the class.
		FileUtil.delete(new File(MIRSetup.getDefault().getCacheDirectory(), "KafkaSchemaRegistryImportBridge"));
	}

	private static BridgeOptions options(String url) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_KAFKA.PRM_SCHEMA_REGISTRY_URL, url);
		options.addOption(MBI_KAFKA.PRM_TOPICS_PATTERN, "*");
		// -cache.clear makes each run ask the registry rather than reuse answers cached earlier.
		options.addOption(MBI_KAFKA.PRM_MISCELLANEOUS, "-cache.clear");
		return options;
	}

	/**
	 * The fields of the imported model: "subject folder/version file.field" -> MIR data type.
	 */
	private static Map<String, String> fields(File output) throws Exception {
		MIRMixManager reader = new MIRMixManager(output);
		ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { MIRElementType.STORE_CONTENT });
		contents.process(reader.loadDirectoryStructure());
		Map<String, String> fields = new TreeMap<String, String>();
		for (MIRContent content : contents.getObjects()) {
			for (MIRDataPackage directory : ((MIRStoreModel) reader.loadModel(content)).getDataPackages()) {
				for (MIRNamespaceElement element : directory.getNamespaceElements()) {
					for (MIRFeature feature : ((MIRClassifier) element).getFeatures()) {
						// Only the last segment after '/' of the package name is kept, so a key
						// reads like "orders/1.avro.id".
						fields.put(directory.getName().substring(directory.getName().lastIndexOf('/') + 1) + "/" + element.getName() + "." + feature.getName(), feature.getType().getDataType());
					}
				}
			}
		}
		return fields;
	}

	@Test
	void importsTheAvroSchemasOfTheSubjects() throws Exception {
		File output = Files.createDirectories(work.resolve("out")).toFile();
		new KafkaSchemaRegistryImportBridge().run(options(server.getUrl()), new MIRMixManager(output));

		// each Avro version becomes a file of its subject's folder; the JSON Schema, which the bridge
		// parses as Avro, is skipped
		assertEquals(Map.of("orders/1.avro.id", "SQL_BIGINT", "orders/1.avro.item", "SQL_VARCHAR"), fields(output));
	}

	@Test
	void eachAvroSubjectKeepsItsContent(@TempDir Path temp) throws Exception {
		// the subjects' version files all lie at one depth under the bridge's root folder, which the
		// file system walk takes for a partitioned folder
		Path registry = Files.createDirectories(temp.resolve("registry/orders-value"));
		// Both orders versions reuse the Order schema, so they must yield the same two fields.
		String order = Files.readString(work.resolve("registry/orders-value/1.avsc"));
		Files.writeString(registry.resolve("1.avsc"), order);
		Files.writeString(registry.resolve("2.avsc"), order);
		Files.writeString(Files.createDirectories(temp.resolve("registry/customers-value")).resolve("1.avsc"),
				"{\"type\":\"record\",\"name\":\"Customer\",\"fields\":[{\"name\":\"name\",\"type\":\"string\"}]}");
		// A second registry with its own folder; port 0 lets it pick a free port.
		SchemaRegistryServer two = (SchemaRegistryServer) new SchemaRegistryServer(temp.resolve("registry").toFile()).start(0);
		File output = Files.createDirectories(temp.resolve("out")).toFile();
		// The try/finally stops the second registry before the assertions run, even if the import
		// fails.
		try {
			new KafkaSchemaRegistryImportBridge().run(options(two.getUrl()), new MIRMixManager(output));
		} finally {
			two.stop();
		}
		assertEquals(Map.of("customers/1.avro.name", "SQL_VARCHAR", "orders/1.avro.id", "SQL_BIGINT", "orders/1.avro.item", "SQL_VARCHAR",
				"orders/2.avro.id", "SQL_BIGINT", "orders/2.avro.item", "SQL_VARCHAR"), fields(output));
	}

	@Test
	void aWrongPortEndsInTheClientsMessage() {
		// test() reports the refused connection by throwing MIRException rather than by returning
		// false.
		MIRException error = assertThrows(MIRException.class, () -> new KafkaSchemaRegistryImportBridge().test(options("http://127.0.0.1:1")));
		assertTrue(error.getMessage().contains("Connection refused"), error.getMessage());
	}

	@Test
	void savedAnswersStandInForTheRegistry(@TempDir Path temp) throws Exception {
		// The online client gets temp as its second argument, and the offline client below gets it
		// as its third.
		SchemaRegistryRestClient online = new SchemaRegistryRestClient(server.getUrl() + "/", temp, null);
		assertArrayEquals(new String[] { "customers-value", "orders-value" }, online.getSubjects());
		assertArrayEquals(new String[] { "1" }, online.getVersions("orders-value"));
		// an answer other than 200 fails
		IOException error = assertThrows(IOException.class, () -> online.getVersions("logs-value"));
		assertTrue(error.getMessage().contains("40401"), error.getMessage());

		// Port 1 does not answer, yet the same subjects and versions come back, so they are read
		// from what the online client left in temp.
		SchemaRegistryRestClient offline = new SchemaRegistryRestClient("http://127.0.0.1:1", null, temp);
		assertArrayEquals(new String[] { "customers-value", "orders-value" }, offline.getSubjects());
		assertArrayEquals(new String[] { "1" }, offline.getVersions("orders-value"));
		assertEquals("http___127.0.0.1_8081", SchemaRegistryRestClient.cleanWinPath("http://127.0.0.1:8081"));
	}
}
