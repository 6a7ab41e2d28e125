package MITI.bridges.jdbc4.Import.database.sybase;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRJdbcSybase.MBI_JDBCSYBS;

import org.junit.jupiter.api.Test;

/**
 * The SAP ASE (Sybase) import, which has no server here: it builds the URL of the first database
 * named (its name encoded) and ends at the connection with its message.
 */
class SybaseImportBridgeTest
{
	@Test
	void importEndsAtTheConnectionWithItsUrl()
	{
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_JDBCSYBS.BP_HOST_SYBASE, "127.0.0.1");
		options.addOption(MBI_JDBCSYBS.BP_PORT_SYBASE, "1");
		options.addOption(MBI_JDBCSYBS.BP_SYBASE_DATABASES, "sales db; hr");
		MIRException error = assertThrows(MIRException.class, () -> new SybaseImportBridge().run(options));
		assertTrue(error.getMessage().contains("Could not connect to the database with 'jdbc:sybase:Tds:127.0.0.1:1/sales%20db'"), error.getMessage());
	}
}
