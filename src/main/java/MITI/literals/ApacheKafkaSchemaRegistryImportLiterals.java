/*
 * Holds the user-visible text for a Kafka Schema Registry import bridge: its description,
 * parameter names, descriptions and defaults, and message templates. Each constant is a
 * TextLiteral built on the single shared COLLECTION instance with a string id and default text,
 * and get finds a literal again by that id. Texts may embed ${BridgeLib...} references and {0}
 * placeholders.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class ApacheKafkaSchemaRegistryImportLiterals extends TextLiteralCollection {
    /**
     * Private so that COLLECTION holds the only instance, which every literal below belongs to.
     */
    private ApacheKafkaSchemaRegistryImportLiterals() {
        super("ApacheKafkaSchemaRegistryImport");
    }

    /**
     * Must stay above the literal constants: static fields initialize in textual order, so
     * COLLECTION.new would throw a NullPointerException if COLLECTION were still null.
     */
    private static TextLiteralCollection COLLECTION = new ApacheKafkaSchemaRegistryImportLiterals();

    // Bridge specification
    public static final TextLiteral BRIDGE_SPEC_KAFKASCHEMAREGISTRY_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_kafkaschemaregistry_import_description",
            "This ${BridgeLib.import_bridge_name} connects to the (Confluent) Kafka Registry to extra all metadata, independently of any actual use as Avro file instances in Kafka topics.\n\n" +
                    "This ${BridgeLib.import_bridge_name} should only be used to analyze the full content of the kafka registry (which is a very limited use case). " +
                    "Therefore, this ${BridgeLib.import_bridge_name} should not be used for data cataloging of the Kafka data store. Instead, use the full ${BridgeLib.import_bridge_name} from Kafka which " +
                    "uses both the Kafka API and Kafka Registry to extract the metadata of topics populated with avro files."
    );

    // PRM
    public static final TextLiteral PRM_SCHEMA_REGISTRY_URL_NAME = COLLECTION.new TextLiteral("prm_schema_registry_url_name",
            "Schema Registry URL");
    /**
     * The description's example has no scheme, while the default on the next constant is a full
     * http URL on port 8081.
     */
    public static final TextLiteral PRM_SCHEMA_REGISTRY_URL_DESC = COLLECTION.new TextLiteral("prm_schema_registry_url_desc",
            "URL for Schema Registry instance that can be used to register or look up schemas, e.g.\n" +
                    "'host1:port1'");
    public static final TextLiteral TXT_SCHEMA_REGISTRY_URL_DEFAULT = COLLECTION.new TextLiteral("txt_schema_registry_url_default",
            "http://localhost:8081");

    // PRM
    public static final TextLiteral PRM_TOPICS_PATTERN_NAME = COLLECTION.new TextLiteral("prm_topics_pattern_name",
            "Topics");
    /**
     * Each pattern may use ? and * wildcards, and several are separated by commas, as in
     * 'topic_?,*topic*'.
     */
    public static final TextLiteral PRM_TOPICS_PATTERN_DESC = COLLECTION.new TextLiteral("prm_topics_pattern_desc",
            "List of topic names, such as 'topic1, topic2'.\n" +
            "If list is empty, then all topics are available.\n" +
            "You can specify topic names as an wildcard pattern:\n'topic?'\n\n'*topic*'\n\n'topic_?,*topic*'");
    public static final TextLiteral TXT_TOPICS_PATTERN_DEFAULT = COLLECTION.new TextLiteral("txt_topics_pattern_default",
            "");

    public static final TextLiteral PRM_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("prm_miscellaneous_name",
            "Miscellaneous");
    /**
     * The whole description is a reference to common import-option text kept under BridgeLib.
     */
    public static final TextLiteral PRM_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("prm_miscellaneous_desc",
            "${BridgeLib.bp_misc_common_import_options}");
    public static final TextLiteral TXT_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("txt_miscellaneous_default",
            "");

    // Messages
    public static final TextLiteral MSG_DBG = COLLECTION.new TextLiteral("msg_dbg",
            "{0}");
    public static final TextLiteral MSG_ERR = COLLECTION.new TextLiteral("msg_err",
            "{0}");
    public static final TextLiteral MSG_STATUS = COLLECTION.new TextLiteral("msg_status",
            "{0}");
    public static final TextLiteral MSG_WARNING = COLLECTION.new TextLiteral("msg_warning",
            "{0}");
    /**
     * {0} receives the topic pattern that matched nothing.
     */
    public static final TextLiteral MSG_NO_TOPICS = COLLECTION.new TextLiteral("msg_no_topics",
            "No matching topics: '{0}'. Make sure there are topics that match the specified pattern.");


    /**
     * Looks up a literal by its id string, such as "msg_err", in the shared collection.
     */
    public final static TextLiteralCollection.TextLiteral get(final String id) {
        return COLLECTION.getLiteral(id);
    }
}
