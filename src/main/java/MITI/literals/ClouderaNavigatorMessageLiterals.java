package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of CLDR_NR. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class ClouderaNavigatorMessageLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private ClouderaNavigatorMessageLiterals()
	{
		super("ClouderaNavigatorMessage");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new ClouderaNavigatorMessageLiterals();

	public static final TextLiteral BRIDGE_SPEC_CLOUDERANAVIGATOR_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_clouderanavigator_import_description",
			"${ClouderaNavigator.bridge_spec_cloudera_import_description}");
}
