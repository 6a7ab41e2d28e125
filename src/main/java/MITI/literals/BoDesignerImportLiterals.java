/*
 * Holds the English text shown to users by an import bridge that reads universe metadata through a
 * Windows desktop tool's COM API. The text covers the bridge's help description, the name,
 * description and default of each bridge parameter, the labels of enumerated choices, and the
 * progress, warning and error messages written during an import. Every public field is a
 * TextLiteral created as an inner object of one private collection instance, with a lowercase code
 * string that mirrors the field name. Callers reference the constants directly or pass a code
 * string to get, which forwards it to the collection's getLiteral. The one ordering rule is that
 * the collection instance must exist before any literal is built, and the field order ensures
 * that.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * TextLiteral is used unqualified and created with COLLECTION.new, so it is a non-static member
 * type inherited from TextLiteralCollection. Each literal is therefore tied to an enclosing
 * collection object.
 */
public class BoDesignerImportLiterals extends TextLiteralCollection
{
    /**
     * The constructor is private, so the class cannot be instantiated or subclassed from outside.
     * The static COLLECTION field is its only instance.
     */
    private BoDesignerImportLiterals()
    {
        // Passes the collection's name to the superclass. How the superclass uses that name is not
        // visible here, so keep the string as it is unless the superclass is changed with it.
        super("BoDesignerImport");
    }

