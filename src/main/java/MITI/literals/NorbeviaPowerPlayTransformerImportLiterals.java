/*
 * Declares the text literals for a metadata import bridge that reads Transformer model files: its
 * description, the parameter names and descriptions for the model and configuration files, and the
 * messages reported while importing data sources, dimensions and measures. A single private
 * instance acts as the shared collection, and every literal is created as an inner object of that
 * instance from a key and a default text. The static get method lets callers look a literal up by
 * key through the same instance.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Holds only static literals; the constructor is private, so COLLECTION is the one instance of
 * this class.
 */
public class NorbeviaPowerPlayTransformerImportLiterals extends TextLiteralCollection {

    private NorbeviaPowerPlayTransformerImportLiterals() {
        // The string passed to the superclass is the name of this literal collection.
        super("NorbeviaPowerPlayTransformerImport");
    }

    // ==================================================================
    // VARIABLES
    // ==================================================================
    private static TextLiteralCollection COLLECTION = new NorbeviaPowerPlayTransformerImportLiterals();

    // ==================================================================
    // LITERALS
    // ==================================================================
    public static final TextLiteral BRIDGE_SPEC_COGNOSPOWERPLAYTRANSFORMER_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_cognospowerplaytransformer_import_description", "The bridge relies on the IBM Norbevia Transformer OLE Automation API in order to import metadata. Therefore, IBM Norbevia Transformer must be properly installed on the machine executing this bridge.\n\nREQUIREMENTS\nWARNING: This bridge uses the COM API of a Windows based tool client and/or SDK which must be (a) properly installed, (b) licensed on behalf of a Windows user capable of running this tool, and (c) capable of accessing the tool server content. In addition:\n(1) As recommended by the tool vendor, the tool server must NOT be installed/coexist on the same machine where the tool client (and the bridge) is installed/running because of potential conflicts of resources, including with respect to COM API.\n(2) Windows COM API based tools are notoriously unstable after repeated failures or lack of system resources, which requires a Windows reboot to make that tool COM API work properly again.\n(3) If this bridge is running as an application, then it must be logged with the same above Windows user.\nIf the bridge is running as a Windows service, then go to the services manager of Windows, right-click on the MIMB Application Server service, and go to the \"Log On\" tab to define an account by name under which the service will run.\n\nFor the bridge to work properly, TransformerSDK.dll must be available on the user's system (it is included as part of the Transformer installation)\n\nFREQUENTLY ASKED QUESTIONS\nn/a\n\nLIMITATIONS\nRefer to the current general known limitations at http://vendor.example/Products/MIMB/MIMBKnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n\nSUPPORT\nProvide a troubleshooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6\n\nQ: How do I provide IBM Norbevia Transformer metadata to the support team to reproduce an issue?\nA: You need to locate your MDL and/or PYJ file and send it to support team.");

    /**
     * Static initializers run in textual order, so COLLECTION is already set when these qualified
     * creations run; declaring a literal above COLLECTION would make COLLECTION.new run against a
     * null outer instance and throw NullPointerException while the class initializes.
     */
    public final static TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
    /**
     * Each key is the lowercase form of its field name, for example BP_FILE_DESC uses
     * "bp_file_desc", so a caller of get can derive the key from the constant's name.
     */
    public final static TextLiteral BP_FILE_DESC =
            COLLECTION.new TextLiteral("bp_file_desc", "The path name of the Transformer Model Definition Language (MDL, PYJ) file to import.");
    public final static TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");

    public final static TextLiteral BP_CONFIG_FILE_NAME = COLLECTION.new TextLiteral("bp_config_file_name", "__Configuration file");
    public final static TextLiteral BP_CONFIG_FILE_DESC = COLLECTION.new TextLiteral("bp_config_file_desc",
            "Path to an XML import configuration file when the bridge is used inside Norbevia Content Manager bridge.");
    public final static TextLiteral BP_CONFIG_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_config_file_default", "");

    /**
     * The single placeholder {0} takes the path of the model file that could not be opened.
     */
    public final static TextLiteral E_UNABLE_TO_OPEN_INPUT_FILE =
            COLLECTION.new TextLiteral("e_unable_to_open_input_file", "Cannot open model file '{0}'");
    /**
     * Takes two values in order: {0} is the error code and {1} is the accompanying message text.
     */
    public final static TextLiteral E_CANNOT_START_COGNOSTRANSFORMER =
            COLLECTION.new TextLiteral("e_cannot_start_cognostransformer", "Could not initialize Norbevia Transformer API. Error code={0}. Message: {1}");

    /**
     * {0} is filled with the version reported once the Transformer API has started.
     */
    public final static TextLiteral I_STARTED_COGNOSTRANSFORMER = COLLECTION.new TextLiteral("i_started_cognostransformer", "Started Norbevia Transformer version {0}");

    public final static TextLiteral I_IMPORTING_DATASOURCES = COLLECTION.new TextLiteral("i_importing_datasources", "Importing Data Sources...");
    public final static TextLiteral I_IMPORTING_DIMENSIONS = COLLECTION.new TextLiteral("i_importing_dimensions", "Importing Dimensions, Levels and Hierarchies...");
    public final static TextLiteral I_IMPORTING_MEASURES = COLLECTION.new TextLiteral("i_importing_measures", "Importing Measures...");
    /**
     * {0} is the data source name and {1} its type; the text states that the source is skipped
     * rather than failing the import.
     */
    public final static TextLiteral W_UNKNOWN_DATASOURCE_TYPE =
            COLLECTION.new TextLiteral("w_unknown_datasource_type", "Unrecognized data source '{0}' of type '{1}': skipped.");

    /**
     * Takes three values in order, name, type and source type, one more than the warning above for
     * an unrecognized source.
     */
    public final static TextLiteral D_IMPORTING_DATASOURCE =
            COLLECTION.new TextLiteral("d_importing_datasource", "Importing data source '{0}' of type '{1}', source type: '{2}'...");
    public final static TextLiteral D_IMPORTING_DIMENSION = COLLECTION.new TextLiteral("d_importing_dimension", "Importing dimension '{0}'...");

    public final static TextLiteral MODEL_NATIVE_TYPE = COLLECTION.new TextLiteral("model_native_type", "IBM Norbevia Transformer Model");

    /**
     * {0} carries the detail of whatever went wrong while reading the import configuration file.
     */
    public final static TextLiteral WRN_EXCEPTION_DURING_CONFIG =
            COLLECTION.new TextLiteral("wrn_exception_during_config", "Failed to read Transformer import configuration: '{0}'");

    /**
     * Finds a literal by its key string rather than by field, delegating to the shared COLLECTION,
     * so lookups go through the same instance that created every literal above.
     */
    public static final TextLiteral get(String name) {
        return COLLECTION.getLiteral(name);
    }

}
