/*
 * Holds the Kafka import module's texts as TextLiteral objects keyed by string: the bridge
 * description, each parameter's display name, help text and default, and the patterns for log and
 * error messages. One private instance, created with the collection name "ApacheKafkaImport", is
 * the enclosing object for every literal. Each public constant is built as an inner-class instance
 * bound to that object. Callers use the constants directly or fetch a literal by its key through
 * get. This class does not format or substitute anything in the texts.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Extends TextLiteralCollection because the expression COLLECTION.new TextLiteral(...) needs an
 * enclosing instance of the class that declares the inner TextLiteral. All public members are
 * static, so the single instance serves the whole module.
 */
public class ApacheKafkaImportLiterals extends TextLiteralCollection {
    /**
     * Private, so the only instance is the one the static COLLECTION field creates. The name
     * passed to super has the same collection-name-then-key form as the ${Name.key} references
     * inside the texts, such as ${BridgeLib.import_bridge_name}.
     */
    private ApacheKafkaImportLiterals() {
        // Call "collection" constructor
        super("ApacheKafkaImport");
    }

    // A common literal collection for all constant texts (literals) used throughout the module
    private static TextLiteralCollection COLLECTION = new ApacheKafkaImportLiterals();

    // A static text (literal) are implemented as the inner class instances
    public static final TextLiteral BRIDGE_SPEC_APACHEKAFKA_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
            "bridge_spec_apachekafka_import_description",
            "The primary use case of Kafka is for high-performance data pipelines from messaging queue to a full-fledged event streaming platform. In such case, all topics are exclusively composed of Avro files with metadata descried in a (Confluent) Kafka registry.\n" +
            "When the \"Schema Registry URL\" parameter is specified, this ${BridgeLib.import_bridge_name} automatically retrieves the metadata of that topic from the Kafka registry.\n" +
            "\n" +
            "${BridgeLib.bridge_spec_common_faq_header}\n" +
            "Q: When connecting to Kafka using;\n" +
            "\"PLAIN authentication\" \n" +
            "Specify 'JAAS configuration path' and leave empty 'Kafka brokers principal name' parameter.\n" +
            "\n" +
            "\"KERBEROS authentication\" \n" +
            "Specify specify values of both parameters.\n" +
            "\n" +
            "\"without authentication\" \n" +
            "Leave both of these parameters empty.\n" +
            "\n" +
            "Please refer to the individual parameter's documentation for more details.\n" +
            "\n" +
            "Q: How to fix an exception during import, \"Exception:No entry found for connection 2\"?\n" +
            "A: The machine which runs the bridge is not properly configured for Kafka DataNode name resolution. When the bridge invokes the Kafka API to ask for the NameNode where the message data is, the NameNode returns the hostname (not an IP) of the DataNode machine. However, in this case the hostname could not be translated into an IP because of hostname resolution issues on that machine. To resolve, add an entry for the DataNode machine hostname in the \"hosts\" system config file.  \n" +
            "\n" +
            "${BridgeLib.bridge_spec_common_limitations_header}\n" +
            "When you run both Kafka cluster (server) version 1.1.x and the ${BridgeLib.import_bridge_name} (client) on Windows systems the import could fail with a timeout error. The Kafka version 2.0.x resolved the issue.\n" +
            "\n" +
            "${FileMetadataCommonImport.bridge_spec_common_fs_description}"
    );

    /**
     * Each literal here gets a key equal to its field name in lower case, followed by its default
     * text. Static initializers run in textual order, so COLLECTION's declaration must stay above
     * every literal, including the description above. If it moved below, COLLECTION would still be
     * null when the first COLLECTION.new runs, and class loading would fail with a
     * NullPointerException.
     */
    public static final TextLiteral BP_BOOTSTRAP_SERVERS_NAME = COLLECTION.new TextLiteral(
            "bp_bootstrap_servers_name",
            "Bootstrap servers"
    );

    /**
     * Help text only. For the sample value 'host1:port1, host2:port2' it tells the user that
     * host1:port1, the first entry, becomes the cluster name.
     */
    public static final TextLiteral BP_BOOTSTRAP_SERVERS_DESC = COLLECTION.new TextLiteral(
            "bp_bootstrap_servers_desc",
            "List of 'host:port' pairs to use for establishing the initial connection to the Kafka cluster, and finding available servers and topics, e.g.\n" +
            "'host1:port1, host2:port2'\n" +
            "\n" +
            "The list does not need to include all available servers but should have at least one.\n" +
            "You may want to include more than one server in case any of them are unavailable.\n" +
            "The first entry from this list would be used as a cluster name."
    );

    /**
     * A single host:port pair, port 9092 on the local machine. It is the one-element case of the
     * comma-separated list the help describes.
     */
    public static final TextLiteral BP_BOOTSTRAP_SERVERS_DEFAULT = COLLECTION.new TextLiteral(
            "bp_bootstrap_servers_default",
            "localhost:9092"
    );

    /**
     * Display name for the consumer group parameter. Unlike its neighbours, the field and key have
     * no _NAME suffix, so a lookup by name must use bp_consumer_group.
     */
    public static final TextLiteral BP_CONSUMER_GROUP = COLLECTION.new TextLiteral(
            "bp_consumer_group",
            "Consumer Group"
    );

    /**
     * The same wording is repeated under -consumer.group in the Miscellaneous help, which also
     * states that the value goes into the Kafka 'group.ID' property. The leading and trailing
     * spaces are part of the literal.
     */
    public static final TextLiteral BP_CONSUMER_GROUP_DESC = COLLECTION.new TextLiteral(
            "bp_consumer_group_desc",
            " A string that uniquely identifies the group of consumer processes to which this consumer belongs. \n" +
            "By setting the same group ID, multiple processes indicate that they are all part of the same consumer group."
    );

    /**
     * A fixed default group ID. By the rule in the help above, any runs that keep this value
     * present themselves as members of the same consumer group.
     */
    public static final TextLiteral BP_CONSUMER_GROUP_DEFAULT = COLLECTION.new TextLiteral(
            "bp_consumer_group_default",
            "Import_Bridge_ApacheKafka"
    );

    public static final TextLiteral BP_SCHEMA_REGISTRY_URL_NAME = COLLECTION.new TextLiteral(
            "bp_schema_registry_url_name",
            "Schema Registry URL"
    );

    /**
     * Accepts several registry instances separated by commas. The help ties metadata-only import
     * to this parameter, and the bridge description repeats that this URL turns on registry
     * lookup.
     */
    public static final TextLiteral BP_SCHEMA_REGISTRY_URL_DESC = COLLECTION.new TextLiteral(
            "bp_schema_registry_url_desc",
            "Comma-separated list of URLs for Schema Registry instances that can be used to look up schemas.\n" +
            "See https://docs.confluent.io/current/schema-registry/connect.html#configuration-options for details.\n" +
            "\n" +
            "If you need to import metadata only, you must specify the Schema Registry URL. " +
            "When the Schema Registry URL is specified, the bridge will import metadata about Topics and their Schemas from the Registry (without involving the Kafka data server)."
    );

    /**
     * The default points at a registry on the local machine over plain HTTP, on port 8081.
     */
    public static final TextLiteral BP_SCHEMA_REGISTRY_URL_DEFAULT = COLLECTION.new TextLiteral(
            "bp_schema_registry_url_default",
            "http://localhost:8081"
    );

    /**
     * No _DEFAULT literal follows this parameter, nor the truststore path, keystore path, keystore
     * password or key password. Their defaults are therefore not defined in this collection.
     */
    public static final TextLiteral BP_USE_SSL_NAME = COLLECTION.new TextLiteral(
            "bp_use_ssl_name",
            "Use SSL protocol to connect"
    );

    public static final TextLiteral BP_USE_SSL_DESC = COLLECTION.new TextLiteral(
            "bp_use_ssl_desc",
            "Set this parameter to True when the Kafka consumer uses TLS/SSL to encrypt Kafka's network traffic.\n" +
            "\n" +
            "Kafka uses SSL to encrypt connections between the server and clients"
    );

    public static final TextLiteral BP_TRUSTSTORE_PATH_NAME = COLLECTION.new TextLiteral(
            "bp_truststore_path_name",
            "Truststore file"
    );

    /**
     * The doubled backslashes are Java escapes. The user sees
     * 'java.home'\lib\security\{'jssecacerts'|'cacerts'}, which names the two file names the help
     * says are tried under the Java home directory.
     */
    public static final TextLiteral BP_TRUSTSTORE_PATH_DESC = COLLECTION.new TextLiteral(
            "bp_truststore_path_desc",
            "Location of the trust store file.\n" +
            "If it is empty the ${BridgeLib.import_bridge_name} would try to locate it under 'java.home'\\lib\\security\\{'jssecacerts'|'cacerts'}"
    );

    /**
     * Name, help and default for the truststore password. The keystore password and key password
     * below have only name and help literals.
     */
    public static final TextLiteral BP_TRUSTSTORE_PASSWORD_NAME = COLLECTION.new TextLiteral(
            "bp_truststore_password_name",
            "Password of the truststore"
    );

    public static final TextLiteral BP_TRUSTSTORE_PASSWORD_DESC = COLLECTION.new TextLiteral(
            "bp_truststore_password_desc",
            "Password of the truststore."
    );

    public static final TextLiteral BP_TRUSTSTORE_PASSWORD_DEFAULT = COLLECTION.new TextLiteral(
            "bp_truststore_password_default",
            ""
    );

    public static final TextLiteral BP_KEYSTORE_PATH_NAME = COLLECTION.new TextLiteral(
            "bp_keystore_path_name",
            "Keystore file"
    );

    public static final TextLiteral BP_KEYSTORE_PATH_DESC = COLLECTION.new TextLiteral(
            "bp_keystore_path_desc",
            "The location of the keystore file."
    );

    public static final TextLiteral BP_KEYSTORE_PASSWORD_NAME = COLLECTION.new TextLiteral(
            "bp_keystore_password_name",
            "Password of the keystore"
    );

    public static final TextLiteral BP_KEYSTORE_PASSWORD_DESC = COLLECTION.new TextLiteral(
            "bp_keystore_password_desc",
            "Password of the keystore."
    );

    public static final TextLiteral BP_KEY_PASSWORD_NAME = COLLECTION.new TextLiteral(
            "bp_key_password_name",
            "Password for the key"
    );

    public static final TextLiteral BP_KEY_PASSWORD_DESC = COLLECTION.new TextLiteral(
            "bp_key_password_desc",
            "Password for the key."
    );

    /**
     * The FAQ in the bridge description tells the user to combine this parameter with the brokers
     * principal name. PLAIN authentication uses only this path, KERBEROS uses both, and no
     * authentication leaves both blank.
     */
    public static final TextLiteral BP_JASS_CONFIG_NAME = COLLECTION.new TextLiteral(
            "bp_jass_config_name",
            "JAAS configuration path"
    );

    public static final TextLiteral BP_JASS_CONFIG_DESC = COLLECTION.new TextLiteral(
            "bp_jass_config_desc",
            "Enter the primary part of the Kerberos principal you defined for the brokers when you were creating the broker cluster. " +
            "For example, in this principal 'kafka/kafka1.hostname.com@EXAMPLE.COM', only the prefix is required for this field, \"kafka\".\n" +
            "\n" +
            "This value is populated under the Kafka property: sasl.kerberos.service.name=value"
    );

    public static final TextLiteral BP_JASS_CONFIG_DEFAULT = COLLECTION.new TextLiteral(
            "bp_jass_config_default",
            ""
    );

    public static final TextLiteral BP_KAFKA_PRINC_NAME_NAME = COLLECTION.new TextLiteral(
            "bp_kafka_princ_name_name",
            "Kafka brokers principal name"
    );

    public static final TextLiteral BP_KAFKA_PRINC_NAME_DESC = COLLECTION.new TextLiteral(
            "bp_kafka_princ_name_desc",
            "Enter the primary part of the Kerberos principal you defined for the brokers when you were creating the broker cluster. " +
            "For example, in this principal 'kafka/kafka1.hostname.com@EXAMPLE.COM', only the prefix is required for this field, \"kafka\".\n" +
            "This value is populated under the Kafka property: sasl.kerberos.service.name=value"
    );

    public static final TextLiteral BP_KAFKA_PRINC_NAME_DEFAULT = COLLECTION.new TextLiteral(
            "bp_kafka_princ_name_default",
            ""
    );

    public static final TextLiteral BP_KINIT_PATH_NAME = COLLECTION.new TextLiteral(
            "bp_kinit_path_name",
            "Kinit command path"
    );

    /**
     * Help maps this parameter to the Kafka property sasl.kerberos.kinit.cmd. It is needed only
     * when kinit is not at Kerberos's default path.
     */
    public static final TextLiteral BP_KINIT_PATH_DESC = COLLECTION.new TextLiteral(
            "bp_kinit_path_desc",
            "Kerberos uses a default path to its Kinit executable. " +
            "If you have changed this path, enter the custom access path here.\n" +
            "\n" +
            "Kafka property value -\n" +
            "sasl.kerberos.kinit.cmd=value"
    );

    public static final TextLiteral BP_KINIT_PATH_DEFAULT = COLLECTION.new TextLiteral(
            "bp_kinit_path_default",
            ""
    );

    public static final TextLiteral BP_KERBEROS_CONFIG_NAME = COLLECTION.new TextLiteral(
            "bp_kerberos_config_name",
            "Kerberos configuration path"
    );

    /**
     * Unlike the Kafka properties above, the help says this value becomes a JVM system property,
     * passed as -Djava.security.krb5.conf=value.
     */
    public static final TextLiteral BP_KERBEROS_CONFIG_DESC = COLLECTION.new TextLiteral(
            "bp_kerberos_config_desc",
            "Kerberos uses a default path to its configuration file, the krb5.conf file (or krb5.ini in Windows) for Kerberos 5 for example. " +
            " If you leave this parameter clear, a given methodology is applied by Kerberos to attempt to find the configuration information it requires.\n" +
            "For details about this methodology, see the section \"Locating the krb5.conf Configuration file\" under the Kerberos requirements.\n" +
            "\n" +
            "This value is going to JVM -\n" +
            "'-Djava.security.krb5.conf=value'"
    );

    public static final TextLiteral BP_KERBEROS_CONFIG_DEFAULT = COLLECTION.new TextLiteral(
            "bp_kerberos_config_default",
            ""
    );

    public static final TextLiteral BP_TOPICS_PATTERN_NAME = COLLECTION.new TextLiteral(
            "bp_topics_pattern_name",
            "Topics"
    );

    /**
     * Shows three sample patterns, where the last joins two patterns with a comma. The final
     * sentence describes metadata-only use, which the Schema Registry URL help also mentions.
     */
    public static final TextLiteral BP_TOPICS_PATTERN_DESC = COLLECTION.new TextLiteral(
            "bp_topics_pattern_desc",
            "List of topic names, such as 'topic1, topic2'.\n" +
            "If list is empty, then all topics are available.\n" +
            "You can specify topic names as an wildcard pattern:\n" +
            "'topic?'\n" +
            "\n" +
            "'*topic*'\n" +
            "\n" +
            "'topic_?,*topic*'\n" +
            "\n" +
            "If you need to import the metadata only, specify the Topics parameter, and leave all other Kafka data connection and sampling configuration parameters empty."
    );

    public static final TextLiteral BP_TOPICS_PATTERN_DEFAULT = COLLECTION.new TextLiteral(
            "bp_topics_pattern_default",
            ""
    );

    /**
     * The name, help and default below set how many messages are sampled to infer field names and
     * types.
     */
    public static final TextLiteral BP_NUMBER_OF_MSSGS_NAME = COLLECTION.new TextLiteral(
            "bp_number_of_mssgs_name",
            "Number of sample messages"
    );

    public static final TextLiteral BP_NUMBER_OF_MSSGS_DESC = COLLECTION.new TextLiteral(
            "bp_number_of_mssgs_desc",
            "The maximum number of messages to sample from topics. These messages are used to identify topic format details, like field names and data types."
    );

    /**
     * Stored as text like every literal, so whoever reads it must convert "1000" to a number.
     */
    public static final TextLiteral BP_NUMBER_OF_MSSGS_DEFAULT = COLLECTION.new TextLiteral(
            "bp_number_of_mssgs_default",
            "1000"
    );

    public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral(
            "bp_miscellaneous_name",
            "Miscellaneous"
    );

    /**
     * Starts with the shared import options referenced from BridgeLib, then documents three Kafka
     * options. If -kafka.api.version is absent and detection fails, the help names '2.2.0' as the
     * fallback. -import.from.data requires Bootstrap servers, the same condition
     * MSG_ERR_EMPTY_BOOTSTRAP_URL reports.
     */
    public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral(
            "bp_miscellaneous_desc",
            "${BridgeLib.bp_misc_common_import_options}\n" +
            "\n" +
            "KAFKA API OPTIONS\n" +
            "\n" +
            "-kafka.api.version\n" +
            "If it is specified this API version would be used to perform import data samples from Kafka servers. If it is not specified the bridge tries to detect suitable Kafka API version automatically. " +
            "If the detection fails the default version '2.2.0' would be used.\n" +
            " \n" +
            "-consumer.group \n" +
            "A string that uniquely identifies the group of consumer processes to which this consumer belongs. " +
            "By setting the same group ID, multiple processes indicate that they are all part of the same consumer group.\n" +
            "This value would be passed into Kafka 'group.ID' property.\n" +
            "\n" +
            "IMPORT METHODS\n" +
            "\n" +
            "-import.from.data \n" +
            "When utilizing a Kafka server to host Topics that do not reference Schema Registry and some Topics that do, " +
            "this forces the ${BridgeLib.import_bridge_name} to crawl a data lake implemented on Apache Kafka to follow the data route to find topics and use the Schema Registry only when a topic references it. " +
            "This includes data sampling driven metadata discovery of the data structure (e.g. CSV table, JSON hierarchy, Avro, Parquet) and data types (e.g. Integer, Date, String). " +
            "However in Kafka, the files are organized in topics instead of partitions.\n" +
            " \n" +
            "The \"Bootstrap servers\" parameter must be specified to use this import method. "
    );

    public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral(
            "bp_miscellaneous_default",
            ""
    );

    /**
     * The debug, error, status and warning literals all use the pattern {0}. The whole message is
     * whatever is placed in that slot, and only the key sets the message kind.
     */
    public static final TextLiteral MSG_DBG = COLLECTION.new TextLiteral(
            "msg_dbg",
            "{0}"
    );

    public static final TextLiteral MSG_ERR = COLLECTION.new TextLiteral(
            "msg_err",
            "{0}"
    );

    public static final TextLiteral MSG_STATUS = COLLECTION.new TextLiteral(
            "msg_status",
            "{0}"
    );

    public static final TextLiteral MSG_WARNING = COLLECTION.new TextLiteral(
            "msg_warning",
            "{0}"
    );

    /**
     * The pattern takes one argument in {0}, the topic pattern that matched nothing. For example,
     * '*orders*' would read "No matching topics: '*orders*'. …".
     */
    public static final TextLiteral MSG_NO_TOPICS = COLLECTION.new TextLiteral(
            "msg_no_topics",
            "No matching topics: '{0}'. Make sure there are topics that match the specified pattern."
    );

    /**
     * {0} is the topic name. The text asks the user to supply the Schema Registry URL parameter
     * for topics whose messages refer to a registry.
     */
    public static final TextLiteral MSG_NO_SCHEMA_REGISTRY_URL = COLLECTION.new TextLiteral(
            "msg_no_schema_registry_url",
            "The topic '{0}' contains messages which refers to schema registry. " +
            "In order to process them properly you should specify 'Schema registry URL' parameter."
    );

    /**
     * {0} identifies the schema that could not be retrieved.
     */
    public static final TextLiteral MSG_ERR_CANT_GET_SCHEMA = COLLECTION.new TextLiteral(
            "msg_err_cant_get_schema",
            "Can not retrieve schema: '{0}'"
    );

    /**
     * Covers the case where both connection parameters are empty. The next literal covers the
     * narrower case where only Bootstrap servers is empty while -import.from.data is in use.
     */
    public static final TextLiteral MSG_ERR_EMPTY_SERVICES_URL = COLLECTION.new TextLiteral(
            "msg_err_empty_services_url",
            "The 'Schema Registry URL' and 'Bootstrap servers' parameters are empty. " +
            "Both or one of them should be specified."
    );

    public static final TextLiteral MSG_ERR_EMPTY_BOOTSTRAP_URL = COLLECTION.new TextLiteral(
            "msg_err_empty_bootstrap_url",
            "The 'Bootstrap servers' parameter are empty. " +
            "If you use miscellaneous parameter: '-import.from.data' the 'Bootstrap servers' parameter should be specified."
    );

    /**
     * This literal and the next announce which of the two import methods a run starts. They match
     * the registry-driven import and the -import.from.data method described in the Miscellaneous
     * help.
     */
    public static final TextLiteral MSG_INFO_PROCESSING_BY_SCHEMA_REGISTRY = COLLECTION.new TextLiteral(
            "msg_info_processing_by_schema_registry",
            "Start processing using 'Schema Rgistry' technology."
    );

    public static final TextLiteral MSG_INFO_PROCESSING_BY_DATA = COLLECTION.new TextLiteral(
            "msg_info_processing_by_data",
            "Start processing using 'From Data' technology."
    );

    // Textual literals are retrieved from the common collection.
    public static final TextLiteral get(String name)
    {
        // Looks up a literal by its key string, such as "msg_no_topics", in the shared collection.
        // The result for an unknown key is decided by TextLiteralCollection.getLiteral, not here.
        return COLLECTION.getLiteral(name);
    }

}
