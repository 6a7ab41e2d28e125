/*
 * Declares nine error messages as static finals, each pairing a code, a text from ProfilerLiterals
 * and the ERROR level. prefix() gives the constant name of their text collection.
 */
package MITI.messages.MIRProfiler;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;

import MITI.literals.ProfilerLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The PRFLR class holds the error codes and messages for the model profiler.
 * <p>
 *
 * @see ProfilerLiterals
 */
public class PRFLR
{

	/**
	 * Prefix for PRFLR errors: the name of the collection of its texts
	 */
	private static final String PREFIX = "Profiler";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the same string on every call, distinct from the PRFLR_ prefix the codes below
		// use.
		return PREFIX;
	}

	/**
	 * Every entry here is ERROR with an E code, numbered 0001 to 0009 in declaration order with no
	 * gaps. ERROR is the only level imported, so adding a message at another level also needs a
	 * new static import.
	 */
	public static final MessageLiteral ERR_MODEL_NOT_IN_PROFILE = new MessageLiteral("PRFLR_E0001", ProfilerLiterals.ERR_MODEL_NOT_IN_PROFILE, ERROR);
	public static final MessageLiteral ERR_STITCHING_ERROR = new MessageLiteral("PRFLR_E0002", ProfilerLiterals.ERR_STITCHING_ERROR, ERROR);
	public static final MessageLiteral ERR_PROFILE_NOT_FOUND = new MessageLiteral("PRFLR_E0003", ProfilerLiterals.ERR_PROFILE_NOT_FOUND, ERROR);
	public static final MessageLiteral ERR_LOADING_PROFILE = new MessageLiteral("PRFLR_E0004", ProfilerLiterals.ERR_LOADING_PROFILE, ERROR);
	public static final MessageLiteral ERR_INVALID_PROFILE = new MessageLiteral("PRFLR_E0005", ProfilerLiterals.ERR_INVALID_PROFILE, ERROR);
	public static final MessageLiteral ERR_UNKNOWN_ELEMENT_TYPE = new MessageLiteral("PRFLR_E0006", ProfilerLiterals.ERR_UNKNOWN_ELEMENT_TYPE, ERROR);
	public static final MessageLiteral ERR_UNKNOWN_ENTITY = new MessageLiteral("PRFLR_E0007", ProfilerLiterals.ERR_UNKNOWN_ENTITY, ERROR);
	public static final MessageLiteral ERR_INVALID_MPATH = new MessageLiteral("PRFLR_E0008", ProfilerLiterals.ERR_INVALID_MPATH, ERROR);
	public static final MessageLiteral ERR_UNKNOWN_GROUP = new MessageLiteral("PRFLR_E0009", ProfilerLiterals.ERR_UNKNOWN_GROUP, ERROR);
}
