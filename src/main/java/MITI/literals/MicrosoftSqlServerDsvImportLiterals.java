package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_SSDSV. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class MicrosoftSqlServerDsvImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private MicrosoftSqlServerDsvImportLiterals()
	{
		super("MicrosoftSqlServerDsvImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new MicrosoftSqlServerDsvImportLiterals();

	public static final TextLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERDSV_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_microsoftsqlserverdsv_import_description",
			"This ${BridgeLib.import_bridge_name} imports a Microsoft SQL Server Analysis Services data source view (.dsv) file: its tables, named queries, columns and relationships.\n"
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
	public static final TextLiteral MICROSOFT_DSV_I_FILE_NOT_OPEN = COLLECTION.new TextLiteral("microsoft_dsv_i_file_not_open",
			"Could not open the data source view file '{0}'.");
	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The data source view (.dsv) file to import.");
	public static final TextLiteral BP_CREATE_DIMENSIONS_NAME = COLLECTION.new TextLiteral("bp_create_dimensions_name", "Create dimensions");
	public static final TextLiteral BP_CREATE_DIMENSIONS_DESC = COLLECTION.new TextLiteral("bp_create_dimensions_desc",
			"When 'True', a dimension is created for each table of the data source view.");
}
