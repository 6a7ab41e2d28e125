/*
 * Defines the message texts of an XML import bridge as one keyed collection named "W3cXmlImport",
 * reachable as typed constants or by key through get.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class W3cXmlImportLiterals extends TextLiteralCollection {
    /**
     * The constructor is private, so COLLECTION below is the only instance.
     */
    private W3cXmlImportLiterals() {
        super("W3cXmlImport");
    }

    /**
     * Static fields initialize in textual order, so this must stay above the constants; otherwise
     * each COLLECTION.new would run on null and throw NullPointerException.
     */
    private static TextLiteralCollection COLLECTION = new W3cXmlImportLiterals();

    public static final TextLiteral BRIDGE_SPEC_W3CXML_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
            "bridge_spec_w3cxml_import_description", "${FileMetadataCommonImport.common_fs_wc3_description}");

    public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
    public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc",
            "The bridge uses the XML file as input.");
    public static final TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");
    public static final TextLiteral UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral(
            "unable_to_open_input_file", "Unable to open '{0}'. The error is: '{1}'");
    public static final TextLiteral ERR_GENERAL_EXCEPTION = COLLECTION.new TextLiteral("err_general_exception",
            "General error: {0}");
    public static final TextLiteral PARSING_XML_FILE = COLLECTION.new TextLiteral("parsing_xml_file",
            "Parsing the xml file...");

    /**
     * Looks a literal up by its key string, such as "parsing_xml_file", delegating entirely to the
     * collection's getLiteral.
     */
    public static final TextLiteral get(String key) {
        return COLLECTION.getLiteral(key);
    }
}
