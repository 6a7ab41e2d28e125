package MITI.messages.MIRServices;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;

import MITI.literals.ServicesLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The SVCC class holds the error codes and messages for the server services.
 * <p>
 *
 * @see ServicesLiterals
 */
public class SVCC
{

	/**
	 * Prefix for SVCC errors: the name of the collection of its texts
	 */
	private static final String PREFIX = "Services";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral ERR_SPECIFIED_PATH_DOES_NOT_EXIST = new MessageLiteral("SVCC_E0001", ServicesLiterals.ERR_SPECIFIED_PATH_DOES_NOT_EXIST, ERROR);
	public static final MessageLiteral DBG_SEARCH_QUERY = new MessageLiteral("SVCC_D0002", ServicesLiterals.DBG_SEARCH_QUERY, DEBUG);
}