    /**
     * Static initializers run in textual order, so this field must stay above every TextLiteral
     * field. If it were moved below them, COLLECTION would still be null when the first
     * COLLECTION.new TextLiteral ran, class initialization would fail with a NullPointerException,
     * and no literal would be usable.
     */
    private static TextLiteralCollection COLLECTION = new BoDesignerImportLiterals();
    /**
     * This is the bridge's full help text, built as a single compile-time constant from
     * concatenated string literals. Its plain-text sections are headed REQUIREMENTS, FREQUENTLY
     * ASKED QUESTIONS, LIMITATIONS and SUPPORT. Line breaks come from explicit \n sequences,
     * usually at the end of each piece. A piece that ends without \n is followed by one that
     * starts with \n, so reordering or splitting pieces can silently merge or break lines.
     */
    public static final TextLiteral BRIDGE_SPEC_BODESIGNER_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral( "bridge_spec_bodesigner_import_description", 
"This bridge imports Business Intelligence (BI) reporting metadata from a SAP BusinessObjects Universe.\n" + 
"\n" + 
"REQUIREMENTS\n" + 
"WARNING: This bridge uses the COM API of a Windows based tool client and/or SDK which must be (a) properly installed, (b) licensed on behalf of a Windows user capable of running this tool, and (c) capable of accessing the tool server content. In addition:\n" + 
"(1) As recommended by the tool vendor, the tool server must NOT be installed/coexist on the same machine where the tool client (and the bridge) is installed/running because of potential conflicts of resources, including with respect to COM API.\n" + 
"(2) Windows COM API based tools are notoriously unstable after repeated failures or lack of system resources, which requires a Windows reboot to make that tool COM API work properly again.\n" + 
"(3) If this bridge is running as an application, then it must be logged with the same above Windows user.\n" + 
"If the bridge is running as a Windows service, then go to the services manager of Windows, right-click on the MIMB Application Server service, and go to the \"Log On\" tab to define an account by name under which the service will run.\n" + 
"\n" + 
"If unsure whether Designer is installed properly, be sure to check the following:\n" + 
"- Designer must be executed as a Windows application on the machine that runs the bridge. It generally is installed as part of the BO Client Tools.\n" + 
"- for the API to work, Designer must be executed as a COM/ActiveX component, i.e., the Designer COM/ActiveX component must be properly registered. \n" + 
"You may check that a key exists in the Windows registry in HKEY_CLASSES_ROOT\\Designer.Application." + 
"\nThe COM TypeLibrary (designer.tlb) registry key is expected as follows:\n" + 
"For version 14.x: HKEY_LOCAL_MACHINE\\SOFTWARE\\Classes\\TypeLib\\{F7B2D53E-16DF-472C-BEA1-24791A5F881F}\n" + 
"For version 12.x: HKEY_LOCAL_MACHINE\\SOFTWARE\\Classes\\TypeLib\\{FB14D5A5-A14D-42F5-AEC4-351874DFD86F}\n" + 
"For version 11.x: HKEY_LOCAL_MACHINE\\SOFTWARE\\Classes\\TypeLib\\{1DC0CC78-1662-4FEE-B073-C5BE441F49B1}\n" + 
"For version 5.x/6.x: HKEY_LOCAL_MACHINE\\SOFTWARE\\Classes\\TypeLib\\{33E93100-9D43-11D1-843F-0000C020EDE3}\n" +
"You may also try to register the COM TypeLibrary manually:\n" + 
"- Open a Command window as Administrator.\n" + 
"- Navigate to where Designer.exe is located (win32_x86 or win64_x64 folder of your BO Client Tools install).\n" + 
"- Run: Designer.exe /RegServer\n" + 
"\n" + 
"Also, at bridge runtime be sure that you have:\n" + 
"- valid login access to a BO repository server (the bridge must login to the BO platform)\n" + 
"- a valid database connection to the data warehouse for the model you want to convert.\n" + 
"\n" + 
"There is a tool available from SAP BusinessObjects which can test for some connectivity issues. Go to Start -> All Programs -> Business Objects XI -> Diagnostic Tool. You must login with the same credentials as you use with the MIMB bridge. Then go to the menu Tests -> Run All Tests. You should see that all tests 'Pass'.\n" + 
"\n" + 
"In addition, one may customize the configuration file used to control what tests are performed. It is located at C:\\Program Files (x86)\\Business Objects\\common\\4.0\\java\\lib\\TestClasses.xml in the default SAP BusinessObjects client installation.\n" + 
"\n" + 
"If any of these tests fail, please contact the local SAP BusinessObjects Administrator to resolve these issues. Please refer to Chapter 5, 'Working with Firewalls' in the SAP BusinessObjects Administration Guide.\n" + 
"\n" + 
"Additional notes:\n" + 
"- The database connection is used to detect the database type but it is not required.\n" + 
"- For BO 5.x, 6.x, 11.5, 12.x, 14.x there is the option of connecting to the server in standalone (no CMS) mode, if the bridge is running on the server.\n" + 
"- For BO 11.0 there is no standalone mode and you must have a valid login.\n" + 
"\n" + 
"FREQUENTLY ASKED QUESTIONS\n" + 
"Q: What username and password should I supply into the BO login window?\n" + 
"A: If your company is using a network installation of BusinessObjects with a BO Repository managing users and access rights, please provide a BO username and password, the same way you would open the universe with BO Designer.\n" + 
"For example: supervisor (versions 5.x and 6.x) or Administrator (versions 11.x, 12.x, 14.x)\n" + 
"If you are not sure about which username and password to use, you should contact your company BO system administrator.\n" + 
"For version 11.x (XI), 12.x (XI R3), 14.x (XI R4) the user should be a member of BusinessObjects groups:\n" + 
"- 'Universe Designer Users' to be able to open universes.\n" + 
"\n" + 
"Q: The bridge fails to complete for an unknown reason, what can I do?\n" + 
"A: Please try to run the bridge again with parameter 'Execution mode' set to 'Interactive'.\n" + 
"The application may display an error in a pop-up window.\n" +
"\n" + 
"Q: How should I understand the warning message: The Connection 'DB' is not working?\n" + 
"A: This indicates that the database connection specified for the universe is not working. The bridge uses the connection to determine the universe's database type and the valid expressions functions associated to it.\n" + 
"Please check the universe connection is working properly in Designer.\n" + 
"\n" + 
"Q: Can this bridge run from an application server as a Windows service?\n" + 
"A: No, BO Designer is a desktop application, running the Designer COM API and this bridge as a service is not supported. Please make sure that if running from a remote bridge server, it is configured to run as a regular desktop application, not as a service.\n" + 
"\n" + 
"LIMITATIONS\n" + 
"Refer to the current general known limitations at http://vendor.example/Products/KnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n" + 
"\n" + 
"SUPPORT\n" + 
"Provide a troubleshooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6\n" + 
"\n" + 
"Q: How do I provide information to help the support team reproduce an issue?\n" + 
"A: Provide the following files:\n" + 
"- BusinessObjects Designer 5.x and 6.x: open the universe in Designer, select 'Save for all users', and save it as a UNV file.\n" + 
"\n" + 
"- BusinessObjects Designer 11.x and 12.x (XI): create a Business Intelligence Archive file (*.BIAR) using the BusinessObjects Import Wizard utility (ImportWiz.exe) and include the universe in it.\n" + 
"\n" + 
"- BusinessObjects Designer 14.x (XI R4): using Lifecycle Management Console create promotion job that has the required InfoObjects in it. Export the job as BIAR file. Below is the outline (for more details please see \"Lifecycle management console for SAP BusinessObjects Business Intelligence platform 4.0 User Guide\"):\n" + 
"1. Log into the lifecycle management console application. By default, you will be taken to the \"Promotion Jobs\" page.\n" + 
"2. Select New Job.\n" + 
"3. Enter the name, description, and keywords for the job in the appropriate fields.\n" + 
"4. In the \"Save Job in\" field, browse and select the repository folder where you want to save the job.\n" + 
"5. From the Source drop-down list, select the current system.\n" +
"If the name of the current system is not listed, select the Login to a new CMS option. A new window is launched. Enter the name of the current system along with the username and password.\n" + 
"6. In the Destination drop-down list, select \"Output to LCMBIAR File\".\n" + 
"7. Click Create. A new job is created and stored in the CMS repository of the current system.\n" + 
"8. Add InfoObjects to the Job (including universes and connections of interest). You can also use the Manage Dependencies option to include the dependents of the selected InfoObjects.\n" + 
"9. Once done adding InfoObjects to the job, click Promote. The \"Promote\" window appears.\n" + 
"10.Click Export. You can choose to save the resulting BIAR file to a file System or an FTP location.\n" + 
"Send the BIAR file to support team.");
    
