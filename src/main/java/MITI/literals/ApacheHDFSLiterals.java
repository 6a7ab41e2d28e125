/*
 * Defines the localized text literals for the HDFS import bridge: one bridge description, plus for
 * each parameter a display name, a description and sometimes a default. All of them are registered
 * in one TextLiteralCollection named "ApacheHDFS". Each constant is built with COLLECTION.new
 * TextLiteral(key, text), an inner-class instance bound to that collection, and get looks a
 * literal up by key. Texts embed other literals through ${Collection.key} tokens, such as
 * ${BridgeLib.import_bridge_name}.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class ApacheHDFSLiterals extends TextLiteralCollection{
    /**
     * The private constructor makes COLLECTION the only instance, under the collection name
     * "ApacheHDFS".
     */
    private ApacheHDFSLiterals() {super("ApacheHDFS");}
    /**
     * This must stay above the constants. Static initializers run in textual order, so if it were
     * declared later, COLLECTION.new would run on a null reference and class initialization would
     * fail with NullPointerException.
     */
    private static TextLiteralCollection COLLECTION = new ApacheHDFSLiterals();
    
    /**
     * The description ends with two tokens, the common FAQ header and the common file system
     * description, so the shared text comes from other collections.
     */
    public static final TextLiteral BRIDGE_SPEC_APACHEHDFS_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_apachehdfs_import_description", 
        "This ${BridgeLib.import_bridge_name} crawls a data lake implemented on the Apache (Cloudera, Hortonworks, etc.) Hadoop Distributed File System (HDFS) to detect (reverse engineer) metadata from all the files (for data catalog purpose).\n" +
        "This includes data sampling driven metadata discovery of the data structure (e.g. CSV table, JSON hierarchy) and data types (e.g. Integer, Date, String).\n" +
        "\n" +
        "The ${BridgeLib.import_bridge_name} uses Apache Hadoop HDFS Java library (JARs) to access Hadoop file system.\n" +
        "The library JAR files are located in the /java/Hadoop directory.\n" + 
        "One may specify a Configuration files directory and often that is sufficient, as the values for the other ${BridgeLib.import_bridge_name} parameters may be specified there.\n" +
        " \n" +
        "${BridgeLib.bridge_spec_common_faq_header}\n" +    
        "Q: Is there support for NameNode HA mode?\n" +
        "A: In an HA enviromnet, you should always refer to the logical nameservice (configuration property fs.defaultFS in core-site.xml), not any one of the namenodes.\n" +
        "The syntax for the URL parameter is: hdfs://<nameservice>/\n" +
        "Notice that no port number is specified. \n" + 
        "HA is available from Hadoop 2.0.0 (7+ years ago).\n" +           
        "\n" +
        "${FileMetadataCommonImport.bridge_spec_common_fs_description}");
    
    /**
     * Each parameter uses a _NAME, _DESC and optional _DEFAULT triple. In this class every key is
     * the lowercase form of its constant name; for example, BP_HADOOP_DRIVER_DIR_NAME has the key
     * "bp_hadoop_driver_dir_name".
     */
    public static final TextLiteral BP_HADOOP_DRIVER_DIR_NAME = COLLECTION.new TextLiteral("bp_hadoop_driver_dir_name", "Hadoop client location");
    public static final TextLiteral BP_HADOOP_DRIVER_DIR_DESC = COLLECTION.new TextLiteral("bp_hadoop_driver_dir_desc", 
        "Directory containing JAR files neccessary to access HDFS (typically available under /usr/lib/hadoop/client).");
    /**
     * This default is a relative directory path, unlike the absolute location that the description
     * mentions.
     */
    public static final TextLiteral BP_HADOOP_DRIVER_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_hadoop_driver_dir_default", "Hadoop/hdfs/usr/lib/hadoop/client");
    
    /**
     * The NameNode URI parameter is shown simply as "URL".
     */
    public static final TextLiteral BP_HADOOP_HADOOP_SERVER_NAME = COLLECTION.new TextLiteral("bp_hadoop_hadoop_server_name", "URL");
    /**
     * The description names two schemes, hdfs and webhdfs.
     */
    public static final TextLiteral BP_HADOOP_HADOOP_SERVER_DESC = COLLECTION.new TextLiteral("bp_hadoop_hadoop_server_desc", 
        "URI of the Hadoop NameNode, like hdfs://host::8020\n" +
        "To access the NameNode through the WebHDFS REST interface specify 'webhdfs' protocol, e.g.\n" +
        "webhdfs://host::8020");
    /**
     * The default is a bracketed template showing the URL shape, with an optional "web" prefix,
     * rather than a usable address.
     */
    public static final TextLiteral BP_HADOOP_HADOOP_SERVER_DEFAULT = COLLECTION.new TextLiteral("bp_hadoop_hadoop_server_default", "[web]hdfs://[server host]:[port]");
    
    /**
     * The configuration directory is one of the two alternative connection inputs; the bridge
     * requires either it or the NameNode URI.
     */
    public static final TextLiteral BP_HDFS_CONFIG_DIR_NAME = COLLECTION.new TextLiteral("bp_hdfs_config_dir_name", "Configuration files directory");
    /**
     * According to the description, the values in the configuration files can be overridden by the
     * bridge parameters, and naming a directory that lacks the files ends the import with an
     * error.
     */
    public static final TextLiteral BP_HDFS_CONFIG_DIR_DESC = COLLECTION.new TextLiteral("bp_hdfs_config_dir_desc",
        "Directory containing core-site.xml and hdfs-site.xml for your environment.\n" +
        "\n" +
        "It is an optional parameter that allows you to reuse configuration files you have and avoid specifying Hadoop connection and Kerberos security details manually using other parameters.\n" +
        "\n" +
        "When you would like to specify the details manually you should leave this parameter value empty. If you specify the directory value and it does not have the configuration files the ${BridgeLib.import_bridge_name} exits with the error.\n" +
        "\n" +
        "You can override the parameters available in the configuration files using the ${BridgeLib.import_bridge_name} parameters.\n" +
        "For example, you can override the fs.default.name file parameter using the NameNode URI ${BridgeLib.import_bridge_name} parameter.");
    /**
     * An empty default leaves this parameter unset, which the description asks for when the
     * connection details are entered by hand.
     */
    public static final TextLiteral BP_HDFS_CONFIG_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_hdfs_config_dir_default", "");
    
    /**
     * The keytab parameter works together with the Principal parameter defined next.
     */
    public static final TextLiteral BP_KERBEROS_KEYTAB_FILE_NAME = COLLECTION.new TextLiteral("bp_kerberos_keytab_file_name", "Keytab file");
    /**
     * The description separates the operating-system user who runs the bridge from the principal
     * in the keytab; only read access to the keytab file is required of the former.
     */
    public static final TextLiteral BP_KERBEROS_KEYTAB_FILE_DESC = COLLECTION.new TextLiteral("bp_kerberos_keytab_file_desc",
        "Full path to the Kerberos keytab file. The file is necessary to log into a Kerberos-enabled Hadoop system. It contains pairs of Kerberos principals and encrypted keys.  You need to enter the Principal using the Principal user parameter.\n" +
        "\n" +
        "The user that runs the ${BridgeLib.import_bridge_name} is not necessarily the one the Principal designates but must have the right to read the keytab file being used.  For example, the user name you are using to run the ${BridgeLib.import_bridge_name} is userA and the principal to be used is userB; in this situation,  ensure that userA has the right to read the keytab file to be used.");
    public static final TextLiteral BP_KERBEROS_KEYTAB_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_kerberos_keytab_file_default", "");
    
    /**
     * Neither Principal nor Username defines a _DEFAULT literal.
     */
    public static final TextLiteral BP_KERBEROS_USER_NAME = COLLECTION.new TextLiteral("bp_kerberos_user_name", "Principal");
    public static final TextLiteral BP_KERBEROS_USER_DESC = COLLECTION.new TextLiteral("bp_kerberos_user_desc", 
        "User principal name.\n" +
        "See the 'Keytab file' parameter documentation for details.");
    
    /**
     * The display name is "Username" even though the key says user_proxy.
     */
    public static final TextLiteral BP_KERBEROS_USER_PROXY_NAME = COLLECTION.new TextLiteral("bp_kerberos_user_proxy_name", "Username");
    /**
     * The expected value format is '<Name>@<Realm>', and the description says the value is used
     * only for Kerberos authentication.
     */
    public static final TextLiteral BP_KERBEROS_USER_PROXY_DESC = COLLECTION.new TextLiteral("bp_kerberos_user_proxy_desc", 
        "User authentication name of HDFS. Sometimes referred to as proxy name.\n" +
        "The parameter is only used for Kerberos authentication.\n" +
        "It does not impact the user which runs the ${BridgeLib.import_bridge_name}.\n" +
        "\n" +
        "Username should be in the following format:\n" +
        "'<Name>@<Realm>'");
            
    /**
     * The KMS provider defines a name and a description only; the description asks for an empty
     * value unless transparent encryption is enabled.
     */
    public static final TextLiteral BP_ENCRYPT_KEY_NAME = COLLECTION.new TextLiteral("bp_encrypt_key_name", "HDFS encryption key provider (KMS)");
    public static final TextLiteral BP_ENCRYPT_KEY_DESC = COLLECTION.new TextLiteral("bp_encrypt_key_desc", 
        "The location of the KMS proxy. For example, kms://http@localhost:16000/kms.\n" +
        "Specify the HDFS encryption key provider only when the HDFS transparent encryption has been enabled in your cluster. Leave the value empty otherwise.\n" +
        "For further information about the HDFS transparent encryption and its KMS proxy, see Transparent Encryption in HDFS at https://hadoop.apache.org/docs/current/hadoop-project-dist/hadoop-hdfs/TransparentEncryption.html.");
    
    /**
     * The value is a comma separated list of directories, given without a leading slash in the
     * example.
     */
    public static final TextLiteral BP_HDFS_ROOT_FOLDER_NAME = COLLECTION.new TextLiteral("bp_hdfs_root_folder_name", "Root directories");
    public static final TextLiteral BP_HDFS_ROOT_FOLDER_DESC = COLLECTION.new TextLiteral("bp_hdfs_root_folder_desc", 
        "A comma separated list of the root directories to import, e.g.\n" +
        "user/d1,user/d2 - import files from the 'db1' and 'd2' root directories.");
    /**
     * This default is a single directory, not a list.
     */
    public static final TextLiteral BP_HDFS_ROOT_FOLDER_DEFAULT = COLLECTION.new TextLiteral("bp_hdfs_root_folder_default", "user/cloudera");
    
    /**
     * This parameter holds free-form Hadoop and HDFS configuration properties.
     */
    public static final TextLiteral BP_HADOOP_PROPERTIES_NAME = COLLECTION.new TextLiteral("bp_hadoop_properties_name", "Hadoop properties");
    public static final TextLiteral BP_HADOOP_PROPERTIES_DESC = COLLECTION.new TextLiteral("bp_hadoop_properties_desc", 
        "Custom Hadoop and HDFS configuration properties.\n" +
        "\n" +
        "The ${BridgeLib.import_bridge_name} uses a default configuration to access a Hadoop distribution. If you need to use a custom configuration, specify its parameter values here.\n" +
        "\n" +
        "For further information about the properties required by Hadoop and its related systems such as HDFS and Hive, see the documentation of the Hadoop distribution you are using or see Apache's Hadoop documentation on http://hadoop.apache.org/docs and then select the version of the documentation you want. For demonstration purposes, the links to some properties are listed below:\n" +
        "Typically, the HDFS-related properties can be found in the hdfs-default.xml file of your distribution, such as\n" +
        "http://hadoop.apache.org/docs/r2.6.0/hadoop-project-dist/hadoop-hdfs/hdfs-default.xml.");
    /**
     * An empty default means no custom properties are applied.
     */
    public static final TextLiteral BP_HADOOP_PROPERTIES_DEFAULT = COLLECTION.new TextLiteral("bp_hadoop_properties_default", "");
    
    public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
    /**
     * The description is just a token for the shared miscellaneous text in the
     * FileMetadataCommonImport collection.
     */
    public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${FileMetadataCommonImport.bp_miscellaneous_desc}");
    public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
    
    
    /**
     * Lookup by key, delegated to the single COLLECTION instance.
     */
    public static final TextLiteral get(String key) {return COLLECTION.getLiteral(key);}
}
