/*
 * Defines the text literals for the import: the bridge description, the name, description and
 * default of each bridge parameter, and progress, debug and error messages. Every literal is
 * created as an inner object of the one shared collection and registered under the key given as
 * its first argument. The get method looks literals up by that key. Message texts carry numbered
 * placeholders such as {0} and {1}, and several texts embed ${BridgeLib.key} references to
 * literals under another collection name.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Denodo Text Literal Collection
 *
 */
public class DenodoImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so the only instance is the one stored in COLLECTION, under the collection name
	 * "DenodoImport".
	 */
	private DenodoImportLiterals(){
		super("DenodoImport");
	}

	/**
	 * Must stay above every literal field, because each is created through COLLECTION.new and
	 * static initializers run in textual order. If this line came after them, COLLECTION would
	 * still be null when they run and class initialization would fail.
	 */
	private static TextLiteralCollection COLLECTION = new DenodoImportLiterals();

	//Denodo Import
	public static final TextLiteral BRIDGE_SPEC_DENODO_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_denodo_import_description","Imports metadata from a DENODO Platform using JDBC.\n"
			+ "The ${BridgeLib.import_bridge_name} imports the following data sources and views:\n"
			+ "- data sources: JDBC, delimited file (data route: Local)\n"
			+ "- views: base view, materialized view, derived views (join view, union view, minus view, intersection view, selection view, interface view)\n\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "User Privilege Requirements:\n"
			+ "You can use any custom read only user with at least the following privileges:\n"
			+ " - Connect, Metadata, and Read privileges are required to read metadata\n"
			+ " - Admin privilege is required to read metadata about data sources that you did not create/own (without the data source metadata, the Denodo model cannot stitch views to their source models)\n"
			+ " - Write privilege is required for Denodo version 7 (or newer) to obtain the SQL used to create a view (to execute the command DESC VQL VIEW etc.)\n"
			+ "\n"
			+ "Java Requirements:\n"
			+ "You may need to use the Miscellaneous parameter to specify a Java environment supported by Denodo Virtual DataPort, if the default JVM is not compatible (OpenJDK 11 instead of Oracle JVM 8) "
			+ "(e.g. -jre \"c:\\Program Files\\Java\\jre1.8.0_211\\bin\\javaw.exe\").\n "
			+ "\n${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "Q: What Denodo patches must be applied?\n"
			+ "A: For Denodo Platform 6.0 only, you must apply patch 20171205 or newer.\n"
			+ "\n${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}"
	);

	/**
	 * Each parameter has three literals whose keys end in _name, _desc and _default. Every default
	 * in this class is an empty string.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_NAME = COLLECTION.new TextLiteral("bp_driver_location_name","Driver location");
	public static final TextLiteral BP_DRIVER_LOCATION_DESC = COLLECTION.new TextLiteral("bp_driver_location_desc","This parameter is optional.\n\n"
			+ "The JDBC driver located in the directory <DENODO_HOME>/tools/client-drivers/jdbc/denodo-vdp-jdbcdriver.jar\n\n"
			+ "The 'com.denodo.vdp.jdbc.Driver' JDBC driver with the 'Denodo Native Driver' name is required.");
	public static final TextLiteral BP_DRIVER_LOCATION_DEFAULT = COLLECTION.new TextLiteral("bp_driver_location_default","");

	public static final TextLiteral BP_URL_DENODO_NAME = COLLECTION.new TextLiteral("bp_url_denodo_name","JDBC connection URL");
	/**
	 * The description gives the jdbc:vdb URL form. The database name is the required path segment,
	 * and optional parameters follow "?" and are joined by "&".
	 */
	public static final TextLiteral BP_URL_DENODO_DESC = COLLECTION.new TextLiteral("bp_url_denodo_desc","Syntax of the JDBC connection URL:\n"
			+ "jdbc:vdb://<hostName>:<port>/<databaseName>[?<paramName>=<paramValue> [&<paramName>=<paramValue>]* ]\n"
			+ "The name of the database is mandatory.\n"
			+ "For example:\n"
			+ "JDBC connection URL sample\n"
			+ "jdbc:vdb://localhost:9999/admin?queryTimeout=100000&chunkTimeout=1000&userAgent=myApplication&autoCommit=true\n\n"
			+ "If the name of the database contains non-ASCII characters, they have to be URL-encoded, e.g.\n"
			+ "The name of the database is \"テスト\", the connection URL to the database will be the following:\n"
			+ "jdbc:vdb://localhost:9999/%E3%83%86%E3%82%B9%E3%83%88?queryTimeout=900000&chunkTimeout=1000&userAgent=myApplication&autoCommit=true");
	public static final TextLiteral BP_URL_DENODO_DEFAULT = COLLECTION.new TextLiteral("bp_url_denodo_default","");

	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name","User");
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc","The database user name on whose behalf the connection is being made.");
	public static final TextLiteral BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default","");

	public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name","Password");
	public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc","The database user's password on whose behalf the connection is being made.");
	public static final TextLiteral BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_password_default","");

	/**
	 * The database named here is the same one that the URL description requires as its path
	 * segment.
	 */
	public static final TextLiteral BP_DENODO_DATABASE_NAME = COLLECTION.new TextLiteral("bp_denodo_database_name","Database");
	public static final TextLiteral BP_DENODO_DATABASE_DESC = COLLECTION.new TextLiteral("bp_denodo_database_desc","Name of the database you would like to import.");
	public static final TextLiteral BP_DENODO_DATABASE_DEFAULT = COLLECTION.new TextLiteral("bp_denodo_database_default","");

	public static final TextLiteral BP_DENODO_VIEWS_NAME = COLLECTION.new TextLiteral("bp_denodo_views_name","Views");
	/**
	 * Describes the view filter syntax: names separated by semicolons, with '%' matching any run
	 * of text and '_' one character. A 'NOT' prefix turns a pattern into an exclusion, and an
	 * empty value selects all non-system views.
	 */
	public static final TextLiteral BP_DENODO_VIEWS_DESC = COLLECTION.new TextLiteral("bp_denodo_views_desc","Views you would like to import.\n"
			+ "When this parameter is empty all available non-system Views are imported.\n"
			+ "Use semicolons to separate View names in the list (e.g. view1;view2).\n\n"
			+ "You can specify view name patterns using '%', '_' or 'NOT' keywords.\n"
			+ "'%': represents a segment of text of any length, including an empty text.\n"
			+ "'_': represents any character (only one character).\n\n"
			+ "Patterns support inclusions and exclusions, e.g.\n"
			+ "\"A%; %B; %C%; D\" that tries to get view names that:\n"
			+ "- start with A or\n"
			+ "- end with B or\n"
			+ "- contain C or\n"
			+ "- equal D\n\n"
			+ "To exclude a pattern, prefix it with 'NOT', e.g.\n"
			+ "\"A%; NOT %test\"\n"
			+ "This imports views with name started with 'A' and not ended with 'test'");
	public static final TextLiteral BP_DENODO_VIEWS_DEFAULT = COLLECTION.new TextLiteral("bp_denodo_views_default","");

	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name","Miscellaneous");
	/**
	 * Lists the two import options, -s and -datasource.double_quotes, after the shared option text
	 * pulled in by reference.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc","${BridgeLib.bp_misc_common_import_options}\n"
			+ "\n"
			+ "DENODO OPTIONS\n"
			+ "-s\n"
			+ "Import system objects that are skipped by default.\n"
			+ "\n"
			+ "-datasource.double_quotes DataSourceName\n"
			+ "Interprets the double quoted strings as identifiers in ANSI_QUOTES mode (e.g. MySql etc.).");
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default","");


	/**
	 * {0} receives the source that metadata is loaded from.
	 */
	public static final TextLiteral MSG_LOADING_METADATA_FROM_DENODO = COLLECTION.new TextLiteral("msg_loading_metadata_from_denodo","Loading metadata from '{0}'.");
	public static final TextLiteral MSG_SET_MODELPROP = COLLECTION.new TextLiteral("msg_set_modelprop","Setting model properties");
	/**
	 * {0} takes the SQL error and {1} the query that failed.
	 */
	public static final TextLiteral ERR_SQL_QUERY_FAILED = COLLECTION.new TextLiteral("err_sql_query_failed","SQL error ({0}) occurred when executing the query: {1}.");

	/**
	 * {0} takes the driver name, and the text points the user to the Driver location parameter
	 * above.
	 */
	public static final TextLiteral MSG_LOAD_DRIVER_FAILED = COLLECTION.new TextLiteral("msg_load_driver_failed","The required JDBC driver, '{0}' is missing. Please consult the 'Driver location' configuration parameter for instructions on how to make the Driver available to the application.");
	public static final TextLiteral DBG_CONNECTED = COLLECTION.new TextLiteral("dbg_connected","Connected.");
	public static final TextLiteral MSG_TEST_EXECUTED = COLLECTION.new TextLiteral("msg_test_executed","Testing the database connection");
	public static final TextLiteral MSG_DATABASE_DOESNT_EXIST = COLLECTION.new TextLiteral("msg_database_doesnt_exist","The database '{0}' doesn't exist.");
	/**
	 * {0} takes the driver name, {1} its version string, and {2} and {3} its major and minor
	 * numbers. MSG_DENODO_INFO below uses the same four slots for the server product.
	 */
	public static final TextLiteral MSG_DRIVER_INFO = COLLECTION.new TextLiteral("msg_driver_info","Found JDBC driver '{0}'. Version: '{1}' (major:{2} minor:{3})");
	public static final TextLiteral MSG_DENODO_INFO = COLLECTION.new TextLiteral("msg_denodo_info","Loaded '{0}' version: '{1}' (major:{2} minor:{3})");
	/**
	 * Has no placeholders, so it is shown as written whatever the detected version.
	 */
	public static final TextLiteral ERR_UNSUPPORTED_VERSION = COLLECTION.new TextLiteral("err_unsupported_version","Unsupported version of Denodo. Please, apply patch 20171205 or newer to Denodo Platform.");

	/**
	 * Resolves a key string to its literal, for example get("dbg_connected") for DBG_CONNECTED, by
	 * asking the shared collection.
	 */
	public static final TextLiteral get(String literalKey) {
		return COLLECTION.getLiteral(literalKey);
	}

}
