package MITI.bridges.jdbc4.Import.database.teradata;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRJdbcTeradata.MBI_JDBCTERA;

import org.junit.jupiter.api.Test;

/**
 * The Teradata import, which has no server here: the URL made from the host keeps the parameters
 * given and adds the transaction mode and character set the import needs, then the import ends at
 * the connection with its message.
 */
class TeradataImportBridgeTest
{
	@Test
	void importAddsTheMissingUrlParametersAndEndsAtTheConnection()
	{
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_JDBCTERA.BP_DBMS_HOST, "127.0.0.1/DBS_PORT=1,CHARSET=UTF8");
		MIRException error = assertThrows(MIRException.class, () -> new TeradataImportBridge().run(options));
		assertTrue(error.getMessage().contains("Could not connect to the database with 'jdbc:teradata://127.0.0.1/DBS_PORT=1,CHARSET=UTF8,TMODE=ANSI'"),
				error.getMessage());
	}
}
