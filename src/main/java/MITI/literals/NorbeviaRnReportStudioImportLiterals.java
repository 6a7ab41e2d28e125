/*
 * Defines a fixed set of keyed text literals for a report-import bridge: its description, the
 * label, help text and empty default of each parameter, and progress and warning messages. A
 * single private instance, created during class initialization, owns every literal, and each
 * public constant is built as an inner TextLiteral of that instance. Callers either use the
 * constants directly or look a literal up by key through get.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * The constructor is private, so the only instance of this subclass is the one this class creates
 * for itself.
 */
public class NorbeviaRnReportStudioImportLiterals extends TextLiteralCollection
{

   /**
    * The fixed string is handed to the superclass constructor and is the same for the single
    * instance.
    */
   private NorbeviaRnReportStudioImportLiterals()
   {
      super("NorbeviaRnReportStudioImport");
   }

   /**
    * This field must stay above the literal fields. Static initializers run in textual order, so
    * if it moved below them, COLLECTION would still be null when the first COLLECTION.new
    * TextLiteral ran, and class initialization would fail with a NullPointerException.
    */
   private static TextLiteralCollection COLLECTION = new NorbeviaRnReportStudioImportLiterals();

   /**
    * Each literal takes two arguments: a key, which is the constant's name in lower case, and the
    * text. The ${...} tokens in this text are stored exactly as written; nothing in this class
    * expands them.
    */
   public static final TextLiteralCollection.TextLiteral BRIDGE_SPEC_COGNOSRNREPORTSTUDIO_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_cognosrnreportstudio_import_description" ,"This ${BridgeLib.import_bridge_name} imports IBM Norbevia Report Studio reports, specified in XML format.\n${BridgeLib.bridge_spec_common_requirements_header}\nn/a\n \n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n${BridgeLib.bridge_spec_common_support_header}");
   /**
    * The parameter literals come in NAME, DESC and DEFAULT groups for each parameter, and each
    * DEFAULT literal here is an empty string.
    */
   public static final TextLiteralCollection.TextLiteral BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");
   public static final TextLiteralCollection.TextLiteral BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "Specify the IBM Norbevia Report Studio XML file to import.\n\nTo create this file from inside Report Studio, use 'Tools->Copy Report to Clipboard', paste into empty file, and save with .xml extension.");
   public static final TextLiteralCollection.TextLiteral BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");
   public static final TextLiteralCollection.TextLiteral BP_MODEL_NAME_NAME = COLLECTION.new TextLiteral("bp_model_name_name", "Model name");
   public static final TextLiteralCollection.TextLiteral BP_MODEL_NAME_DESC = COLLECTION.new TextLiteral("bp_model_name_desc", "For reports produced in Report Studio versions prior to IBM Norbevia 10.x specify the name of the reporting model.\n(reports produced in IBM Norbevia 10.x and later have the report name specified inside the report XML).\nIf the report name is not found inside the XML and is not specified by the user, the file name is used as the model name.");
   public static final TextLiteralCollection.TextLiteral BP_MODEL_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_model_name_default", "");
   public static final TextLiteralCollection.TextLiteral BP_PACKAGE_FILE_NAME = COLLECTION.new TextLiteral("bp_package_file_name", "__Package file");
   public static final TextLiteralCollection.TextLiteral BP_PACKAGE_FILE_DESC = COLLECTION.new TextLiteral("bp_package_file_desc", "Specify here the path to a MIR XMI file.\n\nThis file should correspond to the published Framework Manager Package this report depends on.\n\nThe ${BridgeLib.import_bridge_name} uses this file to understand lineage dependancies between the report and the published package.");
   public static final TextLiteralCollection.TextLiteral BP_PACKAGE_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_package_file_default", "");
   public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
   /**
    * The help text lists two option flags, each on its own line and followed by a line explaining
    * it. The first flag also shows an older short form in parentheses.
    */
   public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${BridgeLib.bp_misc_common_import_options}\n\nIBM NORBEVIA REPORTSTUDIO OPTIONS\n-norbevia.removeReportPages (previously -r)\nRemove the report pages and their graphical structure.\n\n-norbevia.useReportSpecificationName\nUse the Norbevia report specification name instead of the Norbevia content manager name.");
   public static final TextLiteralCollection.TextLiteral BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
   /**
    * Several messages carry numbered slots. UNABLE_TO_OPEN_INPUT_FILE has two, {0} for the file
    * and {1} for the error text. Every other message uses at most {0}, and some, such as the
    * progress messages, have none.
    */
   public static final TextLiteralCollection.TextLiteral OBJECT_NOT_FOUND = COLLECTION.new TextLiteral("object_not_found", "Could not find referenced object {0}");
   public static final TextLiteralCollection.TextLiteral MIR_COGNOSREPORTSTUDIO_I_POST_PROCESSING = COLLECTION.new TextLiteral("mir_cognosreportstudio_i_post_processing", "Post-processing the imported report...");
   public static final TextLiteralCollection.TextLiteral MIR_COGNOSREPORTSTUDIO_I_IMPORTING_MODEL = COLLECTION.new TextLiteral("mir_cognosreportstudio_i_importing_model", "Importing the report...");
   public static final TextLiteralCollection.TextLiteral MIR_COGNOSREPORTSTUDIO_I_PARSING_QUERY_EXPRESSIONS = COLLECTION.new TextLiteral("mir_cognosreportstudio_i_parsing_query_expressions", "Processing query '{0}' expressions...");
   public static final TextLiteralCollection.TextLiteral MIR_COGNOSREPORTSTUDIO_I_QUERY_NOT_FOUND = COLLECTION.new TextLiteral("mir_cognosreportstudio_i_query_not_found", "Could not find query '{0}'");
   public static final TextLiteralCollection.TextLiteral MIR_COGNOSREPORTSTUDIO_I_PARSING_REPORT_EXPRESSIONS = COLLECTION.new TextLiteral("mir_cognosreportstudio_i_parsing_report_expressions", "Processing the report expressions...");
   public static final TextLiteralCollection.TextLiteral MIR_COGNOSREPORTSTUDIO_I_NOT_NORBEVIA_XML = COLLECTION.new TextLiteral("mir_cognosreportstudio_i_not_norbevia_xml", "The file is not Norbevia ReportStudio XML");
   public static final TextLiteralCollection.TextLiteral UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral("unable_to_open_input_file", "Unable to open '{0}'. The error is: '{1}'");
   public static final TextLiteralCollection.TextLiteral QUERY_WITH_NO_CONNECTION = COLLECTION.new TextLiteral("query_with_no_connection", "Skipping the query '{0}' because it has no data source specified.");
   public static final TextLiteralCollection.TextLiteral CONNECTION_NOT_FOUND = COLLECTION.new TextLiteral("connection_not_found", "Could not find the connection '{0}'.");
   public static final TextLiteralCollection.TextLiteral RDS_NOT_FOUND = COLLECTION.new TextLiteral("rds_not_found", "Could not find report data store '{0}'");

   /**
    * Passes the key straight to the single COLLECTION instance. What comes back for an unknown or
    * null key is decided by getLiteral, not here.
    */
   public static final TextLiteralCollection.TextLiteral get(String key)
   {
      return COLLECTION.getLiteral(key);
   }
}
