package MITI.bridges.DbtFile.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.DbtFile.MBC_DBT;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The dbt import of a manifest.json (two models, a source) run through the bridge class.
 */
class DbtFileImportTest {

	private static final String MANIFEST = "{\"metadata\": {\"dbt_version\": \"1.7.4\", \"generated_at\": \"2024-01-02T03:04:05Z\","
			+ " \"adapter_type\": \"postgres\"},"
			+ " \"nodes\": {"
			+ node("stg_orders", "staging/stg_orders.sql", "view", "source.shop.raw.orders",
					"select o.id as order_id, o.customer_id, upper(o.status) as status, o.amount"
							+ " from \\\"analytics\\\".\\\"raw\\\".\\\"orders\\\" as o where o.amount > 0")
			+ ", "
			+ node("customer_orders", "marts/customer_orders.sql", "table", "model.shop.stg_orders",
					"with orders as (select * from \\\"analytics\\\".\\\"public\\\".\\\"stg_orders\\\")"
							+ " select customer_id, count(order_id) as order_count, sum(amount) as total_amount"
							+ " from orders group by customer_id")
			+ "},"
			+ " \"sources\": {\"source.shop.raw.orders\": {\"name\": \"orders\", \"unique_id\": \"source.shop.raw.orders\","
			+ " \"resource_type\": \"source\", \"database\": \"analytics\", \"schema\": \"raw\", \"source_name\": \"raw\","
			+ " \"identifier\": \"orders\", \"description\": \"Raw orders\", \"created_at\": 1704164645.5,"
			+ " \"relation_name\": \"\\\"analytics\\\".\\\"raw\\\".\\\"orders\\\"\"}},"
			+ " \"macros\": {}, \"docs\": {}}";

	private static String node(String name, String path, String materialized, String dependsOn, String sql) {
		return "\"model.shop." + name + "\": {\"name\": \"" + name + "\", \"unique_id\": \"model.shop." + name + "\","
				+ " \"resource_type\": \"model\", \"package_name\": \"shop\", \"path\": \"" + path + "\","
				+ " \"database\": \"analytics\", \"schema\": \"public\", \"description\": \"The " + name + " model\","
				+ " \"created_at\": 1704164645.5, \"compiled\": true, \"config\": {\"materialized\": \"" + materialized + "\"},"
				+ " \"depends_on\": {\"nodes\": [\"" + dependsOn + "\"], \"macros\": []},"
				+ " \"columns\": {\"customer_id\": {\"name\": \"customer_id\", \"description\": \"The customer\"}, \"amount\": {\"name\": \"amount\"}},"
				+ " \"compiled_code\": \"" + sql + "\"}";
	}

	private static BridgeOptions options(File directory) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBC_DBT.BP_FILE_I, directory.getPath());
		options.addOption(MBC_DBT.BP_MISCELLANEOUS, "");
		return options;
	}

	@Test
	void importsTheModelsOfAManifest(@TempDir Path temp) throws Exception {
		File input = Files.createDirectories(temp.resolve("project/target")).toFile();
		Files.write(new File(input, "manifest.json").toPath(), MANIFEST.getBytes(StandardCharsets.UTF_8));
		File output = Files.createDirectories(temp.resolve("out")).toFile();
		MIRMixManager mix = new MIRMixManager(output);

		DbtFileImport bridge = new DbtFileImport();
		assertTrue(bridge.test(options(input)));
		MIRDirectoryStructureModel structure = bridge.run(options(input), mix);
		mix.saveDirectoryStructure(structure);

		// read back what the bridge wrote
		MIRMixManager reader = new MIRMixManager(output);
		MIRDirectoryStructureModel model = reader.loadDirectoryStructure();
		ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { MIRElementType.DI_RUNTIME_CONTENT });
		contents.process(model);
		Set<String> names = new TreeSet<String>();
		MIRDiModel customerOrders = null;
		for (MIRContent content : contents.getObjects()) {
			names.add(content.getName());
			if (content.getName().equals("customer_orders.sql")) {
				customerOrders = (MIRDiModel) reader.loadModel(content);
			}
		}
		assertEquals(Set.of("customer_orders.sql", "stg_orders.sql"), names);

		// the model's columns come from the source's columns through the CTE
		MIRConnectionDataSet output1 = (MIRConnectionDataSet) customerOrders.getStoreConnection("analytics").getConnectionPackage("public")
				.getClassifiers().stream().filter(c -> c.getName().equals("customer_orders")).findFirst().get();
		MIRFeature total = output1.getFeature("total_amount");
		MIRFeatureMap map = total.getDestinationOfFeatureMaps().first();
		assertEquals("sum(amount)", map.getOperation());
		assertEquals("amount", map.getSourceFeatures().first().getName());
		assertEquals("stg_orders", map.getSourceFeatures().first().getClassifier().getName());

		// the connection model gathers the tables and columns of the data store
		MIRStoreContent connection = model.getConnectionStoreContent("analytics");
		assertNotNull(connection);
		MIRStoreModel store = (MIRStoreModel) reader.loadModel(connection);
		assertEquals(Set.of("customer_id", "id", "status", "amount"), columns(store.getDataPackage("raw"), "orders"));
		assertEquals(Set.of("order_id", "customer_id", "status", "amount"), columns(store.getDataPackage("public"), "stg_orders"));
		assertEquals(Set.of("customer_id", "order_count", "total_amount"), columns(store.getDataPackage("public"), "customer_orders"));
	}

	@Test
	void importsWithoutTheMiscellaneousOption(@TempDir Path temp) throws Exception {
		File input = Files.createDirectories(temp.resolve("project/target")).toFile();
		Files.write(new File(input, "manifest.json").toPath(), MANIFEST.getBytes(StandardCharsets.UTF_8));
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBC_DBT.BP_FILE_I, input.getPath());

		MIRDirectoryStructureModel structure = new DbtFileImport().run(options, new MIRMixManager(Files.createDirectories(temp.resolve("out")).toFile()));
		assertEquals(input.getPath(), structure.getName());
	}

	private static Set<String> columns(MIRDataPackage schema, String table) {
		Set<String> names = new TreeSet<String>();
		MIRNamespaceElement element = schema.getNamespaceElement(table);
		for (MIRFeature feature : ((MIRClassifier) element).getFeatures()) {
			names.add(feature.getName());
		}
		return names;
	}

	@Test
	void aMissingDirectoryIsRefused(@TempDir Path temp) {
		File missing = temp.resolve("missing").toFile();
		MIRException error = assertThrows(MIRException.class, () -> new DbtFileImport().test(options(missing)));
		assertTrue(error.getMessage().contains(missing.getPath()));
	}
}
