/*
 * Holds the bridge's user-facing text as named literals in one collection registered under the
 * name MicrosoftAzureDataCatalogExport. It has one bridge description, plus a name, a description
 * and a default for each of the five parameters that the interface declares. Each constant is
 * created through COLLECTION.new TextLiteral with a lookup key and its text, and get returns a
 * literal by that key.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class MicrosoftAzureDataCatalogExportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so COLLECTION is the only instance. Its static field must stay above the literal
	 * constants: static initializers run in text order, and COLLECTION.new on a field that is
	 * still null would throw a NullPointerException.
	 */
	private MicrosoftAzureDataCatalogExportLiterals () {super("MicrosoftAzureDataCatalogExport");}

	// Properties
	private static TextLiteralCollection COLLECTION = new MicrosoftAzureDataCatalogExportLiterals();
	/** bridge_spec_microsoftazuredatacatalog_export_description
	 * REQUIREMENTS
	 * n/a
	 * 
	 * FREQUENTLY ASKED QUESTIONS
	 * n/a
	 * 
	 * LIMITATIONS
	 * Refer to the current general known limitations online or bundled in Documentation/ReadMe/MIMBKnownLimitations.html
	 * 
	 * SUPPORT
	 * Provide a troubleshooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6 
	 */
	public final static TextLiteralCollection.TextLiteral BRIDGE_SPEC_MICROSOFTAZUREDATACATALOG_EXPORT_DESCRIPTION=COLLECTION.new TextLiteral("bridge_spec_microsoftazuredatacatalog_export_description", "REQUIREMENTS\nn/a\n\nFREQUENTLY ASKED QUESTIONS\nn/a\n\nLIMITATIONS\nRefer to the current general known limitations at http://vendor.example/Products/MIMB/MIMBKnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n\nSUPPORT\nProvide a troubleshooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6 ");

	public final static TextLiteralCollection.TextLiteral BP_URL_NAME=COLLECTION.new TextLiteral("bp_url_name", "URL");
	/**
	 * Newlines in the text split the description into separate display lines, with the example
	 * endpoint on its own line.
	 */
	public final static TextLiteralCollection.TextLiteral BP_URL_DESC=COLLECTION.new TextLiteral("bp_url_desc", "Atlas Endpoint, e.g.\nhttps://youradc.catalog.azure.com");
	public final static TextLiteralCollection.TextLiteral BP_URL_DEFAULT=COLLECTION.new TextLiteral("bp_url_default", "");

	public final static TextLiteralCollection.TextLiteral BP_DIRECTORY_ID_NAME=COLLECTION.new TextLiteral("bp_directory_id_name", "Directory (tenant) ID");
	public final static TextLiteralCollection.TextLiteral BP_DIRECTORY_ID_DESC=COLLECTION.new TextLiteral("bp_directory_id_desc", "Directory (tenant) ID.");
	public final static TextLiteralCollection.TextLiteral BP_DIRECTORY_ID_DEFAULT=COLLECTION.new TextLiteral("bp_directory_id_default", "");

	public final static TextLiteralCollection.TextLiteral BP_APPLICATION_ID_NAME=COLLECTION.new TextLiteral("bp_application_id_name", "Application (client) ID");
	public final static TextLiteralCollection.TextLiteral BP_APPLICATION_ID_DESC=COLLECTION.new TextLiteral("bp_application_id_desc", "Application (client) ID.");
	public final static TextLiteralCollection.TextLiteral BP_APPLICATION_ID_DEFAULT=COLLECTION.new TextLiteral("bp_application_id_default", "");

	public final static TextLiteralCollection.TextLiteral BP_CLIENT_SECRET_NAME=COLLECTION.new TextLiteral("bp_client_secret_name", "Client secret");
	public final static TextLiteralCollection.TextLiteral BP_CLIENT_SECRET_DESC=COLLECTION.new TextLiteral("bp_client_secret_desc", "Client secret.");
	public final static TextLiteralCollection.TextLiteral BP_CLIENT_SECRET_DEFAULT=COLLECTION.new TextLiteral("bp_client_secret_default", "");

	public final static TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_NAME=COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The text opens with a ${...} reference to a shared BridgeLib literal, followed by this
	 * bridge's own options section, in which each option is separated by a blank line.
	 */
	public final static TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DESC=COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${BridgeLib.bp_misc_common_export_options}\n\nMICROSOFT AZURE DATA CATALOG OPTIONS\n-request.limit  <number of entities>\nUse to specify maximum entities number to fetch per one request.\n\n-connection.timeout <timeout in seconds>\nUse to specify request connection timeout in seconds.\n\n-threads.count <number of threads> \nSpecify number of threads to use while performing requests to API.");
	public final static TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DEFAULT=COLLECTION.new TextLiteral("bp_miscellaneous_default", "");

	/**
	 * @return the localized MicrosoftAzureDataCatalogExportLiterals TextLiteral for the given key.
	 * @param key the key for the desired TextLiteral
	 */
	public static final TextLiteralCollection.TextLiteral get(String key)
	{
		// Looks the key up in COLLECTION only, so only keys registered by the constants above
		// belong to this collection.
		return COLLECTION.getLiteral(key);
	}

}
