/*
 * Holds the user-visible text for the import bridge: the specification description, the name,
 * description and default texts of the bridge parameters, and error, warning and info messages.
 * Each text is a TextLiteral created with the inner-class syntax COLLECTION.new, which ties it to
 * the single private instance named "TableauPrepImport". The static fields are final and assigned
 * exactly once in the static initializer, and get looks a literal up by its key string. Every key
 * is the field name in lower case, so BP_SITE_DESC is found with get("bp_site_desc").
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class TableauPrepImportLiterals extends TextLiteralCollection {
	/**
	 * Private, so COLLECTION is the only instance; the string passed to super names the
	 * collection.
	 */
	private TableauPrepImportLiterals() {
        super ("TableauPrepImport");
	}
	
	/**
	 * Must stay above the static block: static initializers run in textual order and the block
	 * dereferences COLLECTION, so moving this below it would leave COLLECTION null there and fail
	 * class initialization with a NullPointerException.
	 */
	private static TextLiteralCollection COLLECTION = new TableauPrepImportLiterals();
	
	// description of the java bridge
	public static final TextLiteral BRIDGE_SPEC_TABLEAUPREP_IMPORT_DESCRIPTION;
	
	// bridge parameters
	public static final TextLiteral BP_SERVER_NAME;
	/**
	 * Most parameters have a name and a description; the server and miscellaneous parameters also
	 * have a default literal.
	 */
	public static final TextLiteral BP_SERVER_DESC;
	public static final TextLiteral BP_SERVER_DEFAULT;
	public static final TextLiteral BP_SITE_NAME;
	public static final TextLiteral BP_SITE_DESC;
	public static final TextLiteral BP_USERNAME_NAME;
	public static final TextLiteral BP_USERNAME_DESC;
	public static final TextLiteral BP_PASSWORD_NAME;
	public static final TextLiteral BP_PASSWORD_DESC;
	/**
	 * For the two token parameters the unsuffixed field holds the display name and the _DESC field
	 * the description, so BP_PERSONAL_ACCESS_TOKEN_NAME is the display name of the token-name
	 * parameter, not a key suffix like the other _NAME fields.
	 */
	public static final TextLiteral BP_PERSONAL_ACCESS_TOKEN_NAME;
	public static final TextLiteral BP_PERSONAL_ACCESS_TOKEN_NAME_DESC;
	public static final TextLiteral BP_PERSONAL_ACCESS_TOKEN_SECRET;
	public static final TextLiteral BP_PERSONAL_ACCESS_TOKEN_SECRET_DESC;
	public static final TextLiteral BP_SERVER_SUBSET_NAME;
	public static final TextLiteral BP_SERVER_SUBSET_DESC;
	public static final TextLiteral BP_SERVER_MISCELLANEOUS_NAME;
	public static final TextLiteral BP_SERVER_MISCELLANEOUS_DESC;
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT;
	
	// notifications
	public static final TextLiteral ERR_CAN_NOT_IMPORT;
	public static final TextLiteral ERR_CAN_NOT_CONNECT;
	public static final TextLiteral ERR_NO_RESPONSE;
	public static final TextLiteral WRN_NOTHING_TO_IMPORT;
	/**
	 * These three report model cache events; HIT and MISS take the model as {0}, while CLEAR takes
	 * no argument.
	 */
	public static final TextLiteral INF_MODEL_CACHE_CLEAR;
	public static final TextLiteral INF_MODEL_CACHE_HIT;
	public static final TextLiteral INF_MODEL_CACHE_MISS;

	
	static {
		
		// Each assignment registers one literal with its lookup key and English text; this
		// description embeds ${BridgeLib.…} tokens that refer by key to literals of a BridgeLib
		// collection.
		BRIDGE_SPEC_TABLEAUPREP_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_tableauprep_import_description", "This ${BridgeLib.import_bridge_name} imports Data Integration (DI) metadata from Tableau Prep Flows deployed on Tableau Server\n"
				+ "\n"
				+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
				+ "n/a\n"
				+ " \n"
				+ "${BridgeLib.bridge_spec_common_faq_header}\n"
				+ "n/a\n"
				+ "\n"
				+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
				+ "\n"
				+ "If your import is missing connections, this may occur because a Hyper file has been embedded directly into a workbook. \n" 
				+ "In order to create the missing connection(s), you need to create a shared data source connected to the Hyper file. Then, the Server import would create an appropriate connection, thus enabling the import with the \"Tableau Server Extract (Hyper) Data Store\".\n"
				+ "\n" 
				+ "${BridgeLib.bridge_spec_common_support_header}");
		
		BP_SERVER_NAME = COLLECTION.new TextLiteral("bp_server_name", "Server");
		// Line breaks inside a literal are written as \n within the one string, so the whole text
		// stays a single literal.
		BP_SERVER_DESC = COLLECTION.new TextLiteral("bp_server_desc", "The Tableau Server URL (by default http://localhost:80)\n" +
				"or IP address (e.g. 192.168.0.2)\n" +
				"If SSL is used, the URL must start by https (and possibly end with a custom port if the SSL default port of 443 is not used).");
		BP_SERVER_DEFAULT = COLLECTION.new TextLiteral("bp_server_default", "http://localhost:80");
		BP_SITE_NAME = COLLECTION.new TextLiteral("bp_site_name", "Site");
		BP_SITE_DESC = COLLECTION.new TextLiteral("bp_site_desc", "The Tableau Site is only required when connecting to an online Tableau server with multiple sites installed. \n"
				+ "The value is case sensitive, and must not contain any space as it is used in the URL to connect to Tableau.");
		BP_USERNAME_NAME = COLLECTION.new TextLiteral("bp_username_name", "User Name");
		BP_USERNAME_DESC = COLLECTION.new TextLiteral("bp_username_desc", "The Tableau user name used by this bridge.\n" + 
				"The user specified must have proper access rights to read all metadata. It is recommended to try as Administrator first (all bridges are warrantied to be ready only and only extract metadata) and possibly on a subset of the metadata. Once successful, a user with only the necessary access rights can be used.\n" + 
				"\n" + 
				"User account must be licensed as 'Interactor' (renamed to 'Explorer' in the latest versions) on the Tableau Server and must have 'View' and 'Download' rights for all of the Workbooks, Data Sources and Projects that he/she is about to import. It is however preferable to use an account that has 'Site Administrator' security role.");
		BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
		BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The Tableau user password.");
		BP_PERSONAL_ACCESS_TOKEN_NAME = COLLECTION.new TextLiteral("bp_personal_access_token_name", "Personal Access Token Name");
		BP_PERSONAL_ACCESS_TOKEN_NAME_DESC = COLLECTION.new TextLiteral("bp_personal_access_token_name_desc", "The Tableau Personal Access Token is long-lived authentication token that allow users to run automation with Tableau REST APIs without requiring hard-coded credentials or interactive login.");
		BP_PERSONAL_ACCESS_TOKEN_SECRET = COLLECTION.new TextLiteral("bp_personal_access_token_secret", "Personal Access Token Secret");
		BP_PERSONAL_ACCESS_TOKEN_SECRET_DESC = COLLECTION.new TextLiteral("bp_personal_access_token_secret_desc", "The Tableau Personal Access Token is long-lived authentication token that allow users to run automation with Tableau REST APIs without requiring hard-coded credentials or interactive login.");
		BP_SERVER_SUBSET_NAME = COLLECTION.new TextLiteral("bp_server_subset_name", "Projects, Flows");
		BP_SERVER_SUBSET_DESC = COLLECTION.new TextLiteral("bp_server_subset_desc", "The subset of repository objects (Projects, Flows) to import.");
		BP_SERVER_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_server_miscellaneous_name", "Miscellaneous");
		// The text starts with a ${BridgeLib.…} token, then a blank line, then a section title.
		BP_SERVER_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_server_miscellaneous_desc", "${BridgeLib.bp_misc_common_import_options}\n\nTABLEAU PREP OPTIONS");
		BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
		
		// Both connection errors take two positional placeholders: {0} for the target and {1} for
		// the cause.
		ERR_CAN_NOT_IMPORT = COLLECTION.new TextLiteral("err_can_not_import", "Can not import from '{0}''. Caused by:'{1}'");
		ERR_CAN_NOT_CONNECT = COLLECTION.new TextLiteral("err_can_not_connect", "Can not connect to '{0}''. Caused by:'{1}'");
		// Takes one placeholder, {0}, for the GraphQL request that got no response.
		ERR_NO_RESPONSE = COLLECTION.new TextLiteral("err_no_response", "No response on GraphQL request: '{0}'");
		// Takes no placeholders.
		WRN_NOTHING_TO_IMPORT = COLLECTION.new TextLiteral("wrn_nothing_to_import", "No one flow found. Nothing_to import.");
		INF_MODEL_CACHE_CLEAR = COLLECTION.new TextLiteral("inf_model_cache_clear", "Clear models cache");
		INF_MODEL_CACHE_HIT = COLLECTION.new TextLiteral("inf_model_cache_hit", "Found cached model: '{0}'");
		INF_MODEL_CACHE_MISS = COLLECTION.new TextLiteral("inf_model_cache_miss", "The model: '{0}' is not in cache");
	}

	/**
	 * Gets the constant literal.
	 */
	public static final TextLiteral get(String key) {
		// Delegates to the single collection; the key is the first string argument of a
		// constructor call above, for example "err_can_not_connect" for ERR_CAN_NOT_CONNECT.
		return COLLECTION.getLiteral(key);
	}

}
