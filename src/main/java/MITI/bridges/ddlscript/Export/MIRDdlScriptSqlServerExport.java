/*
 * Fixes the export dialect to SQL Server, so process chooses SqlServerDdlFactory.
 */
package MITI.bridges.ddlscript.Export;

import MITI.ddl.parser.DdlParser.DatabaseType;

public class MIRDdlScriptSqlServerExport extends MIRDdlScriptExportBase {

	@Override
	public DatabaseType getDbType() {
		return DatabaseType.SQLSERVER;
	}
}
