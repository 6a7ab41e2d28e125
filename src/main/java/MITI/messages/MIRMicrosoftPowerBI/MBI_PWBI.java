package MITI.messages.MIRMicrosoftPowerBI;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;

import MITI.literals.ApacheSparkImportLiterals;
import MITI.literals.MicrosoftPowerBIImportLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_PWBI class holds the error codes, messages and bridge parameters for the Microsoft Power BI import.
 * <p>
 *
 * @see ApacheSparkImportLiterals
 * @see MicrosoftPowerBIImportLiterals
 */
public class MBI_PWBI
{

	/**
	 * Prefix for MBI_PWBI: the name of the collection of its texts
	 */
	private static final String PREFIX = "MicrosoftPowerBIImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral ADMIN_SCAN_FAILED = new MessageLiteral("MBI_PWBI_E0001", MicrosoftPowerBIImportLiterals.ADMIN_SCAN_FAILED, ERROR);
	public static final MessageLiteral ADMIN_SCAN_STATUS = new MessageLiteral("MBI_PWBI_I0002", MicrosoftPowerBIImportLiterals.ADMIN_SCAN_STATUS, INFO);
	public static final MessageLiteral ERROR_PARSING_RESPONSE_FROM_URL = new MessageLiteral("MBI_PWBI_E0003", ApacheSparkImportLiterals.ERROR_PARSING_RESPONSE_FROM_URL, ERROR);

}
