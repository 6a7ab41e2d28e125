/*
 * Tests the file-system import bridge on a temporary folder holding a CSV, a JSON, a Parquet and
 * an XML file. The bridge's file-system walk sends each file to the bridge of its format, and the
 * directory structure is saved to an output folder. The test reads every store content back into a
 * map from class name to field -> MIR data type. It then checks the types inferred for each
 * format, including the classes made for nested JSON objects and repeated XML elements. After all
 * tests the bridge's cache folder is deleted.
 */
package MITI.bridges.filesystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRFileSystem.MBI_FILESYSM;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.apache.hadoop.conf.Configuration;
import org.apache.parquet.example.data.Group;
import org.apache.parquet.example.data.simple.SimpleGroupFactory;
import org.apache.parquet.hadoop.ParquetWriter;
import org.apache.parquet.hadoop.example.ExampleParquetWriter;
import org.apache.parquet.schema.MessageType;
import org.apache.parquet.schema.MessageTypeParser;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The import of a local folder holding a CSV, a JSON, a Parquet and an XML file: each file is read
 * by the bridge of its format, found by the file system walk.
 */
class FileFormatsImportTest {

	@AfterAll
	static void dropCache() {
		FileUtil.delete(new File(MIRSetup.getDefault().getCacheDirectory(), "FileSystemBridge"));
	}

	/**
	 * -cache.clear keeps the run from reusing answers cached earlier.
	 */
	private static BridgeOptions options(File root) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_FILESYSM.BP_ROOT_DIR, root.getPath());
		options.addOption(MBI_FILEMCOM.BP_MISCELLANEOUS, "-cache.clear");
		return options;
	}

	private static void writeParquet(File file) throws Exception {
		// The schema covers an int64, a string annotation on binary, a DATE on int32 and a
		// DECIMAL(12,2) held in 8 fixed bytes.
		MessageType schema = MessageTypeParser.parseMessageType(
				"message order { required int64 id; optional binary customer (STRING); optional int32 day (DATE);"
						+ " optional fixed_len_byte_array(8) total (DECIMAL(12,2)); }");
		try (ParquetWriter<Group> writer = ExampleParquetWriter.builder(new org.apache.hadoop.fs.Path(file.toURI()))
				.withType(schema).withConf(new Configuration()).build()) {
			// total is optional and left unset, so its SQL_DECIMAL type can come only from the
			// schema, not from a value.
			writer.write(new SimpleGroupFactory(schema).newGroup().append("id", 1L).append("customer", "Ann").append("day", 19000));
		}
	}

	@Test
	void importsTheFieldsOfCsvJsonParquetAndXmlFiles(@TempDir Path temp) throws Exception {
		File root = Files.createDirectories(temp.resolve("data")).toFile();
		Files.write(new File(root, "people.csv").toPath(), "id,name\n1,Ann\n2,Bob\n".getBytes(StandardCharsets.UTF_8));
		// The two objects carry different keys, such as paid and tags only in the first and total
		// only in the second, and all of them are expected among the fields.
		Files.write(new File(root, "orders.json").toPath(),
				("[{\"id\": 1, \"paid\": true, \"customer\": {\"name\": \"Ann\", \"since\": \"12/01/1990\"},"
						+ " \"lines\": [{\"sku\": \"A1\", \"qty\": 2}], \"tags\": [\"new\"]},"
						+ " {\"id\": 2, \"total\": 9.5, \"lines\": [{\"sku\": \"B2\", \"qty\": 1, \"price\": 3.25}]}]")
						.getBytes(StandardCharsets.UTF_8));
		writeParquet(new File(root, "orders.parquet"));
		// The attribute city and the repeated book element belong to library, and the book class
		// gets the attributes id and lang besides its child elements.
		Files.write(new File(root, "books.xml").toPath(),
				("<?xml version=\"1.0\"?><library city=\"Paris\"><book id=\"1\"><title>Emma</title><year>1815</year></book>"
						+ "<book id=\"2\" lang=\"fr\"><title>Candide</title><year>1759</year></book></library>")
						.getBytes(StandardCharsets.UTF_8));
		File output = Files.createDirectories(temp.resolve("out")).toFile();

		MIRMixManager mix = new MIRMixManager(output);
		ImportBridge bridge = new ImportBridge();
		mix.saveDirectoryStructure(bridge.run(options(root), mix));

		MIRMixManager reader = new MIRMixManager(output);
		ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { MIRElementType.STORE_CONTENT });
		contents.process(reader.loadDirectoryStructure());
		Map<String, Map<String, String>> files = new TreeMap<String, Map<String, String>>();
		for (MIRContent content : contents.getObjects()) {
			MIRStoreModel model = (MIRStoreModel) reader.loadModel(content);
			for (MIRDataPackage directory : model.getDataPackages()) {
				for (MIRNamespaceElement element : directory.getNamespaceElements()) {
					Map<String, String> fields = new TreeMap<String, String>();
					for (MIRFeature feature : ((MIRClassifier) element).getFeatures()) {
						fields.put(feature.getName(), feature.getType().getDataType());
					}
					// Classes are keyed by name, so a nested class comes under a dotted path such
					// as "orders.json.customer".
					files.put(element.getName(), fields);
				}
			}
		}
		assertEquals(Map.of("id", "SQL_INTEGER", "name", "SQL_VARCHAR"), files.get("people.csv"));
		// id holds 1 and 2, so it is an integer; total holds 9.5, so it is a double; customer is
		// an object, so it is undefined; lines and tags are arrays.
		assertEquals(Map.of("id", "SQL_INTEGER", "paid", "SQL_BOOLEAN", "total", "SQL_DOUBLE", "customer", "undefined",
				"lines", "SQL_ARRAY", "tags", "SQL_ARRAY"), files.get("orders.json"));
		// The value "12/01/1990" is enough to type since as SQL_DATE.
		assertEquals(Map.of("name", "SQL_VARCHAR", "since", "SQL_DATE"), files.get("orders.json.customer"));
		assertEquals(Map.of("sku", "SQL_VARCHAR", "qty", "SQL_INTEGER", "price", "SQL_DOUBLE"), files.get("orders.json.lines"));
		assertEquals("SQL_BIGINT", files.get("orders.parquet").get("id"));
		assertEquals("SQL_VARCHAR", files.get("orders.parquet").get("customer"));
		assertEquals("SQL_DATE", files.get("orders.parquet").get("day"));
		assertEquals("SQL_DECIMAL", files.get("orders.parquet").get("total"));
		assertEquals(Map.of("city", "SQL_VARCHAR", "book", "SQL_ARRAY"), files.get("books.xml"));
		assertEquals(Map.of("id", "SQL_INTEGER", "lang", "SQL_VARCHAR", "title", "SQL_VARCHAR", "year", "SQL_INTEGER"),
				files.get("books.xml.book"));
		// Checks that each of the four files produced a class of its own.
		assertTrue(files.keySet().containsAll(java.util.List.of("people.csv", "orders.json", "orders.parquet", "books.xml")));
	}
}
