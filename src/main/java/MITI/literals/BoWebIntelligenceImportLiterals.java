/*
 * Defines the texts of the Web Intelligence document import as constants of one collection, each
 * created through COLLECTION, which is built first. They cover a bridge specification made of
 * ${BridgeLib.key} sections, failure and status messages about data providers, data sources and
 * repository queries, and the labels, help texts and version values of the parameters.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_BOWEB. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class BoWebIntelligenceImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private BoWebIntelligenceImportLiterals()
	{
		// Collection name for these keys; the version keys here repeat keys of other collections,
		// with a different set of values.
		super("BoWebIntelligenceImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new BoWebIntelligenceImportLiterals();

	/**
	 * Covers reports, data providers, queries and their universes; after the first paragraph come
	 * the shared ${BridgeLib.…} headers, each followed by a line break except the last.
	 */
	public static final TextLiteral BRIDGE_SPEC_BOWEBINTELLIGENCE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_bowebintelligence_import_description",
			"This ${BridgeLib.import_bridge_name} connects to a BusinessObjects Enterprise repository and imports the metadata of a Web Intelligence document: its reports, data providers and queries, and the universes they are based on.\n"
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
	 * Two values: the data provider's name and then its id.
	 */
	public static final TextLiteral DATA_PROVIDER_COLUMN_WRONG_ORDER = COLLECTION.new TextLiteral("data_provider_column_wrong_order",
			"The columns of data provider '{0}' (id {1}) are not in the expected order.");
	public static final TextLiteral ERR_QUERY_FAILED = COLLECTION.new TextLiteral("err_query_failed", "The repository query '{0}' failed: {1}");
	/**
	 * {0} is the document that cannot be read; the rest of the text is fixed.
	 */
	public static final TextLiteral ERR_RESTFUL_SERVICE_NOT_FOUND = COLLECTION.new TextLiteral("err_restful_service_not_found",
			"The repository has no RESTful web service (its application RestWebService with an access URL): the document {0} cannot be read.");
	/**
	 * Slot {0} appears last in the text: {1} and {2} describe the data source and {0} names the
	 * data provider, so callers still pass the provider name first.
	 */
	public static final TextLiteral DATA_SOURCE_NOT_FOUND = COLLECTION.new TextLiteral("data_source_not_found",
			"The data source {1} ({2}) of the data provider '{0}' is not in the repository.");
	/**
	 * Five values in order: the provider name, then {1} and {2} printed side by side after "on"
	 * with {2} in quotes, then the object count and the query count.
	 */
	public static final TextLiteral STS_DATA_PROVIDER = COLLECTION.new TextLiteral("sts_data_provider",
			"Data provider '{0}' on {1} '{2}': {3} object(s), {4} query(ies).");
	/**
	 * Six version values; 14.1 and 14.2, which the repository collection offers, are not among
	 * them.
	 */
	public static final TextLiteral BP_VERSION_ENUM_11_0 = COLLECTION.new TextLiteral("bp_version_enum_11_0", "11.0");
	public static final TextLiteral BP_VERSION_ENUM_11_5 = COLLECTION.new TextLiteral("bp_version_enum_11_5", "11.5");
	public static final TextLiteral BP_VERSION_ENUM_14_0 = COLLECTION.new TextLiteral("bp_version_enum_14_0", "14.0");
	public static final TextLiteral BP_VERSION_ENUM_14_0_6 = COLLECTION.new TextLiteral("bp_version_enum_14_0_6", "14.0.6");
	public static final TextLiteral BP_VERSION_ENUM_14_3 = COLLECTION.new TextLiteral("bp_version_enum_14_3", "14.3");
	public static final TextLiteral BP_VERSION_ENUM_14_3_2 = COLLECTION.new TextLiteral("bp_version_enum_14_3_2", "14.3.2");
	public static final TextLiteral BP_VERSION_NAME = COLLECTION.new TextLiteral("bp_version_name", "Version");
	public static final TextLiteral BP_VERSION_DESC = COLLECTION.new TextLiteral("bp_version_desc",
			"The version of the BusinessObjects client software used to connect to the repository.");
	public static final TextLiteral BP_WEBINTELLIGENCE_DOCUMENT_ID_NAME = COLLECTION.new TextLiteral("bp_webintelligence_document_id_name",
			"Web Intelligence document ID");
	public static final TextLiteral BP_WEBINTELLIGENCE_DOCUMENT_ID_DESC = COLLECTION.new TextLiteral("bp_webintelligence_document_id_desc",
			"The id of the Web Intelligence document to import.");
	public static final TextLiteral BP_WEBINTELLIGENCE_LOCALE_NAME = COLLECTION.new TextLiteral("bp_webintelligence_locale_name", "Locale");
	/**
	 * Its example 'en_US' shows the expected form: a language and a country joined by an
	 * underscore.
	 */
	public static final TextLiteral BP_WEBINTELLIGENCE_LOCALE_DESC = COLLECTION.new TextLiteral("bp_webintelligence_locale_desc",
			"The locale used to read the Web Intelligence document, for example 'en_US'. Empty uses the document's own locale.");
}
