/*
 * Fixes the export dialect to Oracle, so process chooses OracleDdlFactory.
 */
package MITI.bridges.ddlscript.Export;

import MITI.ddl.parser.DdlParser.DatabaseType;

public class MIRDdlScriptOracleExport extends MIRDdlScriptExportBase {

	@Override
	public DatabaseType getDbType() {
		return DatabaseType.ORACLE;
	}
}
