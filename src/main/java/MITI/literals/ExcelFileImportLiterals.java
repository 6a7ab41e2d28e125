package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_EXCL. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class ExcelFileImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private ExcelFileImportLiterals()
	{
		super("ExcelFileImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new ExcelFileImportLiterals();

	public static final TextLiteral BRIDGE_SPEC_EXCELFILE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_excelfile_import_description",
			"This ${BridgeLib.import_bridge_name} imports the structure of the sheets of a Microsoft Excel (.xlsx) file: each sheet as a data set whose fields are named by its header row, with the data types detected from its rows.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral BP_HEADER_LINE_NUMBER_NAME = COLLECTION.new TextLiteral("bp_header_line_number_name", "Header row");
	public static final TextLiteral BP_HEADER_LINE_NUMBER_DESC = COLLECTION.new TextLiteral("bp_header_line_number_desc",
			"The number of the row that holds the field names, starting at 1.");
	public static final TextLiteral BP_HEADER_LINE_NUMBER_DEFAULT = COLLECTION.new TextLiteral("bp_header_line_number_default", "1");
	public static final TextLiteral BP_NUMBER_OF_ROWS_NAME = COLLECTION.new TextLiteral("bp_number_of_rows_name", "Number of rows");
	public static final TextLiteral BP_NUMBER_OF_ROWS_DESC = COLLECTION.new TextLiteral("bp_number_of_rows_desc",
			"The number of rows read to detect the data types of the fields.");
	public static final TextLiteral BP_NUMBER_OF_ROWS_DEFAULT = COLLECTION.new TextLiteral("bp_number_of_rows_default", "10");
}
