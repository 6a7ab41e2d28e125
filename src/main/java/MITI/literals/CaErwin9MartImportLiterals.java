/*
 * Holds the English texts of the Mart model import as constants: two bridge descriptions, progress
 * and error messages with {n} argument slots, and the name, description and, for some, the default
 * of each parameter. Class initialization first builds the one private instance, COLLECTION, and
 * then creates every public TextLiteral on it with the inner-class form COLLECTION.new, so each
 * literal belongs to that instance. Callers read the constants directly, because this class has no
 * lookup method of its own.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_ER9MM. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class CaErwin9MartImportLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private CaErwin9MartImportLiterals()
	{
		// This name is the collection part of a ${Collection.key} placeholder, the same form these
		// texts use to pull in BridgeLib keys such as bridge_spec_common_support_header.
		super("CaErwin9MartImport");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new CaErwin9MartImportLiterals();

	/**
	 * If COLLECTION were still null at this point, COLLECTION.new would throw NullPointerException
	 * and class initialization would fail. This text describes importing the selected models with
	 * their versions. Like the next one, it lays out each ${BridgeLib...} header followed by its
	 * body or n/a.
	 */
	public static final TextLiteral BRIDGE_SPEC_CAERWIN9MART_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_caerwin9mart_import_description",
			"This ${BridgeLib.import_bridge_name} connects to an erwin Mart server through the erwin Data Modeler API (SCAPI) and imports the data models selected in the Mart, with their versions.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "erwin Data Modeler installed on the machine running the bridge, and a Mart user allowed to read the imported models.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * Only the first sentence differs from the description above: it covers models taken from Mart
	 * libraries picked with the repository browser. The remaining sections are the same text.
	 */
	public static final TextLiteral BRIDGE_SPEC_CAMART9_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_camart9_import_description",
			"This ${BridgeLib.import_bridge_name} connects to an erwin Mart server through the erwin Data Modeler API (SCAPI) and imports the data models of the Mart libraries selected with the repository browser.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
			+ "erwin Data Modeler installed on the machine running the bridge, and a Mart user allowed to read the imported models.\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_faq_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "n/a\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_support_header}");
	/**
	 * Messages with no slot, like this one, print as written. The messages that follow fill {0},
	 * {1} and {2} from their arguments by index.
	 */
	public static final TextLiteral BROWSING_MART = COLLECTION.new TextLiteral("browsing_mart", "Browsing the erwin Mart...");
	public static final TextLiteral CANNOT_CONNECT_TO_MODELMART = COLLECTION.new TextLiteral("cannot_connect_to_modelmart",
			"Could not connect to the erwin Mart. {0}");
	/**
	 * {0} is the model name, shown in quotes, and {1} follows it after a single space.
	 */
	public static final TextLiteral COULD_NOT_IMPORT_MODEL = COLLECTION.new TextLiteral("could_not_import_model",
			"Could not import the model '{0}' {1}");
	public static final TextLiteral COULD_NOT_RETRIEVE_MODEL = COLLECTION.new TextLiteral("could_not_retrieve_model",
			"Could not retrieve the model '{0}' {1}");
	/**
	 * Takes three slots in order: {0} the model name, {1} the creation value and {2} the last
	 * modification value.
	 */
	public static final TextLiteral DETECTED_MODEL = COLLECTION.new TextLiteral("detected_model",
			"Detected model '{0}' created on {1}, last modified on {2}.");
	public static final TextLiteral IMPORTING_MODEL = COLLECTION.new TextLiteral("importing_model", "Importing the model '{0}'...");
	public static final TextLiteral MODELMART_ERROR = COLLECTION.new TextLiteral("modelmart_error", "erwin Mart error: {0}");
	/**
	 * {0} names the source model that a dependency needs but that was not imported.
	 */
	public static final TextLiteral MODEL_SOURCE_MISSING = COLLECTION.new TextLiteral("model_source_missing",
			"Could not process the dependency because the source model '{0}' was not imported.");
	public static final TextLiteral NO_MODEL = COLLECTION.new TextLiteral("no_model", "No model was selected for the import.");
	/**
	 * {0} is the model that has the dependency and {1} the source model it depends on.
	 */
	public static final TextLiteral PROCESSING_MODEL_SOURCE = COLLECTION.new TextLiteral("processing_model_source",
			"Processing the dependency of model '{0}' on the source model '{1}'...");
	public static final TextLiteral PROCESSING_MODEL_SOURCES = COLLECTION.new TextLiteral("processing_model_sources",
			"Processing the dependencies between models...");
	public static final TextLiteral RETRIEVING_MODEL = COLLECTION.new TextLiteral("retrieving_model", "Retrieving the model '{0}'...");
	/**
	 * These are the display texts of the two browse mode values. BP_BROWSE_MODE_DESC below quotes
	 * the same words, so it has to change with them.
	 */
	public static final TextLiteral BP_BROWSE_MODE_ENUM_ALL = COLLECTION.new TextLiteral("bp_browse_mode_enum_all", "All");
	public static final TextLiteral BP_BROWSE_MODE_ENUM_LIBRARIES = COLLECTION.new TextLiteral("bp_browse_mode_enum_libraries", "Libraries");
	public static final TextLiteral BP_SERVER_NAME_NAME = COLLECTION.new TextLiteral("bp_server_name_name", "Server");
	public static final TextLiteral BP_SERVER_NAME_DESC = COLLECTION.new TextLiteral("bp_server_name_desc", "The host name of the erwin Mart server.");
	public static final TextLiteral BP_SERVER_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_server_name_default", "localhost");
	public static final TextLiteral BP_SERVER_PORT_NAME = COLLECTION.new TextLiteral("bp_server_port_name", "Port");
	public static final TextLiteral BP_SERVER_PORT_DESC = COLLECTION.new TextLiteral("bp_server_port_desc", "The port of the erwin Mart server.");
	/**
	 * The default port is held as text, like every literal here, not as a number.
	 */
	public static final TextLiteral BP_SERVER_PORT_DEFAULT = COLLECTION.new TextLiteral("bp_server_port_default", "18170");
	public static final TextLiteral BP_USE_IIS_NAME = COLLECTION.new TextLiteral("bp_use_iis_name", "Use IIS");
	/**
	 * The 'True' in this text and in BP_USE_SSL_DESC is the value the user is told to enter.
	 * Neither flag has a _DEFAULT literal.
	 */
	public static final TextLiteral BP_USE_IIS_DESC = COLLECTION.new TextLiteral("bp_use_iis_desc",
			"Set to 'True' when the erwin Mart web application runs on Microsoft IIS.");
	public static final TextLiteral BP_USE_SSL_NAME = COLLECTION.new TextLiteral("bp_use_ssl_name", "Use SSL");
	public static final TextLiteral BP_USE_SSL_DESC = COLLECTION.new TextLiteral("bp_use_ssl_desc",
			"Set to 'True' to connect to the erwin Mart server with SSL.");
	public static final TextLiteral BP_APPLICATION_NAME_NAME = COLLECTION.new TextLiteral("bp_application_name_name", "Application name");
	public static final TextLiteral BP_APPLICATION_NAME_DESC = COLLECTION.new TextLiteral("bp_application_name_desc",
			"The name of the erwin Mart web application on the server.");
	public static final TextLiteral BP_APPLICATION_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_application_name_default", "MartServer");
	public static final TextLiteral BP_AUTHENTICATION_NAME = COLLECTION.new TextLiteral("bp_authentication_name", "Authentication");
	/**
	 * Names the two accepted values, 'Server' and 'Windows'. BP_AUTHENTICATION_DEFAULT below is
	 * the first of them.
	 */
	public static final TextLiteral BP_AUTHENTICATION_DESC = COLLECTION.new TextLiteral("bp_authentication_desc",
			"The authentication of the erwin Mart user: 'Server' for a Mart user or 'Windows' for a Windows user.");
	public static final TextLiteral BP_AUTHENTICATION_DEFAULT = COLLECTION.new TextLiteral("bp_authentication_default", "Server");
	public static final TextLiteral BP_USER_NAME_NAME = COLLECTION.new TextLiteral("bp_user_name_name", "User name");
	public static final TextLiteral BP_USER_NAME_DESC = COLLECTION.new TextLiteral("bp_user_name_desc", "The name of the erwin Mart user.");
	public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
	public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The password of the erwin Mart user.");
	public static final TextLiteral BP_BROWSE_MODE_NAME = COLLECTION.new TextLiteral("bp_browse_mode_name", "Browse mode");
	public static final TextLiteral BP_BROWSE_MODE_DESC = COLLECTION.new TextLiteral("bp_browse_mode_desc",
			"'Libraries' lists the libraries of the Mart only; 'All' lists their models as well.");
	public static final TextLiteral BP_MODEL_SELECTION_NAME = COLLECTION.new TextLiteral("bp_model_selection_name", "Model selection");
	/**
	 * The parameter this describes takes its value from the repository browser that
	 * BRIDGE_SPEC_CAMART9_IMPORT_DESCRIPTION mentions.
	 */
	public static final TextLiteral BP_MODEL_SELECTION_DESC = COLLECTION.new TextLiteral("bp_model_selection_desc",
			"The models of the Mart to import, as selected with the repository browser.");
}
