/*
 * Holds the user-facing text of the Spark import bridge: its description pages, parameter names,
 * descriptions and defaults, and its status, warning, error and debug messages. Each constant is a
 * TextLiteral made through one shared collection instance from a string key and a default text.
 * The static method get finds a literal by that key. The collection object is created by the first
 * static initializer, before any literal, so every literal below is built on the same instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The private constructor and the static COLLECTION field together leave a single instance. Every
 * TextLiteral below is an inner-class object bound to it through the COLLECTION.new syntax.
 */
public class ApacheSparkImportLiterals extends TextLiteralCollection {
	/**
	 * This must stay declared above every literal, because static fields initialize in text order.
	 * A COLLECTION.new TextLiteral call on a still-null COLLECTION would throw a
	 * NullPointerException during class initialization.
	 */
	static private TextLiteralCollection COLLECTION = new ApacheSparkImportLiterals();

	/**
	 * Private, so the only instance is the one held in COLLECTION. The name string goes to the
	 * base collection.
	 */
	private ApacheSparkImportLiterals() {
		super("ApacheSparkImport");
	}
	
	//--------------- Literals ------------------	
	public static final TextLiteral BRIDGE_SPEC_APACHESPARK_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_apachespark_import_description",  
			  "The purpose of this Apache Spark import bridge is to detect and parse all Spark statements from Python or Scala scripts\n"
			+ "in order to generate the exact scope (data models) of the involved source and target data stores,\n"
			+ "as well as the data flow lineage and impact analysis (data integration ETL/ELT model) between them.\n"
			+ " \n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "n/a\n"
			+ " \n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "Q: Do I need to run the sas-metabridge-relationship-loader per source code or per source code function.\n"
			+ "A: You may enable (\u201cuncomment\u201c) and import multiple entry points at once.\n"
			+ "Q: Is it recommended to import with all files from a folder at once or should they run against each file separately?\n"
			+ "A: They will get a more complete lineage if they import the scripts together as a single program or library. This way all the internal dependencies between the modules must be resolved by the bridge automatically.\n"
			+ "Q: Is it required to add parameters?\n"
			+ "A: It is not required, but in some cases it may improve the final lineage.\n"
			+ "Q: What's the purpose of override?\n"
			+ "A: Section override is implemented for the complex from the bridge perspective of view use-cases. Here are some of the examples:\n"
			+ "- Utility function must be overridden if it accesses configuration files or gets the values (e.g. table/column names) from a database table for further processing.\n"
			+ "- Function changes dataflow based on the conditions or in the loops. Since the bridge processes only the declarative portion of the script there might be a need to override the function in the declarative manner to attain better lineage.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	
	/**
	 * Built like the general description above: lines are joined with "\n", and ${...} tokens that
	 * name shared header literals are kept in the text as written, since this class does not
	 * expand them. Only the requirements section differs: it gives steps for finding the job
	 * scripts and copying them into local directories.
	 */
	public static final TextLiteral BRIDGE_SPEC_APACHESPARKAMAZONGLUEETL_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_apachesparkamazonglueetl_import_description",  
			  "The purpose of this Apache Spark import bridge is to detect and parse all Spark statements from the Python or Scala scripts\n"
			+ "in order to generate the exact scope (data models) of the involved source and target data stores,\n"
			+ "as well as the data flow lineage and impact analysis (data integration ETL/ELT model) between them.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "In Amazon AWS Glue Console, go to ETL / Jobs area where you can find all the ETL scripts.\n"
			+ "Each of them are marked with a Type (e.g. Spark), ETL Language (e.g. Python),\n"
			+ "and a Script Location showing where they are stored (by default on S3).\n"
			+ "This bridge can import these scripts downloaded from S3 into local directories passed as a parameter of this bridge.\n"
			+ " \n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	
	//--------- Parameters --------	
	public static final TextLiteral BP_DIRECTORY_PATH_NAME = COLLECTION.new TextLiteral(
			"bp_directory_path_name", "Directory");
	
	/**
	 * Each bridge parameter has a name, a description and sometimes a default literal, with keys
	 * ending in _name, _desc and _default. The directory parameter's name literal is just above.
	 */
	public static final TextLiteral BP_DIRECTORY_PATH_DESC = COLLECTION.new TextLiteral(
			"bp_directory_path_desc", "Select a directory with the textual files that contain the code to import.");
	
