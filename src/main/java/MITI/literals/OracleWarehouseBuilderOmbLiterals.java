/*
 * Defines one fixed set of keyed text strings for the OMB bridge: parameter labels, descriptions
 * and defaults, long help text for the import and export directions, and message templates for the
 * engine. A private constructor creates a single instance, COLLECTION. Every public constant is
 * then built as an inner TextLiteral of that instance with COLLECTION.new, so each string is tied
 * to that one instance as the class initializes. Other code reads a constant directly or looks one
 * up by its string key through get. Each key in the class is its field name in lower case, so both
 * ways of reaching a string stay in step.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Holds only static constants and one lookup method; nothing outside can create an instance, and
 * the only one that exists is kept in COLLECTION.
 */
public class OracleWarehouseBuilderOmbLiterals extends TextLiteralCollection
{
	/**
	 * Private so that COLLECTION is the only instance ever made; the name string is the only
	 * argument this set passes to its parent constructor.
	 */
	private OracleWarehouseBuilderOmbLiterals()
	{
		super("OracleWarehouseBuilderOmb");
	}

	/**
	 * Must stay above every constant below. Static fields initialize in the order they appear in
	 * the text, so if this line moved lower, COLLECTION would still be null when an earlier
	 * constant runs COLLECTION.new TextLiteral(...), and class initialization would fail with a
	 * NullPointerException.
	 */
	private static TextLiteralCollection COLLECTION = new OracleWarehouseBuilderOmbLiterals();

	/**
	 * Built by plain string concatenation. The ${...} sequences, such as
	 * ${BridgeLib.bridge_spec_common_requirements_header} and ${MODEL_BRIDGE_HOME}, are stored
	 * literally and are not expanded by this class. Backslashes are doubled as Java escapes, so
	 * each path in the stored text has single backslashes.
	 */
	public static final TextLiteral BRIDGE_SPEC_ORACLEWAREHOUSEBUILDEROMB_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_oraclewarehousebuilderomb_import_description",
				"\n" +
				"${BridgeLib.bridge_spec_common_requirements_header}\nThis bridge requires a working installation of Oracle Warehouse Builder in order to interface with its API. Please ensure that you are able to open OWB and view the metadata objects you are trying to import.\n \n" +
				"For OWB v. 11.3, please be sure to follow these steps:\n\n" +
				"1. Copy the following .JAR files from: ${MODEL_BRIDGE_HOME}\\java\\ to %OWB_HOME%\\owb\\lib\\ext\\\n" +
				"MIR.jar\n" +
				"MIRBridgeConstants.jar\n" +
				"MIREtlBridgeLib.jar\n" +
				"MIRExpressionLib.jar\n" +
				"MIRModelBridge.jar\n" +
				"OracleWarehouseBuilderOmb.jar\n" +
				"MIRStitchingUtil.jar\n" +
				"MIRSummaryUtil.jar\n" +
				"MIRUtil.jar\n\n" +
				"2. Copy the ${MODEL_BRIDGE_HOME}\\conf\\MIRModelBridgeTemplate\\OracleWarehouseBuilderOmb\\mimbexec.bat file into the same OWB directory.  \n" +
				" \n" +
				"${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n" +

				"${BridgeLib.bridge_spec_common_limitations_header}\n\n" +

