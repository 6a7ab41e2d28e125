/*
 * Defines the user-visible texts of an XML Schema import bridge as one literal collection named
 * "W3cXmlSchemaImport": a spec description, names, descriptions and defaults for two bridge
 * parameters, and fatal, status and warning messages. Each constant is an inner TextLiteral bound
 * to the single shared COLLECTION instance. Texts embed ${BridgeLib...} references and {0}-style
 * placeholders.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class W3cXmlSchemaImportLiterals extends TextLiteralCollection {
    /**
     * Private, so COLLECTION is the only instance, and the superclass receives the collection
     * name.
     */
    private W3cXmlSchemaImportLiterals() {
        super("W3cXmlSchemaImport"); //$NON-NLS-1$
    }
    /**
     * Must stay above the constants, since static initializers run in text order; declared below
     * them, it would still be null and each COLLECTION.new would throw a NullPointerException
     * during class initialization.
     */
    private static TextLiteralCollection COLLECTION = new W3cXmlSchemaImportLiterals();
    
    /**
     * Each TextLiteral takes a key first and its default text second.
     */
    public static final TextLiteral BRIDGE_SPEC_W3CXMLSCHEMA_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_w3cxmlschema_import_description", //$NON-NLS-1$
            "Loads XSD file content as hierarchical representation.\n"+ //$NON-NLS-1$
            "\n" +  //$NON-NLS-1$
            "${BridgeLib.bridge_spec_common_requirements_header}\n" + //$NON-NLS-1$
            "n/a\n" +  //$NON-NLS-1$
            " \n" +  //$NON-NLS-1$
            "${BridgeLib.bridge_spec_common_faq_header}\n" + //$NON-NLS-1$
            "n/a\n" + //$NON-NLS-1$
            "\n" +  //$NON-NLS-1$
            "${BridgeLib.bridge_spec_common_limitations_header}\n" + //$NON-NLS-1$
            "\n" +  //$NON-NLS-1$
            "${BridgeLib.bridge_spec_common_support_header}");  //$NON-NLS-1$
    
    public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File"); //$NON-NLS-1$ //$NON-NLS-2$
    public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", //$NON-NLS-1$
            "The ${BridgeLib.import_bridge_name} uses the XML Schema file as input."); //$NON-NLS-1$
    /**
     * An empty default means the parameter starts with no file.
     */
    public static final TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", ""); //$NON-NLS-1$ //$NON-NLS-2$
    
    public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous"); //$NON-NLS-1$ //$NON-NLS-2$
    public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", //$NON-NLS-1$
            "${BridgeLib.bp_misc_common_import_options}"); //$NON-NLS-1$
    public static final TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", ""); //$NON-NLS-1$ //$NON-NLS-2$
    
    /**
     * Takes two arguments, the file that failed to open and the error text.
     */
    public static final TextLiteral FTL_UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral("ftl_unable_to_open_input_file", //$NON-NLS-1$
            "Unable to open '{0}'. The error is: '{1}'"); //$NON-NLS-1$
    
    public static final TextLiteral STS_PARSING_SCHEMA_FILE = COLLECTION.new TextLiteral("sts_parsing_schema_file", "Parsing the schema file ..."); //$NON-NLS-1$ //$NON-NLS-2$
    public static final TextLiteral WRN_COULD_NOT_FIND_ROOT_ELEMENT = COLLECTION.new TextLiteral("wrn_could_not_find_root_element", "Could not find any element declaration for a root element."); //$NON-NLS-1$ //$NON-NLS-2$
    /**
     * Takes one argument, the name of the complex type being skipped.
     */
    public static final TextLiteral WRN_COMPLEX_TYPE_IS_REENTERED_RECURSIVELY = COLLECTION.new TextLiteral("wrn_complex_type_is_reentered_recursively", //$NON-NLS-1$
            "Complex type definition '{0}' is inevitably re-entered recursively. Skipping it."); //$NON-NLS-1$
    public static final TextLiteral STS_POST_PROCESSING = COLLECTION.new TextLiteral("sts_post_processing", "Post-processing the imported model..."); //$NON-NLS-1$ //$NON-NLS-2$
}
