/*
 * Holds the user-facing English text for a component that writes models into a universe: a long
 * specification blurb, the label, help text, default and choice labels of each of its parameters,
 * and its progress, status and error messages. Each public constant is a TextLiteral inner object
 * created through the one shared COLLECTION instance from a lowercase key and its text. Java runs
 * static initializers top to bottom, so COLLECTION is built first and then each literal in turn,
 * the first time the class is used. Callers either read a constant directly or look one up by its
 * key string through get.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Extends TextLiteralCollection so that its inherited inner type TextLiteral can be instantiated
 * against this class's single instance. The class is not final, but with only a private
 * constructor no code outside this class can create or subclass-construct another instance.
 */
public class BoDesignerExportLiterals extends TextLiteralCollection {
    /**
     * Private so that the object stored in COLLECTION is the only instance. It runs during class
     * initialization, before any literal below exists, because COLLECTION's initializer comes
     * first in the file.
     */
    private BoDesignerExportLiterals() {
        // Hands the collection name to the superclass constructor, which finishes before
        // COLLECTION is assigned. What that name is used for is decided inside
        // TextLiteralCollection.
        super("BoDesignerExport");
    }


    /**
     * Must stay declared above every literal. Static fields initialize in textual order, and each
     * COLLECTION.new TextLiteral(...) below would throw a NullPointerException if COLLECTION were
     * still null at that point, failing class initialization with an ExceptionInInitializerError
     * and every later use with NoClassDefFoundError. Each literal created through it keeps this
     * object as its enclosing instance. It is typed as the base class, so only
     * TextLiteralCollection members, such as getLiteral used by get, are reached through it.
     */
    private static TextLiteralCollection COLLECTION = new BoDesignerExportLiterals();


    // General Bridge Specification literals
    public static final TextLiteral BRIDGE_SPEC_BODESIGNER_EXPORT_DESCRIPTION 
        = COLLECTION.new TextLiteral("bridge_spec_bodesigner_export_description",
                "This bridge relies on the BusinessObjects Designer OLE/COM API " +
                "in order to import metadata from a Universe. Therefore, SAP BusinessObjects Universe Designer "+
                "must be properly installed on the computer executing this bridge.\n \nREQUIREMENTS\n"+
                "WARNING: This bridge uses the COM API of a Windows based tool client and/or SDK which "+
                "must be (a) properly installed, (b) licensed on behalf of a Windows user capable of running this tool, "+
                "and (c) capable of accessing the tool server content. In addition:\n"+
                "(1) As recommended by the tool vendor, "+
                "the tool server must NOT be installed/coexist on the same machine where the tool client "+
                "(and the bridge) is installed/running because of potential conflicts of resources, including with "+
                "respect to COM API.\n"+
                "(2) Windows COM API based tools are notoriously unstable after repeated failures or lack of system resources, "+
                "which requires a Windows reboot to make that tool COM API work properly again.\n"+
                "(3) If this bridge is running as an application, then it must be logged with the same above Windows user.\n"+
                "If the bridge is running as a Windows service, then go to the services manager of Windows, "+
                "right-click on the MIMB Application Server service, and go to the \"Log On\" tab to define "+
                "an account by name under which the service will run.\n\n"+
                "If unsure whether Designer is installed properly, be sure to check the following:\n"+
                "- Designer must be executable as a Windows application on the machine which the bridge is running on. "+
                "It generally is installed as part of the BO \"desktop\" tools.\n"+
                "- for the API to work, Designer must be executable as a COM/ActiveX component, i.e., the Designer "+
                "COM/ActiveX component must be properly registered. You may check that a key exists in the Windows registry "+
                "in HKEY_CLASSES_ROOT\\Designer.Application.\n\n"+
                "Also, at bridge runtime be sure that you have:\n"+
                "- valid login access to a BO repository server (the bridge must login to the BO platform)\n"+
                "- a valid database connection to the data warehouse for the model you want to convert.\n\n"+
                "Additional notes:\n"+
                "- The database connection is only necessary if you wish to change the database schema (tables). The connection is not required if you simply wish to update descriptions, for example.\n"+
                "- For BO 5.x, 6.x, 11.5, 12.x, 14.x there is the option of connecting to the server in standalone (no CMS) mode, if the bridge is running on the server.\n"+
                "- For BO 11.0 there is no standalone mode and you must have a valid login.\n\n"+
                "FREQUENTLY ASKED QUESTIONS\n\n"+
                "Q: What username and password should I supply into the BO login window?\n" +
                "A: If your company is using a network installation of BusinessObjects with a BO Repository managing users and access rights, please provide a BO username and password, the same way you would open the universe with BO Designer.  If you are not sure about which username and password to use, you should contact your company BO system administrator (supervisor).\n\n"+
                "Q: The bridge fails to complete for an unknown reason, what can I do?\n" +
                "A: Please try to run the bridge again with parameter 'Execution mode' set to 'Interactive'.  The application may display an error in a pop-up window.\n\n"+
                "Q: How should I understand the warning message: The Connection 'DB' is not working?\n"+
                "A: This indicates that the database connection specified for the universe is not working.  Please check the universe connection is working properly in Designer. The bridge uses the database connection to insert tables, columns and joins into the universe. Read the description of the bridge connection parameter for more details.\n\n"+
                "Q: Can this bridge run from an application server as a Windows service?\n"+
                "A: No, BO Designer is a desktop application, running the Designer COM API and this bridge as a service is not supported. Please make sure that if running from a remote bridge server, it is configured to run as a regular desktop application, not as a service.\n\n"+
                "LIMITATIONS\n"+
                "Refer to the current general known limitations at http://vendor.example/Products/MIMB/MIMBKnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html  \n\n"+
                "- The names of classes and objects in BO Designer are limited to 35 characters. Consequently, names may be truncated and/or suffixed by numbers in the generated BO universe to address this limitation.\n\n"+
                "- BO Designer allows one to organize objects in a tree of classes.  "+
                "However, the namespace of classes is global, all classes must be uniquely named within the entire universe, rather than within a parent class.  "+
                "Consequently, names of classes may be truncated and/or suffixed by numbers in the generated BO universe to address this limitation.\n\n"+
                "- All BI design tools have limited dimensional modeling capabilities based on the underlying technology. "+
                "For example, BO Designer supports joins at the physical data layer, but does not support joins at the logical or business layer.  "+
                "Consequently, some aspects of the original dimensional model may be re-engineered or lost during conversion.\n\n"+
                "SUPPORT\n"+
                "Provide a troubleshooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6" );

    // General Bridge Parameter literals
    public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral( "bp_file_name" , "File" );
    /**
     * Parameter literals come in groups sharing a prefix: _NAME is the label, _DESC the help text,
     * _DEFAULT a default value where one exists, and each _ENUM_ literal one choice label. The
     * file parameter has a label, help text and an empty default, but no choices. In every literal
     * in this class the key string is its field name in lower case, e.g. BP_FILE_DESC has key
     * bp_file_desc.
     */
    public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral( "bp_file_desc" , "Specify here the path to the universe file." );
    /**
     * Several parameter defaults in this class carry the same empty text, so only the key, here
     * bp_file_default, tells them apart when one is looked up through get.
     */
    public static final TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral( "bp_file_default" , "" );

    /**
     * Repository login is described by three consecutive parameters, repository name, user name
     * and password, each with a label, help text and an empty default.
     */
    public static final TextLiteral BP_REPOSITORY_NAME_NAME = COLLECTION.new TextLiteral( "bp_repository_name_name" , "System" );
    /**
     * The help text puts each sample value on a line of its own by surrounding it with \n breaks,
     * and separates paragraphs with a blank line; the concatenated pieces form one string, so line
     * breaks only exist where a \n is written.
     */
    public static final TextLiteral BP_REPOSITORY_NAME_DESC = COLLECTION.new TextLiteral( "bp_repository_name_desc" , "Enter here the name of the BusinessObjects repository to login to.\n"+
            "\n"+
            "- For BusinessObjects version 11.x and 12.x (XI), 14.x (XI R4) it is the name of the Central Management Server. This server will be used to login, by default on port 6400, e.g.\n"+
            "localhost\n"+
            "If the CMS server is configured in a Cluster environment, the cluster name may be specified with the following syntax, e.g.\n"+
            "localhost:6400@MYCLUSTER\n"+
            "\n"+
            "- For BusinessObjects version 5.x and 6.x, it is the name of the repository defined by the Supervisor application, e.g.\n"+
            "bomain.\n"+
            "If this parameter is empty, Designer will perform an Offline login. A standalone installation of BusinessObjects does not require you to login." );
    /**
     * Empty default for the repository name; like the other empty defaults it is a separate
     * literal with its own key.
     */
    public static final TextLiteral BP_REPOSITORY_NAME_DEFAULT = COLLECTION.new TextLiteral( "bp_repository_name_default" , "" );

