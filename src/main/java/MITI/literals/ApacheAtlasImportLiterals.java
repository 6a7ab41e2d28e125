/*
 * Supplies the English status texts and the connection parameter texts of one import bridge as
 * public constants, built through the shared COLLECTION while the class loads. Unlike the export
 * texts, it has no description and no defaults.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_ATLAS. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class ApacheAtlasImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private ApacheAtlasImportLiterals()
	{
		// The name handed to TextLiteralCollection differs in each class of this package, so it
		// must not be reused when this class is copied.
		super("ApacheAtlasImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new ApacheAtlasImportLiterals();

	/**
	 * Each of these four status texts takes a single {0} argument, such as what was imported or
	 * loaded, or the server version.
	 */
	public static final TextLiteral ST_IMPORTED_TOTALLY = COLLECTION.new TextLiteral("st_imported_totally", "Imported {0}");
	public static final TextLiteral ST_IMPORTING = COLLECTION.new TextLiteral("st_importing", "Importing {0}...");
	public static final TextLiteral ST_LOADED = COLLECTION.new TextLiteral("st_loaded", "Loaded {0}.");
	public static final TextLiteral ST_TOOL_VERSION = COLLECTION.new TextLiteral("st_tool_version", "Server version: {0}.");
	public static final TextLiteral BP_URL_NAME = COLLECTION.new TextLiteral("bp_url_name", "URL");
	public static final TextLiteral BP_URL_DESC = COLLECTION.new TextLiteral("bp_url_desc", "The URL of the metadata server.");
	public static final TextLiteral BP_LOGIN_NAME = COLLECTION.new TextLiteral("bp_login_name", "Login");
	public static final TextLiteral BP_LOGIN_DESC = COLLECTION.new TextLiteral("bp_login_desc",
			"The name of the user account used to connect to the server.");
	public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
	public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The password of the user account.");
	/**
	 * This pair and the JAAS pair below describe the Kerberos case in matching wording, and both
	 * refer to the server generically.
	 */
	public static final TextLiteral BP_KRB5_NAME = COLLECTION.new TextLiteral("bp_krb5_name", "Kerberos configuration file");
	public static final TextLiteral BP_KRB5_DESC = COLLECTION.new TextLiteral("bp_krb5_desc",
			"The Kerberos configuration file (krb5.conf) used when the server requires Kerberos authentication.");
	public static final TextLiteral BP_LOGIN_CONF_NAME = COLLECTION.new TextLiteral("bp_login_conf_name", "JAAS configuration file");
	public static final TextLiteral BP_LOGIN_CONF_DESC = COLLECTION.new TextLiteral("bp_login_conf_desc",
			"The JAAS login configuration file used when the server requires Kerberos authentication.");
}
