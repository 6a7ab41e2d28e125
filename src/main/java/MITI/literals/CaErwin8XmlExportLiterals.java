/*
 * Holds the user-facing text for an export bridge that writes a data model either as XML or as the
 * modeling tool's native binary file. This covers the bridge description, the label, help text and
 * choices of each bridge parameter, and the progress, warning and error messages logged during an
 * export. Every constant is an inner TextLiteral created against the one shared COLLECTION
 * instance, and each one gets a lowercase key and its default text. Lookup by key string goes
 * through the static get method, which delegates to that same instance. Static fields are
 * initialized top to bottom, so COLLECTION must be assigned before the first constant is built.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

//$JL-HASHCODE_EQUALS$ //$JL-TO_STRING$
public class CaErwin8XmlExportLiterals extends TextLiteralCollection
{
    /**
     * Private, so the only instance of this class is the one stored in COLLECTION; both get and
     * every constant depend on that single instance.
     */
    private CaErwin8XmlExportLiterals()
    {
        // Passes the collection name to the base class as its only argument; the individual keys
        // are supplied per constant below.
        super("CaErwin8XmlExport");
    }

    /**
     * Looks up a literal by its key string, such as "bp_version_name", through getLiteral on the
     * shared instance, for callers that hold a key rather than a field. Calling this static method
     * first runs the class's full static initialization, so COLLECTION and every constant exist
     * before the lookup happens.
     */
    public static final TextLiteral get(String key)
    {
        return COLLECTION.getLiteral(key);
    }






    //======================================================================
    // collection members
    //======================================================================
    private static TextLiteralCollection COLLECTION = new CaErwin8XmlExportLiterals();


    /**
     * Created with COLLECTION.new, so the literal is an inner instance bound to the shared
     * collection. This only works because COLLECTION is declared above: a static field declared
     * below this line would still be null here, and class initialization would fail with a
     * NullPointerException. The long text is joined from many pieces with explicit \n breaks into
     * plain headed sections, and its ${...} tokens are stored verbatim; nothing in this class
     * substitutes them.
     */
    public static final TextLiteral BRIDGE_SPEC_CAERWIN8XML_EXPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_caerwin8xml_export_description",
        "The ${BridgeLib.export_bridge_name} generates an erwin XML file.\n"+
        "\n"+
        "REQUIREMENTS\n"+
        "WARNING: This bridge uses the COM API of a Windows based tool client and/or SDK which must be properly installed and licensed on behalf of a Windows user capable of running this tool.\n"+
        "If this bridge is running as an application, then it must be logged with the same above Windows user.\n"+
        "If the bridge is running as a Windows service, then go to the services manager of Windows, right-click on the MIMB Application Server service, and go to the \"Log On\" tab to define an account by name under which the service will run. \n"+
        "\n"+
        "The ${BridgeLib.export_bridge_name} requires the erwin Data Modeler COM/OLE API to export erwin metadata files.\n"+
        "\n"+
        "FREQUENTLY ASKED QUESTIONS\n"+
        "n/a\n"+
        "\n"+
        "LIMITATIONS\n"+
        "When importing from a multi model source technology (e.g. a database server with multiple databases or schemas), only one model (e.g. schema) is exported. Therefore, limit the import scope to a single model (e.g. subset one schema of a database).\n"+
        "\n"+
        "Refer to the current general known limitations at http://docs.example/Products/MIMB/MIMBKnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n"+
        "\n"+
        "SUPPORT\n"+
        "Provide a trouble shooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6\n"+
        "  \n"+
        "The ${BridgeLib.export_bridge_name} uses the Erwin Windows COM API via simple scripts (ErwinApi.js and ErwinXml.js).\n"+
        "If these scripts are not working properly, contact Erwin support to debug the issue (which may require re-installing erwin).\n"+
        "The scripts can be tested as follows:\n"+
        "cscript.exe //E:jscript //Nologo .\\conf\\MIRModelBridgeTemplate\\ERwin\\ERwinApi.js -version 8 -GetVersion\n"+
        "cscript.exe //E:jscript //Nologo .\\conf\\MIRModelBridgeTemplate\\ERwin\\ERwinXml.js -version 8 -from eMovies.xml -to eMovies.erwin -log eMoviesLog.txt");


    /**
     * Parameter texts follow one pattern: NAME is the label, DESC the help text, DEFAULT the
     * preset value and ENUM_* the choices. In every constant here the key is the field name in
     * lower case, for example BP_FILE_NAME uses "bp_file_name", so a field can be renamed only
     * together with its key.
     */
    public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name",
        "File");

    /**
     * The help text states that the output format is picked from the file name extension; this
     * class only stores that text. The numbered steps are separate string pieces joined with \n so
     * they show as separate lines.
     */
    public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc",
        "This ${BridgeLib.export_bridge_name} generates either an .XML or .erwin (native erwin) file.\n"+
        "The ${BridgeLib.export_bridge_name} determines which format based upon the extension of the file name in this ${BridgeLib.export_bridge_name} parameter.\n"+
        "\n"+
        "In order to load the converted .XML model in erwin:\n"+
        "\n"+
        "1. Choose 'Open' from the File menu.\n"+
        "2. In the 'List files of type' list box select XML Files (*.xml).\n"+
        "3. Locate the drive and the folder that contains the file you want to open.\n"+
        "- Double-click on the folders in the Folders list to switch to a different\n"+
        "- folder. If necessary, switch to a different drive by selecting a drive from the Drives list.\n"+
        "4. Locate the file you want to open. Type the name of the file in the 'File Name' text box or select it from the File Name list.\n"+
        "5. Click 'Open'.");

    /**
     * Default value of the File parameter, tied to BP_FILE_NAME and BP_FILE_DESC only by the
     * shared bp_file_ key prefix.
     */
    public static final TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default",
        "");


    /**
     * Label of the parameter that selects which tool release the model is generated for.
     */
    public static final TextLiteral BP_VERSION_NAME = COLLECTION.new TextLiteral("bp_version_name",
        "Version");

    /**
     * Help text separating the two output kinds: binary output needs the matching release
     * installed on the local machine, XML output does not.
     */
    public static final TextLiteral BP_VERSION_DESC = COLLECTION.new TextLiteral("bp_version_desc",
        "Specify here the version of erwin to generate the data model for.\n"+
        "\n"+
        "When generating an erwin 8 binary file (*.erwin), this version of the software must be installed locally.\n"+
        "\n"+
        "When generating an erwin 8 XML file (*.xml), any version can be generated for use on the local or a remote computer.");




    /**
     * First of three version choices, followed by two numbered releases listed newest first. The
     * display text and the key are separate, so a label can change without changing the key that
     * get resolves.
     */
    public static final TextLiteral BP_VERSION_ENUM_LATEST = COLLECTION.new TextLiteral("bp_version_enum_latest",
        "Latest");

    public static final TextLiteral BP_VERSION_ENUM_8_2 = COLLECTION.new TextLiteral("bp_version_enum_8_2",
        "8.2");

    public static final TextLiteral BP_VERSION_ENUM_8_0 = COLLECTION.new TextLiteral("bp_version_enum_8_0",
        "8.0");



    /**
     * Label of the parameter choosing whether logical, physical or both kinds of information are
     * exported.
     */
    public static final TextLiteral BP_DESIGN_LEVEL_NAME = COLLECTION.new TextLiteral("bp_design_level_name",
        "Design level");

    /**
     * Help text describing the design level choices, one quoted choice name per paragraph.
     */
    public static final TextLiteral BP_DESIGN_LEVEL_DESC = COLLECTION.new TextLiteral("bp_design_level_desc",
        "Design level of the data model to generate:\n"+
        "\n"+
        "'Auto detect'\n"+
        "Generates a data model according to the design level set in the source tool.\n"+
        "\n"+
        "'Logical only'\n"+
        "Generate a Logical Data Model.\n"+
        "\n"+
        "'Physical only'\n"+
        "Generate a Physical Data Model.");




    /**
     * The key keeps the triple underscore of the field name, so lookups must use
     * "bp_design_level_enum_logical___physical" exactly.
     */
    public static final TextLiteral BP_DESIGN_LEVEL_ENUM_LOGICAL___PHYSICAL = COLLECTION.new TextLiteral("bp_design_level_enum_logical___physical",
        "Logical & physical");

    public static final TextLiteral BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY = COLLECTION.new TextLiteral("bp_design_level_enum_logical_only",
        "Logical only");

    public static final TextLiteral BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY = COLLECTION.new TextLiteral("bp_design_level_enum_physical_only",
        "Physical only");



    /**
     * Label of the parameter naming the target database type of the generated model.
     */
    public static final TextLiteral BP_TARGET_DATABASE_NAME = COLLECTION.new TextLiteral("bp_target_database_name",
        "Target database");

    /**
     * Help text for the target database; its only described choice is the auto-detect entry.
     */
    public static final TextLiteral BP_TARGET_DATABASE_DESC = COLLECTION.new TextLiteral("bp_target_database_desc",
        "The target database type.\n"+
        "'Auto Detect'\n"+
        "Attempt to auto-detect the target database type from the source model.");




    /**
     * Auto-detect is the first target database choice. Each entry after it names one database
     * product and release, and its key writes the release with underscores, for example 9.1
     * becomes 9_1 and 5.x/6.x becomes 5_x_6_x.
     */
    public static final TextLiteral BP_TARGET_DATABASE_ENUM_AUTO_DETECT = COLLECTION.new TextLiteral("bp_target_database_enum_auto_detect",
        "Auto Detect");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_DB2_DB2_FOR_I_5_X_6_X = COLLECTION.new TextLiteral("bp_target_database_enum_db2_db2_for_i_5_x_6_x",
        "DB2 for i 5.x/6.x");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_1 = COLLECTION.new TextLiteral("bp_target_database_enum_db2_for_luw_9_1",
        "DB2 for LUW 9.1");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_5 = COLLECTION.new TextLiteral("bp_target_database_enum_db2_for_luw_9_5",
        "DB2 for LUW 9.5");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_DB2_FOR_LUW_9_7 = COLLECTION.new TextLiteral("bp_target_database_enum_db2_for_luw_9_7",
        "DB2 for LUW 9.7");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_DB2_ZOS_8_1 = COLLECTION.new TextLiteral("bp_target_database_enum_db2_zos_8_1",
        "DB2 for z/OS 8.1");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_DB2_ZOS_9_1 = COLLECTION.new TextLiteral("bp_target_database_enum_db2_zos_9_1",
        "DB2 for z/OS 9.1");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_INFORMIX_9_X = COLLECTION.new TextLiteral("bp_target_database_enum_informix_9_x",
        "Informix 9.x");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_MYSQL_5_X = COLLECTION.new TextLiteral("bp_target_database_enum_mysql_5_x",
        "MySQL 5.x");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_ODBC_GENERIC_2_0 = COLLECTION.new TextLiteral("bp_target_database_enum_odbc_generic_2_0",
        "ODBC/Generic 2.0");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_ODBC_GENERIC_3_0 = COLLECTION.new TextLiteral("bp_target_database_enum_odbc_generic_3_0",
        "ODBC/Generic 3.0");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_ORACLE_10_X = COLLECTION.new TextLiteral("bp_target_database_enum_oracle_10_x",
        "Oracle 10.x");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_ORACLE_11_X = COLLECTION.new TextLiteral("bp_target_database_enum_oracle_11_x",
        "Oracle 11.x");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_PROGRESS_9_X = COLLECTION.new TextLiteral("bp_target_database_enum_progress_9_x",
        "Progress 9.x");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_SAS = COLLECTION.new TextLiteral("bp_target_database_enum_sas",
        "SAS");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_SQL_SERVER_2000 = COLLECTION.new TextLiteral("bp_target_database_enum_sql_server_2000",
        "SQL Server 2000");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_SQL_SERVER_2005 = COLLECTION.new TextLiteral("bp_target_database_enum_sql_server_2005",
        "SQL Server 2005");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_SQL_SERVER_2008 = COLLECTION.new TextLiteral("bp_target_database_enum_sql_server_2008",
        "SQL Server 2008");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_SQL_AZURE = COLLECTION.new TextLiteral("bp_target_database_enum_sql_azure",
        "SQL Azure");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_SYBASE_12_5 = COLLECTION.new TextLiteral("bp_target_database_enum_sybase_12_5",
        "Sybase 12.5");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_SYBASE_15 = COLLECTION.new TextLiteral("bp_target_database_enum_sybase_15",
        "Sybase 15");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_SYBASE_IQ_12_X = COLLECTION.new TextLiteral("bp_target_database_enum_sybase_iq_12_x",
        "Sybase IQ 12.x");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_TERADATA_2_6 = COLLECTION.new TextLiteral("bp_target_database_enum_teradata_2_6",
        "Teradata 2.6");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_TERADATA_12 = COLLECTION.new TextLiteral("bp_target_database_enum_teradata_12",
        "Teradata 12");

    public static final TextLiteral BP_TARGET_DATABASE_ENUM_TERADATA_13 = COLLECTION.new TextLiteral("bp_target_database_enum_teradata_13",
        "Teradata 13");





    /**
     * Label of a parameter switching on export of the dimensional role and type of tables.
     */
    public static final TextLiteral BP_EXPORT_DIMENSIONAL_PROPERTIES_NAME = COLLECTION.new TextLiteral("bp_export_dimensional_properties_name",
        "Export dimensional properties");

    /**
     * Help text naming the exported dimensional roles (fact, dimension, outrigger) and types
     * (fixed or slowly changing).
     */
    public static final TextLiteral BP_EXPORT_DIMENSIONAL_PROPERTIES_DESC = COLLECTION.new TextLiteral("bp_export_dimensional_properties_desc",
        "Enables the dimensional modeling features for this model and exports the dimensional role (fact, dimension, outrigger) and dimensional type (fixed vs slowly changing) of the tables.");





    /**
     * Label of the parameter controlling indentation of the written XML; its key keeps the double
     * underscores that stand for the parentheses in the label.
     */
    public static final TextLiteral BP_XML_INDENTATION__PRETTY_PRINTING__NAME = COLLECTION.new TextLiteral("bp_xml_indentation__pretty_printing__name",
        "XML Indentation (pretty printing)");

    /**
     * Help text listing three indentation styles (spaces, a tab, or none) and noting that no
     * indentation gives a smaller file.
     */
    public static final TextLiteral BP_XML_INDENTATION__PRETTY_PRINTING__DESC = COLLECTION.new TextLiteral("bp_xml_indentation__pretty_printing__desc",
        "Controls the pretty printing of XML, for the purpose of opening the generated file in a text editor. E.g.\n"+
        "\n"+
        "'space characters'\n"+
        "Several space characters as indentation.\n"+
        "\n"+
        "'tab key'\n"+
        "Tab character as indentation.\n"+
        "\n"+
        "'empty'\n"+
        "No indentation which leads to a more compact file.");

    /**
     * Default of the indentation parameter, matched to its label and help text only through the
     * shared key prefix.
     */
    public static final TextLiteral BP_XML_INDENTATION__PRETTY_PRINTING__DEFAULT = COLLECTION.new TextLiteral("bp_xml_indentation__pretty_printing__default",
        "");




    /**
     * Label of the parameter deciding whether generated XML is validated before conversion to the
     * binary format.
     */
    public static final TextLiteral BP_VALIDATE_XML_NAME = COLLECTION.new TextLiteral("bp_validate_xml_name",
        "Validate XML");

    /**
     * Help text stating that validation applies only on the binary path, so it has no effect when
     * only an XML file is written.
     */
    public static final TextLiteral BP_VALIDATE_XML_DESC = COLLECTION.new TextLiteral("bp_validate_xml_desc",
        "Validate the generated XML before it is converted to the *.erwin binary format:\n"+
        "\n"+
        "'True'\n"+
        "Call the erwin API to validate the generated XML and then convert it to the *.erwin binary format\n"+
        "\n"+
        "'False'\n"+
        "Call the erwin API to only convert the generated XML to the *.erwin binary format\n"+
        "\n"+
        "When generating an erwin XML file only, no validation is performed.");





    /**
     * Messages from here on are logged during an export. {0} and {1} are numbered placeholders
     * that the caller fills in order; here {0} is the output file path.
     */
    public static final TextLiteral ERW8_E_UNABLE_TO_OPEN_OUTPUT_FILE = COLLECTION.new TextLiteral("erw8_e_unable_to_open_output_file",
        "Unable to open or create the output file '{0}'");




    /**
     * {0} is where the details can be found; the "2" suffix keeps its key distinct from
     * erw8_e_error_log_file.
     */
    public static final TextLiteral ERW8_E_ERROR_LOG_FILE2 = COLLECTION.new TextLiteral("erw8_e_error_log_file2",
        "For details see {0}");





    /**
     * Progress line with no placeholder. The other "Exporting ..." messages below follow the same
     * pattern, one per element kind: types, diagrams, associations, generalizations, user defined
     * properties, stored procedures and views.
     */
    public static final TextLiteral ERW8_E_EXPORTING_CLASS = COLLECTION.new TextLiteral("erw8_e_exporting_class",
        "Exporting Entities ...");




    public static final TextLiteral ERW8_E_EXPORTING_TYPE = COLLECTION.new TextLiteral("erw8_e_exporting_type",
        "Exporting Types ...");




    public static final TextLiteral ERW8_E_EXPORTING_DIAGRAM = COLLECTION.new TextLiteral("erw8_e_exporting_diagram",
        "Exporting Diagrams ...");




    public static final TextLiteral ERW8_E_EXPORTING_ASSOCIATION = COLLECTION.new TextLiteral("erw8_e_exporting_association",
        "Exporting Associations...");




    public static final TextLiteral ERW8_E_EXPORTING_GENERALIZATION = COLLECTION.new TextLiteral("erw8_e_exporting_generalization",
        "Exporting Generalizations ...");




    public static final TextLiteral ERW8_E_EXPORTING_UDP = COLLECTION.new TextLiteral("erw8_e_exporting_udp",
        "Exporting User Defined Properties ...");




    public static final TextLiteral ERW8_E_EXPORTING_STORED_PROCEDURE = COLLECTION.new TextLiteral("erw8_e_exporting_stored_procedure",
        "Exporting Stored Procedures ...");




    /**
     * {0} is the target database name in use after auto-detection or an explicit choice.
     */
    public static final TextLiteral ERW8_E_TARGET_DATABASE_DETECTED = COLLECTION.new TextLiteral("erw8_e_target_database_detected",
        "Using '{0}' as target database");




    /**
     * {0} is the design level being exported, inserted into the sentence "Exporting {0}
     * information".
     */
    public static final TextLiteral ERW8_E_DESIGN_LEVEL = COLLECTION.new TextLiteral("erw8_e_design_level",
        "Exporting {0} information");




    /**
     * {0} names what is transformed during export.
     */
    public static final TextLiteral ERW8_E_TRANSFORM_LEVEL = COLLECTION.new TextLiteral("erw8_e_transform_level",
        "Transform {0} during export");




    /**
     * Warning that an association with other than two ends is skipped; {0} is that association's
     * name.
     */
    public static final TextLiteral ERW8_E_NON_BINARY_ASSOCIATION = COLLECTION.new TextLiteral("erw8_e_non_binary_association",
        "Non binary Association not supported: skipping Association '{0}'");




    /**
     * Warning that a generalization with more than one supertype is skipped; {0} is its name.
     */
    public static final TextLiteral ERW8_E_TOO_MANY_SUPERTYPES = COLLECTION.new TextLiteral("erw8_e_too_many_supertypes",
        "Generalization with multiple supertypes not supported: skipping Generalization '{0}'");




    public static final TextLiteral ERW8_E_EXPORTING_VIEW = COLLECTION.new TextLiteral("erw8_e_exporting_view",
        "Exporting Views...");




    /**
     * {0} is the schema used to validate the XML file; this message is followed by either the
     * valid or the not-valid message below.
     */
    public static final TextLiteral ERW8_E_VALIDATING_XML = COLLECTION.new TextLiteral("erw8_e_validating_xml",
        "Validating the XML file with schema '{0}'...");




    public static final TextLiteral ERW8_E_GENERATED_XML_VALID = COLLECTION.new TextLiteral("erw8_e_generated_xml_valid",
        "The XML file is valid");




    public static final TextLiteral ERW8_E_GENERATED_XML_NOT_VALID = COLLECTION.new TextLiteral("erw8_e_generated_xml_not_valid",
        "The XML file is not valid");




    /**
     * Two placeholders in order: {0} is the error code, {1} the error message text reported when
     * saving in the binary format fails.
     */
    public static final TextLiteral ERW8_E_UNABLE_TO_START_CONVERTER = COLLECTION.new TextLiteral("erw8_e_unable_to_start_converter",
        "Unable to save the model in erwin format. Error code={0}. Message: {1}");




    /**
     * Progress line shown while the XML is converted to the binary format.
     */
    public static final TextLiteral ERW8_E_LOADING_XML = COLLECTION.new TextLiteral("erw8_e_loading_xml",
        "Converting XML to erwin format...");




    /**
     * Error shown when that conversion fails; it carries no placeholder, so any detail has to come
     * from the log messages around it.
     */
    public static final TextLiteral ERW8_E_ERROR_WHEN_LOADING_XML = COLLECTION.new TextLiteral("erw8_e_error_when_loading_xml",
        "An error occured when saving as erwin format");




    public static final TextLiteral ERW8_E_ERROR_LOG_FILE = COLLECTION.new TextLiteral("erw8_e_error_log_file",
        "An error log has been created.");




    /**
     * Warning with two table names: {0} is the first and {1} the second table of the foreign key
     * loop; the export continues, but the result may not open properly.
     */
    public static final TextLiteral ERW_E_LOOP_FOUND = COLLECTION.new TextLiteral("erw_e_loop_found",
        "A foreign key loop is detected between tables '{0}' and '{1}' and the export result may not be able to be properly opened");




    /**
     * {0} is the generalization name and {1} the child entity at which the loop was detected.
     */
    public static final TextLiteral ERW_E_LOOP_GENERALIZATION = COLLECTION.new TextLiteral("erw_e_loop_generalization",
        "A loop in the Generalization '{0}' with child Entity '{1}' has been detected, and the export result may not be able to be properly opened");




    /**
     * {0} is the database name that could not be understood, {1} the fallback target database that
     * is used instead.
     */
    public static final TextLiteral ERW8_E_SET_DEFAULT_TARGET_DB = COLLECTION.new TextLiteral("erw8_e_set_default_target_db",
        "Could not understand database '{0}'. Setting target database to '{1}'");




    /**
     * Progress line with no placeholder, logged once the logical data types are set up.
     */
    public static final TextLiteral ERW8_INITIALIZED_LOGICAL_TYPES = COLLECTION.new TextLiteral("erw8_initialized_logical_types",
        "Initialized logical datatypes");




    /**
     * {0} is the database name found by auto-detection.
     */
    public static final TextLiteral ERW8_E_AUTODETECTED_DATABASE = COLLECTION.new TextLiteral("erw8_e_autodetected_database",
        "Auto-detected database '{0}'");




    /**
     * {0} is the database that the selected tool version does not support; the message asks the
     * user to change either the database or the tool version.
     */
    public static final TextLiteral ERW8_E_DATABASE_NOT_SUPPORTED = COLLECTION.new TextLiteral("erw8_e_database_not_supported",
        "Database '{0}' is not supported by selected tool version. Please pick another database or select another tool version");

    //======================================================================
    // end of collection members
    //======================================================================





}
