package MITI.messages.MIRModelBridge;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;

import MITI.literals.BridgeLibLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBCM class holds the error codes and messages for the model bridges in common.
 * <p>
 *
 * @see BridgeLibLiterals
 */
public class MBCM
{

	/**
	 * Prefix for MBCM: the name of the collection of its texts
	 */
	private static final String PREFIX = "BridgeLib";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral UNSUPPORTED_BRIDGE_OPERATION = new MessageLiteral("MBCM_E0001", BridgeLibLiterals.UNSUPPORTED_BRIDGE_OPERATION, ERROR);
	public static final MessageLiteral MSG_MAVEN_DOWNLOADING_FILE = new MessageLiteral("MBCM_I0002", BridgeLibLiterals.MSG_MAVEN_DOWNLOADING_FILE, INFO);
	public static final MessageLiteral ERR_IMPORT_ERROR = new MessageLiteral("MBCM_E0003", BridgeLibLiterals.ERR_IMPORT_ERROR, ERROR);
	public static final MessageLiteral INVALID_BRIDGE_OPTION_ENUM_VALUE = new MessageLiteral("MBCM_E0004", BridgeLibLiterals.INVALID_BRIDGE_OPTION_ENUM_VALUE, ERROR);
	public static final MessageLiteral MSG_STARTING_JVM = new MessageLiteral("MBCM_I0005", BridgeLibLiterals.MSG_STARTING_JVM, INFO);
	public static final MessageLiteral INVALID_PARAM_FORMAT = new MessageLiteral("MBCM_E0006", BridgeLibLiterals.INVALID_PARAM_FORMAT, ERROR);
	public static final BridgeOptionLiteral.Value BOOLEAN_ENUM_VALUE_FALSE = BLIB.BOOLEAN_ENUM_VALUE_FALSE;
}
