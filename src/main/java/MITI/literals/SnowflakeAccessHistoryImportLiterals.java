/*
 * Defines the user-facing texts of a Snowflake access-history import: the bridge description, the
 * label, help text and default of each connection and filter parameter, and the warning, error,
 * debug and progress messages. Each text is a TextLiteral created on one shared collection
 * instance, pairing a lookup key with an English text. Static initialization builds that instance
 * first and then creates every literal against it, in declaration order. Callers either read the
 * public constants directly or look a literal up by key through get.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Subclasses TextLiteralCollection so that its inner TextLiteral class can be instantiated against
 * an instance of this class. Every member is static, and the only instance is the private one
 * below.
 */
public class SnowflakeAccessHistoryImportLiterals extends TextLiteralCollection {

	/**
	 * Private, so no code outside this class can create a second collection. The name passed to
	 * super has the same form as the BridgeLib and JdbcCommonImport prefixes used inside the
	 * ${...} placeholders of the texts below.
	 */
	private SnowflakeAccessHistoryImportLiterals() {
		super("SnowflakeAccessHistoryImport");
	}

	/**
	 * Must stay declared above every TextLiteral field. Static initializers run in textual order,
	 * and each COLLECTION.new TextLiteral(...) needs COLLECTION to be non-null at that moment, so
	 * moving this line down would throw a NullPointerException during class initialization. The
	 * field is not final, so reassigning it would leave the existing literals bound to the old
	 * instance while get delegated to the new one.
	 */
	private static TextLiteralCollection COLLECTION = new SnowflakeAccessHistoryImportLiterals();

	/**
	 * The first argument is the key and the second the English text. Every key in this class is
	 * its constant's name in lower case. The text pulls shared headings and disclaimers in through
	 * ${BridgeLib...} placeholders, and a blank line (\n\n) separates its paragraphs.
	 */
	public static final TextLiteral BRIDGE_SPEC_SNOWFLAKEACCESSHISTORY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_snowflakeaccesshistory_import_description", "This ${BridgeLib.import_bridge_name} uses a JDBC connection to a SNOWFLAKE database server to extract all its metadata (e.g. Schemas, Tables, Columns, Data Types.) and parse any SQL (e.g. Views, Stored Procedures) to produce the data flow lineage.\n\nThis ${BridgeLib.import_bridge_name} imports the database server metadata as multi models with one model per schema. Further imports (incremental harvesting) will detect changes in schema to only import changed schemas (reusing already harvested unchanged schemas).\n\n${BridgeLib.bridge_spec_common_requirements_header}\nMinimal supported database version is 8.4.\n\nSee the Driver Location parameter for any JDBC driver requirements.\n\nSee the ${BridgeLib.bridge_spec_common_permissions_header} section below.\n\n${BridgeLib.bridge_spec_common_authentication_methods_header}\nn/a\n\n${BridgeLib.bridge_spec_common_permissions_header}\n${BridgeLib.bridge_spec_common_permissions_read_only_disclaimer}\n\nIn case of the Snowflake Database:\nThis bridge requires the User to have a Role that is granted USAGE privileges on all warehouses, databases, and schemas and References on schema objects, such as tables and views that you would like to import.\n\n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n${BridgeLib.bridge_spec_common_support_header}");

	/**
	 * Most parameters have a NAME, DESC and DEFAULT literal: the label, the help text and the
	 * initial value. Warehouse and Schema have no DEFAULT literal. The two date parameters use
	 * BP_FROM_TIME and BP_TO_TIME, without a _NAME suffix, for their labels.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_NAME = COLLECTION.new TextLiteral("bp_driver_location_name", "Driver location");
	/**
	 * The help text is built from three shared JdbcCommonImport fragments, with the repository
	 * name and the driver class name placed between them.
	 */
	public static final TextLiteral BP_DRIVER_LOCATION_DESC = COLLECTION.new TextLiteral("bp_driver_location_desc", "${JdbcCommonImport.common_driver_location_desc1} Maven.\n\n${JdbcCommonImport.common_driver_location_desc2} 'net.snowflake.client.jdbc.SnowflakeDriver'.\n\n${JdbcCommonImport.common_driver_location_desc3}");
	public static final TextLiteral BP_DRIVER_LOCATION_DEFAULT =  COLLECTION.new TextLiteral("bp_driver_location_default", "");

