/*
 * Holds the message codes and two bridge options of one file import as static finals built once at
 * class initialization. Each message pairs a code, a text from PositionalFileImportLiterals and a
 * level. Each option pairs a type with a name, a description and a last argument for its default.
 */
package MITI.messages.MIRPositionalFile;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.PositionalFileImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_POSFILE class holds the error codes, messages and bridge parameters for the fixed width (positional) file import.
 * <p>
 *
 * @see PositionalFileImportLiterals
 */
public class MBI_POSFILE
{

	/**
	 * Prefix for MBI_POSFILE: the name of the collection of its texts
	 */
	private static final String PREFIX = "PositionalFileImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Always returns the same constant, which differs from the MBI_POSFILE_ prefix used in the
		// message codes.
		return PREFIX;
	}

	/**
	 * All codes but one carry E and the ERROR level; entry 0008 is the single STATUS message, with
	 * an S. The numbers run from 0001 to 0010 without gaps, so the next free one is 0011.
	 */
	public static final MessageLiteral ALL_ROWS_MUST_HAVE_OFFSETS = new MessageLiteral("MBI_POSFILE_E0001", PositionalFileImportLiterals.ALL_ROWS_MUST_HAVE_OFFSETS, ERROR);
	public static final MessageLiteral COLUMN_NAME_IS_EMPTY = new MessageLiteral("MBI_POSFILE_E0002", PositionalFileImportLiterals.COLUMN_NAME_IS_EMPTY, ERROR);
	public static final MessageLiteral FILE_IO_ERROR = new MessageLiteral("MBI_POSFILE_E0003", PositionalFileImportLiterals.FILE_IO_ERROR, ERROR);
	public static final MessageLiteral OFFSET_IS_INCORRECT = new MessageLiteral("MBI_POSFILE_E0004", PositionalFileImportLiterals.OFFSET_IS_INCORRECT, ERROR);
	public static final MessageLiteral OFFSET_IS_NOT_DEFINED = new MessageLiteral("MBI_POSFILE_E0005", PositionalFileImportLiterals.OFFSET_IS_NOT_DEFINED, ERROR);
	public static final MessageLiteral OFFSET_LESS_THAN_ONE = new MessageLiteral("MBI_POSFILE_E0006", PositionalFileImportLiterals.OFFSET_LESS_THAN_ONE, ERROR);
	public static final MessageLiteral OFFSET_MUST_BE_GREATER_THAN_PREVIOUS = new MessageLiteral("MBI_POSFILE_E0007", PositionalFileImportLiterals.OFFSET_MUST_BE_GREATER_THAN_PREVIOUS, ERROR);
	public static final MessageLiteral PARSING_FIXED_WIDTH_FILE_DEFINITION_FILE = new MessageLiteral("MBI_POSFILE_S0008", PositionalFileImportLiterals.PARSING_FIXED_WIDTH_FILE_DEFINITION_FILE, STATUS);
	public static final MessageLiteral ROW_MUST_NOT_HAVE_OFFSET = new MessageLiteral("MBI_POSFILE_E0009", PositionalFileImportLiterals.ROW_MUST_NOT_HAVE_OFFSET, ERROR);
	public static final MessageLiteral WIDTH_IS_NOT_DEFINED = new MessageLiteral("MBI_POSFILE_E0010", PositionalFileImportLiterals.WIDTH_IS_NOT_DEFINED, ERROR);
	/**
	 * BP_FILE uses Type.FILE, with its name, description and default taken from the literals
	 * class.
	 */
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, PositionalFileImportLiterals.BP_FILE_NAME, PositionalFileImportLiterals.BP_FILE_DESC, PositionalFileImportLiterals.BP_FILE_DEFAULT);
	/**
	 * Unlike BP_FILE, the encoding option passes null as its last argument instead of a default
	 * constant from PositionalFileImportLiterals.
	 */
	public static final BridgeOptionLiteral BP_ENCODING = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, PositionalFileImportLiterals.BP_ENCODING_NAME, PositionalFileImportLiterals.BP_ENCODING_DESC, null);

}
