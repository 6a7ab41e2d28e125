/*
 * Holds the import bridge's user-facing text: a bridge description, name/description/default
 * triples for each bridge parameter, and message templates for errors, warnings and progress.
 * Every literal is an inner-class instance created with COLLECTION.new TextLiteral(key,
 * defaultText), so each one is bound to the single private collection instance. That instance must
 * exist before any literal is built, and it does, because static fields initialize in source order
 * and COLLECTION is declared above them all. Callers either use the public constants directly or
 * look a literal up by its key string through get().
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Definition of literal names for OracleBIAnswersImport extension, and their
 * default values.
 * 
 * YOU MUST define a unique name then give the corresponding default value for each new field. 
 * DO NOT USE dots in names (use '_')
  */
public class OracleBIAnswersImportLiterals extends TextLiteralCollection
{
	/**
	 * Private constructor: use get() to access the literals.
	 */
	private OracleBIAnswersImportLiterals()
	{
		// The constructor is private, so the COLLECTION initializer makes the only instance. The
		// one string passed up is this collection's name.
		super("OracleBIAnswersImport");

	}
	
	/** collection object */
	private static TextLiteralCollection COLLECTION = new OracleBIAnswersImportLiterals();
	
	//---------------------------------------------------- dictionary -----------------------------------------
	//General 
	public static final TextLiteral BRIDGE_SPEC_ORACLEBIANSWERS_IMPORT_DESCRIPTION 
				= COLLECTION.new TextLiteral("bridge_spec_oraclebianswers_import_description",
						"Imports an Oracle Business Intelligence Answers (formerly Siebel Analytics Web) report.\n\n"
						+ "${BridgeLib.bridge_spec_common_requirements_header}\n"
						+ "n/a\n \n"
						+ "${BridgeLib.bridge_spec_common_faq_header}\n"
						+ "n/a\n\n" 
						+ "${BridgeLib.bridge_spec_common_limitations_header}\n\n"
						+ "${BridgeLib.bridge_spec_common_support_header} ");
	
	
	/**
	 * Keys are lowercase with underscores, following the no-dots rule in the class comment. Each
	 * key is paired with the English default text after it.
	 */
	public static final TextLiteral BP_FILE_NAME  = COLLECTION.new TextLiteral("bp_file_name","File");
	/**
	 * One default text carries two separate walkthroughs, one for the 10.x request XML and one for
	 * the 11.x analysis XML. Both end with the same steps: save the copied XML to a .XML file and
	 * feed it to the bridge.
	 */
	public static final TextLiteral BP_FILE_DESC   = COLLECTION.new TextLiteral("bp_file_desc",
						"Specify Oracle BI Answers request (v10.x) or analysis (v11.x) XML file to import.\n\n"
						+ "The XML file may be obtained via OBIEE web-based user interface:\n\n"
						+ "OBIEE 10.x:\n"
						+ "1. Connect, via a web browser, to the OBIEE Answers instance (e.g. http://localhost:9704/analytics/saw.dll?Answers).\n"
						+ "2. Login when prompted (e.g. Administrator/Administrator).\n"
						+ "3. On the left side of the page, click on Catalog tab and navigate to the folder of interest.\n"
						+ "4. Select a request of interest (e.g. 'Customer Details.').\n"
						+ "5. After the request opens, on the right pane select Modify and then Advanced.\n"
						+ "6. In the 'Request XML' text field, one may see the XML contents.\n"
						+ "7. Select the XML contents, copy it to clipboard and paste into a new empty file using any text editor.\n"
						+ "8. Save the file under any name with .XML extension.\n"
						+ "9. Feed the resulting XML file as an input to the bridge.\n\n"
						+ "OBIEE 11.x:\n"
						+ "1. Connect, via a web browser, to the OBIEE Answers instance (e.g. http://localhost:9704/analytics).\n"
						+ "2. Login when prompted (e.g. weblogic/weblogic).\n"
						+ "3. On the left side of the page, under 'Browse/Manage...' go to 'All Content' drop down list and select 'Browse Oracle BI Presentation Catalog'.\n"
						+ "(As an alternative, on the right side of the page, in the second horizontal menu, select 'Catalog').\n"
						+ "4. On the left side of the page, navigate to the folder of interest.\n"
						+ "5. On the right side of the page, find the analysis of interest and select 'Edit' under its name.\n"
						+ "6. After the analysis has opened, select 'Advanced' tab and go to 'Analysis XML' text field.\n"
						+ "7. Copy the entire contents of the 'Analysis XML' text field into clipboard and paste into a new empty file using any text editor.\n"
						+ "8. Save the file under any name with .XML extension.\n"
						+ "9. Feed the resulting XML file as an input to the bridge.");
	/**
	 * An empty default means the file parameter has no preset value.
	 */
	public static final TextLiteral BP_FILE_DEFAULT  = COLLECTION.new TextLiteral("bp_file_default","");
	/**
	 * This label goes with the description and default literals on the next lines. The three
	 * together describe one parameter.
	 */
	public static final TextLiteral BP_REPORT_NAME_NAME  = COLLECTION.new TextLiteral("bp_report_name_name","Report name");
	/**
	 * The description states two fallbacks: the file name is used when this is left blank, and KPI
	 * reports ignore it entirely. This class only stores that text.
	 */
	public static final TextLiteral BP_REPORT_NAME_DESC   = COLLECTION.new TextLiteral("bp_report_name_desc",
			"Type the name of the reporting model. Answers XML files do not contain the report name. "
			+ "If you do not type a name, the file name is used as the report name. "
			+ "For KPI reports this parameter is ignored, the report name is specified in the report itself.");
	/**
	 * The empty default leaves the report name blank, which, per the description above, leads to
	 * the file name being used.
	 */
	public static final TextLiteral BP_REPORT_NAME_DEFAULT  = COLLECTION.new TextLiteral("bp_report_name_default","");
	/**
	 * This label is shared with the bridge-wide options text that the description below pulls in.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_NAME  = COLLECTION.new TextLiteral("bp_miscellaneous_name","Miscellaneous");
	/**
	 * The ${...} token is kept as literal text, and no substitution happens in this class. The
	 * only bridge-specific option listed is -r, which removes report pages and their graphical
	 * structure.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC   = COLLECTION.new TextLiteral("bp_miscellaneous_desc",
			   "${BridgeLib.bp_misc_common_import_options}\n"
			   +"\nORACLE BUSINESS INTELLIGENCE ANSWERS, KPI AND PROMPT REPORTS OPTIONS\n"
			   + "-r\nRemove the report pages and their graphical structure.\n");
	/**
	 * With an empty default, no miscellaneous options are set unless the user supplies them.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT  = COLLECTION.new TextLiteral("bp_miscellaneous_default","");
	
	// errors / warnings
	public static final TextLiteral UNABLE_TO_OPEN_INPUT_FILE = COLLECTION.new TextLiteral("unable_to_open_input_file","Unable to open Input file : '{0}'");
	/**
	 * {0} is a positional placeholder for the input file name, as in the file-open message above.
	 */
	public static final TextLiteral INVALID_FILE_FORMAT = COLLECTION.new TextLiteral("invalid_file_format","The format of the input file '{0}' is not supported");
	/**
	 * This is a progress message, not an error, and it takes no placeholder.
	 */
	public static final TextLiteral PARSING_FILE = COLLECTION.new TextLiteral("parsing_file","Parsing the file...");
	public static final TextLiteral REPORT_VIEW_NOT_SUPPORTED = COLLECTION.new TextLiteral("report_view_not_supported","Report View type '{0}' not supported yet");
	/**
	 * This template has two placeholders: {0} is the node and {1} is its type. Arguments must be
	 * supplied in that order.
	 */
	public static final TextLiteral EXPRESSION_NODE_NOT_SUPPORTED = COLLECTION.new TextLiteral("expression_node_not_supported","Expression node '{0}' of type '{1}' not supported yet");
	public static final TextLiteral EXPRESSION_NOT_SUPPORTED = COLLECTION.new TextLiteral("expression_not_supported","Expression '{0}' not supported yet");
	public static final TextLiteral COLUMN_NOT_FOUND = COLLECTION.new TextLiteral("column_not_found","Could not find column '{0}'");
	public static final TextLiteral EMPTY_COLUMN_FORMULA = COLLECTION.new TextLiteral("empty_column_formula","Empty column formula: column '{0}'");
	/**
	 * {0} receives the detected OBI version, so this is informational rather than an error.
	 */
	public static final TextLiteral DETECTED_REPORT_VERSION  = COLLECTION.new TextLiteral("detected_report_version","Detected Answers report for OBI version '{0}'");
	/**
	 * {0} comes first in the message and names the report whose criteria lack a subject area.
	 */
	public static final TextLiteral CRITERIA_NO_SUBJECT_AREA  = COLLECTION.new TextLiteral("criteria_no_subject_area","'{0}': Report criteria does not refer to a subject area!");
	/**
	 * {0} is the view id that occurs more than once.
	 */
	public static final TextLiteral DUPLICATE_VIEW  = COLLECTION.new TextLiteral("duplicate_view","There are multiple views with the same id: '{0}'");
	/**
	 * The message says the empty connection is being deleted, so it reports an action as well as a
	 * condition.
	 */
	public static final TextLiteral DELETING_EMPTY_CONNECTION  = COLLECTION.new TextLiteral("deleting_empty_connection","Connection '{0}' appears to be empty. Deleting it..");
	/**
	 * This pairs with the next literal, which covers reports built on physical SQL instead of
	 * logical SQL.
	 */
	public static final TextLiteral LOGICAL_SQL_REPORT  = COLLECTION.new TextLiteral("logical_sql_report","Report is based on logical SQL");
	public static final TextLiteral PHYSICAL_SQL_REPORT  = COLLECTION.new TextLiteral("physical_sql_report","Report is based on physical SQL (direct DB access). This is currently not supported.");
	/**
	 * This message has no placeholder, so it does not name the target sets involved.
	 */
	public static final TextLiteral UNSUPPORTED_MULTIPLE_TARGET_SETS  = COLLECTION.new TextLiteral("unsupported_multiple_target_sets","Multiple target sets are not supported.");
	/**
	 * The whole template is just {0}, so the entire message text comes from the caller's argument.
	 */
	public static final TextLiteral ERR_GENERIC_ERROR = COLLECTION.new TextLiteral("err_generic_error","{0}");
	/**
	 * {0} names the source report that this report was found to depend on.
	 */
	public static final TextLiteral CROSS_REPORT_DEPENDENCY = COLLECTION.new TextLiteral("cross_report_dependency","Detected dependency on source report '{0}'. This is currently not supported");
	
	//---------------------------------------- access methods 										 

	public static final TextLiteral get(String key) { return COLLECTION.getLiteral(key); }									  		    
}
