/*
 * Defines the user-facing texts of the Oracle SQL Developer Data Modeler import as constants held
 * by one shared collection. The texts cover the bridge description, the bridge parameters, status
 * messages, warnings and fatal errors. Each constant pairs a lookup key with its default English
 * text, and each key here is the constant's own name in lower case. Callers can use a constant
 * directly or fetch a literal by key through get.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * This class describes the different literals and their type in the literals motifs of the 'Oracle data Modeler 4 Import' bridge.
 */
public class OracleDataModeler4ImportLiterals extends TextLiteralCollection {

    /**
     * Private, so the shared instance created below is the only one this class builds.
     */
    private OracleDataModeler4ImportLiterals() {
        super("OracleDataModeler4Import");
    }

    /**
     * Must stay declared above every literal constant. Static fields are initialized in source
     * order, and each literal below is created through this instance with COLLECTION.new. Moving
     * this line further down would leave it null at that point and throw a NullPointerException
     * during class initialization.
     */
    private static TextLiteralCollection COLLECTION = new OracleDataModeler4ImportLiterals();

    /**
     * Looks a literal up by its key string, such as "bp_file_name", in the shared collection
     * instead of naming the constant.
     */
    public static final TextLiteral get(String name) {
        return COLLECTION.getLiteral(name);
    }

    // Bridge specification
    public static final TextLiteral BRIDGE_SPEC_ORACLEDATAMODELER4_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral(
                    "bridge_spec_oracledatamodeler4_import_description",
                    "This bridge imports an Oracle SQL Developer Data Modeler .DMD file.\n" +
                            "${BridgeLib.bridge_spec_common_requirements_header}\n" +
                            "n/a\n \n" +
                            "${BridgeLib.bridge_spec_common_faq_header}\n" +
                            "n/a\n\n" +
                            "${BridgeLib.bridge_spec_common_limitations_header}\n\n" +
                            "${BridgeLib.bridge_spec_common_support_header}"
    );

    // Bridge parameters

    public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral(
            "bp_file_name",
            "File");
    /**
     * The help text for the file parameter named by BP_FILE_NAME just above.
     */
    public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral(
            "bp_file_desc",
            "Specify here the file path of the Oracle SQL Developer Data Modeler (.dmd) to import.");
    /**
     * The default text of the file parameter is an empty string.
     */
    public static final TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral(
            "bp_file_default",
            "");


    /**
     * The display name of the parameter that chooses which model inside the file is imported.
     */
    public static final TextLiteral BP_MODEL_SELECTION_NAME = COLLECTION.new TextLiteral(
            "bp_model_selection_name",
            "Model selection");
    /**
     * The description quotes the three choice labels defined just below word for word. It also
     * refers to 'Relational model name' by the text of BP_RELATIONAL_MODEL_NAME_NAME. If any of
     * those labels changes, this text has to change with it to stay matching.
     */
    public static final TextLiteral BP_MODEL_SELECTION_DESC = COLLECTION.new TextLiteral(
            "bp_model_selection_desc",
            "ODM files are composed of multiple independent models. Select which model the bridge should import:\n\n" +
                    "'All models'\nThe logical and relational models are imported.\n\n" +
                    "'Logical model'\nThe logical model is imported.\n\n" +
                    "'Relational model'\nA relational model is imported. Use the parameter 'Relational model name' to select which one.\n\n" +
                    "Note - Selecting 'All models' means that the bridge will create a multi-model construct which is not compatible with many " +
                    "data modeling and design tools. Please only use this option if one intends to load the result in a tool which can consume it.");
    /**
     * The first choice label of the model selection parameter, used for the logical model only.
     */
    public static final TextLiteral BP_MODEL_SELECTION_ENUM_LOGICAL_MODEL = COLLECTION.new TextLiteral(
            "bp_model_selection_enum_logical_model",
            "Logical model");
    /**
     * This choice works together with the relational model name parameter, which picks one
     * relational model among several.
     */
    public static final TextLiteral BP_MODEL_SELECTION_ENUM_RELATIONAL_MODEL = COLLECTION.new TextLiteral(
            "bp_model_selection_enum_relational_model",
            "Relational model");
    /**
     * The choice the description warns about, because it yields a multi-model result.
     */
    public static final TextLiteral BP_MODEL_SELECTION_ENUM_ALL_MODELS = COLLECTION.new TextLiteral(
            "bp_model_selection_enum_all_models",
            "All models");


