/*
 * Holds the fixed user-facing texts of a metadata import: the description of the import, names,
 * descriptions and a default value for its connection parameters, progress messages and warnings.
 * Every public constant is built as an inner TextLiteral of one shared collection instance, from a
 * lookup key and a default text. The collection is created by the private constructor under the
 * group name passed to the superclass. Other code can use a constant directly or fetch a literal
 * by its key through get. Static fields initialise in text order, so the collection field must
 * stay above every constant that uses it.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Only the private constructor can create an instance, and that happens once, in the static field
 * below, so there is a single collection.
 */
public class SasBiImportLiterals extends TextLiteralCollection
{

    /**
     * Private so that the static field is the only instance and all literals land in the same
     * group.
     */
    private SasBiImportLiterals()
    {
        // "SasBiImport" is the group name handed to TextLiteralCollection. Changing it changes the
        // group under which every key below is looked up.
        super("SasBiImport");
    }
    /**
     * Must be declared before the TextLiteral constants. Each constant's initialiser calls
     * COLLECTION.new, and a null COLLECTION at that point would throw a NullPointerException while
     * the class loads.
     */
    private static TextLiteralCollection COLLECTION = new SasBiImportLiterals();

    
    /**
     * The key string matches the constant name in lower case here and in every constant below. New
     * entries should keep that pattern so that get finds them by the expected key. The default
     * text uses \n line breaks to split the text into headed sections.
     */
    public static final TextLiteral BRIDGE_SPEC_SASBI_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral( 
        "bridge_spec_sasbi_import_description", 
        "This bridge imports metadata from SAS BI repositories.\n\n" +
        "REQUIREMENTS\nn/a\n\n" +
        "FREQUENTLY ASKED QUESTIONS\nn/a\n\n" +
        "LIMITATIONS\n" +
        "Refer to the current general known limitations at http://www.vendor.example/Products/MIMB/MIMBKnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n\n" +
        "SUPPORT\n" +
        "Provide a trouble shooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6");

    /**
     * The parameter literals come in pairs: a _NAME text that labels a field and a _DESC text that
     * explains it. Port also has a _DEFAULT entry.
     */
    public static final TextLiteral BP_ASHOST_NAME = COLLECTION.new TextLiteral( "bp_ashost_name",
                                                                           "Application server" );
    
    public static final TextLiteral BP_ASHOST_DESC = COLLECTION.new TextLiteral( "bp_ashost_desc",
                                                                           "Enter here the name or IP address of the SAS Metadata Server Host to connect to.");
    
    public static final TextLiteral BP_PORT_NAME = COLLECTION.new TextLiteral( "bp_port_name",
                                                                           "port" );
    
    public static final TextLiteral BP_PORT_DESC = COLLECTION.new TextLiteral( "bp_port_desc",
                                                                           "Enter here the port of the SAS Metadata Server to connect to.");
    
    /**
     * The default port is kept as text ("8561"), not as a number. Any code that needs an integer
     * has to parse it.
     */
    public static final TextLiteral BP_PORT_DEFAULT = COLLECTION.new TextLiteral( "bp_port_default",
                                                                           "8561" );
    
    public static final TextLiteral BP_USERNAME_NAME = COLLECTION.new TextLiteral( "bp_username_name",
                                                                           "User name" );
    
    public static final TextLiteral BP_USERNAME_DESC = COLLECTION.new TextLiteral( "bp_username_desc",
                                                                           "Enter here your logon user name, it must be a valid user name on the SAS system.");
    
    public static final TextLiteral BP_PASSWORD_NAME = COLLECTION.new TextLiteral( "bp_password_name",
                                                                           "Password");
    
    public static final TextLiteral BP_PASSWORD_DESC = COLLECTION.new TextLiteral( "bp_password_desc",
                                                                           "Enter here your logon user password.");
    
    public static final TextLiteral BP_VJR_PATH_NAME = COLLECTION.new TextLiteral( "bp_vjr_path_name",
                                                                           "VJR library path");
    
