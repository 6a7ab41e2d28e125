/*
 * Defines the English texts of the MIMB command line as constants of one collection: first the
 * help text of each command line option with some bridge information headings and disclaimers,
 * then the log and error messages. Each literal is an inner instance of the single COLLECTION,
 * created in declaration order while the class initializes. The static get method hands a key
 * string to COLLECTION.getLiteral, so callers can fetch a literal by its key instead of by its
 * field.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts of the MIMB command line (MIMB messages and command line help). Each key is its
 * field name in lower case; {n} slots take the message arguments by index.
 */
public class MIMBLiterals extends TextLiteralCollection
{
	/**
	 * Private, so COLLECTION is the only instance.
	 */
	private MIMBLiterals()
	{
		super("MIMB");
	}

	/**
	 * Must stay above the literals: static fields initialise in source order.
	 */
	private static TextLiteralCollection COLLECTION = new MIMBLiterals();

	// Command line help
	public static final TextLiteral PARAM_DESCR_L = COLLECTION.new TextLiteral("param_descr_l", "Log file: the messages go to this file instead of the standard error.");
	/**
	 * PARAM_DESCR_F and PARAM_DESCR_T refer to -i and -e, matching the last letters of
	 * PARAM_DESCR_I and PARAM_DESCR_E, so renaming an option means editing those texts too.
	 */
	public static final TextLiteral PARAM_DESCR_R = COLLECTION.new TextLiteral("param_descr_r", "Request XML file to run, or stdin to read it from the standard input.");
	/**
	 * Spells STDOUT in upper case while the text above spells stdin in lower case; the user sees
	 * these words exactly as written, so they must match what the option parsing accepts.
	 */
	public static final TextLiteral PARAM_DESCR_Y = COLLECTION.new TextLiteral("param_descr_y", "Reply XML file to write, or STDOUT to write it to the standard output.");
	public static final TextLiteral PARAM_DESCR_I = COLLECTION.new TextLiteral("param_descr_i", "Import bridge identifier; 'list' lists the import bridges.");
	/**
	 * The file argument doubles as the keyword specs; PARAM_DESCR_T uses the same keyword together
	 * with -e.
	 */
	public static final TextLiteral PARAM_DESCR_F = COLLECTION.new TextLiteral("param_descr_f", "Import file or directory; 'specs' with -i prints the specification of the import bridge.");
	/**
	 * Repeatable means one name=value pair per occurrence, e.g. two settings take the option
	 * twice; PARAM_DESCR_P says the same for export.
	 */
	public static final TextLiteral PARAM_DESCR_O = COLLECTION.new TextLiteral("param_descr_o", "Import bridge option, as \"name=value\" (repeatable).");
	public static final TextLiteral PARAM_DESCR_E = COLLECTION.new TextLiteral("param_descr_e", "Export bridge identifier; 'list' lists the export bridges.");
	public static final TextLiteral PARAM_DESCR_T = COLLECTION.new TextLiteral("param_descr_t", "Export file or directory; 'specs' with -e prints the specification of the export bridge.");
	public static final TextLiteral PARAM_DESCR_P = COLLECTION.new TextLiteral("param_descr_p", "Export bridge option, as \"name=value\" (repeatable).");
	public static final TextLiteral PARAM_DESCR_C = COLLECTION.new TextLiteral("param_descr_c", "Consistency check level of the imported model.");
	public static final TextLiteral PARAM_DESCR_V = COLLECTION.new TextLiteral("param_descr_v", "Validation level of the imported model.");
	public static final TextLiteral PARAM_DESCR_X = COLLECTION.new TextLiteral("param_descr_x", "Print the process identifier (PID) on the standard output.");
	public static final TextLiteral PARAM_DESCR_M = COLLECTION.new TextLiteral("param_descr_m", "Model file of the program to use.");
	public static final TextLiteral PARAM_DESCR_J = COLLECTION.new TextLiteral("param_descr_j", "Java options of the bridge processes.");
	public static final TextLiteral PARAM_DESCR_D = COLLECTION.new TextLiteral("param_descr_d", "Download the drivers of the bridges that support it.");
	public static final TextLiteral BRIDGE_INFORMATION = COLLECTION.new TextLiteral("bridge_information", "Bridge information");
	/**
	 * This disclaimer and the next have no {n} slots, so they print the same sentence in every
	 * run.
	 */
	public static final TextLiteral BRIDGE_DISCLAIMER = COLLECTION.new TextLiteral("bridge_disclaimer", "The bridge reads the metadata of the source tool as its documentation describes; check the result before relying on it.");
	public static final TextLiteral MAVEN_DOWNLOAD_DISCLAIMER = COLLECTION.new TextLiteral("maven_download_disclaimer", "The drivers are downloaded from the public Maven repository under the licence of their publishers.");
	public static final TextLiteral BRIDGE_DOCUMENTATION = COLLECTION.new TextLiteral("bridge_documentation", "Bridge documentation");

