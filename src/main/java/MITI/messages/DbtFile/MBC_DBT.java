/*
 * Declares the six coded messages and two bridge options of the dbt file import. Four message
 * texts come from DbtCloudApiLiterals and two from DbtFileLiterals. Codes follow the pattern
 * MBC_DBT_, then level letter, then running number, restarting at 0001. So MBC_DBT_D0001 names
 * DEBUG_MSG here, while the same code text names DBG_CACHE_READ in the DbtCloudApi package's
 * MBC_DBT. A code alone therefore does not show which of the two classes it came from.
 */
package MITI.messages.DbtFile;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.DbtCloudApiLiterals;
import MITI.literals.DbtFileLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBC_DBT class holds the error codes, messages and bridge parameters for the dbt file import.
 * <p>
 *
 * @see DbtCloudApiLiterals
 * @see DbtFileLiterals
 */
public class MBC_DBT
{

	/**
	 * Prefix for MBC_DBT: the name of the collection of its texts
	 */
	private static final String PREFIX = "DbtFile";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns DbtFile, which sets these constants apart from the class of the same name in the
		// DbtCloudApi package.
		return PREFIX;
	}

	/**
	 * This entry reads its text from DbtCloudApiLiterals even though it belongs to the file
	 * import; the code and DEBUG level are set here.
	 */
	public static final MessageLiteral DEBUG_MSG = new MessageLiteral("MBC_DBT_D0001", DbtCloudApiLiterals.DEBUG_MSG, DEBUG);
	public static final MessageLiteral INFO_VER = new MessageLiteral("MBC_DBT_I0002", DbtFileLiterals.INFO_VER, INFO);
	public static final MessageLiteral MSG_PARSING_FILE = new MessageLiteral("MBC_DBT_S0003", DbtCloudApiLiterals.MSG_PARSING_FILE, STATUS);
	public static final MessageLiteral MSG_PROCESSED_MODELS = new MessageLiteral("MBC_DBT_I0004", DbtFileLiterals.MSG_PROCESSED_MODELS, INFO);
	public static final MessageLiteral MSG_PROCESSING_MODEL = new MessageLiteral("MBC_DBT_S0005", DbtCloudApiLiterals.MSG_PROCESSING_MODEL, STATUS);
	public static final MessageLiteral TOOL_INVALID_MANDATORY_OPTION = new MessageLiteral("MBC_DBT_E0006", DbtCloudApiLiterals.TOOL_INVALID_MANDATORY_OPTION, ERROR);
	/**
	 * Typed DIRECTORY; both options in this class pass null as their default.
	 */
	public static final BridgeOptionLiteral BP_FILE_I = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, DbtFileLiterals.BP_FILE_I_NAME, DbtFileLiterals.BP_FILE_I_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DbtFileLiterals.BP_MISCELLANEOUS_NAME, DbtFileLiterals.BP_MISCELLANEOUS_DESC, null);

}
