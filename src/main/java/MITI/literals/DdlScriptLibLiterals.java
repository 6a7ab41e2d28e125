package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_DDL. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class DdlScriptLibLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private DdlScriptLibLiterals()
	{
		super("DdlScriptLib");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new DdlScriptLibLiterals();

	public static final TextLiteral MSG_DBLINK_DOESNT_EXIST = COLLECTION.new TextLiteral("msg_dblink_doesnt_exist",
			"The database link '{0}' does not exist.");
	public static final TextLiteral MSG_EMPTY_SCHEMA = COLLECTION.new TextLiteral("msg_empty_schema", "The script defines no schema.");
	public static final TextLiteral MSG_OBJECT_DOESNT_EXIST = COLLECTION.new TextLiteral("msg_object_doesnt_exist",
			"The object '{0}' referenced by '{1}' does not exist.");
	public static final TextLiteral STS_PROCESSED_STATEMENTS = COLLECTION.new TextLiteral("sts_processed_statements", "Processed {0} statements.");
	public static final TextLiteral WRN_COLUMN_IN_COMMENTON_DOESNT_EXISTS = COLLECTION.new TextLiteral("wrn_column_in_commenton_doesnt_exists",
			"The column '{0}' of '{1}' named in the COMMENT ON statement does not exist: {2}");
	public static final TextLiteral WRN_SYNONYM_NAME_IS_DUPLICATE = COLLECTION.new TextLiteral("wrn_synonym_name_is_duplicate",
			"The synonym '{0}' is defined more than once in the schema '{1}'.");
	public static final TextLiteral ERR_SYNTAX = COLLECTION.new TextLiteral("err_syntax",
			"Syntax error at line {0}, column {1} of the script: {2}");
}
