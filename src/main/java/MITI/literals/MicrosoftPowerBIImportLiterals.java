package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_PWBI. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class MicrosoftPowerBIImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private MicrosoftPowerBIImportLiterals()
	{
		super("MicrosoftPowerBIImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new MicrosoftPowerBIImportLiterals();

	public static final TextLiteral ADMIN_SCAN_FAILED = COLLECTION.new TextLiteral("admin_scan_failed", "The workspace scan '{0}' failed: {1}");
	public static final TextLiteral ADMIN_SCAN_STATUS = COLLECTION.new TextLiteral("admin_scan_status",
			"The status of the workspace scan '{0}' is '{1}'.");
}
