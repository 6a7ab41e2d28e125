/*
 * Holds the default English texts for the WebHCat import bridge under the collection name
 * "ApacheWebHCatImport": parameter names, descriptions and defaults, plus log and error messages.
 * One private instance, COLLECTION, owns every literal. The static block creates each literal as
 * an inner TextLiteral of that instance, pairing a string id with its text, and get looks a
 * literal up by id. Some texts carry {n} slots for arguments supplied when the message is used.
 * Others embed ${...} references to shared BridgeLib headers.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class ApacheWebHCatImportLiterals extends TextLiteralCollection {
   /**
    * Private so that COLLECTION stays the only instance.
    */
   private ApacheWebHCatImportLiterals() {
      super("ApacheWebHCatImport");
   }

   /**
    * Must stay above the static block: static initializers run in source order, and COLLECTION.new
    * TextLiteral on a still-null COLLECTION would throw NullPointerException during class
    * initialization.
    */
   private static TextLiteralCollection COLLECTION = new ApacheWebHCatImportLiterals();
   /**
    * Blank finals, so each must be assigned exactly once, in the static block below.
    */
   public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_APACHEWEBHCAT_IMPORT_DESCRIPTION;
   public static final TextLiteralCollection.TextLiteral BP_URL_NAME;
   public static final TextLiteralCollection.TextLiteral BP_URL_DESC;
   public static final TextLiteralCollection.TextLiteral BP_URL_DEFAULT;
   public static final TextLiteralCollection.TextLiteral BP_HTTP_LIB_DIR_NAME;
   public static final TextLiteralCollection.TextLiteral BP_HTTP_LIB_DIR_DESC;
   public static final TextLiteralCollection.TextLiteral BP_HTTP_LIB_DIR_DEFAULT;
   public static final TextLiteralCollection.TextLiteral BP_JSON_LIB_DIR_NAME;
   public static final TextLiteralCollection.TextLiteral BP_JSON_LIB_DIR_DESC;
   public static final TextLiteralCollection.TextLiteral BP_JSON_LIB_DIR_DEFAULT;
   public static final TextLiteralCollection.TextLiteral BP_HOST_NAME;
   public static final TextLiteralCollection.TextLiteral BP_HOST_DESC;
   public static final TextLiteralCollection.TextLiteral BP_HOST_DEFAULT;
   public static final TextLiteralCollection.TextLiteral BP_PORT_NAME;
   public static final TextLiteralCollection.TextLiteral BP_PORT_DESC;
   public static final TextLiteralCollection.TextLiteral BP_PORT_DEFAULT;
   public static final TextLiteralCollection.TextLiteral BP_HIVE_DATABASE_NAME;
   public static final TextLiteralCollection.TextLiteral BP_HIVE_DATABASE_DESC;
   public static final TextLiteralCollection.TextLiteral BP_HIVE_DATABASE_DEFAULT;
   public static final TextLiteralCollection.TextLiteral BP_TABLES_NAME;
   public static final TextLiteralCollection.TextLiteral BP_TABLES_DESC;
   public static final TextLiteralCollection.TextLiteral BP_TABLES_DEFAULT;
   public static final TextLiteralCollection.TextLiteral BP_USER_NAME;
   public static final TextLiteralCollection.TextLiteral BP_USER_DESC;
   public static final TextLiteralCollection.TextLiteral BP_USER_DEFAULT;
   public static final TextLiteralCollection.TextLiteral BP_PASSWORD_NAME;
   public static final TextLiteralCollection.TextLiteral BP_PASSWORD_DESC;
   public static final TextLiteralCollection.TextLiteral BP_PASSWORD_DEFAULT;
   public static final TextLiteralCollection.TextLiteral ERR_EXCEPTION;
   public static final TextLiteralCollection.TextLiteral INFO_CONNECTED;
   public static final TextLiteralCollection.TextLiteral MSG_SET_MODELPROP;
   public static final TextLiteralCollection.TextLiteral MSG_CREATING_CLASSFIERS;
   public static final TextLiteralCollection.TextLiteral WRN_EMPTY_DATASCHEMA;
   public static final TextLiteralCollection.TextLiteral MSG_CREATING_METAORIGIN;
   public static final TextLiteralCollection.TextLiteral ERR_NAME_COLLISION;
   public static final TextLiteralCollection.TextLiteral MSG_TEST_EXECUTED;
   public static final TextLiteralCollection.TextLiteral MSG_CONNECTION_TEST_FAILED;

   /**
    * Delegates to COLLECTION.getLiteral. Calling it initializes the class first, so the static
    * block has already created every literal.
    */
   public static final TextLiteralCollection.TextLiteral get(String id) {
      return COLLECTION.getLiteral(id);
   }

   static {
      // Each id is the constant's name in lower case. Keep that pairing when adding an entry,
      // because get looks literals up by id.
      BRIDGE_SPEC_APACHEWEBHCAT_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_apachewebhcat_import_description", "This bridge establishes a connection to the Hive WebHCat servers to extract the physical metadata.\n \n${BridgeLib.bridge_spec_common_requirements_header}\nn/a\n \n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n${BridgeLib.bridge_spec_common_support_header}");
      BP_URL_NAME = COLLECTION.new TextLiteral("bp_url_name", "URL");
      BP_URL_DESC = COLLECTION.new TextLiteral("bp_url_desc", "WebHCat server URL, e.g.\nhttp://192.168.56.91:50111/templeton/v1/");
      BP_URL_DEFAULT = COLLECTION.new TextLiteral("bp_url_default", "http://192.168.56.91:50111/templeton/v1/");
      BP_HTTP_LIB_DIR_NAME = COLLECTION.new TextLiteral("bp_http_lib_dir_name", "Http client location");
      // The description names the same "rest" folder that the interface uses as defaultJarFolder
      // when this location is left blank, which matches the empty default on the next line.
      BP_HTTP_LIB_DIR_DESC = COLLECTION.new TextLiteral("bp_http_lib_dir_desc", "Enter the directory containing the Apache HTTP Client lilbraries or left it blank if all required jars are located in the '${MODEL_BRIDGE_HOME}/java/rest' directory");
      BP_HTTP_LIB_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_http_lib_dir_default", "");
      BP_JSON_LIB_DIR_NAME = COLLECTION.new TextLiteral("bp_json_lib_dir_name", "JSON lib location");
      BP_JSON_LIB_DIR_DESC = COLLECTION.new TextLiteral("bp_json_lib_dir_desc", "Enter the directory containing the JSON Flex lilbraries or left it blank if all required jars are located in the '${MODEL_BRIDGE_HOME}/java/rest' directory");
      BP_JSON_LIB_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_json_lib_dir_default", "");
      BP_HOST_NAME = COLLECTION.new TextLiteral("bp_host_name", "Host");
      BP_HOST_DESC = COLLECTION.new TextLiteral("bp_host_desc", "Hostname or IP address where WebHCat is running.");
      BP_HOST_DEFAULT = COLLECTION.new TextLiteral("bp_host_default", "localhost");
      BP_PORT_NAME = COLLECTION.new TextLiteral("bp_port_name", "Port");
      BP_PORT_DESC = COLLECTION.new TextLiteral("bp_port_desc", "Port that WebHCat is using.");
      // The port default is held as text, like every other default here.
      BP_PORT_DEFAULT = COLLECTION.new TextLiteral("bp_port_default", "50111");
      BP_HIVE_DATABASE_NAME = COLLECTION.new TextLiteral("bp_hive_database_name", "Database");
      // The text promises semicolon-separated names with an empty list meaning all databases. The
      // default value is the single name "default".
      BP_HIVE_DATABASE_DESC = COLLECTION.new TextLiteral("bp_hive_database_desc", "Specify a list of databases to import.\n\nWhen the list is empty all available databases are imported.\nThe list can have one or more database names separated by semicolons, e.g.\ndatabase1; database2");
      BP_HIVE_DATABASE_DEFAULT = COLLECTION.new TextLiteral("bp_hive_database_default", "default");
      BP_TABLES_NAME = COLLECTION.new TextLiteral("bp_tables_name", "like");
      BP_TABLES_DESC = COLLECTION.new TextLiteral("bp_tables_desc", "Hive tables like option");
      // The "like" option defaults to "*".
      BP_TABLES_DEFAULT = COLLECTION.new TextLiteral("bp_tables_default", "*");
      BP_USER_NAME = COLLECTION.new TextLiteral("bp_user_name", "User");
      BP_USER_DESC = COLLECTION.new TextLiteral("bp_user_desc", "Username");
      BP_USER_DEFAULT = COLLECTION.new TextLiteral("bp_user_default", "hive");
      BP_PASSWORD_NAME = COLLECTION.new TextLiteral("bp_password_name", "Password");
      BP_PASSWORD_DESC = COLLECTION.new TextLiteral("bp_password_desc", "The user's password");
      // The password default is empty, so no password is pre-filled.
      BP_PASSWORD_DEFAULT = COLLECTION.new TextLiteral("bp_password_default", "");
      // {0} receives the failure detail.
      ERR_EXCEPTION = COLLECTION.new TextLiteral("err_exception", "Import failed: {0}");
      INFO_CONNECTED = COLLECTION.new TextLiteral("info_connected", "Hive metastore importer initialized");
      MSG_SET_MODELPROP = COLLECTION.new TextLiteral("msg_set_modelprop", "Setting model properties");
      // {0} receives the number of classifiers about to be created.
      MSG_CREATING_CLASSFIERS = COLLECTION.new TextLiteral("msg_creating_classfiers", "Creating classifiers ({0} items)");
      // {0} receives the name of the empty database being skipped.
      WRN_EMPTY_DATASCHEMA = COLLECTION.new TextLiteral("wrn_empty_dataschema", "The empty database '{0}' is ignored.");
      MSG_CREATING_METAORIGIN = COLLECTION.new TextLiteral("msg_creating_metaorigin", "Creating meta origin");
      // The slots appear in the text as {2}, {3}, {0}, {1}, but arguments are passed by index. For
      // example, ("database", "sales", "table", "t1") renders as: There already exists a table
      // with the name 't1' in the parent database 'sales'.
      ERR_NAME_COLLISION = COLLECTION.new TextLiteral("err_name_collision", "There already exists a {2} with the name '{3}' in the parent {0} '{1}'");
      // Texts for the connection test: one for starting it, the next for when the connection
      // cannot be opened.
      MSG_TEST_EXECUTED = COLLECTION.new TextLiteral("msg_test_executed", "Testing the hive connection");
      MSG_CONNECTION_TEST_FAILED = COLLECTION.new TextLiteral("msg_connection_test_failed", "Could not open the hive connection.");
   }
}
