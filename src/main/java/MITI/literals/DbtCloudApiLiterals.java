/*
 * Defines the bridge's user-facing texts for importing dbt Cloud projects: the bridge description,
 * the names, descriptions and defaults of its parameters, and its log, warning and error messages.
 * One private instance, built into the static COLLECTION field, owns every text. Each public
 * constant is a TextLiteral made through that instance with a lookup key and a default text.
 * Callers either refer to a constant directly or resolve one by its key through get.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Only one instance can exist, because the constructor is private and called just once below.
 * Every constant is an inner TextLiteral of that instance.
 */
public class DbtCloudApiLiterals extends TextLiteralCollection
{
    /**
     * The name passed to the superclass labels this collection. Other texts in the program can
     * refer to its keys under that name, in the same way that the texts here use ${BridgeLib...}
     * and ${DbtFile...}.
     */
    private DbtCloudApiLiterals()
    {
        super("DbtCloudApi");
    }

    /**
     * Static fields are initialised in the order they are written. This field must therefore stay
     * above every constant that calls COLLECTION.new. If it were moved lower, COLLECTION would
     * still be null when those constants are built, and class loading would fail with a
     * NullPointerException.
     */
    private static TextLiteralCollection COLLECTION = new DbtCloudApiLiterals();

    /**
     * The long help text is stored as it stands. Its ${BridgeLib...} placeholders name texts from
     * another collection, which supply the bridge name and the shared requirements, FAQ,
     * limitations and support headers. They are not expanded in this class, so whatever shows the
     * text must be able to resolve them.
     */
    public static final TextLiteral BRIDGE_SPEC_DBTCLOUDAPI_IMPORT_DESCRIPTION
        = COLLECTION.new TextLiteral("bridge_spec_dbtcloudapi_import_description",
            "dbt is a transformation workflow based Data Integration (DI/ETL) tool.\n"
            + "dbt Cloud is the (paid license) Cloud deployed version based on dbt Core.\n"
            + "https://docs.getdbt.com/docs/introduction\n"
            + "https://docs.getdbt.com/docs/cloud/about-cloud/dbt-cloud-features\n"
            + "\n"
            + "dbt projects are deployed as dbt jobs. The runtime execution of a dbt job generates a manifest.json which is a single file containing a full representation of your dbt project's resources (models, tests, macros, etc), including all node configurations and resource properties.\n"
            + "https://docs.getdbt.com/reference/artifacts/manifest-json\n"
            + "\n"
            + "This ${BridgeLib.import_bridge_name} uses the REST API of the dbt Cloud server to retrieve the dbt core manifest.json of the dbt jobs.\n"
            + "This ${BridgeLib.import_bridge_name} then parses the dbt manifest.json files to determine source/target data connections and the column level data flow lineage between such data connections.\n"
            + "\n"
            + "Further information regarding dbt Core versions is available at https://docs.getdbt.com/docs/dbt-versions/core\n"
            + "\n"
            + "${BridgeLib.bridge_spec_common_requirements_header}\n"
            + "n/a\n"
            + "\n"
            + "${BridgeLib.bridge_spec_common_faq_header}\n"
            + "n/a\n"
            + "\n"
            + "${BridgeLib.bridge_spec_common_limitations_header}\n"
            + "\n"
            + "- The supported dbt Core versions are currently limited to v1.5.\n"
            + "\n"
            + "${BridgeLib.bridge_spec_common_support_header}");

    public static final TextLiteral BP_KEY_NAME
        = COLLECTION.new TextLiteral("bp_key_name",
            "Key");
    public static final TextLiteral BP_KEY_DESC
        = COLLECTION.new TextLiteral("bp_key_desc",
            "Each dbt Cloud user with a Developer license is issued an API token. This token can be used to execute queries against the dbt Cloud API on the user's behalf. User API tokens inherit the permissions of the user that they were created for.\n"
            + "You may find your User API token in the Profile page under the API Access label");
    /**
     * The default for the Key parameter uses the key bp_password_default, not bp_key_default. Code
     * that looks up this default by key must use that exact string.
     */
    public static final TextLiteral BP_PASSWORD_DEFAULT
        = COLLECTION.new TextLiteral("bp_password_default",
            "");

