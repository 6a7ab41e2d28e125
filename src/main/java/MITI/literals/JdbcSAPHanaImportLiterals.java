package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_JDBC4HANA. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class JdbcSAPHanaImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private JdbcSAPHanaImportLiterals()
	{
		super("JdbcSAPHanaImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new JdbcSAPHanaImportLiterals();

	public static final TextLiteral WRN_REMOTE_SOURCE_NOT_FOUND = COLLECTION.new TextLiteral("wrn_remote_source_not_found",
			"The remote source '{0}' was not found.");
	public static final TextLiteral WRN_SRC_FEATURE_FOR_SHARED_DIM_NOT_FND = COLLECTION.new TextLiteral("wrn_src_feature_for_shared_dim_not_fnd",
			"The source column of '{2}' of the shared dimension '{1}' in the calculation view '{0}' was not found.");
	public static final TextLiteral WRN_VIRTUAL_TABLE_NOT_CREATED = COLLECTION.new TextLiteral("wrn_virtual_table_not_created",
			"The virtual table '{0}.{1}' was not created.");
}
