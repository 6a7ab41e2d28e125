/*
 * Defines the fixed message constants for the shared utilities: eight error messages and one debug
 * message, with no bridge options. Each message pairs a code, a text from UtilLiterals and a
 * level, and all members are static.
 */
package MITI.messages.MIRUtil;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;

import MITI.literals.UtilLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The UTIL class holds the error codes and messages of the utilities (MITI.util).
 * <p>
 *
 * @see UtilLiterals
 */
public class UTIL
{
	/**
	 * Prefix for UTIL errors
	 */
	private static final String PREFIX = "UTIL";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns UTIL, which here is also the start of every code below, for example UTIL_E0001.
		return PREFIX;
	}

	/**
	 * Code letters follow the level, E for ERROR and D for DEBUG, and the numbers run on through
	 * both, so the debug message is D0009, right after E0008.
	 */
	public static final MessageLiteral ERR_READING_FILE = new MessageLiteral("UTIL_E0001", UtilLiterals.ERR_READING_FILE, ERROR);
	public static final MessageLiteral ERR_PARSING_XML = new MessageLiteral("UTIL_E0002", UtilLiterals.ERR_PARSING_XML, ERROR);
	public static final MessageLiteral ERR_UNKNOWN_OPTION = new MessageLiteral("UTIL_E0003", UtilLiterals.ERR_UNKNOWN_OPTION, ERROR);
	public static final MessageLiteral ERR_OPTION_REPEATED = new MessageLiteral("UTIL_E0004", UtilLiterals.ERR_OPTION_REPEATED, ERROR);
	public static final MessageLiteral ERR_OPTION_VALUE_MISSING = new MessageLiteral("UTIL_E0005", UtilLiterals.ERR_OPTION_VALUE_MISSING, ERROR);
	public static final MessageLiteral ERR_OPTION_MANDATORY = new MessageLiteral("UTIL_E0006", UtilLiterals.ERR_OPTION_MANDATORY, ERROR);
	public static final MessageLiteral ERR_OPTION_NOT_INT = new MessageLiteral("UTIL_E0007", UtilLiterals.ERR_OPTION_NOT_INT, ERROR);
	public static final MessageLiteral ERR_OPTION_NOT_BOOL = new MessageLiteral("UTIL_E0008", UtilLiterals.ERR_OPTION_NOT_BOOL, ERROR);
	public static final MessageLiteral DBG_TASK_FAILED = new MessageLiteral("UTIL_D0009", UtilLiterals.DBG_TASK_FAILED, DEBUG);
}
