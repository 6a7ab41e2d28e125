/*
 * Holds the English texts of the ThoughtSpot import: the description of the bridge, one message
 * for a failed request, and a label and help text for each connection and selection parameter.
 * Each constant is a TextLiteral created through the single COLLECTION, in source order, when the
 * class first initialises. Texts are built from fixed strings joined with +, so each literal's
 * full text is known when the class loads.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_THSP. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class ThoughtSpotImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private ThoughtSpotImportLiterals()
	{
		// Runs once, while COLLECTION is initialised and before any literal below exists.
		super("ThoughtSpotImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new ThoughtSpotImportLiterals();

	/**
	 * Besides {n} argument slots, texts in this file carry markers of the form ${BridgeLib.key},
	 * which take no argument. This description has no {n} slot at all. Its sections are separated
	 * by blank lines (two \n), each placed after a ${BridgeLib...} header marker.
	 */
	public static final TextLiteral BRIDGE_SPEC_THOUGHTSPOTBI_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_thoughtspotbi_import_description",
			"This ${BridgeLib.import_bridge_name} connects to a ThoughtSpot server through its REST API and imports the metadata of its worksheets, views, answers and pinboards, with the lineage to the tables they are based on.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "A ThoughtSpot user allowed to read the imported objects.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * Takes two arguments: {0} is the target of the request, {1} the text of the failure. For
	 * example, the second argument timeout ends the message with failed: timeout.
	 */
	public static final TextLiteral ERROR_RECEIVED_FROM_URL = COLLECTION.new TextLiteral("error_received_from_url", "The request to '{0}' failed: {1}");
	/**
	 * Parameter texts come in pairs that share a stem. The _NAME literal is a short label and the
	 * matching _DESC literal is its help text, so adding a parameter means adding both.
	 */
	public static final TextLiteral BP_SERVER_URL_NAME = COLLECTION.new TextLiteral("bp_server_url_name", "Server URL");
	public static final TextLiteral BP_SERVER_URL_DESC = COLLECTION.new TextLiteral("bp_server_url_desc",
			"The URL of the ThoughtSpot server, for example https://thoughtspot.example.com");
	public static final TextLiteral BP_LOGIN_USER_NAME = COLLECTION.new TextLiteral("bp_login_user_name", "User");
	public static final TextLiteral BP_LOGIN_USER_DESC = COLLECTION.new TextLiteral("bp_login_user_desc", "The name of the ThoughtSpot user.");
	public static final TextLiteral BP_LOGIN_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_login_password_name", "Password");
	public static final TextLiteral BP_LOGIN_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_login_password_desc",
			"The password of the ThoughtSpot user.");
	public static final TextLiteral BP_GROUP_SUBSET_NAME = COLLECTION.new TextLiteral("bp_group_subset_name", "Groups");
	public static final TextLiteral BP_GROUP_SUBSET_DESC = COLLECTION.new TextLiteral("bp_group_subset_desc",
			"The user groups whose objects are imported, as selected with the repository browser.");
	public static final TextLiteral BP_STICKER_SUBSET_NAME = COLLECTION.new TextLiteral("bp_sticker_subset_name", "Tags");
	public static final TextLiteral BP_STICKER_SUBSET_DESC = COLLECTION.new TextLiteral("bp_sticker_subset_desc",
			"The tags (stickers) of the objects to import, as selected with the repository browser.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * This help text is nothing but one ${BridgeLib...} marker, so it has no text of its own.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_import_options}");
}
