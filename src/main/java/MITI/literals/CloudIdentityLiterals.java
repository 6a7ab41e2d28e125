/*
 * Holds the English texts of the cloud identity program: error, info and debug messages with {n}
 * slots, the name and description of each credential option, and three provider display names. The
 * private COLLECTION is built first, and every constant is then made on it with COLLECTION.new.
 * Besides the constants, get lets callers fetch a literal at run time by its key string.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The texts of the cloud identity program (messages of CLOUDID, names and descriptions of the cloud provider options). Each key is its field name in
 * lower case; {n} slots take the message arguments by index.
 */
public class CloudIdentityLiterals extends TextLiteralCollection
{
	/**
	 * Private, so COLLECTION is the only instance.
	 */
	private CloudIdentityLiterals()
	{
		// "CloudIdentity" is the collection name that a ${CloudIdentity.key} placeholder would
		// use.
		super("CloudIdentity");
	}

	/**
	 * Must stay above the literals: static fields initialise in source order.
	 */
	private static TextLiteralCollection COLLECTION = new CloudIdentityLiterals();

	/**
	 * The whole message is the single argument {0}, so this literal and INF_CLOUD_IDENTITY_BEBUG
	 * pass the caller's text through unchanged. Only their key prefixes, dbg_ and inf_, tell them
	 * apart.
	 */
	public static final TextLiteral DBG_CLOUD_IDENTITY_BEBUG = COLLECTION.new TextLiteral("dbg_cloud_identity_bebug", "{0}");
	public static final TextLiteral ERR_UNKNOWN_SERVICE = COLLECTION.new TextLiteral("err_unknown_service", "Unknown cloud identity service: {0}");
	/**
	 * Takes three slots in order: {0} the provider, {1} the resource and {2} the result of the
	 * test.
	 */
	public static final TextLiteral INFO_TEST_CLOUD_PROVIDER_RESULT = COLLECTION.new TextLiteral("info_test_cloud_provider_result", "Test of the cloud provider {0} for the resource {1}: {2}");
	public static final TextLiteral INFO_URL_IS_NOT_CLOUD_STORE = COLLECTION.new TextLiteral("info_url_is_not_cloud_store", "The URL {0} is not a cloud store.");
	public static final TextLiteral INF_CLOUD_IDENTITY_BEBUG = COLLECTION.new TextLiteral("inf_cloud_identity_bebug", "{0}");
	public static final TextLiteral ERR_CAN_NOT_RETRIEVE = COLLECTION.new TextLiteral("err_can_not_retrieve", "Cannot retrieve the cloud identity: {0}");
	public static final TextLiteral ERR_UNKNOWN_PROVIDER = COLLECTION.new TextLiteral("err_unknown_provider", "Unknown cloud provider: {0}");
	/**
	 * {0} is the limit, not the number of files found.
	 */
	public static final TextLiteral WARN_SRC_FILES_COUNT_EXCEEDES_DEFAULT_LIMIT = COLLECTION.new TextLiteral("warn_src_files_count_exceedes_default_limit", "The number of source files exceeds the default limit of {0}.");
	/**
	 * From here on, each option has a _NAME label and a _DESC text whose keys are the field names
	 * in lower case. For example, PROVIDER_OPTION_APP_ID_NAME is found by
	 * get("provider_option_app_id_name").
	 */
	public static final TextLiteral PROVIDER_OPTION_TENANT_ID_NAME = COLLECTION.new TextLiteral("provider_option_tenant_id_name", "Tenant Id");
	public static final TextLiteral PROVIDER_OPTION_TENANT_ID_DESC = COLLECTION.new TextLiteral("provider_option_tenant_id_desc", "The identifier of the directory (tenant) of the application.");
	public static final TextLiteral PROVIDER_OPTION_APP_ID_NAME = COLLECTION.new TextLiteral("provider_option_app_id_name", "App Id");
	public static final TextLiteral PROVIDER_OPTION_APP_ID_DESC = COLLECTION.new TextLiteral("provider_option_app_id_desc", "The identifier of the application (client) registered with the cloud provider.");
	public static final TextLiteral PROVIDER_OPTION_APP_SECRET_NAME = COLLECTION.new TextLiteral("provider_option_app_secret_name", "App Secret");
	public static final TextLiteral PROVIDER_OPTION_APP_SECRET_DESC = COLLECTION.new TextLiteral("provider_option_app_secret_desc", "The secret of the application (client).");
	public static final TextLiteral PROVIDER_OPTION_ACCESS_KEY_ID_NAME = COLLECTION.new TextLiteral("provider_option_access_key_id_name", "Access Key Id");
	public static final TextLiteral PROVIDER_OPTION_ACCESS_KEY_ID_DESC = COLLECTION.new TextLiteral("provider_option_access_key_id_desc", "The identifier of the access key.");
	public static final TextLiteral PROVIDER_OPTION_SECRET_ACCESS_KEY_NAME = COLLECTION.new TextLiteral("provider_option_secret_access_key_name", "Secret Access Key");
	public static final TextLiteral PROVIDER_OPTION_SECRET_ACCESS_KEY_DESC = COLLECTION.new TextLiteral("provider_option_secret_access_key_desc", "The secret of the access key.");
	public static final TextLiteral PROVIDER_OPTION_ASSUME_ROLE_ARN_NAME = COLLECTION.new TextLiteral("provider_option_assume_role_arn_name", "Assume Role Arn");
	public static final TextLiteral PROVIDER_OPTION_ASSUME_ROLE_ARN_DESC = COLLECTION.new TextLiteral("provider_option_assume_role_arn_desc", "The Amazon Resource Name (ARN) of the role to assume.");
	public static final TextLiteral PROVIDER_OPTION_SERVICE_ACCOUNT_ID_NAME = COLLECTION.new TextLiteral("provider_option_service_account_id_name", "Service Account Id");
	public static final TextLiteral PROVIDER_OPTION_SERVICE_ACCOUNT_ID_DESC = COLLECTION.new TextLiteral("provider_option_service_account_id_desc", "The identifier of the service account.");
	public static final TextLiteral PROVIDER_OPTION_PRIVATE_KEY_FILE_NAME = COLLECTION.new TextLiteral("provider_option_private_key_file_name", "Private Key File");
	public static final TextLiteral PROVIDER_OPTION_PRIVATE_KEY_FILE_DESC = COLLECTION.new TextLiteral("provider_option_private_key_file_desc", "The file holding the private key of the service account.");
	/**
	 * These are the display names of the providers, and these three are the only PROVIDER_*_NAME
	 * constants in the collection.
	 */
	public static final TextLiteral PROVIDER_AMAZON_NAME = COLLECTION.new TextLiteral("provider_amazon_name", "Amazon Web Services");
	public static final TextLiteral PROVIDER_AZURE_NAME = COLLECTION.new TextLiteral("provider_azure_name", "Microsoft Azure");
	public static final TextLiteral PROVIDER_GOOGLE_NAME = COLLECTION.new TextLiteral("provider_google_name", "Google Cloud");

	/**
	 * Looks a literal up by its key, not by the field name.
	 */
	public static final TextLiteral get(String key)
	{
		// Takes the key string, such as "err_unknown_service" for ERR_UNKNOWN_SERVICE. The
		// upper-case field name is not a key.
		return COLLECTION.getLiteral(key);
	}
}