    ////////////////////////////////////////////////////////////////////////////////////////
    // Import Bridge specific bridge parameter names
    ////////////////////////////////////////////////////////////////////////////////////////
    public static final TextLiteral BP_REPOSITORY_NAME_NAME = COLLECTION.new TextLiteral( "bp_repository_name_name", 
        "System" );
    /**
     * Describes the System parameter. The expected value depends on the tool version: a server
     * name, optionally written as cms:port@cluster, for one family, and a repository name for the
     * other. The text also says an empty value leads to an offline login.
     */
    public static final TextLiteral BP_REPOSITORY_NAME_DESC = COLLECTION.new TextLiteral( "bp_repository_name_desc", 
        "Enter here the name of the BusinessObjects repository to login to.\n" + 
        "\n" + 
        "- For BusinessObjects version 11.x and 12.x (XI), it is the name of the Central Management Server. This server will be used to login, by default on port 6400. For example: localhost. If the CMS server is configured in a Cluster environment, the cluster name may be specified with the following syntax: cms:port@cluster. For example: localhost:6400@MYCLUSTER\n" + 
        "\n" + 
        "- For BusinessObjects version 5.x and 6.x, it is the name of the repository defined by the Supervisor application, for example: bomain. If this parameter is empty, Designer will perform an Offline login. A standalone installation of BusinessObjects does not require you to login." );
    /**
     * Default value for the System parameter. It completes the name, description and default
     * triple that each free-text parameter carries.
     */
    public static final TextLiteral BP_REPOSITORY_NAME_DEFAULT = COLLECTION.new TextLiteral( "bp_repository_name_default", 
        "" );

    /**
     * Display name of the login user parameter.
     */
    public static final TextLiteral BP_REPOSITORY_USER_NAME_NAME = COLLECTION.new TextLiteral( "bp_repository_user_name_name", 
        "Username" );
    /**
     * Help for the user parameter. It says that leaving the user or password blank brings up an
     * interactive login dialog, and that the field should be filled in when the bridge runs
     * unattended on a server.
     */
    public static final TextLiteral BP_REPOSITORY_USER_NAME_DESC = COLLECTION.new TextLiteral( "bp_repository_user_name_desc", 
        "A repository installation of BusinessObjects (BO) requires the user to identify himself/herself using a login.\n" + 
        "A standalone installation of BO does not require such identification.\n" + 
        "For example: supervisor (versions 5.x and 6.x) or Administrator (versions 11.x and 12.x)\n" + 
        "If you omit the username or password, a BO Login dialog box will be displayed, in which you should enter your usual BO login username and password.\n" + 
        "In order to avoid Designer to prompt the Login dialog box when running this bridge remotely on a server, you should fill this parameter value.\n" + 
        "For version 11.x and 12.x (XI), the user should be a member of BusinessObjects groups:\n" + 
        "- 'Universe Designer Users' to be able to open universes." );
    /**
     * Default value for the user parameter. It follows the same triple pattern as the repository
     * name.
     */
    public static final TextLiteral BP_REPOSITORY_USER_NAME_DEFAULT = COLLECTION.new TextLiteral( "bp_repository_user_name_default", 
        "" );

    /**
     * Display name of the password parameter.
     */
    public static final TextLiteral BP_REPOSITORY_USER_PASSWORD_NAME = COLLECTION.new TextLiteral( "bp_repository_user_password_name", 
        "Password" );
    /**
     * Help for the password parameter. It repeats the advice from the user parameter about the
     * login dialog and unattended runs on a server.
     */
    public static final TextLiteral BP_REPOSITORY_USER_PASSWORD_DESC = COLLECTION.new TextLiteral( "bp_repository_user_password_desc", 
        "A repository installation of BusinessObjects (BO) requires the user to identify himself/herself using a login. A standalone installation of BO does not require such identification.\n" + 
        "\n" + 
        "If you omit the username or password, a BO Login dialog box will be displayed, in which you should enter your usual BO login username and password.\n" + 
        "\n" + 
        "In order to avoid Designer to prompt the Login dialog box when running this bridge remotely on a server, you should fill this parameter value." );
    /**
     * Default value for the password parameter. This literal completes its name, description and
     * default triple.
     */
    public static final TextLiteral BP_REPOSITORY_USER_PASSWORD_DEFAULT = COLLECTION.new TextLiteral( "bp_repository_user_password_default", 
        "" );

    /**
     * Display name of the parameter that picks one universe stored in a repository, as opposed to
     * a local file.
     */
    public static final TextLiteral BP_UNIVERSE_REPOSITORY_PATH_NAME = COLLECTION.new TextLiteral( "bp_universe_repository_path_name", 
        "Universe repository path" );
    /**
     * Help for the repository path. It gives two path formats by version: a slash-separated folder
     * path ending in the universe name, and domain/name. Each format comes with an example value.
     */
    public static final TextLiteral BP_UNIVERSE_REPOSITORY_PATH_DESC = COLLECTION.new TextLiteral( "bp_universe_repository_path_desc", 
        "This parameter is used to access a specific universe stored in a BusinessObjects Repository.\n" + 
        "\n" + 
        "Specify the path of the universe, and the bridge will connect to the Repository, import (download) the universe, and read its metadata.\n" + 
        "\n" + 
        "For BusinessObjects version 11.x and 12.x (XI), the format of universe path is: {/UniverseFolder}*/UniverseName. Example: /Xtreme Sample Universe\n" + 
        "\n" + 
        "For BusinessObjects version 5.x and 6.x, the format of universe path is: UniverseDomain/UniverseName. Example: Universe/efashion" );
    /**
     * Default value for the repository path parameter.
     */
    public static final TextLiteral BP_UNIVERSE_REPOSITORY_PATH_DEFAULT = COLLECTION.new TextLiteral( "bp_universe_repository_path_default", 
        "" );
    
