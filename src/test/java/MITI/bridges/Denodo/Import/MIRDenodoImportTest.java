package MITI.bridges.Denodo.Import;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeEnvironment;
import MITI.bridges.javabridgeinterface.BridgeInterface;
import MITI.bridges.javabridgeinterface.BridgeLoader;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRDenodo.MBI_DENODO;
import MITI.sdk.validation.MIRValidationLevel;
import MITI.util.log.BufferedLogger;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Denodo import reads a Denodo server through the Denodo JDBC driver, which no registry
 * serves: run as the program runs it (the registry's launcher, the bridge in a child process)
 * without the driver, it is followed up to the driver, whose absence ends in the bridge's message.
 */
class MIRDenodoImportTest {

	@Test
	void withoutTheDenodoDriverTheImportEndsInTheBridgesMessage(@TempDir Path work) throws Exception {
		Path registry = work.resolve("home/java").resolve(BridgeLoader.REGISTRY);
		Files.createDirectories(registry.getParent());
		Files.copy(Path.of("home/java", BridgeLoader.REGISTRY), registry);
		MIRSetup setup = MIRSetup.loadSetup(work.resolve("home").toFile());
		BridgeInterface launcher = new BridgeLoader(setup.getJavaDirectory()).loadBridge("Denodo", false);
		MimbOptions options = new MimbOptions(launcher.getParameters());
		options.addOption(MBI_DENODO.BP_URL_DENODO.getParameterId(), "jdbc:vdb://127.0.0.1:9999/sales", "");
		options.addOption(MBI_DENODO.BP_DENODO_DATABASE.getParameterId(), "sales", "");
		File output = Files.createDirectories(work.resolve("out")).toFile();
		MIRException error = assertThrows(MIRException.class,
				() -> launcher.run("Denodo", output, options, new BridgeEnvironment(setup, null, MIRValidationLevel.BASIC), new BufferedLogger()));
		assertTrue(error.getMessage().contains("The required JDBC driver, 'com.denodo.vdp.jdbc.Driver' is missing."), error.getMessage());
	}
}
