/*
 * Registers every user-visible text of the COBOL copybook import bridge in one collection named
 * "CobolCopybookImport". Each literal pairs an id key with default English text, and get looks a
 * literal up by that id. A ${Collection.key} reference inside a text pulls in a literal from
 * another collection, and {0} marks an argument supplied when the message is formatted.
 */
package MITI.literals;

import MITI.util.text.TextLiteralCollection;

/**
 * Bridge specification literals for COBOL Copybook Import bridge.
 */
public class CobolCopybookImportLiterals extends TextLiteralCollection {

	/**
	 * Constructor.
	 */
	private CobolCopybookImportLiterals() {
		// Collection name used as the prefix when other texts refer to these literals as
		// ${CobolCopybookImport.key}.
		super("CobolCopybookImport");
	}

	/**
	 * Must stay declared above every literal. Static fields initialise in textual order, and each
	 * literal is built with COLLECTION.new, which would fail on a null collection if this line
	 * came later.
	 */
	private static TextLiteralCollection COLLECTION = new CobolCopybookImportLiterals();

	/**
	 * Starts with shared copybook and limitation texts pulled in by reference, then adds the
	 * download and proxy notice.
	 */
	public static final TextLiteral BRIDGE_SPEC_COBOLCOPYBOOK_IMPORT_DESCRIPTION
		= COLLECTION.new TextLiteral(
						  "bridge_spec_cobolcopybook_import_description",
			  "${FileMetadataCommonImport.common_fs_copybook_description}\n"
			+ "\n"
			+ "${BridgeLib.bridge_spec_common_limitations_header}\n"
			+ "\n"
			+ "DISCLAIMER\n"
			+ "This bridge requires internet access to download third-party libraries:\n"
			+ "- Such as the Maven Central Repository to download open source third-party libraries,\n"
			+ "- and more sites for other third-party software such as database specific JDBC drivers.\n"
			+ "\n"
			+ "The downloaded third-party libraries are stored into $HOME/data/download/MIMB/\n"
			+ "- If HTTPS fails, the bridge then tries with HTTP.\n"
			+ "- If a proxy is used to access internet, you must configure that proxy in the JRE (see the -j option in the Miscellaneous parameter).\n"
			+ "- If the bridge does not have full access to internet, that $HOME/data/download/MIMB/ directory can be copied from another server with internet access where the command $HOME/bin/MIMB.sh (or .bat) -d   can be used to download all third-party libraries used by all bridges at once.\n"
			+ "\n"
			+ "By running this bridge, you hereby acknowledge responsibility for the license terms and any potential security vulnerabilities from these downloaded third-party software libraries.");

	public static final TextLiteral BP_FILE_NAME
		= COLLECTION.new TextLiteral(
						  "bp_file_name",
						  "File");

	public static final TextLiteral BP_FILE_DESC
		= COLLECTION.new TextLiteral(
						  "bp_file_desc",
						  "Bridge reads metadata from the COBOL copybook file or COBOL File Description (CFD).");

	/**
	 * An empty default leaves the file unset, so the user has to choose one.
	 */
	public static final TextLiteral BP_FILE_DEFAULT
		= COLLECTION.new TextLiteral(
						  "bp_file_default",
						  "");

	public static final TextLiteral BP_RUN_COBOL_COPYBOOK_PARSER_IN_VERBOSE_MODE_NAME
		= COLLECTION.new TextLiteral(
						  "bp_run_cobol_copybook_parser_in_verbose_mode_name",
						  "Run COBOL copybook parser in verbose mode");

	/**
	 * The embedded ${BridgeLib.import_bridge_name} is resolved from the BridgeLib collection.
	 */
	public static final TextLiteral BP_RUN_COBOL_COPYBOOK_PARSER_IN_VERBOSE_MODE_DESC
	= COLLECTION.new TextLiteral(
					  "bp_run_cobol_copybook_parser_in_verbose_mode_desc",
					  "Run COBOL copybook parser in verbose mode if there are parsing problems arise.  This setting will help to identify causes of the warnings and errors reported by the ${BridgeLib.import_bridge_name}.");