    public static final TextLiteral BP_URL_NAME
        = COLLECTION.new TextLiteral("bp_url_name",
            "URL");
    public static final TextLiteral BP_URL_DESC
        = COLLECTION.new TextLiteral("bp_url_desc",
            "The URL to enable connectivity to a private dbt tenant.\n"
            + "The Data Build Tool uses two ways to get models:\n"
            + "Administrative (REST) API - https://docs.getdbt.com/docs/dbt-cloud-apis/admin-cloud-api\n"
            + "Discovery (GRAPHQL) API - https://docs.getdbt.com/docs/dbt-cloud-apis/discovery-querying\n"
            + "\n"
            + "If you want to import models using Discovery (GRAPHQL) API, enter URL following this pattern https://docs.getdbt.com/docs/dbt-cloud-apis/discovery-querying#access-the-discovery-api\n"
            + "You may also import using the Administrative (REST) API, enter Your Access URL.\n"
            + "\n"
            + "Note: If you want to use Discovery (GRAPHQL) API, your key must have access to Administrative (REST) API as well.");
    /**
     * Unlike the other parameter defaults in this class, the URL default is not empty; it holds
     * the public service address.
     */
    public static final TextLiteral BP_URL_DEFAULT
        = COLLECTION.new TextLiteral("bp_url_default",
            "https://cloud.getdbt.com/");

    public static final TextLiteral BP_ACCOUNT_NAME
        = COLLECTION.new TextLiteral("bp_account_name",
            "Account");
    public static final TextLiteral BP_ACCOUNT_DESC
        = COLLECTION.new TextLiteral("bp_account_desc",
            "The dbt account name.");
    public static final TextLiteral BP_ACCOUNT_DEFAULT
        = COLLECTION.new TextLiteral("bp_account_default",
            "");

    public static final TextLiteral BP_ENVIRONMENT_NAME
        = COLLECTION.new TextLiteral("bp_environment_name",
            "Environment");
    public static final TextLiteral BP_ENVIRONMENT_DESC
        = COLLECTION.new TextLiteral("bp_environment_desc",
            "The dbt environment name.");
    public static final TextLiteral BP_ENVIRONMENT_DEFAULT
        = COLLECTION.new TextLiteral("bp_environment_default",
            "");

    /**
     * The Project description explains that this parameter takes either one project name or
     * several names and regex patterns separated by semicolons.
     */
    public static final TextLiteral BP_PROJECT_NAME
        = COLLECTION.new TextLiteral("bp_project_name",
            "Project");
    public static final TextLiteral BP_PROJECT_DESC
        = COLLECTION.new TextLiteral("bp_project_desc",
            "The dbt project name or regex pattern.\n"
            + "Regex pattern for projects mean, for example, you enter 'DBT.*' and the bridge will filter the list of projects to import or browse, as a result you will get 'DBT Snowflake Project', 'DBT Google BigQuery Project', etc..\n"
            + "\n"
            + "Below are examples of patterns you can use\n"
            + " 'DBT.*' bridge will return all projects start with 'DBT';\n"
            + " '.*DBT' result will return all projects end with 'DBT';\n"
            + " '.*DBT.*' result will return all projects have 'DBT' in the name;\n"
            + " 'DBT.*Snowflake.*' result will return all projects start with 'DBT' and have 'Snowflake' in the name.\n"
            + "\n"
            + "Examples of entered 'Project' parameters\n"
            + " DBT Snowflake Project\n"
            + " DOM.*;.*Analysis.*\n"
            + " DBT Snowflake Project;DOM.*;.*Analysis.*.");
    public static final TextLiteral BP_PROJECT_DEFAULT
        = COLLECTION.new TextLiteral("bp_project_default",
            "");

