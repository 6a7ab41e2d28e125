package MITI.bridges.filesystem.hdfs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRApacheHDFS.MBI_HDFS;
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

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The HDFS import run on the local file system: NameNode URI file:///, so Hadoop serves it
 * through its LocalFileSystem.
 */
class ImportBridgeTest {

	@AfterAll
	static void dropCache() {
		FileUtil.delete(new File(MIRSetup.getDefault().getCacheDirectory(), "ApacheHDFSBridge"));
	}

	private static BridgeOptions options(String server, File root) {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_HDFS.BP_HADOOP_HADOOP_SERVER, server);
		options.addOption(MBI_HDFS.BP_HDFS_CONFIG_DIR, "");
		// the root folder is joined to the server URI, so it is given without its leading '/'
		options.addOption(MBI_FILESYSM.BP_ROOT_DIR, root.getPath().substring(1));
		options.addOption(MBI_FILEMCOM.BP_MISCELLANEOUS, "-cache.clear");
		return options;
	}

	@Test
	void importsACsvFileThroughTheLocalFileSystem(@TempDir Path temp) throws Exception {
		File root = Files.createDirectories(temp.resolve("data")).toFile();
		Files.write(new File(root, "people.csv").toPath(),
				"id,name,score\n1,Ann,3.5\n2,Bob,4.25\n".getBytes(StandardCharsets.UTF_8));
		File output = Files.createDirectories(temp.resolve("out")).toFile();

		ImportBridge bridge = new ImportBridge();
		assertTrue(bridge.test(options("file:///", root)));
		MIRMixManager mix = new MIRMixManager(output);
		mix.saveDirectoryStructure(bridge.run(options("file:///", root), mix));

		MIRMixManager reader = new MIRMixManager(output);
		ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { MIRElementType.STORE_CONTENT });
		contents.process(reader.loadDirectoryStructure());
		assertEquals(1, contents.getObjects().size());
		MIRContent content = contents.getObjects().iterator().next();
		assertEquals("people.csv", content.getName());
		Map<String, String> fields = new TreeMap<String, String>();
		for (MIRDataPackage directory : ((MIRStoreModel) reader.loadModel(content)).getDataPackages()) {
			for (MIRNamespaceElement element : directory.getNamespaceElements()) {
				for (MIRFeature feature : ((MIRClassifier) element).getFeatures()) {
					fields.put(feature.getName(), feature.getType().getDataType());
				}
			}
		}
		assertEquals(Map.of("id", "SQL_INTEGER", "name", "SQL_VARCHAR", "score", "SQL_DOUBLE"), fields);
	}

	@Test
	void connectionRules(@TempDir Path temp) throws Exception {
		// neither a NameNode URI nor a configuration directory
		assertThrows(MIRException.class, () -> new ImportBridge().test(options("", temp.toFile())));
		// a root folder that does not exist fails the test without throwing
		assertFalse(new ImportBridge().test(options("file:///", new File(temp.toFile(), "missing"))));
	}
}
