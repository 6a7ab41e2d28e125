package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts of the server services (messages of SVCC). Each key is its field name in
 * lower case; {n} slots take the message arguments by index.
 */
public class ServicesLiterals extends TextLiteralCollection
{
	/**
	 * Private, so COLLECTION is the only instance.
	 */
	private ServicesLiterals()
	{
		super("Services");
	}

	/**
	 * Must stay above the literals: static fields initialise in source order.
	 */
	private static TextLiteralCollection COLLECTION = new ServicesLiterals();

	public static final TextLiteral ERR_SPECIFIED_PATH_DOES_NOT_EXIST = COLLECTION.new TextLiteral("err_specified_path_does_not_exist", "The specified path does not exist: {0}");
	public static final TextLiteral DBG_SEARCH_QUERY = COLLECTION.new TextLiteral("dbg_search_query", "Search in {0}: {1}");

	/**
	 * Looks a literal up by its key, not by the field name.
	 */
	public static final TextLiteral get(String key)
	{
		return COLLECTION.getLiteral(key);
	}
}
