package MITI.messages.MIRExpressionLib;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;

import MITI.literals.ExpressionLibLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The EXPLIB class holds the error codes and messages for the expression library.
 * <p>
 *
 * @see ExpressionLibLiterals
 */
public class EXPLIB
{

	/**
	 * Prefix for EXPLIB errors: the name of the collection of its texts
	 */
	private static final String PREFIX = "ExpressionLib";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral DBG_CANNOT_FIND_SRC_OPERATION = new MessageLiteral("EXPLIB_D0001", ExpressionLibLiterals.DBG_CANNOT_FIND_SRC_OPERATION, DEBUG);
}
