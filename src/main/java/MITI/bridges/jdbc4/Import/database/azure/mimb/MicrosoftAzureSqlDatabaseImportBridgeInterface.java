/*
 * Imports from Microsoft Azure SQL Database by reusing the SQL Server import bridge interface
 * unchanged. It inherits that interface's parameters, jar dependency, driver location option and
 * driver download coordinate. It overrides only the bridge class it names and the specification
 * message key.
 */
package MITI.bridges.jdbc4.Import.database.azure.mimb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.BridgeSpecification;
import MITI.bridges.jdbc4.Import.database.azure.MicrosoftAzureSqlDatabaseImportBridge;
import MITI.bridges.jdbc4.Import.database.sqlserver.mimb.SqlServerImportBridgeInterface;
import MITI.bridges.mimb.MIRModelBridges;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRJdbcSqlServer.MBI_JDBCMSQL;

public class MicrosoftAzureSqlDatabaseImportBridgeInterface extends SqlServerImportBridgeInterface
{
	@Override
	protected String getBridgeClass(boolean assertUnderlineServerLibrary, boolean assertUnderlineLogLibrary)
	{
		return MicrosoftAzureSqlDatabaseImportBridge.class.getTypeName();
	}

	@Override
	public BridgeSpecification getSpecification(String locale) throws MIRException
	{
		// Keeps the SQL Server message prefix so the inherited parameter texts still resolve, and
		// swaps in the Azure specification key.
		return MIRModelBridges.buildSpecification(locale, false, MBLST.BRIDGE_SPEC_JDBCMICROSOFTAZURESQLDATABASE_IMPORT, MBI_JDBCMSQL.prefix(), getClass());
	}

}
