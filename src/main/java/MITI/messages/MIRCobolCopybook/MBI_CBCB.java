/*
 * Defines the COBOL copybook import's constants: seven messages covering model processing, parser
 * logging, a parse failure and duplicate name warnings, plus its bridge options. Every text comes
 * from one literal collection. The two import-model values are declared before the option that
 * offers them, as Java requires for static initializers that name other fields by simple name.
 */
package MITI.messages.MIRCobolCopybook;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.CobolCopybookImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_CBCB class holds the error codes, messages and bridge parameters for the COBOL copybook import.
 * <p>
 *
 * @see CobolCopybookImportLiterals
 */
public class MBI_CBCB
{

	/**
	 * Prefix for MBI_CBCB: the name of the collection of its texts
	 */
	private static final String PREFIX = "CobolCopybookImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// The collection name "CobolCopybookImport" is separate from the "MBI_CBCB_" tag used in
		// the codes below.
		return PREFIX;
	}

	public static final MessageLiteral MSG_PROCESSING_MODEL = new MessageLiteral("MBI_CBCB_S0001", CobolCopybookImportLiterals.MSG_PROCESSING_MODEL, STATUS);
	public static final MessageLiteral MSG_PROCESSING_MODEL_COMPLETED = new MessageLiteral("MBI_CBCB_I0002", CobolCopybookImportLiterals.MSG_PROCESSING_MODEL_COMPLETED, INFO);
	public static final MessageLiteral ERR_FAILED_TO_PARSE_COPYBOOK = new MessageLiteral("MBI_CBCB_E0003", CobolCopybookImportLiterals.ERR_FAILED_TO_PARSE_COPYBOOK, ERROR);
	public static final MessageLiteral MSG_COBOL_PARSER_LOG = new MessageLiteral("MBI_CBCB_I0004", CobolCopybookImportLiterals.MSG_COBOL_PARSER_LOG, INFO);
	public static final MessageLiteral MSG_LOG_LINE = new MessageLiteral("MBI_CBCB_I0005", CobolCopybookImportLiterals.MSG_LOG_LINE, INFO);
	/**
	 * Two separate warnings share the WARNING level, one for attribute names and one for table
	 * names, so each duplicate case is reported under its own code.
	 */
	public static final MessageLiteral WRN_DUPLICATE_ATTRIBUTE_NAME = new MessageLiteral("MBI_CBCB_W0006", CobolCopybookImportLiterals.WRN_DUPLICATE_ATTRIBUTE_NAME, WARNING);
	public static final MessageLiteral WRN_DUPLICATE_TABLE_NAME = new MessageLiteral("MBI_CBCB_W0007", CobolCopybookImportLiterals.WRN_DUPLICATE_TABLE_NAME, WARNING);
	public static final BridgeOptionLiteral.Value BP_IMPORT_MODEL_AS_ENUM_PHYSICAL_HIERARCHICAL_MODEL = new BridgeOptionLiteral.Value(CobolCopybookImportLiterals.BP_IMPORT_MODEL_AS_ENUM_PHYSICAL_HIERARCHICAL_MODEL);
	public static final BridgeOptionLiteral.Value BP_IMPORT_MODEL_AS_ENUM_LOGICAL_DATA_MODEL = new BridgeOptionLiteral.Value(CobolCopybookImportLiterals.BP_IMPORT_MODEL_AS_ENUM_LOGICAL_DATA_MODEL);
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, CobolCopybookImportLiterals.BP_FILE_NAME, CobolCopybookImportLiterals.BP_FILE_DESC, CobolCopybookImportLiterals.BP_FILE_DEFAULT);
	/**
	 * Flag options carry a boolean literal in place of a value list; verbose parsing, record
	 * expansion and fillers all pass false.
	 */
	public static final BridgeOptionLiteral BP_RUN_COBOL_COPYBOOK_PARSER_IN_VERBOSE_MODE = new BridgeOptionLiteral(CobolCopybookImportLiterals.BP_RUN_COBOL_COPYBOOK_PARSER_IN_VERBOSE_MODE_NAME, CobolCopybookImportLiterals.BP_RUN_COBOL_COPYBOOK_PARSER_IN_VERBOSE_MODE_DESC, false);
	public static final BridgeOptionLiteral BP_EXPAND_MULTIPLY_OCCURING_RECORDS = new BridgeOptionLiteral(CobolCopybookImportLiterals.BP_EXPAND_MULTIPLY_OCCURING_RECORDS_NAME, CobolCopybookImportLiterals.BP_EXPAND_MULTIPLY_OCCURING_RECORDS_DESC, false);
	/**
	 * The encoding option passes null as its default argument, whereas the file and miscellaneous
	 * options take their defaults from the literals.
	 */
	public static final BridgeOptionLiteral BP_ENCODING = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, CobolCopybookImportLiterals.BP_ENCODING_NAME, CobolCopybookImportLiterals.BP_ENCODING_DESC, null);
	/**
	 * The physical hierarchical value is the leading argument and also the first of the two listed
	 * choices.
	 */
	public static final BridgeOptionLiteral BP_IMPORT_MODEL_AS = new BridgeOptionLiteral(CobolCopybookImportLiterals.BP_IMPORT_MODEL_AS_NAME, CobolCopybookImportLiterals.BP_IMPORT_MODEL_AS_DESC, BP_IMPORT_MODEL_AS_ENUM_PHYSICAL_HIERARCHICAL_MODEL, BP_IMPORT_MODEL_AS_ENUM_PHYSICAL_HIERARCHICAL_MODEL, BP_IMPORT_MODEL_AS_ENUM_LOGICAL_DATA_MODEL);
	public static final BridgeOptionLiteral BP_IMPORT_FILLERS = new BridgeOptionLiteral(CobolCopybookImportLiterals.BP_IMPORT_FILLERS_NAME, CobolCopybookImportLiterals.BP_IMPORT_FILLERS_DESC, false);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, CobolCopybookImportLiterals.BP_MISCELLANEOUS_NAME, CobolCopybookImportLiterals.BP_MISCELLANEOUS_DESC, CobolCopybookImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
