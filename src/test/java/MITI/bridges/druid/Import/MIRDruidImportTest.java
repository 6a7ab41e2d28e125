package MITI.bridges.druid.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRDruid.MBI_DRUID;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.druid.DruidServer;

/**
 * The Druid import of a data source loaded by an ingestion task (CSV files, a transform, a count
 * and a sum), served by the Druid stand-in from src/test/resources.
 */
class MIRDruidImportTest {

	private DruidServer server;

	@BeforeEach
	void startServer() throws Exception {
		// Port 0 lets the server bind any free port, which getPort() later reports, so tests never
		// clash on a fixed port.
		server = new DruidServer(0, new File("src/test/resources/MITI/bridges/druid/Import/server"));
		server.start();
	}

	@AfterEach
	void stopServer() {
		server.stop();
	}

	/**
	 * Sets both the server URL and the customization option; every test here passes an empty
	 * customization string.
	 */
	private static BridgeOptions options(String url, String misc) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_DRUID.BP_DRUID_SERVER_URL, url);
		options.addOption(MBI_DRUID.BP_CUSTOMIZATION, misc);
		return options;
	}

	/** The source column names of the feature maps, by destination column. */
	private static Map<String, String> sources(MIRDiModel model) {
		// A TreeMap keeps the keys ordered; if two maps share a destination column name, the later
		// one overwrites the earlier.
		Map<String, String> sources = new TreeMap<String, String>();
		// The element type is read from a throwaway MIRFeatureMap, so the collector keeps only
		// feature maps, wherever they lie in the model.
		ObjectCollector<MIRFeatureMap> maps = new ObjectCollector<MIRFeatureMap>(new short[] { new MIRFeatureMap().getElementType() });
		maps.process(model);
		for (MIRFeatureMap map : maps.getObjects()) {
			// Source names are joined with commas; a map with no source features yields "", which
			// is what the count column expects.
			StringBuilder names = new StringBuilder();
			for (MIRFeature feature : map.getSourceFeatures())
				names.append(names.length() == 0 ? "" : ",").append(feature.getName());
			sources.put(map.getDestinationFeature().getName(), names.toString());
		}
		return sources;
	}

	@Test
	void importsTheDatasourceAndTheLineageOfItsIngestion(@TempDir Path temp) throws Exception {
		File output = temp.resolve("out").toFile();
		output.mkdirs();
		MIRMixManager mix = new MIRMixManager(output);
		String url = "http://127.0.0.1:" + server.getPort();
		MIRDruidImport bridge = new MIRDruidImport();
		// test() must succeed before run() is worth calling, so the connection check is covered
		// here too.
		assertTrue(bridge.test(options(url, "")));
		mix.saveDirectoryStructure(bridge.run(options(url, ""), mix));

		// A fresh manager reads what was written to disk, so the checks do not rest on objects
		// still held in memory.
		MIRMixManager reader = new MIRMixManager(output);
		MIRDirectoryStructureModel directory = reader.loadDirectoryStructure();
		MIRStoreModel store = (MIRStoreModel) reader.loadModel((MIRContent) directory.getFolderContent("Druid"));
		MIRClass wikipedia = (MIRClass) ((MIRDatabaseSchema) store.getDataPackage("druid")).getNamespaceElement("wikipedia");
		// Each name gets a trailing space, which is why the expected string ends in a space; the
		// order is the class's feature order.
		StringBuilder columns = new StringBuilder();
		for (MIRFeature feature : wikipedia.getFeatures())
			columns.append(feature.getName()).append(' ');
		assertEquals("__time added count language page sum_added ", columns.toString());

		// The ingestion model's content is named after the task type and the data source, giving
		// "index_parallel wikipedia".
		MIRDiModel ingestion = (MIRDiModel) reader.loadModel((MIRContent) directory.getFolderContent("index_parallel wikipedia"));
		Map<String, String> sources = sources(ingestion);
		assertEquals("ts", sources.get("__time"));
		assertEquals("page", sources.get("page"));
		// The source name differs from the column here, so this asserts the renaming from the
		// ingestion spec: language comes from the source column lang.
		assertEquals("lang", sources.get("language"));
		assertEquals("added", sources.get("sum_added"));
		assertEquals("", sources.get("count"));
	}

	@Test
	void readsAnUntypedDimensionObjectAndAFilterWithAnExtractionFunction(@TempDir Path temp) throws Exception {
		// The server root is temp/server, which holds one folder per data source; the server is
		// given data.getParentFile(), that is temp/server.
		File data = temp.resolve("server/edits").toFile();
		data.mkdirs();
		// The dimensions list mixes a plain string with an object that has a name but no type, and
		// the filter is a selector with a lower extraction function.
		Files.writeString(new File(data, "task.json").toPath(), "{\"task\": \"index_edits_1\", \"payload\": {\"type\": \"index\", \"id\": \"index_edits_1\","
				+ " \"groupId\": \"index_edits_1\", \"dataSource\": \"edits\", \"spec\": {\"dataSchema\": {\"dataSource\": \"edits\","
				+ " \"timestampSpec\": {\"column\": \"ts\"}, \"dimensionsSpec\": {\"dimensions\": [\"page\", {\"name\": \"user\"}]},"
				+ " \"transformSpec\": {\"filter\": {\"type\": \"selector\", \"dimension\": \"page\", \"value\": \"main\", \"extractionFn\": {\"type\": \"lower\"}}}},"
				+ " \"ioConfig\": {\"type\": \"index\", \"inputSource\": {\"type\": \"local\", \"baseDir\": \"/data/edits\", \"filter\": \"*.csv\"}}}}}");
		DruidServer edits = new DruidServer(0, data.getParentFile());
		edits.start();
		// The try/finally stops this second server even when an assertion fails.
		try {
			File output = temp.resolve("out").toFile();
			output.mkdirs();
			MIRMixManager mix = new MIRMixManager(output);
			mix.saveDirectoryStructure(new MIRDruidImport().run(options("http://127.0.0.1:" + edits.getPort(), ""), mix));
			MIRMixManager reader = new MIRMixManager(output);
			MIRDirectoryStructureModel directory = reader.loadDirectoryStructure();
			// Task type "index" and data source "edits" give the content name "index edits".
			Map<String, String> sources = sources((MIRDiModel) reader.loadModel((MIRContent) directory.getFolderContent("index edits")));
			assertEquals("page", sources.get("page"));
			assertEquals("user", sources.get("user"), "a dimension object without a type is a string dimension");
		} finally {
			edits.stop();
		}
	}

	@Test
	void aServerThatDoesNotAnswerEndsInTheBridgesMessage() throws Exception {
		// The port is read before stopping, so the URL points at a port with nothing listening.
		int port = server.getPort();
		server.stop();
		// test() reports the failure by throwing MIRException rather than by returning false.
		MIRException error = assertThrows(MIRException.class, () -> new MIRDruidImport().test(options("http://127.0.0.1:" + port, "")));
		assertTrue(error.getMessage().startsWith("Could not read the Druid server http://127.0.0.1:" + port), error.getMessage());
	}
}
