package MITI.messages.MIRSas;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.SasBiImportLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_SASBI class holds the error codes, messages and bridge parameters for the SAS BI import.
 * <p>
 *
 * @see SasBiImportLiterals
 */
public class MBI_SASBI
{

	/**
	 * Prefix for MBI_SASBI: the name of the collection of its texts
	 */
	private static final String PREFIX = "SasBiImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral ERROR_CONNECTING_TO_SERVER = new MessageLiteral("MBI_SASBI_E0001", SasBiImportLiterals.ERROR_CONNECTING_TO_SERVER, ERROR);
	public static final MessageLiteral WRN_GENERAL = new MessageLiteral("MBI_SASBI_W0002", SasBiImportLiterals.WRN_GENERAL, WARNING);

}
