/*
 * Declares the user-facing text of an import bridge as constants in one TextLiteralCollection
 * registered under the name "NorbeviaExplorationImport". Each constant pairs a lookup key with its
 * default text: the bridge description, the name, description and default of the File and
 * Miscellaneous parameters, and progress and error messages. Callers use the constants directly or
 * look one up by key through get.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

public class NorbeviaExplorationImportLiterals extends TextLiteralCollection {

	/**
	 * Private, so the only instance is the static COLLECTION below.
	 */
	private NorbeviaExplorationImportLiterals(){
		super("NorbeviaExplorationImport");
	}

	/**
	 * Must stay above the constants, because static fields initialize in textual order and each
	 * COLLECTION.new TextLiteral needs this instance to be non-null already; moved lower, class
	 * loading would fail with a NullPointerException.
	 */
	private static TextLiteralCollection COLLECTION = new NorbeviaExplorationImportLiterals();

	/**
	 * Multi-line description built by concatenation; sections are separated by newline characters,
	 * with a blank line between most of them.
	 */
	public static final TextLiteral BRIDGE_SPEC_COGNOSEXPLORATION_IMPORT_DESCRIPTION = 
	COLLECTION.new TextLiteral(
			"bridge_spec_cognosexploration_import_description",
			"This bridge imports IBM Norbevia Analytics Visual Data Exploration reports (Dashboards) specified in JSON format.\n"+
			"REQUIREMENTS\n"+
			"n/a\n\n"+
			"FREQUENTLY ASKED QUESTIONS\n"+
			"n/a\n\n"+
			"LIMITATIONS\n"+
			"Refer to the current general known limitations at http://bridgevendor.example/Products/MIMB/MIMBKnownLimitations.html or bundled in Documentation/ReadMe/MIMBKnownLimitations.html\n\n"+
			"SUPPORT\n"+
			"Provide a troubleshooting package with debug log. Debug log can be set in the UI or in conf/conf.properties with MIR_LOG_LEVEL=6");

	public static final TextLiteral BP_FILE_NAME =
    COLLECTION.new TextLiteral("bp_file_name", "File");
  public static final TextLiteral BP_FILE_DESC =
    COLLECTION.new TextLiteral("bp_file_desc",
      "Specify the IBM Norbevia Analytics Visual Data Exploration report (Dashboard) file to import.");
  public static final TextLiteral BP_FILE_DEFAULT =
    COLLECTION.new TextLiteral("bp_file_default", "");
  
  public static final TextLiteral BP_MISCELLANEOUS_NAME =
      COLLECTION.new TextLiteral("bp_miscellaneous_name", "Miscellaneous");
	/**
	 * The text begins with a ${...} reference rather than literal words, then a heading line for
	 * this bridge's own options.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC = 
			COLLECTION.new TextLiteral("bp_miscellaneous_desc",
					"${BridgeLib.bp_misc_common_import_options}\n"+
			"\nIBM NORBEVIA DASHBOARD OPTIONS");
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT =
			COLLECTION.new TextLiteral("bp_miscellaneous_default", "");
	
	public static final TextLiteral OBJECT_NOT_FOUND =
      COLLECTION.new TextLiteral("object_not_found", "Could not find referenced object {0}");
  /**
   * The text holds placeholders {0} and {1}, so whatever formats it must supply two values in that
   * order.
   */
  public static final TextLiteral ERROR_PARSING_FILE =
      COLLECTION.new TextLiteral("error_parsing_file", "An error occured while parsing file '{0}'. {1}");
  public static final TextLiteral MIR_COGNOSREPORTSTUDIO_I_POST_PROCESSING =
      COLLECTION.new TextLiteral("mir_cognosreportstudio_i_post_processing",
          "Post-processing the imported report...");
	  
  public static final TextLiteral MIR_COGNOSREPORTSTUDIO_I_IMPORTING_MODEL =
      COLLECTION.new TextLiteral("mir_cognosreportstudio_i_importing_model",
          "Importing the report...");
  
  /**
   * One placeholder, {0}, sits in quotes within the message.
   */
  public static final TextLiteral MIR_COGNOSREPORTSTUDIO_I_PARSING_QUERY_EXPRESSIONS =
      COLLECTION.new TextLiteral("mir_cognosreportstudio_i_parsing_query_expressions",
          "Processing query '{0}' expressions...");
	  
  public static final TextLiteral MIR_COGNOSREPORTSTUDIO_I_QUERY_NOT_FOUND =
      COLLECTION.new TextLiteral("mir_cognosreportstudio_i_query_not_found",
         "Could not find query '{0}'");
  public static final TextLiteral MIR_COGNOSREPORTSTUDIO_I_PARSING_REPORT_EXPRESSIONS =
      COLLECTION.new TextLiteral("mir_cognosreportstudio_i_parsing_report_expressions",
          "Processing the report expressions...");
	  
  public static final TextLiteral MIR_COGNOSREPORTSTUDIO_I_NOT_NORBEVIA_XML =
      COLLECTION.new TextLiteral("mir_cognosreportstudio_i_not_norbevia_xml",
          "The file is not Norbevia ReportStudio XML");
  /**
   * Two placeholders: {0} appears in quotes at the start of the message and {1} at its end.
   */
  public static final TextLiteral UNABLE_TO_OPEN_INPUT_FILE =
      COLLECTION.new TextLiteral("unable_to_open_input_file", "Unable to open '{0}'. The error is: '{1}'");
  public static final TextLiteral QUERY_WITH_NO_CONNECTION =
      COLLECTION.new TextLiteral("query_with_no_connection", "Skipping the query '{0}' because it has no data source specified.");
  public static final TextLiteral IMPORTING_PAGE =
      COLLECTION.new TextLiteral("importing_page", "Importing page '{0}'...");
  /**
   * Uses four placeholders, {0} through {3}, so whatever formats it must supply four values.
   */
  public static final TextLiteral DETECTED_EMBEDDED_MODULE =
      COLLECTION.new TextLiteral("detected_embedded_module", "DataSource '{0}' ({1}) refers to embedded module '{2}' ({3})");
  

  /**
   * Delegates to the collection's getLiteral, so it reaches only literals registered on this
   * class's COLLECTION.
   */
  public static final TextLiteral get(final String key) {
    return COLLECTION.getLiteral(key);
  }

}
