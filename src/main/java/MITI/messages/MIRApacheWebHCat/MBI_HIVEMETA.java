package MITI.messages.MIRApacheWebHCat;

import MITI.literals.ApacheWebHCatImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_HIVEMETA class holds the error codes, messages and bridge parameters for the Apache Hive metastore (WebHCat) import.
 * <p>
 *
 * @see ApacheWebHCatImportLiterals
 */
public class MBI_HIVEMETA
{

	/**
	 * Prefix for MBI_HIVEMETA: the name of the collection of its texts
	 */
	private static final String PREFIX = "ApacheWebHCatImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheWebHCatImportLiterals.BP_URL_NAME, ApacheWebHCatImportLiterals.BP_URL_DESC, ApacheWebHCatImportLiterals.BP_URL_DEFAULT);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheWebHCatImportLiterals.BP_USER_NAME, ApacheWebHCatImportLiterals.BP_USER_DESC, ApacheWebHCatImportLiterals.BP_USER_DEFAULT);
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, ApacheWebHCatImportLiterals.BP_PASSWORD_NAME, ApacheWebHCatImportLiterals.BP_PASSWORD_DESC, ApacheWebHCatImportLiterals.BP_PASSWORD_DEFAULT);
	public static final BridgeOptionLiteral BP_HIVE_DATABASE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheWebHCatImportLiterals.BP_HIVE_DATABASE_NAME, ApacheWebHCatImportLiterals.BP_HIVE_DATABASE_DESC, ApacheWebHCatImportLiterals.BP_HIVE_DATABASE_DEFAULT);
	public static final BridgeOptionLiteral BP_HTTP_LIB_DIR = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, ApacheWebHCatImportLiterals.BP_HTTP_LIB_DIR_NAME, ApacheWebHCatImportLiterals.BP_HTTP_LIB_DIR_DESC, ApacheWebHCatImportLiterals.BP_HTTP_LIB_DIR_DEFAULT);
	public static final BridgeOptionLiteral BP_JSON_LIB_DIR = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, ApacheWebHCatImportLiterals.BP_JSON_LIB_DIR_NAME, ApacheWebHCatImportLiterals.BP_JSON_LIB_DIR_DESC, ApacheWebHCatImportLiterals.BP_JSON_LIB_DIR_DEFAULT);

}
