/*
 * Declares the BusinessObjects Analytic import's messages and bridge options as public static
 * constants whose texts come from BoAnalyticImportLiterals. Ten messages come first, then three
 * authentication mode Values, then the options; one option is an enumerated option built from
 * those Values. MBI_BOCRST and MBI_BOREP reuse texts from the same literals class under their own
 * codes, so a text change there shows up under several codes. prefix() returns the collection
 * name, which equals the literals class name without Literals.
 */
package MITI.messages.MIRBoAnalytic;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.BoAnalyticImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_BOANLTC class holds the error codes, messages and bridge parameters for the BusinessObjects Analytic import.
 * <p>
 *
 * @see BoAnalyticImportLiterals
 */
public class MBI_BOANLTC
{

	/**
	 * Prefix for MBI_BOANLTC: the name of the collection of its texts
	 */
	private static final String PREFIX = "BoAnalyticImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * Each code is MBI_BOANLTC, a letter matching the level (E error, S status, W warning) and a
	 * number counting up across all ten messages in declaration order. So UNIVERSE_NOT_FOUND, at
	 * WARNING, ends as W0010.
	 */
	public static final MessageLiteral ERR_EXPIRED_PASSWORD = new MessageLiteral("MBI_BOANLTC_E0001", BoAnalyticImportLiterals.ERR_EXPIRED_PASSWORD, ERROR);
	public static final MessageLiteral ERR_INVALID_DOCUMENT_ID = new MessageLiteral("MBI_BOANLTC_E0002", BoAnalyticImportLiterals.ERR_INVALID_DOCUMENT_ID, ERROR);
	public static final MessageLiteral ERR_LOGIN_ERROR = new MessageLiteral("MBI_BOANLTC_E0003", BoAnalyticImportLiterals.ERR_LOGIN_ERROR, ERROR);
	public static final MessageLiteral ERR_LOGIN_FAILED = new MessageLiteral("MBI_BOANLTC_E0004", BoAnalyticImportLiterals.ERR_LOGIN_FAILED, ERROR);
	public static final MessageLiteral ERR_NOT_BASED_ON_UNIVERSE = new MessageLiteral("MBI_BOANLTC_E0005", BoAnalyticImportLiterals.ERR_NOT_BASED_ON_UNIVERSE, ERROR);
	public static final MessageLiteral ERR_WRONG_AUTH_METHOD = new MessageLiteral("MBI_BOANLTC_E0006", BoAnalyticImportLiterals.ERR_WRONG_AUTH_METHOD, ERROR);
	public static final MessageLiteral EXCEPTION = new MessageLiteral("MBI_BOANLTC_E0007", BoAnalyticImportLiterals.EXCEPTION, ERROR);
	/**
	 * The two status messages take S, numbered 0008 and 0009, continuing the sequence after the
	 * seven errors.
	 */
	public static final MessageLiteral STS_LOGIN_SUCCESS = new MessageLiteral("MBI_BOANLTC_S0008", BoAnalyticImportLiterals.STS_LOGIN_SUCCESS, STATUS);
	public static final MessageLiteral STS_OPEN_DOC_SUCCESS = new MessageLiteral("MBI_BOANLTC_S0009", BoAnalyticImportLiterals.STS_OPEN_DOC_SUCCESS, STATUS);
	public static final MessageLiteral UNIVERSE_NOT_FOUND = new MessageLiteral("MBI_BOANLTC_W0010", BoAnalyticImportLiterals.UNIVERSE_NOT_FOUND, WARNING);
	/**
	 * These Values must be declared above BP_REPOSITORY_AUTHENTICATION_MODE, because static fields
	 * initialize in textual order and naming a later one in an initializer is an illegal forward
	 * reference.
	 */
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE);
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP);
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD);
	public static final BridgeOptionLiteral BP_REPOSITORY_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, BoAnalyticImportLiterals.BP_REPOSITORY_NAME_NAME, BoAnalyticImportLiterals.BP_REPOSITORY_NAME_DESC, BoAnalyticImportLiterals.BP_REPOSITORY_NAME_DEFAULT);
	/**
	 * This is the enumerated form, with no Type: name, description, then ENTERPRISE, then the
	 * allowed Values ENTERPRISE, LDAP and WINDOWS_AD. The Value passed before the list repeats the
	 * list's first entry.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_AUTHENTICATION_MODE = new BridgeOptionLiteral(BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_NAME, BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_DESC, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD);
	public static final BridgeOptionLiteral BP_REPOSITORY_USER_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, BoAnalyticImportLiterals.BP_REPOSITORY_USER_NAME_NAME, BoAnalyticImportLiterals.BP_REPOSITORY_USER_NAME_DESC, BoAnalyticImportLiterals.BP_REPOSITORY_USER_NAME_DEFAULT);
	/**
	 * This option is typed PASSWORD where the user name option is STRING; both take their last
	 * argument from a _DEFAULT literal.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_USER_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, BoAnalyticImportLiterals.BP_REPOSITORY_USER_PASSWORD_NAME, BoAnalyticImportLiterals.BP_REPOSITORY_USER_PASSWORD_DESC, BoAnalyticImportLiterals.BP_REPOSITORY_USER_PASSWORD_DEFAULT);
	public static final BridgeOptionLiteral BP_JAVA_API_PATH = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, BoAnalyticImportLiterals.BP_JAVA_API_PATH_NAME, BoAnalyticImportLiterals.BP_JAVA_API_PATH_DESC, BoAnalyticImportLiterals.BP_JAVA_API_PATH_DEFAULT);
	public static final BridgeOptionLiteral BP_ANALYTIC_DOCUMENT_ID = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, BoAnalyticImportLiterals.BP_ANALYTIC_DOCUMENT_ID_NAME, BoAnalyticImportLiterals.BP_ANALYTIC_DOCUMENT_ID_DESC, BoAnalyticImportLiterals.BP_ANALYTIC_DOCUMENT_ID_DEFAULT);
	/**
	 * This DIRECTORY option passes null as its last argument, unlike BP_JAVA_API_PATH, which
	 * passes a _DEFAULT literal.
	 */
	public static final BridgeOptionLiteral BP_UNIVERSE_DIRECTORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, BoAnalyticImportLiterals.BP_UNIVERSE_DIRECTORY_NAME, BoAnalyticImportLiterals.BP_UNIVERSE_DIRECTORY_DESC, null);

}
