package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_JDBC4GEN. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class JdbcGenericImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private JdbcGenericImportLiterals()
	{
		super("JdbcGenericImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new JdbcGenericImportLiterals();

	public static final TextLiteral ERR_BAD_SYSTEMTYPE = COLLECTION.new TextLiteral("err_bad_systemtype", "The database type '{0}' is not supported.");
	public static final TextLiteral ERR_JDBCDRIVER = COLLECTION.new TextLiteral("err_jdbcdriver",
			"The JDBC driver does not give the metadata needed by the import.");
	public static final TextLiteral INFO_FOUND_SCHEMAS = COLLECTION.new TextLiteral("info_found_schemas", "Found schemas: {0}");
}
