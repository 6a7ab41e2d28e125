package MITI.messages.MIRGoogleStorage;

import MITI.literals.GoogleStorageImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_GOOGLESTORAGE class holds the error codes, messages and bridge parameters for the Google Cloud Storage import.
 * <p>
 *
 * @see GoogleStorageImportLiterals
 */
public class MBI_GOOGLESTORAGE
{

	/**
	 * Prefix for MBI_GOOGLESTORAGE: the name of the collection of its texts
	 */
	private static final String PREFIX = "GoogleStorageImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_SECRET_GOOGLE_ACCESS_TOKEN = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, GoogleStorageImportLiterals.BP_SECRET_GOOGLE_ACCESS_TOKEN_NAME, GoogleStorageImportLiterals.BP_SECRET_GOOGLE_ACCESS_TOKEN_DESC, null);
	public static final BridgeOptionLiteral BP_KEYFILE_PATH = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, GoogleStorageImportLiterals.BP_KEYFILE_PATH_NAME, GoogleStorageImportLiterals.BP_KEYFILE_PATH_DESC, null);
	public static final BridgeOptionLiteral BP_ROOT_DIR = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, GoogleStorageImportLiterals.BP_ROOT_DIR_NAME, GoogleStorageImportLiterals.BP_ROOT_DIR_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, GoogleStorageImportLiterals.BP_MISCELLANEOUS_NAME, GoogleStorageImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
