package MITI.messages.MIRStitchingUtil;

import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.StitchingUtilLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The STCHU class holds the error codes and messages for the stitching.
 * <p>
 *
 * @see StitchingUtilLiterals
 */
public class STCHU
{

	/**
	 * Prefix for STCHU errors: the name of the collection of its texts
	 */
	private static final String PREFIX = "StitchingUtil";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral WRN_CONTEXT = new MessageLiteral("STCHU_W0001", StitchingUtilLiterals.WRN_CONTEXT, WARNING);
	public static final MessageLiteral WRN_MESSAGE = new MessageLiteral("STCHU_W0002", StitchingUtilLiterals.WRN_MESSAGE, WARNING);
	public static final MessageLiteral WRN_MISSING_CONNECTION_OBJECT = new MessageLiteral("STCHU_W0003", StitchingUtilLiterals.WRN_MISSING_CONNECTION_OBJECT, WARNING);
}
