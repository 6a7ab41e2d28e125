/*
 * Maps the language option chosen by the user to a database dialect, so one export class can serve
 * every dialect the base supports.
 */
package MITI.bridges.ddlscript.Export;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.ddl.parser.DdlParser.DatabaseType;
import MITI.messages.MIRDdlScript.MBI_DDLEX;

public class MIRDdlScriptExport extends MIRDdlScriptExportBase {

	private String lang;
	
	/**
	 * Compares the stored language id with each supported enum id in turn and returns null when
	 * none matches.
	 */
	@Override
	public DatabaseType getDbType() {
		if (this.lang.equals(MBI_DDLEX.BP_LANGUAGE_ENUM_ORACLE.getId()))
			return DatabaseType.ORACLE;
		if (this.lang.equals(MBI_DDLEX.BP_LANGUAGE_ENUM_TERADATA.getId()))
			return DatabaseType.TERADATA;
		if (this.lang.equals(MBI_DDLEX.BP_LANGUAGE_ENUM_HIVE.getId()))
			return DatabaseType.HIVE;
		if (this.lang.equals(MBI_DDLEX.BP_LANGUAGE_ENUM_SQLSERVER.getId()))
			return DatabaseType.SQLSERVER;
		if (this.lang.equals(MBI_DDLEX.BP_LANGUAGE_ENUM_POSTGRESQL.getId()))
			return DatabaseType.POSTGRESQL;
		if (this.lang.equals(MBI_DDLEX.BP_LANGUAGE_ENUM_MYSQL.getId()))
			return DatabaseType.MYSQL;
		return null;
	}

	@Override
	protected void processOptions(BridgeOptions options) throws MIRException {
		// Runs from the base run method before any file is opened, so lang is set before process
		// calls getDbType.
		this.lang = options.getValue(MBI_DDLEX.BP_LANGUAGE);
	}
}
