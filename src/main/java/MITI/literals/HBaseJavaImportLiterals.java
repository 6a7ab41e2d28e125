/*
 * Defines the default English texts, each paired with a lookup key, for an HBase Java API import
 * bridge: two specification descriptions plus the name, description and default of the parameters
 * for the Hadoop client directory and the HBase and HDFS configuration directories. Every constant
 * is created against one shared collection instance built with "HBaseJavaImport", and get resolves
 * keys through that same instance, so constants and key lookups go through one object.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class HBaseJavaImportLiterals extends TextLiteralCollection
    {
    /**
     * Private so the instance held in COLLECTION is the only one this class makes; the
     * HBaseJavaImport string is handed to the base class to identify this collection.
     */
    private HBaseJavaImportLiterals()
        {
        super("HBaseJavaImport");
        }

    /**
     * Must stay declared above the literal constants: static fields initialize in source order,
     * and COLLECTION.new on a still-null COLLECTION would throw a NullPointerException while the
     * class loads.
     */
    private static TextLiteralCollection COLLECTION = new HBaseJavaImportLiterals();

    /**
     * Both spec descriptions carry identical text, with n/a under each ${BridgeLib...} section
     * header token, and the tokens sit verbatim in the default string.
     */
    public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_HBASE_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_hbase_import_description", "n/a\n\n${BridgeLib.bridge_spec_common_requirements_header}\nn/a\n \n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n${BridgeLib.bridge_spec_common_support_header}");
    public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_HBASEREST_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_hbaserest_import_description", "n/a\n\n${BridgeLib.bridge_spec_common_requirements_header}\nn/a\n \n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n${BridgeLib.bridge_spec_common_support_header}");

    public static final TextLiteralCollection.TextLiteral BP_HADOOP_DRIVER_DIR_NAME = COLLECTION.new TextLiteral("bp_hadoop_driver_dir_name", "Hadoop client location");
    public static final TextLiteralCollection.TextLiteral BP_HADOOP_DRIVER_DIR_DESC = COLLECTION.new TextLiteral("bp_hadoop_driver_dir_desc", "Directory containing JAR files neccessary to access HBase via Java API (typically available under /usr/lib/hadoop/client).");
    public static final TextLiteralCollection.TextLiteral BP_HADOOP_DRIVER_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_hadoop_driver_dir_default", "Hadoop/hdfs/usr/lib/hadoop/client");
    public static final TextLiteralCollection.TextLiteral BP_HBASE_CLIENT_CONFIG_DIR_NAME = COLLECTION.new TextLiteral("bp_hbase_client_config_dir_name", "HBase configuration directory");
    /**
     * The description embeds a sample configuration fragment with the ZooKeeper quorum and client
     * port properties, kept as literal XML with embedded newlines.
     */
    public static final TextLiteralCollection.TextLiteral BP_HBASE_CLIENT_CONFIG_DIR_DESC = COLLECTION.new TextLiteral("bp_hbase_client_config_dir_desc", "Directory containing copies of core-site.xml, hdfs-site.xml and hbase-site.xml from remote cluster you are trying to access.\n\nPlease make attention that configuration files contains valid from client perspective IP address, Host names etc.\nAlso make sure that following properties are properly configured:\n\n<configuration>\n<property>\n<name>hbase.zookeeper.quorum</name>\n<value>localhost</value>\n</property>\n<property>\n<name>hbase.zookeeper.property.clientPort</name>\n<value>2181</value>\n</property>\n</configuration>");
    public static final TextLiteralCollection.TextLiteral BP_HBASE_CLIENT_CONFIG_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_hbase_client_config_dir_default", "");
    public static final TextLiteralCollection.TextLiteral BP_HDFS_CLIENT_CONFIG_DIR_NAME = COLLECTION.new TextLiteral("bp_hdfs_client_config_dir_name", "HDFS configuration directory");
    public static final TextLiteralCollection.TextLiteral BP_HDFS_CLIENT_CONFIG_DIR_DESC = COLLECTION.new TextLiteral("bp_hdfs_client_config_dir_desc", "Directory containing copies of core-site.xml and hdfs-site.xml from remote cluster you are trying to access.");
    public static final TextLiteralCollection.TextLiteral BP_HDFS_CLIENT_CONFIG_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_hdfs_client_config_dir_default", "");


    /**
     * Looks a literal up by its key string, such as bp_hadoop_driver_dir_name, in the shared
     * collection; what comes back for an unknown key is whatever getLiteral returns.
     */
    public static final TextLiteralCollection.TextLiteral get(String key)
        {
        return COLLECTION.getLiteral(key);
        }
    }
