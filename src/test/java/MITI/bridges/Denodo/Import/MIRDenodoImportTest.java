package MITI.bridges.Denodo.Import;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRDenodo.MBI_DENODO;

import org.junit.jupiter.api.Test;

/**
 * The Denodo import reads a Denodo server through its JDBC driver, which no registry serves: here
 * it is followed up to the driver, whose absence ends in the bridge's message.
 */
class MIRDenodoImportTest {

	@Test
	void withoutTheDenodoDriverTheImportEndsInTheBridgesMessage() {
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_DENODO.BP_URL_DENODO, "jdbc:vdb://127.0.0.1:9999/sales");
		options.addOption(MBI_DENODO.BP_USER, "admin");
		options.addOption(MBI_DENODO.BP_PASSWORD, "admin");
		options.addOption(MBI_DENODO.BP_DENODO_DATABASE, "sales");
		options.addOption(MBI_DENODO.BP_DENODO_VIEWS, "");
		options.addOption(MBI_DENODO.BP_MISCELLANEOUS, "");
		MIRException error = assertThrows(MIRException.class, () -> new MIRDenodoImport().run(options));
		assertTrue(error.getMessage().startsWith("The required JDBC driver, 'com.denodo.vdp.jdbc.Driver' is missing."), error.getMessage());
	}
}
