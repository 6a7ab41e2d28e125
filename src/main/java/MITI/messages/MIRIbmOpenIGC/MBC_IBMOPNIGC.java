/*
 * Declares the messages and options of one export bridge as static constants built once, at class
 * initialization. All their text comes from IbmOpenIGCLiterals. Each of the six messages has an ID
 * of MBC_IBMOPNIGC_ plus a level letter and a serial from 0001 to 0006; the letter always matches
 * the MessageLevel argument. The ten options drop the BP_ start other classes use. Eight are
 * STRING-typed, one PASSWORD and one DIRECTORY, and every one passes null as its last argument.
 */
package MITI.messages.MIRIbmOpenIGC;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.IbmOpenIGCLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBC_IBMOPNIGC class holds the error codes, messages and bridge parameters for the IBM Information Governance Catalog (Open IGC) export.
 * <p>
 *
 * @see IbmOpenIGCLiterals
 */
public class MBC_IBMOPNIGC
{

	/**
	 * Prefix for MBC_IBMOPNIGC: the name of the collection of its texts
	 */
	private static final String PREFIX = "IbmOpenIGC";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the private compile-time constant, the same string on each call.
		return PREFIX;
	}

	/**
	 * Built with STATUS, so its ID carries S; it is the only STATUS entry in this class.
	 */
	public static final MessageLiteral PROGRESS_PROCESSING = new MessageLiteral("MBC_IBMOPNIGC_S0001", IbmOpenIGCLiterals.PROGRESS_PROCESSING, STATUS);
	public static final MessageLiteral SUMMARY_MODEL_NOT_FOUND = new MessageLiteral("MBC_IBMOPNIGC_E0002", IbmOpenIGCLiterals.SUMMARY_MODEL_NOT_FOUND, ERROR);
	/**
	 * Two consecutive ERROR entries, 0003 and 0004, follow SUMMARY_MODEL_NOT_FOUND (0002); all
	 * three use E because their level is ERROR.
	 */
	public static final MessageLiteral ERR_IGC_CONNECT = new MessageLiteral("MBC_IBMOPNIGC_E0003", IbmOpenIGCLiterals.ERR_IGC_CONNECT, ERROR);
	public static final MessageLiteral ERR_IGC_REQUEST = new MessageLiteral("MBC_IBMOPNIGC_E0004", IbmOpenIGCLiterals.ERR_IGC_REQUEST, ERROR);
	/**
	 * The INFO pair, 0005 and 0006, ends the message list; a new message would take 0007.
	 */
	public static final MessageLiteral MSG_BUNDLE_REGISTERED = new MessageLiteral("MBC_IBMOPNIGC_I0005", IbmOpenIGCLiterals.MSG_BUNDLE_REGISTERED, INFO);
	public static final MessageLiteral MSG_PUBLISHED = new MessageLiteral("MBC_IBMOPNIGC_I0006", IbmOpenIGCLiterals.MSG_PUBLISHED, INFO);
	/**
	 * Every option in this class uses the four-argument form with a Type, the name and description
	 * literals, and null.
	 */
	public static final BridgeOptionLiteral IGC_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmOpenIGCLiterals.IGC_URL_NAME, IbmOpenIGCLiterals.IGC_URL_DESC, null);
	public static final BridgeOptionLiteral IGC_LOGIN = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmOpenIGCLiterals.IGC_LOGIN_NAME, IbmOpenIGCLiterals.IGC_LOGIN_DESC, null);
	/**
	 * The only PASSWORD-typed option in this class.
	 */
	public static final BridgeOptionLiteral IGC_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, IbmOpenIGCLiterals.IGC_PASSWORD_NAME, IbmOpenIGCLiterals.IGC_PASSWORD_DESC, null);
	/**
	 * The only DIRECTORY-typed option in this class.
	 */
	public static final BridgeOptionLiteral IGC_INFORMATION_SERVER_INSTALL_DIRECTORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, IbmOpenIGCLiterals.IGC_INFORMATION_SERVER_INSTALL_DIRECTORY_NAME, IbmOpenIGCLiterals.IGC_INFORMATION_SERVER_INSTALL_DIRECTORY_DESC, null);
	/**
	 * The field name already ends in _NAME, so its literal constants end in _NAME_NAME and
	 * _NAME_DESC: the field name plus the suffix every option here uses. The next three fields
	 * follow the same pattern.
	 */
	public static final BridgeOptionLiteral IGC_DIRECTORY_STRUCTURE_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmOpenIGCLiterals.IGC_DIRECTORY_STRUCTURE_NAME_NAME, IbmOpenIGCLiterals.IGC_DIRECTORY_STRUCTURE_NAME_DESC, null);
	public static final BridgeOptionLiteral IGC_HOST_SYSTEM_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmOpenIGCLiterals.IGC_HOST_SYSTEM_NAME_NAME, IbmOpenIGCLiterals.IGC_HOST_SYSTEM_NAME_DESC, null);
	public static final BridgeOptionLiteral IGC_DATABASE_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmOpenIGCLiterals.IGC_DATABASE_NAME_NAME, IbmOpenIGCLiterals.IGC_DATABASE_NAME_DESC, null);
	public static final BridgeOptionLiteral IGC_SCHEMA_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmOpenIGCLiterals.IGC_SCHEMA_NAME_NAME, IbmOpenIGCLiterals.IGC_SCHEMA_NAME_DESC, null);
	public static final BridgeOptionLiteral IGC_CONNECTIONS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmOpenIGCLiterals.IGC_CONNECTIONS_NAME, IbmOpenIGCLiterals.IGC_CONNECTIONS_DESC, null);
	/**
	 * The last of the eight STRING-typed options.
	 */
	public static final BridgeOptionLiteral IGC_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, IbmOpenIGCLiterals.IGC_MISCELLANEOUS_NAME, IbmOpenIGCLiterals.IGC_MISCELLANEOUS_DESC, null);

}
