package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_SQOOP. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class ApacheSqoopImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private ApacheSqoopImportLiterals()
	{
		super("ApacheSqoopImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new ApacheSqoopImportLiterals();

	public static final TextLiteral WRN_UNSUPPORTED_ARGUMENT = COLLECTION.new TextLiteral("wrn_unsupported_argument",
			"The argument '{0}' of the Sqoop tool '{1}' is not supported in '{2}': it is ignored.");
	public static final TextLiteral WRN_UNSUPPORTED_TOOL = COLLECTION.new TextLiteral("wrn_unsupported_tool",
			"The Sqoop tool '{0}' is not supported in '{1}': the command is ignored.");
	public static final TextLiteral WRN_WAREHOUSE_NOT_SPECIFIED = COLLECTION.new TextLiteral("wrn_warehouse_not_specified",
			"No warehouse directory is specified for the table '{0}' in '{1}'.");
}
