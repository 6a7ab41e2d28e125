/*
 * Holds the English labels, help texts, progress, error and result messages of an export to an
 * Information Governance Catalog server as TextLiteral constants of one TextLiteralCollection.
 * Class loading builds COLLECTION, then every literal in textual order as an inner object of it.
 * Parameter literals come in pairs, a short *_NAME label and a *_DESC help text. Messages carry
 * numbered slots such as {0} for the values a caller supplies.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBC_IBMOPNIGC. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class IbmOpenIGCLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private IbmOpenIGCLiterals()
	{
		// The name passed to super is the collection name, in the same form as the BridgeLib
		// prefix used in the ${...} references.
		super("IbmOpenIGC");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new IbmOpenIGCLiterals();

	/**
	 * References such as ${BridgeLib.export_bridge_name} are written as collection name, dot and
	 * key; the rest is literal text, with blank lines between the header sections.
	 */
	public static final TextLiteral BRIDGE_SPEC_IBMOPENIGC_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_ibmopenigc_export_description",
			"This ${BridgeLib.export_bridge_name} writes the metadata of a model to IBM InfoSphere Information Governance Catalog (IGC) through its Open IGC REST API: the data stores of the model as IGC assets, and the data flow lineage between them as extended data sources and lineage flows.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "An IGC user allowed to create assets and bundles.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * Takes three values: with 2, 5 and orders the text reads Processing model 2 of 5: 'orders'...
	 */
	public static final TextLiteral PROGRESS_PROCESSING = COLLECTION.new TextLiteral("progress_processing", "Processing model {0} of {1}: '{2}'...");
	public static final TextLiteral SUMMARY_MODEL_NOT_FOUND = COLLECTION.new TextLiteral("summary_model_not_found",
			"The exported model holds no lineage summary model.");
	public static final TextLiteral IGC_URL_NAME = COLLECTION.new TextLiteral("igc_url_name", "URL");
	public static final TextLiteral IGC_URL_DESC = COLLECTION.new TextLiteral("igc_url_desc",
			"The URL of the IGC server, for example https://server:9443");
	public static final TextLiteral IGC_LOGIN_NAME = COLLECTION.new TextLiteral("igc_login_name", "Login");
	public static final TextLiteral IGC_LOGIN_DESC = COLLECTION.new TextLiteral("igc_login_desc", "The name of the IGC user.");
	public static final TextLiteral IGC_PASSWORD_NAME = COLLECTION.new TextLiteral("igc_password_name", "Password");
	public static final TextLiteral IGC_PASSWORD_DESC = COLLECTION.new TextLiteral("igc_password_desc", "The password of the IGC user.");
	public static final TextLiteral IGC_INFORMATION_SERVER_INSTALL_DIRECTORY_NAME = COLLECTION.new TextLiteral("igc_information_server_install_directory_name",
			"IIS installation directory");
	public static final TextLiteral IGC_INFORMATION_SERVER_INSTALL_DIRECTORY_DESC = COLLECTION.new TextLiteral("igc_information_server_install_directory_desc",
			"The installation directory of the IBM InfoSphere Information Server client, whose libraries are used to connect.");
	/**
	 * The key keeps the doubled _name_name because it mirrors the field name: the option is called
	 * directory structure name, and the final suffix marks the label.
	 */
	public static final TextLiteral IGC_DIRECTORY_STRUCTURE_NAME_NAME = COLLECTION.new TextLiteral("igc_directory_structure_name_name",
			"Directory structure name");
	public static final TextLiteral IGC_DIRECTORY_STRUCTURE_NAME_DESC = COLLECTION.new TextLiteral("igc_directory_structure_name_desc",
			"The name of the IGC folder that receives the exported data files.");
	public static final TextLiteral IGC_HOST_SYSTEM_NAME_NAME = COLLECTION.new TextLiteral("igc_host_system_name_name", "Host system name");
	public static final TextLiteral IGC_HOST_SYSTEM_NAME_DESC = COLLECTION.new TextLiteral("igc_host_system_name_desc",
			"The host name given to the exported data stores when the model does not state it.");
	public static final TextLiteral IGC_DATABASE_NAME_NAME = COLLECTION.new TextLiteral("igc_database_name_name", "Database name");
	public static final TextLiteral IGC_DATABASE_NAME_DESC = COLLECTION.new TextLiteral("igc_database_name_desc",
			"The database name given to the exported tables when the model does not state it.");
	public static final TextLiteral IGC_SCHEMA_NAME_NAME = COLLECTION.new TextLiteral("igc_schema_name_name", "Schema name");
	public static final TextLiteral IGC_SCHEMA_NAME_DESC = COLLECTION.new TextLiteral("igc_schema_name_desc",
			"The schema name given to the exported tables when the model does not state it.");
	public static final TextLiteral IGC_CONNECTIONS_NAME = COLLECTION.new TextLiteral("igc_connections_name", "Connections");
	public static final TextLiteral IGC_CONNECTIONS_DESC = COLLECTION.new TextLiteral("igc_connections_desc",
			"The connections of the model to export, separated by ';'. Empty exports all connections.");
	public static final TextLiteral IGC_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("igc_miscellaneous_name", "Miscellaneous");
	/**
	 * The help text is only a reference to the common export options of BridgeLib.
	 */
	public static final TextLiteral IGC_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("igc_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_export_options}");

	public static final TextLiteral ERR_IGC_CONNECT = COLLECTION.new TextLiteral("err_igc_connect", "Cannot connect to the IGC server at {0}: {1}");

	/**
	 * Fills four slots in order; for example 404, GET, a path and a reason give The IGC server
	 * answered 404 to GET path: reason.
	 */
	public static final TextLiteral ERR_IGC_REQUEST = COLLECTION.new TextLiteral("err_igc_request", "The IGC server answered {0} to {1} {2}: {3}");

	/**
	 * The (s) suffix lets one text serve any class count, including 1 and 0.
	 */
	public static final TextLiteral MSG_BUNDLE_REGISTERED = COLLECTION.new TextLiteral("msg_bundle_registered",
			"Registered the asset bundle '{0}' with {1} class(es)");

	/**
	 * Counts go into {0} and {1} and the model name into {2}: 12, 3 and sales give Sent 12
	 * asset(s) and 3 flow(s) of 'sales' to the IGC server.
	 */
	public static final TextLiteral MSG_PUBLISHED = COLLECTION.new TextLiteral("msg_published",
			"Sent {0} asset(s) and {1} flow(s) of '{2}' to the IGC server");
}