    /**
     * The doubled "_NAME_NAME" is the parameter's name, "relational_model_name", followed by the
     * usual "_name" suffix for a display name.
     */
    public static final TextLiteral BP_RELATIONAL_MODEL_NAME_NAME = COLLECTION.new TextLiteral(
            "bp_relational_model_name_name",
            "Relational model name");
    /**
     * The text says this parameter applies only when Model selection is set to 'Relational model'.
     */
    public static final TextLiteral BP_RELATIONAL_MODEL_NAME_DESC = COLLECTION.new TextLiteral(
            "bp_relational_model_name_desc",
            "ODM files are composed of multiple independent models. To choose which relational model should be imported, set the parameter 'Model selection' to 'Relational model', and enter the name of the relational model to import in this parameter.");
    /**
     * The default for the relational model name is an empty string.
     */
    public static final TextLiteral BP_RELATIONAL_MODEL_NAME_DEFAULT = COLLECTION.new TextLiteral(
            "bp_relational_model_name_default",
            "");

    /**
     * The display name of the parameter giving the tool's installation directory.
     */
    public static final TextLiteral BP_INSTALLATION_DIRECTORY_NAME = COLLECTION.new TextLiteral(
            "bp_installation_directory_name",
            "Installation directory");
    /**
     * Each "\\" in these Java literals is one backslash in the shown text, so the first example
     * path reads C:\Program Files\Oracle Data Modeler.
     */
    public static final TextLiteral BP_INSTALLATION_DIRECTORY_DESC = COLLECTION.new TextLiteral(
            "bp_installation_directory_desc",
            "The full path to the installation directory. The directory is used to search for proper types files used by the bridge.\n\n" +
                    "For version 4.x, it might be\n'C:\\Program Files\\Oracle Data Modeler', or\n'C:\\Program Files\\Oracle SQLDeveloper\\sqldeveloper\\extensions'.");
    /**
     * The default for the installation directory is an empty string.
     */
    public static final TextLiteral BP_INSTALLATION_DIRECTORY_DEFAULT = COLLECTION.new TextLiteral(
            "bp_installation_directory_default",
            "");


    // UI feedback

    public static final TextLiteral STS_BEGINNING_PROCESSING = COLLECTION.new TextLiteral(
            "sts_beginning_processing",
            "Beginning processing...");



    // Error stream

    public static final TextLiteral FTL_OUT_OF_MEMORY = COLLECTION.new TextLiteral(
            "ftl_out_of_memory",
    "The Java Virtual Machine ran out of memory. For this 'Oracle Data Modeler' XML file of size {0} MB, consider increasing the maximum memory setting to -Xmx{1}m");
    /**
     * {0} is filled with the XML parser's error message.
     */
    public static final TextLiteral FTL_XML_ERROR = COLLECTION.new TextLiteral(
            "ftl_xml_error",
    "An XML parsing error occurred '{0}'. This file may not be a valid 'Oracle Data Modeler' XML file");
    /**
     * {0} is the path that could not be opened and {1} is the error text, so the arguments must
     * come in that order.
     */
    public static final TextLiteral FTL_UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral(
            "ftl_unable_to_open_input_file",
    "Unable to open '{0}'. The error is: '{1}'");
    /**
     * The arguments are the object, then its actual type, then the expected type. For example,
     * ("T1", "View", "Table") reads "... 'T1' is not of the expected type: 'View' instead of
     * 'Table'".
     */
    public static final TextLiteral FTL_INVALID_OBJECT_TYPE = COLLECTION.new TextLiteral(
            "ftl_invalid_object_type",
            "The object '{0}' is not of the expected type: '{1}' instead of '{2}'");
    /**
     * A fatal message taking the file name as {0}.
     */
    public static final TextLiteral FTL_BAD_ODM_HEADER_ERROR = COLLECTION.new TextLiteral(
            "ftl_bad_odm_header_error",
    "The file '{0}' may not be a valid Oracle SQL Developer Data Modeler file.");



    // WARNING stream
    public static final TextLiteral WRN_COULD_NOT_ADD_OBJECT_TO_SCHEMA = COLLECTION.new TextLiteral(
            "wrn_could_not_add_object_to_schema",
            "Could not add '{0}' to owner schema '{1}' because it already contains an object with the same name.");

    /**
     * A status line taking a model name as {0}.
     */
    public static final TextLiteral STS_IMPORTING_MODEL = COLLECTION.new TextLiteral(
            "sts_importing_model",
            "Importing model '{0}'");


    /**
     * A status message for the save step, with the model name as {0}.
     */
    public static final TextLiteral STS_SAVING_MODEL = COLLECTION.new TextLiteral(
            "sts_saving_model",
            "Saving model '{0}'...");