    /**
     * Display name of the local universe file parameter. It is the file-based alternative to the
     * repository path above.
     */
    public static final TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral( "bp_file_name", 
        "File" );
    /**
     * One-line help for the file parameter.
     */
    public static final TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral( "bp_file_desc", 
        "The import path name corresponds to the name of the Universe FILE to import." );
    /**
     * Default value for the file parameter.
     */
    public static final TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral( "bp_file_default", 
        "" );

    /**
     * Display name of an enumerated parameter. It has no DEFAULT literal here, only a description
     * and the option labels that follow.
     */
    public static final TextLiteral BP_TABLE_DESIGN_LEVEL_NAME = COLLECTION.new TextLiteral( "bp_table_design_level_name", 
        "Table design level" );
    /**
     * Help for the table design level. The two quoted option names in this text must match the
     * labels of the ENUM literals below, or the help will describe choices the user cannot see.
     */
    public static final TextLiteral BP_TABLE_DESIGN_LEVEL_DESC = COLLECTION.new TextLiteral( "bp_table_design_level_desc", 
        "Controls the design level of the imported tables.\n" + 
        "\n" + 
        "It is particularly relevant when exporting metadata to a target tool which supports two views of the model: a logical view and a physical view. Some Data Modeling tools support the concept where you can decide if a table appears both as a physical table and as a logical entity. Some Business Intelligence tools also support this concept, where you can decide if a table appears both in the physical model and in the business view of the model.\n" + 
        "\n" + 
        "Please set the parameter to:\n" + 
        "'Logical and physical'\n" + 
        "If you would like the tables to appear both in the logical view and in the physical view of the model.\n" + 
        "\n" + 
        "'Physical'\n" + 
        "If you would like tables to appear only in the physical view of the model." );

    /**
     * Option label for the physical-only design level. It is quoted as 'Physical' in the
     * description above.
     */
    public static final TextLiteral BP_TABLE_DESIGN_LEVEL_ENUM_PHYSICAL = COLLECTION.new TextLiteral( "bp_table_design_level_enum_physical", 
        "Physical" );
    /**
     * Option label for the logical-and-physical design level. It is quoted verbatim in the
     * description above.
     */
    public static final TextLiteral BP_TABLE_DESIGN_LEVEL_ENUM_LOGICAL_AND_PHYSICAL = COLLECTION.new TextLiteral( "bp_table_design_level_enum_logical_and_physical", 
        "Logical and physical" );

    /**
     * Display name of the enumerated parameter that controls how nested classes map to packages.
     */
    public static final TextLiteral BP_CLASS_REPRESENTATION_NAME = COLLECTION.new TextLiteral( "bp_class_representation_name", 
        "Class representation" );
    /**
     * Help for class representation. It lists the three choices and how many packages each
     * creates: none, one per class that has subclasses, or one per class. The quoted names must
     * match the three ENUM labels below.
     */
    public static final TextLiteral BP_CLASS_REPRESENTATION_DESC = COLLECTION.new TextLiteral( "bp_class_representation_desc", 
        "Controls how the tree structure of Classes and subClasses should be imported. The bridge will import each Class containing Objects as a Dimension (as defined by the CWM OLAP standard). In addition, Classes and subClasses can also be imported as a tree of Packages (as defined by the CWM and UML standards).\n" + 
        "\n" + 
        "'As a flat structure'\n" + 
        "No Packages are created.\n" + 
        "\n" + 
        "'As a simplified tree structure'\n" + 
        "A Package is created for each Class with subClasses.\n" + 
        "\n" + 
        "'As a full tree structure'\n" + 
        "A Package is created for each Class." );

    /**
     * Label of the option that creates no packages.
     */
    public static final TextLiteral BP_CLASS_REPRESENTATION_ENUM_AS_A_FLAT_STRUCTURE = COLLECTION.new TextLiteral( "bp_class_representation_enum_as_a_flat_structure", 
        "As a flat structure" );
    /**
     * Label of the option that creates a package only for classes that have subclasses.
     */
    public static final TextLiteral BP_CLASS_REPRESENTATION_ENUM_AS_A_SIMPLIFIED_TREE_STRUCTURE = COLLECTION.new TextLiteral( "bp_class_representation_enum_as_a_simplified_tree_structure", 
        "As a simplified tree structure" );
    /**
     * Label of the option that creates a package for every class.
     */
    public static final TextLiteral BP_CLASS_REPRESENTATION_ENUM_AS_A_FULL_TREE_STRUCTURE = COLLECTION.new TextLiteral( "bp_class_representation_enum_as_a_full_tree_structure", 
        "As a full tree structure" );

    /**
     * Display name of the list-of-values parameter. No option labels are defined for it here.
     */
    public static final TextLiteral BP_INCLUDE_LIST_OF_VALUES_NAME = COLLECTION.new TextLiteral( "bp_include_list_of_values_name", 
        "Include List of Values" );
    /**
     * Help for the list-of-values parameter. It says the feature is off by default and that
     * enabling it makes the import slower.
     */
    public static final TextLiteral BP_INCLUDE_LIST_OF_VALUES_DESC = COLLECTION.new TextLiteral( "bp_include_list_of_values_desc", 
        "This parameter controls how the bridge should import the List of Values associated to Objects. Since the target tool may not be able to display such a list, this algorithm is not enabled by default. Importing the List of Values via the BusinessObjects API also requires more time to perform the import." );

