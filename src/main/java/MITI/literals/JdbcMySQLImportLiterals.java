package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_JDBCMSQL. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class JdbcMySQLImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private JdbcMySQLImportLiterals()
	{
		super("JdbcMySQLImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new JdbcMySQLImportLiterals();

	public static final TextLiteral BP_HOST_MYSQL_NAME = COLLECTION.new TextLiteral("bp_host_mysql_name", "Host");
	public static final TextLiteral BP_HOST_MYSQL_DESC = COLLECTION.new TextLiteral("bp_host_mysql_desc", "The host name of the MySQL server.");
	public static final TextLiteral BP_HOST_MYSQL_DEFAULT = COLLECTION.new TextLiteral("bp_host_mysql_default", "localhost");
	public static final TextLiteral BP_PORT_MYSQL_NAME = COLLECTION.new TextLiteral("bp_port_mysql_name", "Port");
	public static final TextLiteral BP_PORT_MYSQL_DESC = COLLECTION.new TextLiteral("bp_port_mysql_desc", "The port of the MySQL server.");
	public static final TextLiteral BP_PORT_MYSQL_DEFAULT = COLLECTION.new TextLiteral("bp_port_mysql_default", "3306");
	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "The name of the database user.");
	public static final TextLiteral BP_MYSQL_SCHEMAS_NAME = COLLECTION.new TextLiteral("bp_mysql_schemas_name", "Databases");
	public static final TextLiteral BP_MYSQL_SCHEMAS_DESC = COLLECTION.new TextLiteral("bp_mysql_schemas_desc",
			"The MySQL databases (schemas) to import, separated by ';'. The names may use the '*' and '?' wildcards. Empty imports all of them.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"\n${JdbcCommonImport.bp_miscellaneous_desc}");
}