    /**
     * Label for the user name parameter, the second of the three login parameters.
     */
    public static final TextLiteral BP_REPOSITORY_USER_NAME_NAME = COLLECTION.new TextLiteral( "bp_repository_user_name_name" , "User name" );
    /**
     * This help text and the password help text below share most of their wording but end
     * differently ("option value" here, "parameter value" there); they are separate keys, so
     * editing one leaves the other as it is.
     */
    public static final TextLiteral BP_REPOSITORY_USER_NAME_DESC = COLLECTION.new TextLiteral( "bp_repository_user_name_desc" , "A repository installation of BusinessObjects (BO) requires the user to identify himself/herself using a login. A standalone installation of BO does not require such identification, e.g.\n"+
            "supervisor\n"+
            "\n"+
            "If you omit the username or password, a BO Login dialog box will be displayed, in which you should enter your usual BO login username and password.\n"+
            "\n"+
            "In order to avoid Designer to prompt the Login dialog box when running this bridge remotely on a server, you should fill this option value." );
    /**
     * Empty default for the user name, keyed bp_repository_user_name_default.
     */
    public static final TextLiteral BP_REPOSITORY_USER_NAME_DEFAULT = COLLECTION.new TextLiteral( "bp_repository_user_name_default" , "" );

    /**
     * Label for the password parameter, the last of the three login parameters.
     */
    public static final TextLiteral BP_REPOSITORY_USER_PASSWORD_NAME = COLLECTION.new TextLiteral( "bp_repository_user_password_name" , "Password" );
    /**
     * The first sentence repeats the user name help text except that the sample value line is
     * absent here.
     */
    public static final TextLiteral BP_REPOSITORY_USER_PASSWORD_DESC = COLLECTION.new TextLiteral( "bp_repository_user_password_desc" , "A repository installation of BusinessObjects (BO) requires the user to identify himself/herself using a login. A standalone installation of BO does not require such identification.\n"+
            "\n"+
            "If you omit the username or password, a BO Login dialog box will be displayed, in which you should enter your usual BO login user name and password.\n"+
            "\n"+
            "In order to avoid Designer to prompt the Login dialog box when running this bridge remotely on a server, you should fill this parameter value." );
    /**
     * Empty default for the password, keyed bp_repository_user_password_default.
     */
    public static final TextLiteral BP_REPOSITORY_USER_PASSWORD_DEFAULT = COLLECTION.new TextLiteral( "bp_repository_user_password_default" , "" );

    /**
     * First parameter with a fixed set of choices: three _ENUM literals follow its help text. The
     * double underscores in the field name reappear unchanged in each key, e.g.
     * bp_data_model__table_join__algorithm_name.
     */
    public static final TextLiteral BP_DATA_MODEL__TABLE_JOIN__ALGORITHM_NAME = COLLECTION.new TextLiteral( "bp_data_model__table_join__algorithm_name" , "Data model (Table/Join) algorithm" );
    /**
     * The help text quotes each choice label word for word in single quotes, so renaming a choice
     * means editing both the _ENUM literal and this text.
     */
    public static final TextLiteral BP_DATA_MODEL__TABLE_JOIN__ALGORITHM_DESC = COLLECTION.new TextLiteral( "bp_data_model__table_join__algorithm_desc" , "Specify whether Tables and Joins should be exported to the universe.\n"+
            "\n"+
            "'Unchanged'\n"+
            "The universe's Tables and Joins are left unchanged.\n"+
            "\n"+
            "'Create all and Refresh from database'\n"+
            "Add to the universe the new Tables and Joins defined in the source model and refresh existing tables against the database connection.\n"+
            "\n"+
            "'Recreate all'\n"+
            "Remove all existing Tables, Joins and Contexts from the universe, and replace them with new ones defined in the source model." );
    /**
     * The same display text 'Unchanged' also appears as a choice of the object/class algorithm and
     * of the naming conventions parameters; each copy has a distinct key ending in its own
     * parameter's wording, so the three are independent literals.
     */
    public static final TextLiteral BP_DATA_MODEL__TABLE_JOIN__ALGORITHM_ENUM_UNCHANGED = COLLECTION.new TextLiteral( "bp_data_model__table_join__algorithm_enum_unchanged" , "Unchanged" );
    /**
     * Its key repeats the full label wording in lower case with underscores, 'Create all and
     * Refresh from database' becoming ..._enum_create_all_and_refresh_from_database.
     */
    public static final TextLiteral BP_DATA_MODEL__TABLE_JOIN__ALGORITHM_ENUM_CREATE_ALL_AND_REFRESH_FROM_DATABASE = COLLECTION.new TextLiteral( "bp_data_model__table_join__algorithm_enum_create_all_and_refresh_from_database" , "Create all and Refresh from database" );
    /**
     * Third and last choice of the table/join algorithm parameter.
     */
    public static final TextLiteral BP_DATA_MODEL__TABLE_JOIN__ALGORITHM_ENUM_RECREATE_ALL = COLLECTION.new TextLiteral( "bp_data_model__table_join__algorithm_enum_recreate_all" , "Recreate all" );

    /**
     * Connection type parameter with three choices and no _DEFAULT literal; the only place this
     * class marks a preferred choice is the word "(default)" at the end of the Secured entry in
     * the help text.
     */
    public static final TextLiteral BP_DATA_MODEL_CONNECTION_TYPE_NAME = COLLECTION.new TextLiteral( "bp_data_model_connection_type_name" , "Data model connection type" );
    /**
     * The Windows paths inside this text are written with doubled backslashes; each \\ in the
     * source is a single backslash character in the resulting string.
     */
    public static final TextLiteral BP_DATA_MODEL_CONNECTION_TYPE_DESC = COLLECTION.new TextLiteral( "bp_data_model_connection_type_desc" , "Specify the Connection type as it was defined in BusinessObjects Designer.\n"+
            "The bridge needs to know the BO Connection name to create new Tables and Joins in the universe.\n"+
            "\n"+
            "Note that the list of connections available at runtime depends on the authentication mode you use to login in Designer.\n"+
            "If you login as 'Enterprise' authentication mode (against a BO CMS repository), you should define and use a connection of 'Secured' type.\n"+
            "If you login as 'Standalone' authentication mode (no BO CMS repository involved), you should define and use a connection of 'Shared' type.\n"+
            "In general, connections of 'Personal' type are not recommended, they usually do not work via the COM automation API.\n"+
            "\n"+
            "'Personal' - Personal connections restrict data access to the universe creator and the computer on which it was created. They are stored in the PDAC.LSI file located in the LSI folder in the BusinessObjects installation path, for example:  C:\\Program Files\\Business Objects\\BusinessObjects Enterprise 12\\win32_x86\\pdac.lsi.\n"+
            "'Shared' - Shared connections allow data access to all users. They are stored in the SDAC.LSI file located in the LSI folder in the BusinessObjects installation path, for example: C:\\Program Files\\Business Objects\\BusinessObjects Enterprise 12\\win32_x86\\sdac.lsi .\n"+
            "'Secured' - Secured connections centralize and control access to data. It is the safest type of connection, and should used be to protect access to sensitive data. They are stored in the BusinessObjects repository. You must use secured connections if you want to distribute universes through the CMS. (default)" );
    /**
     * Choice labels appear in the same order as in the help text: Personal, Shared, Secured.
     */
    public static final TextLiteral BP_DATA_MODEL_CONNECTION_TYPE_ENUM_PERSONAL = COLLECTION.new TextLiteral( "bp_data_model_connection_type_enum_personal" , "Personal" );
    /**
     * Second connection type choice.
     */
    public static final TextLiteral BP_DATA_MODEL_CONNECTION_TYPE_ENUM_SHARED = COLLECTION.new TextLiteral( "bp_data_model_connection_type_enum_shared" , "Shared" );
    /**
     * Third connection type choice, the one the help text labels as default.
     */
    public static final TextLiteral BP_DATA_MODEL_CONNECTION_TYPE_ENUM_SECURED = COLLECTION.new TextLiteral( "bp_data_model_connection_type_enum_secured" , "Secured" );