    /**
     * The long description is joined from several pieces with +. The second piece begins with a
     * space, which keeps the words apart where the first piece ends. The \n before the last
     * sentence starts a new line ahead of the instruction for this parameter.
     */
    public static final TextLiteral BP_VJR_PATH_DESC = COLLECTION.new TextLiteral( "bp_vjr_path_desc",
                                                                           "The bridge reads metadata from SAS Metadata Server using SAS Open Metadata Interface server interfaces "+
                                                                           " and SAS Java Metadata Interface which are contained in the SAS 9.3 VJR.  The VJR is installed when the SAS 9.3 "+
                                                                           "Intelligence Platform Object Framework or SAS Management Console is installed.  For more information about the VJR, "+
                                                                           "see the SAS AppDev Studio 3.4 User's Guide at support.sas.com/rnd/appdev.\n"+
                                                                           "Specify in this parameter the root directory path where the VJR libraries are located.");
    
    /**
     * Uses four indexed placeholders, {0} to {3}, so the caller must supply arguments in that
     * order: level, dimension, hierarchy, cube.
     */
    public static final TextLiteral WRN_NOLEVEL_IN_DIMENSION = COLLECTION.new TextLiteral( "wrn_nolevel_in_dimension",
                                                                           "Cannot find level {0} in dimension {1} to add into hierarchy{2} in cube {3}!" );
    
    /**
     * The STS_READ_ entries take the repository name as {0}. The matching STS_PRINT_ entries take
     * no arguments.
     */
    public static final TextLiteral STS_READ_REPOSITORIES = COLLECTION.new TextLiteral( "sts_read_repositories",
                                                                           "Reading repositories..." );
    
    public static final TextLiteral STS_READ_FOLDERS = COLLECTION.new TextLiteral( "sts_read_folders",
                                                                           "Reading Folders in repository '{0}'..." );
    
    public static final TextLiteral STS_READ_TABLES = COLLECTION.new TextLiteral( "sts_read_tables",
                                                                           "Reading Tables in repository '{0}'..." );
    
    public static final TextLiteral STS_READ_CUBES = COLLECTION.new TextLiteral( "sts_read_cubes",
                                                                           "Reading Cubes in repository '{0}'..." );
    
    public static final TextLiteral STS_READ_INFORMATIONMAPS = COLLECTION.new TextLiteral( "sts_read_informationmaps",
                                                                           "Reading InformationMaps in repository '{0}'..." );
    
    public static final TextLiteral STS_READ_REPORTS = COLLECTION.new TextLiteral( "sts_read_reports",
                                                                           "Reading Reports in repository '{0}'..." );
    
    /**
     * Each print message pairs with a read message for the same object kind, for example tables or
     * cubes.
     */
    public static final TextLiteral STS_PRINT_REPOSITORIES = COLLECTION.new TextLiteral( "sts_print_repositories",
                                                                           "Printing repositories..." );
    
    public static final TextLiteral STS_PRINT_FOLDERS = COLLECTION.new TextLiteral( "sts_print_folders",
                                                                           "Printing Folders..." );
    
    public static final TextLiteral STS_PRINT_TABLES = COLLECTION.new TextLiteral( "sts_print_tables",
                                                                           "Printing Tables..." );
    
    public static final TextLiteral STS_PRINT_CUBES = COLLECTION.new TextLiteral( "sts_print_cubes",
                                                                           "Printing Cubes..." );
    
    public static final TextLiteral STS_PRINT_INFORMATIONMAPS = COLLECTION.new TextLiteral( "sts_print_informationmaps",
                                                                           "Printing InformationMaps..." );
    
    public static final TextLiteral STS_PRINT_REPORTS = COLLECTION.new TextLiteral( "sts_print_reports",
                                                                           "Printing Reports..." );
    
    /**
     * Takes no placeholder, so the server name appears only in the error literal further down.
     */
    public static final TextLiteral STS_CONNECT_SERVER = COLLECTION.new TextLiteral( "sts_connect_server",
                                                                           "Connecting to the SAS server..." );
    
    public static final TextLiteral STS_FINISHED = COLLECTION.new TextLiteral( "sts_finished",
                                                                           "Import has been finished.");
    
