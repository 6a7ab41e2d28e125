/*
 * Holds the texts of the Azure Data Factory import: its description, a request error, the four
 * connection parameters of an Azure application and subscription, two ';'-separated filters and
 * the miscellaneous options. The private COLLECTION is created first in static initialization and
 * every literal is attached to it.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_ADF. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class MicrosoftAzureDataFactoryImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private MicrosoftAzureDataFactoryImportLiterals()
	{
		// Only the collection name is passed up; keys come with each literal.
		super("MicrosoftAzureDataFactoryImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new MicrosoftAzureDataFactoryImportLiterals();

	/**
	 * The description names two sources, the management API or the definitions saved by -backup,
	 * matching the -backup and -restore options at the end of this collection.
	 */
	public static final TextLiteral BRIDGE_SPEC_MICROSOFTAZUREDATAFACTORY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_microsoftazuredatafactory_import_description",
			"This ${BridgeLib.import_bridge_name} reads the data factories of an Azure subscription through the Azure management API (or the definitions saved by -backup): their pipelines, datasets, linked services and mapping data flows, with the lineage of the copy activities and data flows between the datasets.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "An Azure application (service principal) that may read the data factories.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * Three slots: {0} is the request, then {1} and {2} follow the colon, separated by one space;
	 * with GET, 404 and NotFound it reads "The request 'GET' failed: 404 NotFound".
	 */
	public static final TextLiteral ERROR_REQUEST_FAILED = COLLECTION.new TextLiteral("error_request_failed", "The request '{0}' failed: {1} {2}");
	/**
	 * Tenant, client id, client secret and subscription together form the login of the service
	 * principal that the description requires.
	 */
	public static final TextLiteral BP_TENANT_ID_NAME = COLLECTION.new TextLiteral("bp_tenant_id_name", "Tenant ID");
	public static final TextLiteral BP_TENANT_ID_DESC = COLLECTION.new TextLiteral("bp_tenant_id_desc",
			"The id of the Azure Active Directory tenant of the application.");
	public static final TextLiteral BP_CLIENT_ID_NAME = COLLECTION.new TextLiteral("bp_client_id_name", "Client ID");
	public static final TextLiteral BP_CLIENT_ID_DESC = COLLECTION.new TextLiteral("bp_client_id_desc",
			"The id of the Azure application (service principal) used to connect.");
	public static final TextLiteral BP_CLIENT_SECRET_NAME = COLLECTION.new TextLiteral("bp_client_secret_name", "Client secret");
	public static final TextLiteral BP_CLIENT_SECRET_DESC = COLLECTION.new TextLiteral("bp_client_secret_desc", "The secret of the Azure application.");
	public static final TextLiteral BP_SUBSCRIPTION_ID_NAME = COLLECTION.new TextLiteral("bp_subscription_id_name", "Subscription ID");
	public static final TextLiteral BP_SUBSCRIPTION_ID_DESC = COLLECTION.new TextLiteral("bp_subscription_id_desc",
			"The id of the Azure subscription of the data factories.");
	public static final TextLiteral BP_RESOURCE_GROUPS_FILTER_NAME = COLLECTION.new TextLiteral("bp_resource_groups_filter_name", "Resource groups");
	/**
	 * Both filters split on ';' and treat empty as no filter: every resource group, or every data
	 * factory and pipeline.
	 */
	public static final TextLiteral BP_RESOURCE_GROUPS_FILTER_DESC = COLLECTION.new TextLiteral("bp_resource_groups_filter_desc",
			"The resource groups whose data factories are imported, separated by ';'. Empty imports all resource groups.");
	public static final TextLiteral BP_IMPORT_ITEMS_NAME = COLLECTION.new TextLiteral("bp_import_items_name", "Items");
	public static final TextLiteral BP_IMPORT_ITEMS_DESC = COLLECTION.new TextLiteral("bp_import_items_desc",
			"The data factories or pipelines to import, separated by ';'. Empty imports all of them.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The text starts with the common ETL import options marker and appends two bridge options:
	 * -backup writes the definitions read from Azure to a directory, and -restore imports from
	 * such a directory instead of connecting.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_etl_import_options}\n"
			+ "\n"
			+ "AZURE DATA FACTORY OPTIONS\n"
			+ "-backup <directory>\n"
			+ "Saves the definitions read from Azure into the given directory.\n"
			+ "\n"
			+ "-restore <directory>\n"
			+ "Imports the definitions saved by -backup instead of connecting to Azure.");
}