    /**
     * Connection name parameter: free text with an empty default and no choices. The message
     * BO_E_MISSING_CONNECTION further down names a mandatory connection parameter by an identifier
     * string rather than by this label.
     */
    public static final TextLiteral BP_DATA_MODEL_CONNECTION_TO_RDBMS_NAME = COLLECTION.new TextLiteral( "bp_data_model_connection_to_rdbms_name" , "Data model connection to RDBMS" );
    /**
     * Longest parameter help text in this class; besides \\ escapes in two executable paths, it
     * repeats the Secured/Shared/Personal guidance from the connection type help text, so wording
     * changes may need to be made in both.
     */
    public static final TextLiteral BP_DATA_MODEL_CONNECTION_TO_RDBMS_DESC = COLLECTION.new TextLiteral( "bp_data_model_connection_to_rdbms_desc" , "Specify the Connection name as it was defined in BusinessObjects Designer.  The bridge needs to know the BO Connection name to create new Tables and Joins in the universe. This is a mandatory parameter.\n"+
            "The connection is necessary when creating a new universe file. When updating an existing universe file, this parameter is not used, the connection of the universe is not changed.\n"+
            "Note that the list of connections available at runtime depends on the authentication mode you use to login in Designer.\n"+
            "If you login as 'Enterprise' authentication mode (against a BO CMS repository), you should define and use a connection of 'Secured' type.\n"+
            "If you login as 'Standalone' authentication mode (no BO CMS repository involved), you should define and use a connection of 'Shared' type.\n"+
            "In general, connections of 'Personal' type are not recommended, they usually do not work via the COM automation API.\n"+
            "\n"+
            "When executing this bridge on a remote bridge server, the connection should be valid and working on the remote server.\n"+
            "Please note that if the bridge is running on a remote server, this bridge server should be configured to run as an application, not as a Windows service.\n"+
            "BO Designer is a desktop application, running the Designer COM API and this bridge as a service is not supported.\n"+
            "\n"+
            "When using a connection based on an ODBC data source, make sure the ODBC DSN is correctly defined on the machine running the bridge.\n"+
            "\n"+
            "When using a 64 bits version of Windows with BO Designer which is a 32 bits application, use the 32 bits ODBC manager (C:\\Windows\\SysWOW64\\odbcad32.exe) to define the DSN.\n"+
            "Do not use the 64 bits ODBC manager (C:\\Windows\\System32\\odbcad32.exe) on a Windows 64 bits, as the BO Designer 32 bits application will not work with the DSN." );
    /**
     * Empty default for the connection name.
     */
    public static final TextLiteral BP_DATA_MODEL_CONNECTION_TO_RDBMS_DEFAULT = COLLECTION.new TextLiteral( "bp_data_model_connection_to_rdbms_default" , "" );

    /**
     * Switch-style parameter: its help text quotes 'False' and 'True', but unlike the choice
     * parameters it has no _ENUM literals and no _DEFAULT literal here.
     */
    public static final TextLiteral BP_DATA_MODEL_OUTER_JOINS_NAME = COLLECTION.new TextLiteral( "bp_data_model_outer_joins_name" , "Data model Outer Joins" );
    /**
     * Describes one choice per value, each as a quoted label line followed by its meaning, the
     * layout every choice-style help text in this class follows.
     */
    public static final TextLiteral BP_DATA_MODEL_OUTER_JOINS_DESC = COLLECTION.new TextLiteral( "bp_data_model_outer_joins_desc" , "Most modeling and ETL tools only define the metadata of foreign keys and do not specify the "+
            "type of SQL join (inner or outer) that should be defined in Business Intelligence tools.\n"+
            "\n"+
            "This parameter controls the type of joins which are generated for each foreign key relationship.\n"+
            "'False'\n"+
            "Use only Inner joins for foreign key relationships.\n"+
            "\n"+
            "'True'\n"+
            "Use the foreign key relationship optionality (optional versus mandatory) to determine if an 'Inner' or 'Outer' join should be used." );

