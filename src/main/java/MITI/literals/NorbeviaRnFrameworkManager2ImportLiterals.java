package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_CFM2. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class NorbeviaRnFrameworkManager2ImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private NorbeviaRnFrameworkManager2ImportLiterals()
	{
		super("NorbeviaRnFrameworkManager2Import");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new NorbeviaRnFrameworkManager2ImportLiterals();

	public static final TextLiteral COG_I_BAD_COGNOSHEADER_ERROR = COLLECTION.new TextLiteral("cog_i_bad_cognosheader_error",
			"The file is not a Norbevia Framework Manager model file.");
	public static final TextLiteral BRIDGE_SPEC_COGNOSRNFRAMEWORKMANAGER2_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_cognosrnframeworkmanager2_import_description",
			"This ${BridgeLib.import_bridge_name} imports a Norbevia Framework Manager model, from its model XML file or from a package published to the Norbevia repository: its data sources, query subjects, query items, relationships, dimensions and packages.\n"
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
	public static final TextLiteral BP_REPOSITORY_PACKAGE_PATH_NAME = COLLECTION.new TextLiteral("bp_repository_package_path_name", "Package path");
	public static final TextLiteral BP_REPOSITORY_PACKAGE_PATH_DESC = COLLECTION.new TextLiteral("bp_repository_package_path_desc",
			"The search path of the package in the Norbevia repository, when the model is read from a published package.");
}