	public static final TextLiteral BP_EXPAND_MULTIPLY_OCCURING_RECORDS_NAME
	= COLLECTION.new TextLiteral(
					  "bp_expand_multiply_occuring_records_name",
					  "Expand multiply occuring records");

	/**
	 * With nesting the indexes multiply, so a group occurring 3 times around a field occurring 2
	 * times gives 3 × 2 = 6 attributes, indexed outer first.
	 */
	public static final TextLiteral BP_EXPAND_MULTIPLY_OCCURING_RECORDS_DESC
	= COLLECTION.new TextLiteral(
					  "bp_expand_multiply_occuring_records_desc",
					  "Expand multiply occurring records into multiple attributes.\n"
					  + "\n"
					  + "For example record:\n"
					  + "30 OCCURS-TEST PIC X OCCURS 3 TIMES.\n"
					  + "\n"
					  + "will be represented as list of attributes with names like:\n"
					  + "OCCURS-TEST(1)\n"
					  + "OCCURS-TEST(2)\n"
					  + "OCCURS-TEST(3)\n"
					  + "\n"
					  + "Occurence within occurence:\n"
					  + "30 OCCURS-GROUP OCCURS 3 TIMES.\n"
					  + "40 OCCURS-TEST PIC X OCCURS 2 TIMES.\n"
					  + "\n"
					  + "is represented as:\n"
					  + "OCCURS-TEST(1,1)\n"
					  + "OCCURS-TEST(1,2)\n"
					  + "OCCURS-TEST(2,1)\n"
					  + "OCCURS-TEST(2,2)\n"
					  + "OCCURS-TEST(3,1)\n"
					  + "OCCURS-TEST(3,2)");
	
	public static final TextLiteral BP_ENCODING_NAME
		= COLLECTION.new TextLiteral(
						  "bp_encoding_name",
						  "Encoding");

	public static final TextLiteral BP_ENCODING_DESC
		= COLLECTION.new TextLiteral(
						  "bp_encoding_desc",
						  "Specify the encoding of the text in the COBOL file.");

	public static final TextLiteral BP_IMPORT_MODEL_AS_NAME
		= COLLECTION.new TextLiteral(
						  "bp_import_model_as_name",
						  "Import model as");

	/**
	 * The quoted labels must match the two enum literals below word for word.
	 */
	public static final TextLiteral BP_IMPORT_MODEL_AS_DESC
		= COLLECTION.new TextLiteral(
						  "bp_import_model_as_desc",
						  "Specifies how to import the model.\n"
						  + "\n"
						  + "'Physical hierarchical model'\n"
						  + "represent a Copybook as a Hierarchical file. This is the default.\n"
						  + "\n"
						  + "'Logical data model'\n"
						  + "represent a Copybook as a data modeling.");

	/**
	 * Enum text for the default choice named in BP_IMPORT_MODEL_AS_DESC.
	 */
	public static final TextLiteral BP_IMPORT_MODEL_AS_ENUM_PHYSICAL_HIERARCHICAL_MODEL
		= COLLECTION.new TextLiteral(
					      "bp_import_model_as_enum_physical_hierarchical_model",
					      "Physical hierarchical model");

	public static final TextLiteral BP_IMPORT_MODEL_AS_ENUM_LOGICAL_DATA_MODEL
		= COLLECTION.new TextLiteral(
						  "bp_import_model_as_enum_logical_data_model",
					      "Logical data model");

	public static final TextLiteral BP_IMPORT_FILLERS_NAME
		= COLLECTION.new TextLiteral(
						  "bp_import_fillers_name",
						  "Import fillers");

	/**
	 * The description names False as the default.
	 */
	public static final TextLiteral BP_IMPORT_FILLERS_DESC
		= COLLECTION.new TextLiteral(
						  "bp_import_fillers_desc",
						  "Specifies whether filler field names should be imported.\n"
						  + "\n"
						  + "'True'\n"
						  + "Filler field names are imported.\n"
						  + "\n"
						  + "'False'\n"
						  + "Filler field names are ignored. This is the default value.");

