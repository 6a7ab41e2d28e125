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
		super("InformaticaPowerCenterExport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new InformaticaPowerCenterExportLiterals();

	public static final TextLiteral BRIDGE_SPEC_INFORMATICAPOWERCENTER_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_informaticapowercenter_export_description",
			"This ${BridgeLib.export_bridge_name} writes an Informatica PowerCenter XML file, to be imported with the PowerCenter Repository Manager: the sources and targets of the model, and optionally its folders and metadata extensions.\n"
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
	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The Informatica PowerCenter XML file to write.");
	public static final TextLiteral BP_EXPORT_OBJECTS_NAME = COLLECTION.new TextLiteral("bp_export_objects_name", "Export sources and targets");
	public static final TextLiteral BP_EXPORT_OBJECTS_DESC = COLLECTION.new TextLiteral("bp_export_objects_desc",
			"When 'True', the tables of the model are exported as PowerCenter sources and targets.");
	public static final TextLiteral BP_EXPORT_FOLDERS_NAME = COLLECTION.new TextLiteral("bp_export_folders_name", "Export folders");
	public static final TextLiteral BP_EXPORT_FOLDERS_DESC = COLLECTION.new TextLiteral("bp_export_folders_desc",
			"When 'True', the packages of the model are exported as PowerCenter folders.");
	public static final TextLiteral BP_DATABASE_TYPE_NAME = COLLECTION.new TextLiteral("bp_database_type_name", "Database type");
	public static final TextLiteral BP_DATABASE_TYPE_DESC = COLLECTION.new TextLiteral("bp_database_type_desc",
			"The PowerCenter database type of the exported sources and targets, for example 'Oracle'. Empty uses the database type of the model.");
	public static final TextLiteral BP_DATABASE_NAME_NAME = COLLECTION.new TextLiteral("bp_database_name_name", "Database name");
	public static final TextLiteral BP_DATABASE_NAME_DESC = COLLECTION.new TextLiteral("bp_database_name_desc",
			"The database name of the exported sources.");
	public static final TextLiteral BP_CODEPAGE_NAME = COLLECTION.new TextLiteral("bp_codepage_name", "Code page");
	public static final TextLiteral BP_CODEPAGE_DESC = COLLECTION.new TextLiteral("bp_codepage_desc", "The code page of the written file.");
	public static final TextLiteral BP_CODEPAGE_DEFAULT = COLLECTION.new TextLiteral("bp_codepage_default", "UTF-8");
	public static final TextLiteral BP_EXPORT_METADATA_EXTENSIONS_NAME = COLLECTION.new TextLiteral("bp_export_metadata_extensions_name",
			"Export metadata extensions");
	public static final TextLiteral BP_EXPORT_METADATA_EXTENSIONS_DESC = COLLECTION.new TextLiteral("bp_export_metadata_extensions_desc",
			"When 'True', the properties of the model objects are exported as PowerCenter metadata extensions.");
	public static final TextLiteral BP_PATH_TO_THE_INFORMATICA_INSTALLATION_NAME = COLLECTION.new TextLiteral("bp_path_to_the_informatica_installation_name",
			"Informatica client directory");
	public static final TextLiteral BP_PATH_TO_THE_INFORMATICA_INSTALLATION_DESC = COLLECTION.new TextLiteral("bp_path_to_the_informatica_installation_desc",
			"The installation directory of the Informatica PowerCenter client.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_export_options}");
}
