package MITI.messages.MIRHBase;

import MITI.literals.HBaseRESTImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_HBASERST class holds the error codes, messages and bridge parameters for the HBase (REST) import.
 * <p>
 *
 * @see HBaseRESTImportLiterals
 */
public class MBI_HBASERST
{

	/**
	 * Prefix for MBI_HBASERST: the name of the collection of its texts
	 */
	private static final String PREFIX = "HBaseRESTImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_HTTP_LIB_DIR = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, HBaseRESTImportLiterals.BP_HTTP_LIB_DIR_NAME, HBaseRESTImportLiterals.BP_HTTP_LIB_DIR_DESC, HBaseRESTImportLiterals.BP_HTTP_LIB_DIR_DEFAULT);
	public static final BridgeOptionLiteral BP_JSON_LIB_DIR = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, HBaseRESTImportLiterals.BP_JSON_LIB_DIR_NAME, HBaseRESTImportLiterals.BP_JSON_LIB_DIR_DESC, HBaseRESTImportLiterals.BP_JSON_LIB_DIR_DEFAULT);
	public static final BridgeOptionLiteral BP_WEBHDFS_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, HBaseRESTImportLiterals.BP_WEBHDFS_URL_NAME, HBaseRESTImportLiterals.BP_WEBHDFS_URL_DESC, HBaseRESTImportLiterals.BP_WEBHDFS_URL_DEFAULT);

}