	public static final TextLiteral BP_HOST_NAME = COLLECTION.new TextLiteral("bp_host_name", "Host");
	public static final TextLiteral BP_HOST_DESC = COLLECTION.new TextLiteral("bp_host_desc", "The host name used by JDBC to connect to the database server (localhost by default) e.g.\n\nMyDatabaseServer.com\n\nor its IP address, e.g.\n\n192.169.1.2\n\nor its fully qualified JDBC connection string, e.g.\n\njdbc:snowflake://xyz.snowflakecomputing.com/?warehouse=mywh&db=mydb");
	/**
	 * Of all the DEFAULT literals in this class, this is the only one with non-empty text. It
	 * matches the default named in the help text above.
	 */
	public static final TextLiteral BP_HOST_DEFAULT = COLLECTION.new TextLiteral("bp_host_default", "localhost");

	public static final TextLiteral BP_WAREHOUSE_NAME = COLLECTION.new TextLiteral("bp_warehouse_name", "Warehouse");
	public static final TextLiteral BP_WAREHOUSE_DESC = COLLECTION.new TextLiteral("bp_warehouse_desc", "The name of the warehouse instance to import.");

	public static final TextLiteral BP_DATABASE_NAME = COLLECTION.new TextLiteral("bp_database_name", "Databases");
	/**
	 * The help text documents the list as separated by semicolons. It says the first name in the
	 * list is used for authentication unless Host holds a full JDBC connection string.
	 */
	public static final TextLiteral BP_DATABASE_DESC = COLLECTION.new TextLiteral("bp_database_desc", "Names of databases you would like to import. Separate names in the list with a semi-colon (;).\n\nWhen you want to import all databases in the warehouse leave the parameter empty. In this case, you need to specify the name of the database you would like to use for authentication. You can accomplish it by setting the user default name space in Snowflake (e.g. ALTER USER myUser SET DEFAULT_NAMESPACE = CONNECTION_DB ;) or specifying it in the Host parameter using the JDBC connection string format (e.g. https://123.us-east-2.aws.snowflakecomputing.com/?db=CONNECTION_DB). \n\nWhen you specify a list of databases the first database in the list is used for authentication unless the Host parameter contains a JDBC connection string.");
	public static final TextLiteral BP_DATABASE_DEFAULT = COLLECTION.new TextLiteral("bp_database_default", "");

