package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBE_MIMMXML. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class MetaIntegrationMultiModelXmlExportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private MetaIntegrationMultiModelXmlExportLiterals()
	{
		super("MetaIntegrationMultiModelXmlExport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new MetaIntegrationMultiModelXmlExportLiterals();

	public static final TextLiteral BRIDGE_SPEC_METAINTEGRATIONMULTIMODELXML_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_metaintegrationmultimodelxml_export_description",
			"This ${BridgeLib.export_bridge_name} writes a multi-model to a directory in the MIR XML format (MIX): one file per model, and a main file that holds the structure of the multi-model and the connections between its models.\n"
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
	public static final TextLiteral PROCESSING = COLLECTION.new TextLiteral("processing", "Writing the XML files...");
	public static final TextLiteral BP_DIRECTORY_NAME = COLLECTION.new TextLiteral("bp_directory_name", "Directory");
	public static final TextLiteral BP_DIRECTORY_DESC = COLLECTION.new TextLiteral("bp_directory_desc",
			"The directory where the XML files are written.");
}