    public static final TextLiteral BP_MISCELLANEOUS_NAME
        = COLLECTION.new TextLiteral("bp_miscellaneous_name",
            "Miscellaneous");
    /**
     * The description puts together the shared import options, the dbt file options taken from the
     * DbtFile collection, and then text for -import.discovery.api. That option makes the import
     * use the Discovery API URL when an Administrative URL was entered.
     */
    public static final TextLiteral BP_MISCELLANEOUS_DESC
        = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
            "${BridgeLib.bp_misc_common_import_options}"
            + "\n"
            + "\n"
            + "${DbtFile.bp_misc_dbt_import_options}"
            + "\n"
            + "\n"
            + "-import.discovery.api\n"
            + "Override chosen API\n"
            + "The parameter overrides the selected method of retrieving models (the entered URL).\n"
            + "If the URL for Administrative API (Your Access URL) was entered - then the models will be retrieved using Discovery (GRAPHQL) API, the URL will be created following the pattern: \n"
            + "https://docs.getdbt.com/docs/dbt-cloud-apis/discovery-querying#access-the-discovery-api\n"
            + "If the entered URL already connected to the Discovery (GRAPHQL) API URL, then this URL will be used.");
    public static final TextLiteral BP_MISCELLANEOUS_DEFAULT
        = COLLECTION.new TextLiteral("bp_miscellaneous_default",
            "");

    /**
     * Texts with {0}, {1} and so on take positional arguments from the caller. Each number is an
     * argument index and has nothing to do with where it appears in the text.
     */
    public static final TextLiteral WRN_EMPTY_DATASCHEMA
        = COLLECTION.new TextLiteral("wrn_empty_dataschema",
            "The empty database '{0}' is ignored.");

    public static final TextLiteral MSG_WROTE_CONFIG_FILE
        = COLLECTION.new TextLiteral("msg_wrote_config_file",
            "Wrote configuration file: {0}");

    /**
     * The ODBC variant adds a note about the ambiguous database type. The plain MSG_PARSE_ERROR
     * below gives only the connection and the error count.
     */
    public static final TextLiteral MSG_PARSE_ERROR_ODBC
        = COLLECTION.new TextLiteral("msg_parse_error_odbc",
            "Connection '{0}' uses an ambiguous 'ODBC' database type. It encountered '{1}' expression parsing error(s).");

    public static final TextLiteral MSG_PARSE_ERROR
        = COLLECTION.new TextLiteral("msg_parse_error",
            "Connection '{0}' encountered {1} expression parsing errors.");

    public static final TextLiteral MSG_PARSING_FILE
        = COLLECTION.new TextLiteral("msg_parsing_file",
            "Parsing model file '{0}'...");

    /**
     * Despite the constant's name, the message says the file is not a Dbt file.
     */
    public static final TextLiteral ERR_NOT_SSAS_FILE
        = COLLECTION.new TextLiteral("err_not_ssas_file",
            "File '{0}' is not Dbt file");

    /**
     * DEBUG_MSG, ERROR_MSG and INFO_MSG pass a caller's ready-made text straight through as {0}.
     * This lets free-form text be logged through a key at the debug, error or info level.
     */
    public static final TextLiteral DEBUG_MSG
        = COLLECTION.new TextLiteral("debug_msg",
            "{0}");

    public static final TextLiteral ERROR_MSG
        = COLLECTION.new TextLiteral("error_msg",
            "{0}");

    public static final TextLiteral TOOL_INVALID_MANDATORY_OPTION
        = COLLECTION.new TextLiteral("tool_invalid_mandatory_option",
            "Mandatory bridge parameter '{0}' is not set");

    public static final TextLiteral INFO_MSG
        = COLLECTION.new TextLiteral("info_msg",
            "{0}");

    public static final TextLiteral MSG_PROCESSING_MODEL
        = COLLECTION.new TextLiteral("msg_processing_model",
            "Processing model '{0}'...");

    public static final TextLiteral WRN_EXPRESSION_PARSING_ERROR
        = COLLECTION.new TextLiteral("wrn_expression_parsing_error",
            "Statement '{0}' for '{1}' was not recognized.");

    /**
     * Four arguments, in this order: the parser message, the context, the location and the full
     * expression text. A literal \n separates them so they appear as four lines.
     */
    public static final TextLiteral DBG_EXPRESSION_PARSING_ERROR_DETAILED
        = COLLECTION.new TextLiteral("dbg_expression_parsing_error_detailed",
            "Message: '{0}'\nContext: '{1}'\nLocation: '{2}'\nExpression text: '{3}'");

    public static final TextLiteral DBG_EXPRESSION_UNRECOGNIZED_STMT
        = COLLECTION.new TextLiteral("dbg_expression_unrecognized_stmt",
            "Loc:'{0}'; txt:'{1}'");

    public static final TextLiteral INF_VERSION
        = COLLECTION.new TextLiteral("inf_version",
            "Detected version {0} '{1}'.");

    public static final TextLiteral WRN_CANNOT_RETRIEVE_FILE_PATH
        = COLLECTION.new TextLiteral("wrn_cannot_retrieve_file_path",
            "Could not retrieve file path for {0} data source {1}");

    /**
     * The arguments are used out of order. Take, for example, the arguments ("Sales", 5, 3, "p2").
     * The message names table Sales, analyses partition p2 (argument {3}), and reports 5
     * partitions in total with 3 unique. A caller must pass all four, even though {3} comes first
     * in the text.
     */
    public static final TextLiteral INFO_MULTIPLE_PARTITIONS
        = COLLECTION.new TextLiteral("info_multiple_partitions",
            "Detected multiple partitions for table '{0}'. Only one partition '{3}' is analyzed for lineage among {1} total, {2} unique.");

    public static final TextLiteral UNKNOWN_OLEDB_PROVIDER
        = COLLECTION.new TextLiteral("unknown_oledb_provider",
            "OleDb provider type '{0}' is not supported");

    public static final TextLiteral UNKNOWN_DATATYPE
        = COLLECTION.new TextLiteral("unknown_datatype",
            "Unknown data type '{0}'.");

    public static final TextLiteral WRN_UNKNOWN_OBJECT_REFERENCE
        = COLLECTION.new TextLiteral("wrn_unknown_object_reference",
            "Could not resolve reference: '{0}'.");

    public static final TextLiteral WRN_COMPUTED_QUERY
        = COLLECTION.new TextLiteral("wrn_computed_query",
            "Table '{0}' is defined with a Query computed at runtime, this is not supported.");

    /**
     * The message points the user to the -connection.cast option as the way to state the database
     * type of a DSN-based connection.
     */
    public static final TextLiteral WRN_ODBC_CONNECTION
        = COLLECTION.new TextLiteral("wrn_odbc_connection",
            "The connection '{0}' is based on ODBC DSN '{1}'. The database type is not specified, this may cause incomplete lineage. Please use the -connection.cast option.");

    /**
     * Progress messages for the steps of the import: connecting, fetching and saving items,
     * preparing them for parsing, and updating a model's operational details within a job.
     */
    public static final TextLiteral MSG_ESTABLISH_CONNECTION
        = COLLECTION.new TextLiteral("msg_establish_connection",
            "Establish the connection with Dbt Cloud...");

    public static final TextLiteral MSG_CONNECTION_STATUS
        = COLLECTION.new TextLiteral("msg_connection_status",
            "The connection was established '{0}'");

    public static final TextLiteral MSG_FETCHING
        = COLLECTION.new TextLiteral("msg_fetching",
            "Fetching {0}...");

    public static final TextLiteral MSG_FETCHED
        = COLLECTION.new TextLiteral("msg_fetched",
            "Fetched {0}...");

    public static final TextLiteral MSG_SAVING
        = COLLECTION.new TextLiteral("msg_saving",
            "Saving {0} '{1}'...");

    public static final TextLiteral MSG_PREPARING
        = COLLECTION.new TextLiteral("msg_preparing",
            "Preparing {0} to parsing...");

    /**
     * The first argument is the model and the second is the job.
     */
    public static final TextLiteral MSG_UPDATING_DETAILS
        = COLLECTION.new TextLiteral("msg_updating_details",
            "Updating Operational Details for the '{0}' model in the job '{1}'...");

    public static final TextLiteral MSG_RESOLVED_ATTRIBUTES
        = COLLECTION.new TextLiteral("msg_resolved_attributes",
            "Resolved attribute(s) '{0}'");

    public static final TextLiteral WRN_UNSUPPORTED_MSG
        = COLLECTION.new TextLiteral("wrn_unsupported_msg",
            "Unsupported object '{0}'");

    /**
     * The CacheSystem messages share one prefix so that cache activity (reads, writes and
     * problems) can be picked out in the log.
     */
    public static final TextLiteral DBG_CACHE_READ
        = COLLECTION.new TextLiteral("dbg_cache_read",
            "CacheSystem: file read {0}");

    public static final TextLiteral DBG_CACHE_WRITE
        = COLLECTION.new TextLiteral("dbg_cache_write",
            "CacheSystem: file wrote {0}");

    public static final TextLiteral INFO_CACHE_ISSUE
        = COLLECTION.new TextLiteral("info_cache_issue",
            "CacheSystem: {0}");

    /**
     * Resolves a text by its key string, such as "msg_fetching", rather than by the Java field
     * name. It hands the lookup to the single collection instance.
     */
    public static final TextLiteral get(String name)
    {
        return COLLECTION.getLiteral(name);
    }
}