    /**
     * Like the next two literals, this status message takes no arguments.
     */
    public static final TextLiteral STS_CREATING_PACKAGES = COLLECTION.new TextLiteral(
            "sts_creating_packages",
            "Creating packages...");
    /**
     * A status message with no arguments.
     */
    public static final TextLiteral STS_CREATING_CLASSES = COLLECTION.new TextLiteral(
            "sts_creating_classes",
            "Creating classes...");
    /**
     * A status message with no arguments.
     */
    public static final TextLiteral STS_CREATING_RELATIONSHIPS = COLLECTION.new TextLiteral(
            "sts_creating_relationships",
            "Creating relationships...");

    /**
     * {0} is the database used when the target database cannot be detected.
     */
    public static final TextLiteral WRN_UNKNOWN_DATABASE = COLLECTION.new TextLiteral(
            "wrn_unknown_database",
            "Could not detect target database; using '{0}' instead");

    /**
     * A status message with no arguments.
     */
    public static final TextLiteral STS_CREATING_DIAGRAMS = COLLECTION.new TextLiteral(
            "sts_creating_diagrams",
            "Creating sub-views and diagrams...");

    /**
     * A status message that reports one model by name.
     */
    public static final TextLiteral STS_FOUND_MODEL = COLLECTION.new TextLiteral(
            "sts_found_model",
            "Found model '{0}'.");

    /**
     * All relational model names go into the single placeholder {0}, so the caller passes them as
     * one combined string.
     */
    public static final TextLiteral STS_AVAILABLE_RELATIONAL_MODELS = COLLECTION.new TextLiteral(
            "sts_available_relational_models",
            "The current file contains the following relational models: '{0}'.");

    /**
     * {0} is the name of the model that was asked for and could not be found.
     */
    public static final TextLiteral FTL_MODEL_NOT_FOUND = COLLECTION.new TextLiteral(
            "ftl_model_not_found",
            "Selected model '{0}' could not be found.");


    /**
     * The key uses the "info_" prefix, unlike the "sts_", "wrn_" and "ftl_" keys around it.
     */
    public static final TextLiteral INFO_DETECTED_ODM_SYSTEM_FILE = COLLECTION.new TextLiteral(
            "info_detected_odm_system_file",
            "Detected ODM system file '{0}'.");

    /**
     * A warning that takes a file path as {0}.
     */
    public static final TextLiteral WRN_FILE_NOT_FOUND = COLLECTION.new TextLiteral(
            "wrn_file_not_found",
            "File does not exist: '{0}'.");

    /**
     * {0} is the identifier of the domain, not its name.
     */
    public static final TextLiteral WRN_DOMAIN_NOT_FOUND = COLLECTION.new TextLiteral(
            "wrn_domain_not_found",
            "Could not find referenced domain with id = '{0}'.");


    /**
     * {0} is the attribute and {1} the foreign key it is removed from.
     */
    public static final TextLiteral WRN_FK_ATTRIBUTE_IS_NOT_ASSOCIATED_TO_CK_ATTRIBUTE = COLLECTION.new TextLiteral(
            "wrn_fk_attribute_is_not_associated_to_ck_attribute",
            "Foreign Key Attribute '{0}' is not associated to Candidate Key Attribute. The Attribute is removed from Foreign Key '{1}'.");

    /**
     * Unlike the previous literal, this one has only {0}, holding the attributes, and reports that
     * the whole foreign key is removed.
     */
    public static final TextLiteral WRN_FK_ATTRIBUTES_ARE_NOT_ASSOCIATED_TO_CK_ATTRIBUTES = COLLECTION.new TextLiteral(
            "wrn_fk_attributes_are_not_associated_to_ck_attributes",
            "Foreign Key Attributes '{0}' are not associated to Candidate Key Attributes. Foreign Key is removed.");

    /**
     * {0} is the foreign key that is dropped.
     */
    public static final TextLiteral WRN_FK_IS_NOT_CONNECTED_TO_CLASS_OF_ITS_CK = COLLECTION.new TextLiteral(
            "wrn_fk_is_not_connected_to_class_of_its_ck",
            "Foreign Key '{0}' is not connected to the Class of its Candidate Key. Foreign Key is removed.");
    
    /**
     * {0} is the key and {1} its entity.
     */
    public static final TextLiteral WRN_DUPLICATED_PRIMARY_KEY_FOUND = COLLECTION.new TextLiteral(
            "wrn_duplicated_primary_key_found",
            "The duplicated key '{0}' of entity '{1}' will not imported.");
    
    /**
     * {0} is the alias of the RDBMS site that was not recognized.
     */
    public static final TextLiteral WRN_UNRECOGNIZED_ALIAS = COLLECTION.new TextLiteral(
            "wrn_unrecognized_alias",
            "Unrecognized alias of RDBMS site '{0}' for supported types of databases.");
}
