/*
 * Holds the user-visible texts of the Discovery import bridge as keyed literals: bridge and
 * parameter descriptions, file and parse errors, foreign-key warnings and debug messages. One
 * private instance is created under the collection name "IbmInfoSphereDiscoveryImport". Each
 * constant is created on that instance with a key and a default text, and get returns a literal by
 * its key. Numbered placeholders such as {0} are filled from the caller's arguments in index
 * order.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class IbmInfoSphereDiscoveryImportLiterals extends TextLiteralCollection {
	/**
	 * Private, so COLLECTION stays the only instance; the string passed to super names this
	 * collection.
	 */
	private IbmInfoSphereDiscoveryImportLiterals() {
		super("IbmInfoSphereDiscoveryImport");
	}

	/**
	 * Must stay above every TextLiteral constant, because static fields initialize in textual
	 * order; if COLLECTION were still null, each COLLECTION.new call would throw a
	 * NullPointerException.
	 */
	private static TextLiteralCollection COLLECTION = new IbmInfoSphereDiscoveryImportLiterals();

	/**
	 * The ${...} header tokens and the "n/a" lines are stored as part of the text, with each
	 * header token followed by its section.
	 */
	public static final TextLiteral BRIDGE_SPEC_IBMINFOSPHEREDISCOVERY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ibminfospherediscovery_import_description", "Imports IBM InfoSphere Discovery metadata objects from XML files exported from Discovery.\n\n${BridgeLib.bridge_spec_common_requirements_header}\nn/a\n \n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral BP_DIRECTORY_NAME = COLLECTION.new TextLiteral("bp_directory_name", "Directory");
	public static final TextLiteral BP_DIRECTORY_DESC = COLLECTION.new TextLiteral("bp_directory_desc", 
			"Reads XML files generated using IBM Infosphere Discovery.\n\n"
					+ "In IBM Infosphere Discovery, select the Project menu, then the Export submenu's Full Project item. It will fill a directory with XML files which this bridge will then read.");
	public static final TextLiteral BP_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_dir_default", "");
	public static final TextLiteral ERR_FILE_MISSING = COLLECTION.new TextLiteral("err_file_missing", "File is missing: {0}");
	public static final TextLiteral ERR_FILE_CANTREAD = COLLECTION.new TextLiteral("err_file_cantread", "File is read-protected: {0}");
	public static final TextLiteral ERR_FILE_PARSE = COLLECTION.new TextLiteral("err_file_parse", "File could not be parsed: {0}: {1}");
	public static final TextLiteral WRN_OBJTYPE_UNEX = COLLECTION.new TextLiteral("wrn_objtype_unex", "Unexpected object type {0}: {1}");
	public static final TextLiteral MSG_PARSING_FILE = COLLECTION.new TextLiteral("msg_parsing_file", "Parsing XML file '{0}'...");
	public static final TextLiteral DBG_PARSING_FILE = COLLECTION.new TextLiteral("dbg_parsing_file", "...Parsing XML file '{0}'...");
	public static final TextLiteral DBG_JAVA_DONE = COLLECTION.new TextLiteral("dbg_java_done", "Java processing has completed.");
	//FK stuff
	public static final TextLiteral WRN_FK_PCOL_MISSING = COLLECTION.new TextLiteral("wrn_fk_pcol_missing", "Skipping foreign key for table '{0}' - primary key attribute was not found: {1}");
	public static final TextLiteral WRN_FK_FCOL_MISSING = COLLECTION.new TextLiteral("wrn_fk_fcol_missing", "Skipping foreign key for table '{0}' - foreign key attribute was not found: {1}");
	public static final TextLiteral WRN_FK_2PRIMARIES = COLLECTION.new TextLiteral("wrn_fk_2primaries", "Skipping foreign key for table '{0}' - it specifies two different primary key tables.");
	public static final TextLiteral WRN_FK_WO_PRIMARYTABLE = COLLECTION.new TextLiteral("wrn_fk_wo_primarytable", "Skipping foreign key for table '{0}' - its primary key table reference is bad: {1}");
	public static final TextLiteral WRN_FK_WO_PK = COLLECTION.new TextLiteral("wrn_fk_wo_pk", "Skipping foreign key for table '{0}' - a primary key could not be found in table: {1}");
	/**
	 * Takes six arguments in pairs. For example, orders, customer_id, customers, id, INT, VARCHAR
	 * gives "from table 'orders.customer_id' to 'customers.id', the types differ: INT vs VARCHAR".
	 */
	public static final TextLiteral MSG_FK_TYPES_DIFFER = COLLECTION.new TextLiteral("msg_fk_types_differ", "Note: for foreign key from table '{0}.{1}' to '{2}.{3}', the types differ: {4} vs {5}");

	public static final TextLiteral DBG_FMT_CANTPARSE = COLLECTION.new TextLiteral("dbg_fmt_cantparse", "Unparsable format found at position {0}: {1}");
	/**
	 * Has no placeholder, so it cannot say which formats were involved; DBG_FMT_CANTPARSE carries
	 * the position as {0} and the format text as {1}.
	 */
	public static final TextLiteral MSG_FMT_UNPRSBL_FND = COLLECTION.new TextLiteral("msg_fmt_unprsbl_fnd", "DataFormats were found which we don't know how to parse. The raw format was returned.");

	public static final TextLiteral ERR_DESPKG_MISSING = COLLECTION.new TextLiteral("err_despkg_missing", "Program Error- there was no design package '{0}' to contain class: {1}");
	/**
	 * Needs both model names, as {0} and {1}.
	 */
	public static final TextLiteral ERR_MODELS_1ONLY = COLLECTION.new TextLiteral("err_models_1only", "This bridge can import only data containing a single model, not both {0} and {1}");
	public static final TextLiteral ERR_DATASRC_UNKTYPE = COLLECTION.new TextLiteral("err_datasrc_unktype", "This bridge can not yet process DataSource type: {0}");
	public static final TextLiteral ERR_MODEL_UNKTYPE = COLLECTION.new TextLiteral("err_model_unktype", "This bridge can not yet handle type conversion for data store type: {0}");

	
	public static final TextLiteral MSG_ANOMOLIES = COLLECTION.new TextLiteral("msg_anomolies", "MITI support would be interested in your project data, due to unexpected data with respect to: {0}");
	/**
	 * Its single argument becomes the whole message, for free-form debug text.
	 */
	public static final TextLiteral DBG_MSG = COLLECTION.new TextLiteral("dbg_msg", "{0}");
	
	/**
	 * Looks the key up in COLLECTION; keys are the lowercase strings given above, such as
	 * "err_file_missing", not the constant names.
	 */
	public static final TextLiteral get(String key) { return COLLECTION.getLiteral(key); }
}