    /**
     * Three choices follow; the keys of the last two end in wording different from their display
     * text (autodetect_from_relational_schema for 'Autodetect additional Facts and Dimensions'),
     * so a key cannot always be rebuilt from its label.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_NAME = COLLECTION.new TextLiteral( "bp_dimensional_modeling_detection_name" , "Dimensional modeling detection" );
    /**
     * The help text quotes the three choice labels exactly as the _ENUM literals below spell them.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_DESC = COLLECTION.new TextLiteral( "bp_dimensional_modeling_detection_desc" , "When using this bridge to convert a data model created in a data modeling or ETL tool "+
            "and then forward engineer it to an OLAP/BI model, the dimensional role that "+
            "has been specified for each table (fact, dimension, outrigger) is always used "+
            "by the bridge to infer how those tables are converted into BI facts and dimensions.\n"+
            "\n"+
            "This parameter controls how additional table's dimensional role (fact, dimension, outrigger) "+
            "is to be detected, if the source model did not specify that table's dimensional role.\n"+
            "\n"+
            "'Only as defined by source model'\n"+
            "Use the tables dimensional role if defined by the source model.\n"+
            "\n"+
            "'Autodetect additional Facts and Dimensions'\n"+
            "Automatic detection of fact and dimension tables from the relational schema, based "+
            "on foreign keys. This algorithm considers tables with only incoming foreign keys "+
            "as fact tables. Tables with outgoing foreign keys are considered dimension tables "+
            "or outrigger tables depending on the minimum distance (number of foreign key relationships) "+
            "to a fact table. Tables with no foreign key relationships to any other tables are "+
            "considered to be dimension tables.\n"+
            "\n"+
            "'Manually specified additional Facts and Dimensions'\n"+
            "Manually specify the fact and dimension tables." );
    /**
     * First of the three detection choices.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AS_DEFINED_BY_SOURCE_MODEL = COLLECTION.new TextLiteral( "bp_dimensional_modeling_detection_enum_as_defined_by_source_model" , "Only as defined by source model" );
    /**
     * The key keeps the wording autodetect_from_relational_schema while the label reads
     * 'Autodetect additional Facts and Dimensions'.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_AUTODETECT_FROM_RELATIONAL_SCHEMA = COLLECTION.new TextLiteral( "bp_dimensional_modeling_detection_enum_autodetect_from_relational_schema" , "Autodetect additional Facts and Dimensions" );
    /**
     * The key ends in manually_specified_facts_and_dimensions, without the word "additional" that
     * the label contains.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_ENUM_MANUALLY_SPECIFIED_FACTS_AND_DIMENSIONS = COLLECTION.new TextLiteral( "bp_dimensional_modeling_detection_enum_manually_specified_facts_and_dimensions" , "Manually specified additional Facts and Dimensions" );

    /**
     * Fact tables parameter: free-text list with an empty default. Its help text refers to the
     * dimension tables parameter by that parameter's exact label, and the dimension tables help
     * text refers back to this label, so renaming either label needs the matching edit in the
     * other's help text.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_NAME = COLLECTION.new TextLiteral( "bp_dimensional_modeling_detection_fact_tables_name" , "Dimensional modeling detection Fact tables" );
    /**
     * The sample value in the text separates two table names with a semicolon and shows one of
     * them with a schema prefix.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_DESC = COLLECTION.new TextLiteral( "bp_dimensional_modeling_detection_fact_tables_desc" , "When using this bridge to convert a data model created in a data modeling or ETL tool "+
            "then and forward engineer it to an OLAP/BI model, the dimensional role that "+
            "has been specified for each table (fact, dimension, outrigger) is used "+
            "by the bridge to infer how those tables are converted into BI facts and dimensions. "+
            "Specify the list of fact tables of your model in this parameter, and "+
            "the bridge will consider those tables as fact tables when generating dimensions and measures, e.g.\n"+
            "dbo.Fact1; Fact2.\n"+
            "\n"+
            "This parameter is useful if the source tool does not support this notion of table dimensional role, "+
            "and may be used to work around the limitations of the source tool.\n"+
            "\n"+
            "The behavior of this parameter may be combined with the 'Dimensional modeling detection "+
            "Dimension tables' parameter, so that some tables are handled as facts and the others "+
            "as dimensions." );
    /**
     * Empty default for the fact tables list.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_FACT_TABLES_DEFAULT = COLLECTION.new TextLiteral( "bp_dimensional_modeling_detection_fact_tables_default" , "" );

    /**
     * Unlike the fact tables parameter, no _DEFAULT literal follows, and the help text describes
     * it as a 'True'/'False' switch rather than a list.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES_NAME = COLLECTION.new TextLiteral( "bp_dimensional_modeling_detection_dimension_tables_name" , "Dimensional modeling detection Dimension tables" );
    /**
     * Ends by quoting the fact tables label 'Dimensional modeling detection Fact tables', matching
     * the text of the fact tables _NAME literal.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODELING_DETECTION_DIMENSION_TABLES_DESC = COLLECTION.new TextLiteral( "bp_dimensional_modeling_detection_dimension_tables_desc" , "When using this bridge to convert a data model created in a data modeling or ETL tool "+
            "and then forward engineer it to an OLAP/BI model, the dimensional role that "+
            "has been specified for each table (fact, dimension, outrigger) is used "+
            "by the bridge to infer how those tables are converted into BI facts and dimensions. "+
            "You may use this parameter to control whether the bridge should assume "+
            "that all tables are dimensions.\n"+
            "\n"+
            "'True'\n"+
            "The bridge assumes that all tables are dimensions.\n"+
            "\n"+
            "'False'\n"+
            "The bridge uses the dimensional role specified on each table, if any.\n"+
            "\n"+
            "This parameter is useful if the source tool does not support this notion of table dimensional role, "+
            "and may be used to work around the limitations of the source tool.\n"+
            "\n"+
            "The behavior of this parameter may be combined with the 'Dimensional modeling detection "+
            "Fact tables' parameter, so that some tables are handled as facts and the others "+
            "as dimensions." );
    

    /**
     * Two choices whose labels are the lower-case words 'one' and 'two'; the help text quotes them
     * in the same case.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_LAYERS_NAME = COLLECTION.new TextLiteral( "bp_dimensional_model_layers_name" , "Dimensional model layers" );
    /**
     * Each choice line in the text is followed by a description of the layers it creates.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_LAYERS_DESC = COLLECTION.new TextLiteral( "bp_dimensional_model_layers_desc" , "Specify how many layers of Classes and Objects to manage in the universe.\n"+
            "\n"+
            "'one'\n"+
            "Only one layer of Classes and Objects referring to the database schema tables and columns is created.\n"+
            "\n"+
            "'two'\n"+
            "One private layer of hidden Classes and Objects referring to the database schema tables and columns is created, and one public layer of Classes and Objects referring to the private layer Classes and Objects is created.\n"+
            "\n"+
            "This technique involving two layers may be used to better support update of a universe, and also separate objects available to report builders from objects used for internal universe implementation." );
    /**
     * Choice for a single layer.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_LAYERS_ENUM_ONE = COLLECTION.new TextLiteral( "bp_dimensional_model_layers_enum_one" , "one" );
    /**
     * Choice for two layers.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_LAYERS_ENUM_TWO = COLLECTION.new TextLiteral( "bp_dimensional_model_layers_enum_two" , "two" );

    /**
     * Object/class algorithm with three choices. Its label text is quoted verbatim at the start of
     * the help texts of the matching criteria, object name, object type, object description and
     * object datatype parameters below, so renaming it needs five more edits.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL__OBJECT_CLASS__ALGORITHM_NAME = COLLECTION.new TextLiteral( "bp_dimensional_model__object_class__algorithm_name" , "Dimensional model (Object/Class) algorithm" );
    /**
     * The three choice labels quoted here match the _ENUM texts below.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL__OBJECT_CLASS__ALGORITHM_DESC = COLLECTION.new TextLiteral( "bp_dimensional_model__object_class__algorithm_desc" , "Specify how the dimensions should be exported to Classes and Objects in the universe.\n"+
            "\n"+
            "'Unchanged'\n"+
            "The universe's Classes and Objects are left unchanged.\n"+
            "\n"+
            "'Create only'\n"+
            "Create new Classes and Objects, leave the existing ones unchanged.\n"+
            "\n"+
            "'Update'\n"+
            "Update the existing Classes and Objects according to the selected update mode." );
    /**
     * Another 'Unchanged' label, distinct by key from the table/join and naming conventions ones.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL__OBJECT_CLASS__ALGORITHM_ENUM_UNCHANGED = COLLECTION.new TextLiteral( "bp_dimensional_model__object_class__algorithm_enum_unchanged" , "Unchanged" );
    /**
     * Second object/class choice.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL__OBJECT_CLASS__ALGORITHM_ENUM_CREATE_ONLY = COLLECTION.new TextLiteral( "bp_dimensional_model__object_class__algorithm_enum_create_only" , "Create only" );
    /**
     * Shares the display text 'Update' with choices of the four per-object update parameters
     * below, each under its own key.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL__OBJECT_CLASS__ALGORITHM_ENUM_UPDATE = COLLECTION.new TextLiteral( "bp_dimensional_model__object_class__algorithm_enum_update" , "Update" );

    /**
     * Update mode parameter with three choices, listed in the same order in its help text.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_MODE_NAME = COLLECTION.new TextLiteral( "bp_dimensional_model_update_mode_name" , "Dimensional model update mode" );
    /**
     * Opens with the same first sentence as the object/class algorithm help text; each is stored
     * under its own key.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_MODE_DESC = COLLECTION.new TextLiteral( "bp_dimensional_model_update_mode_desc" , "Specify how the dimensions should be exported to Classes and Objects in the universe.\n"+
            "\n"+
            "'Create / Replace'\n"+
            "Create new Classes and Objects, replacing the existing ones with the same name.\n"+
            "\n"+
            "'Replace all'\n"+
            "Delete all current Classes and Objects and replace them with new ones.\n"+
            "\n"+
            "'Update Objects properties'\n"+
            "Update the properties of all current Objects based on matching and update criteria." );
    /**
     * The key spells 'Create / Replace' as create___replace: the space, slash and space each
     * became an underscore, giving three in a row.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_MODE_ENUM_CREATE___REPLACE = COLLECTION.new TextLiteral( "bp_dimensional_model_update_mode_enum_create___replace" , "Create / Replace" );
    /**
     * Second update mode choice.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_MODE_ENUM_REPLACE_ALL = COLLECTION.new TextLiteral( "bp_dimensional_model_update_mode_enum_replace_all" , "Replace all" );
    /**
     * Its label 'Update Objects properties' is the wording the matching criteria and per-object
     * update help texts quote when saying when they apply.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_MODE_ENUM_UPDATE_OBJECTS_PROPERTIES = COLLECTION.new TextLiteral( "bp_dimensional_model_update_mode_enum_update_objects_properties" , "Update Objects properties" );


    /**
     * Matching criteria parameter with three choices.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_MATCHING_CRITERIA_NAME = COLLECTION.new TextLiteral( "bp_dimensional_model_update_matching_criteria_name" , "Dimensional model update matching criteria" );
    /**
     * Sample expressions inside the text are wrapped in escaped double quotes (\"), which become
     * plain quote marks in the string.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_MATCHING_CRITERIA_DESC = COLLECTION.new TextLiteral( "bp_dimensional_model_update_matching_criteria_desc" , "Applies when 'Dimensional model (Object/Class) algorithm' is set to "+
            "'Update Objects properties'. In this mode, the existing universe Objects' properties "+
            "are updated with new properties provided by the source model. "+
            "This parameter controls which measures and dimensions are updated with new properties "+
            "of objects defined in the source model.\n"+
            "\n"+
            "'Strict column matching'\n"+
            "The universe Object is updated based on a strict matching of its expression, e.g.\n"+
            "Only measures defined by a strict \"measure=Table.Column\" equality will get updated with properties of that column.\n"+
            "\n"+
            "'Single column matching'\n"+
            "The universe Object is updated if its expression involves a single column, e.g.\n"+
            "Measures defined by \"measure=Sum(Table.Column)\" or \"measure=Table.Column/365\" will get updated with properties of that column.\n"+
            "\n"+
            "'Multiple column matching'\n"+
            "The universe Object is updated for each column involved in its expression, e.g.\n"+
            "A measure defined by \"measure=Table.Column1-Table.Column2\" is updated with properties "+
            "of both Column1 and Column2. This matching criteria may be used to concatenate "+
            "the description of each column involved in a measure expression." );
    /**
     * First matching criteria choice.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_MATCHING_CRITERIA_ENUM_STRICT_COLUMN_MATCHING = COLLECTION.new TextLiteral( "bp_dimensional_model_update_matching_criteria_enum_strict_column_matching" , "Strict column matching" );
    /**
     * Second matching criteria choice.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_MATCHING_CRITERIA_ENUM_SINGLE_COLUMN_MATCHING = COLLECTION.new TextLiteral( "bp_dimensional_model_update_matching_criteria_enum_single_column_matching" , "Single column matching" );
    /**
     * Third matching criteria choice.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_MATCHING_CRITERIA_ENUM_MULTIPLE_COLUMN_MATCHING = COLLECTION.new TextLiteral( "bp_dimensional_model_update_matching_criteria_enum_multiple_column_matching" , "Multiple column matching" );

    /**
     * First of four per-object update parameters (name, type, description, datatype); each offers
     * 'No change' and 'Update', and only the description parameter adds a third choice, 'Append'.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_OBJECT_NAME_NAME = COLLECTION.new TextLiteral( "bp_dimensional_model_update_object_name_name" , "Dimensional model update object name" );
    /**
     * Begins with the same applicability sentence as the other three per-object update help texts.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_OBJECT_NAME_DESC = COLLECTION.new TextLiteral( "bp_dimensional_model_update_object_name_desc" , "This parameter applies when 'Dimensional model (Object/Class) algorithm' is set to "+
            "'Update Objects properties'. Once a universe Object has been matched with a "+
            "column in the source model, its name may be replaced by the column business name "+
            "defined in the source model.\n"+
            "\n"+
            "'No change'\n"+
            "The universe Object name is kept unchanged.\n"+
            "\n"+
            "'Update'\n"+
            "The universe Object name is replaced by the column business name." );
    /**
     * 'No change' repeats across the four per-object parameters with identical text; each copy has
     * its own key ending in that parameter's wording, e.g. ..._object_name_enum_no_change here.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_OBJECT_NAME_ENUM_NO_CHANGE = COLLECTION.new TextLiteral( "bp_dimensional_model_update_object_name_enum_no_change" , "No change" );
    /**
     * Second choice of the object name parameter.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_OBJECT_NAME_ENUM_UPDATE = COLLECTION.new TextLiteral( "bp_dimensional_model_update_object_name_enum_update" , "Update" );

    /**
     * Object type parameter, two choices.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_OBJECT_TYPE_NAME = COLLECTION.new TextLiteral( "bp_dimensional_model_update_object_type_name" , "Dimensional model update object type" );
    /**
     * Help text shaped like the object name one, with 'type' in place of 'name'.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_OBJECT_TYPE_DESC = COLLECTION.new TextLiteral( "bp_dimensional_model_update_object_type_desc" , "This parameter applies when 'Dimensional model (Object/Class) algorithm' is set to "+
            "'Update Objects properties'. Once a universe Object has been matched with a "+
            "column in the source model, its type (measure vs dimension) may be replaced "+
            "by the column dimensional role defined in the source model.\n"+
            "\n"+
            "'No change'\n"+
            "The universe Object type is kept unchanged.\n"+
            "\n"+
            "'Update'\n"+
            "The universe Object type is replaced by the column dimensional role." );
    /**
     * 'No change' choice for the object type.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_OBJECT_TYPE_ENUM_NO_CHANGE = COLLECTION.new TextLiteral( "bp_dimensional_model_update_object_type_enum_no_change" , "No change" );
    /**
     * 'Update' choice for the object type.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_OBJECT_TYPE_ENUM_UPDATE = COLLECTION.new TextLiteral( "bp_dimensional_model_update_object_type_enum_update" , "Update" );

    /**
     * Object description parameter; the only per-object update parameter with three choices.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_OBJECT_DESCRIPTION_NAME = COLLECTION.new TextLiteral( "bp_dimensional_model_update_object_description_name" , "Dimensional model update object description" );
    /**
     * The third quoted choice here, 'Append', matches the extra _ENUM literal below.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_OBJECT_DESCRIPTION_DESC = COLLECTION.new TextLiteral( "bp_dimensional_model_update_object_description_desc" , "This parameter applies when 'Dimensional model (Object/Class) algorithm' is set to "+
            "'Update Objects properties'. Once a universe Object has been matched with "+
            "column(s) in the source model, its description may be replaced by the column(s) description "+
            "defined in the source model.\n"+
            "\n"+
            "'No change'\n"+
            "The universe Object description is kept unchanged.\n"+
            "\n"+
            "'Update'\n"+
            "The universe Object description is replaced by the column description.\n"+
            "\n"+
            "'Append'\n"+
            "The universe Object description gets appended with the column(s) description, if they are different." );
    /**
     * 'No change' choice for the object description.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_OBJECT_DESCRIPTION_ENUM_NO_CHANGE = COLLECTION.new TextLiteral( "bp_dimensional_model_update_object_description_enum_no_change" , "No change" );
    /**
     * 'Update' choice for the object description.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_OBJECT_DESCRIPTION_ENUM_UPDATE = COLLECTION.new TextLiteral( "bp_dimensional_model_update_object_description_enum_update" , "Update" );
    /**
     * Present only for this parameter; no other group in this class has an 'Append' choice.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_OBJECT_DESCRIPTION_ENUM_APPEND = COLLECTION.new TextLiteral( "bp_dimensional_model_update_object_description_enum_append" , "Append" );

    /**
     * Object datatype parameter, two choices.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_OBJECT_DATATYPE_NAME = COLLECTION.new TextLiteral( "bp_dimensional_model_update_object_datatype_name" , "Dimensional model update object datatype" );
    /**
     * Help text shaped like the object type one, with 'datatype' in its place.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_OBJECT_DATATYPE_DESC = COLLECTION.new TextLiteral( "bp_dimensional_model_update_object_datatype_desc" , "This parameter applies when 'Dimensional model (Object/Class) algorithm' is set to "+
            "'Update Objects properties'. Once a universe Object has been matched with "+
            "a column in the source model, its datatype may be replaced "+
            "by the column datatype defined in the source model.\n"+
            "\n"+
            "'No change'\n"+
            "The universe Object datatype is kept unchanged.\n"+
            "\n"+
            "'Update'\n"+
            "The universe Object datatype is replaced by the column datatype." );
    /**
     * 'No change' choice for the datatype.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_OBJECT_DATATYPE_ENUM_NO_CHANGE = COLLECTION.new TextLiteral( "bp_dimensional_model_update_object_datatype_enum_no_change" , "No change" );
    /**
     * 'Update' choice for the datatype, last of the per-object groups.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_UPDATE_OBJECT_DATATYPE_ENUM_UPDATE = COLLECTION.new TextLiteral( "bp_dimensional_model_update_object_datatype_enum_update" , "Update" );

    /**
     * Switch-style parameter like the outer joins one: help text quotes 'False' and 'True', with
     * no _ENUM or _DEFAULT literal here.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_HIERARCHIES_NAME = COLLECTION.new TextLiteral( "bp_dimensional_model_hierarchies_name" , "Dimensional model Hierarchies" );
    /**
     * Short help text: a one-line summary then one line per value.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_HIERARCHIES_DESC = COLLECTION.new TextLiteral( "bp_dimensional_model_hierarchies_desc" , "Specify if the OLAP hierarchies defined in the source tool should be exported.\n"+
            "\n"+
            "'False'\n"+
            "Do not export hierarchies.\n"+
            "\n"+
            "'True'\n"+
            "Export hierarchies." );

    /**
     * Naming conventions parameter with three choices.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_NAMING_CONVENTIONS_NAME = COLLECTION.new TextLiteral( "bp_dimensional_model_naming_conventions_name" , "Dimensional model naming conventions" );
    /**
     * The 35-character limit appears only as prose here and in the specification blurb; nothing in
     * this class enforces or uses that number. One quoted label is followed by a space before its
     * \n, which does not change the label itself.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_NAMING_CONVENTIONS_DESC = COLLECTION.new TextLiteral( "bp_dimensional_model_naming_conventions_desc" , "Specifies how to generate the names in the Universe.\n"+
            "\n"+
            "'Unchanged'\n"+
            "Use the names as defined in the source tool.\n"+
            "\n"+
            "'Convert to Upper Case'\n"+
            "Convert the names to upper case.\n"+
            "\n"+
            "'Convert to Lower Case' \n"+
            "Convert the names to lower case.\n"+
            "\n"+
            "The names are also truncated to 35 characters which is the maximum length allowed in Designer." );
    /**
     * Third 'Unchanged' label in this class, distinct by key.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_NAMING_CONVENTIONS_ENUM_UNCHANGED = COLLECTION.new TextLiteral( "bp_dimensional_model_naming_conventions_enum_unchanged" , "Unchanged" );
    /**
     * Upper-case choice.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_NAMING_CONVENTIONS_ENUM_CONVERT_TO_UPPER_CASE = COLLECTION.new TextLiteral( "bp_dimensional_model_naming_conventions_enum_convert_to_upper_case" , "Convert to Upper Case" );
    /**
     * Lower-case choice.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_NAMING_CONVENTIONS_ENUM_CONVERT_TO_LOWER_CASE = COLLECTION.new TextLiteral( "bp_dimensional_model_naming_conventions_enum_convert_to_lower_case" , "Convert to Lower Case" );

    /**
     * The label reads 'fact join objects' while the key keeps the wording fact_attributes; code
     * that uses the constant or looks it up by key is unaffected if only the label text changes.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_FACT_ATTRIBUTES_NAME = COLLECTION.new TextLiteral( "bp_dimensional_model_fact_attributes_name" , "Dimensional model fact join objects" );
    /**
     * Switch-style help text quoting 'False' and 'True'; no _ENUM or _DEFAULT literal exists for
     * this parameter.
     */
    public static final TextLiteral BP_DIMENSIONAL_MODEL_FACT_ATTRIBUTES_DESC = COLLECTION.new TextLiteral( "bp_dimensional_model_fact_attributes_desc" , "Indicates whether the bridge should generate a business layer objects for "+
            "fact table columns involved in joins as defined in the original (physical) dimensional model.  "+
            "By default, the bridge assumes that fact table columns involved in joins should be represented at the "+
            "physical layer only.  E.g., a fact dimension should be only represented in the business "+
            "layer with a Class/Folder and its measures.  This parameter allows control over this behavior.\n"+
            "\n"+
            "'False'\n"+
            "Do not generate business layer objects for fact columns involved in joins.\n"+
            "\n"+
            "'True'\n"+
            "Generate business layer objects for fact table columns involved in joins." );

