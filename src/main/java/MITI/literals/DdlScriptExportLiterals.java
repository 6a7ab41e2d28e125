/*
 * Holds the English texts of the DDL script export: a general bridge description plus one per
 * database language, file error messages, the display names of the language choices, and the names
 * and descriptions of its three parameters. The private COLLECTION is built first and every
 * constant is made on it with COLLECTION.new, so it must stay above the literals in field order.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_DDLEX. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class DdlScriptExportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private DdlScriptExportLiterals()
	{
		// "DdlScriptExport" is the collection part that a ${DdlScriptExport.key} placeholder would
		// use, just as BridgeLib is in the texts below.
		super("DdlScriptExport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new DdlScriptExportLiterals();

	/**
	 * The general description names no language. Each of the six that follow names one language
	 * and matches one bp_language_enum_* value, for example
	 * bridge_spec_ddlmysql_export_description and bp_language_enum_mysql. Every description
	 * repeats the same four BridgeLib headers, with n/a under the first three, so they differ only
	 * in their opening sentence.
	 */
	public static final TextLiteral BRIDGE_SPEC_DDL_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddl_export_description",
			"This ${BridgeLib.export_bridge_name} writes a SQL Data Definition Language (DDL) script for the selected database language that creates the schemas, tables, views, columns and keys of the exported model.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral BRIDGE_SPEC_DDLHIVEQL_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlhiveql_export_description",
			"This ${BridgeLib.export_bridge_name} writes an Apache Hive (HiveQL) Data Definition Language (DDL) script that creates the schemas, tables, views, columns and keys of the exported model.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral BRIDGE_SPEC_DDLMICROSOFTSQLSERVER_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlmicrosoftsqlserver_export_description",
			"This ${BridgeLib.export_bridge_name} writes a Microsoft SQL Server (Transact-SQL) Data Definition Language (DDL) script that creates the schemas, tables, views, columns and keys of the exported model.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral BRIDGE_SPEC_DDLMYSQL_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlmysql_export_description",
			"This ${BridgeLib.export_bridge_name} writes a MySQL Data Definition Language (DDL) script that creates the schemas, tables, views, columns and keys of the exported model.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral BRIDGE_SPEC_DDLORACLE_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddloracle_export_description",
			"This ${BridgeLib.export_bridge_name} writes an Oracle Data Definition Language (DDL) script that creates the schemas, tables, views, columns and keys of the exported model.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral BRIDGE_SPEC_DDLPOSTGRESQL_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlpostgresql_export_description",
			"This ${BridgeLib.export_bridge_name} writes a PostgreSQL Data Definition Language (DDL) script that creates the schemas, tables, views, columns and keys of the exported model.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * In the description keys, the language name is written in lower case without spaces. For
	 * example, ddlmicrosoftsqlserver does not equal the enum suffix sqlserver.
	 */
	public static final TextLiteral BRIDGE_SPEC_DDLTERADATA_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlteradata_export_description",
			"This ${BridgeLib.export_bridge_name} writes a Teradata Data Definition Language (DDL) script that creates the schemas, tables, views, columns and keys of the exported model.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * Each file error takes the path as {0}. ERR_FILE_IS_DIR and ERR_FILE_IS_SYSTEM cover the two
	 * ways an existing path can fail to be a regular file.
	 */
	public static final TextLiteral ERR_FAILED_WRITE_FILE = COLLECTION.new TextLiteral("err_failed_write_file", "Could not write the file '{0}'.");
	public static final TextLiteral ERR_FILE_IS_DIR = COLLECTION.new TextLiteral("err_file_is_dir", "'{0}' is a directory, not a file.");
	public static final TextLiteral ERR_FILE_IS_SYSTEM = COLLECTION.new TextLiteral("err_file_is_system", "'{0}' is not a regular file.");
	public static final TextLiteral ERR_MISSING_REQUIRED_FILE = COLLECTION.new TextLiteral("err_missing_required_file",
			"The required file '{0}' does not exist.");
	/**
	 * {0} is the requested encoding name, and the text tells the user that the default encoding is
	 * used instead.
	 */
	public static final TextLiteral WRN_UNSUPPORTED_ENCODING = COLLECTION.new TextLiteral("wrn_unsupported_encoding",
			"The encoding '{0}' is not supported: the default encoding is used instead.");
	/**
	 * These are the display names of the six language choices. They are declared in a different
	 * order from the descriptions above.
	 */
	public static final TextLiteral BP_LANGUAGE_ENUM_ORACLE = COLLECTION.new TextLiteral("bp_language_enum_oracle", "Oracle");
	public static final TextLiteral BP_LANGUAGE_ENUM_TERADATA = COLLECTION.new TextLiteral("bp_language_enum_teradata", "Teradata");
	public static final TextLiteral BP_LANGUAGE_ENUM_HIVE = COLLECTION.new TextLiteral("bp_language_enum_hive", "Hive");
	public static final TextLiteral BP_LANGUAGE_ENUM_SQLSERVER = COLLECTION.new TextLiteral("bp_language_enum_sqlserver", "SQL Server");
	public static final TextLiteral BP_LANGUAGE_ENUM_POSTGRESQL = COLLECTION.new TextLiteral("bp_language_enum_postgresql", "PostgreSQL");
	public static final TextLiteral BP_LANGUAGE_ENUM_MYSQL = COLLECTION.new TextLiteral("bp_language_enum_mysql", "MySQL");
	/**
	 * Parameter texts come in _NAME and _DESC pairs, and none of them has a _DEFAULT literal.
	 */
	public static final TextLiteral BP_DDL_FILE_NAME = COLLECTION.new TextLiteral("bp_ddl_file_name", "File");
	public static final TextLiteral BP_DDL_FILE_DESC = COLLECTION.new TextLiteral("bp_ddl_file_desc", "The DDL script file to write.");
	/**
	 * Shown to the user as "Database type"; its choices are the bp_language_enum_* values above.
	 */
	public static final TextLiteral BP_LANGUAGE_NAME = COLLECTION.new TextLiteral("bp_language_name", "Database type");
	public static final TextLiteral BP_LANGUAGE_DESC = COLLECTION.new TextLiteral("bp_language_desc",
			"The SQL language (database type) of the generated script.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * Holds only the shared export options, with no options text of this collection's own, unlike
	 * the miscellaneous description of the manifest import.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_export_options}");
}
