/*
 * Defines the keyed English text for an SSRS report import: the bridge description, the labels,
 * help text and defaults of its Miscellaneous, RS File and AS File parameters, and the progress,
 * warning, debug and error messages. Every constant is created as an inner TextLiteral of one
 * shared collection named "MicrosoftSqlServerRs", pairing a lookup key with default text. Messages
 * carry positional placeholders such as {0}, and some text embeds references written as
 * ${BridgeLib...}. The static get method returns a literal from that same collection by its key
 * string.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class MicrosoftSqlServerRsLiterals extends TextLiteralCollection {
	/**
	 * Private, so the only instance is the COLLECTION field below; it hands the collection name to
	 * the superclass.
	 */
	private MicrosoftSqlServerRsLiterals() {
		super("MicrosoftSqlServerRs");
	}

	/**
	 * Must stay above every TextLiteral constant, because static fields initialize in textual
	 * order; if it came later, each COLLECTION.new call would run with a null outer instance and
	 * throw a NullPointerException during class initialization.
	 */
	private static TextLiteralCollection COLLECTION = new MicrosoftSqlServerRsLiterals();

	/**
	 * The first argument is the lookup key and the second the default text; \n gives line breaks
	 * between the embedded section headers, and the support section asks for the report's RDL
	 * files.
	 */
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERRS_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_microsoftsqlserverrs_import_description",
			// @formatter:off
			"The ${BridgeLib.import_bridge_name} imports an SSRS Report from a file.\n\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "n/a\n \n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n\n"
			+ "${BridgeLib.bridge_spec_common_support_header}\n\n"
			+ "In order to provide a complete set of source metadata to reproduce the issue, please export and attach the Report (RDL) files."
			);
			// @formatter:on
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${BridgeLib.bp_misc_common_import_options}"); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * The RS File label, its help text and its default form one group of three literals, and the
	 * AS File group below follows the same pattern.
	 */
	public static final TextLiteral BP_RS_FILE_NAME = COLLECTION.new TextLiteral("bp_rs_file_name", "RS File"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final TextLiteral BP_RS_FILE_DESC = COLLECTION.new TextLiteral("bp_rs_file_desc", "Specify here the Report file path to import."); //$NON-NLS-1$ //$NON-NLS-2$	
	public static final TextLiteral BP_RS_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_rs_file_default", ""); //$NON-NLS-1$ //$NON-NLS-2$
	public static final TextLiteral BP_AS_FILE_NAME = COLLECTION.new TextLiteral("bp_as_file_name", "AS File"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final TextLiteral BP_AS_FILE_DESC = COLLECTION.new TextLiteral("bp_as_file_desc", "Specify here an Analysis Service database file path.  This parameter is useful if the selected report is based on an AS database.\nAllows connecting the report to the source AS database.  Otherwise, this parameter should be left empty."); //$NON-NLS-1$ //$NON-NLS-2$	
	public static final TextLiteral BP_AS_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_as_file_default", ""); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The pass name goes in {0} and the progress value in {1}.
	 */
	public static final TextLiteral STATUS_PASS_COMPLETED = COLLECTION.new TextLiteral("status_pass_completed", "Pass: {0} completed. Progress: {1}."); //$NON-NLS-1$ //$NON-NLS-2$
	public static final TextLiteral ERROR_CLASS_PROCESSING_FAIL = COLLECTION.new TextLiteral("error_class_processing_fail", "{0} fail."); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * {0} takes the data set name, as in the semantic query warning below.
	 */
	public static final TextLiteral WARNING_MISSED_SELECT_ITEMS = COLLECTION.new TextLiteral("warning_missed_select_items", "Data Set '{0}' does not have any Select items defined. Trying to derive them from Fields."); //$NON-NLS-1$ //$NON-NLS-2$
	public static final TextLiteral WARNING_SEMANTIC_QUERY_NOT_SUPPORTED = COLLECTION.new TextLiteral("warning_semantic_query_not_supported", "Data Set '{0}' uses semantic query. The bridge does not support semantic queries and model based data sets."); //$NON-NLS-1$ //$NON-NLS-2$
	public static final TextLiteral DEBUG_MSG = COLLECTION.new TextLiteral("debug_msg", "{0}."); //$NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Argument order here is the parameter value first and the data set name second, the reverse
	 * of where the data set name sits in the other data set warnings.
	 */
	public static final TextLiteral WARNING_PARAMETER_HAS_NO_NAME = COLLECTION.new TextLiteral("warning_parameter_has_no_name", "QueryParameter with value '{0}' of Data Set '{1}' has no name."); //$NON-NLS-1$ //$NON-NLS-2$

	public static final TextLiteral MSG_PARSING_FILE = COLLECTION.new TextLiteral("msg_parsing_file", "Parsing {0} file '{1}'."); // $NON-NLS-1$ //$NON-NLS-2$
	public static final TextLiteral MSG_CONTAINS_ELEMENT = COLLECTION.new TextLiteral("msg_contains_element", "Contains {0} element '{1}'"); // $NON-NLS-1$ //$NON-NLS-2$
	public static final TextLiteral UNKNOWN_DATASOURCE_TYPE = COLLECTION.new TextLiteral("unknown_datasource_type", "DataSource type '{0}' is not supported."); // $NON-NLS-1$ //$NON-NLS-2$
	/**
	 * This message and the two shared data source messages that follow end with "Using defaults";
	 * the missing shared DataSet message does not.
	 */
	public static final TextLiteral MISSING_DATASOURCE_DEFINITION = COLLECTION.new TextLiteral("missing_datasource_definition",
			"Could not retrieve the DataSourceDefinition by name '{0}'. Using defaults."); // $NON-NLS-1$ //$NON-NLS-2$
	public static final TextLiteral MISSING_SHARED_DATASOURCE_FILE = COLLECTION.new TextLiteral("missing_shared_datasource_file",
			"Could not retrieve the shared DataSource '{0}' by path '{1}'. Using defaults."); // $NON-NLS-1$ //$NON-NLS-2$
	public static final TextLiteral WARNING_SHARED_DATASOURCE_NOT_VALID = COLLECTION.new TextLiteral("warning_shared_datasource_not_valid",
			"The shared data source '{0}' for the report server is not valid. Using defaults."); // $NON-NLS-1$ //$NON-NLS-2$
	public static final TextLiteral MISSING_SHARED_DATASET_FILE = COLLECTION.new TextLiteral("missing_shared_dataset_file",
			"Could not retrieve the shared DataSet '{0}' by path '{1}'."); // $NON-NLS-1$ //$NON-NLS-2$
	/**
	 * Has no placeholder, since there is no reference value to report.
	 */
	public static final TextLiteral WARNING_SHARED_DATASET_REFERENE_MISSING = COLLECTION.new TextLiteral("warning_shared_dataset_referene_missing",
			"Could not retrieve shared DataSet by empty reference."); // $NON-NLS-1$ //$NON-NLS-2$


	/**
	 * Delegates to the shared collection's getLiteral, so keys such as "bp_rs_file_name" resolve
	 * against the literals declared above.
	 */
	public static final TextLiteral get(String key) {
		return COLLECTION.getLiteral(key);
	}

}
