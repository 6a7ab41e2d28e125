package MITI.messages.MIRMicrosoftSqlServerXmla;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.MicrosoftSqlServerXmlaImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_SSXMLA class holds the error codes, messages and bridge parameters for the Microsoft SQL Server Analysis Services XMLA import.
 * <p>
 *
 * @see MicrosoftSqlServerXmlaImportLiterals
 */
public class MBI_SSXMLA
{

	/**
	 * Prefix for MBI_SSXMLA: the name of the collection of its texts
	 */
	private static final String PREFIX = "MicrosoftSqlServerXmlaImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral MICROSOFT_XMLA_FEATURE_NOTFOUND = new MessageLiteral("MBI_SSXMLA_W0001", MicrosoftSqlServerXmlaImportLiterals.MICROSOFT_XMLA_FEATURE_NOTFOUND, WARNING);
	public static final MessageLiteral MICROSOFT_XMLA_I_FILE_NOT_OPEN = new MessageLiteral("MBI_SSXMLA_E0002", MicrosoftSqlServerXmlaImportLiterals.MICROSOFT_XMLA_I_FILE_NOT_OPEN, ERROR);
	public static final MessageLiteral MICROSOFT_XMLA_I_NO_DATABASE = new MessageLiteral("MBI_SSXMLA_E0003", MicrosoftSqlServerXmlaImportLiterals.MICROSOFT_XMLA_I_NO_DATABASE, ERROR);
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, MicrosoftSqlServerXmlaImportLiterals.BP_FILE_NAME, MicrosoftSqlServerXmlaImportLiterals.BP_FILE_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftSqlServerXmlaImportLiterals.BP_MISCELLANEOUS_NAME, MicrosoftSqlServerXmlaImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
