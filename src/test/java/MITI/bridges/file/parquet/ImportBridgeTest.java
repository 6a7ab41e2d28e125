/*
 * Writes a file that starts with the Parquet magic "PAR1" but has no valid footer. The test
 * expects run() to throw MIRException with the bridge's invalid-format message for that file path.
 */
package MITI.bridges.file.parquet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A file that starts as a Parquet file but holds no Parquet footer.
 */
class ImportBridgeTest {

	@Test
	void aMalformedFileEndsInTheBridgeMessage(@TempDir File temp) throws Exception {
		File file = new File(temp, "broken.parquet");
		Files.write(file.toPath(), "PAR1 not a footer".getBytes(StandardCharsets.UTF_8));
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_FILEMCOM.BP_FILE_PATH, file.getPath());

		MIRException error = assertThrows(MIRException.class, () -> new ImportBridge().run(options));
		// The whole message is compared, so it must be built from ERR_INVALID_FORMAT with exactly
		// the file path.
		assertEquals(MBI_FILEMCOM.ERR_INVALID_FORMAT.getMessage(file.getPath()), error.getMessage());
	}
}
