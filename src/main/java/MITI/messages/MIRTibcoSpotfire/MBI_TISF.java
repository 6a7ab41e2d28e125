package MITI.messages.MIRTibcoSpotfire;

import MITI.literals.TibcoSpotfireImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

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
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, TibcoSpotfireImportLiterals.BP_FILE_NAME, TibcoSpotfireImportLiterals.BP_FILE_DESC, null);
	public static final BridgeOptionLiteral BP_DOCUMENT_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, TibcoSpotfireImportLiterals.BP_DOCUMENT_NAME_NAME, TibcoSpotfireImportLiterals.BP_DOCUMENT_NAME_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, TibcoSpotfireImportLiterals.BP_MISCELLANEOUS_NAME, TibcoSpotfireImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