    /**
     * Display name of the execution-mode parameter. Its two choices are defined as the Silent and
     * Interactive labels below.
     */
    public static final TextLiteral BP_SILENT_EXECUTION_NAME = COLLECTION.new TextLiteral( "bp_silent_execution_name", 
        "Silent execution" );
    /**
     * Help for execution mode. It contrasts silent runs, which block dialogs but can end with an
     * unexplained error, with interactive runs, which show dialogs. The FAQ in the main
     * description points users to the Interactive choice when a run fails.
     */
    public static final TextLiteral BP_SILENT_EXECUTION_DESC = COLLECTION.new TextLiteral( "bp_silent_execution_desc", 
        "Specify whether to execute in interactive or silent mode.\n" + 
        "\n" + 
        "'Silent'\n" + 
        "The application runs in silent mode, pop-up windows and message boxes are blocked. This mode does not require user intervention, but may cause execution termination with unknown error.\n" + 
        "\n" + 
        "'Interactive'\n" + 
        "The application runs in interactive mode, allowing pop-up windows and message boxes. This mode may require user intervention to acknowledge pop-up windows, and allows the user to resolve issues during execution." );
    /**
     * Label of the silent choice. It is quoted as 'Silent' in the description.
     */
    public static final TextLiteral BP_SILENT_EXECUTION_ENUM_SILENT = COLLECTION.new TextLiteral( "bp_silent_execution_enum_silent", 
        "Silent" );
    /**
     * Label of the interactive choice. The bridge description's FAQ refers to this same wording.
     */
    public static final TextLiteral BP_SILENT_EXECUTION_ENUM_INTERACTIVE = COLLECTION.new TextLiteral( "bp_silent_execution_enum_interactive", 
        "Interactive" );

    /**
     * Display name of the parameter that decides whether the desktop tool is closed after the
     * import.
     */
    public static final TextLiteral BP_CLOSE_AFTER_EXECUTION_NAME = COLLECTION.new TextLiteral( "bp_close_after_execution_name", 
        "Close after execution" );
    /**
     * Help for closing after execution. It describes the 'False' and 'True' choices, but no
     * matching option literals are defined in this class. It also advises 'True' for remote server
     * runs so that the tool is not left running.
     */
    public static final TextLiteral BP_CLOSE_AFTER_EXECUTION_DESC = COLLECTION.new TextLiteral( "bp_close_after_execution_desc", 
        "Close the BusinessObjects application after importing the model.\n" + 
        "\n" + 
        "'False'\n" + 
        "The application is left open on the desktop after the bridge has run.\n" + 
        "\n" + 
        "'True'\n" + 
        "The application is closed after the bridge has run.\n" + 
        "\n" + 
        "Note that the application is started on the same machine where this bridge is running.\n" + 
        "\n" + 
        "If running this bridge remotely on a distant server, this parameter should be set to 'True', otherwise the application will be left running on the server." );

    /**
     * Display name of the login authentication mode parameter. Its five choices follow as ENUM
     * literals.
     */
    public static final TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_NAME = COLLECTION.new TextLiteral( "bp_repository_authentication_mode_name", 
        "Authentication mode" );
    /**
     * Help for authentication mode. It quotes five choices that match the ENUM labels below one
     * for one. It also says the setting is ignored for older versions and that Standalone is not
     * available for one specific version.
     */
    public static final TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_DESC = COLLECTION.new TextLiteral( "bp_repository_authentication_mode_desc", 
        "The login authentication mode.\n" + 
        "\n" + 
        "Only applicable to version 11.0 and greater.\n" + 
        "For versions 5.x and 6.x, this parameter is ignored.\n" + 
        "\n" + 
        "'Enterprise'\n" + 
        "BusinessObjects Enterprise login.\n" + 
        "\n" + 
        "'LDAP'\n" + 
        "Login using an LDAP server.\n" + 
        "\n" + 
        "'Windows AD'\n" + 
        "Login using a Windows Active Directory server.\n" + 
        "\n" + 
        "'Windows NT'\n" + 
        "Login using a Windows NT domain server.\n" + 
        "\n" + 
        "'Standalone'\n" + 
        "Standalone (no CMS), not available in version 11.0" );
    /**
     * Label of the default enterprise login choice.
     */
    public static final TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE = COLLECTION.new TextLiteral( "bp_repository_authentication_mode_enum_enterprise", 
        "Enterprise" );
    /**
     * Label of the directory-server login choice.
     */
    public static final TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP = COLLECTION.new TextLiteral( "bp_repository_authentication_mode_enum_ldap", 
        "LDAP" );
    /**
     * Label of the Active Directory login choice.
     */
    public static final TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD = COLLECTION.new TextLiteral( "bp_repository_authentication_mode_enum_windows_ad", 
        "Windows AD" );
    /**
     * Label of the NT domain login choice.
     */
    public static final TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_NT = COLLECTION.new TextLiteral( "bp_repository_authentication_mode_enum_windows_nt", 
        "Windows NT" );
    /**
     * Label of the login choice that uses no central server. The description limits it to certain
     * versions.
     */
    public static final TextLiteral BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_STANDALONE = COLLECTION.new TextLiteral( "bp_repository_authentication_mode_enum_standalone", 
        "Standalone" );
    
