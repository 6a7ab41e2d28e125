package MITI.messages.MIRMicrosoftSqlServerDsv;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;

import MITI.literals.MicrosoftSqlServerDsvImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_SSDSV class holds the error codes, messages and bridge parameters for the Microsoft SQL Server Analysis Services data source view import.
 * <p>
 *
 * @see MicrosoftSqlServerDsvImportLiterals
 */
public class MBI_SSDSV
{

	/**
	 * Prefix for MBI_SSDSV: the name of the collection of its texts
	 */
	private static final String PREFIX = "MicrosoftSqlServerDsvImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral MICROSOFT_DSV_I_FILE_NOT_OPEN = new MessageLiteral("MBI_SSDSV_E0001", MicrosoftSqlServerDsvImportLiterals.MICROSOFT_DSV_I_FILE_NOT_OPEN, ERROR);
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, MicrosoftSqlServerDsvImportLiterals.BP_FILE_NAME, MicrosoftSqlServerDsvImportLiterals.BP_FILE_DESC, null);
	public static final BridgeOptionLiteral BP_CREATE_DIMENSIONS = new BridgeOptionLiteral(MicrosoftSqlServerDsvImportLiterals.BP_CREATE_DIMENSIONS_NAME, MicrosoftSqlServerDsvImportLiterals.BP_CREATE_DIMENSIONS_DESC, false);

}
