package MITI.bridges.jdbc4.Import.database.azure;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.sqlserver.SqlServerImportBridge;

/**
 * Import of Microsoft Azure SQL databases: as of SQL Server, over an encrypted connection, which
 * Azure SQL Database requires.
 */
public class MicrosoftAzureSqlDatabaseImportBridge extends SqlServerImportBridge
{
	@Override
	protected ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException
	{
		ImportOptions importOptions = super.createOptions(bridgeOptions);
		importOptions.addDriverOption("encrypt", "true");
		return importOptions;
	}
}
