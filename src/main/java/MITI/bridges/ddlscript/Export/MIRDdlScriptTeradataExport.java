/*
 * Fixes the export dialect to Teradata, so process chooses TeradataDdlFactory.
 */
package MITI.bridges.ddlscript.Export;

import MITI.ddl.parser.DdlParser.DatabaseType;

public class MIRDdlScriptTeradataExport extends MIRDdlScriptExportBase {

	@Override
	public DatabaseType getDbType() {
		return DatabaseType.TERADATA;
	}
}