	/**
	 * This key follows the same _default pattern as the file filter, directory filter and
	 * miscellaneous defaults.
	 */
	public static final TextLiteral BP_DIRECTORY_PATH_DEFAULT = COLLECTION.new TextLiteral(
			"bp_directory_path_default", "");
	
	/**
	 * Label of the parameter that picks the language of the scripts.
	 */
	public static final TextLiteral BP_LANGUAGE_NAME = COLLECTION.new TextLiteral(
			"bp_language_name", "Code Language");
	
	public static final TextLiteral BP_LANGUAGE_DESC = COLLECTION.new TextLiteral(
			"bp_language_desc", "Select the language.");
	
	/**
	 * The two enum literals label the language choices. ParametersManager compares its language
	 * with an id taken from a separate message class, not with these constants.
	 */
	public static final TextLiteral BP_LANGUAGE_ENUM_PYTHON = COLLECTION.new TextLiteral(
			"bp_language_enum_python", "Python");
	
	/**
	 * Second language choice. When the language is not the Python id,
	 * ParametersManager.registerEntryNode registers nothing.
	 */
	public static final TextLiteral BP_LANGUAGE_ENUM_SCALA = COLLECTION.new TextLiteral(
			"bp_language_enum_scala", "Scala");
	
	/**
	 * Label of the filter applied to file names.
	 */
	static public final TextLiteral BP_FILE_FILTER_NAME = COLLECTION.new TextLiteral(
			"bp_file_filter_name", "File Filter");
	
	/**
	 * The Java escapes double up here. "\\\\" becomes two backslashes and "\\\"" becomes a
	 * backslash and a quote in the stored text, so users read '.*\\.py' and \"my file.py\" as
	 * written in the filter syntax.
	 */
	static public final TextLiteral BP_FILE_FILTER_DESC = COLLECTION.new TextLiteral(
			"bp_file_filter_desc", "Specify a search filter for files." + 
					" Use regular expressions in java format if needed (e.g. '.*\\\\.py')." + 
					" Multiple conditions can be defined by using a space as a separator (e.g. 'file1 file2')." + 
					" The condition must be escaped with double quotes if it contains any spaces inside (e.g. \\\"my file.py\\\")." + 
					" Negation can be defined with the preceeding dash character (e.g. '-\\\\.tar\\\\.gz').");
	
	/**
	 * Default literal of the file filter parameter.
	 */
	static public final TextLiteral BP_FILE_FILTER_DEFAULT = COLLECTION.new TextLiteral(
			"bp_file_filter_default", "");
	
	/**
	 * Label of the filter applied to sub directory names.
	 */
	static public final TextLiteral BP_DIRECTORY_FILTER_NAME = COLLECTION.new TextLiteral(
			"bp_directory_filter_name", "Directory Filter");
	
	/**
	 * Same rules as the file filter, applied to sub directory names. '-bin' shows the leading dash
	 * that negates a condition.
	 */
	static public final TextLiteral BP_DIRECTORY_FILTER_DESC = COLLECTION.new TextLiteral(
			"bp_directory_filter_desc", "Specify a search filter for the sub directories." + 
					" Use regular expressions in java format if needed (e.g. '.*_script')." + 
					" Multiple conditions can be defined by using a space as a separator (e.g. 'directory1 directory2')." + 
					" The condition must be escaped with double quotes if it contains any spaces inside (e.g. \\\"my directory\\\")." + 
					" Negation can be defined with the preceeding dash character (e.g. '-bin').");
	
	/**
	 * Label of the free-form options parameter.
	 */
	static public final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral(
			"bp_miscellaneous_name", "Miscellaneous");
	
	/**
	 * Opens with a shared ${...} token for common ETL import options, then documents the two Spark
	 * switches: -e chooses the script encoding, with UTF-8 as the default named again in
	 * WRN_UNSUPPORTED_ENCODING, and -p gives the YAML file of entry points and their parameters.
	 */
	static public final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral(
			"bp_miscellaneous_desc", "${BridgeLib.bp_misc_common_etl_import_options}\n\n"
			+ "APACHE SPARK OPTIONS\n"
			+ "-e <encoding>\n"
			+ "This value will be used to load text from the specified script files. By default, UTF-8 will be used. E.g. \n"
			+ "-e UTF-16\n"
			+ "-e UTF-16BE\n"
			+ "-e US-ASCII\n"
			+ "\n"
			+ "-p <path name>\n"
			+ "Full path to the yaml file that defines all the entry points for the scripts to parse as well as their input parameters. The new template will be generated automatically if the file doesn't exist. Use double quotes in order to escape the path that contains spaces.");
	
