/*
 * Holds the texts of the Analysis Services XMLA file import: its description, three errors about
 * opening the file and finding its content, the file parameter and the miscellaneous options.
 * COLLECTION is created before any literal so that each literal can be created through it.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_SSXMLA. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class MicrosoftSqlServerXmlaImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private MicrosoftSqlServerXmlaImportLiterals()
	{
		// Passes only the collection name; keys are given per literal.
		super("MicrosoftSqlServerXmlaImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new MicrosoftSqlServerXmlaImportLiterals();

	public static final TextLiteral BRIDGE_SPEC_MICROSOFTSQLSERVERXMLA_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_microsoftsqlserverxmla_import_description",
			"This ${BridgeLib.import_bridge_name} imports a Microsoft SQL Server Analysis Services database from its XMLA file: its data source views, cubes, dimensions, measures and their MDX expressions.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * Two slots: {0} is the missing feature and {1} the object that references it.
	 */
	public static final TextLiteral MICROSOFT_XMLA_FEATURE_NOTFOUND = COLLECTION.new TextLiteral("microsoft_xmla_feature_notfound",
			"The feature '{0}' referenced by '{1}' was not found.");
	public static final TextLiteral MICROSOFT_XMLA_I_FILE_NOT_OPEN = COLLECTION.new TextLiteral("microsoft_xmla_i_file_not_open",
			"Could not open the XMLA file '{0}'.");
	/**
	 * {0} is the file that was read but held no database definition.
	 */
	public static final TextLiteral MICROSOFT_XMLA_I_NO_DATABASE = COLLECTION.new TextLiteral("microsoft_xmla_i_no_database",
			"The file '{0}' holds no Analysis Services database definition.");
	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc",
			"The XMLA file of the Analysis Services database to import.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The text is only the common import options marker, so this bridge adds no options of its
	 * own.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_import_options}");
}
