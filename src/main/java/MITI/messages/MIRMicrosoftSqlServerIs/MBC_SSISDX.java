package MITI.messages.MIRMicrosoftSqlServerIs;

import MITI.literals.MicrosoftSqlServerIsLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBC_SSISDX class holds the error codes, messages and bridge parameters for the Microsoft SQL Server Integration Services import.
 * <p>
 *
 * @see MicrosoftSqlServerIsLiterals
 */
public class MBC_SSISDX
{

	/**
	 * Prefix for MBC_SSISDX: the name of the collection of its texts
	 */
	private static final String PREFIX = "MicrosoftSqlServerIs";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_VARIABLE_VALUES_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, MicrosoftSqlServerIsLiterals.BP_VARIABLE_VALUES_FILE_NAME, MicrosoftSqlServerIsLiterals.BP_VARIABLE_VALUES_FILE_DESC, null);
	public static final BridgeOptionLiteral BP_ENCODING = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftSqlServerIsLiterals.BP_ENCODING_NAME, MicrosoftSqlServerIsLiterals.BP_ENCODING_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftSqlServerIsLiterals.BP_MISCELLANEOUS_NAME, MicrosoftSqlServerIsLiterals.BP_MISCELLANEOUS_DESC, null);

}
