/*
 * Defines the fixed message and option constants for the ThoughtSpot import: two error messages
 * and six bridge options. Each message pairs a code with a text from a literals class and a level,
 * and each option pairs an option kind with a name and a description. Every member is static, so
 * callers read the fields directly and need no instance.
 */
package MITI.messages.MIRThoughtSpot;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;

import MITI.literals.ApacheSparkImportLiterals;
import MITI.literals.ThoughtSpotImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_THSP class holds the error codes, messages and bridge parameters for the ThoughtSpot import.
 * <p>
 *
 * @see ApacheSparkImportLiterals
 * @see ThoughtSpotImportLiterals
 */
public class MBI_THSP
{

	/**
	 * Prefix for MBI_THSP: the name of the collection of its texts
	 */
	private static final String PREFIX = "ThoughtSpotImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the constant collection name, which differs from the start of the message codes
		// below (MBI_THSP_), so neither can be built from the other.
		return PREFIX;
	}

	/**
	 * The letter in the code, E here, matches the ERROR level, and numbers run in order through
	 * the class. This message's text comes from ApacheSparkImportLiterals, so a change to that
	 * text also shows up in this import.
	 */
	public static final MessageLiteral ERROR_CONNECTING_TO_URL = new MessageLiteral("MBI_THSP_E0001", ApacheSparkImportLiterals.ERROR_CONNECTING_TO_URL, ERROR);
	public static final MessageLiteral ERROR_RECEIVED_FROM_URL = new MessageLiteral("MBI_THSP_E0002", ThoughtSpotImportLiterals.ERROR_RECEIVED_FROM_URL, ERROR);
	public static final BridgeOptionLiteral BP_SERVER_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ThoughtSpotImportLiterals.BP_SERVER_URL_NAME, ThoughtSpotImportLiterals.BP_SERVER_URL_DESC, null);
	public static final BridgeOptionLiteral BP_LOGIN_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ThoughtSpotImportLiterals.BP_LOGIN_USER_NAME, ThoughtSpotImportLiterals.BP_LOGIN_USER_DESC, null);
	public static final BridgeOptionLiteral BP_LOGIN_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, ThoughtSpotImportLiterals.BP_LOGIN_PASSWORD_NAME, ThoughtSpotImportLiterals.BP_LOGIN_PASSWORD_DESC, null);
	public static final BridgeOptionLiteral BP_GROUP_SUBSET = new BridgeOptionLiteral(BridgeOptionLiteral.Type.REPOSITORY_SUBSET, ThoughtSpotImportLiterals.BP_GROUP_SUBSET_NAME, ThoughtSpotImportLiterals.BP_GROUP_SUBSET_DESC, null);
	public static final BridgeOptionLiteral BP_STICKER_SUBSET = new BridgeOptionLiteral(BridgeOptionLiteral.Type.REPOSITORY_SUBSET, ThoughtSpotImportLiterals.BP_STICKER_SUBSET_NAME, ThoughtSpotImportLiterals.BP_STICKER_SUBSET_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ThoughtSpotImportLiterals.BP_MISCELLANEOUS_NAME, ThoughtSpotImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
