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
		super("NorbeviaRepositoryCommon");
	}

	/**
	 * Declared before every literal: static fields initialize in textual order.
	 */
	private static TextLiteralCollection COLLECTION = new NorbeviaRepositoryCommonLiterals();

	public static final TextLiteral ERR_CONNECT_FAILED = COLLECTION.new TextLiteral("err_connect_failed",
			"Could not connect to the Norbevia server: {0}");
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
	public static final TextLiteral STS_FOUND_DISPATCHER_VERSION = COLLECTION.new TextLiteral("sts_found_dispatcher_version",
			"The dispatcher '{0}' runs version {1}.");
	public static final TextLiteral VERSION_MISMATCH = COLLECTION.new TextLiteral("version_mismatch",
			"The server version {1} does not match the required version {0}.");
	public static final TextLiteral WRN_COULD_NOT_FIND_DISPATCHER_INFO = COLLECTION.new TextLiteral("wrn_could_not_find_dispatcher_info",
			"Could not read the dispatcher information.");
}
