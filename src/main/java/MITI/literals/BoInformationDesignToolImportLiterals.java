package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_BOIDT. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class BoInformationDesignToolImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private BoInformationDesignToolImportLiterals()
	{
		super("BoInformationDesignToolImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new BoInformationDesignToolImportLiterals();

	public static final TextLiteral BP_UNX_ID_NAME = COLLECTION.new TextLiteral("bp_unx_id_name", "Universe ID");
	public static final TextLiteral BP_UNX_ID_DESC = COLLECTION.new TextLiteral("bp_unx_id_desc", "The repository id of the universe (.unx) to import.");
}
