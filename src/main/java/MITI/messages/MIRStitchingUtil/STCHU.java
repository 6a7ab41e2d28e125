/*
 * Declares the message constants for the stitching utility. Each joins a code, a text from
 * StitchingUtilLiterals and a WARNING, ERROR or DEBUG level, and all are static final and built
 * once at class initialization.
 */
package MITI.messages.MIRStitchingUtil;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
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

	/**
	 * Codes count 0001 to 0007 in declaration order across levels, with the letter tracking the
	 * level. So warnings and errors interleave: W0001 to W0003, E0004, E0005, W0006, D0007.
	 */
	public static final MessageLiteral WRN_CONTEXT = new MessageLiteral("STCHU_W0001", StitchingUtilLiterals.WRN_CONTEXT, WARNING);
	public static final MessageLiteral WRN_MESSAGE = new MessageLiteral("STCHU_W0002", StitchingUtilLiterals.WRN_MESSAGE, WARNING);
	public static final MessageLiteral WRN_MISSING_CONNECTION_OBJECT = new MessageLiteral("STCHU_W0003", StitchingUtilLiterals.WRN_MISSING_CONNECTION_OBJECT, WARNING);
	/**
	 * The constant and its literal share this exact spelling, so references must use the name as
	 * written.
	 */
	public static final MessageLiteral ERR_STITCHING_CONNECTION_RULE_MISTMATCH = new MessageLiteral("STCHU_E0004", StitchingUtilLiterals.ERR_STITCHING_CONNECTION_RULE_MISTMATCH, ERROR);
	public static final MessageLiteral ERR_UNSUPPORTED_STITCHING = new MessageLiteral("STCHU_E0005", StitchingUtilLiterals.ERR_UNSUPPORTED_STITCHING, ERROR);
	public static final MessageLiteral WRN_MULTIPLE_MATCH_CONNECTION_OBJECT = new MessageLiteral("STCHU_W0006", StitchingUtilLiterals.WRN_MULTIPLE_MATCH_CONNECTION_OBJECT, WARNING);
	public static final MessageLiteral DBG_SKIPPING_IGNORED_SCHEMA = new MessageLiteral("STCHU_D0007", StitchingUtilLiterals.DBG_SKIPPING_IGNORED_SCHEMA, DEBUG);
}
