/*
 * Holds the user-visible text of the Navigator bridge, each entry a key paired with its English
 * text, all registered in one shared collection named "ClouderaNavigator". Bridge specification
 * and parameter screens read these texts. Error messages carry a {0} slot for the parameter,
 * entity or process involved. Several texts refer to shared BridgeLib wording through
 * ${BridgeLib...} placeholders. The get method looks up any entry by its key.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Resources file literals for ClouderaNavigator bridge
 *
 */
public class ClouderaNavigatorLiterals extends TextLiteralCollection
{
    /**
     * Private, so the only instance is the static collection below; the name passed to the base
     * class labels this set of literals.
     */
    private ClouderaNavigatorLiterals ()
    {
        super("ClouderaNavigator");
    }

    /**
     * Static fields initialize in textual order, so this must stay above every literal: each one
     * is created as an inner object of COLLECTION and would meet a null reference if declared
     * before it.
     */
    private static TextLiteralCollection COLLECTION = new ClouderaNavigatorLiterals();
    
    /*
     * Bridge specification literals
     */
    public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_CLOUDERA_IMPORT_DESCRIPTION= COLLECTION.new TextLiteral ("bridge_spec_cloudera_import_description",
    		"Navigator repositories contain the Hadoop data store definitions of HDFS files and HIVE tables, as well as the data flow lineage of operations between them.\n" + 
    		"Navigator repositories determine such data flow lineage from the execution log of various technologies (HiveQL, Spark, etc) produced by various applications, ingestion framework /ETL /DI jobs.\n" + 
    		"The purpose of this Navigator ${BridgeLib.import_bridge_name} is NOT to extract the data store definitions, instead use the Hive and HDFS import bridges for that purpose.\n" +
    		"However, the purpose of this Navigator ${BridgeLib.import_bridge_name} is to extract the data flow lineage (DI processes) between previously imported HDFS and Hive data stores.\n" + 
    		"Note that the dedicated HiveQL or Spark import bridges should be preferred in order to get better detailed feature/column level lineage with correlation to the original scripts.\n" + 
    		"\n" + 
    		"${BridgeLib.bridge_spec_common_requirements_header}\n" +
    		"Navigator repositories can be extremely large as it contains any HDFS/Hive transactions over multiple years of activities.\n" +
			"Therefore, it is important filter down the scope of a given Navigator import to a precise data flow activity.\n" + 
			" \n" +
			"${BridgeLib.bridge_spec_common_faq_header}\n" +
			"Q: Why does the number of processes differ from what I see in Cloudera Navigator?\n" + 
			"A: The number of DI models is related to the number of DI processes required based upon the number of \"pipelines\" represented in Cloudera Navigator. \n" + 
			"\n" +
    		"${BridgeLib.bridge_spec_common_limitations_header}\n" +
    		"The purpose of this Navigator import bridge is NOT to extract the data store definitions, instead use the Hive and HDFS import bridges for that purpose.\n" +
			"However, the purpose of this Navigator import bridge is to extract the data flow lineage (DI processes) between previously harvested HDFS and Hive data stores.\n" + 
			"\n" + 
    		"${BridgeLib.bridge_spec_common_support_header}");
    
    /**
     * The export description is a single short sentence, unlike the import description above.
     */
    public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_CLOUDERA_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral ("bridge_spec_cloudera_export_description",
    		"Cloudera Navigator export beta bridge."); 
    
    /**
     * Parameter literals follow a pattern of _NAME for the label, _DESC for help text and _DEFAULT
     * for the preset value.
     */
    public static final TextLiteralCollection.TextLiteral BP_QUERY_STRING_DEFAULT = COLLECTION.new TextLiteral ("bp_query_string_default",
    		"");
    
    /**
     * Driver location and URL share identical description text, so a change to one leaves the
     * other as it is.
     */
    public static final TextLiteralCollection.TextLiteral BP_DRIVER_LOCATION_NAME = COLLECTION.new TextLiteral ("bp_driver_location_name",
    		"Driver location");
    
    public static final TextLiteralCollection.TextLiteral BP_DRIVER_LOCATION_DESC = COLLECTION.new TextLiteral ("bp_driver_location_desc",
    		"URL of the Cloudera Navigator Metadata Server.");
    
    public static final TextLiteralCollection.TextLiteral BP_DRIVER_LOCATION_DEFAULT = COLLECTION.new TextLiteral ("bp_driver_location_default",
    		"");
    
    public static final TextLiteralCollection.TextLiteral BP_URL_NAME = COLLECTION.new TextLiteral ("bp_url_name",
    		"Cloudera Navigator URL");
    
