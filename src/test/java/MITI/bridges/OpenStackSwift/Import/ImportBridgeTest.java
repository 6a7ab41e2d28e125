/*
 * Runs the Swift import through its bridge class with a user, password and container, writing into
 * a temporary mix directory. It checks that the resulting directory structure holds no store
 * content. The option -cache.clear is passed. After all tests, the OpenStackSwift folder under the
 * default cache directory is deleted, so no cached state outlives the class.
 */
package MITI.bridges.OpenStackSwift.Import;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIROpenStackSwift.MBI_SWIFTFS;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.file.FileUtil;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Swift import run through the bridge class. Its object iterator only logs the container (it
 * makes no REST call), so the import gives a directory structure without files.
 */
class ImportBridgeTest {

	@AfterAll
	static void dropCache() {
		FileUtil.delete(new File(MIRSetup.getDefault().getCacheDirectory(), "OpenStackSwift"));
	}

	@Test
	void importOfContainerGivesDirectoryStructure(@TempDir Path output) throws Exception {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_SWIFTFS.BP_USER, "demo");
		options.addOption(MBI_SWIFTFS.BP_PASSWORD, "secret");
		options.addOption(MBI_SWIFTFS.BP_CONTAINER, "sales");
		options.addOption(MBI_FILEMCOM.BP_MISCELLANEOUS, "-cache.clear");
		MIRMixManager mix = new MIRMixManager(output.toFile());
		MIRDirectoryStructureModel structure = new ImportBridge().run(options, mix);
		assertNotNull(structure);
		// Collects every STORE_CONTENT element under the structure; none is expected, since the
		// import lists no files.
		ObjectCollector<MIRContent> contents = new ObjectCollector<MIRContent>(new short[] { MIRElementType.STORE_CONTENT });
		contents.process(structure);
		assertTrue(contents.getObjects().isEmpty());
	}
}
