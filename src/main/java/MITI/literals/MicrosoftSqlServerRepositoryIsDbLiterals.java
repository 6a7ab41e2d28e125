/*
 * Holds the texts of the SQL Server Integration Services catalog import: its description, errors
 * for loading a project, downloading a package and connecting, progress messages for connecting,
 * reading the catalog, folders, projects and packages, and the parameters for the server login,
 * the catalog name and the folder and project filters. COLLECTION is created during static
 * initialization before any literal, because each literal is created through it.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBC_SSRISDB. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class MicrosoftSqlServerRepositoryIsDbLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private MicrosoftSqlServerRepositoryIsDbLiterals()
	{
		// Hands the base class the collection name only; keys are set per literal.
		super("MicrosoftSqlServerRepositoryIsDb");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new MicrosoftSqlServerRepositoryIsDbLiterals();

	/**
	 * Like the other descriptions, it names the bridge and the common section headers through
	 * ${BridgeLib...} markers.
	 */
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERREPOSITORYIS_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_microsoftsqlserverrepositoryis_import_description",
			"This ${BridgeLib.import_bridge_name} connects to the Integration Services catalog (SSISDB) of a Microsoft SQL Server, exports the packages of the selected folders and projects, and imports their data flows with the data flow lineage between their sources and targets.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "A SQL Server user allowed to read the Integration Services catalog.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral ERROR_LOAD_PROJECT = COLLECTION.new TextLiteral("error_load_project", "Could not load the project '{0}'.");
	/**
	 * Two slots: {0} is the package and {1} what it belongs to; with Load.dtsx and Sales it reads
	 * "Could not download the package 'Load.dtsx' of 'Sales'."
	 */
	public static final TextLiteral ERROR_PACKAGE_DOWNLOAD_FAILED = COLLECTION.new TextLiteral("error_package_download_failed",
			"Could not download the package '{0}' of '{1}'.");
	/**
	 * One slot, the text of the connection error.
	 */
	public static final TextLiteral ERR_CONNECTION_FAILED = COLLECTION.new TextLiteral("err_connection_failed",
			"Could not connect to the SQL Server: {0}");
	/**
	 * The progress messages without a slot (connected, catalog read, export complete) read the
	 * same each time; the others take a folder, project, package or filter pattern as {0}.
	 */
	public static final TextLiteral MSG_CONNECTED = COLLECTION.new TextLiteral("msg_connected", "Connected.");
	public static final TextLiteral MSG_CONNECTING = COLLECTION.new TextLiteral("msg_connecting", "Connecting to '{0}'...");
	public static final TextLiteral MSG_EXPORTING_PACKAGE = COLLECTION.new TextLiteral("msg_exporting_package", "Exporting the package '{0}'...");
	public static final TextLiteral MSG_EXPORT_COMPLETE = COLLECTION.new TextLiteral("msg_export_complete", "The packages are exported.");
	public static final TextLiteral MSG_EXPORT_FOLDER = COLLECTION.new TextLiteral("msg_export_folder", "Exporting the folder '{0}'...");
	public static final TextLiteral MSG_FOLDER_NOTFOUND = COLLECTION.new TextLiteral("msg_folder_notfound", "No folder matches '{0}'.");
	public static final TextLiteral MSG_GETPROJECT = COLLECTION.new TextLiteral("msg_getproject", "Reading the project '{0}'...");
	public static final TextLiteral MSG_GETREPOSITORY = COLLECTION.new TextLiteral("msg_getrepository", "Reading the Integration Services catalog...");
	/**
	 * Has no slot, so it names neither the list nor the limit.
	 */
	public static final TextLiteral MSG_LIMIT_REACHED = COLLECTION.new TextLiteral("msg_limit_reached",
			"The limit of listed objects is reached: the list is incomplete.");
	public static final TextLiteral BP_HOST_NAME = COLLECTION.new TextLiteral("bp_host_name", "Host");
	/**
	 * The doubled backslash is Java escaping: the text shows server\instance with a single
	 * backslash.
	 */
	public static final TextLiteral BP_HOST_DESC = COLLECTION.new TextLiteral("bp_host_desc",
			"The host name of the SQL Server, with its instance and port if needed, for example 'server\\instance' or 'server:1433'.");
	/**
	 * Only host (localhost) and catalog (SSISDB) have defaults here; user and password have none.
	 */
	public static final TextLiteral BP_HOST_DEFAULT = COLLECTION.new TextLiteral("bp_host_default", "localhost");
	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	/**
	 * Empty selects Windows authentication instead of a SQL Server login.
	 */
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc",
			"The name of the SQL Server user. Empty uses Windows authentication.");
	public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
	public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The password of the SQL Server user.");
	public static final TextLiteral BP_REPOSITORY_NAME = COLLECTION.new TextLiteral("bp_repository_name", "Catalog");
	public static final TextLiteral BP_REPOSITORY_DESC = COLLECTION.new TextLiteral("bp_repository_desc",
			"The name of the Integration Services catalog database.");
	public static final TextLiteral BP_REPOSITORY_DEFAULT = COLLECTION.new TextLiteral("bp_repository_default", "SSISDB");
	public static final TextLiteral BP_FOLDER_FILTER_NAME = COLLECTION.new TextLiteral("bp_folder_filter_name", "Folders");
	/**
	 * The folder and project filters both split on ';', accept the '*' and '?' wildcards and take
	 * empty as all.
	 */
	public static final TextLiteral BP_FOLDER_FILTER_DESC = COLLECTION.new TextLiteral("bp_folder_filter_desc",
			"The folders of the catalog to import, separated by ';'. The names may use the '*' and '?' wildcards. Empty imports all folders.");
	public static final TextLiteral BP_PROJECT_I_NAME = COLLECTION.new TextLiteral("bp_project_i_name", "Projects");
	public static final TextLiteral BP_PROJECT_I_DESC = COLLECTION.new TextLiteral("bp_project_i_desc",
			"The projects to import, separated by ';'. The names may use the '*' and '?' wildcards. Empty imports all projects.");
}
