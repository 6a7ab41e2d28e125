/*
 * Declares five coded messages and six bridge options for the Apache Atlas export, with all texts
 * taken from ApacheAtlasExportLiterals. Codes are MBE_ATLAS_, then level letter, then running
 * number. Two STATUS entries come first, S0001 and S0002, then three ERROR entries numbered on
 * from 0003. Every option except the URL passes null as its default.
 */
package MITI.messages.MIRApacheAtlas;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.ApacheAtlasExportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBE_ATLAS class holds the error codes, messages and bridge parameters for the Apache Atlas export.
 * <p>
 *
 * @see ApacheAtlasExportLiterals
 */
public class MBE_ATLAS
{

	/**
	 * Prefix for MBE_ATLAS: the name of the collection of its texts
	 */
	private static final String PREFIX = "ApacheAtlasExport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the constant ApacheAtlasExport, which differs from the ApacheAtlasImport prefix
		// of MBI_ATLAS in the same package.
		return PREFIX;
	}

	public static final MessageLiteral ST_EXPORTING = new MessageLiteral("MBE_ATLAS_S0001", ApacheAtlasExportLiterals.ST_EXPORTING, STATUS);
	public static final MessageLiteral ST_EXPORTED = new MessageLiteral("MBE_ATLAS_S0002", ApacheAtlasExportLiterals.ST_EXPORTED, STATUS);
	/**
	 * Numbering continues from the status messages, so the first error is E0003 rather than E0001.
	 */
	public static final MessageLiteral ERR_REQUEST_FAILED = new MessageLiteral("MBE_ATLAS_E0003", ApacheAtlasExportLiterals.ERR_REQUEST_FAILED, ERROR);
	public static final MessageLiteral ERR_NO_PROFILE_ENTITY = new MessageLiteral("MBE_ATLAS_E0004", ApacheAtlasExportLiterals.ERR_NO_PROFILE_ENTITY, ERROR);
	public static final MessageLiteral ERR_BACKUP_FAILED = new MessageLiteral("MBE_ATLAS_E0005", ApacheAtlasExportLiterals.ERR_BACKUP_FAILED, ERROR);
	/**
	 * The URL option is the only one in this class given a default constant.
	 */
	public static final BridgeOptionLiteral BP_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheAtlasExportLiterals.BP_URL_NAME, ApacheAtlasExportLiterals.BP_URL_DESC, ApacheAtlasExportLiterals.BP_URL_DEFAULT);
	public static final BridgeOptionLiteral BP_LOGIN = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheAtlasExportLiterals.BP_LOGIN_NAME, ApacheAtlasExportLiterals.BP_LOGIN_DESC, null);
	/**
	 * Typed PASSWORD, whereas the login above it is a plain STRING.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, ApacheAtlasExportLiterals.BP_PASSWORD_NAME, ApacheAtlasExportLiterals.BP_PASSWORD_DESC, null);
	/**
	 * This option and the login configuration below it are typed FILE and default to null.
	 */
	public static final BridgeOptionLiteral BP_KRB5 = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, ApacheAtlasExportLiterals.BP_KRB5_NAME, ApacheAtlasExportLiterals.BP_KRB5_DESC, null);
	public static final BridgeOptionLiteral BP_LOGIN_CONF = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, ApacheAtlasExportLiterals.BP_LOGIN_CONF_NAME, ApacheAtlasExportLiterals.BP_LOGIN_CONF_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheAtlasExportLiterals.BP_MISCELLANEOUS_NAME, ApacheAtlasExportLiterals.BP_MISCELLANEOUS_DESC, null);

}
