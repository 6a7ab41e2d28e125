package MITI.messages.MIROracleFSAA;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;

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
		return PREFIX;
	}

	public static final MessageLiteral ERROR_PARSING_FILE = new MessageLiteral("MBI_OFSAA_E0001", OracleFSAAImportLiterals.ERROR_PARSING_FILE, ERROR);
	public static final MessageLiteral ERROR_ZERO_FILE = new MessageLiteral("MBI_OFSAA_E0002", OracleFSAAImportLiterals.ERROR_ZERO_FILE, ERROR);
	public static final MessageLiteral ERR_MISSING_REQUIRED_DIRECTORY = new MessageLiteral("MBI_OFSAA_E0003", OracleFSAAImportLiterals.ERR_MISSING_REQUIRED_DIRECTORY, ERROR);
	public static final BridgeOptionLiteral BP_DIRECTORY_PATH = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, OracleFSAAImportLiterals.BP_DIRECTORY_PATH_NAME, OracleFSAAImportLiterals.BP_DIRECTORY_PATH_DESC, OracleFSAAImportLiterals.BP_DIRECTORY_PATH_DEFAULT);
	public static final BridgeOptionLiteral BP_MISC = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleFSAAImportLiterals.BP_MISC_NAME, OracleFSAAImportLiterals.BP_MISC_DESC, OracleFSAAImportLiterals.BP_MISC_DEFAULT);

}
