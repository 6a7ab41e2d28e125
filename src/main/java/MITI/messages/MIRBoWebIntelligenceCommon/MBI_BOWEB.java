package MITI.messages.MIRBoWebIntelligenceCommon;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.BoAnalyticImportLiterals;
import MITI.literals.BoCommonLiterals;
import MITI.literals.BoWebIntelligenceImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_BOWEB class holds the error codes, messages and bridge parameters for the BusinessObjects Web Intelligence import.
 * <p>
 *
 * @see BoAnalyticImportLiterals
 * @see BoCommonLiterals
 * @see BoWebIntelligenceImportLiterals
 */
public class MBI_BOWEB
{

	/**
	 * Prefix for MBI_BOWEB: the name of the collection of its texts
	 */
	private static final String PREFIX = "BoWebIntelligenceImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Hands back the same constant on every call; it is the name of the text collection, not
		// the class name.
		return PREFIX;
	}

	/**
	 * Serials run 0001 to 0014 in declaration order with none repeated, and the letter always
	 * follows the level; for example, E0001 goes with ERROR and W0002 with WARNING.
	 */
	public static final MessageLiteral COULD_NOT_DETECT_BO_INSTALLATION = new MessageLiteral("MBI_BOWEB_E0001", BoCommonLiterals.COULD_NOT_DETECT_BO_INSTALLATION, ERROR);
	public static final MessageLiteral DATA_PROVIDER_COLUMN_WRONG_ORDER = new MessageLiteral("MBI_BOWEB_W0002", BoWebIntelligenceImportLiterals.DATA_PROVIDER_COLUMN_WRONG_ORDER, WARNING);
	public static final MessageLiteral DETECTED_BO_JAVA_SDK = new MessageLiteral("MBI_BOWEB_I0003", BoCommonLiterals.DETECTED_BO_JAVA_SDK, INFO);
	public static final MessageLiteral ERR_QUERY_FAILED = new MessageLiteral("MBI_BOWEB_E0004", BoWebIntelligenceImportLiterals.ERR_QUERY_FAILED, ERROR);
	/**
	 * Several texts come from the analytic import's literal class rather than this import's own,
	 * so the code is specific to this class while the wording is shared.
	 */
	public static final MessageLiteral ERR_WRONG_AUTH_METHOD = new MessageLiteral("MBI_BOWEB_E0005", BoAnalyticImportLiterals.ERR_WRONG_AUTH_METHOD, ERROR);
	public static final MessageLiteral ERR_EXPIRED_PASSWORD = new MessageLiteral("MBI_BOWEB_E0006", BoAnalyticImportLiterals.ERR_EXPIRED_PASSWORD, ERROR);
	public static final MessageLiteral ERR_LOGIN_ERROR = new MessageLiteral("MBI_BOWEB_E0007", BoAnalyticImportLiterals.ERR_LOGIN_ERROR, ERROR);
	public static final MessageLiteral ERR_LOGIN_FAILED = new MessageLiteral("MBI_BOWEB_E0008", BoAnalyticImportLiterals.ERR_LOGIN_FAILED, ERROR);
	public static final MessageLiteral STS_LOGIN_SUCCESS = new MessageLiteral("MBI_BOWEB_S0009", BoAnalyticImportLiterals.STS_LOGIN_SUCCESS, STATUS);
	public static final MessageLiteral ERR_INVALID_DOCUMENT_ID = new MessageLiteral("MBI_BOWEB_E0010", BoAnalyticImportLiterals.ERR_INVALID_DOCUMENT_ID, ERROR);
	public static final MessageLiteral STS_OPEN_DOC_SUCCESS = new MessageLiteral("MBI_BOWEB_S0011", BoAnalyticImportLiterals.STS_OPEN_DOC_SUCCESS, STATUS);
	public static final MessageLiteral ERR_RESTFUL_SERVICE_NOT_FOUND = new MessageLiteral("MBI_BOWEB_E0012", BoWebIntelligenceImportLiterals.ERR_RESTFUL_SERVICE_NOT_FOUND, ERROR);
	public static final MessageLiteral DATA_SOURCE_NOT_FOUND = new MessageLiteral("MBI_BOWEB_W0013", BoWebIntelligenceImportLiterals.DATA_SOURCE_NOT_FOUND, WARNING);
	public static final MessageLiteral STS_DATA_PROVIDER = new MessageLiteral("MBI_BOWEB_S0014", BoWebIntelligenceImportLiterals.STS_DATA_PROVIDER, STATUS);
	/**
	 * The enum values must be declared before BP_VERSION and BP_REPOSITORY_AUTHENTICATION_MODE. A
	 * simple-name reference to a static field declared later in the same class is a compile-time
	 * forward-reference error, and static fields initialise in source order.
	 */
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_11_0 = new BridgeOptionLiteral.Value(BoWebIntelligenceImportLiterals.BP_VERSION_ENUM_11_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_11_5 = new BridgeOptionLiteral.Value(BoWebIntelligenceImportLiterals.BP_VERSION_ENUM_11_5);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_12_0 = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_VERSION_ENUM_12_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_12_1 = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_VERSION_ENUM_12_1);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_14_0 = new BridgeOptionLiteral.Value(BoWebIntelligenceImportLiterals.BP_VERSION_ENUM_14_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_14_0_6 = new BridgeOptionLiteral.Value(BoWebIntelligenceImportLiterals.BP_VERSION_ENUM_14_0_6);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_14_3 = new BridgeOptionLiteral.Value(BoWebIntelligenceImportLiterals.BP_VERSION_ENUM_14_3);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_14_3_2 = new BridgeOptionLiteral.Value(BoWebIntelligenceImportLiterals.BP_VERSION_ENUM_14_3_2);
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE);
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP);
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD);
	/**
	 * The value passed right after the description, BP_VERSION_ENUM_14_3_2, sits where the string
	 * options below pass their default. It is then repeated as the last of the eight values that
	 * follow, so it is named twice.
	 */
	public static final BridgeOptionLiteral BP_VERSION = new BridgeOptionLiteral(BoWebIntelligenceImportLiterals.BP_VERSION_NAME, BoWebIntelligenceImportLiterals.BP_VERSION_DESC, BP_VERSION_ENUM_14_3_2, BP_VERSION_ENUM_11_0, BP_VERSION_ENUM_11_5, BP_VERSION_ENUM_12_0, BP_VERSION_ENUM_12_1, BP_VERSION_ENUM_14_0, BP_VERSION_ENUM_14_0_6, BP_VERSION_ENUM_14_3, BP_VERSION_ENUM_14_3_2);
	public static final BridgeOptionLiteral BP_REPOSITORY_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, BoAnalyticImportLiterals.BP_REPOSITORY_NAME_NAME, BoAnalyticImportLiterals.BP_REPOSITORY_NAME_DESC, BoAnalyticImportLiterals.BP_REPOSITORY_NAME_DEFAULT);
	/**
	 * Follows the same shape as BP_VERSION: ENTERPRISE in the slot after the description, then the
	 * three allowed values with ENTERPRISE repeated first.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_AUTHENTICATION_MODE = new BridgeOptionLiteral(BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_NAME, BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_DESC, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD);
	public static final BridgeOptionLiteral BP_REPOSITORY_USER_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, BoAnalyticImportLiterals.BP_REPOSITORY_USER_NAME_NAME, BoAnalyticImportLiterals.BP_REPOSITORY_USER_NAME_DESC, BoAnalyticImportLiterals.BP_REPOSITORY_USER_NAME_DEFAULT);
	/**
	 * Uses the PASSWORD type where the neighbouring name options use STRING; the name, description
	 * and default all come from the analytic literals.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_USER_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, BoAnalyticImportLiterals.BP_REPOSITORY_USER_PASSWORD_NAME, BoAnalyticImportLiterals.BP_REPOSITORY_USER_PASSWORD_DESC, BoAnalyticImportLiterals.BP_REPOSITORY_USER_PASSWORD_DEFAULT);
	/**
	 * Passes null as the last argument where the other string options pass a *_DEFAULT literal,
	 * and the locale option below does the same.
	 */
	public static final BridgeOptionLiteral BP_WEBINTELLIGENCE_DOCUMENT_ID = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, BoWebIntelligenceImportLiterals.BP_WEBINTELLIGENCE_DOCUMENT_ID_NAME, BoWebIntelligenceImportLiterals.BP_WEBINTELLIGENCE_DOCUMENT_ID_DESC, null);
	public static final BridgeOptionLiteral BP_WEBINTELLIGENCE_LOCALE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, BoWebIntelligenceImportLiterals.BP_WEBINTELLIGENCE_LOCALE_NAME, BoWebIntelligenceImportLiterals.BP_WEBINTELLIGENCE_LOCALE_DESC, null);

}
