package MITI.messages.MIRJsonCommon;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.JsonCommonLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_JSONCOM class holds the error codes, messages and bridge parameters for the JSON document database imports.
 * <p>
 *
 * @see JsonCommonLiterals
 */
public class MBI_JSONCOM
{

	/**
	 * Prefix for MBI_JSONCOM: the name of the collection of its texts
	 */
	private static final String PREFIX = "JsonCommon";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral ERR_COLLECION_DOWNLOAD = new MessageLiteral("MBI_JSONCOM_E0001", JsonCommonLiterals.ERR_COLLECION_DOWNLOAD, ERROR);
	public static final MessageLiteral ERR_NO_DATABASE = new MessageLiteral("MBI_JSONCOM_E0002", JsonCommonLiterals.ERR_NO_DATABASE, ERROR);
	public static final MessageLiteral ERR_CONNECTION_TEST_FAILED = new MessageLiteral("MBI_JSONCOM_E0003", JsonCommonLiterals.ERR_CONNECTION_TEST_FAILED, ERROR);
	public static final MessageLiteral WRN_DATABASE_NOT_FOUND = new MessageLiteral("MBI_JSONCOM_W0004", JsonCommonLiterals.WRN_DATABASE_NOT_FOUND, WARNING);
	public static final BridgeOptionLiteral BP_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JsonCommonLiterals.BP_URL_NAME, JsonCommonLiterals.BP_URL_DESC, null);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JsonCommonLiterals.BP_USER_NAME, JsonCommonLiterals.BP_USER_DESC, null);
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, JsonCommonLiterals.BP_PASSWORD_NAME, JsonCommonLiterals.BP_PASSWORD_DESC, null);

}
