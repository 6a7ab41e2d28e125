/*
 * Builds the single collection named NorbeviaRepositoryCommon and fills it with the messages and
 * parameter labels of a repository import over web services. Each public static final field is
 * created through COLLECTION.new TextLiteral, so every literal is an inner object of that one
 * collection, and class initialisation runs the constructor first, then each field in source
 * order. Messages with {n} slots take their arguments by index, not by their place in the
 * sentence. The BP_ pairs give each parameter its short label (_NAME) and its help text (_DESC).
 * Callers reach the texts through the public fields.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Message and parameter texts of MBI_COGNR. Each literal pairs its lookup
 * key, the field name in lower case, with its English text.
 */
public class NorbeviaRepositoryCommonLiterals extends TextLiteralCollection
{
	/**
	 * Private, so that COLLECTION is the only instance.
	 */
	private NorbeviaRepositoryCommonLiterals()
	{
		// The string passed up names the collection; it is the class name without the Literals
		// suffix.
		super("NorbeviaRepositoryCommon");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new NorbeviaRepositoryCommonLiterals();

	public static final TextLiteral ERR_CONNECT_FAILED = COLLECTION.new TextLiteral("err_connect_failed",
			"Could not connect to the Norbevia server: {0}");
	/**
	 * Takes no arguments. The rule in its text matches BP_NAMESPACE_DESC, where namespace, user
	 * and password are left empty together for an anonymous log-on.
	 */
	public static final TextLiteral ERR_LOGIN_DATA_INCOMPLETE = COLLECTION.new TextLiteral("err_login_data_incomplete",
			"The login data is incomplete: a user name needs a password and a namespace.");
	public static final TextLiteral ERR_MALFORMED_URL = COLLECTION.new TextLiteral("err_malformed_url",
			"The URL of the Norbevia dispatcher is not valid.");
	public static final TextLiteral ERR_SERVICE_EXCEPTION = COLLECTION.new TextLiteral("err_service_exception", "The Norbevia service failed: {0}");
	public static final TextLiteral MSG_CONNECTING_AS_ANONYMOUS = COLLECTION.new TextLiteral("msg_connecting_as_anonymous",
			"Connecting as an anonymous user...");
	public static final TextLiteral MSG_LOGGING_IN = COLLECTION.new TextLiteral("msg_logging_in", "Logging in as '{0}'...");
	public static final TextLiteral STS_FETCHING_DISPATCHER_INFO = COLLECTION.new TextLiteral("sts_fetching_dispatcher_info",
			"Reading the dispatcher information...");
	/**
	 * Slots in sentence order: argument 0 is the dispatcher, argument 1 its version, so ("d", "v")
	 * prints as: The dispatcher 'd' runs version v.
	 */
	public static final TextLiteral STS_FOUND_DISPATCHER_VERSION = COLLECTION.new TextLiteral("sts_found_dispatcher_version",
			"The dispatcher '{0}' runs version {1}.");
	/**
	 * Slots out of sentence order: argument 0 is the required version and argument 1 the server
	 * version, so arguments (A, B) print as "The server version B does not match the required
	 * version A." Swapping the slots in the text would swap the meaning of every call.
	 */
	public static final TextLiteral VERSION_MISMATCH = COLLECTION.new TextLiteral("version_mismatch",
			"The server version {1} does not match the required version {0}.");
	public static final TextLiteral WRN_COULD_NOT_FIND_DISPATCHER_INFO = COLLECTION.new TextLiteral("wrn_could_not_find_dispatcher_info",
			"Could not read the dispatcher information.");
	public static final TextLiteral STS_READING_CONTENT = COLLECTION.new TextLiteral("sts_reading_content", "Reading the content {0}...");
	/**
	 * Argument 0 names the content and argument 1 the cause, printed after the colon.
	 */
	public static final TextLiteral ERR_QUERY_FAILED = COLLECTION.new TextLiteral("err_query_failed",
			"Could not read the content {0} of the content store: {1}");
	/**
	 * Argument 0 is the object being imported and argument 1 the bridge that imports it.
	 */
	public static final TextLiteral STS_IMPORTING_OBJECT = COLLECTION.new TextLiteral("sts_importing_object", "Importing {0} with the bridge {1}...");
	public static final TextLiteral WRN_NO_BRIDGE = COLLECTION.new TextLiteral("wrn_no_bridge",
			"No bridge imports the report {0}: it is left out.");
	public static final TextLiteral WRN_NO_SPECIFICATION = COLLECTION.new TextLiteral("wrn_no_specification",
			"The content store gives no specification of {0}: it is left out.");
	public static final TextLiteral WRN_IMPORT_FAILED = COLLECTION.new TextLiteral("wrn_import_failed", "Could not import {0}: {1}");
	/**
	 * Slots out of order: argument 0 is the report and argument 1 the model, though the model
	 * comes first in the sentence.
	 */
	public static final TextLiteral WRN_MODEL_NOT_IMPORTED = COLLECTION.new TextLiteral("wrn_model_not_imported",
			"The model {1} of the report {0} is not imported: the report is not linked to it.");
	public static final TextLiteral WRN_LOGOFF_FAILED = COLLECTION.new TextLiteral("wrn_logoff_failed", "Could not log off from the Norbevia server.");
	public static final TextLiteral ERR_NOTHING_TO_IMPORT = COLLECTION.new TextLiteral("err_nothing_to_import",
			"The content {0} holds nothing to import.");

	/**
	 * From here on, each _NAME is a parameter's short label and the matching _DESC its help text.
	 */
	public static final TextLiteral BP_DISPATCHER_URL_NAME = COLLECTION.new TextLiteral("bp_dispatcher_url_name", "Dispatcher");
	public static final TextLiteral BP_DISPATCHER_URL_DESC = COLLECTION.new TextLiteral("bp_dispatcher_url_desc",
			"The URL of the dispatcher of the Norbevia server, such as http://host:9300/p2pd/servlet/dispatch.");
	public static final TextLiteral BP_NAMESPACE_NAME = COLLECTION.new TextLiteral("bp_namespace_name", "Namespace");
	/**
	 * Describes the anonymous case, which is the one MSG_CONNECTING_AS_ANONYMOUS reports.
	 */
	public static final TextLiteral BP_NAMESPACE_DESC = COLLECTION.new TextLiteral("bp_namespace_desc",
			"The authentication namespace of the user. Leave the namespace, the user and the password empty to log on anonymously.");
	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "The user that logs on.");
	public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
	public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The password of the user.");
	public static final TextLiteral BP_CONTENT_NAME = COLLECTION.new TextLiteral("bp_content_name", "Content");
	/**
	 * The two string literals joined with + form one compile-time constant, so the stored text is
	 * a single line; ';' separates several search paths and an empty value stands for /content.
	 */
	public static final TextLiteral BP_CONTENT_DESC = COLLECTION.new TextLiteral("bp_content_desc",
			"The search paths of the folders, packages, models and reports to import, separated by ';', "
			+ "such as /content/package[@name='Sales']. Empty: the whole content store (/content).");
	public static final TextLiteral BP_VERSION_CHECK_NAME = COLLECTION.new TextLiteral("bp_version_check_name", "Strict version check");
	/**
	 * The help text ties the two settings to the outcome: with True an older server is an error,
	 * with False only a warning.
	 */
	public static final TextLiteral BP_VERSION_CHECK_DESC = COLLECTION.new TextLiteral("bp_version_check_desc",
			"True: a server older than the version the bridge is written for is an error. False: it is a warning.");
	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			"The miscellaneous options given to the bridges that import each model and report.");

	/**
	 * The five BRIDGE_SPEC_ descriptions share one sentence and differ only in the server release
	 * they name and in whether a second report tool is listed; each key carries that release in
	 * its lower-case name.
	 */
	public static final TextLiteral BRIDGE_SPEC_NORBEVIARNREPOSITORY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_norbeviarnrepository_import_description", "This bridge imports the models (Framework Manager) and the "
			+ "reports (Report Studio) of the content store of a Norbevia ReportNet server, through its web services.");
	public static final TextLiteral BRIDGE_SPEC_NORBEVIA8REPOSITORY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_norbevia8repository_import_description", "This bridge imports the models (Framework Manager) and the "
			+ "reports (Report Studio) of the content store of a Norbevia 8.0 to 8.2 server, through its web services.");
	public static final TextLiteral BRIDGE_SPEC_NORBEVIA83REPOSITORY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_norbevia83repository_import_description", "This bridge imports the models (Framework Manager) and the "
			+ "reports (Report Studio, Query Studio) of the content store of a Norbevia 8.3 (or later 8.x) server, through its web services.");
	public static final TextLiteral BRIDGE_SPEC_NORBEVIA10REPOSITORY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_norbevia10repository_import_description", "This bridge imports the models (Framework Manager) and the "
			+ "reports (Report Studio, Query Studio) of the content store of a Norbevia 10 server, through its web services.");
	public static final TextLiteral BRIDGE_SPEC_NORBEVIA11REPOSITORY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
			"bridge_spec_norbevia11repository_import_description", "This bridge imports the models (Framework Manager) and the "
			+ "reports (Report Studio, Query Studio) of the content store of a Norbevia 11 server, through its web services.");
}
