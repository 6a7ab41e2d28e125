/*
 * Holds the texts that bridges and other collections share, grouped by the comments below into
 * specification parts, common options and the messages of BLIB, MBCM and DTLIB. All literals are
 * built through COLLECTION when the class loads, and the static get method finds one through
 * COLLECTION.getLiteral. Some texts here use ${BridgeLib.key} references to other literals of this
 * same class.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts shared by the bridges (collection "BridgeLib"): the messages of BLIB, MBCM and DTLIB,
 * the common bridge options, and the parts of bridge specifications that other collections refer
 * to as ${BridgeLib.key}. Each key is its field name in lower case.
 */
public class BridgeLibLiterals extends TextLiteralCollection
{
	/**
	 * Private, so COLLECTION is the only instance.
	 */
	private BridgeLibLiterals()
	{
		// This name is the BridgeLib prefix in every ${BridgeLib.key} reference.
		super("BridgeLib");
	}

	/**
	 * Must stay above the literals: static fields initialise in source order.
	 */
	private static TextLiteralCollection COLLECTION = new BridgeLibLiterals();

	// Parts of the bridge specifications
	public static final TextLiteral IMPORT_BRIDGE_NAME = COLLECTION.new TextLiteral("import_bridge_name", "import bridge");
	/**
	 * The counterpart of import_bridge_name, which specifications reach as
	 * ${BridgeLib.import_bridge_name}, so that "This ${BridgeLib.import_bridge_name} imports..."
	 * reads "This import bridge imports...".
	 */
	public static final TextLiteral EXPORT_BRIDGE_NAME = COLLECTION.new TextLiteral("export_bridge_name", "export bridge");
	public static final TextLiteral BRIDGE_SPEC_COMMON_REQUIREMENTS_HEADER = COLLECTION.new TextLiteral("bridge_spec_common_requirements_header", "REQUIREMENTS");
	public static final TextLiteral BRIDGE_SPEC_COMMON_FAQ_HEADER = COLLECTION.new TextLiteral("bridge_spec_common_faq_header", "FREQUENTLY ASKED QUESTIONS");
	/**
	 * Unlike the other headers, the limitations and support texts carry a second line after the
	 * heading, so a specification that writes n/a after the limitations header puts it below that
	 * sentence.
	 */
	public static final TextLiteral BRIDGE_SPEC_COMMON_LIMITATIONS_HEADER = COLLECTION.new TextLiteral("bridge_spec_common_limitations_header", "LIMITATIONS\nRefer to the current general known limitations in the documentation.");
	public static final TextLiteral BRIDGE_SPEC_COMMON_SUPPORT_HEADER = COLLECTION.new TextLiteral("bridge_spec_common_support_header", "SUPPORT\nProvide a trouble shooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6");
	public static final TextLiteral BRIDGE_SPEC_COMMON_AUTHENTICATION_METHODS_HEADER = COLLECTION.new TextLiteral("bridge_spec_common_authentication_methods_header", "AUTHENTICATION METHODS");
	public static final TextLiteral BRIDGE_SPEC_COMMON_PERMISSIONS_HEADER = COLLECTION.new TextLiteral("bridge_spec_common_permissions_header", "PERMISSIONS");
	/**
	 * Refers to another literal of this collection through ${BridgeLib.import_bridge_name}, so the
	 * text reads "The import bridge only reads metadata...".
	 */
	public static final TextLiteral BRIDGE_SPEC_COMMON_PERMISSIONS_READ_ONLY_DISCLAIMER = COLLECTION.new TextLiteral("bridge_spec_common_permissions_read_only_disclaimer", "The ${BridgeLib.import_bridge_name} only reads metadata, so the user it connects as needs read permissions only.");
	public static final TextLiteral BRIDGE_SPEC_COMMON_PERMISSIONS_DATABASE_DISCLAIMER = COLLECTION.new TextLiteral("bridge_spec_common_permissions_database_disclaimer", "The user needs permission to read the metadata (system catalog) of the database objects to import.");
	/**
	 * The import options text is the export one plus a MODEL IMPORT OPTIONS section; the two
	 * otherwise match word for word, so a change to the Java options belongs in both.
	 */
	public static final TextLiteral BP_MISC_COMMON_IMPORT_OPTIONS = COLLECTION.new TextLiteral("bp_misc_common_import_options", "Specify miscellaneous options separated by a space.\n\nJAVA ENVIRONMENT OPTIONS\n\n-java.memory <size>\nThe maximum memory of the Java process of the bridge, for instance -java.memory 8G.\n\n-java.executable <path>\nThe Java executable that runs the bridge.\n\nMODEL IMPORT OPTIONS\n\n-model.name <name>\nThe name of the imported model.");
	public static final TextLiteral BP_MISC_COMMON_EXPORT_OPTIONS = COLLECTION.new TextLiteral("bp_misc_common_export_options", "Specify miscellaneous options separated by a space.\n\nJAVA ENVIRONMENT OPTIONS\n\n-java.memory <size>\nThe maximum memory of the Java process of the bridge, for instance -java.memory 8G.\n\n-java.executable <path>\nThe Java executable that runs the bridge.");
	/**
	 * Starts with ${BridgeLib.bp_misc_common_import_options}, so it shows the whole import options
	 * text and then an ETL section.
	 */
	public static final TextLiteral BP_MISC_COMMON_ETL_IMPORT_OPTIONS = COLLECTION.new TextLiteral("bp_misc_common_etl_import_options", "${BridgeLib.bp_misc_common_import_options}\n\nETL OPTIONS\nThe data stores (connections) that the jobs read and write are reported in the imported model.");
	/**
	 * Nine values, {0} to {8}, on their own lines: vendor, tool with {1} and {2} side by side,
	 * interface, web site, category, coverage, and bridge with its version.
	 */
	public static final TextLiteral BRIDGE_SPEC_COMMON_SPECIFICATIONS = COLLECTION.new TextLiteral("bridge_spec_common_specifications", "Vendor: {0}\nTool: {1} {2}\nTool interface: {3}\nWeb site: {4}\nTool category: {5}\nMetadata coverage: {6}\nBridge: {7} (version {8})");
	public static final TextLiteral BRIDGE_SPEC_COMMON_DISCLAIMER = COLLECTION.new TextLiteral("bridge_spec_common_disclaimer", "DRIVERS\nThe drivers this bridge needs can be downloaded from the public Maven repository, under the licences of their publishers.");
	public static final TextLiteral BRIDGE_SPEC_COMMON_OVERVIEW = COLLECTION.new TextLiteral("bridge_spec_common_overview", "OVERVIEW");

