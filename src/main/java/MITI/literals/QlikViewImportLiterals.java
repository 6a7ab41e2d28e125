package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_QV. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class QlikViewImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private QlikViewImportLiterals()
	{
		super("QlikViewImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new QlikViewImportLiterals();

	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The QlikView document (.qvw) to import.");
	public static final TextLiteral BP_CLOSE_AFTER_EXECUTION_NAME = COLLECTION.new TextLiteral("bp_close_after_execution_name", "Close after execution");
	public static final TextLiteral BP_CLOSE_AFTER_EXECUTION_DESC = COLLECTION.new TextLiteral("bp_close_after_execution_desc",
			"When 'True', QlikView is closed after the document is imported. A QlikView process left running can prevent a later import from starting.");
	public static final TextLiteral BP_CUSTOMIZATION_NAME = COLLECTION.new TextLiteral("bp_customization_name", "Miscellaneous");
	public static final TextLiteral BP_CUSTOMIZATION_DESC = COLLECTION.new TextLiteral("bp_customization_desc",
			"${BridgeLib.bp_misc_common_import_options}\n"
			+ "\n"
			+ "QLIKVIEW OPTIONS\n"
			+ "root_directory=<directory>\n"
			+ "The directory that the relative paths of the document's data sources start from.");
}
