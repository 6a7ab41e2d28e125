/*
 * Declares four coded messages and five bridge options, with all texts from
 * ApacheAtlasImportLiterals. None of the options carries a default value. Codes follow the pattern
 * MBI_ATLAS_, then level letter, then running number. The first three entries are STATUS and the
 * fourth is INFO, which gives MBI_ATLAS_I0004.
 */
package MITI.messages.MIRApacheAtlas;

import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.ApacheAtlasImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_ATLAS class holds the error codes, messages and bridge parameters for the Apache Atlas and Cloudera Navigator imports.
 * <p>
 *
 * @see ApacheAtlasImportLiterals
 */
public class MBI_ATLAS
{

	/**
	 * Prefix for MBI_ATLAS: the name of the collection of its texts
	 */
	private static final String PREFIX = "ApacheAtlasImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns ApacheAtlasImport, a separate collection from the one used by the MBE_ATLAS
		// export class beside it.
		return PREFIX;
	}

	public static final MessageLiteral ST_IMPORTED_TOTALLY = new MessageLiteral("MBI_ATLAS_S0001", ApacheAtlasImportLiterals.ST_IMPORTED_TOTALLY, STATUS);
	public static final MessageLiteral ST_IMPORTING = new MessageLiteral("MBI_ATLAS_S0002", ApacheAtlasImportLiterals.ST_IMPORTING, STATUS);
	public static final MessageLiteral ST_LOADED = new MessageLiteral("MBI_ATLAS_S0003", ApacheAtlasImportLiterals.ST_LOADED, STATUS);
	/**
	 * Built at INFO level even though its name starts with ST_, so its code uses I.
	 */
	public static final MessageLiteral ST_TOOL_VERSION = new MessageLiteral("MBI_ATLAS_I0004", ApacheAtlasImportLiterals.ST_TOOL_VERSION, INFO);
	/**
	 * Unlike the URL option of the export class, this one passes null as its default.
	 */
	public static final BridgeOptionLiteral BP_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheAtlasImportLiterals.BP_URL_NAME, ApacheAtlasImportLiterals.BP_URL_DESC, null);
	public static final BridgeOptionLiteral BP_LOGIN = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, ApacheAtlasImportLiterals.BP_LOGIN_NAME, ApacheAtlasImportLiterals.BP_LOGIN_DESC, null);
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, ApacheAtlasImportLiterals.BP_PASSWORD_NAME, ApacheAtlasImportLiterals.BP_PASSWORD_DESC, null);
	/**
	 * This option and the Kerberos option above it are both typed FILE.
	 */
	public static final BridgeOptionLiteral BP_KRB5 = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, ApacheAtlasImportLiterals.BP_KRB5_NAME, ApacheAtlasImportLiterals.BP_KRB5_DESC, null);
	public static final BridgeOptionLiteral BP_LOGIN_CONF = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, ApacheAtlasImportLiterals.BP_LOGIN_CONF_NAME, ApacheAtlasImportLiterals.BP_LOGIN_CONF_DESC, null);

}
