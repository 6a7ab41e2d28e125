package MITI.messages.MIRStatisticsUtil;

import static MITI.util.text.MessageLiteral.MessageLevel.INFO;

import MITI.literals.StatisticsLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The STATISTICS class holds the error codes and messages for the statistics.
 * <p>
 *
 * @see StatisticsLiterals
 */
public class STATISTICS
{

	/**
	 * Prefix for STATISTICS errors: the name of the collection of its texts
	 */
	private static final String PREFIX = "Statistics";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral SIMPLE_STATISTICS = new MessageLiteral("STATISTICS_I0001", StatisticsLiterals.SIMPLE_STATISTICS, INFO);
}
