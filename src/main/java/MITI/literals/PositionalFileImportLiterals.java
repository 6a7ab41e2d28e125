package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Contains literals for the message for BRIDGE
 */
public class PositionalFileImportLiterals extends TextLiteralCollection {

    /**
     * Create the collection for messages
     */
    private PositionalFileImportLiterals() {
        // The constructor is private, so COLLECTION is the only instance and every literal below
        // belongs to it.
        super("PositionalFileImport");
    }

    /**
     * The collection for the messages
     */
    private static TextLiteralCollection COLLECTION = new PositionalFileImportLiterals();

    /**
     * @return the literal for the given key
     */
    public static final TextLiteralCollection.TextLiteral get(String key) {
        // COLLECTION must stay declared above the literal constants. Static fields initialize in
        // textual order, and each literal is created through COLLECTION.new, which would throw a
        // NullPointerException if COLLECTION were still null. This lookup goes through the same
        // instance. Message literals take positional arguments such as {0} for the row and {1} for
        // the offset, so callers must pass them in that order.
        return COLLECTION.getLiteral(key);
    }

    /**
     * Specification description
     */
    public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_POSITIONALFILE_IMPORT_DESCRIPTION =
            COLLECTION.new TextLiteral("bridge_spec_positionalfile_import_description", "${FileMetadataCommonImport.common_fs_fixed_width_description}");
    /**
     * File property
     */
    public static final TextLiteralCollection.TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");

    /**
     * File property short description
     */
    public static final TextLiteralCollection.TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "The bridge uses the fixed_width_file_definition file as input.");

    /**
     * File property default value
     */
    public static final TextLiteralCollection.TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");

    /**
     * Encoding property
     */
    public static final TextLiteralCollection.TextLiteral BP_ENCODING_NAME = COLLECTION.new TextLiteral("bp_encoding_name", "Encoding");

    /**
     * Encoding property short description
     */
    public static final TextLiteralCollection.TextLiteral BP_ENCODING_DESC = COLLECTION.new TextLiteral("bp_encoding_desc", "Specifies the character set encoding of the model to be imported.\nIf there are multiple choices for a language, the actual encoding will be indicated between parentheses.");

    /**
     * Parsing the fixed width file definition file message
     */
    public static final TextLiteralCollection.TextLiteral PARSING_FIXED_WIDTH_FILE_DEFINITION_FILE = COLLECTION.new TextLiteral("parsing_fixed_width_file_definition_file", "Parsing the fixed_width_file_definition file...");

    /**
     * File io error message
     */
    public static final TextLiteralCollection.TextLiteral FILE_IO_ERROR = COLLECTION.new TextLiteral("file_io_error", "File input/output error. File: '{0}'. Exception: '{1}'.");

    /**
     * Column Name is empty message
     */
    public static final TextLiteralCollection.TextLiteral COLUMN_NAME_IS_EMPTY = COLLECTION.new TextLiteral("column_name_is_empty", "Row {0}: 'Column Name' is empty.");

    /**
     * Offset less than one message
     */
    public static final TextLiteralCollection.TextLiteral OFFSET_LESS_THAN_ONE = COLLECTION.new TextLiteral("offset_less_than_one", "Row {0}: The offset '{1}' must be greater than or equal to '0'.");

    /**
     * Offset is incorrect message
     */
    public static final TextLiteralCollection.TextLiteral OFFSET_IS_INCORRECT = COLLECTION.new TextLiteral("offset_is_incorrect", "Row {0}: The offset '{1}' is incorrect.");

    /**
     * Offset is not defined message
     */
    public static final TextLiteralCollection.TextLiteral OFFSET_IS_NOT_DEFINED = COLLECTION.new TextLiteral("offset_is_not_defined", "The row '{0}' doesn't have a offset.");

    /**
     * The offset must be greater than previous offset message
     */
    public static final TextLiteralCollection.TextLiteral OFFSET_MUST_BE_GREATER_THAN_PREVIOUS = COLLECTION.new TextLiteral("offset_must_be_greater_than_previous", "Row {0}: The offset '{1}' must be greater than previous offset '{2}'.");

    /**
     * All rows must have offsets message
     */
    public static final TextLiteralCollection.TextLiteral ALL_ROWS_MUST_HAVE_OFFSETS = COLLECTION.new TextLiteral("all_rows_must_have_offsets", "The row '{0}' doesn't have a offset. All rows must have offsets if at least one row contains.");

    /**
     * Width is not defined message
     */
    public static final TextLiteralCollection.TextLiteral WIDTH_IS_NOT_DEFINED = COLLECTION.new TextLiteral("width_is_not_defined", "The row '{0}' doesn't have a width.");

    /**
     * Row must not have offset message
     */
    public static final TextLiteralCollection.TextLiteral ROW_MUST_NOT_HAVE_OFFSET = COLLECTION.new TextLiteral("row_must_not_have_offset", "The row '{0}' must not have a offset because previous row doesn't have.");

}
