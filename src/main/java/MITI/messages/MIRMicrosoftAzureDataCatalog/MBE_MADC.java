/*
 * Declares the five options of the Azure Data Catalog export as static constants, built once when
 * the class loads. Each one is a BridgeOptionLiteral made from a name, a description and a default
 * text taken from MicrosoftAzureDataCatalogExportLiterals. Unlike the other message classes shown,
 * it defines no MessageLiteral codes, and prefix() only returns the fixed collection name.
 */
package MITI.messages.MIRMicrosoftAzureDataCatalog;

import MITI.literals.MicrosoftAzureDataCatalogExportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBE_MADC class holds the error codes, messages and bridge parameters for the Microsoft Azure Data Catalog (Purview) export.
 * <p>
 *
 * @see MicrosoftAzureDataCatalogExportLiterals
 */
public class MBE_MADC
{

	/**
	 * Prefix for MBE_MADC: the name of the collection of its texts
	 */
	private static final String PREFIX = "MicrosoftAzureDataCatalogExport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * Every option here passes a *_DEFAULT literal rather than null as its last argument, so each
	 * option gets its default from the literals class.
	 */
	public static final BridgeOptionLiteral BP_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftAzureDataCatalogExportLiterals.BP_URL_NAME, MicrosoftAzureDataCatalogExportLiterals.BP_URL_DESC, MicrosoftAzureDataCatalogExportLiterals.BP_URL_DEFAULT);
	public static final BridgeOptionLiteral BP_DIRECTORY_ID = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftAzureDataCatalogExportLiterals.BP_DIRECTORY_ID_NAME, MicrosoftAzureDataCatalogExportLiterals.BP_DIRECTORY_ID_DESC, MicrosoftAzureDataCatalogExportLiterals.BP_DIRECTORY_ID_DEFAULT);
	public static final BridgeOptionLiteral BP_APPLICATION_ID = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftAzureDataCatalogExportLiterals.BP_APPLICATION_ID_NAME, MicrosoftAzureDataCatalogExportLiterals.BP_APPLICATION_ID_DESC, MicrosoftAzureDataCatalogExportLiterals.BP_APPLICATION_ID_DEFAULT);
	/**
	 * The secret is typed PASSWORD rather than STRING, the only such option in this class, and its
	 * default also comes from the literals class.
	 */
	public static final BridgeOptionLiteral BP_CLIENT_SECRET = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, MicrosoftAzureDataCatalogExportLiterals.BP_CLIENT_SECRET_NAME, MicrosoftAzureDataCatalogExportLiterals.BP_CLIENT_SECRET_DESC, MicrosoftAzureDataCatalogExportLiterals.BP_CLIENT_SECRET_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftAzureDataCatalogExportLiterals.BP_MISCELLANEOUS_NAME, MicrosoftAzureDataCatalogExportLiterals.BP_MISCELLANEOUS_DESC, MicrosoftAzureDataCatalogExportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
