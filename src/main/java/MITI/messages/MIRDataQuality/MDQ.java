package MITI.messages.MIRDataQuality;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.DataQualityLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MDQ class holds the error codes and messages of the data sampling and profiling.
 * <p>
 *
 * @see DataQualityLiterals
 */
public class MDQ
{
	/**
	 * Prefix for MDQ: the name of the collection of its texts
	 */
	private static final String PREFIX = "DataQuality";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral MSG_PROFILING_OBJECT = new MessageLiteral("MDQ_S0001", DataQualityLiterals.MSG_PROFILING_OBJECT, STATUS);
	public static final MessageLiteral MSG_PROFILE_WRITTEN = new MessageLiteral("MDQ_S0002", DataQualityLiterals.MSG_PROFILE_WRITTEN, STATUS);
	public static final MessageLiteral ERR_PROFILING_OBJECT = new MessageLiteral("MDQ_E0003", DataQualityLiterals.ERR_PROFILING_OBJECT, ERROR);
	public static final MessageLiteral ERR_WRITING_PROFILE = new MessageLiteral("MDQ_E0004", DataQualityLiterals.ERR_WRITING_PROFILE, ERROR);
}
