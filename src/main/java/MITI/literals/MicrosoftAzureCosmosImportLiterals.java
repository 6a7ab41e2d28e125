/*
 * Holds the texts of the Cosmos DB import: its description, a connection error, and the label and
 * help text of each connection and filter parameter. COLLECTION is built first during static
 * initialization, then each literal in order, bound to it.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_COSMOSDB. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class MicrosoftAzureCosmosImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private MicrosoftAzureCosmosImportLiterals()
	{
		// The base class receives only the collection name; each key is given with its literal.
		super("MicrosoftAzureCosmosImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new MicrosoftAzureCosmosImportLiterals();

	public static final TextLiteral BRIDGE_SPEC_MICROSOFTAZURECOSMOSDB_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_microsoftazurecosmosdb_import_description",
			"This ${BridgeLib.import_bridge_name} connects to a Microsoft Azure Cosmos DB account through its SQL (Core) API and imports its databases and containers, with the structure of their JSON documents inferred from a sample of the documents.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "A key of the Cosmos DB account allowed to read the imported containers.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * Two slots: {0} is the account and {1} the cause of the failure.
	 */
	public static final TextLiteral MSG_CONNECTION_FAILED = COLLECTION.new TextLiteral("msg_connection_failed",
			"Could not connect to the Cosmos DB account '{0}': {1}");
	/**
	 * The key says host but the label reads URI; the example in the help text includes port 443
	 * and a trailing '/'.
	 */
	public static final TextLiteral BP_HOST_NAME = COLLECTION.new TextLiteral("bp_host_name", "URI");
	public static final TextLiteral BP_HOST_DESC = COLLECTION.new TextLiteral("bp_host_desc",
			"The URI of the Cosmos DB account, for example https://myaccount.documents.azure.com:443/");
	/**
	 * The account key is filed under the bp_secret keys.
	 */
	public static final TextLiteral BP_SECRET_NAME = COLLECTION.new TextLiteral("bp_secret_name", "Key");
	public static final TextLiteral BP_SECRET_DESC = COLLECTION.new TextLiteral("bp_secret_desc",
			"The primary or secondary key of the Cosmos DB account.");
	public static final TextLiteral BP_REGION_NAME = COLLECTION.new TextLiteral("bp_region_name", "Region");
	/**
	 * Region, database and container each give empty a meaning: the account's own region, or every
	 * database or container.
	 */
	public static final TextLiteral BP_REGION_DESC = COLLECTION.new TextLiteral("bp_region_desc",
			"The preferred Azure region to read from. Empty uses the region of the account.");
	public static final TextLiteral BP_DATABASE_NAME = COLLECTION.new TextLiteral("bp_database_name", "Database");
	/**
	 * Database and container lists use ';' as the separator, as the Data Factory and Power BI
	 * lists do.
	 */
	public static final TextLiteral BP_DATABASE_DESC = COLLECTION.new TextLiteral("bp_database_desc",
			"The databases to import, separated by ';'. Empty imports all databases.");
	public static final TextLiteral BP_CONTAINER_NAME = COLLECTION.new TextLiteral("bp_container_name", "Containers");
	public static final TextLiteral BP_CONTAINER_DESC = COLLECTION.new TextLiteral("bp_container_desc",
			"The containers to import, separated by ';'. Empty imports all containers.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The help text is a single marker for the common import options, with nothing specific to
	 * Cosmos DB.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_import_options}");
}
