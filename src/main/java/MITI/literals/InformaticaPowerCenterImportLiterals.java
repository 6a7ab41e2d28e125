package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_IPC. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class InformaticaPowerCenterImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private InformaticaPowerCenterImportLiterals()
	{
		super("InformaticaPowerCenterImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new InformaticaPowerCenterImportLiterals();

	public static final TextLiteral BP_VARIABLE_VALUES_DIR_NAME = COLLECTION.new TextLiteral("bp_variable_values_dir_name", "Parameter files directory");
	public static final TextLiteral BP_VARIABLE_VALUES_DIR_DESC = COLLECTION.new TextLiteral("bp_variable_values_dir_desc",
			"The directory of the PowerCenter parameter files that give the values of the mapping and session variables.");
}