    /**
     * Display name of a true/false parameter. Its help text below spells out both values inline
     * rather than through separate option literals.
     */
    public static final TextLiteral BP_IMPORT_JOINS_NAME = COLLECTION.new TextLiteral( "bp_import_joins_name",
                                                                            "Import joins" );
    /**
     * Help for importing joins. It is written as a single literal with embedded \n\n separators,
     * and it states that contexts are imported or skipped together with joins.
     */
    public static final TextLiteral BP_IMPORT_JOINS_DESC = COLLECTION.new TextLiteral( "bp_import_joins_desc",
                                                                            "Specify whether joins and contexts should be imported.\n\n'True'\nThe joins and contexts are imported.\n\n'False'\nThe joins and contexts are not imported." );

    /**
     * Display name of the true/false hierarchy import parameter.
     */
    public static final TextLiteral BP_IMPORT_HIERARCHIES_NAME = COLLECTION.new TextLiteral( "bp_import_hierarchies_name",
                                                                            "Import hierarchies" );
    /**
     * Help for importing hierarchies, written in the same inline True/False layout as the joins
     * help.
     */
    public static final TextLiteral BP_IMPORT_HIERARCHIES_DESC = COLLECTION.new TextLiteral( "bp_import_hierarchies_desc",
                                                                            "Specify whether hierarchies should be imported.\n\n'True'\nThe hierarchies are imported.\n\n'False'\nThe hierarchies are not imported." );

    /**
     * Message for a failure while reading a table. Placeholder {0} is the only slot and carries
     * the error detail appended after the fixed sentence.
     */
    public static final TextLiteral BODES_I_TABLE_IMPORT_ERROR = COLLECTION.new TextLiteral( "bodes_i_table_import_error",
                                                                                  "An exception was thrown while retrieving a table. {0}" );
    /**
     * Message for a universe file that cannot be opened. {0} is the file, shown in single quotes.
     */
    public static final TextLiteral BODES_I_UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral( "bodes_i_unable_to_open_input_file",
                                                                                         "Cannot open Universe file '{0}'" );
    /**
     * Message with two slots: {0} is the stored procedure query, quoted, and {1} is the trailing
     * error detail.
     */
    public static final TextLiteral BODES_I_ERROR_PROCESSING_STORED_PROCEDURE_QUERY = COLLECTION.new TextLiteral( "bodes_i_error_processing_stored_procedure_query",
                                                                                                       "Error processing stored procedure query '{0}'. {1}" );
    /**
     * Message for a failed API start-up. It takes two values in order: {0} the error code and {1}
     * the message text.
     */
    public static final TextLiteral BODES_I_CANNOT_START_BODESIGNER = COLLECTION.new TextLiteral( "bodes_i_cannot_start_bodesigner",
                                                                                       "Could not initialize Business Objects Designer API. Error code={0}. Message: {1}" );
    
    /**
     * Progress message with no placeholders, written once the API has started.
     */
    public static final TextLiteral BODES_I_STARTED_BODESIGNER = COLLECTION.new TextLiteral( "bodes_i_started_bodesigner",
                                                                                  "Started Business Objects Designer API" );
    
    /**
     * Message for a universe that could not be opened. {0} is the universe and is not quoted.
     */
    public static final TextLiteral BODES_I_UNABLE_TO_OPEN_UNIVERSE = COLLECTION.new TextLiteral( "bodes_i_unable_to_open_universe",
                                                                                       "Business Objects Designer could not open the Universe {0}" );
    
    /**
     * Warning with one slot, {0}, the connection name. The main description's FAQ quotes this
     * text, so changing the wording here also means updating that FAQ entry.
     */
    public static final TextLiteral BODES_I_CONNECTION_TEST_FAILED = COLLECTION.new TextLiteral( "bodes_i_connection_test_failed",
                                                                                      "The Connection '{0}' is not working" );
    /**
     * Message with no placeholders. It tells the user to close other running instances of the
     * desktop executable and try again.
     */
    public static final TextLiteral BODES_I_API_ERROR = COLLECTION.new TextLiteral("bodes_i_api_error",
                                                                        "A Business Objects API error occurred, please try again after closing all instances of designer.exe" );
    /**
     * Progress message naming the universe being imported in {0}.
     */
    public static final TextLiteral BODES_I_IMPORTING_UNIVERSE = COLLECTION.new TextLiteral( "bodes_i_importing_universe",
                                                                                  "Importing Universe '{0}'..." );

    /**
     * Fixed progress message for the table and column step.
     */
    public static final TextLiteral BODES_I_IMPORTING_TABLES = COLLECTION.new TextLiteral("bodes_i_importing_tables",
                                                                               "Importing Tables and Columns..." );

    /**
     * Fixed progress message for the join step. It pairs with the Import joins parameter.
     */
    public static final TextLiteral BODES_I_IMPORTING_JOINS = COLLECTION.new TextLiteral( "bodes_i_importing_joins",
                                                                               "Importing Joins..." );

    /**
     * Fixed progress message for the dimension step.
     */
    public static final TextLiteral BODES_I_IMPORTING_DIMENSIONS = COLLECTION.new TextLiteral( "bodes_i_importing_dimensions",
                                                                                    "Importing Dimensions..." );

    /**
     * Fixed progress message for the hierarchy step. It pairs with the Import hierarchies
     * parameter.
     */
    public static final TextLiteral BODES_I_IMPORTING_HIERARCHIES = COLLECTION.new TextLiteral( "bodes_i_importing_hierarchies",
                                                                                "Importing Hierarchies..." );

