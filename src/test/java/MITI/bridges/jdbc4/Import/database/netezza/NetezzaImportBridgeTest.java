package MITI.bridges.jdbc4.Import.database.netezza;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRJdbcNetezza.MBI_JDBCNTZA;

import org.junit.jupiter.api.Test;

/**
 * The IBM Netezza import, which has no server here: it builds the URL of the first database named
 * and ends at the connection with its message.
 */
class NetezzaImportBridgeTest
{
	@Test
	void importEndsAtTheConnectionWithItsUrl()
	{
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_JDBCNTZA.BP_HOST, "127.0.0.1");
		options.addOption(MBI_JDBCNTZA.BP_PORT, "1");
		options.addOption(MBI_JDBCNTZA.BP_DATABASES, "SALES");
		MIRException error = assertThrows(MIRException.class, () -> new NetezzaImportBridge().run(options));
		assertTrue(error.getMessage().contains("Could not connect to the database with 'jdbc:netezza://127.0.0.1:1/SALES'"), error.getMessage());
	}
}
