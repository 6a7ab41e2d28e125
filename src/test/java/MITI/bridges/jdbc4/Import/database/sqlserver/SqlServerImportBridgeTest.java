package MITI.bridges.jdbc4.Import.database.sqlserver;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.messages.MIRJdbcSqlServer.MBI_JDBCMSQL;

import org.junit.jupiter.api.Test;

/**
 * The Microsoft SQL Server import, which has no server here: with its driver, it connects to the
 * named instance on a port where nothing answers and ends with its message.
 */
class SqlServerImportBridgeTest
{
	@Test
	void importEndsAtTheConnectionWithItsUrl()
	{
		BridgeOptions options = new BridgeOptions();
		options.addOption(MBI_JDBCMSQL.BP_MSSQL_HOST, "127.0.0.1");
		options.addOption(MBI_JDBCMSQL.BP_MSSQL_PORT, "1");
		options.addOption(MBI_JDBCMSQL.BP_MSSQL_DATABASE, "sales");
		MIRException error = assertThrows(MIRException.class, () -> new SqlServerImportBridge().run(options));
		assertTrue(error.getMessage().contains("Could not connect to the database with 'jdbc:sqlserver://127.0.0.1:1'"), error.getMessage());
	}
}
