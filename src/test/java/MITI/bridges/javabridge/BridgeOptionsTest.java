/*
 * Checks BridgeOptions: how a value falls back on its parameter's default, how an option given an
 * empty value counts as present but without a value, and how save leaves out the listed parameter
 * ids while a value with a comma and quotes comes back unchanged after load.
 */
package MITI.bridges.javabridge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import MITI.MIRException;
import MITI.messages.MIRModelBridge.BLIB;

class BridgeOptionsTest
{
	@Test
	void valuesFallBackOnDefaults() throws MIRException
	{
		BridgeOptions options = new BridgeOptions();
		assertFalse(options.hasOption(BLIB.BP_INCREMENTAL_IMPORT));
		// The option has not been added, so the boolean is read from the parameter's default,
		// which is true.
		assertTrue(options.getBooleanValue(BLIB.BP_INCREMENTAL_IMPORT));
		options.addOption(BLIB.BP_INCREMENTAL_IMPORT, "False");
		assertFalse(options.getBooleanValue(BLIB.BP_INCREMENTAL_IMPORT));

		// An empty value makes the option present without a value; reading it with the flag true
		// then throws instead of returning "".
		options.addOption(BLIB.BP_CONNECTION, "");
		assertTrue(options.hasOption(BLIB.BP_CONNECTION));
		assertFalse(options.hasValue(BLIB.BP_CONNECTION));
		assertThrows(MIRException.class, () -> options.getValue(BLIB.BP_CONNECTION, true));
	}

	@Test
	void savedOptionsLeaveOutTheExcludedOnes(@TempDir Path dir) throws MIRException
	{
		BridgeOptions options = new BridgeOptions();
		// A comma and embedded quotes check that the saved file quotes the value, so load reads it
		// back as one value.
		options.addOption(BLIB.BP_CONNECTION, "a, \"quoted\" db");
		options.addOption(BLIB.BP_WORKER_THREADS, "4");
		File file = dir.resolve("options.csv").toFile();
		// Exclusion goes by parameter id, so the worker threads option is left out of the file.
		options.save(file, List.of(BLIB.BP_WORKER_THREADS.getParameterId()));

		BridgeOptions read = new BridgeOptions();
		read.load(file);
		assertEquals("a, \"quoted\" db", read.getValue(BLIB.BP_CONNECTION));
		assertFalse(read.hasOption(BLIB.BP_WORKER_THREADS));
	}
}
