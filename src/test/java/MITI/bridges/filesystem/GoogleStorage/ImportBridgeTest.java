package MITI.bridges.filesystem.GoogleStorage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRGoogleStorage.MBI_GOOGLESTORAGE;

import org.junit.jupiter.api.Test;

/**
 * The root folder rule of the Google Cloud Storage import (the listing itself needs the service):
 * the bucket of the root folder becomes Hadoop's default file system.
 */
class ImportBridgeTest {

	private static ImportOptions optionsOf(String root) throws Exception {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_GOOGLESTORAGE.BP_ROOT_DIR, root);
		ImportBridge bridge = new ImportBridge();
		bridge.createOptions(options);
		return bridge.getOptions();
	}

	@Test
	void theBucketIsTakenFromTheRootFolder() throws Exception {
		// without its gs:// prefix and trailing slash, both are added
		ImportOptions options = optionsOf("sales/2024");
		assertEquals("sales", options.getBucket());
		assertEquals("gs://sales/2024", options.getRootFolderPath());

		assertEquals("archive", optionsOf("gs://archive/").getBucket());
	}
}
