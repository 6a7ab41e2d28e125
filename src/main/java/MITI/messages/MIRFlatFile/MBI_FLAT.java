package MITI.messages.MIRFlatFile;

import MITI.literals.FlatFileImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_FLAT class holds the error codes, messages and bridge parameters for the delimited file import.
 * <p>
 *
 * @see FlatFileImportLiterals
 */
public class MBI_FLAT
{

	/**
	 * Prefix for MBI_FLAT: the name of the collection of its texts
	 */
	private static final String PREFIX = "FlatFileImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_ENCODING = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, FlatFileImportLiterals.BP_ENCODING_NAME, FlatFileImportLiterals.BP_ENCODING_DESC, FlatFileImportLiterals.BP_ENCODING_DEFAULT);
	public static final BridgeOptionLiteral BP_TOP_SKIP_ROWS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, FlatFileImportLiterals.BP_TOP_SKIP_ROWS_NAME, FlatFileImportLiterals.BP_TOP_SKIP_ROWS_DESC, FlatFileImportLiterals.BP_TOP_SKIP_ROWS_DEFAULT);
	public static final BridgeOptionLiteral BP_DELIMITER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, FlatFileImportLiterals.BP_DELIMITER_NAME, FlatFileImportLiterals.BP_DELIMITER_DESC, FlatFileImportLiterals.BP_DELIMITER_DEFAULT);

}
