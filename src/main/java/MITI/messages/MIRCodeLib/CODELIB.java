/*
 * Lists the code parser and analyzer messages as static MessageLiteral constants. There are no
 * bridge options here, only messages whose texts come from one literal collection.
 */
package MITI.messages.MIRCodeLib;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.CodeLibLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The CODELIB class holds the error codes and messages for the code parsers and analyzers.
 * <p>
 *
 * @see CodeLibLiterals
 */
public class CODELIB
{

	/**
	 * Prefix for CODELIB errors: the name of the collection of its texts
	 */
	private static final String PREFIX = "CodeLib";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns "CodeLib", the text collection name, which differs from the "CODELIB_" tag in
		// the codes.
		return PREFIX;
	}

	/**
	 * Each code's letter matches its level: D for DEBUG, W for WARNING, S for STATUS and E for
	 * ERROR. The counter is shared by all levels, so the ten messages run from 0001 to 0010 and a
	 * new one would be 0011.
	 */
	public static final MessageLiteral DBG_APPLY_PARAMETERS = new MessageLiteral("CODELIB_D0001", CodeLibLiterals.DBG_APPLY_PARAMETERS, DEBUG);
	public static final MessageLiteral DBG_PARSING_SYNTAX_ERROR_DETAILS = new MessageLiteral("CODELIB_D0002", CodeLibLiterals.DBG_PARSING_SYNTAX_ERROR_DETAILS, DEBUG);
	public static final MessageLiteral WRN_PARSING_ERRORS = new MessageLiteral("CODELIB_W0003", CodeLibLiterals.WRN_PARSING_ERRORS, WARNING);
	public static final MessageLiteral STS_OVERRIDING_FUNCTION = new MessageLiteral("CODELIB_S0004", CodeLibLiterals.STS_OVERRIDING_FUNCTION, STATUS);
	public static final MessageLiteral DBG_DETAILS = new MessageLiteral("CODELIB_D0005", CodeLibLiterals.DBG_DETAILS, DEBUG);
	public static final MessageLiteral DBG_FUNCTION_UNRESOLVED_PARAMETER = new MessageLiteral("CODELIB_D0006", CodeLibLiterals.DBG_FUNCTION_UNRESOLVED_PARAMETER, DEBUG);
	public static final MessageLiteral DBG_FUNCTION_NOTDOCUMENTED = new MessageLiteral("CODELIB_D0007", CodeLibLiterals.DBG_FUNCTION_NOTDOCUMENTED, DEBUG);
	/**
	 * Failing to load the libraries is reported at ERROR, while a single module that cannot load
	 * is reported only at DEBUG below.
	 */
	public static final MessageLiteral ERR_LOAD_LIBRARIES = new MessageLiteral("CODELIB_E0008", CodeLibLiterals.ERR_LOAD_LIBRARIES, ERROR);
	public static final MessageLiteral DBG_CANNOT_LOAD_MODULE = new MessageLiteral("CODELIB_D0009", CodeLibLiterals.DBG_CANNOT_LOAD_MODULE, DEBUG);
	public static final MessageLiteral ERR_CANNOT_REGISTER_MODULE = new MessageLiteral("CODELIB_E0010", CodeLibLiterals.ERR_CANNOT_REGISTER_MODULE, ERROR);
}
