package MITI.messages.MIRHyperionEssbase9;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.HyperionEssbaseImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_HESS class holds the error codes, messages and bridge parameters for the Hyperion Essbase import.
 * <p>
 *
 * @see HyperionEssbaseImportLiterals
 */
public class MBI_HESS
{

	/**
	 * Prefix for MBI_HESS: the name of the collection of its texts
	 */
	private static final String PREFIX = "HyperionEssbaseImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the compile-time constant, so every call yields the same string. Since PREFIX is
		// private, this method is the only way code outside the class reads it.
		return PREFIX;
	}

	/**
	 * Each ID is unique within the class. A new message takes the next serial, 0007, and a letter
	 * chosen to agree with its MessageLevel, as in every entry here.
	 */
	public static final MessageLiteral CONNECTED_TO_SERVER = new MessageLiteral("MBI_HESS_I0001", HyperionEssbaseImportLiterals.CONNECTED_TO_SERVER, INFO);
	public static final MessageLiteral CONNECTING_TO_SERVER = new MessageLiteral("MBI_HESS_S0002", HyperionEssbaseImportLiterals.CONNECTING_TO_SERVER, STATUS);
	public static final MessageLiteral CONNECTION_ERROR = new MessageLiteral("MBI_HESS_E0003", HyperionEssbaseImportLiterals.CONNECTION_ERROR, ERROR);
	public static final MessageLiteral COULD_NOT_FIND_APPLICATION = new MessageLiteral("MBI_HESS_E0004", HyperionEssbaseImportLiterals.COULD_NOT_FIND_APPLICATION, ERROR);
	public static final MessageLiteral COULD_NOT_FIND_DATABASE = new MessageLiteral("MBI_HESS_E0005", HyperionEssbaseImportLiterals.COULD_NOT_FIND_DATABASE, ERROR);
	public static final MessageLiteral ESSBASE_ERROR = new MessageLiteral("MBI_HESS_E0006", HyperionEssbaseImportLiterals.ESSBASE_ERROR, ERROR);
	/**
	 * Options use the four-argument form: a Type, then name, description and default, all
	 * constants of HyperionEssbaseImportLiterals. Unlike messages, they carry no ID string.
	 */
	public static final BridgeOptionLiteral BP_PROVIDER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, HyperionEssbaseImportLiterals.BP_PROVIDER_NAME, HyperionEssbaseImportLiterals.BP_PROVIDER_DESC, HyperionEssbaseImportLiterals.BP_PROVIDER_DEFAULT);
	public static final BridgeOptionLiteral BP_SERVER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, HyperionEssbaseImportLiterals.BP_SERVER_NAME, HyperionEssbaseImportLiterals.BP_SERVER_DESC, HyperionEssbaseImportLiterals.BP_SERVER_DEFAULT);
	public static final BridgeOptionLiteral BP_USER_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, HyperionEssbaseImportLiterals.BP_USER_NAME_NAME, HyperionEssbaseImportLiterals.BP_USER_NAME_DESC, HyperionEssbaseImportLiterals.BP_USER_NAME_DEFAULT);
	/**
	 * The only PASSWORD-typed option here; the other six are STRING, except BP_API_PATH. Its
	 * default still comes from a literal constant, like the rest.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, HyperionEssbaseImportLiterals.BP_PASSWORD_NAME, HyperionEssbaseImportLiterals.BP_PASSWORD_DESC, HyperionEssbaseImportLiterals.BP_PASSWORD_DEFAULT);
	public static final BridgeOptionLiteral BP_APPLICATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, HyperionEssbaseImportLiterals.BP_APPLICATION_NAME, HyperionEssbaseImportLiterals.BP_APPLICATION_DESC, HyperionEssbaseImportLiterals.BP_APPLICATION_DEFAULT);
	public static final BridgeOptionLiteral BP_DATABASE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, HyperionEssbaseImportLiterals.BP_DATABASE_NAME, HyperionEssbaseImportLiterals.BP_DATABASE_DESC, HyperionEssbaseImportLiterals.BP_DATABASE_DEFAULT);
	/**
	 * The single DIRECTORY-typed option in this class.
	 */
	public static final BridgeOptionLiteral BP_API_PATH = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, HyperionEssbaseImportLiterals.BP_API_PATH_NAME, HyperionEssbaseImportLiterals.BP_API_PATH_DESC, HyperionEssbaseImportLiterals.BP_API_PATH_DEFAULT);

}
