/*
 * Holds the user-facing texts of the PowerCenter XML export: its bridge description, the labels,
 * help texts and defaults of its parameters, and its progress, summary, warning and error
 * messages. The static initializer creates one private instance, COLLECTION, under the name passed
 * to super. Every public TextLiteral is then built from COLLECTION as an inner object, pairing a
 * key with its text. Texts may embed ${Collection.key} references to texts of other collections,
 * and messages hold {0}, {1}… slots for positional arguments.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBE_IPC. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class InformaticaPowerCenterExportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private InformaticaPowerCenterExportLiterals()
	{
		// The name given here is the prefix that ${Name.key} references in texts use to name a
		// collection, as the JDBC collections below write ${JdbcCommonImport.…} for the name
		// JdbcCommonImportLiterals passes to its own super call.
		super("InformaticaPowerCenterExport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new InformaticaPowerCenterExportLiterals();

	/**
	 * The description uses the section layout shared by the bridge descriptions in this package: a
	 * summary, then requirements, FAQ and limitations, each after its ${BridgeLib…} header, and it
	 * ends with the support header. The text 'n/a' fills a section with nothing to say, as under
	 * requirements here.
	 */
	public static final TextLiteral BRIDGE_SPEC_INFORMATICAPOWERCENTER_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_informaticapowercenter_export_description",
			"This ${BridgeLib.export_bridge_name} writes an Informatica PowerCenter XML file, to be imported with the PowerCenter Repository Manager: "
			+ "each transformation of the data integration models becomes a mapping that reads its source tables through source qualifiers, computes the target columns in an expression "
			+ "(an aggregator where the columns are aggregates) and writes its target tables; the tables of the database models become sources or targets.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "Q: What PowerCenter transformations does this bridge write?\n"
			+ "A: Source definitions and source qualifiers, expressions, aggregators and target definitions. The expressions are those of the model (SQL), their table qualifiers removed.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "Joins and filters of the model are not written as Joiner and Filter transformations: the columns of every source reach the expression that computes the target columns.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * Each parameter has a _NAME literal for its label and a _DESC literal for its help text, and
	 * a few add a _DEFAULT, as the code page does below.
	 */
	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc",
			"The Informatica PowerCenter XML file to write.");
	public static final TextLiteral BP_EXPORT_OBJECTS_NAME = COLLECTION.new TextLiteral("bp_export_objects_name", "Export sources and targets");
	public static final TextLiteral BP_EXPORT_OBJECTS_DESC = COLLECTION.new TextLiteral("bp_export_objects_desc",
			"'Mappings': a mapping per transformation of the data integration models, with the sources and targets that it uses, and the tables of the other database models as sources.\n"
			+ "'Sources': the tables of the database models as PowerCenter sources, and no mapping.\n"
			+ "'Targets': the tables of the database models as PowerCenter targets, and no mapping.");
	/**
	 * These three texts are the quoted choices 'Mappings', 'Sources' and 'Targets' in
	 * BP_EXPORT_OBJECTS_DESC, so renaming one of them calls for the same change in that help text.
	 */
	public static final TextLiteral BP_EXPORT_OBJECTS_ENUM_MAPPINGS = COLLECTION.new TextLiteral("bp_export_objects_enum_mappings", "Mappings");
	public static final TextLiteral BP_EXPORT_OBJECTS_ENUM_SOURCES = COLLECTION.new TextLiteral("bp_export_objects_enum_sources", "Sources");
	public static final TextLiteral BP_EXPORT_OBJECTS_ENUM_TARGETS = COLLECTION.new TextLiteral("bp_export_objects_enum_targets", "Targets");
	public static final TextLiteral BP_EXPORT_FOLDERS_NAME = COLLECTION.new TextLiteral("bp_export_folders_name", "Export folders");
	/**
	 * The help text quotes 'True' and 'False' as the values of a boolean parameter, in the same
	 * wording BP_EXPORT_METADATA_EXTENSIONS_DESC uses.
	 */
	public static final TextLiteral BP_EXPORT_FOLDERS_DESC = COLLECTION.new TextLiteral("bp_export_folders_desc",
			"When 'True', each folder of the multi-model becomes a PowerCenter folder that holds the objects of its models (and the sources and targets that its mappings use); "
			+ "when 'False', a single folder, named after the multi-model, holds every object.");
	public static final TextLiteral BP_DATABASE_TYPE_NAME = COLLECTION.new TextLiteral("bp_database_type_name", "Database type");
	public static final TextLiteral BP_DATABASE_TYPE_DESC = COLLECTION.new TextLiteral("bp_database_type_desc",
			"The PowerCenter database type of the exported sources and targets, for example 'Oracle'. Empty uses the database type of the model.");
	public static final TextLiteral BP_DATABASE_NAME_NAME = COLLECTION.new TextLiteral("bp_database_name_name", "Database name");
	public static final TextLiteral BP_DATABASE_NAME_DESC = COLLECTION.new TextLiteral("bp_database_name_desc",
			"The database name (DBD) of the sources. Empty uses the name of each source's data store (its connection or database model).");
	public static final TextLiteral BP_CODEPAGE_NAME = COLLECTION.new TextLiteral("bp_codepage_name", "Code page");
	public static final TextLiteral BP_CODEPAGE_DESC = COLLECTION.new TextLiteral("bp_codepage_desc",
			"The character set (code page) of the written file, for example 'UTF-8', 'windows-1252' or 'ISO-8859-1'. The repository code page named in the file follows it.");
	/**
	 * The default 'UTF-8' is also the first example that BP_CODEPAGE_DESC lists, and
	 * IPC_E_UNKNOWN_CODEPAGE takes a code page name as its only argument, {0}.
	 */
	public static final TextLiteral BP_CODEPAGE_DEFAULT = COLLECTION.new TextLiteral("bp_codepage_default", "UTF-8");
	public static final TextLiteral BP_EXPORT_METADATA_EXTENSIONS_NAME = COLLECTION.new TextLiteral("bp_export_metadata_extensions_name",
			"Export metadata extensions");
	public static final TextLiteral BP_EXPORT_METADATA_EXTENSIONS_DESC = COLLECTION.new TextLiteral("bp_export_metadata_extensions_desc",
			"When 'True', the properties of the model objects (those of their data store for a source or target) are written as user-defined PowerCenter metadata extensions of the sources, targets and mappings.");
	public static final TextLiteral BP_PATH_TO_THE_INFORMATICA_INSTALLATION_NAME = COLLECTION.new TextLiteral("bp_path_to_the_informatica_installation_name",
			"Informatica client directory");
	public static final TextLiteral BP_PATH_TO_THE_INFORMATICA_INSTALLATION_DESC = COLLECTION.new TextLiteral("bp_path_to_the_informatica_installation_desc",
			"The installation directory of the Informatica PowerCenter client.");
	public static final TextLiteral IPC_S_EXPORTING = COLLECTION.new TextLiteral("ipc_s_exporting", "Writing the Informatica PowerCenter file '{0}'...");
	/**
	 * The arguments fill by position: {0} sources, {1} targets, {2} mappings, {3} folders. For
	 * example, 3, 2, 1 and 1 give 'Wrote 3 source(s), 2 target(s) and 1 mapping(s) in 1
	 * folder(s).'
	 */
	public static final TextLiteral IPC_I_EXPORTED = COLLECTION.new TextLiteral("ipc_i_exported", "Wrote {0} source(s), {1} target(s) and {2} mapping(s) in {3} folder(s).");
	/**
	 * {0} is the name of the transformation. Per BP_EXPORT_OBJECTS_DESC, the 'Mappings' choice
	 * makes one mapping per transformation, and this text reports a transformation that gets none.
	 */
	public static final TextLiteral IPC_W_NO_TARGET = COLLECTION.new TextLiteral("ipc_w_no_target", "The transformation '{0}' writes no data set: it is not written as a mapping.");
	public static final TextLiteral IPC_E_UNKNOWN_CODEPAGE = COLLECTION.new TextLiteral("ipc_e_unknown_codepage", "The code page '{0}' is not known.");
	/**
	 * The text takes two slots: {0} is the file name, quoted, and {1} the reason text after the
	 * colon.
	 */
	public static final TextLiteral IPC_E_CANNOT_WRITE = COLLECTION.new TextLiteral("ipc_e_cannot_write", "Cannot write the file '{0}': {1}");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The whole help text is one ${BridgeLib…} reference, so this collection adds no miscellaneous
	 * export options of its own.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_export_options}");
}