	// Messages
	public static final TextLiteral TOOL_UNEXPECTED_ERROR = COLLECTION.new TextLiteral("tool_unexpected_error", "Unexpected error in {0}.");
	public static final TextLiteral TOOL_MODEL_STATS = COLLECTION.new TextLiteral("tool_model_stats", "Model statistics: {0}");
	public static final TextLiteral TOOL_CANNOT_OPEN_LOG_FILE = COLLECTION.new TextLiteral("tool_cannot_open_log_file", "Cannot open the log file '{0}'.");
	public static final TextLiteral TOOL_IMPORT_TOOL_NOT_SUPPORTED = COLLECTION.new TextLiteral("tool_import_tool_not_supported", "The import bridge '{0}' is not supported.");
	public static final TextLiteral TOOL_EXPORT_TOOL_NOT_SUPPORTED = COLLECTION.new TextLiteral("tool_export_tool_not_supported", "The export bridge '{0}' is not supported.");
	public static final TextLiteral TOOL_INVALID_BRIDGE_OPTION = COLLECTION.new TextLiteral("tool_invalid_bridge_option", "Invalid bridge option '{0}'.");
	/**
	 * The slots run against text order: with the arguments x then 5, {0} is x and {1} is 5, giving
	 * Invalid value '5' of the bridge option 'x'. So the option name is passed first even though
	 * the value is shown first.
	 */
	public static final TextLiteral TOOL_INVALID_BRIDGE_OPTION_VALUE = COLLECTION.new TextLiteral("tool_invalid_bridge_option_value", "Invalid value '{1}' of the bridge option '{0}'.");
	public static final TextLiteral TOOL_MODEL_IMPORT = COLLECTION.new TextLiteral("tool_model_import", "Importing the model with '{0}'.");
	public static final TextLiteral TOOL_MODEL_IMPORTED = COLLECTION.new TextLiteral("tool_model_imported", "Model imported on {0}.");
	public static final TextLiteral TOOL_MODEL_EXPORT = COLLECTION.new TextLiteral("tool_model_export", "Exporting the model with '{0}'.");
	public static final TextLiteral TOOL_MODEL_EXPORTED = COLLECTION.new TextLiteral("tool_model_exported", "Model exported on {0}.");
	public static final TextLiteral TOOL_CANNOT_OPEN_REPLY_FILE = COLLECTION.new TextLiteral("tool_cannot_open_reply_file", "Cannot open the reply file '{0}'.");
	/**
	 * This message and TOOL_NO_MAPPING_SPECIFICATION_FILE below have no slots, so they take no
	 * arguments.
	 */
	public static final TextLiteral TOOL_MISSING_USER_NAME = COLLECTION.new TextLiteral("tool_missing_user_name", "The user name is missing.");
	public static final TextLiteral TOOL_SUBSET_OBJECT_NOT_FOUND = COLLECTION.new TextLiteral("tool_subset_object_not_found", "The subset object '{0}' was not found.");
	public static final TextLiteral TOOL_NO_MAPPING_SPECIFICATION_FILE = COLLECTION.new TextLiteral("tool_no_mapping_specification_file", "No mapping specification file was given.");
	/**
	 * The second slot takes the failure text after the colon, e.g. bridge X and reason timeout
	 * give Cannot get the specification of the bridge 'X': timeout; the two messages below follow
	 * the same pattern.
	 */
	public static final TextLiteral TOOL_CANNOT_GET_SPECS = COLLECTION.new TextLiteral("tool_cannot_get_specs", "Cannot get the specification of the bridge '{0}': {1}");
	public static final TextLiteral TOOL_CANNOT_GET_OPTS = COLLECTION.new TextLiteral("tool_cannot_get_opts", "Cannot get the options of the bridge '{0}': {1}");
	public static final TextLiteral TOOL_CANNOT_GET_MAPPING_SPECS = COLLECTION.new TextLiteral("tool_cannot_get_mapping_specs", "Cannot get the mapping specifications of the bridge '{0}': {1}");
	public static final TextLiteral TOOL_IMPORT_SPECIFICATION = COLLECTION.new TextLiteral("tool_import_specification", "Import specification: {0}");
	/**
	 * Two slots separated by a space and filled in order, e.g. X and 1 give Import bridge: X 1;
	 * TOOL_EXPORT_BRIDGE below has the same form.
	 */
	public static final TextLiteral TOOL_IMPORT_BRIDGE = COLLECTION.new TextLiteral("tool_import_bridge", "Import bridge: {0} {1}");
	public static final TextLiteral TOOL_EXPORT_SPECIFICATION = COLLECTION.new TextLiteral("tool_export_specification", "Export specification: {0}");
	public static final TextLiteral TOOL_EXPORT_BRIDGE = COLLECTION.new TextLiteral("tool_export_bridge", "Export bridge: {0} {1}");
	public static final TextLiteral TOOL_BRIDGE_PARAMETER = COLLECTION.new TextLiteral("tool_bridge_parameter", "Bridge parameter {0}: {1}");
	/**
	 * Three slots: the two processor values, then the memory, e.g. A, B and C give Hardware:
	 * processor A (B), memory C.
	 */
	public static final TextLiteral TOOL_HARDWARE_INFO = COLLECTION.new TextLiteral("tool_hardware_info", "Hardware: processor {0} ({1}), memory {2}.");
	/**
	 * Five slots, with {4} glued to {3} with no space: A, B, C, h1 and an empty fifth argument
	 * give Software: A B (C) on host h1., so any separator must sit inside the fifth argument
	 * itself.
	 */
	public static final TextLiteral TOOL_SOFTWARE_INFO = COLLECTION.new TextLiteral("tool_software_info", "Software: {0} {1} ({2}) on host {3}{4}.");
	public static final TextLiteral TOOL_INVALID_MANDATORY_OPTION = COLLECTION.new TextLiteral("tool_invalid_mandatory_option", "The mandatory option {0} is missing or invalid.");
	public static final TextLiteral EXECUTING_PROCESS = COLLECTION.new TextLiteral("executing_process", "Executing process: {0}");
	public static final TextLiteral PARENT_PROCESS = COLLECTION.new TextLiteral("parent_process", "Parent process: {0}");
	public static final TextLiteral GRANDPARENT_PROCESS = COLLECTION.new TextLiteral("grandparent_process", "Grandparent process: {0}");
	public static final TextLiteral CANT_READ_ABBREVIATION_FILE = COLLECTION.new TextLiteral("cant_read_abbreviation_file", "Cannot read the abbreviation file '{0}'.");
	/**
	 * The whole text is the slot, so the message equals its first argument, e.g. disk full prints
	 * as disk full; BUFFERED_LOG_CONTENT below works the same way.
	 */
	public static final TextLiteral GENERAL_ERROR = COLLECTION.new TextLiteral("general_error", "{0}");
	public static final TextLiteral BUFFERED_LOG_CONTENT = COLLECTION.new TextLiteral("buffered_log_content", "{0}");
	public static final TextLiteral TOOL_MODEL_REL_STATS = COLLECTION.new TextLiteral("tool_model_rel_stats", "Relational statistics: {0}");
	public static final TextLiteral TOOL_MODEL_ETL_STATS = COLLECTION.new TextLiteral("tool_model_etl_stats", "ETL statistics: {0}");
	public static final TextLiteral TOOL_MODEL_OLAP_STATS = COLLECTION.new TextLiteral("tool_model_olap_stats", "OLAP statistics: {0}");
	public static final TextLiteral TOOL_MODEL_REPORT_STATS = COLLECTION.new TextLiteral("tool_model_report_stats", "Report statistics: {0}");
	/**
	 * The DBG_MIMB_ messages from here to DBG_MIMB_CHECKING_LICENSE have no slots, so each prints
	 * as a fixed sentence.
	 */
	public static final TextLiteral DBG_MIMB_STARTED = COLLECTION.new TextLiteral("dbg_mimb_started", "The program started.");
	public static final TextLiteral DBG_MIMB_COMMAND_LINE_OPTIONS_PROCESSED = COLLECTION.new TextLiteral("dbg_mimb_command_line_options_processed", "Command line options processed.");
	public static final TextLiteral DBG_MIMB_REQUEST_PARSED = COLLECTION.new TextLiteral("dbg_mimb_request_parsed", "Request parsed.");
	public static final TextLiteral DBG_MIMB_IS_READY_TO_EXECUTE = COLLECTION.new TextLiteral("dbg_mimb_is_ready_to_execute", "Ready to execute the request.");
	public static final TextLiteral DBG_MIMB_EXECUTED = COLLECTION.new TextLiteral("dbg_mimb_executed", "Request executed.");
	public static final TextLiteral DBG_MIMB_PRINTED_REPLY = COLLECTION.new TextLiteral("dbg_mimb_printed_reply", "Reply printed.");
	public static final TextLiteral DBG_MIMB_VALIDATING_REQUEST = COLLECTION.new TextLiteral("dbg_mimb_validating_request", "Validating the request.");
	public static final TextLiteral DBG_MIMB_CHECKING_LICENSE = COLLECTION.new TextLiteral("dbg_mimb_checking_license", "Checking the license.");
	public static final TextLiteral TOOL_ENCODING_INFO = COLLECTION.new TextLiteral("tool_encoding_info", "Encoding: {0}");
	public static final TextLiteral TOOL_BROWSE_TOOL_NOT_SUPPORTED = COLLECTION.new TextLiteral("tool_browse_tool_not_supported", "The bridge '{0}' does not support browsing.");
	public static final TextLiteral TOOL_INVALID_BROWSE_PARAMETER = COLLECTION.new TextLiteral("tool_invalid_browse_parameter", "Invalid browse parameter '{0}'.");
	/**
	 * The slot takes the failure text after the colon, e.g. out of memory gives The run failed:
	 * out of memory.
	 */
	public static final TextLiteral TOOL_FAILED = COLLECTION.new TextLiteral("tool_failed", "The run failed: {0}");
	public static final TextLiteral MSG_PID = COLLECTION.new TextLiteral("msg_pid", "Process identifier: {0}");
	public static final TextLiteral LOG_LEVEL = COLLECTION.new TextLiteral("log_level", "Log level: {0}");
	public static final TextLiteral OEM_CODE = COLLECTION.new TextLiteral("oem_code", "OEM code: {0}");
	public static final TextLiteral DBG_NO_CONVERTER = COLLECTION.new TextLiteral("dbg_no_converter", "No model converter is needed.");
	/**
	 * {0} is a path quoted in the text; the file-moving and temporary directory messages below
	 * quote their paths the same way, and DBG_MOVING_FILES takes the source first and the target
	 * second.
	 */
	public static final TextLiteral WRN_KEPT_TEMP_EXPORT_FILES = COLLECTION.new TextLiteral("wrn_kept_temp_export_files", "The temporary export files are kept in '{0}'.");
	public static final TextLiteral DBG_MOVING_FILES = COLLECTION.new TextLiteral("dbg_moving_files", "Moving '{0}' to '{1}'.");
	public static final TextLiteral DBG_CREATED_TMP_DIR = COLLECTION.new TextLiteral("dbg_created_tmp_dir", "Created the temporary directory '{0}'.");
	public static final TextLiteral DBG_REMOVING_TMP_DIR = COLLECTION.new TextLiteral("dbg_removing_tmp_dir", "Removing the temporary directory '{0}'.");
	/**
	 * {0} is quoted as the bridge and {1} follows on unquoted, e.g. B and Linux give The bridge
	 * 'B' is not available on Linux.
	 */
	public static final TextLiteral BRIDGE_NOT_AVAILABLE_FOR_OPERATING_SYSTEM = COLLECTION.new TextLiteral("bridge_not_available_for_operating_system", "The bridge '{0}' is not available on {1}.");
	public static final TextLiteral DBG_HOSTID = COLLECTION.new TextLiteral("dbg_hostid", "Host identifier: {0}");
	public static final TextLiteral CALLING_RUN_METHOD = COLLECTION.new TextLiteral("calling_run_method", "Running the bridge.");
	public static final TextLiteral CALLING_TEST_METHOD = COLLECTION.new TextLiteral("calling_test_method", "Testing the bridge.");
	public static final TextLiteral CALLING_BROWSE_METHOD = COLLECTION.new TextLiteral("calling_browse_method", "Browsing with the bridge.");
	public static final TextLiteral DBG_MAC_ADDRESS = COLLECTION.new TextLiteral("dbg_mac_address", "MAC address: {0}");
	public static final TextLiteral TOOL_DATA_DIRECTORY = COLLECTION.new TextLiteral("tool_data_directory", "Data directory: {0}");
	/**
	 * Two slots in the order shown, e.g. X and Y give Running as X by the user Y.
	 */
	public static final TextLiteral TOOL_USER_INFO = COLLECTION.new TextLiteral("tool_user_info", "Running as {0} by the user {1}.");
	public static final TextLiteral TOOL_DOWNLOADED_DRIVERS = COLLECTION.new TextLiteral("tool_downloaded_drivers", "Drivers downloaded to '{0}'.");
	public static final TextLiteral CALLING_DATAPROFILE_METHOD = COLLECTION.new TextLiteral("calling_dataprofile_method", "Profiling the data with the bridge.");
	public static final TextLiteral WRN_DATAPROFILING_NOTSUPPORTED = COLLECTION.new TextLiteral("wrn_dataprofiling_notsupported", "The bridge does not support data profiling.");
	/**
	 * This field and DBG_MIMB_PRINTED_REPLY differ by a single word in both field name and key, so
	 * the one that matches the moment of logging must be picked.
	 */
	public static final TextLiteral DBG_MIMB_PRINTING_REPLY = COLLECTION.new TextLiteral("dbg_mimb_printing_reply", "Printing the reply.");
	/**
	 * Three slots in order, e.g. P, 2 and Q give Patch: P version 2 of Q.
	 */
	public static final TextLiteral PATCH_INFO = COLLECTION.new TextLiteral("patch_info", "Patch: {0} version {1} of {2}.");

	/**
	 * Looks a literal up by its key, not by the field name.
	 */
	public static final TextLiteral get(String key)
	{
		// The key is the lower-case field name, e.g. get("tool_failed") for TOOL_FAILED; passing a
		// field name such as TOOL_FAILED is not a key of this collection.
		return COLLECTION.getLiteral(key);
	}
}
