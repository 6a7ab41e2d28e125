package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts of the code parsers and analyzers (messages of CODELIB). Each key is its field name in
 * lower case; {n} slots take the message arguments by index.
 */
public class CodeLibLiterals extends TextLiteralCollection
{
	/**
	 * Private, so COLLECTION is the only instance.
	 */
	private CodeLibLiterals()
	{
		super("CodeLib");
	}

	/**
	 * Must stay above the literals: static fields initialise in source order.
	 */
	private static TextLiteralCollection COLLECTION = new CodeLibLiterals();

	public static final TextLiteral DBG_APPLY_PARAMETERS = COLLECTION.new TextLiteral("dbg_apply_parameters", "Applying the parameters: {0}");
	public static final TextLiteral DBG_PARSING_SYNTAX_ERROR_DETAILS = COLLECTION.new TextLiteral("dbg_parsing_syntax_error_details", "Syntax error {0} at line {1}, position {2}, near {3}: {4}");
	public static final TextLiteral WRN_PARSING_ERRORS = COLLECTION.new TextLiteral("wrn_parsing_errors", "The code has parsing errors.");
	public static final TextLiteral STS_OVERRIDING_FUNCTION = COLLECTION.new TextLiteral("sts_overriding_function", "Overriding the function {0}.");
	public static final TextLiteral DBG_DETAILS = COLLECTION.new TextLiteral("dbg_details", "{0}");
	public static final TextLiteral DBG_FUNCTION_UNRESOLVED_PARAMETER = COLLECTION.new TextLiteral("dbg_function_unresolved_parameter", "The function {0} has an unresolved parameter.");
	public static final TextLiteral DBG_FUNCTION_NOTDOCUMENTED = COLLECTION.new TextLiteral("dbg_function_notdocumented", "The function {0} is not documented{1}.");
	public static final TextLiteral ERR_LOAD_LIBRARIES = COLLECTION.new TextLiteral("err_load_libraries", "Cannot load the code libraries.");
	public static final TextLiteral DBG_CANNOT_LOAD_MODULE = COLLECTION.new TextLiteral("dbg_cannot_load_module", "Cannot load the module {0}.");
	public static final TextLiteral ERR_CANNOT_REGISTER_MODULE = COLLECTION.new TextLiteral("err_cannot_register_module", "Cannot register the module {0}.");

	/**
	 * Looks a literal up by its key, not by the field name.
	 */
	public static final TextLiteral get(String key)
	{
		return COLLECTION.getLiteral(key);
	}
}
