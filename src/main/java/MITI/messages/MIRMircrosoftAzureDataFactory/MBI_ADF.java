/*
 * Defines the two messages and seven options of the Azure Data Factory import as static constants
 * built once at class load. Messages pair a fixed code and level with literal text. Options pair a
 * type with a name, a description and a default, and the default is null for every option here.
 * prefix() returns the fixed collection name.
 */
package MITI.messages.MIRMircrosoftAzureDataFactory;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.MicrosoftAzureDataFactoryImportLiterals;
import MITI.literals.TalendDataPreparationImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_ADF class holds the error codes, messages and bridge parameters for the Microsoft Azure Data Factory import.
 * <p>
 *
 * @see MicrosoftAzureDataFactoryImportLiterals
 * @see TalendDataPreparationImportLiterals
 */
public class MBI_ADF
{

	/**
	 * Prefix for MBI_ADF: the name of the collection of its texts
	 */
	private static final String PREFIX = "MicrosoftAzureDataFactoryImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * The text comes from TalendDataPreparationImportLiterals, not the Data Factory literals, so
	 * changing that literal also changes this warning, while the code still uses the MBI_ADF_
	 * prefix.
	 */
	public static final MessageLiteral WARNING_FAILED_TO_DUMP = new MessageLiteral("MBI_ADF_W0001", TalendDataPreparationImportLiterals.WARNING_FAILED_TO_DUMP, WARNING);
	/**
	 * Codes take a letter for the level (W WARNING, E ERROR) and a number counting up across
	 * declarations, so the next message would be numbered 0003 with its own level letter.
	 */
	public static final MessageLiteral ERROR_REQUEST_FAILED = new MessageLiteral("MBI_ADF_E0002", MicrosoftAzureDataFactoryImportLiterals.ERROR_REQUEST_FAILED, ERROR);
	public static final BridgeOptionLiteral BP_TENANT_ID = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftAzureDataFactoryImportLiterals.BP_TENANT_ID_NAME, MicrosoftAzureDataFactoryImportLiterals.BP_TENANT_ID_DESC, null);
	public static final BridgeOptionLiteral BP_CLIENT_ID = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftAzureDataFactoryImportLiterals.BP_CLIENT_ID_NAME, MicrosoftAzureDataFactoryImportLiterals.BP_CLIENT_ID_DESC, null);
	/**
	 * Typed PASSWORD, the only option here that is not STRING.
	 */
	public static final BridgeOptionLiteral BP_CLIENT_SECRET = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, MicrosoftAzureDataFactoryImportLiterals.BP_CLIENT_SECRET_NAME, MicrosoftAzureDataFactoryImportLiterals.BP_CLIENT_SECRET_DESC, null);
	public static final BridgeOptionLiteral BP_SUBSCRIPTION_ID = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftAzureDataFactoryImportLiterals.BP_SUBSCRIPTION_ID_NAME, MicrosoftAzureDataFactoryImportLiterals.BP_SUBSCRIPTION_ID_DESC, null);
	/**
	 * The resource group filter and import items are plain STRING options; this class holds only
	 * their name, description and null default, not any parsing of their text.
	 */
	public static final BridgeOptionLiteral BP_RESOURCE_GROUPS_FILTER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftAzureDataFactoryImportLiterals.BP_RESOURCE_GROUPS_FILTER_NAME, MicrosoftAzureDataFactoryImportLiterals.BP_RESOURCE_GROUPS_FILTER_DESC, null);
	public static final BridgeOptionLiteral BP_IMPORT_ITEMS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftAzureDataFactoryImportLiterals.BP_IMPORT_ITEMS_NAME, MicrosoftAzureDataFactoryImportLiterals.BP_IMPORT_ITEMS_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftAzureDataFactoryImportLiterals.BP_MISCELLANEOUS_NAME, MicrosoftAzureDataFactoryImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
