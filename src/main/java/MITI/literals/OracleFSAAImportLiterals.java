/*
 * Declares the text literals of the OracleFSAAImport collection. Each constant pairs a key in that
 * collection with its default text, and get looks any literal up by key. The literals cover the
 * bridge description, the directory and miscellaneous bridge parameters, status lines, and error
 * and warning messages. In the message texts, {0} and {1} are positional arguments supplied when a
 * message is formatted.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class OracleFSAAImportLiterals extends TextLiteralCollection {

	/**
	 * Private so that COLLECTION is the only instance.
	 */
	private OracleFSAAImportLiterals() {
		super("OracleFSAAImport");
	}

	/**
	 * Static initializers run in textual order, so this must stay above the constants: each passes
	 * COLLECTION to its TextLiteral, and if it were declared below them it would still be null
	 * there.
	 */
	private static TextLiteralCollection COLLECTION = new OracleFSAAImportLiterals();

	public static final TextLiteralCollection.TextLiteral get(String key) {
		// Looks the key up in the single collection, for example error_zero_file for
		// ERROR_ZERO_FILE.
		return COLLECTION.getLiteral(key);
	}

	/**
	 * The ${...} tokens are kept inside the default text as written; this class does not expand
	 * them.
	 */
	public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_ORACLEFSAA_IMPORT_DESCRIPTION = 
		COLLECTION.new TextLiteral("bridge_spec_oraclefsaa_import_description",
			"n/a\n\n" +
			"${BridgeLib.bridge_spec_common_requirements_header}\n" +
			"n/a\n " +
			"\n${BridgeLib.bridge_spec_common_faq_header}\n" +
			"n/a\n" +
			"\n${BridgeLib.bridge_spec_common_limitations_header}\n" +
			"\n${BridgeLib.bridge_spec_common_support_header}");
	
	public static final TextLiteralCollection.TextLiteral BP_DIRECTORY_PATH_NAME = COLLECTION.new TextLiteral(
			"bp_directory_path_name",
			"Directory");
	
	public static final TextLiteralCollection.TextLiteral BP_DIRECTORY_PATH_DESC = COLLECTION.new TextLiteral(
			"bp_directory_path_desc",
			"Select a directory with XML files that contain EDD, ADI, Connector to import.");
	
	public static final TextLiteralCollection.TextLiteral BP_DIRECTORY_PATH_DEFAULT = COLLECTION.new TextLiteral(
			"bp_directory_path_default",
			"");
	
	public static final TextLiteralCollection.TextLiteral BP_MISC_NAME = COLLECTION.new TextLiteral(
			"bp_misc_name",
			"Miscellaneous");
	
	public static final TextLiteralCollection.TextLiteral BP_MISC_DESC = COLLECTION.new TextLiteral(
			"bp_misc_desc",
			"${BridgeLib.bp_misc_common_etl_import_options}");
	
	public static final TextLiteralCollection.TextLiteral BP_MISC_DEFAULT = COLLECTION.new TextLiteral(
			"bp_misc_default",
			"");
	
	/**
	 * {0} takes the directory that could not be found.
	 */
	public static final TextLiteralCollection.TextLiteral ERR_MISSING_REQUIRED_DIRECTORY = COLLECTION.new TextLiteral(
			"err_missing_required_directory",
			"Could not find required directory: {0}");
	
	public static final TextLiteralCollection.TextLiteral WARN_UNDEFINED_TYPE = COLLECTION.new TextLiteral(
			"warn_undefined_type",
			"Undefined data type '{0}'.");
	
	public static final TextLiteralCollection.TextLiteral ERROR_CONNECTION_MAPPING_NO_SOURCE_ENTITY = COLLECTION.new TextLiteral(
			"error_connection_mapping_no_source_entity",
			"Cannont find source entity '{0}'.");
	
	public static final TextLiteralCollection.TextLiteral ERROR_CONNECTION_MAPPING_NO_TARGET_ENTITY = COLLECTION.new TextLiteral(
			"error_connection_mapping_no_target_entity",
			"Cannont find target entity '{0}'.");

	/**
	 * Takes two arguments: {0} is the field name and {1} the entity it was looked up on; the
	 * target variant below uses the same order.
	 */
	public static final TextLiteralCollection.TextLiteral ERROR_CONNECTION_MAPPING_NO_SOURCE_FIELD = COLLECTION.new TextLiteral(
			"error_connection_mapping_no_source_field",
			"Cannont find source field '{0}' on '{1}' entity.");
	
	public static final TextLiteralCollection.TextLiteral ERROR_CONNECTION_MAPPING_NO_TARGET_FIELD = COLLECTION.new TextLiteral(
			"error_connection_mapping_no_target_field",
			"Cannont find target field '{0}' on '{1}' entity.");
	
	public static final TextLiteralCollection.TextLiteral STATUS_IMPORTING_CONNECTORS = COLLECTION.new TextLiteral("status_importing_connectors", "Importing connectors");
	
	public static final TextLiteralCollection.TextLiteral STATUS_IMPORTING_T2T = COLLECTION.new TextLiteral("status_importing_t2t", "Importing T2T");	
	
	/**
	 * These lookups take the id in {0}; the source entity message is keyed
	 * error_can_not_find_source_enity, spelled as in its constant name.
	 */
	public static final TextLiteralCollection.TextLiteral ERROR_CAN_NOT_FIND_EDD = COLLECTION.new TextLiteral("error_can_not_find_edd", "Can not find EDD id={0}");
	
	public static final TextLiteralCollection.TextLiteral ERROR_CAN_NOT_FIND_ADI = COLLECTION.new TextLiteral("error_can_not_find_adi", "Can not find ADI id={0}");
	
	public static final TextLiteralCollection.TextLiteral ERROR_CAN_NOT_FIND_SOURCE_ENITY = COLLECTION.new TextLiteral("error_can_not_find_source_enity", "Can not find source entity id={0}");
	
	/**
	 * {0} is the file and {1} a detail appended after it, for example a parser message.
	 */
	public static final TextLiteralCollection.TextLiteral ERROR_PARSING_FILE = COLLECTION.new TextLiteral("error_parsing_file", "Can not parse file {0}. {1}");
	
	public static final TextLiteralCollection.TextLiteral ERROR_ZERO_FILE = COLLECTION.new TextLiteral("error_zero_file", "File '{0}' has zero length.");
	
	public static final TextLiteralCollection.TextLiteral ERROR_CAN_NOT_FIND_EDS = COLLECTION.new TextLiteral("error_can_not_find_eds", "Can not find external data source  '{0}'.");
	
	/**
	 * {0} names what is being imported.
	 */
	public static final TextLiteralCollection.TextLiteral STATUS_IMPORTING = COLLECTION.new TextLiteral("status_importing", "Importing {0}");
	
	/**
	 * Takes four arguments in pairs: the two object ids first, then their two file locations in
	 * the same order.
	 */
	public static final TextLiteralCollection.TextLiteral WARN_DUPLICATE_OBJECT_NAME = COLLECTION.new TextLiteral("warn_duplicate_object_name", "Duplicate name on object id {0} and {1}. FileLocation {2} and {3}");
	
	/**
	 * {0} is the group name and {1} is where the duplicate was found; the text states that the
	 * folder is excluded.
	 */
	public static final TextLiteralCollection.TextLiteral WARN_DUPLICATE_FOLDER_GROUP_NAME = COLLECTION.new TextLiteral("warn_duplicate_folder_group_name", "Duplicate folder group name {0} detected at {1}. Folder excluded.");
	
	public static final TextLiteralCollection.TextLiteral STATUS_LOADING_FOLDER = COLLECTION.new TextLiteral("status_loading_folder", "Loading '{0}' folder");
	
	public static final TextLiteralCollection.TextLiteral ERROR_FOLDER_NOT_FOUND = COLLECTION.new TextLiteral("error_folder_not_found", "Requested folder '{0}' not found");
}
