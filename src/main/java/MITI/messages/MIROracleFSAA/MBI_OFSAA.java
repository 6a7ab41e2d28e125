/*
 * Defines the fixed message and option constants for one import as static finals. Each
 * MessageLiteral pairs a code string with a text taken from OracleFSAAImportLiterals and a
 * severity level. Each BridgeOptionLiteral pairs an option type with a name, description and
 * default from that same class. The constants are created once when the class is first initialized
 * and are never reassigned, and prefix() gives the constant name of the text collection.
 */
package MITI.messages.MIROracleFSAA;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.OracleFSAAImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_OFSAA class holds the error codes, messages and bridge parameters for the Oracle Financial Services Analytical Applications (FSAA) import.
 * <p>
 *
 * @see OracleFSAAImportLiterals
 */
public class MBI_OFSAA
{

	/**
	 * Prefix for MBI_OFSAA: the name of the collection of its texts
	 */
	private static final String PREFIX = "OracleFSAAImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the same constant on every call; it differs from the "MBI_OFSAA_" prefix that
		// the message codes below carry.
		return PREFIX;
	}

	/**
	 * Each code is the prefix, then a letter for the level (E for ERROR, W for WARNING, S for
	 * STATUS), then a four-digit number. In this file the letter always matches the level
	 * argument, and the numbers run from 0001 to 0019 without gaps or repeats, so the next free
	 * number is 0020.
	 */
	public static final MessageLiteral ERROR_PARSING_FILE = new MessageLiteral("MBI_OFSAA_E0001", OracleFSAAImportLiterals.ERROR_PARSING_FILE, ERROR);
	public static final MessageLiteral ERROR_ZERO_FILE = new MessageLiteral("MBI_OFSAA_E0002", OracleFSAAImportLiterals.ERROR_ZERO_FILE, ERROR);
	public static final MessageLiteral ERR_MISSING_REQUIRED_DIRECTORY = new MessageLiteral("MBI_OFSAA_E0003", OracleFSAAImportLiterals.ERR_MISSING_REQUIRED_DIRECTORY, ERROR);
	public static final MessageLiteral STATUS_IMPORTING_CONNECTORS = new MessageLiteral("MBI_OFSAA_S0004", OracleFSAAImportLiterals.STATUS_IMPORTING_CONNECTORS, STATUS);
	public static final MessageLiteral STATUS_IMPORTING_T2T = new MessageLiteral("MBI_OFSAA_S0005", OracleFSAAImportLiterals.STATUS_IMPORTING_T2T, STATUS);
	public static final MessageLiteral STATUS_IMPORTING = new MessageLiteral("MBI_OFSAA_S0006", OracleFSAAImportLiterals.STATUS_IMPORTING, STATUS);
	public static final MessageLiteral STATUS_LOADING_FOLDER = new MessageLiteral("MBI_OFSAA_S0007", OracleFSAAImportLiterals.STATUS_LOADING_FOLDER, STATUS);
	public static final MessageLiteral ERROR_CAN_NOT_FIND_EDD = new MessageLiteral("MBI_OFSAA_E0008", OracleFSAAImportLiterals.ERROR_CAN_NOT_FIND_EDD, ERROR);
	public static final MessageLiteral ERROR_CAN_NOT_FIND_ADI = new MessageLiteral("MBI_OFSAA_E0009", OracleFSAAImportLiterals.ERROR_CAN_NOT_FIND_ADI, ERROR);
	public static final MessageLiteral ERROR_CAN_NOT_FIND_SOURCE_ENITY = new MessageLiteral("MBI_OFSAA_E0010", OracleFSAAImportLiterals.ERROR_CAN_NOT_FIND_SOURCE_ENITY, ERROR);
	public static final MessageLiteral ERROR_CAN_NOT_FIND_EDS = new MessageLiteral("MBI_OFSAA_E0011", OracleFSAAImportLiterals.ERROR_CAN_NOT_FIND_EDS, ERROR);
	public static final MessageLiteral WARN_DUPLICATE_OBJECT_NAME = new MessageLiteral("MBI_OFSAA_W0012", OracleFSAAImportLiterals.WARN_DUPLICATE_OBJECT_NAME, WARNING);
	public static final MessageLiteral WARN_DUPLICATE_FOLDER_GROUP_NAME = new MessageLiteral("MBI_OFSAA_W0013", OracleFSAAImportLiterals.WARN_DUPLICATE_FOLDER_GROUP_NAME, WARNING);
	/**
	 * Carries the WARNING level and a W code even though the constant name starts with ERROR; only
	 * the third argument sets the level.
	 */
	public static final MessageLiteral ERROR_FOLDER_NOT_FOUND = new MessageLiteral("MBI_OFSAA_W0014", OracleFSAAImportLiterals.ERROR_FOLDER_NOT_FOUND, WARNING);
	public static final MessageLiteral WARN_UNDEFINED_TYPE = new MessageLiteral("MBI_OFSAA_W0015", OracleFSAAImportLiterals.WARN_UNDEFINED_TYPE, WARNING);
	public static final MessageLiteral ERROR_CONNECTION_MAPPING_NO_SOURCE_ENTITY = new MessageLiteral("MBI_OFSAA_E0016", OracleFSAAImportLiterals.ERROR_CONNECTION_MAPPING_NO_SOURCE_ENTITY, ERROR);
	public static final MessageLiteral ERROR_CONNECTION_MAPPING_NO_TARGET_ENTITY = new MessageLiteral("MBI_OFSAA_E0017", OracleFSAAImportLiterals.ERROR_CONNECTION_MAPPING_NO_TARGET_ENTITY, ERROR);
	public static final MessageLiteral ERROR_CONNECTION_MAPPING_NO_SOURCE_FIELD = new MessageLiteral("MBI_OFSAA_E0018", OracleFSAAImportLiterals.ERROR_CONNECTION_MAPPING_NO_SOURCE_FIELD, ERROR);
	public static final MessageLiteral ERROR_CONNECTION_MAPPING_NO_TARGET_FIELD = new MessageLiteral("MBI_OFSAA_E0019", OracleFSAAImportLiterals.ERROR_CONNECTION_MAPPING_NO_TARGET_FIELD, ERROR);
	/**
	 * Both bridge options use the four-argument form: an option type (DIRECTORY for the path,
	 * STRING for the free text), then a name, description and default, all taken from
	 * OracleFSAAImportLiterals.
	 */
	public static final BridgeOptionLiteral BP_DIRECTORY_PATH = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, OracleFSAAImportLiterals.BP_DIRECTORY_PATH_NAME, OracleFSAAImportLiterals.BP_DIRECTORY_PATH_DESC, OracleFSAAImportLiterals.BP_DIRECTORY_PATH_DEFAULT);
	public static final BridgeOptionLiteral BP_MISC = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleFSAAImportLiterals.BP_MISC_NAME, OracleFSAAImportLiterals.BP_MISC_DESC, OracleFSAAImportLiterals.BP_MISC_DEFAULT);

}
