/*
 * Defines the user-facing texts of a report import bridge. One private instance of a text-literal
 * collection creates every entry from a lookup key and its default English text, and the static
 * fields expose each entry to callers. The parameter entries come in name, description and default
 * groups. The remaining entries are progress and error messages, some of which have numbered
 * argument slots.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class NorbeviaRnQueryStudioImportLiterals
        extends TextLiteralCollection {
  /**
   * The constructor is private, so the only instance is the one held in COLLECTION. It passes the
   * collection's name to the superclass.
   */
  private NorbeviaRnQueryStudioImportLiterals() {
    super("NorbeviaRnQueryStudioImport");
  }

  /**
   * This initializer must stay above the static block. Java runs static initializers in textual
   * order, so if it moved below, every COLLECTION.new call would hit a null reference and class
   * loading would fail.
   */
  private static TextLiteralCollection COLLECTION = new NorbeviaRnQueryStudioImportLiterals();


  /**
   * These are blank finals, so the static block must assign each one exactly once. A new field
   * without an assignment there will not compile.
   */
  public static final TextLiteral BRIDGE_SPEC_COGNOSRNQUERYSTUDIO_IMPORT_DESCRIPTION;
  public static final TextLiteral BP_FILE_NAME;
  public static final TextLiteral BP_FILE_DESC;
  public static final TextLiteral BP_FILE_DEFAULT;
  public static final TextLiteral BP_MODEL_NAME_NAME;
  public static final TextLiteral BP_MODEL_NAME_DESC;
  public static final TextLiteral BP_MODEL_NAME_DEFAULT;
  public static final TextLiteral BP_PACKAGE_FILE_NAME;
  public static final TextLiteral BP_PACKAGE_FILE_DESC;
  public static final TextLiteral BP_PACKAGE_FILE_DEFAULT;
  public static final TextLiteral BP_MISCELLANEOUS_NAME;
  public static final TextLiteral BP_MISCELLANEOUS_DESC;
  public static final TextLiteral BP_MISCELLANEOUS_DEFAULT;
  public static final TextLiteral OBJECT_NOT_FOUND;
  public static final TextLiteral POST_PROCESSING;
  public static final TextLiteral IMPORTING_MODEL;
  public static final TextLiteral PARSING_REPORT_EXPRESSIONS;
  public static final TextLiteral NOT_NORBEVIA_XML;
  public static final TextLiteral REPORT_NO_COLUMNS;
  public static final TextLiteral UNABLE_TO_OPEN_INPUT_FILE;

  /**
   * Looks up an entry by its key string through the same shared instance that created the fields.
   */
  public static final TextLiteral get(String s) {
    return COLLECTION.getLiteral(s);
  }



 static  {
    // The qualified COLLECTION.new form binds each inner TextLiteral to this collection instance.
    // The text embeds ${BridgeLib.…} references to keys held outside this class.
    BRIDGE_SPEC_COGNOSRNQUERYSTUDIO_IMPORT_DESCRIPTION = COLLECTION.new TextLiteral("bridge_spec_cognosrnquerystudio_import_description", "This ${BridgeLib.import_bridge_name} imports IBM Norbevia Query Studio reports, specified in XML format.\n${BridgeLib.bridge_spec_common_requirements_header}\nn/a\n \n${BridgeLib.bridge_spec_common_faq_header}\nn/a\n\n${BridgeLib.bridge_spec_common_limitations_header}\n\n${BridgeLib.bridge_spec_common_support_header}");

    BP_FILE_NAME = COLLECTION.new TextLiteral("bp_file_name", "File");

    BP_FILE_DESC = COLLECTION.new TextLiteral("bp_file_desc", "Specify the IBM Norbevia Query Studio XML file to import.\n\nTo create this file from inside IBM Norbevia Query Studio, use 'Tools->Copy Report to Clipboard', paste into empty file, and save with .xml extension.");

    BP_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_file_default", "");

    BP_MODEL_NAME_NAME = COLLECTION.new TextLiteral("bp_model_name_name", "Model name");

    BP_MODEL_NAME_DESC = COLLECTION.new TextLiteral("bp_model_name_desc", "Type the name of the reporting model. IBM Norbevia Report Studio XML files do not contain the model name. If you do not type a name, the file name is used as the model name.");

    BP_MODEL_NAME_DEFAULT = COLLECTION.new TextLiteral("bp_model_name_default", "");

    // Both the key and the text are used exactly as written here, including the leading
    // underscores in the text.
    BP_PACKAGE_FILE_NAME = COLLECTION.new TextLiteral("bp_package_file_name", "__Package file");

    BP_PACKAGE_FILE_DESC = COLLECTION.new TextLiteral("bp_package_file_desc", "Specify the path to a MIR XMI file.\n\nThis file should correspond to the published Framework Manager Package this report depends on.\n\nThe ${BridgeLib.import_bridge_name} uses this file to understand lineage dependancies between the report and the published package.");

    BP_PACKAGE_FILE_DEFAULT = COLLECTION.new TextLiteral("bp_package_file_default", "");

    BP_MISCELLANEOUS_NAME = COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");

    // The text splices in the common import options, then lists the option specific to this bridge
    // along with its older short form.
    BP_MISCELLANEOUS_DESC = COLLECTION.new TextLiteral("bp_miscellaneous_desc", "${BridgeLib.bp_misc_common_import_options}\n\nIBM NORBEVIA QUERYSTUDIO OPTIONS\n-norbevia.removeReportPages (previously -r)\nRemove the report pages and their graphical structure.");

    BP_MISCELLANEOUS_DEFAULT = COLLECTION.new TextLiteral("bp_miscellaneous_default", "");

    // {0} is the argument slot for the object that could not be found.
    OBJECT_NOT_FOUND = COLLECTION.new TextLiteral("object_not_found", "Could not find referenced object {0}");

    POST_PROCESSING = COLLECTION.new TextLiteral("post_processing", "Post-processing the imported report...");

    IMPORTING_MODEL = COLLECTION.new TextLiteral("importing_model", "Importing the report...");

    PARSING_REPORT_EXPRESSIONS = COLLECTION.new TextLiteral("parsing_report_expressions", "Processing the report expressions...");

    NOT_NORBEVIA_XML = COLLECTION.new TextLiteral("not_norbevia_xml", "The file is not an IBM Norbevia QueryStudio XML");

    // {0} takes the report name.
    REPORT_NO_COLUMNS = COLLECTION.new TextLiteral("report_no_columns", "Report '{0}' does not have columns. It will not have external links");

    // {0} takes the file path and {1} takes the error text, in that order.
    UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral("unable_to_open_input_file", "Unable to open '{0}'. The error is: '{1}'");
  }
}
