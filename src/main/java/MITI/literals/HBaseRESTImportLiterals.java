/*
 * Holds the keyed default texts for an HBase REST import bridge's parameters, namely the Apache
 * HTTP client and JSON library directories and the WebHDFS URL, each as a name, description and
 * default. Constants are built on one private collection instance created with "HBaseRESTImport",
 * and get resolves keys through that same instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class HBaseRESTImportLiterals extends TextLiteralCollection
    {
    private HBaseRESTImportLiterals()
        {
        super("HBaseRESTImport");
        }

    /**
     * Declared before the constants because static fields initialize top to bottom, and each
     * COLLECTION.new below needs it non-null.
     */
    private static TextLiteralCollection COLLECTION = new HBaseRESTImportLiterals();

      public static final TextLiteralCollection.TextLiteral BP_HTTP_LIB_DIR_NAME = COLLECTION.new TextLiteral("bp_http_lib_dir_name", "Http client location");
      public static final TextLiteralCollection.TextLiteral BP_HTTP_LIB_DIR_DESC = COLLECTION.new TextLiteral("bp_http_lib_dir_desc", "Enter the directory containing the Apache HTTP Client lilbraries.");
      public static final TextLiteralCollection.TextLiteral BP_HTTP_LIB_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_http_lib_dir_default", "");

      public static final TextLiteralCollection.TextLiteral BP_JSON_LIB_DIR_NAME = COLLECTION.new TextLiteral("bp_json_lib_dir_name", "JSON lib location");
      public static final TextLiteralCollection.TextLiteral BP_JSON_LIB_DIR_DESC = COLLECTION.new TextLiteral("bp_json_lib_dir_desc", "Enter the directory containing the JSON Flex lilbraries.");
      public static final TextLiteralCollection.TextLiteral BP_JSON_LIB_DIR_DEFAULT = COLLECTION.new TextLiteral("bp_json_lib_dir_default", "");

      public static final TextLiteralCollection.TextLiteral BP_WEBHDFS_URL_NAME = COLLECTION.new TextLiteral("bp_webhdfs_url_name", "Url");
      /**
       * The description shows a full sample URL ending in /webhdfs/v1/, while the default holds
       * bracketed server and port placeholders rather than a usable address.
       */
      public static final TextLiteralCollection.TextLiteral BP_WEBHDFS_URL_DESC = COLLECTION.new TextLiteral("bp_webhdfs_url_desc", "Enter the Hadoop url where WebHDFS server is running.\n\nExample:\nhttp://192.168.56.93:50070/webhdfs/v1/");
      public static final TextLiteralCollection.TextLiteral BP_WEBHDFS_URL_DEFAULT = COLLECTION.new TextLiteral("bp_webhdfs_url_default", "http://[your.server]:[port]");

      /**
       * Resolves a key such as bp_webhdfs_url_name against this class's own collection, not the
       * Java import one, since each class owns a separate instance.
       */
      public static final TextLiteralCollection.TextLiteral get(String key)
        {
        return COLLECTION.getLiteral(key);
        }
    }
