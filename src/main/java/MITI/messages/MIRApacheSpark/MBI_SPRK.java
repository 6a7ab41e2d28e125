/*
 * Declares the Apache Spark import's log messages and bridge options as public static constants,
 * each built once at class initialization from a text in ApacheSparkImportLiterals. Messages pair
 * a code with a level. Options pair a Type with name and description literals, plus a last
 * argument that is either a _DEFAULT literal or null. prefix() gives callers the name of the text
 * collection.
 */
package MITI.messages.MIRApacheSpark;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.ApacheSparkImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_SPRK class holds the error codes, messages and bridge parameters for the Apache Spark import.
 * <p>
 *
 * @see ApacheSparkImportLiterals
 */
public class MBI_SPRK
{

	/**
	 * Prefix for MBI_SPRK: the name of the collection of its texts
	 */
	private static final String PREFIX = "ApacheSparkImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// The returned value matches the ApacheSparkImportLiterals class name minus its Literals
		// suffix.
		return PREFIX;
	}

	/**
	 * Each code is MBI_SPRK, then a letter for the level (D debug, E error, W warning), then a
	 * four-digit number that rises by one per message in declaration order, so the next message
	 * here would take 0006.
	 */
	public static final MessageLiteral DBG_PROCESSING_ENTRY = new MessageLiteral("MBI_SPRK_D0001", ApacheSparkImportLiterals.DBG_PROCESSING_ENTRY, DEBUG);
	public static final MessageLiteral ERROR_CONNECTING_TO_URL = new MessageLiteral("MBI_SPRK_E0002", ApacheSparkImportLiterals.ERROR_CONNECTING_TO_URL, ERROR);
	public static final MessageLiteral ERROR_PARSING_RESPONSE_FROM_URL = new MessageLiteral("MBI_SPRK_E0003", ApacheSparkImportLiterals.ERROR_PARSING_RESPONSE_FROM_URL, ERROR);
	public static final MessageLiteral ERR_MISSING_REQUIRED_DIRECTORY = new MessageLiteral("MBI_SPRK_E0004", ApacheSparkImportLiterals.ERR_MISSING_REQUIRED_DIRECTORY, ERROR);
	/**
	 * This is the one warning here, so its code carries W while keeping the shared running number
	 * 0005.
	 */
	public static final MessageLiteral WRN_UNSUPPORTED_ENCODING = new MessageLiteral("MBI_SPRK_W0005", ApacheSparkImportLiterals.WRN_UNSUPPORTED_ENCODING, WARNING);
	public static final BridgeOptionLiteral.Value BP_LANGUAGE_ENUM_PYTHON = new BridgeOptionLiteral.Value(ApacheSparkImportLiterals.BP_LANGUAGE_ENUM_PYTHON);
	/**
	 * This option has the DIRECTORY type and takes BP_DIRECTORY_PATH_DEFAULT as its last argument,
	 * while the instance, user and token options pass null.
	 */
	public static final BridgeOptionLiteral BP_DIRECTORY_PATH = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, ApacheSparkImportLiterals.BP_DIRECTORY_PATH_NAME, ApacheSparkImportLiterals.BP_DIRECTORY_PATH_DESC, ApacheSparkImportLiterals.BP_DIRECTORY_PATH_DEFAULT);
	public static final BridgeOptionLiteral BP_INSTANCE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheSparkImportLiterals.BP_INSTANCE_NAME, ApacheSparkImportLiterals.BP_INSTANCE_DESC, null);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheSparkImportLiterals.BP_USER_NAME, ApacheSparkImportLiterals.BP_USER_DESC, null);
	/**
	 * This option is typed PASSWORD where the user option is STRING; both pass null as the last
	 * argument.
	 */
	public static final BridgeOptionLiteral BP_TOKEN = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, ApacheSparkImportLiterals.BP_TOKEN_NAME, ApacheSparkImportLiterals.BP_TOKEN_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheSparkImportLiterals.BP_MISCELLANEOUS_NAME, ApacheSparkImportLiterals.BP_MISCELLANEOUS_DESC, ApacheSparkImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