    public static final TextLiteralCollection.TextLiteral BP_URL_DESC = COLLECTION.new TextLiteral ("bp_url_desc",
    		"URL of the Cloudera Navigator Metadata Server.");
    
    /**
     * The URL default is the only parameter default in this class that carries text; the query
     * string, driver location, login, password and miscellaneous defaults are blank.
     */
    public static final TextLiteralCollection.TextLiteral BP_URL_DEFAULT = COLLECTION.new TextLiteral ("bp_url_default",
    		"http://localhost:7187/");
    
    public static final TextLiteralCollection.TextLiteral BP_LOGIN_NAME = COLLECTION.new TextLiteral ("bp_login_name",
    		"Login");
    
    public static final TextLiteralCollection.TextLiteral BP_LOGIN_DESC = COLLECTION.new TextLiteral ("bp_login_desc",
    		"Name of the user account used to connect to Cloudera Navigator.");
    
    public static final TextLiteralCollection.TextLiteral BP_LOGIN_DEFAULT = COLLECTION.new TextLiteral ("bp_login_default",
    		"");
    
    public static final TextLiteralCollection.TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral ("bp_password_name",
    		"Password");
    
    public static final TextLiteralCollection.TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral ("bp_password_desc",
    		"Password for the user account used to connect to Cloudera Navigator.");
    
    public static final TextLiteralCollection.TextLiteral BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral ("bp_password_default",
    		"");
    
    /**
     * The help text tells users that the filter uses the same query syntax as the Navigator search
     * screen and selects the start entities from which lineage is built; each example line shows
     * one query form.
     */
    public static final TextLiteralCollection.TextLiteral BP_ENTITIES_QUERY_NAME = COLLECTION.new TextLiteral ("bp_entities_query_name", 
    		"Entities filter");
    
    public static final TextLiteralCollection.TextLiteral BP_ENTITIES_QUERY_DESC = COLLECTION.new TextLiteral ("bp_entities_query_desc",
    		"Bridge will import and build lineage using start entities(tables, files and directories) set, filtered by this parameter. The query syntax is exactly the same as in Cloudera Navigator search UI.\n"
    		+ "\n" 
    		+ "Query examples:\n"
    		+ "path like data.csv\n"
    		+ "owner:impala\n"
    		+ "path like *hdfs://quickstart.cloudera:8020/user/hive/warehouse/customers\n"
    		+ "path like *dirname* and type:directory\n"
    		+ "\n"
    		+ "To make import faster, please provide as precise as possible query and check filtered entities count in Navigator UI before import.");
    
    public static final TextLiteralCollection.TextLiteral BP_OPERATIONS_QUERY_NAME = COLLECTION.new TextLiteral ("bp_operations_query_name", 
    		"Operations filter");
    
    /**
     * The operations filter narrows imported operations by start time range or source type, and
     * its help warns that using it adds API requests.
     */
    public static final TextLiteralCollection.TextLiteral BP_OPERATIONS_QUERY_DESC = COLLECTION.new TextLiteral ("bp_operations_query_desc",
    		"Limit imported operations by date or sourceType, e.g.\n"
    		+ "started:[2019-02-25T00:00:000Z TO 2019-02-27T00:00:000Z] and sourceType:impala\n"
    		+ "\n"
    		+ "Using of this option will bring additional requests to the API server which may slow down the import process.");
    
    /**
     * The direction label and help are followed by the captions for its three choices, Both,
     * Upstream and Downstream, each as its own _ENUM_ literal.
     */
    public static final TextLiteralCollection.TextLiteral BP_LINEAGE_DIRECTION_NAME = COLLECTION.new TextLiteral ("bp_lineage_direction_name", 
    		"Lineage direction");
    
    public static final TextLiteralCollection.TextLiteral BP_LINEAGE_DIRECTION_DESC = COLLECTION.new TextLiteral ("bp_lineage_direction_desc",
    		"Use this parameter to set lineage extract direction.");
    
    public static final TextLiteralCollection.TextLiteral BP_LINEAGE_DIRECTION_ENUM_BOTH = COLLECTION.new TextLiteral ("bp_lineage_direction_enum_both", 
    		"Both");
    
    public static final TextLiteralCollection.TextLiteral BP_LINEAGE_DIRECTION_ENUM_UPSTREAM = COLLECTION.new TextLiteral ("bp_lineage_direction_enum_upstream", 
    		"Upstream");
    
    public static final TextLiteralCollection.TextLiteral BP_LINEAGE_DIRECTION_ENUM_DOWNSTREAM = COLLECTION.new TextLiteral ("bp_lineage_direction_enum_downstream", 
    		"Downstream");
    
