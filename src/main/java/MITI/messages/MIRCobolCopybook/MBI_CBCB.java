package MITI.messages.MIRCobolCopybook;

import MITI.literals.CobolCopybookImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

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
		return PREFIX;
	}

	public static final BridgeOptionLiteral.Value BP_IMPORT_MODEL_AS_ENUM_PHYSICAL_HIERARCHICAL_MODEL = new BridgeOptionLiteral.Value(CobolCopybookImportLiterals.BP_IMPORT_MODEL_AS_ENUM_PHYSICAL_HIERARCHICAL_MODEL);
	public static final BridgeOptionLiteral.Value BP_IMPORT_MODEL_AS_ENUM_LOGICAL_DATA_MODEL = new BridgeOptionLiteral.Value(CobolCopybookImportLiterals.BP_IMPORT_MODEL_AS_ENUM_LOGICAL_DATA_MODEL);
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, CobolCopybookImportLiterals.BP_FILE_NAME, CobolCopybookImportLiterals.BP_FILE_DESC, CobolCopybookImportLiterals.BP_FILE_DEFAULT);
	public static final BridgeOptionLiteral BP_RUN_COBOL_COPYBOOK_PARSER_IN_VERBOSE_MODE = new BridgeOptionLiteral(CobolCopybookImportLiterals.BP_RUN_COBOL_COPYBOOK_PARSER_IN_VERBOSE_MODE_NAME, CobolCopybookImportLiterals.BP_RUN_COBOL_COPYBOOK_PARSER_IN_VERBOSE_MODE_DESC, false);
	public static final BridgeOptionLiteral BP_EXPAND_MULTIPLY_OCCURING_RECORDS = new BridgeOptionLiteral(CobolCopybookImportLiterals.BP_EXPAND_MULTIPLY_OCCURING_RECORDS_NAME, CobolCopybookImportLiterals.BP_EXPAND_MULTIPLY_OCCURING_RECORDS_DESC, false);
	public static final BridgeOptionLiteral BP_ENCODING = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, CobolCopybookImportLiterals.BP_ENCODING_NAME, CobolCopybookImportLiterals.BP_ENCODING_DESC, null);
	public static final BridgeOptionLiteral BP_IMPORT_MODEL_AS = new BridgeOptionLiteral(CobolCopybookImportLiterals.BP_IMPORT_MODEL_AS_NAME, CobolCopybookImportLiterals.BP_IMPORT_MODEL_AS_DESC, BP_IMPORT_MODEL_AS_ENUM_PHYSICAL_HIERARCHICAL_MODEL, BP_IMPORT_MODEL_AS_ENUM_PHYSICAL_HIERARCHICAL_MODEL, BP_IMPORT_MODEL_AS_ENUM_LOGICAL_DATA_MODEL);
	public static final BridgeOptionLiteral BP_IMPORT_FILLERS = new BridgeOptionLiteral(CobolCopybookImportLiterals.BP_IMPORT_FILLERS_NAME, CobolCopybookImportLiterals.BP_IMPORT_FILLERS_DESC, false);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, CobolCopybookImportLiterals.BP_MISCELLANEOUS_NAME, CobolCopybookImportLiterals.BP_MISCELLANEOUS_DESC, CobolCopybookImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
