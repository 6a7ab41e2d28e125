package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_TALEND. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class TalendImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private TalendImportLiterals()
	{
		super("TalendImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new TalendImportLiterals();

	public static final TextLiteral STATUS_TALEND_VERSION = COLLECTION.new TextLiteral("status_talend_version", "Detected Talend version {0}.");
	public static final TextLiteral WARN_CANNOT_GET_TALEND_VERSION = COLLECTION.new TextLiteral("warn_cannot_get_talend_version",
			"Could not detect the Talend version.");
}