    /**
     * {0} and {1} are shown back to back, the second inside parentheses directly after the first.
     */
    public static final TextLiteral WRN_NOPARENTFOLDER = COLLECTION.new TextLiteral( "wrn_noparentfolder",
			"No parent folders were defined for {0}({1})!" );
    /**
     * From here on, read and print entries for further object kinds follow without a strict
     * pairing order. Their position has no effect, because each is found by its own key.
     */
    public static final TextLiteral STS_READ_LIBRARIES = COLLECTION.new TextLiteral( "sts_read_libraries",
			"Reading Libraries in repository '{0}'..." );
    public static final TextLiteral STS_READ_OLAPSCHEMAS = COLLECTION.new TextLiteral( "sts_read_olapschemas",
			"Reading Olap Schemas in repository '{0}'..." );
    public static final TextLiteral STS_READ_CLASSIFIERMAPS = COLLECTION.new TextLiteral( "sts_read_classifiermaps",
			"Reading Classifier Maps in repository '{0}'..." );
    public static final TextLiteral STS_READ_FEATUREMAPS = COLLECTION.new TextLiteral( "sts_read_featuremaps",
			"Reading Feature Maps in repository '{0}'..." );
    public static final TextLiteral STS_PRINT_LIBRARIES = COLLECTION.new TextLiteral( "sts_print_libraries",
			"Printing Libraries..." );
    public static final TextLiteral STS_PRINT_OLAPSCHEMAS = COLLECTION.new TextLiteral( "sts_print_olapschemas",
			"Printing Olap Schemas..." );
    public static final TextLiteral STS_READ_STOREDPROCESSES = COLLECTION.new TextLiteral( "sts_read_storedprocesses",
			"Reading StoredProcesses in repository '{0}'..." );
    public static final TextLiteral STS_PRINT_STOREDPROCESSES = COLLECTION.new TextLiteral( "sts_print_storedprocesses",
			"Printing StoredProcesses..." );
    public static final TextLiteral STS_READ_STOREDPROCESSREPORTS = COLLECTION.new TextLiteral( "sts_read_storedprocessreports",
			"Reading StoredProcessReports in repository '{0}'..." );
    public static final TextLiteral STS_PRINT_STOREDPROCESSREPORTS = COLLECTION.new TextLiteral( "sts_print_storedprocessreports",
			"Printing StoredProcessReports..." );
    public static final TextLiteral STS_READ_INDICATORDATA = COLLECTION.new TextLiteral( "sts_read_indicatordata",
			"Reading IndicatorData objects in repository '{0}'..." );
    public static final TextLiteral STS_PRINT_INDICATORDATA = COLLECTION.new TextLiteral( "sts_print_indicatordata",
			"Printing IndicatorData objects..." );
    public static final TextLiteral STS_READ_INDICATORS = COLLECTION.new TextLiteral( "sts_read_indicators",
			"Reading Indicators in repository '{0}'..." );
    public static final TextLiteral STS_PRINT_INDICATORS = COLLECTION.new TextLiteral( "sts_print_indicators",
			"Printing Indicators..." );
    public static final TextLiteral STS_READ_DASHBOARDS = COLLECTION.new TextLiteral( "sts_read_dashboards",
			"Reading Dashboards in repository '{0}'..." );
    public static final TextLiteral STS_PRINT_DASHBOARDS = COLLECTION.new TextLiteral( "sts_print_dashboards",
			"Printing Dashboards..." );
    
    /**
     * The whole text is the single placeholder {0}, so a caller can show any ready-made message as
     * a warning through this literal.
     */
    public static final TextLiteral WRN_GENERAL = COLLECTION.new TextLiteral( "wrn_general",
			"{0}" );
    /**
     * {0} is the server, and {1} is the detail that follows the colon.
     */
    public static final TextLiteral ERROR_CONNECTING_TO_SERVER = COLLECTION.new TextLiteral( "error_connecting_to_server",
			"Could not connect to the server '{0}': {1}" );
    

    /**
     * Passes the key to the shared collection's getLiteral. Only entries added to COLLECTION
     * through the constants above belong to this group.
     */
    public static final TextLiteral get(String key)
    {
        return COLLECTION.getLiteral(key);
    }
}