				"${BridgeLib.bridge_spec_common_support_header}\n\nQ: How do I provide metadata to the support team in order to reproduce an issue?\n" +
				"A: In order to reproduce an issue, an export of the source metadata must be provided. Please see http://docs.oracle.com/cd/E11882_01/owb.112/e17130/change_mgmt.htm#WBINS12000 for details."
		);

	/**
	 * Export counterpart of the import text. Its jar list has two more entries and there is an
	 * extra copy step, which moves the mimbexec.bat step from number 2 to number 3. It ends at the
	 * support header, with no question and answer after it. The shared paragraphs are separate
	 * copies, so wording changed in one constant has to be changed in the other.
	 */
	public static final TextLiteral BRIDGE_SPEC_ORACLEWAREHOUSEBUILDEROMB_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_oraclewarehousebuilderomb_export_description",
				"\n" +
				"${BridgeLib.bridge_spec_common_requirements_header}\nThis bridge requires a working installation of Oracle Warehouse Builder in order to interface with its API. Please ensure that you are able to open OWB and view the metadata objects you are trying to import.\n \n" +
				"For OWB v. 11.3, please be sure to follow these steps:\n\n" +
				"1. Copy the following .JAR files from: ${MODEL_BRIDGE_HOME}\\java\\ to %OWB_HOME%\\owb\\lib\\ext\\\n" +
				"MIR.jar\n" +
				"MIRBridgeConstants.jar\n" +
				"MIREtlBridgeLib.jar\n" +
				"MIRExpressionLib.jar\n" +
				"MIRModelBridge.jar\n" +
				"OracleWarehouseBuilderOmb.jar\n" +
				"MIRStitchingUtil.jar\n" +
				"MIRSummaryUtil.jar\n" +
				"MIRUtil.jar\n" +
				"MIRProfiler.jar\n" +
				"MIRStatisticsUtil.jar\n\n" +
				"2. Copy the ${MODEL_BRIDGE_HOME}\\java\\Yaml\\snakeyaml-1.26.jar to %OWB_HOME%\\owb\\lib\\ext\\" + "\n\n" +
				"3. Copy the ${MODEL_BRIDGE_HOME}\\conf\\MIRModelBridgeTemplate\\OracleWarehouseBuilderOmb\\mimbexec.bat file into the same OWB directory.  \n" +
				" \n" +
				"${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n" +

				"${BridgeLib.bridge_spec_common_limitations_header}\n\n" +

				"${BridgeLib.bridge_spec_common_support_header}"
		);

	// parameter names
	public static final TextLiteral BP_HOST_NAME 			= COLLECTION.new TextLiteral("bp_host_name",	"Host");
	public static final TextLiteral BP_HOST_DESC 			= COLLECTION.new TextLiteral("bp_host_desc",
			"Enter the host name or IP address where the Oracle Warehouse Builder repository server is running.");
	public static final TextLiteral BP_HOST_DEFAULT			= COLLECTION.new TextLiteral("bp_host_default", "localhost");

	public static final TextLiteral BP_PORT_NAME 			= COLLECTION.new TextLiteral("bp_port_name",		"Port");
	public static final TextLiteral BP_PORT_DESC 			= COLLECTION.new TextLiteral("bp_port_desc",
			"Enter the Oracle Warehouse Builder service port number.");
	/**
	 * Stored as the string "1521", like every default here, not as a number; code that needs a
	 * numeric port has to parse it from the text.
	 */
	public static final TextLiteral BP_PORT_DEFAULT			= COLLECTION.new TextLiteral("bp_port_default", "1521");

	public static final TextLiteral BP_SERVICE_NAME 		= COLLECTION.new TextLiteral("bp_service_name",	"Service");
	public static final TextLiteral BP_SERVICE_DESC 		= COLLECTION.new TextLiteral("bp_service_desc",
			"Enter the Oracle Warehouse Builder service name.");
	public static final TextLiteral BP_SERVICE_DEFAULT		= COLLECTION.new TextLiteral("bp_service_default", "orcl");

	public static final TextLiteral BP_REPOSITORY_NAME 		= COLLECTION.new TextLiteral("bp_repository_name",	"Repository");
	public static final TextLiteral BP_REPOSITORY_DESC 		= COLLECTION.new TextLiteral("bp_repository_desc",
			"Enter the Oracle Warehouse Builder Repository name. If this value is omitted the default repository will be used.");
	public static final TextLiteral BP_REPOSITORY_DEFAULT	= COLLECTION.new TextLiteral("bp_repository_default", "");

	/**
	 * Has the same display text, "Project", as BP_PROJECT_E_NAME but its own key and description,
	 * so the two parameters stay apart when looked up by key even though a user sees the same
	 * label.
	 */
	public static final TextLiteral BP_PROJECT_I_NAME 		= COLLECTION.new TextLiteral("bp_project_i_name",	"Project");
	public static final TextLiteral BP_PROJECT_I_DESC 		= COLLECTION.new TextLiteral("bp_project_i_desc",
			"Enter the Oracle Warehouse Builder Project name you wish to import.");
	public static final TextLiteral BP_PROJECT_I_DEFAULT	= COLLECTION.new TextLiteral("bp_project_i_default", "");

	public static final TextLiteral BP_USER_NAME 			= COLLECTION.new TextLiteral("bp_user_name",		"User");
	public static final TextLiteral BP_USER_DESC 			= COLLECTION.new TextLiteral("bp_user_desc",
			"Enter the database user name on whose behalf the connection is being made. Please ensure that you are able to open OWB and view the metadata objects you are trying to import with this username.");
	public static final TextLiteral BP_USER_DEFAULT			= COLLECTION.new TextLiteral("bp_user_default", "");

	/**
	 * These three literals hold only a label, help text and an empty initial value; the class
	 * itself keeps no entered password.
	 */
	public static final TextLiteral BP_PASSWORD_NAME 		= COLLECTION.new TextLiteral("bp_password_name",				"Password");
	public static final TextLiteral BP_PASSWORD_DESC 		= COLLECTION.new TextLiteral("bp_password_desc",
			"Enter the password associated with the database username on whose behalf the connection is being made.");
	public static final TextLiteral BP_PASSWORD_DEFAULT		= COLLECTION.new TextLiteral("bp_password_default", "");

	public static final TextLiteral BP_OWB_HOME_PATH_NAME 	= COLLECTION.new TextLiteral("bp_owb_home_path_name",	"OWB home path");
	public static final TextLiteral BP_OWB_HOME_PATH_DESC 	= COLLECTION.new TextLiteral("bp_owb_home_path_desc",	
			"The path to the Oracle Warehouse Builder home directory.\n\n" + 
			"The directories are different for OWB 10g and OWB 11g.\n\n" +
			"- OWB 10g\nC:\\OraHome_1\n\n" +
			"- OWB 11g\nC:\\product\\11.1.0\\db_1");
	public static final TextLiteral BP_OWB_HOME_PATH_DEFAULT= COLLECTION.new TextLiteral("bp_owb_home_path_default", "");

	public static final TextLiteral BP_PROJECT_E_NAME 		= COLLECTION.new TextLiteral("bp_project_e_name",		"Project");
	public static final TextLiteral BP_PROJECT_E_DESC 		= COLLECTION.new TextLiteral("bp_project_e_desc",
			"Oracle Warehouse Builder Project name to be processed.");
	public static final TextLiteral BP_PROJECT_E_DEFAULT	= COLLECTION.new TextLiteral("bp_project_e_default", "");

	/**
	 * Comes as a name and description pair with no _DEFAULT literal in this class. The same holds
	 * for dimensional modeling detection, dimension tables, verbosity and the version mode below,
	 * unlike the connection parameters above.
	 */
	public static final TextLiteral BP_OVERRIDE_NAME 		= COLLECTION.new TextLiteral("bp_override_name",	"Override");
	public static final TextLiteral BP_OVERRIDE_DESC 		= COLLECTION.new TextLiteral("bp_override_desc",
			"Override the OWB project if already exists in repository.");

	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_NAME		= COLLECTION.new TextLiteral("bp_dimensional_modeling_detection_name",
			"Dimensional modeling detection");
	/**
	 * The four quoted option names in this text, from 'As defined by source model' to 'Disabled',
	 * are the exact wording of the four _ENUM_ literals that follow. Renaming an option label
	 * means changing its matching paragraph here as well.
	 */
	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_DESC		= COLLECTION.new TextLiteral(
			"bp_dimensional_modeling_detection_desc",

		"Select the method for the bridge will use to infer how tables are to be converted into BI facts and dimensions.\n" +
		"Select the method to infer how tables will be converted into BI facts and dimensions.\n " +
		"\n" +
		"This bridge can use the dimensional role that has been specified for each table (fact, dimension, outrigger) to infer how those tables " +
		"are converted into BI facts and dimensions when forward-engineering a data model created in a data modeling, or ETL tool, and forward-engineer to an OLAP/BI model. " +
		"This parameter controls how the table's dimensional role (fact, dimension, outrigger) is to be determined. " +
		"The bridge may make such a determination, even if the source model did not specify tables dimensional role.\n" +
		"\n" +
		"'As defined by source model'\n" +
		"Determine dimensional role only as defined in the source model.\n" +
		"\n" +
		"'Autodetect from relational schema'\n" +
		"Determine dimensional role of fact and dimension tables based on foreign keys.\n" +
		"This algorithm determines a table to be a:\n" +
		"fact table - if the table has only incoming foreign keys\n" +
		"dimension table - if the table has with no foreign key relationships to any other tables\n" +
		"dimension table or outrigger table - if the table has outgoing foreign keys and depending on the minimum distance (number of foreign key relationships) to a fact table\n" +
		"\n"	+
		"'Manually specified Facts and Dimensions'\n" +
		"Manually specify the fact and dimension tables.\n" +
		"\n" +
		"'Disabled'\n" +
		"No forward engineering to OLAP occurs.");

	/**
	 * Display labels for the four choices of the detection parameter. Each is a separate keyed
	 * literal, distinct from the description text that quotes it.
	 */
	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AS_DEFINED_BY_SOURCE_MODEL		=
		COLLECTION.new TextLiteral("bp_dimensional_modeling_detection_enum_as_defined_by_source_model",
			"As defined by source model");
	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AUTODETECT_FROM_RELATIONAL_SCHEMA	=
		COLLECTION.new TextLiteral("bp_dimensional_modeling_detection_enum_autodetect_from_relational_schema",
			"Autodetect from relational schema");
	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_MANUALLY_SPECIFIED_FACTS_AND_DIMENSIONS	=
		COLLECTION.new TextLiteral("bp_dimensional_modeling_detection_enum_manually_specified_facts_and_dimensions",
			"Manually specified Facts and Dimensions");
	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_DISABLED	=
		COLLECTION.new TextLiteral("bp_dimensional_modeling_detection_enum_disabled",
			"Disabled");

	/**
	 * This display text, "Dimensional modeling detection Fact tables", is quoted word for word
	 * inside BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES_DESC, so the two must change
	 * together.
	 */
	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_NAME	= COLLECTION.new TextLiteral(
			"bp_dimensional_modeling_detection_fact_tables_name",
				"Dimensional modeling detection Fact tables");
	/**
	 * The example "dbo.Fact1; Fact2" shows a schema-qualified name and a bare name in one list,
	 * separated by a semicolon and a space.
	 */
	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_DESC	= COLLECTION.new TextLiteral(
			"bp_dimensional_modeling_detection_fact_tables_desc",
		"Manually controls how the tables are assigned the fact dimensional role, e.g.\n" +
		"dbo.Fact1; Fact2\n" +
		"Enter a semi-colon separated list of tables to be represented as fact tables. \n" +
		"\n" +
		"This bridge can use the dimensional role that has been specified for each table (fact, dimension) to " +
		"infer how those tables are converted into BI facts and dimensions when forward-engineering a data model " +
		"created in a data modeling, or ETL tool, and forward-engineer to an OLAP/BI model. ");
	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_DEFAULT	= COLLECTION.new TextLiteral(
			"bp_dimensional_modeling_detection_fact_tables_default", "");

	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES_NAME	= COLLECTION.new TextLiteral(
			"bp_dimensional_modeling_detection_dimension_tables_name",
			"Dimensional modeling detection Dimension tables");
	/**
	 * The text describes a 'True'/'False' choice, while the field and key speak of dimension
	 * tables. Code reaches this literal by its key, not by what the text says.
	 */
	public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES_DESC	= COLLECTION.new TextLiteral(
			"bp_dimensional_modeling_detection_dimension_tables_desc",
		"Specify whether the bridge should assume that all tables are dimensions.\n" +
		"'True'\n" +
		"Assume that all tables are dimensions.\n" +
		"\n" +
		"'False'\n" +
		"Use the dimensional role specified on each table, if any.\n" +
		"\n" +
		"This parameter can be combined with the 'Dimensional modeling detection Fact tables' parameter, so that " +
		"some tables are handled as facts and the others as dimensions.");

	public static final TextLiteral BP_VERBOSITY_NAME	= COLLECTION.new TextLiteral("bp_verbosity_name", "Verbosity");
	/**
	 * Here the 'False' paragraph comes before 'True', the reverse of the dimension tables text
	 * above; the order exists only in the wording.
	 */
	public static final TextLiteral BP_VERBOSITY_DESC	= COLLECTION.new TextLiteral("bp_verbosity_desc",
		"Specify whether the bridge should use high level verbosity during the dimensional modeling forward engineering process.\n" +
		"'False'\n" +
		"Use normal verbosity.\n" +
		"\n" +
		"'True'\n" +
		"Additional information is printed in the log."
		);

	public static final TextLiteral BP_OWB_VERSION_MODE_NAME		= COLLECTION.new TextLiteral("bp_owb_version_mode_name",
			"OWB version");
	public static final TextLiteral BP_OWB_VERSION_MODE_DESC		= COLLECTION.new TextLiteral("bp_owb_version_mode_desc",
		"Specifies the version of OWB.");

	/**
	 * Labels for the version mode choices. The key suffixes 11_1 and 11_2 do not match the labels
	 * word for word (the first label reads as a range), so changing a label's wording leaves
	 * lookups by key unaffected.
	 */
	public static final TextLiteral BP_OWB_VERSION_ENUM_AUTO		= COLLECTION.new TextLiteral("bp_owb_version_enum_auto",
			"Auto detect");
	public static final TextLiteral BP_OWB_VERSION_ENUM_11_1		= COLLECTION.new TextLiteral("bp_owb_version_enum_11_1",
			"10g* up to 11gR1");
	public static final TextLiteral BP_OWB_VERSION_ENUM_11_2		= COLLECTION.new TextLiteral("bp_owb_version_enum_11_2",
			"11gR2");

	// Engine
	public static final TextLiteral DEBUG_MSG											= COLLECTION.new TextLiteral("debug_msg",
			"{0}");
	/**
	 * From here down, the engine strings are templates with numbered slots such as {0} and {1}.
	 * The class only stores the text; a caller that fills a template needs a value for every slot
	 * number it uses. Here {0} is wrapped in escaped quotes, so the passed value appears in double
	 * quotes.
	 */
	public static final TextLiteral MSG_ID_WRONG_OMB_BOOL_VALUE						= COLLECTION.new
			TextLiteral("msg_id_wrong_omb_bool_value", "Wrong OMB bool string value: \"{0}\"");
	public static final TextLiteral MSG_ID_WRONG_OMB_INT_VALUE						= COLLECTION.new
			TextLiteral("msg_id_wrong_omb_int_value", "Wrong OMB int string value: \"{0}\"");

	/**
	 * Fixed status lines with no slots, so they read the same on every use.
	 */
	public static final TextLiteral MSG_ID_CONNECTION									= COLLECTION.new TextLiteral(
			"msg_id_connection", "Connect to OWB repository");
	public static final TextLiteral MSG_ID_ENGINE_CONNECTED							= COLLECTION.new TextLiteral(
			"msg_id_engine_connected", "OWB repository connected");
	public static final TextLiteral MSG_ID_ENGINE_DISCONNECTED						= COLLECTION.new TextLiteral(
			"msg_id_engine_disconnected", "OWB repository disconnected");
	public static final TextLiteral MSG_ID_CANNOT_EXEC_OMB_COMMAND						= COLLECTION.new TextLiteral(
			"msg_id_cannot_exec_omb_command", "Can not excute OMB command \"{0}\"");
	/**
	 * Two slots, used in text order: {0} inside the quotes after "from" and {1} right after the
	 * colon, before the fixed advice to check the home path.
	 */
	public static final TextLiteral MSG_ID_OMBPLUS_NOT_FOUND							= COLLECTION.new TextLiteral(
			"msg_id_ombplus_not_found", "OMB*Plus can not be started from \"{0}\": {1}. Check the OWB home path.");
	/**
	 * Slot {1} sits inside quotes after "There are", so whatever is passed for it appears as one
	 * quoted value, even if it holds several project names.
	 */
	public static final TextLiteral MSG_ID_PROJECT_NOT_FOUND							= COLLECTION.new TextLiteral(
			"msg_id_project_not_found", "Project \"{0}\" not found. There are \"{1}\"");
	public static final TextLiteral MSG_ID_ENGINE_CONNECT_FAIL							= COLLECTION.new TextLiteral(
			"msg_id_engine_connect_fail", "Connection string: \"{0}\"");
	public static final TextLiteral MSG_ID_UNDEF_PARAM								= COLLECTION.new TextLiteral(
			"msg_id_undef_param", "Undefined parameter \"{0}\"");
	public static final TextLiteral MSG_ID_WRONG_PARAM									= COLLECTION.new TextLiteral(
			"msg_id_wrong_param", "Wrong parameter \"{0}\" value \"{1}\"");
	/**
	 * Here {0} is unquoted and reads inline, as in "The table name is empty", while {1} appears in
	 * quotes at the end.
	 */
	public static final TextLiteral MSG_ID_NAME_EMPTY									= COLLECTION.new TextLiteral(
			"msg_id_name_empty", "The {0} name is empty. Default name will be used  \"{1}\"");
	/**
	 * The closing "Further messages are suppressed" in this template and the next three is fixed
	 * text only; this class stores it and performs no suppression.
	 */
	public static final TextLiteral MSG_ID_NAME_ILLEGAL_CHAR							= COLLECTION.new TextLiteral(
			"msg_id_name_illegal_char", "The name: \"{0}\" contains illegal characters. The name has been adjusted to be \"{1}\". Further messages are suppressed.");
	public static final TextLiteral MSG_ID_NAME_RESERVED_WORD							= COLLECTION.new TextLiteral(
			"msg_id_name_reserved_word", "The name \"{0}\" is OWB reserved word. The suffix \"{1}\" will be added. Further messages are suppressed.");
	public static final TextLiteral MSG_ID_NAME_TOO_LONG								= COLLECTION.new TextLiteral(
			"msg_id_name_too_long", "Name too long \"{0}\". Max name length \"{1}\". The name will be truncated. Further messages are suppressed.");
	public static final TextLiteral MSG_ID_NAME_CANNOT_ADJUST							= COLLECTION.new TextLiteral(
			"msg_id_name_cannot_adjust", "Can not adjust name \"{0}\". Further messages are suppressed.");
	/**
	 * Unlike the four templates above, this one has no suppression wording, so its text does not
	 * say that repeats are held back.
	 */
	public static final TextLiteral MSG_ID_NAME_NOT_UNIQUE								= COLLECTION.new TextLiteral(
			"msg_id_name_not_unique", "The name \"{0}\" is not unique. Substituent name \"{1}\"");
	public static final TextLiteral MSG_ID_DESC_ILLEGAL_CHAR							= COLLECTION.new TextLiteral(
			"msg_id_desc_illegal_char", "The description \"{0}\" contains illegal characters. Illegal characters have been replaced \"{1}\"");
	public static final TextLiteral MSG_ID_DESC_TOO_LONG								= COLLECTION.new TextLiteral(
			"msg_id_desc_too_long", "Description \"{0}\" too long. Max description length \"{1}\". The description will be truncated");
	/**
	 * In these two templates {0} is unquoted, unlike most messages here, so its value reads as
	 * part of the sentence; {1} follows as a separate trailing phrase.
	 */
	public static final TextLiteral MSG_ID_OBJECT_IS_SKIPPED							= COLLECTION.new TextLiteral(
			"msg_id_object_is_skipped", "The {0} is skipped. {1}");
	public static final TextLiteral MSG_ID_OBJECT_HAS_WARNING							= COLLECTION.new TextLiteral(
			"msg_id_object_has_warning", "The {0} is processed with message: {1}");
	public static final TextLiteral MSG_ID_START_RETRIEVING							= COLLECTION.new TextLiteral(
			"msg_id_start_retrieving", "Retrieving started");
	public static final TextLiteral MSG_ID_FINISH_PROCESSING							= COLLECTION.new TextLiteral(
			"msg_id_finish_processing", "Processing completed");
	/**
	 * "retrive" is the text as stored; {0} comes unquoted before {1} in quotes.
	 */
	public static final TextLiteral MSG_ID_CANNOT_RETRIVE								= COLLECTION.new TextLiteral(
			"msg_id_cannot_retrive", "Can not retrive {0} \"{1}\"");
	/**
	 * Both slots are unquoted. For example, values 2 and 150 render as "Pass 2 completed.
	 * Processed: 150 node(s)".
	 */
	public static final TextLiteral MSG_ID_PROCESS_STAGE								= COLLECTION.new TextLiteral(
			"msg_id_process_stage", "Pass {0} completed. Processed: {1} node(s)");
	public static final TextLiteral MSG_ID_PROCESS_COMMIT								= COLLECTION.new TextLiteral(
			"msg_id_process_commit", "Commit project \"{0}\"");
	public static final TextLiteral MSG_ID_CANNOT_PROCESS_OBJECT						= COLLECTION.new TextLiteral(
			"msg_id_cannot_process_object", "Can not process object \"{0}\"");
	public static final TextLiteral MSG_ID_PROCESSED_WITH_MSG							= COLLECTION.new TextLiteral(
			"msg_id_processed_with_msg", "There is a list of classes which has processing messages.");
	public static final TextLiteral MSG_ID_CYCLIC_REF_LIST							= COLLECTION.new TextLiteral(
			"msg_id_cyclic_ref_list", "There is cyclic references list");

	/**
	 * Like DEBUG_MSG above, these two consist only of {0}, so all the visible wording comes from
	 * the value passed in; they differ only in their keys.
	 */
	public static final TextLiteral GENERAL_ERROR										= COLLECTION.new TextLiteral(
			"general_error", "{0}");
	public static final TextLiteral GENERAL_MESSAGE									= COLLECTION.new TextLiteral(
			"general_message", "{0}");

	/**
	 * Slot {0} is quoted and followed by two fixed sentences, so only the name changes between
	 * uses.
	 */
	public static final TextLiteral MSG_ID_SKIP_LOGICAL								= COLLECTION.new TextLiteral(
			"msg_id_skip_logical", "The \"{0}\" is not exportable. Skipped.");

	/**
	 * Paired with MSG_CAN_NOT_DETECT_OWB_VERSION below, whose text tells the user to give the
	 * version explicitly rather than rely on automatic detection.
	 */
	public static final TextLiteral MSG_OWB_VERSION									= COLLECTION.new TextLiteral(
			"msg_owb_version", "OWB version \"{0}\"");
	public static final TextLiteral MSG_CAN_NOT_DETECT_OWB_VERSION					= COLLECTION.new TextLiteral(
			"msg_can_not_detect_owb_version", "Cant not detect OWB version. Specify version explicitly");

    /**
     * Passes the key unchanged to COLLECTION.getLiteral. Keys follow the lower-case field names,
     * so the key for BP_PORT_DEFAULT is "bp_port_default". What comes back for a key not defined
     * here depends on getLiteral.
     */
    public static final TextLiteral get(String key)
    {
        return COLLECTION.getLiteral(key);
    }
}