    /**
     * Fixed progress message for the list-of-values step, with no placeholders.
     */
    public static final TextLiteral BODES_I_IMPORTING_LOVS = COLLECTION.new TextLiteral( "bodes_i_importing_lovs",
                                                                              "Importing Lists of Values..." );
    /**
     * Message for a list-of-values type that cannot be decoded. {0} is the type, quoted.
     */
    public static final TextLiteral BODES_I_UNKNOWN_LOV_TYPE = COLLECTION.new TextLiteral( "bodes_i_unknown_lov_type",
                                                                                "Could not decode list of values for type '{0}'" );

    /**
     * Fixed progress message for the post-processing step.
     */
    public static final TextLiteral BODES_I_POST_PROCESSING = COLLECTION.new TextLiteral( "bodes_i_post_processing",
                                                                               "Post-processing the imported universe..." );

    /**
     * Fixed progress message for the expression parsing step.
     */
    public static final TextLiteral BODES_I_PARSING_EXPRESSIONS = COLLECTION.new TextLiteral( "bodes_i_parsing_expressions",
                                                                               "Parsing expressions..." );

    /**
     * Informational message with one slot, {0}, the current schema of the universe.
     */
    public static final TextLiteral BODES_I_CURRENT_OWNER = COLLECTION.new TextLiteral( "bodes_i_current_owner",
                                                                             "The universe's current schema is '{0}'" );
    /**
     * Informational message with one slot, {0}, the current qualifier of the universe.
     */
    public static final TextLiteral BODES_I_CURRENT_QUALIFIER = COLLECTION.new TextLiteral( "bodes_i_current_qualifier",
                                                                                 "The universe's current qualifier is '{0}'" );

    /**
     * Message with four ordered slots: {0} universe, {1} domain, {2} repository and {3} the error
     * detail. Arguments must be supplied in exactly that order.
     */
    public static final TextLiteral BODES_I_UNABLE_TO_DOWNLOAD_UNIVERSE_DOMAIN_REPO = COLLECTION.new TextLiteral( "bodes_i_unable_to_download_universe_domain_repo",
                                                                                 "Could not retrieve Universe '{0}' from the domain '{1}' of repository '{2}'. {3}" );
    /**
     * Folder-based counterpart of the previous message. It has three slots: {0} universe, {1}
     * folder and {2} the error detail.
     */
    public static final TextLiteral BODES_I_UNABLE_TO_DOWNLOAD_UNIVERSE_FOLDER = COLLECTION.new TextLiteral( "bodes_i_unable_to_download_universe_folder",
                                                                                 "Could not retrieve Universe '{0}' from the folder '{1}'. {2}" );
    /**
     * Success message with three slots: {0} universe, {1} domain and {2} repository. They are
     * ordered like the first three slots of the matching failure message.
     */
    public static final TextLiteral BODES_I_DOWNLOADED_UNIVERSE_DOMAIN_REPO = COLLECTION.new TextLiteral( "bodes_i_downloaded_universe_domain_repo",
                                                                                 "Successfully retrieved Universe '{0}' from the domain '{1}' of repository '{2}'" );
    /**
     * Success message with two slots: {0} universe and {1} folder. They mirror the folder failure
     * message without its error slot.
     */
    public static final TextLiteral BODES_I_DOWNLOADED_UNIVERSE_FOLDER = COLLECTION.new TextLiteral( "bodes_i_downloaded_universe_folder",
                                                                                 "Successfully retrieved Universe '{0}' from the folder '{1}'" );

    /**
     * Login failure message. {0} is the user name and {1} the error detail; the text lists the
     * parameters the user should check.
     */
    public static final TextLiteral BODES_I_LOGIN_FAILED = COLLECTION.new TextLiteral( "bodes_i_login_failed",
                                                                            "Failed to connect as '{0}', check the connection parameters including system, authentication, user name and password. {1}" );

