/*
 * Holds the English texts of the DDL script import: the descriptions of the generic bridge and of
 * each SQL dialect variant, its log messages, and the labels and help of its parameters. Every
 * constant is a TextLiteral created through the single COLLECTION instance, so each one belongs to
 * that collection and carries a lower-case key equal to its field name. Texts may hold {n}
 * argument slots and ${Collection.key} references to texts of other collections, such as
 * BridgeLib.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_DDLSC. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class DdlScriptImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private DdlScriptImportLiterals()
	{
		// The name given to the superclass is this collection's name; names of the same form stand
		// before the dot in the ${…} references, as in ${BridgeLib.import_bridge_name}.
		super("DdlScriptImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new DdlScriptImportLiterals();

	/**
	 * Each bridge description follows one layout: a lead paragraph, then the requirements, FAQ,
	 * limitations and support headers taken from BridgeLib. The first three headers are each
	 * followed by a body line, here n/a, and a blank line, and the support header ends the text
	 * with no body. The lead paragraph names five database types, the same ones offered by the
	 * BP_LANGUAGE_ENUM_* texts below.
	 */
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPT_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscript_import_description",
			"This ${BridgeLib.import_bridge_name} parses SQL Data Definition Language (DDL) scripts of Oracle, Teradata, Hive, Microsoft SQL Server or PostgreSQL databases and imports the database schemas, tables, views, columns, keys and the data flow lineage of the views and procedures they define.\n"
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
	 * The dialect variants repeat the generic layout word for word and change only the lead
	 * sentence, so a change to the shared sections has to be made in each of them by hand, since
	 * no text here is built from another.
	 */
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQL_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptapachehiveql_import_description",
			"This ${BridgeLib.import_bridge_name} parses Apache Hive (HiveQL) Data Definition Language (DDL) scripts and imports the database schemas, tables, views, columns, keys and the data flow lineage of the views and procedures they define.\n"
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
	 * The Hadoop cluster variants keep the HiveQL wording and add the cluster the scripts come
	 * from; only the vendor name differs between them.
	 */
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_CLOUDERAENTERPRISE_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptapachehiveqlimport_clouderaenterprise_description",
			"This ${BridgeLib.import_bridge_name} parses Apache Hive (HiveQL) Data Definition Language (DDL) scripts of a Cloudera Enterprise Hadoop cluster and imports the database schemas, tables, views, columns, keys and the data flow lineage of the views and procedures they define.\n"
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
	 * This key keeps the ddlscriptapachehiveqlimport prefix of the HiveQL variants although its
	 * text names Cloudera Impala rather than Hive, so a lookup by key must use that prefix.
	 */
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_CLOUDERAIMPALA_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptapachehiveqlimport_clouderaimpala_description",
			"This ${BridgeLib.import_bridge_name} parses Cloudera Impala Data Definition Language (DDL) scripts and imports the database schemas, tables, views, columns, keys and the data flow lineage of the views and procedures they define.\n"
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
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_HORTONWORKS_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptapachehiveqlimport_hortonworks_description",
			"This ${BridgeLib.import_bridge_name} parses Apache Hive (HiveQL) Data Definition Language (DDL) scripts of a Hortonworks Hadoop cluster and imports the database schemas, tables, views, columns, keys and the data flow lineage of the views and procedures they define.\n"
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
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTAPACHEHIVEQLIMPORT_MAPR_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptapachehiveqlimport_mapr_description",
			"This ${BridgeLib.import_bridge_name} parses Apache Hive (HiveQL) Data Definition Language (DDL) scripts of a MapR Hadoop cluster and imports the database schemas, tables, views, columns, keys and the data flow lineage of the views and procedures they define.\n"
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
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTMICROSOFTSQLSERVER_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptmicrosoftsqlserver_import_description",
			"This ${BridgeLib.import_bridge_name} parses Microsoft SQL Server (Transact-SQL) Data Definition Language (DDL) scripts and imports the database schemas, tables, views, columns, keys and the data flow lineage of the views and procedures they define.\n"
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
	public static final TextLiteral BRIDGE_SPEC_DDLSCRIPTORACLE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ddlscriptoracle_import_description",
			"This ${BridgeLib.import_bridge_name} parses Oracle (PL/SQL) Data Definition Language (DDL) scripts and imports the database schemas, tables, views, columns, keys and the data flow lineage of the views and procedures they define.\n"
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
	 * Each {0} slot in these messages takes the first message argument; in the file messages below
	 * it is the path of the file concerned.
	 */
	public static final TextLiteral DBG_SUBSTITUTIONS = COLLECTION.new TextLiteral("dbg_substitutions", "Variable substitutions: {0}");
	public static final TextLiteral ERR_FAILED_LOAD_FILE = COLLECTION.new TextLiteral("err_failed_load_file", "Could not read the file '{0}'.");
	/**
	 * The file messages tell apart three cases, each quoting the path: a path that does not exist,
	 * a directory, and an existing entry that is not a regular file.
	 */
	public static final TextLiteral ERR_FILE_IS_DIR = COLLECTION.new TextLiteral("err_file_is_dir", "'{0}' is a directory, not a file.");
	public static final TextLiteral ERR_FILE_IS_SYSTEM = COLLECTION.new TextLiteral("err_file_is_system", "'{0}' is not a regular file.");
	public static final TextLiteral ERR_MISSING_REQUIRED_FILE = COLLECTION.new TextLiteral("err_missing_required_file",
			"The required file '{0}' does not exist.");
	public static final TextLiteral STS_LOADING_METADATA_START = COLLECTION.new TextLiteral("sts_loading_metadata_start",
			"Loading the metadata of the script '{0}'...");
	/**
	 * The warning text states that the default encoding is used instead, so a change to how an
	 * unsupported encoding is handled means changing this text too.
	 */
	public static final TextLiteral WRN_UNSUPPORTED_ENCODING = COLLECTION.new TextLiteral("wrn_unsupported_encoding",
			"The encoding '{0}' is not supported: the default encoding is used instead.");
	/**
	 * The five BP_LANGUAGE_ENUM_* texts are the display names of the database type choices, one
	 * for each database type the generic description names.
	 */
	public static final TextLiteral BP_LANGUAGE_ENUM_ORACLE = COLLECTION.new TextLiteral("bp_language_enum_oracle", "Oracle");
	public static final TextLiteral BP_LANGUAGE_ENUM_TERADATA = COLLECTION.new TextLiteral("bp_language_enum_teradata", "Teradata");
	public static final TextLiteral BP_LANGUAGE_ENUM_HIVE = COLLECTION.new TextLiteral("bp_language_enum_hive", "Hive");
	public static final TextLiteral BP_LANGUAGE_ENUM_SQLSERVER = COLLECTION.new TextLiteral("bp_language_enum_sqlserver", "SQL Server");
	public static final TextLiteral BP_LANGUAGE_ENUM_POSTGRESQL = COLLECTION.new TextLiteral("bp_language_enum_postgresql", "PostgreSQL");
	/**
	 * Parameter texts come in _NAME and _DESC pairs: the short label and the help text of one
	 * parameter.
	 */
	public static final TextLiteral BP_DDL_FILE_NAME = COLLECTION.new TextLiteral("bp_ddl_file_name", "File");
	public static final TextLiteral BP_DDL_FILE_DESC = COLLECTION.new TextLiteral("bp_ddl_file_desc",
			"The DDL script file to import, or a directory of script files.");
	public static final TextLiteral BP_LANGUAGE_NAME = COLLECTION.new TextLiteral("bp_language_name", "Database type");
	public static final TextLiteral BP_LANGUAGE_DESC = COLLECTION.new TextLiteral("bp_language_desc", "The SQL language (database type) of the script.");
	public static final TextLiteral BP_DEFAULT_SCHEMA_NAME = COLLECTION.new TextLiteral("bp_default_schema_name", "Default schema");
	public static final TextLiteral BP_DEFAULT_SCHEMA_DESC = COLLECTION.new TextLiteral("bp_default_schema_desc",
			"The schema of the objects whose names are not qualified by a schema in the script.");
	public static final TextLiteral BP_SCHEMAS_NAME = COLLECTION.new TextLiteral("bp_schemas_name", "Schemas");
	/**
	 * Both list parameters take ';' as their separator and treat an empty value as no filter; for
	 * example, 'HR;SALES' limits the import to two schemas, while an empty value imports all of
	 * them.
	 */
	public static final TextLiteral BP_SCHEMAS_DESC = COLLECTION.new TextLiteral("bp_schemas_desc",
			"The schemas to import, separated by ';'. Empty imports all schemas.");
	public static final TextLiteral BP_TABLES_NAME = COLLECTION.new TextLiteral("bp_tables_name", "Tables");
	public static final TextLiteral BP_TABLES_DESC = COLLECTION.new TextLiteral("bp_tables_desc",
			"The tables to import, separated by ';'. Empty imports all tables.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The help starts with the options shared by all imports, taken from BridgeLib, then appends
	 * the options of this import. Each option takes a line of its name and arguments, a line of
	 * explanation and a blank line; the last option has no trailing blank line.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_import_options}\n"
			+ "\n"
			+ "DDL SCRIPT OPTIONS\n"
			+ "-multiModel\n"
			+ "Imports the script as a multi-model, one model per database.\n"
			+ "\n"
			+ "-model.split\n"
			+ "Splits the imported model by schema.\n"
			+ "\n"
			+ "-default.database <name>, -default.databasetype <type>, -default.server <name>\n"
			+ "The database, database type and server of the objects whose names do not state them.\n"
			+ "\n"
			+ "-submodel.catalog <name>\n"
			+ "The catalog of the imported sub-model.");
}
