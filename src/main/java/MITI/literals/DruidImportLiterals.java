package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_DRUID. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class DruidImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private DruidImportLiterals()
	{
		super("DruidImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new DruidImportLiterals();

	public static final TextLiteral BRIDGE_SPEC_APACHEDRUID_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_apachedruid_import_description",
			"This ${BridgeLib.import_bridge_name} connects to an Apache Druid server through its REST API and imports the metadata of its data sources: their columns and data types.\n"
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
	public static final TextLiteral BP_DRUID_SERVER_URL_NAME = COLLECTION.new TextLiteral("bp_druid_server_url_name", "Server URL");
	public static final TextLiteral BP_DRUID_SERVER_URL_DESC = COLLECTION.new TextLiteral("bp_druid_server_url_desc",
			"The URL of the Apache Druid router or broker, for example http://localhost:8888");
	public static final TextLiteral BP_DRUID_SERVER_URL_DEFAULT = COLLECTION.new TextLiteral("bp_druid_server_url_default", "http://localhost:8888");
	public static final TextLiteral ERROR_CANNOT_CONNECT = COLLECTION.new TextLiteral("error_cannot_connect", "Could not read the Druid server {0}: {1}");
	public static final TextLiteral BP_CUSTOMIZATION_NAME = COLLECTION.new TextLiteral("bp_customization_name", "Miscellaneous");
	public static final TextLiteral BP_CUSTOMIZATION_DESC = COLLECTION.new TextLiteral("bp_customization_desc",
			"${BridgeLib.bp_misc_common_import_options}");
}
