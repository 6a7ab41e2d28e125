package MITI.bridges.file.ApacheKafka;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRApacheKafka.MBI_KAFKA;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.file.FileUtil;

import io.confluent.kafka.schemaregistry.client.rest.entities.SchemaString;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;


import MITI.standin.schemaregistry.SchemaRegistryServer;

/**
 * The Kafka import of the schemas of the topics, read from the stand-in of a schema registry
 * (MITI.standin.schemaregistry.SchemaRegistryServer): a topic with an Avro schema and one with a Protobuf schema.
 */
class KafkaImportBridgeTest {

	@TempDir
	static Path work;
	static SchemaRegistryServer registry;

	@BeforeAll
	static void startRegistry() throws Exception {
		Path data = work.resolve("registry");
		// The subject orders-value gets version 1 as an Avro record, and events-value gets a
		// Protobuf schema with a nested message type.
		write(data.resolve("orders-value/1.avsc"), "{\"type\":\"record\",\"name\":\"Order\",\"fields\":[{\"name\":\"id\",\"type\":\"long\"},"
				+ "{\"name\":\"item\",\"type\":\"string\"},{\"name\":\"total\",\"type\":\"double\"}]}");
		write(data.resolve("events-value/1.proto"), "syntax = \"proto3\";\nmessage Event {\n  string id = 1;\n  int64 at = 2;\n"
				+ "  message Detail {\n    string note = 1;\n  }\n  Detail detail = 3;\n}\n");
		registry = (SchemaRegistryServer) new SchemaRegistryServer(data.toFile()).start(0);
	}

	@AfterAll
	static void stop() {
		registry.stop();
		// Removes the cache folder the bridge leaves under the setup's cache directory, so runs do
		// not see each other's cached answers.
		FileUtil.delete(new File(MIRSetup.getDefault().getCacheDirectory(), "KafkaImportBridge"));
	}

	private static void write(Path file, String text) throws Exception {
		// Parent folders are made first because the subject folders do not exist yet.
		Files.createDirectories(file.getParent());
		Files.write(file, text.getBytes(StandardCharsets.UTF_8));
	}

	private static BridgeOptions options(String url) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_KAFKA.PRM_SCHEMA_REGISTRY_URL, url);
		// The pattern "*" selects every topic, so both subjects are imported.
		options.addOption(MBI_KAFKA.PRM_TOPICS_PATTERN, "*");
		options.addOption(MBI_KAFKA.PRM_USE_SSL, "False");
		// -cache.clear makes the bridge ignore answers cached by an earlier run.
		options.addOption(MBI_KAFKA.PRM_MISCELLANEOUS, "-cache.clear");
		return options;
	}

	@Test
	void importsTheTopicsWithTheFieldsOfTheirSchemas() throws Exception {
		File output = Files.createDirectories(work.resolve("out")).toFile();
		new KafkaImportBridge().run(options("http://127.0.0.1:" + registry.getPort()), new MIRMixManager(output));

		MIRMixManager reader = new MIRMixManager(output);
		// Only store contents are collected from the directory structure: one per topic.
		ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { MIRElementType.STORE_CONTENT });
		contents.process(reader.loadDirectoryStructure());
		Map<String, String> fields = new TreeMap<String, String>();
		for (MIRContent content : contents.getObjects()) {
			for (MIRDataPackage directory : ((MIRStoreModel) reader.loadModel(content)).getDataPackages()) {
				for (MIRNamespaceElement element : directory.getNamespaceElements()) {
					for (MIRFeature feature : ((MIRClassifier) element).getFeatures()) {
						// The key joins content, class and field, for example "orders-value:1.id"
						// -> "SQL_BIGINT".
						fields.put(content.getName() + ":" + element.getName() + "." + feature.getName(), feature.getType().getDataType());
					}
				}
			}
		}
		// each topic its own content: the Avro schema saved as an Avro file named by its version, the
		// Protobuf schema as the messages and fields that the Wire parser read
		Map<String, String> expected = new TreeMap<String, String>();
		expected.put("orders-value:1.id", "SQL_BIGINT");
		expected.put("orders-value:1.item", "SQL_VARCHAR");
		expected.put("orders-value:1.total", "SQL_DOUBLE");
		expected.put("events-value:Event.id", "SQL_VARCHAR");
		expected.put("events-value:Event.at", "SQL_BIGINT");
		// The message-typed field detail has no data type of its own, and the fields of Detail
		// show up under it as detail.note.
		expected.put("events-value:Event.detail", "undefined");
		expected.put("events-value:Event.detail.note", "SQL_VARCHAR");
		assertEquals(expected, fields);
	}

	/**
	 * The Protobuf schema as the bridge saves and reads it back: a field of a message type holds
	 * the fields of that message (nested in the same message or at the top), a recursive one stops,
	 * and a file that is no such schema (the Avro file of a topic) is left to the other formats.
	 */
	@Test
	void readsTheMessagesOfAProtobufSchema() throws Exception {
		File topic = Files.createDirectories(work.resolve("topic")).toFile();
		KafkaImportBridge bridge = new KafkaImportBridge();
		// The schema is given as text, type, no references and version 1; the version string "1"
		// names the file written into the topic folder, hence 1.proto below.
		bridge.processSchema(new SchemaString("syntax = \"proto3\";\nmessage Node {\n  Node next = 1;\n  Leaf leaf = 2;\n}\n"
				+ "message Leaf {\n  bool on = 1;\n  uint32 count = 2;\n}\n", "PROTOBUF", null, 1), "1", topic);
		bridge.processSchema(new SchemaString("{\"type\":\"record\",\"name\":\"R\",\"fields\":[{\"name\":\"a\",\"type\":\"int\"}]}",
				"AVRO", null, 2), "2", topic);

		// The reader is built with null arguments and reads only the file path set in its options.
		KafkaImportBridge.FileSystemProtobufImportBridge reader = new KafkaImportBridge.FileSystemProtobufImportBridge(null, null);
		reader.getOptions().setFilePath(new File(topic, "1.proto").getPath());
		Map<String, String> fields = new TreeMap<String, String>();
		for (MIRDataPackage directory : reader.run().getDataPackages()) {
			for (MIRNamespaceElement element : directory.getNamespaceElements()) {
				for (MIRFeature feature : ((MIRClassifier) element).getFeatures()) {
					fields.put(element.getName() + "." + feature.getName(), feature.getType().getDataType());
				}
			}
		}
		// TreeMap order gives this string; next refers back to Node and stays undefined with no
		// fields below it, leaf takes Leaf's fields, and uint32 maps to SQL_INTEGER.
		assertEquals("{Leaf.count=SQL_INTEGER, Leaf.on=SQL_BOOLEAN, Node.leaf=undefined, Node.leaf.count=SQL_INTEGER, "
				+ "Node.leaf.on=SQL_BOOLEAN, Node.next=undefined}", fields.toString());

		reader.getOptions().setFilePath(new File(topic, "2").getPath());
		// run() returns null for a file that is not a Protobuf schema instead of throwing.
		assertNull(reader.run());
	}

	@Test
	void aRegistryThatDoesNotAnswerEndsInTheBridgeMessage() throws Exception {
		File output = Files.createDirectories(work.resolve("wrong")).toFile();
		// Nothing listens on port 1, so the underlying "Connection refused" text has to reach the
		// MIRException message.
		MIRException error = assertThrows(MIRException.class, () -> new KafkaImportBridge().run(options("http://127.0.0.1:1"), new MIRMixManager(output)));
		assertTrue(error.getMessage().contains("Connection refused"), error.getMessage());
	}
}
