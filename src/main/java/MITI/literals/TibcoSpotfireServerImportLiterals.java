/*
 * Holds the English texts of the import that reads analyses from a Spotfire Server library: the
 * description of the bridge, errors for failed downloads, imports and library reads, status lines,
 * and a label and help text for each parameter. Each constant is a TextLiteral created once
 * through the single COLLECTION, in source order, while the class initialises. The parameter texts
 * describe two sets of credentials: one for the server and an optional one for downloading.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_TSFS. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class TibcoSpotfireServerImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private TibcoSpotfireServerImportLiterals()
	{
		// Runs once, while COLLECTION is initialised and before any literal below has been
		// created.
		super("TibcoSpotfireServerImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new TibcoSpotfireServerImportLiterals();

	/**
	 * Has no {n} slot. Its sections are separated by blank lines, each after a ${BridgeLib...}
	 * header marker.
	 */
	public static final TextLiteral BRIDGE_SPEC_TIBCOSPOTFIRESERVER_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_tibcospotfireserver_import_description",
			"This ${BridgeLib.import_bridge_name} connects to a TIBCO Spotfire Server, downloads the analysis files of the selected library folders and imports them: their data tables, columns, visualizations and the data connections they use.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "A Spotfire user allowed to read the library.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * Takes one argument, the file that could not be downloaded. No reason slot is given, unlike
	 * ERR_SERVER_CONNECTION.
	 */
	public static final TextLiteral ERR_ERROR_DOWNLOADING_FILE = COLLECTION.new TextLiteral("err_error_downloading_file",
			"Could not download the file '{0}'.");
	/**
	 * ERR_IMPORTING_DOCUMENT and STS_IMPORTING_DOCUMENT take the same two arguments in the same
	 * order, name then id. For example, Q1 Sales and 42 give Importing the document 'Q1 Sales' (id
	 * 42)...
	 */
	public static final TextLiteral ERR_IMPORTING_DOCUMENT = COLLECTION.new TextLiteral("err_importing_document",
			"Could not import the document '{0}' (id {1}).");
	public static final TextLiteral STS_IMPORTING_DOCUMENT = COLLECTION.new TextLiteral("sts_importing_document",
			"Importing the document '{0}' (id {1})...");
	/**
	 * Each parameter has a _NAME label and a _DESC help text with the same stem; adding a
	 * parameter means adding both.
	 */
	public static final TextLiteral BP_SERVER_URL_NAME = COLLECTION.new TextLiteral("bp_server_url_name", "Server URL");
	public static final TextLiteral BP_SERVER_URL_DESC = COLLECTION.new TextLiteral("bp_server_url_desc",
			"The URL of the Spotfire Server, for example https://spotfire.example.com");
	public static final TextLiteral BP_LOGIN_USER_NAME = COLLECTION.new TextLiteral("bp_login_user_name", "User");
	public static final TextLiteral BP_LOGIN_USER_DESC = COLLECTION.new TextLiteral("bp_login_user_desc", "The name of the Spotfire user.");
	public static final TextLiteral BP_LOGIN_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_login_password_name", "Password");
	public static final TextLiteral BP_LOGIN_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_login_password_desc", "The password of the Spotfire user.");
	/**
	 * The help text says an empty download user falls back to the login user. That rule lives only
	 * in this text, not in the code here.
	 */
	public static final TextLiteral BP_DOWNLOAD_USER_NAME = COLLECTION.new TextLiteral("bp_download_user_name", "Download user");
	public static final TextLiteral BP_DOWNLOAD_USER_DESC = COLLECTION.new TextLiteral("bp_download_user_desc",
			"The name of the user the analysis files are downloaded with. Empty uses the user.");
	public static final TextLiteral BP_DOWNLOAD_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_download_password_name", "Download password");
	public static final TextLiteral BP_DOWNLOAD_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_download_password_desc",
			"The password of the download user.");
	public static final TextLiteral BP_LIBRARY_SUBSET_NAME = COLLECTION.new TextLiteral("bp_library_subset_name", "Library subset");
	public static final TextLiteral BP_LIBRARY_SUBSET_DESC = COLLECTION.new TextLiteral("bp_library_subset_desc",
			"The folders and analyses of the library to import, as selected with the repository browser.");
	public static final TextLiteral BP_IMPORT_LOCAL_CONNECTIONS_NAME = COLLECTION.new TextLiteral("bp_import_local_connections_name",
			"Import local connections");
	/**
	 * The True in quotes matches the wording of the other boolean help texts of this package.
	 */
	public static final TextLiteral BP_IMPORT_LOCAL_CONNECTIONS_DESC = COLLECTION.new TextLiteral("bp_import_local_connections_desc",
			"When 'True', the data connections embedded in the analyses are imported as well as the library connections.");
	/**
	 * Takes two arguments: {0} names the server and {1} gives the reason.
	 */
	public static final TextLiteral ERR_SERVER_CONNECTION = COLLECTION.new TextLiteral("err_server_connection",
			"Could not read the library of the Spotfire Server '{0}': {1}");
	/**
	 * {0} is the number of analyses: 12 gives Downloading 12 analyses from the library...
	 */
	public static final TextLiteral STS_DOWNLOADING_DOCUMENTS = COLLECTION.new TextLiteral("sts_downloading_documents",
			"Downloading {0} analyses from the library...");
}
