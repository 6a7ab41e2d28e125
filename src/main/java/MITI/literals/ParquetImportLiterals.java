/*
 * Defines the user-facing text literals for the Parquet import bridge, each registered under a
 * string key in one shared collection named ParquetImport. Each constant is created as an inner
 * TextLiteral of COLLECTION, so COLLECTION must be initialized first. Its declaration sits above
 * the constants, and static initialization runs in textual order. The get method resolves a
 * literal by key from that same collection.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class ParquetImportLiterals extends TextLiteralCollection {

    /**
     * The constructor is private, so the COLLECTION field below is the only instance.
     */
    private ParquetImportLiterals() {
        super("ParquetImport");
    }

    private static TextLiteralCollection COLLECTION = new ParquetImportLiterals();
    
    /**
     * The text begins with a ${...} reference to a literal in the FileMetadataCommonImport
     * collection.
     */
    public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_PARQUET_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_parquet_import_description", "${FileMetadataCommonImport.common_fs_parquet_description}\n\nPlease refer to the individual parameter's tooltips for more detailed examples.");
	
    public static final TextLiteralCollection.TextLiteral BP_INSTALL_DEPENDENCIES_NAME = COLLECTION.new TextLiteral("bp_install_dependencies_name", "Install Dependencies");
    public static final TextLiteralCollection.TextLiteral BP_INSTALL_DEPENDENCIES_DESC = COLLECTION.new TextLiteral("bp_install_dependencies_desc", "Set this option to 'true' if You want to load all required JAR files automatically.");
    
    public static final TextLiteralCollection.TextLiteral MSG_TEST_EXECUTED = COLLECTION.new TextLiteral("msg_test_executed", "Testing the connection");
    public static final TextLiteralCollection.TextLiteral MSG_LODING_JARS = COLLECTION.new TextLiteral("msg_loding_jars", "Loading JAR files...");
    /**
     * {0} is a positional argument supplied when the message is formatted.
     */
    public static final TextLiteralCollection.TextLiteral MSG_TRYING_TO_LOAD = COLLECTION.new TextLiteral("msg_trying_to_load", "Trying to Load {0}...");
    public static final TextLiteralCollection.TextLiteral MSG_LOAD_SUCCESS = COLLECTION.new TextLiteral("msg_load_success", "Success.");
    public static final TextLiteralCollection.TextLiteral MSG_FILE_ALREADY_EXSISTS = COLLECTION.new TextLiteral("msg_file_already_exsists", "Already exists.");
    public static final TextLiteralCollection.TextLiteral MSG_COMPRESSED_FILE_LIMIT = COLLECTION.new TextLiteral("msg_compressed_file_limit", "Ignored content of {0} in reason of exceeding the compressed files capacity limit.");

    
    /**
     * The key is the first constructor argument of a literal, so get("msg_load_success")
     * corresponds to MSG_LOAD_SUCCESS.
     */
    public static final TextLiteralCollection.TextLiteral get(String key) {
        return COLLECTION.getLiteral(key);
    } // end get method
} // end ParquetImportLiterals class
