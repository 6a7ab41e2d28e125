package MITI.messages.MIRSnowflakeAccessHistory;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;

import MITI.literals.SnowflakeAccessHistoryImportLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_SNWFLKAH class holds the error codes, messages and bridge parameters for the Snowflake access history import.
 * <p>
 *
 * @see SnowflakeAccessHistoryImportLiterals
 */
public class MBI_SNWFLKAH
{

	/**
	 * Prefix for MBI_SNWFLKAH: the name of the collection of its texts
	 */
	private static final String PREFIX = "SnowflakeAccessHistoryImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral ERR_PROCESSING_AH = new MessageLiteral("MBI_SNWFLKAH_E0001", SnowflakeAccessHistoryImportLiterals.ERR_PROCESSING_AH, ERROR);
	public static final MessageLiteral ERR_USERNAME_OR_PASSWORD_WRONG = new MessageLiteral("MBI_SNWFLKAH_E0002", SnowflakeAccessHistoryImportLiterals.ERR_USERNAME_OR_PASSWORD_WRONG, ERROR);

}
