/*
 * Holds texts shared by the JDBC import bridges: three fragments of the driver-location help,
 * messages for connecting, loading, backup and restore, and parameter labels common to several
 * databases. Other collections reuse these texts through ${JdbcCommonImport.key} references. The
 * PostgreSQL and Redshift driver-location help joins the three fragments around a download source
 * and a driver class name, and the MySQL, PostgreSQL and Redshift miscellaneous help texts embed
 * bp_miscellaneous_desc whole.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_JDBC4. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class JdbcCommonImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private JdbcCommonImportLiterals()
	{
		// The other JDBC collections spell this name out in their ${JdbcCommonImport…} references,
		// so this name and those references have to change together.
		super("JdbcCommonImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new JdbcCommonImportLiterals();

	/**
	 * The first two DESC texts are fragments, not full sentences: desc1 ends in 'downloaded from'
	 * and desc2 in 'is'. A referencing text must finish each one. For example, the PostgreSQL text
	 * '${…desc1} Maven.' reads '…the driver is downloaded from Maven.'
	 */
	public static final TextLiteral COMMON_DRIVER_LOCATION_DESC1 = COLLECTION.new TextLiteral("common_driver_location_desc1",
			"The directory of the JDBC driver: all the JAR files found in it are added to the class path. When it is empty, the driver is downloaded from");
	public static final TextLiteral COMMON_DRIVER_LOCATION_DESC2 = COLLECTION.new TextLiteral("common_driver_location_desc2",
			"The JDBC driver class loaded is");
	public static final TextLiteral COMMON_DRIVER_LOCATION_DESC3 = COLLECTION.new TextLiteral("common_driver_location_desc3",
			"The driver must be of a version that supports the database server version.");
	/**
	 * {0} is the name of the system table that could not be read.
	 */
	public static final TextLiteral ERR_INSUFFICIENT_TABLE_PRIVILEGIES = COLLECTION.new TextLiteral("err_insufficient_table_privilegies",
			"The user has no privilege to read the system table '{0}'.");
	public static final TextLiteral ERR_METADATA_ISNT_ACCESSIBLE = COLLECTION.new TextLiteral("err_metadata_isnt_accessible",
			"The metadata of the database is not accessible: the user lacks the privileges to read the system tables.");
	/**
	 * {0} is quoted as the name of what was being loaded, and {1} is the error text after the
	 * colon.
	 */
	public static final TextLiteral ERR_MODEL_LOADING = COLLECTION.new TextLiteral("err_model_loading", "Could not load the metadata of '{0}': {1}");
	public static final TextLiteral MSG_CONNECTION_FAILED = COLLECTION.new TextLiteral("msg_connection_failed",
			"Could not connect to the database with '{0}': {1}");
	/**
	 * In this message and MSG_LOADING_OBJECTS, {0} is a count of objects and {1} a detail in
	 * parentheses. MSG_START_LOADING_OBJECTS has only that detail, as {0}.
	 */
	public static final TextLiteral MSG_FINISHED_LOADING_OBJECTS = COLLECTION.new TextLiteral("msg_finished_loading_objects",
			"Loaded {0} objects ({1}).");
	public static final TextLiteral MSG_LOADING_METADATA_FROM_DBMS = COLLECTION.new TextLiteral("msg_loading_metadata_from_dbms",
			"Loading metadata from '{0}'.");
	public static final TextLiteral MSG_LOADING_OBJECTS = COLLECTION.new TextLiteral("msg_loading_objects", "Loading objects: {0} loaded ({1})...");
	public static final TextLiteral MSG_LOADING_SCHEMAS = COLLECTION.new TextLiteral("msg_loading_schemas", "Loading the schemas...");
	public static final TextLiteral MSG_METADATA_LOADED = COLLECTION.new TextLiteral("msg_metadata_loaded", "The metadata is loaded.");
	public static final TextLiteral MSG_SCHEMAS_LIST_LOAD_FAILED = COLLECTION.new TextLiteral("msg_schemas_list_load_failed",
			"Could not load the list of schemas.");
	public static final TextLiteral MSG_START_LOADING_OBJECTS = COLLECTION.new TextLiteral("msg_start_loading_objects", "Loading objects ({0})...");
	public static final TextLiteral MSG_VALIDATE_DRIVER_FAILED = COLLECTION.new TextLiteral("msg_validate_driver_failed",
			"The JDBC driver '{0}' is not valid: {1}");
	public static final TextLiteral SQL_EXCEPTION = COLLECTION.new TextLiteral("sql_exception", "SQL error: {0}");
	/**
	 * Each backup and restore message takes the backup as {0}. The -backup and -restore options in
	 * BP_MISCELLANEOUS_DESC give it as a directory.
	 */
	public static final TextLiteral ERR_BACKUP_WRITE = COLLECTION.new TextLiteral("err_backup_write", "Could not write the metadata backup '{0}': {1}");
	public static final TextLiteral ERR_BACKUP_READ = COLLECTION.new TextLiteral("err_backup_read", "Could not read the metadata backup '{0}': {1}");
	public static final TextLiteral MSG_BACKUP_SAVED = COLLECTION.new TextLiteral("msg_backup_saved", "The metadata is saved in the backup '{0}'.");
	public static final TextLiteral MSG_RESTORING = COLLECTION.new TextLiteral("msg_restoring", "Importing the metadata saved in the backup '{0}'.");
	public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
	public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The password of the database user.");
	public static final TextLiteral BP_TABLES_NAME = COLLECTION.new TextLiteral("bp_tables_name", "Tables");
	/**
	 * The list rules stated here are ';' as separator, '*' and '?' as wildcards, and empty meaning
	 * all. The schema texts here and in the PostgreSQL and Redshift collections repeat the same
	 * wording, so keep them alike.
	 */
	public static final TextLiteral BP_TABLES_DESC = COLLECTION.new TextLiteral("bp_tables_desc",
			"The tables to import, separated by ';'. The names may use the '*' and '?' wildcards. Empty imports all tables.");
	public static final TextLiteral BP_SCHEMAS_GENERIC_NAME = COLLECTION.new TextLiteral("bp_schemas_generic_name", "Schemas");
	public static final TextLiteral BP_SCHEMAS_GENERIC_DESC = COLLECTION.new TextLiteral("bp_schemas_generic_desc",
			"The schemas to import, separated by ';'. The names may use the '*' and '?' wildcards. Empty imports all schemas.");
	public static final TextLiteral BP_IMPORT_INDEXES_NAME = COLLECTION.new TextLiteral("bp_import_indexes_name", "Import indexes");
	public static final TextLiteral BP_IMPORT_INDEXES_DESC = COLLECTION.new TextLiteral("bp_import_indexes_desc",
			"When 'True', the indexes of the tables are imported.");
	/**
	 * Two label and help pairs use the same label 'Import stored procedures'. They differ only in
	 * their keys and in whether the help text mentions building data flow lineage.
	 */
	public static final TextLiteral BP_STORED_PROCEDURE_DETAILS_NAME = COLLECTION.new TextLiteral("bp_stored_procedure_details_name",
			"Import stored procedures");
	public static final TextLiteral BP_STORED_PROCEDURE_DETAILS_DESC = COLLECTION.new TextLiteral("bp_stored_procedure_details_desc",
			"When 'True', the stored procedures and functions are imported with their code, and the data flow lineage of their code is built.");
	public static final TextLiteral BP_STORED_PROCEDURE_DETAILS_NOLINEAGE_NAME = COLLECTION.new TextLiteral("bp_stored_procedure_details_nolineage_name",
			"Import stored procedures");
	public static final TextLiteral BP_STORED_PROCEDURE_DETAILS_NOLINEAGE_DESC = COLLECTION.new TextLiteral("bp_stored_procedure_details_nolineage_desc",
			"When 'True', the stored procedures and functions are imported with their code.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The text starts with the shared import options reference. The JDBC-only options follow, each
	 * given as a name line, a help line and a blank line. The MySQL, PostgreSQL and Redshift
	 * miscellaneous texts embed this whole text after a leading newline.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_import_options}\n"
			+ "\n"
			+ "JDBC OPTIONS\n"
			+ "-multiModel\n"
			+ "Imports the database as a multi-model, one model per schema.\n"
			+ "\n"
			+ "-model.split\n"
			+ "Splits the imported model by schema.\n"
			+ "\n"
			+ "-backup <directory>\n"
			+ "Saves the metadata read from the database in the directory, for a later import with -restore.\n"
			+ "\n"
			+ "-restore <directory>\n"
			+ "Imports the metadata saved by -backup instead of connecting to the database.\n"
			+ "\n"
			+ "-jdbc.url <url>\n"
			+ "The JDBC connection URL to use instead of the one made from the host, port and database parameters.");
}