	/**
	 * Default literal of the miscellaneous options parameter.
	 */
	static public final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral(
			"bp_miscellaneous_default", "");
	
	/**
	 * The instance, token and user literals name and describe the connection settings used to
	 * reach a remote workspace through its REST API.
	 */
	static public final TextLiteral BP_INSTANCE_NAME = COLLECTION.new TextLiteral(
			"bp_instance_name", "Instance");
	
	/**
	 * Asks for the HTTP URL of the remote workspace instance.
	 */
	static public final TextLiteral BP_INSTANCE_DESC = COLLECTION.new TextLiteral(
			"bp_instance_desc", "Specify an HTTP URL for the Databricks instance (e.g. https://dbc-workspace.example).");
	
	/**
	 * Label of the security token setting.
	 */
	static public final TextLiteral BP_TOKEN_NAME = COLLECTION.new TextLiteral(
			"bp_token_name", "Token");
	
	/**
	 * The token is requested for authenticating REST API calls to the workspace.
	 */
	static public final TextLiteral BP_TOKEN_DESC = COLLECTION.new TextLiteral(
			"bp_token_desc", "Specify a security token to access Databricks REST API."
			+ " To learn more refer to the following documentation https://docs.databricks.com/dev-tools/api/latest/authentication.html.");
	
	/**
	 * Label of the user name setting.
	 */
	static public final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral(
			"bp_user_name", "User");
	
	/**
	 * The user name is requested for REST API access, alongside the token.
	 */
	static public final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral(
			"bp_user_desc", "Specify a user name to access Databricks REST API.");
	
	/**
	 * Declared after the connection literals, away from the other filter literals. Lookup through
	 * get uses the key, so declaration order does not matter as long as COLLECTION stays first.
	 */
	static public final TextLiteral BP_DIRECTORY_FILTER_DEFAULT = COLLECTION.new TextLiteral(
			"bp_directory_filter_default", "");
		
	//---------- Messages -----------------
	public static final TextLiteral ERR_MISSING_REQUIRED_DIRECTORY = COLLECTION.new TextLiteral(
			"err_missing_required_directory", "Could not find required directory: {0}");
	
	/**
	 * Indexed placeholders such as {0}, {1} and {2} mark where the values passed with a message
	 * go, by position. Here {0} is the file that could not be read.
	 */
	public static final TextLiteral ERR_FAILED_LOAD_FILE = COLLECTION.new TextLiteral(
			"err_failed_load_file", "Failed to access/read file: '{0}'");

    /**
     * The constant and key prefixes group the messages by kind: ERR and ERROR for errors, WRN and
     * WARN for warnings, STS for progress status, DBG for debug detail.
     */
    public static final TextLiteral STS_PROCESSING_DIRECTORY = COLLECTION.new TextLiteral(
    		"sts_processing_directory", "Processing directory '{0}'...");
    
    /**
     * Per-file counterpart of the directory status above.
     */
    static public final TextLiteral DBG_PROCESSING_FILE = COLLECTION.new TextLiteral(
    		"dbg_processing_file", "Processing file '{0}'...");
    
    
    /**
     * Names an item of the remote workspace instead of a local file.
     */
    static public final TextLiteral DBG_PROCESSING_ENTRY = COLLECTION.new TextLiteral(
    		"dbg_processing_entry", "Processing workspace entry '{0}'...");
    
    /**
     * {0} is a count. E.g. 12 gives "Loaded 12 files. Parsing...".
     */
    public static final TextLiteral STS_PARSING = COLLECTION.new TextLiteral(
    		"sts_parsing", "Loaded {0} files. Parsing...");
    
    /**
     * Pairs with the -e option: {0} is the requested encoding name, and the text states that UTF-8
     * is used instead.
     */
    static public final  TextLiteral WRN_UNSUPPORTED_ENCODING = COLLECTION.new TextLiteral(
    		"wrn_unsupported_encoding", "Encoding '{0}' is not supported. Default value 'UTF-8' will be used instead.");
    
    /**
     * User-level text for an unreadable file. DBG_FILE_CORRUPTED carries the detail, with {1} as
     * the error text.
     */
    static public final TextLiteral ERR_FILE_CORRUPTED = COLLECTION.new TextLiteral(
    		"err_file_corrupted", "File '{0}' is either corrupted or not supported.");
    