    /**
     * Verbosity switch, again with quoted 'False'/'True' values and no _ENUM or _DEFAULT literal.
     */
    public static final TextLiteral BP_VERBOSITY_NAME = COLLECTION.new TextLiteral( "bp_verbosity_name" , "Verbosity" );
    /**
     * Two-value help text, one line per value.
     */
    public static final TextLiteral BP_VERBOSITY_DESC = COLLECTION.new TextLiteral( "bp_verbosity_desc" , "This parameter controls the dimensional modeling forward engineering verbosity level.\n"+
            "\n"+
            "'False'\n"+
            "Normal verbosity.\n"+
            "\n"+
            "'True'\n"+
            "Additional information is printed in the log." );

    /**
     * Execution mode parameter with two choices and no _DEFAULT literal.
     */
    public static final TextLiteral BP_SILENT_EXECUTION_NAME = COLLECTION.new TextLiteral( "bp_silent_execution_name" , "Silent execution" );
    /**
     * Quotes 'Silent' and 'Interactive', matching the two _ENUM texts below.
     */
    public static final TextLiteral BP_SILENT_EXECUTION_DESC = COLLECTION.new TextLiteral( "bp_silent_execution_desc" , "Specify here whether to execute in interactive or silent mode.\n"+
            "\n"+
            "'Silent'\n"+
            "The application runs in silent mode, pop-up windows and message boxes are blocked. This mode does not require user intervention, but may cause execution termination with unknown error.\n"+
            "\n"+
            "'Interactive'\n"+
            "The application runs in interactive mode, allowing pop-up windows and message boxes. This mode may require user intervention to acknowledge pop-up windows, and allows the user to resolve issues during execution." );
    /**
     * First execution mode choice.
     */
    public static final TextLiteral BP_SILENT_EXECUTION_ENUM_SILENT = COLLECTION.new TextLiteral( "bp_silent_execution_enum_silent" , "Silent" );
    /**
     * Second execution mode choice; the FAQ in the specification blurb quotes this same label.
     */
    public static final TextLiteral BP_SILENT_EXECUTION_ENUM_INTERACTIVE = COLLECTION.new TextLiteral( "bp_silent_execution_enum_interactive" , "Interactive" );

