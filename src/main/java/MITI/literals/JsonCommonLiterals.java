package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_JSONCOM. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class JsonCommonLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private JsonCommonLiterals()
	{
		super("JsonCommon");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new JsonCommonLiterals();

	public static final TextLiteral ERR_COLLECION_DOWNLOAD = COLLECTION.new TextLiteral("err_collecion_download",
			"Could not download the collection '{0}': {1}");
	public static final TextLiteral ERR_NO_DATABASE = COLLECTION.new TextLiteral("err_no_database",
			"No database to import was found on '{0}'.");
	public static final TextLiteral ERR_CONNECTION_TEST_FAILED = COLLECTION.new TextLiteral("err_connection_test_failed",
			"The connection to '{0}' failed.");
	public static final TextLiteral WRN_DATABASE_NOT_FOUND = COLLECTION.new TextLiteral("wrn_database_not_found",
			"The database '{0}' was not found: it is not imported.");
	public static final TextLiteral BP_URL_NAME = COLLECTION.new TextLiteral("bp_url_name", "URL");
	public static final TextLiteral BP_URL_DESC = COLLECTION.new TextLiteral("bp_url_desc", "The URL of the database server.");
	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "The name of the database user.");
	public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
	public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The password of the database user.");
}
