package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_TISF. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class TibcoSpotfireImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private TibcoSpotfireImportLiterals()
	{
		super("TibcoSpotfireImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new TibcoSpotfireImportLiterals();

	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The TIBCO Spotfire analysis file (.dxp) to import.");
	public static final TextLiteral BP_DOCUMENT_NAME_NAME = COLLECTION.new TextLiteral("bp_document_name_name", "Document name");
	public static final TextLiteral BP_DOCUMENT_NAME_DESC = COLLECTION.new TextLiteral("bp_document_name_desc",
			"The name of the imported document. Empty uses the file name.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_import_options}");
}