	public static final TextLiteral BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
	public static final TextLiteral BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "The user name used by JDBC to connect to the database server.\n\nThis parameter is ignored if the Host parameter is based on a fully qualified JDBC connection string that includes the user name.\n\nRefer to the ${BridgeLib.bridge_spec_common_permissions_header} section of this ${BridgeLib.import_bridge_name}'s main documentation.  ");
	public static final TextLiteral BP_USER_DEFAULT =  COLLECTION.new TextLiteral("bp_user_default", "");

	/**
	 * This is a separate parameter from User. Going by the two help texts, User is the login used
	 * for the connection, while Users lists the people whose queries are imported.
	 */
	public static final TextLiteral BP_USERS_NAME = COLLECTION.new TextLiteral("bp_users_name", "Users");
	public static final TextLiteral BP_USERS_DESC = COLLECTION.new TextLiteral("bp_users_desc", "The list of user names who ran queries you would like to import\n\nRefer to the ${BridgeLib.bridge_spec_common_permissions_header} section of this ${BridgeLib.import_bridge_name}'s main documentation.  ");
	public static final TextLiteral BP_USERS_DEFAULT =  COLLECTION.new TextLiteral("bp_users_default", "");

	public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
	public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The user password used by JDBC to connect to the database server.");
	public static final TextLiteral BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_password_default", "");

	public static final TextLiteral BP_SCHEMA_NAME = COLLECTION.new TextLiteral("bp_schema_name", "Schema");
	/**
	 * The help text describes LIKE-style patterns. Plain entries are OR-ed inclusions and NOT
	 * entries are AND-ed exclusions. For example, "A%; NOT %SYS" keeps names starting with A
	 * unless they end in SYS. Single quotes wrap names that contain spaces.
	 */
	public static final TextLiteral BP_SCHEMA_DESC = COLLECTION.new TextLiteral("bp_schema_desc", "The subset of schemas to import expressed as a semicolon separated list of schemas, e.g.\nschema1; schema2\n\nAll user schemas are imported if that list is empty.\n\nAll system schemas (e.g. SysAdmin) and objects are ignored by default. If system schemas are needed, use the Miscellaneous parameter option -s.\n\nSchema name patterns using the syntax rules used by the LIKE operator in SQL:\n\n- Inclusion syntax:\nusing %, e.g.\nA%; %B; %C%; D\n- start with A or\n- end with B or\n- contain C or\n- equal D\n\n- Exclusion syntax:\nusing NOT, e.g.\nA%; %B; NOT %SYS; NOT 'SYS%'\n- WHERE (name like A% or name like %B)\n- and (name NOT like %SYS)\n- and (name NOT like 'SYS%')\n\n- Special characters:\nusing single quote, e.g.\nOneWord%; 'Two Words%'\n");

	/**
	 * Both date help texts give the format as year-month-day. They describe a missing value as
	 * removing that side's time limit.
	 */
	public static final TextLiteral BP_FROM_TIME = COLLECTION.new TextLiteral("bp_from_time", "From Date");
	public static final TextLiteral BP_FROM_TIME_DESC = COLLECTION.new TextLiteral("bp_from_time_desc", "Import lineage of queries that started before this time. When empty, there is no bottom time limit.\nTime format is year-month-day\n\nRefer to the ${BridgeLib.bridge_spec_common_permissions_header} section of this ${BridgeLib.import_bridge_name}'s main documentation.  ");
	public static final TextLiteral BP_FROM_TIME_DEFAULT = COLLECTION.new TextLiteral("bp_from_time_default", "");

	public static final TextLiteral BP_TO_TIME = COLLECTION.new TextLiteral("bp_to_time", "To Date");
	public static final TextLiteral BP_TO_TIME_DESC = COLLECTION.new TextLiteral("bp_to_time_desc", "Import lineage of queries that started after this time. When empty, there is no top time limit. \nTime format is year-month-day\n\nRefer to the ${BridgeLib.bridge_spec_common_permissions_header} section of this ${BridgeLib.import_bridge_name}'s main documentation.  ");
	public static final TextLiteral BP_TO_TIME_DEFAULT = COLLECTION.new TextLiteral("bp_to_time_default", "");

	public static final TextLiteral BP_MODIFIED_SCHEMA = COLLECTION.new TextLiteral("bp_modified_schema", "Modified Database Objects");
	public static final TextLiteral BP_MODIFIED_SCHEMA_DESC = COLLECTION.new TextLiteral("bp_modified_schema_desc", "Database schemas that have lineage source objects that were associated with reading operations in queries. \n\nRefer to the ${BridgeLib.bridge_spec_common_permissions_header} section of this ${BridgeLib.import_bridge_name}'s main documentation.  ");
	public static final TextLiteral BP_MODIFIED_SCHEMA_DEFAULT = COLLECTION.new TextLiteral("bp_modified_schema_default", "");

	public static final TextLiteral BP_ACCESSED_SCHEMA = COLLECTION.new TextLiteral("bp_accessed_schema", "Accessed Database Objects");
	public static final TextLiteral BP_ACCESSED_SCHEMA_DESC = COLLECTION.new TextLiteral("bp_accessed_schema_desc", "Database schemas with lineage target objects associated with writing operations in queries. \n\nRefer to the ${BridgeLib.bridge_spec_common_permissions_header} section of this ${BridgeLib.import_bridge_name}'s main documentation.  ");
	public static final TextLiteral BP_ACCESSED_SCHEMA_DEFAULT = COLLECTION.new TextLiteral("bp_accessed_schema_default", "");

	public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The text starts with a line break, then inserts the shared JdbcCommonImport options text.
	 * After that it documents three Snowflake-specific options: -describe.function,
	 * -external_tables and -show.columns.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "\n${JdbcCommonImport.bp_miscellaneous_desc}\n\n-describe.function\nExtract function definitions using DESCRIBE FUNCTION commands for the user that does not have privileges to get these definitions in bulk. Can slow down the import when there are a lot of functions.\n\n-external_tables\nExtract external table metadata using system view external_tables\n\n-show.columns\nExtract column metadata using SHOW COLUMNS commands for the user that does not have privileges to get the column metadata in bulk. Can slow down the import when there are a lot of schemas.");
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");




	/**
	 * Both warnings name the SNOWFLAKE.ACCOUNT_USAGE view that could not be read, so the user
	 * knows which access to grant.
	 */
	public static final TextLiteral WRN_CANNOT_GET_TAGS = COLLECTION.new TextLiteral("wrn_cannot_get_tags", "Could not get tag references. User does not have access to SNOWFLAKE.ACCOUNT_USAGE.TAG_REFERENCES view.");
	public static final TextLiteral WRN_CANNOT_GET_MSAKINGS = COLLECTION.new TextLiteral("wrn_cannot_get_msakings", "Could not get masking policies. User does not have access to SNOWFLAKE.ACCOUNT_USAGE.MASKING_POLICIES view.");

	/**
	 * The text contains a {0} slot, as does ERR_PROCESSING_AH, so whoever formats it must supply
	 * one argument to fill it.
	 */
	public static final TextLiteral ERR_USERNAME_OR_PASSWORD_WRONG = COLLECTION.new TextLiteral("err_username_or_password_wrong", "Could not log into database: {0}");

	/**
	 * The DBG_, MSG_, WRN_ and ERR_ prefixes group the messages by kind, and their keys keep the
	 * same prefix in lower case.
	 */
	public static final TextLiteral DBG_CONNECTED = COLLECTION.new TextLiteral("dbg_connected", "Connected.");

	public static final TextLiteral MSG_TEST_EXECUTED = COLLECTION.new TextLiteral("msg_test_executed", "Testing the database connection");
	public static final TextLiteral MSG_CONNECTION_TEST_FAILED = COLLECTION.new TextLiteral("msg_connection_test_failed", "Could not open the database driver connection.");
	public static final TextLiteral MSG_CONNECTING_TO_DB = COLLECTION.new TextLiteral("msg_connecting_to_db", "Connecting to database");
	public static final TextLiteral MSG_PROCESSING_AH = COLLECTION.new TextLiteral("msg_processing_ah", "Processing records from AccessHistory table");
	/**
	 * The {0} slot sits in front of "record", so the supplied argument identifies which
	 * AccessHistory record failed.
	 */
	public static final TextLiteral ERR_PROCESSING_AH = COLLECTION.new TextLiteral("err_processing_ah", "Failed to process {0} record from AccessHistory table.");

	/**
	 * Looks up a literal of this collection by its key string by delegating to the shared
	 * COLLECTION instance. For example, get("bp_host_name") asks for the Host label. Calling this
	 * static method first triggers class initialization, so every constant above has been
	 * constructed before the lookup runs.
	 */
	public static final TextLiteral get(String key) {
		return COLLECTION.getLiteral(key);
	}
}
