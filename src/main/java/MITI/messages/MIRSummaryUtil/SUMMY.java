package MITI.messages.MIRSummaryUtil;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;

import MITI.literals.SummaryUtilLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The SUMMY class holds the error codes and messages for the summary.
 * <p>
 *
 * @see SummaryUtilLiterals
 */
public class SUMMY
{

	/**
	 * Prefix for SUMMY errors: the name of the collection of its texts
	 */
	private static final String PREFIX = "SummaryUtil";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral ERR_MISSED_FEATURE_WHILE_CALCULATING_SUMMARY = new MessageLiteral("SUMMY_E0001", SummaryUtilLiterals.ERR_MISSED_FEATURE_WHILE_CALCULATING_SUMMARY, ERROR);
}