    /**
     * Repository export parameter: free-text location with an empty default.
     */
    public static final TextLiteral BP_EXPORT_TO_REPOSITORY_NAME = COLLECTION.new TextLiteral( "bp_export_to_repository_name" , "Export to repository" );
    /**
     * Each sample location sits on its own line; one of them is the single character "/".
     */
    public static final TextLiteral BP_EXPORT_TO_REPOSITORY_DESC = COLLECTION.new TextLiteral( "bp_export_to_repository_desc" , "After the universe has been generated, the universe may be automatically exported to the BusinessObjects repository. Specify a valid location within the BusinessObjects repository where the universe will be exported.\n"+
            "For BusinessObjects XI, specify a universe folder path, e.g.\n"+
            "/\n"+
            "\n"+
            "For BusinessObjects 5.x or 6.x, specify a universe domain name, e.g.\n"+
            "Universes\n"+
            "\n"+
            "If this parameter is left empty, the generated universe file is NOT exported to the repository." );
    /**
     * Empty default for the export location.
     */
    public static final TextLiteral BP_EXPORT_TO_REPOSITORY_DEFAULT = COLLECTION.new TextLiteral( "bp_export_to_repository_default" , "" );

    /**
     * Authentication mode parameter with five choices, the largest choice group in this class.
     */
    public static final TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_NAME = COLLECTION.new TextLiteral( "bp_repository_authentication_mode_name" , "Authentication mode" );
    /**
     * Lists the five choices in the same order as the _ENUM literals below.
     */
    public static final TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_DESC = COLLECTION.new TextLiteral( "bp_repository_authentication_mode_desc" , "Select the login authentication mode.\n"+
            "\n"+
            "This parameter is applicable to version 11.0 and later versions. Versions 5.x and 6.x do not support this mode.\n"+
            "\n"+
            "'Enterprise'\n"+
            "BusinessObjects Enterprise login.\n"+
            "\n"+
            "'LDAP'\n"+
            "Login using an LDAP server.\n"+
            "\n"+
            "'Windows AD'\n"+
            "Login using a Windows Active Directory server.\n"+
            "\n"+
            "'Windows NT'\n"+
            "Login using a Windows NT domain server.\n"+
            "\n"+
            "'Standalone'\n"+
            "Standalone login (no CMS)." );
    /**
     * First authentication choice.
     */
    public static final TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE = COLLECTION.new TextLiteral( "bp_repository_authentication_mode_enum_enterprise" , "Enterprise" );
    /**
     * Key ends in ldap, the label's letters in lower case.
     */
    public static final TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP = COLLECTION.new TextLiteral( "bp_repository_authentication_mode_enum_ldap" , "LDAP" );
    /**
     * The space in 'Windows AD' becomes an underscore in the key, windows_ad.
     */
    public static final TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD = COLLECTION.new TextLiteral( "bp_repository_authentication_mode_enum_windows_ad" , "Windows AD" );
    /**
     * Same pattern as the AD choice, key windows_nt.
     */
    public static final TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_NT = COLLECTION.new TextLiteral( "bp_repository_authentication_mode_enum_windows_nt" , "Windows NT" );
    /**
     * Last authentication choice.
     */
    public static final TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_STANDALONE = COLLECTION.new TextLiteral( "bp_repository_authentication_mode_enum_standalone" , "Standalone" );

