/*
 * Defines the fixed message and option constants for the TIBCO Spotfire Server import: three error
 * messages, two status messages and seven bridge options. Each message pairs a code, a text from
 * TibcoSpotfireServerImportLiterals and a level. Of the options, three are of kind STRING, two of
 * kind PASSWORD and one of kind REPOSITORY_SUBSET, and the last is built from a false boolean
 * argument.
 */
package MITI.messages.MIRTibcoSpotfire;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.TibcoSpotfireServerImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_TSFS class holds the error codes, messages and bridge parameters for the TIBCO Spotfire Server import.
 * <p>
 *
 * @see TibcoSpotfireServerImportLiterals
 */
public class MBI_TSFS
{

	/**
	 * Prefix for MBI_TSFS: the name of the collection of its texts
	 */
	private static final String PREFIX = "TibcoSpotfireServerImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the constant collection name; the codes below begin with MBI_TSFS_ rather than
		// with this name.
		return PREFIX;
	}

	/**
	 * Codes use one running number across levels and a letter that matches the level, so errors
	 * E0001, E0002 and E0004 sit around statuses S0003 and S0005. A new message would take 0006.
	 */
	public static final MessageLiteral ERR_ERROR_DOWNLOADING_FILE = new MessageLiteral("MBI_TSFS_E0001", TibcoSpotfireServerImportLiterals.ERR_ERROR_DOWNLOADING_FILE, ERROR);
	public static final MessageLiteral ERR_IMPORTING_DOCUMENT = new MessageLiteral("MBI_TSFS_E0002", TibcoSpotfireServerImportLiterals.ERR_IMPORTING_DOCUMENT, ERROR);
	public static final MessageLiteral STS_IMPORTING_DOCUMENT = new MessageLiteral("MBI_TSFS_S0003", TibcoSpotfireServerImportLiterals.STS_IMPORTING_DOCUMENT, STATUS);
	public static final MessageLiteral ERR_SERVER_CONNECTION = new MessageLiteral("MBI_TSFS_E0004", TibcoSpotfireServerImportLiterals.ERR_SERVER_CONNECTION, ERROR);
	public static final MessageLiteral STS_DOWNLOADING_DOCUMENTS = new MessageLiteral("MBI_TSFS_S0005", TibcoSpotfireServerImportLiterals.STS_DOWNLOADING_DOCUMENTS, STATUS);
	/**
	 * The first six options use the constructor that takes an option kind and a null last
	 * argument. The final one uses a three-argument overload with no kind and passes false.
	 */
	public static final BridgeOptionLiteral BP_SERVER_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, TibcoSpotfireServerImportLiterals.BP_SERVER_URL_NAME, TibcoSpotfireServerImportLiterals.BP_SERVER_URL_DESC, null);
	public static final BridgeOptionLiteral BP_LOGIN_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, TibcoSpotfireServerImportLiterals.BP_LOGIN_USER_NAME, TibcoSpotfireServerImportLiterals.BP_LOGIN_USER_DESC, null);
	public static final BridgeOptionLiteral BP_LOGIN_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, TibcoSpotfireServerImportLiterals.BP_LOGIN_PASSWORD_NAME, TibcoSpotfireServerImportLiterals.BP_LOGIN_PASSWORD_DESC, null);
	public static final BridgeOptionLiteral BP_DOWNLOAD_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, TibcoSpotfireServerImportLiterals.BP_DOWNLOAD_USER_NAME, TibcoSpotfireServerImportLiterals.BP_DOWNLOAD_USER_DESC, null);
	public static final BridgeOptionLiteral BP_DOWNLOAD_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, TibcoSpotfireServerImportLiterals.BP_DOWNLOAD_PASSWORD_NAME, TibcoSpotfireServerImportLiterals.BP_DOWNLOAD_PASSWORD_DESC, null);
	public static final BridgeOptionLiteral BP_LIBRARY_SUBSET = new BridgeOptionLiteral(BridgeOptionLiteral.Type.REPOSITORY_SUBSET, TibcoSpotfireServerImportLiterals.BP_LIBRARY_SUBSET_NAME, TibcoSpotfireServerImportLiterals.BP_LIBRARY_SUBSET_DESC, null);
	public static final BridgeOptionLiteral BP_IMPORT_LOCAL_CONNECTIONS = new BridgeOptionLiteral(TibcoSpotfireServerImportLiterals.BP_IMPORT_LOCAL_CONNECTIONS_NAME, TibcoSpotfireServerImportLiterals.BP_IMPORT_LOCAL_CONNECTIONS_DESC, false);

}
