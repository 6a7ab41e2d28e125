/*
 * Holds the bridge's user-facing text: bridge descriptions, a name, description and default for
 * each parameter, and progress and error messages. Each literal is an inner TextLiteral created on
 * the single COLLECTION instance, pairing a lookup key with its default text. The get method finds
 * a literal by that key string. Messages containing {0} or {1} take positional arguments supplied
 * where they are used.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class OracleBIPublisherImportLiterals extends TextLiteralCollection
{
   /**
    * The constructor is private, so COLLECTION is the only instance and every literal belongs to
    * it.
    */
   private OracleBIPublisherImportLiterals() 
   { 
      // Registers the collection under a fixed name that is shared by all the literals below.
      super("OracleBIPublisherImport"); 
   }
   /**
    * Must stay above the literal fields: static initializers run in textual order, and any
    * `COLLECTION.new TextLiteral` evaluated before this assignment would throw a
    * NullPointerException.
    */
   private static TextLiteralCollection COLLECTION = new OracleBIPublisherImportLiterals();
   
   /**
    * Data model import description, split into REQUIREMENTS, FREQUENTLY ASKED QUESTIONS,
    * LIMITATIONS and SUPPORT sections separated by blank lines.
    */
   public static final TextLiteral BRIDGE_SPEC_ORACLEBIPUBLISHERDATAMODEL_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_oraclebipublisherdatamodel_import_description", "Imports an Oracle Business Intelligence Publisher data model.\n\n" + "REQUIREMENTS\n" + "n/a\n\n" + "FREQUENTLY ASKED QUESTIONS\n" + "n/a\n\n" + "LIMITATIONS\n"
         + "Refer to the current general known limitations at http://vendor.example/Products/MIMB/MIMBKnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n\n" + "SUPPORT\n"
         + "Provide a trouble shooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6");
   /**
    * Report import description, using the same section layout as the data model description.
    */
   public static final TextLiteral BRIDGE_SPEC_ORACLEBIPUBLISHERREPORT_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_oraclebipublisherreport_import_description", "Imports an Oracle Business Intelligence Publisher report.\n\n" + "REQUIREMENTS\n" + "n/a\n\n" + "FREQUENTLY ASKED QUESTIONS\n" + "n/a\n\n" + "LIMITATIONS\n"
         + "Refer to the current general known limitations at http://vendor.example/Products/MIMB/MIMBKnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n\n" + "SUPPORT\n"
         + "Provide a trouble shooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6");

   public static final TextLiteral BP_REPORT_FILE_NAME = COLLECTION.new TextLiteral("bp_report_file_name", "Report file");
   /**
    * Explains that the report file is a zip archive and gives two ways to obtain it: the web UI
    * and the catalog command line utility.
    */
   public static final TextLiteral BP_REPORT_FILE_DESC = COLLECTION.new TextLiteral("bp_report_file_desc", "Specify the Oracle BI Publisher report file to import with .xdoz extension.\n"
         + "The .xdoz file is a zip archive and contains all related report files (xdo, rtf, cfg, xpt, ...)\n"
         + "\n"
         + "You can use the BI Publisher web UI to download such .xdoz file, for example:\n"
         + "* connect with a web browser to URL like: http://hostname:9502/xmlpserver/\n"
         + "* navigate through the catalog folders and select a report\n"
         + "* the UI offers a download action for the report in xdoz format\n"
         + "\n"
         + "You can also use the BI Publisher catalog command line utility (BIPCatalogUtil) to download such .xdoz file, for example:\n"
         + "* The BI Publisher catalog utility installation location depends on your version.\n"
         + " For version 11.x it may be in ORACLE_HOME/clients/bipublisher/BIPCatalogUtil/bin\n"
         + " For version 12.x it may be in ORACLE_HOME/clients/bip/bin\n"
         + "* You may need to edit the following xml configuration file with a text editor: config/xmlp-client-config.xml\n"
         + " Specify the URL to connect to the Publisher server, e.g. http://hostname:9502/xmlpserver/\n"
         + " Specify the username and password to connect\n"
         + "* start a command prompt window (CMD)\n"
         + "* run the BIPCatalogUtil command line utility with such parameters:\n"
         + "BIPCatalogUtil.cmd -export catalogpath=/path/The+Report.xdo target=/path/TheReport.xdoz extract=false\n"
         + "\n"
         + "Please refer to Oracle documentation for details:\n"
         + "https://docs.oracle.com/en/middleware/bi/analytics-server/administer-publisher-oas/overview.html \n"
         + "\n");
   /**
    * Default-value literal for the report file parameter.
    */
   public static final TextLiteral BP_REPORT_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_report_file_default", "");
   /**
    * Data model file parameter; its description accepts both the .xdmz archive and a plain .xdm
    * file.
    */
   public static final TextLiteral BP_DATAMODEL_FILE_NAME = COLLECTION.new TextLiteral("bp_datamodel_file_name", "Data Model file");
   public static final TextLiteral BP_DATAMODEL_FILE_DESC = COLLECTION.new TextLiteral("bp_datamodel_file_desc", "Specify the Oracle BI Publisher datamodel to import with .xdmz or .xdm extension.\n"
         + "The .xdmz file is a zip archive and contains all related datamodel files (xdm, ...)\n"
         + "\n"
         + "You can use the BI Publisher web UI to download such .xdmz file, for example:\n"
         + "* connect with a web browser to URL like: http://hostname:9502/xmlpserver/\n"
         + "* navigate through the catalog folders and select a datamodel\n"
         + "* the UI offers a download action for the datamodel in xdmz format\n"
         + "\n"
         + "You can also use the BI Publisher catalog command line utility (BIPCatalogUtil) to download such .xdmz file, for example:\n"
         + "* The BI Publisher catalog utility installation location depends on your version.\n"
         + " For version 11.x it may be in ORACLE_HOME/clients/bipublisher/BIPCatalogUtil/bin\n"
         + " For version 12.x it may be in ORACLE_HOME/clients/bip/bin\n"
         + "* You may need to edit the following xml configuration file with a text editor: config/xmlp-client-config.xml\n"
         + " Specify the URL to connect to the Publisher server, e.g. http://hostname:9502/xmlpserver/\n"
         + " Specify the username and password to connect\n"
         + "* start a command prompt window (CMD)\n"
         + "* run the BIPCatalogUtil command line utility with such parameters:\n"
         + "BIPCatalogUtil.cmd -export catalogpath=/path/TheDataModel.xdm target=/path/TheDataModel.xdmz extract=false\n"
         + "\n"
         + "Please refer to Oracle documentation for details:\n"
         + "https://docs.oracle.com/en/middleware/bi/analytics-server/administer-publisher-oas/overview.html ");
   /**
    * Default-value literal for the data model file parameter.
    */
   public static final TextLiteral BP_DATAMODEL_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_datamodel_file_default", "");
   /**
    * Data sources file parameter, describing the connection definitions file.
    */
   public static final TextLiteral BP_DATASOURCES_FILE_NAME = COLLECTION.new TextLiteral("bp_datasources_file_name", "Data Sources file");
   /**
    * Lists candidate install locations for the file, since its path varies by release and
    * configuration.
    */
   public static final TextLiteral BP_DATASOURCES_FILE_DESC = COLLECTION.new TextLiteral("bp_datasources_file_desc", "Specify the datasources.xml file which defines Oracle BI Publisher data source connections.\n"
         + "This file is stored in your Oracle BI Publisher installation directory at: /Admin/DataSource/datasources.xml\n"
         + "The exact location of the file depends on your version and configuration, see examples below.\n"
         + "\n"
         + "For versions 10.x, it may be at:\n"
         + "Oracle_Home/xmlpserver/Admin/DataSource/datasources.xml\n"
         + "Oracle_Home/xmlp/XMLP/Admin/DataSource/datasources.xml\n"
         + "\n"
         + "For versions 11.x, it may be at:\n"
         + "Oracle_Home/user_projects/domains/bifoundation_domain/config/bipublisher/repository/Admin/DataSource/datasources.xml\n"
         + "\n"
         + "For versions 12.x, it may be at:\n"
         + "Oracle_Home/user_projects/domains/bi/bidata/components/bipublisher/repository/Admin/DataSource/datasources.xml\n"
         + "Oracle_Home/user_projects/domains/bi/config/fmwconfig/biconfig/bipublisher/Admin/DataSource/datasources.xml");
   /**
    * Default-value literal for the data sources file parameter.
    */
   public static final TextLiteral BP_DATASOURCES_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_datasources_file_default", "");
   /**
    * Miscellaneous options parameter, whose values are letter flags.
    */
   public static final TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
   /**
    * Documents the single flag -r, which removes report pages and their graphical structure.
    */
   public static final TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "Specify miscellaneous options identified with a -letter and, if applicable, a value.\n-r to remove the report pages and their graphical structure");

   /**
    * The file errors take the file path as argument {0}.
    */
   public static final TextLiteral UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral("unable_to_open_input_file", "Unable to open Input file : '{0}'");
   public static final TextLiteral INVALID_FILE_FORMAT = COLLECTION.new TextLiteral("invalid_file_format", "The format of the input file '{0}' is not supported");
   /**
    * Progress message with no placeholders.
    */
   public static final TextLiteral PARSING_FILE = COLLECTION.new TextLiteral("parsing_file", "Parsing the file...");
   /**
    * {0} is the detected report version.
    */
   public static final TextLiteral DETECTED_REPORT_VERSION = COLLECTION.new TextLiteral("detected_report_version", "Detected Publisher report version '{0}'");
   /**
    * {0} is the data source type that has no handling.
    */
   public static final TextLiteral DATASOURCE_TYPE_NOT_SUPPORTED = COLLECTION.new TextLiteral("datasource_type_not_supported", "DataSource type '{0}' is not yet supported.");
   /**
    * {0} names the parameter that was left unset.
    */
   public static final TextLiteral DATASOURCES_FILE_NOT_SPECIFIED = COLLECTION.new TextLiteral("datasources_file_not_specified", "The '{0}' parameter is not specified.");
   public static final TextLiteral DATASOURCE_NOT_FOUND = COLLECTION.new TextLiteral("datasource_not_found", "DataSource '{0}' could not be found.");
   /**
    * Takes two arguments: {0} is the driver and {1} is the extra detail shown in parentheses.
    */
   public static final TextLiteral UNKNOWN_JDBC_DRIVER = COLLECTION.new TextLiteral("unknown_jdbc_driver", "Unknown jdbc driver '{0}' ({1})");
   /**
    * Argument order matters: {0} is the group and {1} is the data set it refers to.
    */
   public static final TextLiteral UNKNOWN_DATASET = COLLECTION.new TextLiteral("unknown_dataset", "Group '{0}' refers to unknown DataSet '{1}'.");
   public static final TextLiteral UNKNOWN_GROUP = COLLECTION.new TextLiteral("unknown_group", "Unknown Group '{0}'.");
   /**
    * Progress messages for data sets, layout templates and value lists each take the item name as
    * {0}.
    */
   public static final TextLiteral PROCESSING_DATASET = COLLECTION.new TextLiteral("processing_dataset", "Processing DataSet '{0}'.");
   public static final TextLiteral PROCESSING_LAYOUT_TEMPLATE = COLLECTION.new TextLiteral("processing_layout_template", "Processing Layout Template '{0}'.");
   public static final TextLiteral PROCESSING_VALUESET = COLLECTION.new TextLiteral("processing_valueset", "Processing List of Values '{0}'.");
   
   /**
    * Looks up a literal by its key string, which is the first constructor argument; for example,
    * get("parsing_file") reaches the PARSING_FILE literal.
    */
   public final static TextLiteral get(String key)
   {
      return COLLECTION.getLiteral(key);
   }
}