    /**
     * Login success message with one slot, {0}, the user name.
     */
    public static final TextLiteral BODES_I_LOGIN_SUCCESSFUL = COLLECTION.new TextLiteral( "bodes_i_login_successful",
                                                                                "Successfully logged in as '{0}'" );
    /**
     * Message reporting the connected tool version in {0}.
     */
    public static final TextLiteral BODES_I_CONNECTED_VERSION = COLLECTION.new TextLiteral( "bodes_i_connected_version",
                                                                                 "Connected to Business Objects Designer version {0}" );
    /**
     * Progress message for looking up a connection named in {0}.
     */
    public static final TextLiteral BODES_I_LOOKUP_CONNECTION = COLLECTION.new TextLiteral( "bodes_i_lookup_connection",
                                                                                 "Retrieving connection '{0}'..." );
    /**
     * Message for removing a duplicate column. It takes two values in order: {0} the column and
     * {1} the table.
     */
    public static final TextLiteral BODES_I_DUPLICATE_COLUMN = COLLECTION.new TextLiteral( "bodes_i_duplicate_column",
                                                                                 "Removing duplicate column '{0}' found in table '{1}'" );
    /**
     * Message for a missing universe folder named in {0}.
     */
    public static final TextLiteral BODES_I_FOLDER_NOT_FOUND = COLLECTION.new TextLiteral( "bodes_i_folder_not_found",
                                                                                 "Could not find universe folder '{0}'" );
    /**
     * Progress message for testing a connection. {0} is the connection name, using the same
     * quoting as the failure message above.
     */
    public static final TextLiteral BODES_I_TESTING_CONNECTION = COLLECTION.new TextLiteral( "bodes_i_testing_connection",
                                                                                  "Testing connection '{0}'..." );
    /**
     * Message with no placeholders, used when no installation of the desktop tool can be found.
     */
    public static final TextLiteral COULD_NOT_DETECT_BO_INSTALLATION = COLLECTION.new TextLiteral( "could_not_detect_bo_installation",
                                                                                        "Could not detect Designer installation. Please verify the software is correctly installed." );
    /**
     * Message with no placeholders, used when the installed version cannot be determined.
     */
    public static final TextLiteral COULD_NOT_DETECT_BO_VERSION = COLLECTION.new TextLiteral( "could_not_detect_bo_version",
                                                                                   "Could not detect Designer version." );
    /**
     * Message reporting a detected version in {0}, quoted.
     */
    public static final TextLiteral DETECTED_BO_VERSION = COLLECTION.new TextLiteral( "detected_bo_version",
                                                                           "Detected Designer version '{0}'" );
    /**
     * Message for an unrecognized version in {0}. It asks the user to specify the version
     * explicitly.
     */
    public static final TextLiteral UNKNOWN_BO_VERSION = COLLECTION.new TextLiteral( "unknown_bo_version",
                                                                          "Designer version '{0}' is not recognized by this bridge. Please specify the version explicitly." );
    /**
     * Warning that an object inside the class named in {0} is skipped. The text states that the
     * import continues.
     */
    public static final TextLiteral INVALID_OBJECT_IN_CLASS = COLLECTION.new TextLiteral( "invalid_object_in_class",
                                                                          "Class '{0}' contains an invalid object, skipping it." );
    /**
     * Message for a connection named in {0} that cannot be found.
     */
    public static final TextLiteral CONNECTION_NOT_FOUND = COLLECTION.new TextLiteral( "connection_not_found",
                                                                          "Could not find connection '{0}'" );
    /**
     * Informational message naming a linked universe dependency in {0}.
     */
    public static final TextLiteral FOUND_LINKED_UNIVERSE = COLLECTION.new TextLiteral( "found_linked_universe",
                                                                            "The universe depends on linked universe '{0}'" );
    /**
     * Message with no placeholders, used when a linked-universe dependency cannot be read.
     */
    public static final TextLiteral LINKED_UNIVERSE_ERROR = COLLECTION.new TextLiteral( "linked_universe_error",
                                                                             "Could not read dependency on a linked universe" );
    /**
     * Message with two slots in order: {0} the expression and {1} the object that owns it.
     */
    public static final TextLiteral INVALID_EXPRESSION = COLLECTION.new TextLiteral( "invalid_expression",
                                                                          "The expression '{0}' of object '{1}' is not valid." );
    /**
     * Per-list progress message naming the list of values in {0}. It differs from the plural step
     * message above, whose code has no trailing s missing.
     */
    public static final TextLiteral BODES_I_IMPORTING_LOV = COLLECTION.new TextLiteral( "bodes_i_importing_lov",
                                                                             "Importing Lists of Values '{0}'" );
    /**
     * Message for an unrecognized connection type given in {0}.
     */
    public static final TextLiteral UNKNOWN_CONNECTION_TYPE = COLLECTION.new TextLiteral( "unknown_connection_type",
                                                                               "Could not recognize the connection type '{0}'" );

    /**
     * Message with two slots: {0} the context name and {1} the error text after the colon.
     */
    public static final TextLiteral ERROR_IMPORTING_CONTEXT = COLLECTION.new TextLiteral( "error_importing_context",
                                                                               "An error occurred while importing Context '{0}': {1}" );
    /**
     * Message for a custom hierarchy failure. It has the same two-slot layout as the context
     * error: name in {0} and error in {1}.
     */
    public static final TextLiteral ERROR_IMPORTING_CUSTOM_HIERARCHY = COLLECTION.new TextLiteral( "error_importing_custom_hierarchy",
                                                                               "An error occurred while importing custom Hierarchy '{0}': {1}" );
    /**
     * Message for a default hierarchy failure, with the same name-then-error slot layout as the
     * custom hierarchy message.
     */
    public static final TextLiteral ERROR_IMPORTING_DEFAULT_HIERARCHY = COLLECTION.new TextLiteral( "error_importing_default_hierarchy",
                                                                               "An error occurred while importing default Hierarchy '{0}': {1}" );
    
    /**
     * Message reporting a connection in {0} and its detected type in {1}, both quoted.
     */
    public static final TextLiteral CONNECTION_TYPE = COLLECTION.new TextLiteral( "connection_type",
                                                                               "Detected connection '{0}' type: '{1}'" );;


    /**
     * Looks up a literal by its code string, such as bodes_i_login_failed, rather than through a
     * constant. It is static, so it works without an instance, and it relies on COLLECTION having
     * been initialized along with the class.
     */
    static public final TextLiteral get( String code )
    {
        // Delegates to the superclass lookup on the single collection instance. The result for a
        // code that none of the constants above use depends on getLiteral.
        return COLLECTION.getLiteral( code );
    }
}
