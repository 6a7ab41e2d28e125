/*
 * Holds the Cosmos DB import's connection-failure error and six options as public static final
 * constants, built once at class initialization from MicrosoftAzureCosmosImportLiterals texts.
 * Each option uses the typed form with a null default. prefix() returns a string matching the
 * literals class name without its Literals suffix.
 */
package MITI.messages.MIRMicrosoftAzureCosmos;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;

import MITI.literals.MicrosoftAzureCosmosImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_COSMOSDB class holds the error codes, messages and bridge parameters for the Microsoft Azure Cosmos DB import.
 * <p>
 *
 * @see MicrosoftAzureCosmosImportLiterals
 */
public class MBI_COSMOSDB
{

	/**
	 * Prefix for MBI_COSMOSDB: the name of the collection of its texts
	 */
	private static final String PREFIX = "MicrosoftAzureCosmosImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns PREFIX unchanged; the option and message fields do not use it.
		return PREFIX;
	}

	/**
	 * Despite the MSG_ name, the level is ERROR, which the E in the code reflects.
	 */
	public static final MessageLiteral MSG_CONNECTION_FAILED = new MessageLiteral("MBI_COSMOSDB_E0001", MicrosoftAzureCosmosImportLiterals.MSG_CONNECTION_FAILED, ERROR);
	public static final BridgeOptionLiteral BP_HOST = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftAzureCosmosImportLiterals.BP_HOST_NAME, MicrosoftAzureCosmosImportLiterals.BP_HOST_DESC, null);
	/**
	 * The secret is typed PASSWORD, while the other five options are STRING.
	 */
	public static final BridgeOptionLiteral BP_SECRET = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, MicrosoftAzureCosmosImportLiterals.BP_SECRET_NAME, MicrosoftAzureCosmosImportLiterals.BP_SECRET_DESC, null);
	public static final BridgeOptionLiteral BP_REGION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftAzureCosmosImportLiterals.BP_REGION_NAME, MicrosoftAzureCosmosImportLiterals.BP_REGION_DESC, null);
	public static final BridgeOptionLiteral BP_DATABASE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftAzureCosmosImportLiterals.BP_DATABASE_NAME, MicrosoftAzureCosmosImportLiterals.BP_DATABASE_DESC, null);
	public static final BridgeOptionLiteral BP_CONTAINER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftAzureCosmosImportLiterals.BP_CONTAINER_NAME, MicrosoftAzureCosmosImportLiterals.BP_CONTAINER_DESC, null);
	/**
	 * Declared last, so it is the final constant built when the class initializes.
	 */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftAzureCosmosImportLiterals.BP_MISCELLANEOUS_NAME, MicrosoftAzureCosmosImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
