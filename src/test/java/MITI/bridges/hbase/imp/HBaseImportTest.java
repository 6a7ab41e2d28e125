package MITI.bridges.hbase.imp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;

import MITI.bridges.hbase.imp.objects.Column;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRHBase.MBI_HBASE;
import MITI.messages.MIRHBase.MBI_HBASERST;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.standin.webhdfs.WebHdfsServer;
import MITI.util.log.BufferedLogger;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import java.util.HashSet;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The HBase import: the REST bridge registered and run through its launcher, and the model built from the columns a loader finds.
 */
class HBaseImportTest {

	@Test
	void restImportRegisteredAndRunGivesTheHBaseModel(@TempDir Path work) throws Exception {
		Path registry = work.resolve("home").resolve("java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home", "java", BridgeLoader.REGISTRY), registry);
		MIRSetup setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		assertNotNull(MIRModelBridges.load(setup.getHomeDirectory()).loadBridgeLibrary("HBaseRest", false), "listed by the registry");
		BridgeInterface launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge("HBaseRest", false);
		assertEquals("HBaseRest", launcher.getSpecification("HBaseRest").getBridgeId());
		// the HBase root directory in HDFS, served by the WebHDFS stand-in
		Path data = work.resolve("hdfs").resolve("hbase").resolve("data");
		Files.createDirectories(data.resolve("default/t1/2a4f1c0e9b7d/cf1"));
		Files.writeString(data.resolve("default/t1/2a4f1c0e9b7d/.regioninfo"), "region");
		Files.createDirectories(data.resolve("default/t1/.tabledesc"));
		Files.createDirectories(data.resolve("ns1/t2/8c3e5a7b1d2f/a"));
		Files.createDirectories(data.resolve("ns1/t2/8c3e5a7b1d2f/b"));
		Files.createDirectories(data.resolve("hbase/meta/1588230740/info"));
		WebHdfsServer server = new WebHdfsServer(work.resolve("hdfs").toFile());
		server.start(0);
		File output = Files.createDirectories(work.resolve("out")).toFile();
		try {
			MimbOptions options = new MimbOptions(launcher.getParameters());
			options.addOption(MBI_HBASERST.BP_WEBHDFS_URL.getParameterId(), server.getUrl() + "/webhdfs/v1/", "");
			launcher.run("HBaseRest", output, options, new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC), new BufferedLogger());
		} finally {
			server.stop();
		}
		MIRStoreModel model = (MIRStoreModel) new MIRMixManager().readFile(MIRMixManager.getModelFile(output));
		assertEquals("HBase", model.getName());
		assertEquals("HBASE", model.getSystemType());
		assertNotNull(model.getMetadataOrigin());
		TreeSet<String> families = new TreeSet<String>();
		for (MIRDataPackage schema : model.getDataPackages())
			for (MIRNamespaceElement table : schema.getNamespaceElements())
				for (MIRFeature family : ((MIRClassifier) table).getFeatures())
					families.add(schema.getName() + "." + table.getName() + "." + family.getName());
		assertEquals("[default.t1.cf1:, ns1.t2.a:, ns1.t2.b:]", families.toString());
	}

	/**
	 * The loader logs the failure of its requests with the bridge library's message and gives a
	 * model without tables.
	 */
	@Test
	void restImportOfAWrongHostEndsInTheBridgesMessage() throws Exception {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_HBASERST.BP_WEBHDFS_URL, "http://nohost.invalid:50070/webhdfs/v1/");
		BufferedLogger logger = new BufferedLogger();
		MIRLogger.setLogger(logger);
		MIRStoreModel model;
		try {
			model = new MITI.bridges.hbase.imp.rest.ImportBridge().run(options);
		} finally {
			MIRLogger.clear();
		}
		assertEquals(0, model.getDataPackages().size());
		assertTrue(logger.getEvents().stream().anyMatch(event -> event.getText().startsWith("The operation failed: nohost.invalid")));
	}

	@Test
	void columnsBecomeSchemasTablesAndFamilyQualifiedAttributes() throws Exception {
		AbstractImportBridge bridge = new MITI.bridges.hbase.imp.rest.ImportBridge();
		AbstractMetadataLoader loader = new AbstractMetadataLoader(null) {
			@Override
			public void loadTables() {
				addTable("t1");
			}

			@Override
			protected void loadColumnFamilies(HashSet<String> tables) {
				addColumn(new Column("ns", "t1", "cf", "a"));
				addColumn(new Column("ns", "t1", "cf", "b"));
				addColumn(new Column("other", "t2", "f", "a"));
			}

			@Override
			public boolean test() {
				return true;
			}
		};
		loader.loadMetadata();
		MIRStoreModel model = new ModelProcessor().buildMIR(bridge, loader);
		MIRDataPackage ns = model.getDataPackage("ns");
		MIRClassifier t1 = (MIRClassifier) ns.getNamespaceElement("t1");
		assertEquals(2, t1.getFeatureCount());
		assertNotNull(t1.getFeature("cf:a"));
		assertEquals("string", t1.getFeature("cf:b").getType().getName());
		assertNotNull(((MIRClassifier) model.getDataPackage("other").getNamespaceElement("t2")).getFeature("f:a"));
	}

	@Test
	void javaApiImportWithoutItsConfigurationFolderEndsInTheLaunchersMessage(@TempDir Path work) throws Exception {
		Path registry = work.resolve("home").resolve("java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home", "java", BridgeLoader.REGISTRY), registry);
		MIRSetup setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		BridgeInterface launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge("HBase", false);
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_HBASE.BP_HADOOP_DRIVER_DIR.getParameterId(), work.toString(), "");
		String missing = work.resolve("conf").toString();
		options.addOption(MBI_HBASE.BP_HBASE_CLIENT_CONFIG_DIR.getParameterId(), missing, "");
		MIRException error = assertThrows(MIRException.class, () -> launcher.test("HBase", options,
				new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC), new BufferedLogger()));
		assertTrue(error.getMessage().endsWith("[" + missing + "]"), error.getMessage());
	}

	@Test
	void javaApiImportOfAServerThatDoesNotAnswerGivesAnEmptyModel(@TempDir Path work) throws Exception {
		Path conf = Files.createDirectories(work.resolve("conf"));
		Files.writeString(conf.resolve("hbase-site.xml"), "<configuration>"
				+ "<property><name>hbase.zookeeper.quorum</name><value>127.0.0.1</value></property>"
				+ "<property><name>hbase.zookeeper.property.clientPort</name><value>1</value></property>"
				+ "<property><name>hbase.client.retries.number</name><value>1</value></property>"
				+ "<property><name>zookeeper.recovery.retry</name><value>0</value></property>"
				+ "<property><name>hbase.client.connection.registry.impl</name><value>org.apache.hadoop.hbase.client.ZKConnectionRegistry</value></property>"
				+ "</configuration>");
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_HBASE.BP_HBASE_CLIENT_CONFIG_DIR, conf.toString());
		options.addOption(MBI_HBASE.BP_HADOOP_DRIVER_DIR, work.toString());
		// the loader logs that it cannot connect and the model holds no table
		MIRStoreModel model = new MITI.bridges.hbase.imp.javapi.ImportBridge().run(options);
		assertEquals(0, model.getDataPackages().size());
		assertEquals("HBASE", model.getSystemType());
	}
}
