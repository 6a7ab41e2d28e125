package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_ER9. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class CaErwin9XmlImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private CaErwin9XmlImportLiterals()
	{
		super("CaErwin9XmlImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new CaErwin9XmlImportLiterals();

	public static final TextLiteral CANNOT_DETECT_ERWIN_INSTALLATION = COLLECTION.new TextLiteral("cannot_detect_erwin_installation",
			"Could not detect the erwin Data Modeler installation. Please verify that the erwin Data Modeler software is correctly installed on the machine running the bridge.");
	public static final TextLiteral DETECTING_INSTALLATION = COLLECTION.new TextLiteral("detecting_installation",
			"Detecting the erwin Data Modeler installation...");
	public static final TextLiteral FOUND_INSTALLATION = COLLECTION.new TextLiteral("found_installation",
			"Found the {0}-bit erwin Data Modeler installation.");
}
