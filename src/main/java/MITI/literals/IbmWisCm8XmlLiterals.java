/*
 * Holds the English texts of a bridge that imports and writes Information Server 8 common model
 * XMI files. These are two bridge descriptions, the option labels and help texts, and the error,
 * progress, result and warning messages. Each is a TextLiteral built as an inner object of
 * COLLECTION while the class loads, in declaration order. Options come as *_NAME and *_DESC pairs,
 * and messages mark with {0}, {1} and so on the values a caller fills in.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBC_IBMCM. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class IbmWisCm8XmlLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private IbmWisCm8XmlLiterals()
	{
		// The collection name IbmWisCm8Xml passed to super is distinct from the IbmWisCm9Xml name
		// used by the version 9 texts.
		super("IbmWisCm8Xml");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new IbmWisCm8XmlLiterals();

	/**
	 * The description sections follow the shared BridgeLib headers for requirements, FAQ,
	 * limitations and support; only the opening sentence differs from the export description.
	 */
	public static final TextLiteral BRIDGE_SPEC_IBMWISCM8XML_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ibmwiscm8xml_import_description",
			"This ${BridgeLib.import_bridge_name} imports the physical data models of an IBM InfoSphere Information Server 8 common model XML (XMI) file, through the Information Server client API.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "The IBM InfoSphere Information Server 8 client installed on the machine running the bridge.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral BRIDGE_SPEC_IBMWISCM8XML_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ibmwiscm8xml_export_description",
			"This ${BridgeLib.export_bridge_name} writes the physical data models of the exported model to an IBM InfoSphere Information Server 8 common model XML (XMI) file, through the Information Server client API.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "The IBM InfoSphere Information Server 8 client installed on the machine running the bridge.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * Takes no values: the whole message is fixed text.
	 */
	public static final TextLiteral ERR_IBM_DIRECTORY_IS_NOT_VALID = COLLECTION.new TextLiteral("err_ibm_directory_is_not_valid",
			"The IBM InfoSphere Information Server installation directory is not valid: its client libraries were not found.");
	/**
	 * The two file options share the label File and differ only in their help texts, one for the
	 * file read and one for the file written.
	 */
	public static final TextLiteral BP_FILE_I_NAME = COLLECTION.new TextLiteral("bp_file_i_name", "File");
	public static final TextLiteral BP_FILE_I_DESC = COLLECTION.new TextLiteral("bp_file_i_desc",
			"The IBM InfoSphere Information Server model (XMI) file to import.");
	public static final TextLiteral BP_FILE_E_NAME = COLLECTION.new TextLiteral("bp_file_e_name", "File");
	public static final TextLiteral BP_FILE_E_DESC = COLLECTION.new TextLiteral("bp_file_e_desc",
			"The IBM InfoSphere Information Server model (XMI) file to write.");
	/**
	 * The boolean options describe the effect of the value 'True'; here joins become foreign keys
	 * in the written file.
	 */
	public static final TextLiteral BP_EXPORT_JOINS_NAME = COLLECTION.new TextLiteral("bp_export_joins_name", "Export joins");
	public static final TextLiteral BP_EXPORT_JOINS_DESC = COLLECTION.new TextLiteral("bp_export_joins_desc",
			"When 'True', the joins of the model are exported as foreign keys.");
	public static final TextLiteral BP_EXPORT_LEVELS_NAME = COLLECTION.new TextLiteral("bp_export_levels_name", "Export levels");
	public static final TextLiteral BP_EXPORT_LEVELS_DESC = COLLECTION.new TextLiteral("bp_export_levels_desc",
			"When 'True', the dimension levels of the model are exported.");
	public static final TextLiteral BP_QUALIFY_TABLE_NAMES_NAME = COLLECTION.new TextLiteral("bp_qualify_table_names_name", "Qualify table names");
	public static final TextLiteral BP_QUALIFY_TABLE_NAMES_DESC = COLLECTION.new TextLiteral("bp_qualify_table_names_desc",
			"When 'True', the exported table names are qualified by their schema.");
	/**
	 * Empty falls back to the model name, as the help text states.
	 */
	public static final TextLiteral BP_MODEL_NAMESPACE_NAME = COLLECTION.new TextLiteral("bp_model_namespace_name", "Model namespace");
	public static final TextLiteral BP_MODEL_NAMESPACE_DESC = COLLECTION.new TextLiteral("bp_model_namespace_desc",
			"The namespace of the exported model. Empty uses the model name.");
	public static final TextLiteral BP_HOST_SYSTEM_NAME_NAME = COLLECTION.new TextLiteral("bp_host_system_name_name", "Host system name");
	public static final TextLiteral BP_HOST_SYSTEM_NAME_DESC = COLLECTION.new TextLiteral("bp_host_system_name_desc",
			"The host name of the exported database.");
	/**
	 * The database, schema and DBMS names each pair a value with an override flag. The value fills
	 * in when the model states none; with the flag 'True' it replaces the stated one instead. For
	 * example, a schema name dbo with the override flag off is used only for tables whose model
	 * states no schema.
	 */
	public static final TextLiteral BP_DATABASE_NAME_NAME = COLLECTION.new TextLiteral("bp_database_name_name", "Database name");
	public static final TextLiteral BP_DATABASE_NAME_DESC = COLLECTION.new TextLiteral("bp_database_name_desc",
			"The database name used when the model does not state it.");
	public static final TextLiteral BP_DATABASE_NAME_OVERRIDE_NAME = COLLECTION.new TextLiteral("bp_database_name_override_name",
			"Override database name");
	public static final TextLiteral BP_DATABASE_NAME_OVERRIDE_DESC = COLLECTION.new TextLiteral("bp_database_name_override_desc",
			"When 'True', the database name replaces the one the model states.");
	public static final TextLiteral BP_SCHEMA_NAME_NAME = COLLECTION.new TextLiteral("bp_schema_name_name", "Schema name");
	public static final TextLiteral BP_SCHEMA_NAME_DESC = COLLECTION.new TextLiteral("bp_schema_name_desc",
			"The schema name used when the model does not state it.");
	public static final TextLiteral BP_SCHEMA_NAME_OVERRIDE_NAME = COLLECTION.new TextLiteral("bp_schema_name_override_name", "Override schema name");
	public static final TextLiteral BP_SCHEMA_NAME_OVERRIDE_DESC = COLLECTION.new TextLiteral("bp_schema_name_override_desc",
			"When 'True', the schema name replaces the one the model states.");
	public static final TextLiteral BP_DBMS_NAME_NAME = COLLECTION.new TextLiteral("bp_dbms_name_name", "DBMS name");
	public static final TextLiteral BP_DBMS_NAME_DESC = COLLECTION.new TextLiteral("bp_dbms_name_desc",
			"The database management system name used when the model does not state it.");
	public static final TextLiteral BP_DBMS_NAME_OVERRIDE_NAME = COLLECTION.new TextLiteral("bp_dbms_name_override_name", "Override DBMS name");
	public static final TextLiteral BP_DBMS_NAME_OVERRIDE_DESC = COLLECTION.new TextLiteral("bp_dbms_name_override_desc",
			"When 'True', the DBMS name replaces the one the model states.");
	/**
	 * Unlike the three names above, the server instance name has no override flag.
	 */
	public static final TextLiteral BP_DBMS_SERVER_INSTANCE_NAME_NAME = COLLECTION.new TextLiteral("bp_dbms_server_instance_name_name",
			"DBMS server instance name");
	public static final TextLiteral BP_DBMS_SERVER_INSTANCE_NAME_DESC = COLLECTION.new TextLiteral("bp_dbms_server_instance_name_desc",
			"The instance name of the database server.");
	/**
	 * For example, an expression defined three times is written once when this option is 'True'.
	 */
	public static final TextLiteral BP_SKIP_DUPLICATE_EXPRESSIONS_NAME = COLLECTION.new TextLiteral("bp_skip_duplicate_expressions_name",
			"Skip duplicate expressions");
	public static final TextLiteral BP_SKIP_DUPLICATE_EXPRESSIONS_DESC = COLLECTION.new TextLiteral("bp_skip_duplicate_expressions_desc",
			"When 'True', an expression that is defined more than once is exported once only.");

	/**
	 * File messages take the file path as {0}; ERR_FILE_NOT_VALID and ERR_WRITING_FILE add the
	 * cause as {1}.
	 */
	public static final TextLiteral ERR_FILE_NOT_FOUND = COLLECTION.new TextLiteral("err_file_not_found", "The file '{0}' does not exist.");

	public static final TextLiteral ERR_FILE_NOT_VALID = COLLECTION.new TextLiteral("err_file_not_valid",
			"The file '{0}' is not an IBM InfoSphere Information Server common model (XMI) file: {1}");

	/**
	 * Its text names the three root kinds of the common model, host, BI model and report, the same
	 * three that WRN_UNKNOWN_ROOT below lists.
	 */
	public static final TextLiteral ERR_FILE_NO_MODEL = COLLECTION.new TextLiteral("err_file_no_model",
			"The file '{0}' holds no host, BI model or report of the common model.");

	/**
	 * The key err_writing_file also appears in IbmRationalDataArchitectLiterals with a different
	 * text; each literal is created through its own COLLECTION.
	 */
	public static final TextLiteral ERR_WRITING_FILE = COLLECTION.new TextLiteral("err_writing_file", "Cannot write the file '{0}': {1}");

	public static final TextLiteral MSG_READING_FILE = COLLECTION.new TextLiteral("msg_reading_file", "Reading the file '{0}'");

	public static final TextLiteral MSG_WRITING_FILE = COLLECTION.new TextLiteral("msg_writing_file", "Writing the file '{0}'");

	/**
	 * MSG_EXPORTED and MSG_IMPORTED share one four-slot layout: 2, 15, 1 and 4 give Exported 2
	 * database(s) with 15 table(s), 1 BI collection(s) and 4 report(s).
	 */
	public static final TextLiteral MSG_EXPORTED = COLLECTION.new TextLiteral("msg_exported",
			"Exported {0} database(s) with {1} table(s), {2} BI collection(s) and {3} report(s)");

	public static final TextLiteral MSG_IMPORTED = COLLECTION.new TextLiteral("msg_imported",
			"Imported {0} database(s) with {1} table(s), {2} BI collection(s) and {3} report(s)");

	/**
	 * Takes the model name as its single value.
	 */
	public static final TextLiteral WRN_NOTHING_TO_EXPORT = COLLECTION.new TextLiteral("wrn_nothing_to_export",
			"The model '{0}' holds no table, BI collection or report to export.");

	/**
	 * Takes the object name as {0} and its class as {1}; the text says the object is left out.
	 */
	public static final TextLiteral WRN_UNKNOWN_ROOT = COLLECTION.new TextLiteral("wrn_unknown_root",
			"The object '{0}' of class {1} is not a host, BI model or report: it is left out.");
}