	// Common bridge options
	public static final TextLiteral BOOLEAN_ENUM_VALUE_TRUE = COLLECTION.new TextLiteral("boolean_enum_value_true", "True");
	/**
	 * True and False are the texts that help texts quote, such as 'True' in
	 * bp_add_dependent_objects_desc of BoRepositoryImportLiterals.
	 */
	public static final TextLiteral BOOLEAN_ENUM_VALUE_FALSE = COLLECTION.new TextLiteral("boolean_enum_value_false", "False");
	public static final TextLiteral BP_ENCODING_ENUM_UTF_8 = COLLECTION.new TextLiteral("bp_encoding_enum_utf_8", "UTF-8");
	public static final TextLiteral BP_WORKER_THREADS_NAME = COLLECTION.new TextLiteral("bp_worker_threads_name", "Number of worker threads");
	/**
	 * Its help text sets the range: empty, or an integer of at least 1; INVALID_WORKER_THREADS
	 * below reports any other value and states that one thread is used.
	 */
	public static final TextLiteral BP_WORKER_THREADS_DESC = COLLECTION.new TextLiteral("bp_worker_threads_desc", "The number of threads that process the objects at the same time. Empty means a number chosen from the processors and memory of the machine; it must otherwise be 1 or more.");
	public static final TextLiteral BP_INCREMENTAL_IMPORT_NAME = COLLECTION.new TextLiteral("bp_incremental_import_name", "Incremental import");
	/**
	 * The two lines spell out the settings True and False, matching boolean_enum_value_true and
	 * boolean_enum_value_false.
	 */
	public static final TextLiteral BP_INCREMENTAL_IMPORT_DESC = COLLECTION.new TextLiteral("bp_incremental_import_desc", "True: import only what changed since the previous import, reusing the rest from the cache.\nFalse: import everything again.");
	public static final TextLiteral BP_CONNECTIONS_LIST_NAME = COLLECTION.new TextLiteral("bp_connections_list_name", "Connections list");
	public static final TextLiteral BP_CONNECTIONS_LIST_DESC = COLLECTION.new TextLiteral("bp_connections_list_desc", "A file describing the connections (data sources) that the imported objects use.");
	public static final TextLiteral BP_CONNECTION_NAME = COLLECTION.new TextLiteral("bp_connection_name", "Connection");
	public static final TextLiteral BP_CONNECTION_DESC = COLLECTION.new TextLiteral("bp_connection_desc", "The name of the connection (database) of the model to export, when the model holds several.");

