package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_IDES. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class InformaticaDesignerImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private InformaticaDesignerImportLiterals()
	{
		super("InformaticaDesignerImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new InformaticaDesignerImportLiterals();

	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The Informatica PowerCenter XML file to import.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_etl_import_options}");
	public static final TextLiteral IDES_S_READING = COLLECTION.new TextLiteral("ides_s_reading", "Reading the file '{0}'...");
	public static final TextLiteral IDES_I_MAPPING = COLLECTION.new TextLiteral("ides_i_mapping", "Importing the mapping '{0}'.");
	public static final TextLiteral IDES_E_FILE_NOT_FOUND = COLLECTION.new TextLiteral("ides_e_file_not_found", "The file '{0}' does not exist.");
	public static final TextLiteral IDES_E_CANNOT_READ = COLLECTION.new TextLiteral("ides_e_cannot_read", "Cannot read the file '{0}': {1}");
}
