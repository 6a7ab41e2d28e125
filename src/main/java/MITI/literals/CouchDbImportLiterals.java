/*
 * Defines the user-facing text for the CouchDB import bridge as named TextLiteral constants, all
 * registered in one collection called "CouchDbImport". Each constant pairs a lookup key with
 * default text. ${...} placeholders refer to literals of other collections such as BridgeLib, and
 * {0}/{1} are positional arguments filled in when a message is formatted. The constants fall into
 * the bridge description, name/description/default triples for each bridge parameter, log
 * messages, and error or warning messages, and get retrieves any of them by key.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class CouchDbImportLiterals extends TextLiteralCollection
{

	/**
	 * Private, so the static COLLECTION field holds the only instance; the string passed to super
	 * names the collection.
	 */
	private CouchDbImportLiterals()
	{
		super("CouchDbImport");
	}
	
	/**
	 * Must stay above every TextLiteral constant: static initializers run in textual order, and
	 * each COLLECTION.new TextLiteral below would throw NullPointerException if COLLECTION were
	 * still null.
	 */
	private static TextLiteralCollection COLLECTION = new CouchDbImportLiterals();
	
	/**
	 * Looks up a literal by its key, such as "bp_port_name", in the shared collection; the result
	 * for an unknown key depends on getLiteral.
	 */
	public static final TextLiteral get(String name)
	{
		return COLLECTION.getLiteral(name);
	}
	
	/**
	 * The requirements, FAQ, limitations and support sections reuse common headers from BridgeLib,
	 * and "n/a" fills the sections that have no CouchDB-specific content.
	 */
	public static final TextLiteral BRIDGE_SPEC_COUCHDB_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_couchdb_import_description", 
		"\nThis ${BridgeLib.import_bridge_name} establishes a connection to the CouchDB server to extract the physical metadata.\n\n" +
		"${BridgeLib.bridge_spec_common_requirements_header}\n" +
		"n/a\n" +
		" \n" +
		"${BridgeLib.bridge_spec_common_faq_header}\n" +
		"n/a\n\n" +
		"${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
		"${BridgeLib.bridge_spec_common_support_header}");
		

	//
	// Bridge Parameters
	//
	public static final TextLiteral BP_URL_NAME = COLLECTION.new TextLiteral("bp_url_name", "URL");
	/**
	 * The example in this description and BP_URL_DEFAULT are the same value, so a change to one
	 * should be made in both.
	 */
	public static final TextLiteral BP_URL_DESC = COLLECTION.new TextLiteral("bp_url_desc", "CouchDB server URL, e.g.\nhttp://192.168.56.61:5984");
	public static final TextLiteral BP_URL_DEFAULT = COLLECTION.new TextLiteral("bp_url_default", "http://192.168.56.61:5984");
	
	/**
	 * An empty default means the jars are looked for in the ${MODEL_BRIDGE_HOME}/java/rest
	 * directory, as the description states.
	 */
	public static final TextLiteral BP_HTTP_LIB_DIR_NAME = COLLECTION.new TextLiteral("bp_http_lib_dir_name", "Http client location");
	public static final TextLiteral BP_HTTP_LIB_DIR_DESC = COLLECTION.new TextLiteral("bp_http_lib_dir_desc", "Enter the directory containing the Apache HTTP Client libraries or leave it blank if all required jars are located in the \'${MODEL_BRIDGE_HOME}/java/rest\' directory.");
	public static final TextLiteral BP_HTTP_LIB_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_http_lib_dir_default", "");
	
	/**
	 * The blank default follows the same rule as the HTTP client location: an empty value points
	 * to ${MODEL_BRIDGE_HOME}/java/rest.
	 */
	public static final TextLiteral BP_JSON_LIB_DIR_NAME = COLLECTION.new TextLiteral("bp_json_lib_dir_name", "JSON lib location");
	public static final TextLiteral BP_JSON_LIB_DIR_DESC = COLLECTION.new TextLiteral("bp_json_lib_dir_desc", "Enter the directory containing the JSON Flex libraries or leave it blank if all required jars are located in the \'${MODEL_BRIDGE_HOME}/java/rest\' directory.");
	public static final TextLiteral BP_JSON_LIB_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_json_lib_dir_default", "");
	
	public static final TextLiteral BP_HOST_NAME = COLLECTION.new TextLiteral("bp_host_name", "Host");
	public static final TextLiteral BP_HOST_DESC = COLLECTION.new TextLiteral("bp_host_desc", "Host name or IP address where CouchDB is running.");
	public static final TextLiteral BP_HOST_DEFAULT = COLLECTION.new TextLiteral("bp_host_default", "localhost");
	
	public static final TextLiteral BP_PORT_NAME = COLLECTION.new TextLiteral("bp_port_name", "Port");
	public static final TextLiteral BP_PORT_DESC = COLLECTION.new TextLiteral("bp_port_desc", "Port which CouchDB is using.");
	/**
	 * Like every literal here, the port default is stored as text.
	 */
	public static final TextLiteral BP_PORT_DEFAULT = COLLECTION.new TextLiteral("bp_port_default", "5984");
	
	public static final TextLiteral BP_DATABASE_NAME = COLLECTION.new TextLiteral("bp_database_name", "Database");
	/**
	 * The value is a semicolon-separated list, for example "database1; database2", and the empty
	 * default means every available database is imported.
	 */
	public static final TextLiteral BP_DATABASE_DESC = COLLECTION.new TextLiteral("bp_database_desc", "Specify a list of databases to import.\nWhen the list is empty all available databases are imported.\nThe list can have one or more database names separated by semicolons, e.g.\ndatabase1; database2");
	public static final TextLiteral BP_DATABASE_DEFAULT = COLLECTION.new TextLiteral("bp_database_default", "");
	
	public static final TextLiteral BP_TABLES_NAME = COLLECTION.new TextLiteral("bp_tables_name", "like");
	public static final TextLiteral BP_TABLES_DESC = COLLECTION.new TextLiteral("bp_tables_desc", "Hive tables like option");
	public static final TextLiteral BP_TABLES_DEFAULT = COLLECTION.new TextLiteral("bp_tables_default", "*");
	
	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "User name");
	/**
	 * The default user name is non-empty, while the password default below is empty.
	 */
	public static final TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default", "CouchDB");
	
	public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
	public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The user's password");
	public static final TextLiteral BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_password_default", "");
	
	public static final TextLiteral BP_COUCHDB_REQUEST_LIMIT_NAME = COLLECTION.new TextLiteral("bp_couchdb_request_limit_name", "HTTP request limit");
	public static final TextLiteral BP_COUCHDB_REQUEST_LIMIT_DESC = COLLECTION.new TextLiteral("bp_couchdb_request_limit_desc", "Number of HTTP requests to be sent to database. The default value is 5.");
	/**
	 * The default "5" is repeated in the description text, so both must change together.
	 */
	public static final TextLiteral BP_COUCHDB_REQUEST_LIMIT_DEFAULT = COLLECTION.new TextLiteral("bp_couchdb_request_limit_default", "5");
	
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * Appends the CouchDB-only -samples.number option to the common import options; its default of
	 * 10 exists only in this text.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", 
		"${BridgeLib.bp_misc_common_import_options}\n\n" + 
		"COUCHDB OPTIONS\n" +
		"-samples.number <value>\n" +
		"Number of sample documents to be randomly drawn from each collection. The default value is 10."
		);
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
	
	//
	// Log Messages
	//
	public static final TextLiteral MSG_CONNECTION_FAILED = COLLECTION.new TextLiteral("msg_connection_failed", "Connection to the CouchDB (with URL {0}) failed: {1}");
	/**
	 * {0} is the name of the database that finished importing.
	 */
	public static final TextLiteral MSG_IMPORT_COMPLETED = COLLECTION.new TextLiteral("msg_import_completed", "Import from database \'{0}\' completed.");
	
	
	//
	// Error/Warning Messages
	//
	public static final TextLiteral ERR_DOWNLOAD_DBS_FAILED = COLLECTION.new TextLiteral("err_download_dbs_failed", "Download databases failed.");
	/**
	 * {0} is the name of the empty database being skipped.
	 */
	public static final TextLiteral WRN_EMPTY_DATASCHEMA = COLLECTION.new TextLiteral("wrn_empty_dataschema", "The empty database \'{0}\' is ignored.");
	public static final TextLiteral ERR_DOWNLOAD_DATABASE_FAILED = COLLECTION.new TextLiteral("err_download_database_failed", "Database \'{0}\' could not be downloaded.");
	/**
	 * {0} identifies the request that timed out.
	 */
	public static final TextLiteral ERR_REQUEST_TIMEOUT = COLLECTION.new TextLiteral("err_request_timeout", "Request \'{0}\' timeout.");
	/**
	 * Takes two arguments: {0} is the database name and {1} is the failure detail.
	 */
	public static final TextLiteral ERR_LOADING_DOCUMENTS_FAILED = COLLECTION.new TextLiteral("err_loading_documents_failed", "Documents could not be downloaded from database \'{0}\': \'{1}\'");
	/**
	 * {0} carries the reason the login failed.
	 */
	public static final TextLiteral ERR_LOGIN_FAILED = COLLECTION.new TextLiteral("err_login_failed", "Login failed: {0}.");
	
	
}
