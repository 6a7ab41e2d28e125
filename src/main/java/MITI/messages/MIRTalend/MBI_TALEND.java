package MITI.messages.MIRTalend;

import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.TalendImportLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_TALEND class holds the error codes, messages and bridge parameters for the Talend imports.
 * <p>
 *
 * @see TalendImportLiterals
 */
public class MBI_TALEND
{

	/**
	 * Prefix for MBI_TALEND: the name of the collection of its texts
	 */
	private static final String PREFIX = "TalendImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral STATUS_TALEND_VERSION = new MessageLiteral("MBI_TALEND_S0001", TalendImportLiterals.STATUS_TALEND_VERSION, STATUS);
	public static final MessageLiteral WARN_CANNOT_GET_TALEND_VERSION = new MessageLiteral("MBI_TALEND_W0002", TalendImportLiterals.WARN_CANNOT_GET_TALEND_VERSION, WARNING);

}