    /**
     * The deleted entities option has only a label and a one-line description, with no default
     * literal.
     */
    public static final TextLiteralCollection.TextLiteral BP_LOADED_DELETED_NAME = COLLECTION.new TextLiteral ("bp_loaded_deleted_name", 
    		"Deleted entities");
    
    public static final TextLiteralCollection.TextLiteral BP_LOADED_DELETED_DESC = COLLECTION.new TextLiteral ("bp_loaded_deleted_desc",
    		"You can set loading deleted entities option.");
    
	public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_NAME= COLLECTION.new TextLiteral ("bp_miscellaneous_name",
		"Miscellaneous");

	/**
	 * Help for the free-form options field: it begins with the shared ETL import options through a
	 * BridgeLib placeholder. It then lists repository options (restore directory, connection
	 * timeout defaulting to 20 seconds, thread count, schema-per-connection mapping) and Navigator
	 * options (request limit, system objects, directory-per-connection mapping, logical-physical
	 * relations), each with its flag and an example.
	 */
	public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral ("bp_miscellaneous_desc",
			"${BridgeLib.bp_misc_common_etl_import_options}\n" +
			"\n" +
			"REPOSITORY OPTIONS\n" +
			"-restore.dir <backup directory path>\n" +
			"Specify the backup directory to be restored, e.g.\n" +
			"-restore.dir C:\\test\\restoreDir\n" +
			"\n" +
			"-connection.timeout <number of seconds>\n" +
			"Specify a connection time out (by default 20), e.g:\n" +
			"-connection.timeout 20\n" +
			"\n" +
			"-threads.count <number>\n" +
			"Sets the number of threads to use while performing requests to API, e.g.\n" +
			"-threads.count 5\n" +
			"\n" +
			"-cs <comma separated list of connections>\n" +
			"Creates Schemas per Connection, e.g.\n" +
			"-cs * (create a separate connection for each schema in each connection)\n" +
			"-cs c1, c2 (create separate connections for each schema in connections c1 and c2)\n" +
			"-cs app1=c.s1 (create a connection named app1 for the schema s1 in the connection c)\n" +
			"\n" +
			"NAVIGATOR OPTIONS\n" + 
			"-request.limit <max number of entities>\n" +
			"Specify the maximum number of entities to fetch per one request, e.g.\n" + 
			"-request.limit 1000\n" +
			"\n" + 
			"-s\n" + 
			"Import System objects that are skipped by default\n" + 
			"\n" + 
			"-cd <comma separated list of connections>\n" + 
			"Creates Directories per connection, e.g.\n" + 
			"-cd a_con=orig_con:/root/a (create a separate connection a_con for folder branch root/a in connection origin_con)\n" + 
			"-cd hdfs://nameservice2/podium=hdfs://nameservice1/podium (create a separate connection hdfs://nameservice2/podium for connection hdfs://nameservice1/podium)\n" + 
			"\n" + 
			"-load.physicals\n" + 
			"Imports logical-physical relations");
	
	public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral ("bp_miscellaneous_default",
		"");
	
	/**
	 * Error texts carry a {0} slot: here it names the parameter, and in the messages that follow
	 * it names the entity kind, the process or the source type.
	 */
	public static final TextLiteralCollection.TextLiteral ERR_INCORRECT_PARAM = COLLECTION.new TextLiteral ("err_incorrect_param",
		"Incorect {0} parameter. Please see parameter info for more details.");
	
	public static final TextLiteralCollection.TextLiteral ERR_EMPTY_RESPONSE = COLLECTION.new TextLiteral ("err_empty_response",
		"Empty api response for {0} loading.");
	
	/**
	 * Unlike its neighbours, this message has no {0} slot and points users to the logs instead.
	 */
	public static final TextLiteralCollection.TextLiteral ERR_WRONG_RESPONSE = COLLECTION.new TextLiteral ("err_wrong_response",
            "Wrong or empty response from server. Please, review logs for more details.");
	
    public static final TextLiteralCollection.TextLiteral ERR_PROCESS_BUILDING = COLLECTION.new TextLiteral ("err_process_building",
            "Error occurred while parsing process {0}");
    
    public static final TextLiteralCollection.TextLiteral ERR_INCORRECT_SOURCE_TYPE = COLLECTION.new TextLiteral ("err_incorrect_source_type",
            "Unsupported {0} source type. Please see parameter info for more details.");

    /**
     * Looks up a literal by its key string through the shared collection, so callers can fetch an
     * entry without a direct field reference; the key is the first constructor argument, for
     * example get("bp_url_name") for the URL label.
     */
    public static final TextLiteralCollection.TextLiteral get (final String literal)
    {
        return COLLECTION.getLiteral(literal);
    }
}
