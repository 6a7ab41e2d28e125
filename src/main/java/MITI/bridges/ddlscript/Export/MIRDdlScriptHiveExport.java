/*
 * Fixes the export dialect to Hive, so process chooses HiveDdlFactory.
 */
package MITI.bridges.ddlscript.Export;

import MITI.ddl.parser.DdlParser.DatabaseType;

public class MIRDdlScriptHiveExport extends MIRDdlScriptExportBase {

	@Override
	public DatabaseType getDbType() {
		return DatabaseType.HIVE;
	}
}
