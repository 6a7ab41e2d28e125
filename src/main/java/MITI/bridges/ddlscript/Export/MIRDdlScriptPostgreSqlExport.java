/*
 * Fixes the export dialect to PostgreSQL, so process chooses PostgreSqlDdlFactory.
 */
package MITI.bridges.ddlscript.Export;

import MITI.ddl.parser.DdlParser.DatabaseType;

public class MIRDdlScriptPostgreSqlExport extends MIRDdlScriptExportBase {

	@Override
	public DatabaseType getDbType() {
		return DatabaseType.POSTGRESQL;
	}
}