    // Log messages for Businessobject exporter
    public static final TextLiteral BO_E_TABLE_NOT_FOUND = COLLECTION.new TextLiteral( "bo_e_table_not_found", "Could not find table '{0}' after refresh" );
    /**
     * From here on the literals are log and status messages with no _NAME/_DESC grouping. Numbered
     * placeholders such as {0} mark values inserted where the message is used; this one has one,
     * the alias table name.
     */
    public static final TextLiteral BO_E_FAILED_EXPORTING_ALIAS_TABLE = COLLECTION.new TextLiteral( "bo_e_failed_exporting_alias_table", "Failed to export Alias Table '{0}'" );
    /**
     * One placeholder, the derived table name.
     */
    public static final TextLiteral BO_E_DERIVED_TABLE_NOT_FOUND = COLLECTION.new TextLiteral( "bo_e_derived_table_not_found", "Could not find derived table '{0}' after refresh" );
    /**
     * Two placeholders in order: {0} an error code, {1} a message text.
     */
    public static final TextLiteral BO_E_CANNOT_START_BODESIGNER = COLLECTION.new TextLiteral( "bo_e_cannot_start_bodesigner", "Could not initialize Business Objects Designer API. Error code={0}. Message: {1}" );
    /**
     * No placeholders. The bo_e_ prefix is shared by failure and success messages alike (compare
     * BO_E_LOGIN_SUCCESSFUL), so it does not mark severity.
     */
    public static final TextLiteral BO_E_STARTED_BODESIGNER = COLLECTION.new TextLiteral( "bo_e_started_bodesigner", "Started Business Objects Designer API" );
    /**
     * No placeholders; the text contains single quotes around an escaped double-quoted identifier.
     */
    public static final TextLiteral BO_E_MISSING_CONNECTION = COLLECTION.new TextLiteral( "bo_e_missing_connection", "Value of mandatory '\"BO_RDB_CONNECTION_NAME\"' parameter is missing. Please specify." );
    /**
     * Two placeholders: {0} the connection type, {1} the list of connections.
     */
    public static final TextLiteral BO_E_AVAILABLE_CONNECTIONS = COLLECTION.new TextLiteral( "bo_e_available_connections", "Business Objects Designer available {0} connections are: {1}" );
    /**
     * Two placeholders: {0} the connection name, {1} text appended after the first sentence.
     */
    public static final TextLiteral BO_E_CONNECTION_TEST_FAILED = COLLECTION.new TextLiteral( "bo_e_connection_test_failed", "The Connection '{0}' is not working. {1}" );
    /**
     * Same shape as the connection test message: {0} the universe, {1} trailing text.
     */
    public static final TextLiteral BO_E_UNABLE_TO_CREATE_UNIVERSE = COLLECTION.new TextLiteral( "bo_e_unable_to_create_universe", "Could not create the universe '{0}'. {1}" );
    /**
     * One placeholder, the universe name.
     */
    public static final TextLiteral BO_E_UNABLE_TO_OPEN_UNIVERSE = COLLECTION.new TextLiteral( "bo_e_unable_to_open_universe", "Could not open the universe '{0}'. Please check its access rights" );
    /**
     * One placeholder; first of a run of progress messages.
     */
    public static final TextLiteral BO_E_EXPORTING_UNIVERSE = COLLECTION.new TextLiteral( "bo_e_exporting_universe", "Exporting universe '{0}'..." );
    /**
     * Progress message without placeholders, like the joins, dimensions, hierarchies and columns
     * ones.
     */
    public static final TextLiteral BO_E_EXPORTING_TABLES = COLLECTION.new TextLiteral( "bo_e_exporting_tables", "Exporting Tables and Columns ..." );
    /**
     * Progress message without placeholders.
     */
    public static final TextLiteral BO_E_EXPORTING_JOINS = COLLECTION.new TextLiteral( "bo_e_exporting_joins", "Exporting Joins ..." );
    /**
     * Progress message without placeholders.
     */
    public static final TextLiteral BO_E_EXPORTING_DIMENSIONS = COLLECTION.new TextLiteral( "bo_e_exporting_dimensions", "Exporting dimensional model..." );
    /**
     * One placeholder, the derived table name; pairs with BO_E_EXPORTED_DERIVED_TABLE below.
     */
    public static final TextLiteral BO_E_FAILED_EXPORTING_DERIVED_TABLE = COLLECTION.new TextLiteral( "bo_e_failed_exporting_derived_table", "Failed to export Derived Table '{0}'" );
    /**
     * Progress message without placeholders.
     */
    public static final TextLiteral BO_E_SAVING_UNIVERSE = COLLECTION.new TextLiteral( "bo_e_saving_universe", "Saving universe ..." );
    /**
     * One placeholder, appended after the first sentence.
     */
    public static final TextLiteral BO_E_EMPTY_UNIVERSE = COLLECTION.new TextLiteral( "bo_e_empty_universe", "No Table is available via the connection's current schema. {0}" );
    /**
     * One placeholder, the schema name.
     */
    public static final TextLiteral BO_E_CURRENT_OWNER = COLLECTION.new TextLiteral( "bo_e_current_owner", "The universe's current schema is '{0}'" );
    /**
     * One placeholder, the qualifier.
     */
    public static final TextLiteral BO_E_CURRENT_QUALIFIER = COLLECTION.new TextLiteral( "bo_e_current_qualifier", "The universe's current qualifier is '{0}'" );
    /**
     * Two placeholders in order: {0} the table, {1} the schema.
     */
    public static final TextLiteral BO_E_CANNOT_DETECT_TABLE = COLLECTION.new TextLiteral( "bo_e_cannot_detect_table", "Table '{0}' could not be located in schema '{1}' via the connection" );
    /**
     * One placeholder, the column name.
     */
    public static final TextLiteral BO_E_CANNOT_DETECT_COLUMN = COLLECTION.new TextLiteral( "bo_e_cannot_detect_column", "Column '{0}' could not be located via the connection" );
    /**
     * Progress message without placeholders.
     */
    public static final TextLiteral BO_E_EXPORTING_HIERARCHIES = COLLECTION.new TextLiteral( "bo_e_exporting_hierarchies", "Exporting Hierarchies ..." );
    /**
     * One placeholder; success counterpart of BO_E_FAILED_EXPORTING_TABLE.
     */
    public static final TextLiteral BO_E_EXPORTED_TABLE = COLLECTION.new TextLiteral( "bo_e_exported_table", "Exported Table '{0}'" );
    /**
     * Progress message without placeholders.
     */
    public static final TextLiteral BO_E_EXPORTING_COLUMNS = COLLECTION.new TextLiteral( "bo_e_exporting_columns", "Exporting Columns ..." );
    /**
     * One placeholder; success counterpart of BO_E_FAILED_EXPORTING_ALIAS_TABLE.
     */
    public static final TextLiteral BO_E_EXPORTED_ALIAS_TABLE = COLLECTION.new TextLiteral( "bo_e_exported_alias_table", "Exported Alias Table '{0}'" );
    /**
     * One placeholder, the user name; failure half of a login pair.
     */
    public static final TextLiteral BO_E_LOGIN_FAILED = COLLECTION.new TextLiteral( "bo_e_login_failed", "Failed to login as '{0}', check the login parameters" );
    /**
     * One placeholder, the user name; success half of the login pair.
     */
    public static final TextLiteral BO_E_LOGIN_SUCCESSFUL = COLLECTION.new TextLiteral( "bo_e_login_successful", "Successfully logged in as '{0}'" );
    /**
     * One placeholder, the table name.
     */
    public static final TextLiteral BO_E_FAILED_EXPORTING_TABLE = COLLECTION.new TextLiteral( "bo_e_failed_exporting_table", "Failed to export Table '{0}'" );
    /**
     * One placeholder, the derived table name.
     */
    public static final TextLiteral BO_E_EXPORTED_DERIVED_TABLE = COLLECTION.new TextLiteral( "bo_e_exported_derived_table", "Exported Derived Table '{0}'" );
    /**
     * One placeholder, the version.
     */
    public static final TextLiteral BO_E_CONNECTED_VERSION = COLLECTION.new TextLiteral( "bo_e_connected_version", "Connected to Business Objects Designer version {0}" );
    /**
     * Two placeholders: {0} the source name, {1} the class name it becomes; same shape as the next
     * two messages.
     */
    public static final TextLiteral BO_E_EXPORTING_PACKAGE = COLLECTION.new TextLiteral( "bo_e_exporting_package", "Exporting Package '{0}' as Class '{1}'" );
    /**
     * Two placeholders: dimension name then class name.
     */
    public static final TextLiteral BO_E_EXPORTING_DIMENSION = COLLECTION.new TextLiteral( "bo_e_exporting_dimension", "Exporting Dimension '{0}' as Class '{1}'" );
    /**
     * Two placeholders: hierarchy name then custom hierarchy name.
     */
    public static final TextLiteral BO_E_EXPORTING_HIERARCHY = COLLECTION.new TextLiteral( "bo_e_exporting_hierarchy", "Exporting Hierarchy '{0}' as Custom Hierarchy '{1}'" );
    /**
     * Two placeholders: {0} the attribute, {1} its dimension.
     */
    public static final TextLiteral BO_E_SKIP_JOIN_ATTRIBUTE = COLLECTION.new TextLiteral( "bo_e_skip_join_attribute", "Skipping attribute '{0}' of dimension '{1}' (Fact dimension attribute involved in join)" );
    /**
     * One placeholder, the folder.
     */
    public static final TextLiteral BO_E_FOLDER_NOT_FOUND = COLLECTION.new TextLiteral( "bo_e_folder_not_found", "Could not find universe folder '{0}'" );
    /**
     * Three placeholders: universe, folder, repository. The folder and domain variants differ only
     * in one word and key.
     */
    public static final TextLiteral BO_E_UPLOADED_UNIVERSE_FOLDER = COLLECTION.new TextLiteral( "bo_e_uploaded_universe_folder", "Successfully exported Universe '{0}' to the folder '{1}' of repository '{2}'");
    /**
     * Three placeholders: universe, domain, repository.
     */
    public static final TextLiteral BO_E_UPLOADED_UNIVERSE_DOMAIN_REPO = COLLECTION.new TextLiteral( "bo_e_uploaded_universe_domain_repo", "Successfully exported Universe '{0}' to the domain '{1}' of repository '{2}'");
    /**
     * Four placeholders; the failure variants add {3} after the sentence.
     */
    public static final TextLiteral BO_E_UNABLE_TO_UPLOAD_UNIVERSE_FOLDER = COLLECTION.new TextLiteral( "bo_e_unable_to_upload_universe_folder", "Could not export Universe '{0}' to the folder '{1}' of repository '{2}'. {3}");
    /**
     * Four placeholders, domain variant of the failure message.
     */
    public static final TextLiteral BO_E_UNABLE_TO_UPLOAD_UNIVERSE_DOMAIN_REPO = COLLECTION.new TextLiteral( "bo_e_unable_to_upload_universe_domain_repo", "Could not export Universe '{0}' to the domain '{1}' of repository '{2}'. {3}");
    /**
     * One placeholder, the connection name.
     */
    public static final TextLiteral BO_E_TESTING_CONNECTION = COLLECTION.new TextLiteral( "bo_e_testing_connection", "Testing connection '{0}'..." );
    /**
     * One placeholder, the connection name.
     */
    public static final TextLiteral BO_E_LOOKUP_CONNECTION = COLLECTION.new TextLiteral( "bo_e_lookup_connection", "Retrieving connection '{0}'..." );
    /**
     * No placeholders; this message and the next several have keys without the bo_e_ prefix, still
     * equal to their field names in lower case.
     */
    public static final TextLiteral COULD_NOT_DETECT_BO_INSTALLATION = COLLECTION.new TextLiteral( "could_not_detect_bo_installation", "Could not detect Designer installation. Please verify the software is correctly installed.");
    /**
     * No placeholders.
     */
    public static final TextLiteral COULD_NOT_DETECT_BO_VERSION = COLLECTION.new TextLiteral( "could_not_detect_bo_version", "Could not detect Designer version.");
    /**
     * One placeholder, the version.
     */
    public static final TextLiteral DETECTED_BO_VERSION = COLLECTION.new TextLiteral( "detected_bo_version", "Detected Designer version '{0}'" );
    /**
     * One placeholder, the version that was not recognized.
     */
    public static final TextLiteral UNKNOWN_BO_VERSION = COLLECTION.new TextLiteral( "unknown_bo_version", "Designer version '{0}' is not recognized by this bridge. Please specify the version explicitly." );
    /**
     * One placeholder, the connection name.
     */
    public static final TextLiteral CONNECTION_NOT_FOUND = COLLECTION.new TextLiteral( "connection_not_found", "Could not find connection '{0}'" );
    /**
     * Progress message without placeholders, one of five layer and model update messages.
     */
    public static final TextLiteral CREATING_PUBLIC_LAYER = COLLECTION.new TextLiteral( "creating_public_layer", "Creating public layer" );
    /**
     * Progress message without placeholders.
     */
    public static final TextLiteral CREATING_PRIVATE_LAYER = COLLECTION.new TextLiteral( "creating_private_layer", "Creating private layer" );
    /**
     * Progress message without placeholders.
     */
    public static final TextLiteral DELETING_PRIVATE_LAYER = COLLECTION.new TextLiteral( "deleting_private_layer", "Deleting private layer" );
    /**
     * Progress message without placeholders.
     */
    public static final TextLiteral UPDATING_PUBLIC_LAYER = COLLECTION.new TextLiteral( "updating_public_layer", "Updating public layer" );
    /**
     * Progress message without placeholders.
     */
    public static final TextLiteral UPDATING_DIMENSIONAL_MODEL = COLLECTION.new TextLiteral( "updating_dimensional_model", "Updating dimensional model" );
    /**
     * No placeholders; plain warning text.
     */
    public static final TextLiteral PERSONAL_CONNECTION = COLLECTION.new TextLiteral( "personal_connection", "The connection is of Personal type and may not work correctly, Shared or Secured connection types are recommended." );
    /**
     * One placeholder, the schema name.
     */
    public static final TextLiteral BO_E_RETRIEVING_SCHEMA_TABLES = COLLECTION.new TextLiteral ("bo_e_retrieving_schema_tables", "Retrieving tables from owner schema '{0}'..." );
    /**
     * Four placeholders for four counts in this order: classes, objects, filters, custom
     * hierarchies.
     */
    public static final TextLiteral STAT_CREATED_OBJECTS = COLLECTION.new TextLiteral( "stat_created_objects", "Created {0} Classes, {1} Objects, {2} Filters, {3} Custom Hierarchies.");
    /**
     * One placeholder, a count of objects.
     */
    public static final TextLiteral STAT_UPDATED_OBJECTS = COLLECTION.new TextLiteral( "stat_updated_objects", "Updated {0} Objects.");
    /**
     * Placeholders are numbered {0}, {1}, {2} but appear in the order {1}, {0}, {2}: the count
     * comes before the schema name in the sentence, so each value is tied to its index, not to its
     * position in the text.
     */
    public static final TextLiteral SCHEMA_CONTAINS_N_TABLES = COLLECTION.new TextLiteral( "schema_contains_n_tables", "Found {1} available table(s) in schema '{0}'. {2}");


    /**
     * Static, so calling it first triggers class initialization, which builds COLLECTION and every
     * literal above before the lookup runs. The lookup itself is delegated to the shared instance;
     * what comes back for a name that no literal above was given, or for null, is decided by
     * getLiteral.
     */
    public static final TextLiteral get( String name ) {
        // Reads through COLLECTION, the same instance every literal above was created against.
        return COLLECTION.getLiteral( name );
    }
}
