/*
 * Holds the English texts of the import that reads a Spotfire analysis file: label and help pairs
 * for its parameters, the description of the bridge, an error for an unreadable file, a status
 * line, and warnings for parts of the document that are skipped or cannot be resolved. Each
 * constant is a TextLiteral created once through the single COLLECTION, in source order, while the
 * class initialises.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_TISF. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class TibcoSpotfireImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private TibcoSpotfireImportLiterals()
	{
		// Runs once, while COLLECTION is initialised and before any literal below exists.
		super("TibcoSpotfireImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new TibcoSpotfireImportLiterals();

	/**
	 * The key bp_file_name also occurs in other collections of this package. This constant is
	 * bound to this file's COLLECTION through the qualified COLLECTION.new form. Moving it above
	 * COLLECTION would throw NullPointerException during class initialisation.
	 */
	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The TIBCO Spotfire analysis file (.dxp) to import.");
	/**
	 * The _NAME and _DESC literals sharing a stem form one parameter's label and help text.
	 */
	public static final TextLiteral BP_DOCUMENT_NAME_NAME = COLLECTION.new TextLiteral("bp_document_name_name", "Document name");
	public static final TextLiteral BP_DOCUMENT_NAME_DESC = COLLECTION.new TextLiteral("bp_document_name_desc",
			"The name of the imported document. Empty uses the file name.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_import_options}");
	/**
	 * Has no {n} slot. The ${BridgeLib...} markers head the sections, which are separated by blank
	 * lines.
	 */
	public static final TextLiteral BRIDGE_SPEC_TIBCOSPOTFIRE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_tibcospotfire_import_description",
			"This ${BridgeLib.import_bridge_name} reads a TIBCO Spotfire analysis file (.dxp): its data tables with their columns and the database tables they are loaded from, the expressions of the calculated columns, and the pages and visualizations with the columns they show.\n"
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
	 * Takes two arguments: the file, then the reason it was rejected.
	 */
	public static final TextLiteral ERR_NOT_ANALYSIS_FILE = COLLECTION.new TextLiteral("err_not_analysis_file",
			"The file '{0}' is not a Spotfire analysis file: {1}");
	public static final TextLiteral STS_IMPORTING_DOCUMENT = COLLECTION.new TextLiteral("sts_importing_document",
			"Importing the analysis '{0}'...");
	/**
	 * {0} identifies the object and {1} names its type. WRN_UNEXPECTED_KEY_VALUE_PAIRS below takes
	 * the same two arguments in the same order.
	 */
	public static final TextLiteral WRN_UNEXPECTED_OBJECT_TYPE = COLLECTION.new TextLiteral("wrn_unexpected_object_type",
			"The object {0} of the document has the type '{1}', which is not read.");
	public static final TextLiteral WRN_UNEXPECTED_KEY_VALUE_PAIRS = COLLECTION.new TextLiteral("wrn_unexpected_key_value_pairs",
			"The pairs of the object {0} of the document have the type '{1}', which is not read.");
	public static final TextLiteral WRN_UNRESOLVED_REFERENCE = COLLECTION.new TextLiteral("wrn_unresolved_reference",
			"The document refers to the object {0}, which it does not hold.");
	/**
	 * Takes three arguments. For example, [Sales]*2, Sales and Orders give The expression
	 * '[Sales]*2' refers to the column 'Sales', which the data table 'Orders' does not hold.
	 */
	public static final TextLiteral WRN_COLUMN_NOT_FOUND = COLLECTION.new TextLiteral("wrn_column_not_found",
			"The expression '{0}' refers to the column '{1}', which the data table '{2}' does not hold.");
}