    /**
     * Same text as DBG_ERROR, under its own key.
     */
    static public final TextLiteral DBG_FILE_CORRUPTED = COLLECTION.new TextLiteral(
    	"dbg_file_corrupted", "Error: '{0}': {1}.");
    
    /**
     * {0} is the miscellaneous option that is not recognized.
     */
    static public final TextLiteral WRN_UNSUPPORTED_MISC_PARAM = COLLECTION.new TextLiteral(
			"wrn_unsupported_misc_param", "Unsupported miscellaneous parameter '{0}'."); 

	/**
	 * {0} names the data set whose source could not be found.
	 */
	public static final TextLiteral WRN_CANNOT_FIND_SOURCE = COLLECTION.new TextLiteral(
    		"wrn_cannot_find_source", "Cannot identify the source for data set '{0}'.");
    
	/**
	 * Status shown for each file while it is parsed. STS_ANALYZING_FILE covers the later analysis
	 * step.
	 */
	public static final TextLiteral STS_PARSING_FILE = COLLECTION.new TextLiteral(
			"sts_parsing_file", "Parsing file '{0}'...");

	/**
	 * Has no placeholder, so the message does not say which Execute statement failed.
	 */
	public static final TextLiteral WRN_CANNOT_RESOLVE_CONNECTION = COLLECTION.new TextLiteral(
    		"wrn_cannot_resolve_connection", "Cannot resolve connection for one of the Execute statements.");
	
	/**
	 * Takes two values: {0} is the function and {1} is the module it is registered in.
	 */
	public static final TextLiteral WRN_FUNCTION_NOTDOCUMENTED = COLLECTION.new TextLiteral(
    		"wrn_function_notdocumented", "Funcion '{0}' is registered in module '{1}' but not documented.'");
	
	/**
	 * {0} is the SQL text that could not be parsed.
	 */
	public static final TextLiteral WARN_FAILED_PARSING_SQL = COLLECTION.new TextLiteral(
    		"warn_failed_parsing_sql", "Failed to parse sql query: '{0}'");
	
	/**
	 * General debug form: {0} is the subject and {1} is the error text.
	 */
	public static final TextLiteral DBG_ERROR = COLLECTION.new TextLiteral(
    		"dbg_error", "Error: '{0}': {1}.");
	
	/**
	 * {0} is the condition text that was left unparsed.
	 */
	public static final TextLiteral WRN_CONDITION_NOT_PARSED = COLLECTION.new TextLiteral(
    		"wrn_condition_not_parsed", "Condition '{0}' was not parsed.");
	
	/**
	 * {0} is the column that received more than one alias.
	 */
	public static final TextLiteral WRN_ALIAS_REDEFINED = COLLECTION.new TextLiteral(
    		"wrn_alias_redefined", "Alias is applied for more then once for column '{0}'.");
	
	/**
	 * {0} is the expression text that was left unparsed.
	 */
	public static final TextLiteral WRN_EXPR_NOT_PARSED = COLLECTION.new TextLiteral(
    		"wrn_expr_not_parsed", "Expression '{0}' was not parsed.");
	
	/**
	 * Status shown for each file during analysis, after parsing.
	 */
	public static final TextLiteral STS_ANALYZING_FILE = COLLECTION.new TextLiteral(
			"sts_analyzing_file", "Analyzing file '{0}'...");
	
	/**
	 * {0} is the file whose processing failed.
	 */
	public static final TextLiteral ERR_CANNOT_PROCESS_FILE = COLLECTION.new TextLiteral(
    		"err_cannot_process_file", "Failed to process file '{0}'.");
	
	/**
	 * {0} is the URL, followed by two more values, {1} and {2}, that describe the failure.
	 */
	public static final TextLiteral ERROR_CONNECTING_TO_URL = COLLECTION.new TextLiteral(
			"error_connecting_to_url", "Error connecting to URL {0} . {1} {2}");

	/**
	 * {0} is the URL and {1} describes the parse failure.
	 */
	public static final TextLiteral ERROR_PARSING_RESPONSE_FROM_URL = COLLECTION.new TextLiteral(
			"error_parsing_response_from_url", "Error parsing response from URL {0} . {1}");
	    
	
    /**
     * Finds a literal by the key given as the first argument of its constant. E.g.
     * get("sts_parsing") asks for the literal that STS_PARSING was built with.
     */
    public static final TextLiteral get( final String id ) {  	
		return COLLECTION.getLiteral(id);
	}
}
