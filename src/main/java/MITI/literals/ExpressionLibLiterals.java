package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts of the expression library (messages of EXPLIB). Each key is its field name in
 * lower case; {n} slots take the message arguments by index.
 */
public class ExpressionLibLiterals extends TextLiteralCollection
{
	/**
	 * Private, so COLLECTION is the only instance.
	 */
	private ExpressionLibLiterals()
	{
		super("ExpressionLib");
	}

	/**
	 * Must stay above the literals: static fields initialise in source order.
	 */
	private static TextLiteralCollection COLLECTION = new ExpressionLibLiterals();

	public static final TextLiteral DBG_CANNOT_FIND_SRC_OPERATION = COLLECTION.new TextLiteral("dbg_cannot_find_src_operation", "Cannot find the source operation {0}.");

	/**
	 * Looks a literal up by its key, not by the field name.
	 */
	public static final TextLiteral get(String key)
	{
		return COLLECTION.getLiteral(key);
	}
}
