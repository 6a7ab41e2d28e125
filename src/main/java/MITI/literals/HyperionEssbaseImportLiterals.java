/*
 * Holds the user-facing text for an Essbase outline import: a long help description, a name,
 * description and default value for each connection parameter, and progress and error messages.
 * Every constant is built as an inner TextLiteral of the single private COLLECTION instance. The
 * static get method finds one of them by its string key. Each key is the lowercase form of its
 * constant's name, so BP_SERVER_NAME is found under "bp_server_name".
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class HyperionEssbaseImportLiterals extends TextLiteralCollection {
	
	/**
	 * Private, so the only instance is the one COLLECTION creates; the name passed to super
	 * identifies this set of literals.
	 */
	private HyperionEssbaseImportLiterals() {
		super("HyperionEssbaseImport");
	}
	
	/**
	 * Static fields initialize in textual order, so this must stay above every literal; if it were
	 * moved below them, COLLECTION.new would run on a null reference during class initialization
	 * and throw.
	 */
	private static TextLiteralCollection COLLECTION = new HyperionEssbaseImportLiterals();

	/**
	 * The literals list.
	 */
	public static final TextLiteral BRIDGE_SPEC_HYPERIONESSBASE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_hyperionessbase_import_description",
			"This ${BridgeLib.import_bridge_name} imports the Essbase Database Outline metadata from a remote " +
					"Hyperion Essbase server. The ${BridgeLib.import_bridge_name} relies on the Analytic Provider Services (APS) " +
					"Java api to import the metadata. Therefore, the Analytic Provider Services (APS) must be properly installed " +
					"and configured on the Hyperion Essbase server machine, or another server on the network.\n" +
					" \n" +
					"${BridgeLib.bridge_spec_common_requirements_header}\n" +
					"n/a\n" +
					" \n" +
					"${BridgeLib.bridge_spec_common_faq_header}\n" +
					"Q: What Essbase version does this ${BridgeLib.import_bridge_name} support?\n" +
					"A: Version 9.3 is supported. Version 11.x is not yet supported.\n" +
					"\n" +
					"${BridgeLib.bridge_spec_common_limitations_header}\n" +
					"\n" +
					"${BridgeLib.bridge_spec_common_support_header}\n" +
					"\n" +
					"Q: How do I provide metadata to the support team to reproduce an issue?\n" +
					"A: Provide the following files:\n" +
					"The database outline is located on the Essbase server in a .OTL file, deployed in a directory representing the database's application, e.g.\n" +
					"in version 9.x, it may be C:\\Hyperion\\AnalyticServices\\app\\Demo\\Basic\\Basic.otl");

	/**
	 * Parameters come in NAME, DESC, DEFAULT triples, each with its own key suffix; the default
	 * for the provider matches the middle-tier URL example in the description below.
	 */
	public static final TextLiteral BP_PROVIDER_NAME = COLLECTION.new TextLiteral("bp_provider_name",
			"Provider");

	public static final TextLiteral BP_PROVIDER_DESC = COLLECTION.new TextLiteral("bp_provider_desc",
			"Specify here the URL of the Essbase Analytic Provider Services (APS), e.g.\n" +
					"\n" +
					"'Embedded'\n" +
					"Connect directly to an Essbase OLAP server.\n" +
					"\n" +
					"'http://localhost:13080/aps/JAPI'\n" +
					"Connect via the Provider Services middle tier.");

	public static final TextLiteral BP_PROVIDER_DEFAULT = COLLECTION.new TextLiteral("bp_provider_default",
			"http://localhost:13080/aps/JAPI");

	public static final TextLiteral BP_SERVER_NAME = COLLECTION.new TextLiteral("bp_server_name",
			"Server");

	/**
	 * The description lists both a plain host name and a cluster URL as accepted forms, while the
	 * default below is the plain host form.
	 */
	public static final TextLiteral BP_SERVER_DESC = COLLECTION.new TextLiteral("bp_server_desc",
			"Specify the Essbase OLAP server name, e.g.\n" +
					"'localhost'\n" +
					"\n" +
					"'http://localhost:13080/aps/Essbase?ClusterName=CLUSTER1&SecureMode=yes'\n" +
					"Connect via an Active/Passive Essbase Cluster.");

	public static final TextLiteral BP_SERVER_DEFAULT = COLLECTION.new TextLiteral("bp_server_default",
			"localhost");

	public static final TextLiteral BP_USER_NAME_NAME = COLLECTION.new TextLiteral("bp_user_name_name",
			"Username");

	public static final TextLiteral BP_USER_NAME_DESC = COLLECTION.new TextLiteral("bp_user_name_desc",
			"Specify here the user name to connect to the OLAP server.");

	public static final TextLiteral BP_USER_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_user_name_default",
			"admin");

	public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name",
			"Password");

	public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc",
			"Specify here the user password to connect to the OLAP server.");

	public static final TextLiteral BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_password_default",
			"");

	/**
	 * The application and database defaults together name the Demo/Basic outline that the support
	 * note above uses as its example path.
	 */
	public static final TextLiteral BP_APPLICATION_NAME = COLLECTION.new TextLiteral("bp_application_name",
			"Application");

	public static final TextLiteral BP_APPLICATION_DESC = COLLECTION.new TextLiteral("bp_application_desc",
			"Specify here the Essbase Application name to import.");

	public static final TextLiteral BP_APPLICATION_DEFAULT = COLLECTION.new TextLiteral("bp_application_default",
			"Demo");

	public static final TextLiteral BP_DATABASE_NAME = COLLECTION.new TextLiteral("bp_database_name",
			"Database");

	public static final TextLiteral BP_DATABASE_DESC = COLLECTION.new TextLiteral("bp_database_desc",
			"Specify here the Essbase database name to import.");

	public static final TextLiteral BP_DATABASE_DEFAULT = COLLECTION.new TextLiteral("bp_database_default",
			"Basic");

	public static final TextLiteral BP_API_PATH_NAME = COLLECTION.new TextLiteral("bp_api_path_name",
			"Essbase API Path");

	/**
	 * The examples give separate library paths for the 9.x and 11.x layouts, although the help
	 * text above lists only 9.3 as supported.
	 */
	public static final TextLiteral BP_API_PATH_DESC = COLLECTION.new TextLiteral("bp_api_path_desc",
			"Directory on the file system where the Essbase Analytic Provider Services (APS) libraries are located.\n" +
					"For example:\n" +
					"In version 11.x, it may be in C:\\oracle\\Middleware\\EPMSystem11R1\\common\\EssbaseJavaAPI\\11.1.2.0\\lib\n" +
					"In version 9.x, it may be in  C:\\Hyperion\\products\\Essbase\\aps\\lib");

	public static final TextLiteral BP_API_PATH_DEFAULT = COLLECTION.new TextLiteral("bp_api_path_default",
			"");

	public static final TextLiteral CONNECTING_TO_SERVER = COLLECTION.new TextLiteral("connecting_to_server",
			"Connecting to server...");

	/**
	 * The numbered placeholders here and in the messages below are positional; in this one {0} is
	 * the server and {1} its version.
	 */
	public static final TextLiteral CONNECTED_TO_SERVER = COLLECTION.new TextLiteral("connected_to_server",
			"Successfully connected to server '{0}' version {1}");

	public static final TextLiteral CONNECTION_ERROR = COLLECTION.new TextLiteral("connection_error",
			"Could not connect to server '{0}': {1}");

	public static final TextLiteral ESSBASE_ERROR = COLLECTION.new TextLiteral("essbase_error",
			"An Essbase error occured: {0}");

	/**
	 * In both lookup failures {0} is the requested name and {1} is extra detail appended after it.
	 */
	public static final TextLiteral COULD_NOT_FIND_APPLICATION = COLLECTION.new TextLiteral("could_not_find_application",
			"Could not find application '{0}'. {1}");

	public static final TextLiteral COULD_NOT_FIND_DATABASE = COLLECTION.new TextLiteral("could_not_find_database",
			"Could not find database '{0}'. {1}");

	/**
	 * Delegates to the collection's lookup by key string, such as "connecting_to_server". Calling
	 * it first initializes this class, so every literal above is created before the lookup runs.
	 */
	public final static TextLiteral get(final String name) { 
		return COLLECTION.getLiteral(name); 
	}
}
