/*
 * Builds seven messages and three bridge options once, when the class initializes, all from
 * NorbeviaRnQueryStudioImportLiterals. The messages use only the STATUS, ERROR and WARNING levels.
 * Each option uses the four-argument form of type, name, description and default literal.
 */
package MITI.messages.MIRNorbeviaRnQueryStudio;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.NorbeviaRnQueryStudioImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_CQS class holds the error codes, messages and bridge parameters for the Norbevia Query Studio import.
 * <p>
 *
 * @see NorbeviaRnQueryStudioImportLiterals
 */
public class MBI_CQS
{

	/**
	 * Prefix for MBI_CQS: the name of the collection of its texts
	 */
	private static final String PREFIX = "NorbeviaRnQueryStudioImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// The collection name returned here is separate from the MBI_CQS_ stem used by the message
		// ids.
		return PREFIX;
	}

	/**
	 * Ids run from MBI_CQS_S0001 to MBI_CQS_E0007 in declaration order, and each letter (S, E or
	 * W) matches the level argument, so a new message takes 0008.
	 */
	public static final MessageLiteral IMPORTING_MODEL = new MessageLiteral("MBI_CQS_S0001", NorbeviaRnQueryStudioImportLiterals.IMPORTING_MODEL, STATUS);
	public static final MessageLiteral NOT_NORBEVIA_XML = new MessageLiteral("MBI_CQS_E0002", NorbeviaRnQueryStudioImportLiterals.NOT_NORBEVIA_XML, ERROR);
	public static final MessageLiteral OBJECT_NOT_FOUND = new MessageLiteral("MBI_CQS_W0003", NorbeviaRnQueryStudioImportLiterals.OBJECT_NOT_FOUND, WARNING);
	public static final MessageLiteral PARSING_REPORT_EXPRESSIONS = new MessageLiteral("MBI_CQS_S0004", NorbeviaRnQueryStudioImportLiterals.PARSING_REPORT_EXPRESSIONS, STATUS);
	public static final MessageLiteral POST_PROCESSING = new MessageLiteral("MBI_CQS_S0005", NorbeviaRnQueryStudioImportLiterals.POST_PROCESSING, STATUS);
	public static final MessageLiteral REPORT_NO_COLUMNS = new MessageLiteral("MBI_CQS_W0006", NorbeviaRnQueryStudioImportLiterals.REPORT_NO_COLUMNS, WARNING);
	public static final MessageLiteral UNABLE_TO_OPEN_INPUT_FILE = new MessageLiteral("MBI_CQS_E0007", NorbeviaRnQueryStudioImportLiterals.UNABLE_TO_OPEN_INPUT_FILE, ERROR);
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, NorbeviaRnQueryStudioImportLiterals.BP_FILE_NAME, NorbeviaRnQueryStudioImportLiterals.BP_FILE_DESC, NorbeviaRnQueryStudioImportLiterals.BP_FILE_DEFAULT);
	/**
	 * BP_MODEL_NAME is STRING-typed, and BP_FILE is the only FILE-typed option in this class.
	 */
	public static final BridgeOptionLiteral BP_MODEL_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, NorbeviaRnQueryStudioImportLiterals.BP_MODEL_NAME_NAME, NorbeviaRnQueryStudioImportLiterals.BP_MODEL_NAME_DESC, NorbeviaRnQueryStudioImportLiterals.BP_MODEL_NAME_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, NorbeviaRnQueryStudioImportLiterals.BP_MISCELLANEOUS_NAME, NorbeviaRnQueryStudioImportLiterals.BP_MISCELLANEOUS_DESC, NorbeviaRnQueryStudioImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
