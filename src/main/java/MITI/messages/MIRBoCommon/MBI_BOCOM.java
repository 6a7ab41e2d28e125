/*
 * Declares messages and one option shared by the BusinessObjects bridges, with texts from
 * BoCommonLiterals. MBI_BOREP builds its own codes for two of these texts,
 * COULD_NOT_DETECT_BO_INSTALLATION and DETECTED_BO_JAVA_SDK, so the same text can surface under
 * two codes. prefix() returns the collection name, which equals the literals class name without
 * Literals.
 */
package MITI.messages.MIRBoCommon;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.BoCommonLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_BOCOM class holds the error codes, messages and bridge parameters for the BusinessObjects bridges.
 * <p>
 *
 * @see BoCommonLiterals
 */
public class MBI_BOCOM
{

	/**
	 * Prefix for MBI_BOCOM: the name of the collection of its texts
	 */
	private static final String PREFIX = "BoCommon";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral BO_CONFIGURATION_ERROR = new MessageLiteral("MBI_BOCOM_E0001", BoCommonLiterals.BO_CONFIGURATION_ERROR, ERROR);
	public static final MessageLiteral COULD_NOT_DETECT_BO_INSTALLATION = new MessageLiteral("MBI_BOCOM_E0002", BoCommonLiterals.COULD_NOT_DETECT_BO_INSTALLATION, ERROR);
	public static final MessageLiteral DETECTED_BO_JAVA_SDK = new MessageLiteral("MBI_BOCOM_I0003", BoCommonLiterals.DETECTED_BO_JAVA_SDK, INFO);
	public static final MessageLiteral ERROR_LOADING_CONNECTIONS = new MessageLiteral("MBI_BOCOM_E0004", BoCommonLiterals.ERROR_LOADING_CONNECTIONS, ERROR);
	public static final MessageLiteral ERROR_SAVING_CONNECTIONS = new MessageLiteral("MBI_BOCOM_E0005", BoCommonLiterals.ERROR_SAVING_CONNECTIONS, ERROR);
	public static final MessageLiteral ERR_CONNECTING_TO_URL = new MessageLiteral("MBI_BOCOM_E0006", BoCommonLiterals.ERR_CONNECTING_TO_URL, ERROR);
	/**
	 * The three warnings end the sequence at W0007 to W0009, so a new message here would take
	 * 0010.
	 */
	public static final MessageLiteral UNSUPPORTED_JAVA_VERSION = new MessageLiteral("MBI_BOCOM_W0007", BoCommonLiterals.UNSUPPORTED_JAVA_VERSION, WARNING);
	public static final MessageLiteral WRN_CONNECTION_TYPE_UNKNOWN = new MessageLiteral("MBI_BOCOM_W0008", BoCommonLiterals.WRN_CONNECTION_TYPE_UNKNOWN, WARNING);
	public static final MessageLiteral WRN_NETWORK_LAYER_UNKNOWN = new MessageLiteral("MBI_BOCOM_W0009", BoCommonLiterals.WRN_NETWORK_LAYER_UNKNOWN, WARNING);
	/**
	 * This STRING option takes BP_MISCELLANEOUS_DEFAULT as its last argument rather than null.
	 */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, BoCommonLiterals.BP_MISCELLANEOUS_NAME, BoCommonLiterals.BP_MISCELLANEOUS_DESC, BoCommonLiterals.BP_MISCELLANEOUS_DEFAULT);

}
