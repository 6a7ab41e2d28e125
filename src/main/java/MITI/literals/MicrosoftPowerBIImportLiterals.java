/*
 * Holds the texts of the Power BI import: scan, connection and request messages, progress and
 * lookup messages about workspaces, a warning for a Power Query expression that could not be
 * analyzed, and the label, help text and defaults of its parameters; unlike the other collections
 * here it has no description literal. Static initialization creates COLLECTION before any literal,
 * which each literal needs as its enclosing instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_PWBI. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class MicrosoftPowerBIImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private MicrosoftPowerBIImportLiterals()
	{
		// Passes only the collection name; each literal carries its own key.
		super("MicrosoftPowerBIImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new MicrosoftPowerBIImportLiterals();

	/**
	 * Both scan messages take the scan as {0}; {1} is the error in this one and the status in the
	 * next.
	 */
	public static final TextLiteral ADMIN_SCAN_FAILED = COLLECTION.new TextLiteral("admin_scan_failed", "The workspace scan '{0}' failed: {1}");
	public static final TextLiteral ADMIN_SCAN_STATUS = COLLECTION.new TextLiteral("admin_scan_status",
			"The status of the workspace scan '{0}' is '{1}'.");
	public static final TextLiteral CONNECTION_FAILED = COLLECTION.new TextLiteral("connection_failed", "Cannot connect to {0}: {1}");
	/**
	 * Three slots: request, status, then detail; with GET, 403 and Forbidden it reads 'The request
	 * GET failed with the status 403: Forbidden'.
	 */
	public static final TextLiteral REQUEST_FAILED = COLLECTION.new TextLiteral("request_failed", "The request {0} failed with the status {1}: {2}");
	public static final TextLiteral IMPORTING_WORKSPACE = COLLECTION.new TextLiteral("importing_workspace", "Importing the workspace '{0}'.");
	public static final TextLiteral WORKSPACE_NOT_FOUND = COLLECTION.new TextLiteral("workspace_not_found", "No workspace named '{0}' was found.");
	/**
	 * The table comes first as {0} and the dataset second as {1}, so the arguments must be given
	 * in that order.
	 */
	public static final TextLiteral QUERY_NOT_ANALYZED = COLLECTION.new TextLiteral("query_not_analyzed",
			"The Power Query expression of the table '{0}' of the dataset '{1}' could not be analyzed.");

	/**
	 * Tenant, client id and client secret identify the Azure application; the sign-in URL below
	 * names the service that issues its access token.
	 */
	public static final TextLiteral BP_TENANT_ID_NAME = COLLECTION.new TextLiteral("bp_tenant_id_name", "Tenant ID");
	public static final TextLiteral BP_TENANT_ID_DESC = COLLECTION.new TextLiteral("bp_tenant_id_desc",
			"The Azure Active Directory tenant (directory) ID of the application that reads Power BI.");
	public static final TextLiteral BP_CLIENT_ID_NAME = COLLECTION.new TextLiteral("bp_client_id_name", "Client ID");
	public static final TextLiteral BP_CLIENT_ID_DESC = COLLECTION.new TextLiteral("bp_client_id_desc",
			"The application (client) ID of the Azure application (service principal) allowed to read Power BI.");
	public static final TextLiteral BP_CLIENT_SECRET_NAME = COLLECTION.new TextLiteral("bp_client_secret_name", "Client secret");
	public static final TextLiteral BP_CLIENT_SECRET_DESC = COLLECTION.new TextLiteral("bp_client_secret_desc", "The secret of the Azure application.");
	public static final TextLiteral BP_URL_NAME = COLLECTION.new TextLiteral("bp_url_name", "Power BI URL");
	public static final TextLiteral BP_URL_DESC = COLLECTION.new TextLiteral("bp_url_desc", "The URL of the Power BI REST API of the organization.");
	/**
	 * In this collection only the Power BI URL and the sign-in URL have default texts: the public
	 * Power BI API and the Azure sign-in service.
	 */
	public static final TextLiteral BP_URL_DEFAULT = COLLECTION.new TextLiteral("bp_url_default", "https://api.powerbi.com/v1.0/myorg");
	public static final TextLiteral BP_LOGIN_URL_NAME = COLLECTION.new TextLiteral("bp_login_url_name", "Sign-in URL");
	public static final TextLiteral BP_LOGIN_URL_DESC = COLLECTION.new TextLiteral("bp_login_url_desc",
			"The URL of the Azure Active Directory service that issues the access token of the application.");
	public static final TextLiteral BP_LOGIN_URL_DEFAULT = COLLECTION.new TextLiteral("bp_login_url_default", "https://login.microsoftonline.com");
	public static final TextLiteral BP_WORKSPACES_NAME = COLLECTION.new TextLiteral("bp_workspaces_name", "Workspaces");
	/**
	 * Empty means every workspace the application can read, not none.
	 */
	public static final TextLiteral BP_WORKSPACES_DESC = COLLECTION.new TextLiteral("bp_workspaces_desc",
			"The names of the workspaces to import, separated by ';'. When empty, every workspace that the application reads is imported.");
	public static final TextLiteral BP_ADMIN_SCAN_NAME = COLLECTION.new TextLiteral("bp_admin_scan_name", "Scan the workspaces");
	/**
	 * The help text is joined from two strings and explains that without the scan a dataset keeps
	 * only its data sources.
	 */
	public static final TextLiteral BP_ADMIN_SCAN_DESC = COLLECTION.new TextLiteral("bp_admin_scan_desc",
			"Reads the tables, columns, measures and Power Query expressions of the datasets through the administration scan of the workspaces "
					+ "(the application needs read access to the tenant's metadata). Without it, a dataset holds its data sources only.");
}
