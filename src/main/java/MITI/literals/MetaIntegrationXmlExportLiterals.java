/*
 * Holds the texts of the export to a MIR XML (MIX) file: its description, a progress message, the
 * errors for a missing model or a multi-model, and the labels and help texts of its parameters,
 * including the three values of the verboseness enumeration. Every literal is created through the
 * private COLLECTION instance, which static initialization builds first.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBE_MIXML. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class MetaIntegrationXmlExportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private MetaIntegrationXmlExportLiterals()
	{
		// Only the collection name goes to the base class; keys are set per literal.
		super("MetaIntegrationXmlExport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new MetaIntegrationXmlExportLiterals();

	/**
	 * The limitation paragraph names the multi-model XML export, the same alternative that
	 * ERROR_MULTI_MODEL points to.
	 */
	public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONXML_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_metaintegrationxml_export_description",
			"This ${BridgeLib.export_bridge_name} writes the model to a file in the MIR XML format (MIX), which holds the complete model: its objects, their properties and their relationships, as the MIR model defines them.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "The file holds a single model: a multi-model is written with the multi-model XML export.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	public static final TextLiteral PROCESSING = COLLECTION.new TextLiteral("processing", "Writing the XML file...");
	public static final TextLiteral ERROR_MULTI_MODEL = COLLECTION.new TextLiteral("error_multi_model",
			"The model is a multi-model: use the multi-model XML export to write it.");
	public static final TextLiteral ERROR_NO_MODEL = COLLECTION.new TextLiteral("error_no_model", "There is no model to export.");
	/**
	 * The value texts Low, Medium and High are quoted word for word in the verboseness help text
	 * below, so changing one means changing both.
	 */
	public static final TextLiteral BP_VERBOSENESS_LEVEL_ENUM_LOW = COLLECTION.new TextLiteral("bp_verboseness_level_enum_low", "Low");
	public static final TextLiteral BP_VERBOSENESS_LEVEL_ENUM_MEDIUM = COLLECTION.new TextLiteral("bp_verboseness_level_enum_medium", "Medium");
	public static final TextLiteral BP_VERBOSENESS_LEVEL_ENUM_HIGH = COLLECTION.new TextLiteral("bp_verboseness_level_enum_high", "High");
	public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
	public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The XML file to write.");
	public static final TextLiteral BP_VERBOSENESS_LEVEL_NAME = COLLECTION.new TextLiteral("bp_verboseness_level_name", "Verboseness Level");
	/**
	 * Each level adds to the previous one: Low writes only properties that differ from their
	 * default, Medium adds those holding the default, and High writes all of them together with
	 * the object identifiers.
	 */
	public static final TextLiteral BP_VERBOSENESS_LEVEL_DESC = COLLECTION.new TextLiteral("bp_verboseness_level_desc",
			"How much the file holds:\n"
			+ "\n"
			+ "'Low'\n"
			+ "Only the properties that differ from their default value.\n"
			+ "\n"
			+ "'Medium'\n"
			+ "Also the properties of the objects that hold their default value.\n"
			+ "\n"
			+ "'High'\n"
			+ "All properties, with the identifiers of the objects.");
	public static final TextLiteral BP_REMOVE_TEXTUAL_INFORMATION_NAME = COLLECTION.new TextLiteral("bp_remove_textual_information_name",
			"Remove textual information");
	public static final TextLiteral BP_REMOVE_TEXTUAL_INFORMATION_DESC = COLLECTION.new TextLiteral("bp_remove_textual_information_desc",
			"When 'True', the descriptions, comments and other textual properties of the objects are not written.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The text is only the common export options marker, so this bridge adds no miscellaneous
	 * options of its own.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_export_options}");
}
