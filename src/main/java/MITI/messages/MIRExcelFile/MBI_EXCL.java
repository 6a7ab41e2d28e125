package MITI.messages.MIRExcelFile;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;

import MITI.literals.ExcelFileImportLiterals;
import MITI.literals.FlatFileImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_EXCL class holds the error codes, messages and bridge parameters for the Microsoft Excel file import.
 * <p>
 *
 * @see ExcelFileImportLiterals
 * @see FlatFileImportLiterals
 */
public class MBI_EXCL
{

	/**
	 * Prefix for MBI_EXCL: the name of the collection of its texts
	 */
	private static final String PREFIX = "ExcelFileImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral MSG_FILE_IO_ERROR = new MessageLiteral("MBI_EXCL_E0001", FlatFileImportLiterals.MSG_FILE_IO_ERROR, ERROR);
	public static final BridgeOptionLiteral BP_HEADER_LINE_NUMBER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, ExcelFileImportLiterals.BP_HEADER_LINE_NUMBER_NAME, ExcelFileImportLiterals.BP_HEADER_LINE_NUMBER_DESC, ExcelFileImportLiterals.BP_HEADER_LINE_NUMBER_DEFAULT);
	public static final BridgeOptionLiteral BP_NUMBER_OF_ROWS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, ExcelFileImportLiterals.BP_NUMBER_OF_ROWS_NAME, ExcelFileImportLiterals.BP_NUMBER_OF_ROWS_DESC, ExcelFileImportLiterals.BP_NUMBER_OF_ROWS_DEFAULT);

}