	public static final TextLiteral BP_MISCELLANEOUS_NAME
		= COLLECTION.new TextLiteral(
						  "bp_miscellaneous_name",
						  "Miscellaneous");

	/**
	 * Adds two copybook-only options after the common import options. For example, -s 6 -e 72
	 * limits the parser to the columns from 6 to 72.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DESC
		= COLLECTION.new TextLiteral(
						  "bp_miscellaneous_desc",
						  "${BridgeLib.bp_misc_common_import_options}\n"
						  + "\n"
						  + "COBOL COPYBOOK OPTIONS\n"
						  + "-s <column number>\n"
						  + "Start column index in the COBOL copybook file for the parser, e.g.\n"
						  + "-s 6\n"
						  + "\n"
						  + "-e <column number>\n"
						  + "End column index in the COBOL copybook file for the parser, e.g.\n"
						  + "-e 72");

	/**
	 * Empty default, so no extra options are passed unless the user enters some.
	 */
	public static final TextLiteral BP_MISCELLANEOUS_DEFAULT
		= COLLECTION.new TextLiteral(
						  "bp_miscellaneous_default",
						  "");

	public static final TextLiteral MSG_PROCESSING_MODEL
		= COLLECTION.new TextLiteral(
						  "msg_processing_model",
						  "Processing the model...");

	/**
	 * {0} takes the name of the processed model.
	 */
	public static final TextLiteral MSG_PROCESSING_MODEL_COMPLETED
	= COLLECTION.new TextLiteral(
					  "msg_processing_model_completed",
					  "Completed processing model '{0}'.");
	
	public static final TextLiteral EX_CORRUPTED_PARSER_OUTPUT
		= COLLECTION.new TextLiteral(
						  "ex_corrupted_parser_output",
						  "COBOL copybook parser output is corrupted. Model processing cannot continue.");

	/**
	 * {0} takes the attribute name that was seen more than once.
	 */
	public static final TextLiteral WRN_DUPLICATE_ATTRIBUTE_NAME
		= COLLECTION.new TextLiteral(
						  "wrn_duplicate_attribute_name",
						  "Duplicate attribute name '{0}'");

	/**
	 * A bare {0} passes an already formatted line through unchanged, such as each line of the
	 * parser log under MSG_COBOL_PARSER_LOG.
	 */
	public static final TextLiteral MSG_LOG_LINE
	= COLLECTION.new TextLiteral(
					  "msg_log_line",
					  "{0}");

	public static final TextLiteral MSG_COBOL_PARSER_LOG
	= COLLECTION.new TextLiteral(
					  "msg_cobol_parser_log",
					  "COBOL copybook parser log:");

	public static final TextLiteral ERR_FAILED_TO_PARSE_COPYBOOK
		= COLLECTION.new TextLiteral(
						  "err_failed_to_parse_copybook",
						  "Failed to parse COBOL copybook file.");

	/**
	 * {0} takes the encoding the user selected, the one under BP_ENCODING_NAME.
	 */
	public static final TextLiteral EX_CANNOT_DECODE_PARSER_MESSAGE
		= COLLECTION.new TextLiteral(
						  "ex_cannot_decode_parser_message",
						  "Could not decode parser output messages in selected encoding '{0}'.");

	/**
	 * Table counterpart of WRN_DUPLICATE_ATTRIBUTE_NAME; {0} takes the table name.
	 */
	public static final TextLiteral WRN_DUPLICATE_TABLE_NAME
	= COLLECTION.new TextLiteral(
					  "wrn_duplicate_table_name",
					  "Duplicate table name '{0}'");
	
	/**
	 * Text literal accessor method.
	 *
	 * @param id
	 *        Text literal name.
	 * @return Text literal.
	 */
	public static final TextLiteral get(String id) {
		// Looks up by the id key, which for every literal here is its field name in lower case,
		// such as "bp_file_name" for BP_FILE_NAME.
		return COLLECTION.getLiteral(id);
	}
}
