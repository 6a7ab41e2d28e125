package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Holds the texts of the messages of the utilities (MITI.util): files, XML, command lines and
 * tasks.
 */
public class UtilLiterals extends TextLiteralCollection
{
	/**
	 * Private so the single instance held in COLLECTION is the only one.
	 */
	private UtilLiterals()
	{
		super("Util");
	}

	/**
	 * Must stay above the literals below, which are built with it.
	 */
	private static TextLiteralCollection COLLECTION = new UtilLiterals();

	public static final TextLiteral ERR_READING_FILE =
			COLLECTION.new TextLiteral("err_reading_file", "Cannot read the file '{0}': {1}");
	public static final TextLiteral ERR_PARSING_XML =
			COLLECTION.new TextLiteral("err_parsing_xml", "Cannot parse the XML text: {0}");
	public static final TextLiteral ERR_UNKNOWN_OPTION =
			COLLECTION.new TextLiteral("err_unknown_option", "Unknown option: {0}");
	public static final TextLiteral ERR_OPTION_REPEATED =
			COLLECTION.new TextLiteral("err_option_repeated", "The option {0} is given more than once.");
	public static final TextLiteral ERR_OPTION_VALUE_MISSING =
			COLLECTION.new TextLiteral("err_option_value_missing", "The option {0} needs a value.");
	public static final TextLiteral ERR_OPTION_MANDATORY =
			COLLECTION.new TextLiteral("err_option_mandatory", "The option {0} is mandatory.");
	public static final TextLiteral ERR_OPTION_NOT_INT =
			COLLECTION.new TextLiteral("err_option_not_int", "The option {0} takes a whole number, not '{1}'.");
	public static final TextLiteral ERR_OPTION_NOT_BOOL =
			COLLECTION.new TextLiteral("err_option_not_bool", "The option {0} takes true or false, not '{1}'.");
	public static final TextLiteral DBG_TASK_FAILED =
			COLLECTION.new TextLiteral("dbg_task_failed", "The task failed: {0}");
}
