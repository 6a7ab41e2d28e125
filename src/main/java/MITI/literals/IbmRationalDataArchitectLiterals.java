/*
 * Holds the English texts of a bridge that both imports and writes Rational Data Architect logical
 * and physical data models. These are two bridge descriptions, file error and progress messages,
 * the labels of the version and design level choices, and the label and help text of each option.
 * All are TextLiteral constants built as inner objects of COLLECTION when the class loads, in
 * textual order. Each option has a *_NAME label and a *_DESC help text, and the choice labels
 * follow the pattern BP_<option>_ENUM_<choice>.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBC_RDA. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class IbmRationalDataArchitectLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private IbmRationalDataArchitectLiterals()
	{
		// The name passed to super identifies this collection, in the same form as the BridgeLib
		// prefix of the references in the descriptions.
		super("IbmRationalDataArchitect");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new IbmRationalDataArchitectLiterals();

	/**
	 * The import and export descriptions share the same requirements, FAQ, limitations and support
	 * sections and differ only in their first sentence.
	 */
	public static final TextLiteral BRIDGE_SPEC_IBMRATIONALDATAARCHITECT_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ibmrationaldataarchitect_import_description",
			"This ${BridgeLib.import_bridge_name} imports the logical (.ldm) and physical (.dbm) data models of IBM Rational Data Architect (InfoSphere Data Architect) through its Eclipse based API.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "IBM Rational Data Architect installed on the machine running the bridge.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral BRIDGE_SPEC_IBMRATIONALDATAARCHITECT_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ibmrationaldataarchitect_export_description",
			"This ${BridgeLib.export_bridge_name} writes the logical (.ldm) and physical (.dbm) data models of IBM Rational Data Architect (InfoSphere Data Architect) through its Eclipse based API.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "IBM Rational Data Architect installed on the machine running the bridge.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * One slot, the file path: with model.txt the text reads The file 'model.txt' is not a data
	 * model file (.ldm, .dbm or .ddm).
	 */
	public static final TextLiteral ERR_UNKNOWN_FILE_EXTENSION = COLLECTION.new TextLiteral("err_unknown_file_extension",
			"The file '{0}' is not a data model file (.ldm, .dbm or .ddm).");
	/**
	 * Two slots, the file path and then the cause; ERR_WRITING_FILE below takes them in the same
	 * order.
	 */
	public static final TextLiteral ERR_READING_FILE = COLLECTION.new TextLiteral("err_reading_file", "Failed to read the data model file '{0}': {1}");
	public static final TextLiteral ERR_WRITING_FILE = COLLECTION.new TextLiteral("err_writing_file", "Failed to write the data model file '{0}': {1}");
	public static final TextLiteral MSG_WRITING_FILE = COLLECTION.new TextLiteral("msg_writing_file", "Writing the data model file '{0}'...");
	/**
	 * The version choices run from Latest down to 6.1, newest first. Keys and field names use
	 * underscores where the labels use dots, since a Java identifier cannot hold a dot:
	 * BP_VERSION_ENUM_9_1_3 has key bp_version_enum_9_1_3 and label 9.1.3.
	 */
	public static final TextLiteral BP_VERSION_ENUM_LATEST = COLLECTION.new TextLiteral("bp_version_enum_latest", "Latest");
	public static final TextLiteral BP_VERSION_ENUM_9_1_3 = COLLECTION.new TextLiteral("bp_version_enum_9_1_3", "9.1.3");
	public static final TextLiteral BP_VERSION_ENUM_9_1_2 = COLLECTION.new TextLiteral("bp_version_enum_9_1_2", "9.1.2");
	public static final TextLiteral BP_VERSION_ENUM_9_1_1 = COLLECTION.new TextLiteral("bp_version_enum_9_1_1", "9.1.1");
	public static final TextLiteral BP_VERSION_ENUM_9_1_0 = COLLECTION.new TextLiteral("bp_version_enum_9_1_0", "9.1.0");
	public static final TextLiteral BP_VERSION_ENUM_8_5_0 = COLLECTION.new TextLiteral("bp_version_enum_8_5_0", "8.5.0");
	public static final TextLiteral BP_VERSION_ENUM_8_1_0 = COLLECTION.new TextLiteral("bp_version_enum_8_1_0", "8.1.0");
	public static final TextLiteral BP_VERSION_ENUM_7_6_0 = COLLECTION.new TextLiteral("bp_version_enum_7_6_0", "7.6.0");
	public static final TextLiteral BP_VERSION_ENUM_7_5_3 = COLLECTION.new TextLiteral("bp_version_enum_7_5_3", "7.5.3");
	public static final TextLiteral BP_VERSION_ENUM_7_5_2 = COLLECTION.new TextLiteral("bp_version_enum_7_5_2", "7.5.2");
	public static final TextLiteral BP_VERSION_ENUM_7_5_0 = COLLECTION.new TextLiteral("bp_version_enum_7_5_0", "7.5.0");
	/**
	 * The FP3 of the field name becomes fp3 in the key, while the label keeps 7.0 FP3.
	 */
	public static final TextLiteral BP_VERSION_ENUM_7_0_FP3 = COLLECTION.new TextLiteral("bp_version_enum_7_0_fp3", "7.0 FP3");
	public static final TextLiteral BP_VERSION_ENUM_7_0 = COLLECTION.new TextLiteral("bp_version_enum_7_0", "7.0");
	public static final TextLiteral BP_VERSION_ENUM_6_1_FP1 = COLLECTION.new TextLiteral("bp_version_enum_6_1_fp1", "6.1 FP1");
	public static final TextLiteral BP_VERSION_ENUM_6_1 = COLLECTION.new TextLiteral("bp_version_enum_6_1", "6.1");
	/**
	 * The three design level choices match the three cases the BP_DESIGN_LEVEL_DESC help text
	 * names: both models, the logical model or the physical model.
	 */
	public static final TextLiteral BP_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL = COLLECTION.new TextLiteral("bp_design_level_enum_logical_and_physical",
			"Logical and physical");
	public static final TextLiteral BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY = COLLECTION.new TextLiteral("bp_design_level_enum_logical_only", "Logical only");
	public static final TextLiteral BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY = COLLECTION.new TextLiteral("bp_design_level_enum_physical_only",
			"Physical only");
	/**
	 * Options from here on come as label and help text pairs. By their texts, BP_FILE and
	 * BP_PROJECT describe the model read, while BP_DIRECTORY, BP_BASE_FILE_NAME, BP_DESIGN_LEVEL
	 * and BP_TARGET_DATABASE describe the files written.
	 */
	public static final TextLiteral BP_VERSION_NAME = COLLECTION.new TextLiteral("bp_version_name", "Version");
	public static final TextLiteral BP_VERSION_DESC = COLLECTION.new TextLiteral("bp_version_desc",
			"The version of Rational Data Architect installed on the machine running the bridge.");
	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc",
			"The logical (.ldm) or physical (.dbm) data model file to import.");
	public static final TextLiteral BP_PROJECT_NAME = COLLECTION.new TextLiteral("bp_project_name", "Project");
	public static final TextLiteral BP_PROJECT_DESC = COLLECTION.new TextLiteral("bp_project_desc",
			"The name of the Rational Data Architect project that holds the model file.");
	public static final TextLiteral BP_DIMENSIONAL_DIAGRAM_NAME = COLLECTION.new TextLiteral("bp_dimensional_diagram_name", "Dimensional diagram");
	/**
	 * Boolean options state their effect for the value 'True', as the quoted word in the text
	 * shows.
	 */
	public static final TextLiteral BP_DIMENSIONAL_DIAGRAM_DESC = COLLECTION.new TextLiteral("bp_dimensional_diagram_desc",
			"When 'True', the dimensional notation of the model diagrams is imported.");
	public static final TextLiteral BP_DIRECTORY_NAME = COLLECTION.new TextLiteral("bp_directory_name", "Directory");
	public static final TextLiteral BP_DIRECTORY_DESC = COLLECTION.new TextLiteral("bp_directory_desc",
			"The directory where the data model files are written.");
	public static final TextLiteral BP_BASE_FILE_NAME_NAME = COLLECTION.new TextLiteral("bp_base_file_name_name", "Base file name");
	/**
	 * States the empty case: with no base file name, the model name is used for the written files.
	 */
	public static final TextLiteral BP_BASE_FILE_NAME_DESC = COLLECTION.new TextLiteral("bp_base_file_name_desc",
			"The name, without extension, of the data model files written. Empty uses the model name.");
	public static final TextLiteral BP_DESIGN_LEVEL_NAME = COLLECTION.new TextLiteral("bp_design_level_name", "Design level");
	public static final TextLiteral BP_DESIGN_LEVEL_DESC = COLLECTION.new TextLiteral("bp_design_level_desc",
			"Which data models are written: the logical model, the physical model or both.");
	public static final TextLiteral BP_TARGET_DATABASE_NAME = COLLECTION.new TextLiteral("bp_target_database_name", "Target database");
	/**
	 * Likewise, an empty target database falls back to the database type of the exported model.
	 */
	public static final TextLiteral BP_TARGET_DATABASE_DESC = COLLECTION.new TextLiteral("bp_target_database_desc",
			"The database type of the physical data model written. Empty uses the database type of the exported model.");
	public static final TextLiteral BP_INSTALLATION_DIRECTORY_NAME = COLLECTION.new TextLiteral("bp_installation_directory_name",
			"Installation directory");
	public static final TextLiteral BP_INSTALLATION_DIRECTORY_DESC = COLLECTION.new TextLiteral("bp_installation_directory_desc",
			"The installation directory of Rational Data Architect.");
}
