/*
 * Holds the English texts of the Crystal Reports import as constants of one text collection. Each
 * constant is a TextLiteral made as an inner-class instance of COLLECTION, so it is bound to that
 * single object. Class loading runs the private constructor first, through COLLECTION, and then
 * builds the literals in declaration order. The texts are two bridge specifications built from
 * ${BridgeLib.key} sections, messages with numbered slots, and the labels, help texts and version
 * values of the parameters.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_BOCRST. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class BoCrystalReportImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private BoCrystalReportImportLiterals()
	{
		// The collection name; the shared texts use a name of the same kind, "BridgeLib", as the
		// prefix of their ${BridgeLib.key} references.
		super("BoCrystalReportImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new BoCrystalReportImportLiterals();

	/**
	 * Each ${BridgeLib.…} part names a key of BridgeLibLiterals, for instance import_bridge_name,
	 * whose text is "import bridge", and the section headers; every section ends with a line break
	 * except the last, the support header.
	 */
	public static final TextLiteral BRIDGE_SPEC_BOCRYSTALREPORTRASFILE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_bocrystalreportrasfile_import_description",
			"This ${BridgeLib.import_bridge_name} imports the metadata of a Crystal Reports (.rpt) file through the Report Application Server (RAS) API: its reports, fields, queries and the database connections they use.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "The BusinessObjects client software installed on the machine running the bridge.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * Matches the file description except for its first sentence and its requirement: the document
	 * comes from a repository rather than an .rpt file.
	 */
	public static final TextLiteral BRIDGE_SPEC_BOCRYSTALREPORTRASREPO_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_bocrystalreportrasrepo_import_description",
			"This ${BridgeLib.import_bridge_name} connects to a BusinessObjects Enterprise repository and imports the metadata of a Crystal Reports document through the Report Application Server (RAS) API: its reports, fields, queries and the database connections they use.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "The BusinessObjects client software of the repository version installed on the machine running the bridge.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * {0} is the report and {1} the reason, so callers pass two arguments in that order.
	 */
	public static final TextLiteral ERR_OPEN_REPORT = COLLECTION.new TextLiteral("err_open_report", "The report {0} cannot be opened: {1}");
	public static final TextLiteral ERR_NO_REPORT_FILE = COLLECTION.new TextLiteral("err_no_report_file",
			"The Crystal Reports document {0} has no report file in the file repository.");
	/**
	 * Takes four values: the report name and then three counts, printed in the order tables,
	 * formulas, field objects.
	 */
	public static final TextLiteral STS_OPEN_REPORT = COLLECTION.new TextLiteral("sts_open_report",
			"Opened the report '{0}': {1} table(s), {2} formula(s), {3} field object(s).");
	/**
	 * The version values offered here are 11.0, 11.5, 14.0 and 14.3.2. BoRepositoryImportLiterals
	 * and BoWebIntelligenceImportLiterals declare the same keys with larger sets, and each copy is
	 * its own literal in its own collection, so editing one text leaves the others unchanged.
	 */
	public static final TextLiteral BP_VERSION_ENUM_11_0 = COLLECTION.new TextLiteral("bp_version_enum_11_0", "11.0");
	public static final TextLiteral BP_VERSION_ENUM_11_5 = COLLECTION.new TextLiteral("bp_version_enum_11_5", "11.5");
	public static final TextLiteral BP_VERSION_ENUM_14_0 = COLLECTION.new TextLiteral("bp_version_enum_14_0", "14.0");
	public static final TextLiteral BP_VERSION_ENUM_14_3_2 = COLLECTION.new TextLiteral("bp_version_enum_14_3_2", "14.3.2");
	public static final TextLiteral BP_VERSION_NAME = COLLECTION.new TextLiteral("bp_version_name", "Version");
	public static final TextLiteral BP_VERSION_DESC = COLLECTION.new TextLiteral("bp_version_desc",
			"The version of the BusinessObjects client software used to read the report.");
	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The Crystal Reports (.rpt) file to import.");
	public static final TextLiteral BP_CRYSTAL_REPORT_DOCUMENT_ID_NAME = COLLECTION.new TextLiteral("bp_crystal_report_document_id_name",
			"Crystal Reports document ID");
	public static final TextLiteral BP_CRYSTAL_REPORT_DOCUMENT_ID_DESC = COLLECTION.new TextLiteral("bp_crystal_report_document_id_desc",
			"The id of the Crystal Reports document to import from the repository.");
	public static final TextLiteral BP_CRYSTAL_CORBA_PORT_NAME = COLLECTION.new TextLiteral("bp_crystal_corba_port_name", "Crystal CORBA port");
	public static final TextLiteral BP_CRYSTAL_CORBA_PORT_DESC = COLLECTION.new TextLiteral("bp_crystal_corba_port_desc",
			"The port the Report Application Server uses for its CORBA connections. Empty uses the server's default port.");
}