	// BLIB messages
	public static final TextLiteral MSG_PROCESS_STDOUT = COLLECTION.new TextLiteral("msg_process_stdout", "Process output: {0}");
	public static final TextLiteral MSG_PROCESS_STDERR = COLLECTION.new TextLiteral("msg_process_stderr", "Process error output: {0}");
	public static final TextLiteral ERR_OPERATION_FAILED = COLLECTION.new TextLiteral("err_operation_failed", "The operation failed: {0}");
	/**
	 * The whole text is slot {0}, so it shows its one argument unchanged.
	 */
	public static final TextLiteral DBG_DEBUG = COLLECTION.new TextLiteral("dbg_debug", "{0}");
	public static final TextLiteral SOME_JARS_NOT_FOUND = COLLECTION.new TextLiteral("some_jars_not_found", "Some of the Java libraries (JAR files) the bridge needs were not found.");
	public static final TextLiteral ERR_UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral("err_unable_to_open_input_file", "Unable to open the input file '{0}': {1}");
	public static final TextLiteral DBG_ERROR_DOWNLOADING_FROM_URL = COLLECTION.new TextLiteral("dbg_error_downloading_from_url", "Error downloading from '{0}': {1}");
	public static final TextLiteral DBG_ERROR_COPYING_FILE = COLLECTION.new TextLiteral("dbg_error_copying_file", "Error copying '{0}' to '{1}'.");
	public static final TextLiteral NO_MANIFEST = COLLECTION.new TextLiteral("no_manifest", "No {0} found in '{1}'.");
	public static final TextLiteral WRN_FILE_NOT_FOUND = COLLECTION.new TextLiteral("wrn_file_not_found", "File not found: '{0}'.");
	public static final TextLiteral ERR_PROCESS_FAILED = COLLECTION.new TextLiteral("err_process_failed", "The process '{0}' failed with exit code {1}.");
	public static final TextLiteral ERR_FAILED_TO_SPAWN_PROCESS = COLLECTION.new TextLiteral("err_failed_to_spawn_process", "Failed to run the process '{0}' {1}: {2}");
	/**
	 * {0} is the rejected value; the fallback to one thread is stated in the text itself.
	 */
	public static final TextLiteral INVALID_WORKER_THREADS = COLLECTION.new TextLiteral("invalid_worker_threads", "Invalid number of worker threads '{0}': one thread is used.");
	/**
	 * AUTO_WORKER_THREADS and NUM_WORKER_THREADS both take the thread count as {0}; this one is
	 * worded for a count chosen automatically.
	 */
	public static final TextLiteral AUTO_WORKER_THREADS = COLLECTION.new TextLiteral("auto_worker_threads", "Number of worker threads chosen automatically: {0}.");
	public static final TextLiteral NUM_WORKER_THREADS = COLLECTION.new TextLiteral("num_worker_threads", "Number of worker threads: {0}.");
	/**
	 * {0} is the number of tasks done and {1} the total, so 3 and 10 give "3 of 10 tasks
	 * completed."
	 */
	public static final TextLiteral STS_TASKS_PROGRESS_INDICATOR = COLLECTION.new TextLiteral("sts_tasks_progress_indicator", "{0} of {1} tasks completed.");
	public static final TextLiteral WRN_REMOVING_INVALID_OBJECT = COLLECTION.new TextLiteral("wrn_removing_invalid_object", "Removing the invalid object '{0}'.");
	/**
	 * {0} is what was exported and {1} where it was written.
	 */
	public static final TextLiteral MSG_EXPORT_DONE_WHITOUTIMPORTING = COLLECTION.new TextLiteral("msg_export_done_whitoutimporting", "The {0} was exported to '{1}' and not imported.");

	// MBCM messages
	public static final TextLiteral UNSUPPORTED_BRIDGE_OPERATION = COLLECTION.new TextLiteral("unsupported_bridge_operation", "The bridge {0} does not support the operation '{1}'.");
	public static final TextLiteral MSG_MAVEN_DOWNLOADING_FILE = COLLECTION.new TextLiteral("msg_maven_downloading_file", "Downloading {0}.");
	public static final TextLiteral ERR_IMPORT_ERROR = COLLECTION.new TextLiteral("err_import_error", "The import failed.");
	public static final TextLiteral INVALID_BRIDGE_OPTION_ENUM_VALUE = COLLECTION.new TextLiteral("invalid_bridge_option_enum_value", "'{0}' is not a valid value of the option '{1}'.");
	/**
	 * Four values in order: Java version, path of the executable, memory size and the option
	 * string.
	 */
	public static final TextLiteral MSG_STARTING_JVM = COLLECTION.new TextLiteral("msg_starting_jvm", "Starting Java {0} from '{1}' with {2} of memory and the options '{3}'.");
	/**
	 * {0} is the option text that lacks the name=value form.
	 */
	public static final TextLiteral INVALID_PARAM_FORMAT = COLLECTION.new TextLiteral("invalid_param_format", "The bridge option '{0}' is not of the form name=value.");

	// DTLIB messages
	public static final TextLiteral NO_DATABASE_IN_MODEL = COLLECTION.new TextLiteral("no_database_in_model", "The model holds no database '{0}'.");

	/**
	 * Looks a literal up by its key, not by the field name.
	 */
	public static final TextLiteral get(String key)
	{
		// Searches the single BridgeLib collection, for instance get("import_bridge_name") for
		// IMPORT_BRIDGE_NAME.
		return COLLECTION.getLiteral(key);
	}
}
