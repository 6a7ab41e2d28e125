/*
 * Defines the fixed message and option constants for the TIBCO Spotfire document import: one
 * error, one status and four warning messages, plus three bridge options. Each message pairs a
 * code, a text from TibcoSpotfireImportLiterals and a level. Each option pairs an option kind with
 * a name and a description, and passes null as its last argument.
 */
package MITI.messages.MIRTibcoSpotfire;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.TibcoSpotfireImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_TISF class holds the error codes, messages and bridge parameters for the TIBCO Spotfire document import.
 * <p>
 *
 * @see TibcoSpotfireImportLiterals
 */
public class MBI_TISF
{

	/**
	 * Prefix for MBI_TISF: the name of the collection of its texts
	 */
	private static final String PREFIX = "TibcoSpotfireImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the constant collection name; the message codes below start with MBI_TISF_
		// instead, so the two strings are not interchangeable.
		return PREFIX;
	}

	/**
	 * Codes share one running number across levels, and the letter before the number follows the
	 * level, so E0001 is followed by S0002 and then W0003. A new message takes the next number,
	 * 0007, with the letter for its own level.
	 */
	public static final MessageLiteral ERR_NOT_ANALYSIS_FILE = new MessageLiteral("MBI_TISF_E0001", TibcoSpotfireImportLiterals.ERR_NOT_ANALYSIS_FILE, ERROR);
	public static final MessageLiteral STS_IMPORTING_DOCUMENT = new MessageLiteral("MBI_TISF_S0002", TibcoSpotfireImportLiterals.STS_IMPORTING_DOCUMENT, STATUS);
	public static final MessageLiteral WRN_UNEXPECTED_OBJECT_TYPE = new MessageLiteral("MBI_TISF_W0003", TibcoSpotfireImportLiterals.WRN_UNEXPECTED_OBJECT_TYPE, WARNING);
	public static final MessageLiteral WRN_UNEXPECTED_KEY_VALUE_PAIRS = new MessageLiteral("MBI_TISF_W0004", TibcoSpotfireImportLiterals.WRN_UNEXPECTED_KEY_VALUE_PAIRS, WARNING);
	public static final MessageLiteral WRN_UNRESOLVED_REFERENCE = new MessageLiteral("MBI_TISF_W0005", TibcoSpotfireImportLiterals.WRN_UNRESOLVED_REFERENCE, WARNING);
	public static final MessageLiteral WRN_COLUMN_NOT_FOUND = new MessageLiteral("MBI_TISF_W0006", TibcoSpotfireImportLiterals.WRN_COLUMN_NOT_FOUND, WARNING);
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, TibcoSpotfireImportLiterals.BP_FILE_NAME, TibcoSpotfireImportLiterals.BP_FILE_DESC, null);
	public static final BridgeOptionLiteral BP_DOCUMENT_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, TibcoSpotfireImportLiterals.BP_DOCUMENT_NAME_NAME, TibcoSpotfireImportLiterals.BP_DOCUMENT_NAME_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, TibcoSpotfireImportLiterals.BP_MISCELLANEOUS_NAME, TibcoSpotfireImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
