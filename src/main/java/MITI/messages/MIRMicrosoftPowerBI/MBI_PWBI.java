/*
 * Defines the message codes and connection options of the Power BI import as static constants
 * created once at class load. Each MessageLiteral pairs a code, text from a literals class and a
 * MessageLevel. Each BridgeOptionLiteral pairs a type with a name, a description and a default.
 * Callers only read these constants and prefix(), which returns the fixed collection name, so
 * nothing here depends on call order.
 */
package MITI.messages.MIRMicrosoftPowerBI;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.ApacheSparkImportLiterals;
import MITI.literals.MicrosoftPowerBIImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_PWBI class holds the error codes, messages and bridge parameters for the Microsoft Power BI import.
 * <p>
 *
 * @see ApacheSparkImportLiterals
 * @see MicrosoftPowerBIImportLiterals
 */
public class MBI_PWBI
{

	/**
	 * Prefix for MBI_PWBI: the name of the collection of its texts
	 */
	private static final String PREFIX = "MicrosoftPowerBIImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * Codes read MBI_PWBI_, then a letter matching the level (E ERROR, I INFO, S STATUS, W
	 * WARNING), then a number that counts up by one per declaration across all levels, so the next
	 * free number is 0009.
	 */
	public static final MessageLiteral ADMIN_SCAN_FAILED = new MessageLiteral("MBI_PWBI_E0001", MicrosoftPowerBIImportLiterals.ADMIN_SCAN_FAILED, ERROR);
	public static final MessageLiteral ADMIN_SCAN_STATUS = new MessageLiteral("MBI_PWBI_I0002", MicrosoftPowerBIImportLiterals.ADMIN_SCAN_STATUS, INFO);
	/**
	 * The text comes from ApacheSparkImportLiterals, not the Power BI literals, so editing that
	 * Spark literal changes this message too, while the code still carries this class's prefix.
	 */
	public static final MessageLiteral ERROR_PARSING_RESPONSE_FROM_URL = new MessageLiteral("MBI_PWBI_E0003", ApacheSparkImportLiterals.ERROR_PARSING_RESPONSE_FROM_URL, ERROR);
	public static final MessageLiteral CONNECTION_FAILED = new MessageLiteral("MBI_PWBI_E0004", MicrosoftPowerBIImportLiterals.CONNECTION_FAILED, ERROR);
	public static final MessageLiteral REQUEST_FAILED = new MessageLiteral("MBI_PWBI_E0005", MicrosoftPowerBIImportLiterals.REQUEST_FAILED, ERROR);
	public static final MessageLiteral IMPORTING_WORKSPACE = new MessageLiteral("MBI_PWBI_S0006", MicrosoftPowerBIImportLiterals.IMPORTING_WORKSPACE, STATUS);
	public static final MessageLiteral WORKSPACE_NOT_FOUND = new MessageLiteral("MBI_PWBI_W0007", MicrosoftPowerBIImportLiterals.WORKSPACE_NOT_FOUND, WARNING);
	public static final MessageLiteral QUERY_NOT_ANALYZED = new MessageLiteral("MBI_PWBI_W0008", MicrosoftPowerBIImportLiterals.QUERY_NOT_ANALYZED, WARNING);

	/**
	 * The tenant, client id, secret and workspaces options pass null as the default, while the URL
	 * and login URL take *_DEFAULT literals.
	 */
	public static final BridgeOptionLiteral BP_TENANT_ID = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftPowerBIImportLiterals.BP_TENANT_ID_NAME, MicrosoftPowerBIImportLiterals.BP_TENANT_ID_DESC, null);
	public static final BridgeOptionLiteral BP_CLIENT_ID = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftPowerBIImportLiterals.BP_CLIENT_ID_NAME, MicrosoftPowerBIImportLiterals.BP_CLIENT_ID_DESC, null);
	/**
	 * The client secret is typed PASSWORD, unlike the STRING options around it.
	 */
	public static final BridgeOptionLiteral BP_CLIENT_SECRET = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, MicrosoftPowerBIImportLiterals.BP_CLIENT_SECRET_NAME, MicrosoftPowerBIImportLiterals.BP_CLIENT_SECRET_DESC, null);
	public static final BridgeOptionLiteral BP_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftPowerBIImportLiterals.BP_URL_NAME, MicrosoftPowerBIImportLiterals.BP_URL_DESC, MicrosoftPowerBIImportLiterals.BP_URL_DEFAULT);
	public static final BridgeOptionLiteral BP_LOGIN_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftPowerBIImportLiterals.BP_LOGIN_URL_NAME, MicrosoftPowerBIImportLiterals.BP_LOGIN_URL_DESC, MicrosoftPowerBIImportLiterals.BP_LOGIN_URL_DEFAULT);
	public static final BridgeOptionLiteral BP_WORKSPACES = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, MicrosoftPowerBIImportLiterals.BP_WORKSPACES_NAME, MicrosoftPowerBIImportLiterals.BP_WORKSPACES_DESC, null);
	/**
	 * Built with the overload that takes a boolean in place of a Type and default text; here the
	 * boolean is true.
	 */
	public static final BridgeOptionLiteral BP_ADMIN_SCAN = new BridgeOptionLiteral(MicrosoftPowerBIImportLiterals.BP_ADMIN_SCAN_NAME, MicrosoftPowerBIImportLiterals.BP_ADMIN_SCAN_DESC, true);

}
