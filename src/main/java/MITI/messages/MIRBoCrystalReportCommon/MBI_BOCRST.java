/*
 * Declares the messages and bridge options of the BusinessObjects Crystal Reports import as public
 * static constants. Most texts come from BoAnalyticImportLiterals, which the Analytic and
 * repository imports also use, and the rest from BoCrystalReportImportLiterals; each message still
 * gets its own MBI_BOCRST code. The version and authentication Values are declared before the
 * enumerated options that take them as arguments, since static fields initialize in textual order.
 * prefix() returns the collection name, which equals BoCrystalReportImportLiterals without
 * Literals.
 */
package MITI.messages.MIRBoCrystalReportCommon;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.BoAnalyticImportLiterals;
import MITI.literals.BoCrystalReportImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_BOCRST class holds the error codes, messages and bridge parameters for the BusinessObjects Crystal Reports imports.
 * <p>
 *
 * @see BoAnalyticImportLiterals
 * @see BoCrystalReportImportLiterals
 */
public class MBI_BOCRST
{

	/**
	 * Prefix for MBI_BOCRST: the name of the collection of its texts
	 */
	private static final String PREFIX = "BoCrystalReportImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * Each code is MBI_BOCRST, a level letter (E or S) and a number rising by one per message. So
	 * the five texts borrowed from BoAnalyticImportLiterals take 0001 to 0005 here, though
	 * MBI_BOANLTC numbers them differently; for example, ERR_LOGIN_ERROR is E0003 there and E0002
	 * here.
	 */
	public static final MessageLiteral ERR_WRONG_AUTH_METHOD = new MessageLiteral("MBI_BOCRST_E0001", BoAnalyticImportLiterals.ERR_WRONG_AUTH_METHOD, ERROR);
	public static final MessageLiteral ERR_LOGIN_ERROR = new MessageLiteral("MBI_BOCRST_E0002", BoAnalyticImportLiterals.ERR_LOGIN_ERROR, ERROR);
	public static final MessageLiteral ERR_LOGIN_FAILED = new MessageLiteral("MBI_BOCRST_E0003", BoAnalyticImportLiterals.ERR_LOGIN_FAILED, ERROR);
	public static final MessageLiteral STS_LOGIN_SUCCESS = new MessageLiteral("MBI_BOCRST_S0004", BoAnalyticImportLiterals.STS_LOGIN_SUCCESS, STATUS);
	public static final MessageLiteral ERR_INVALID_DOCUMENT_ID = new MessageLiteral("MBI_BOCRST_E0005", BoAnalyticImportLiterals.ERR_INVALID_DOCUMENT_ID, ERROR);
	/**
	 * From here the messages use BoCrystalReportImportLiterals texts and continue the numbering at
	 * 0006.
	 */
	public static final MessageLiteral ERR_OPEN_REPORT = new MessageLiteral("MBI_BOCRST_E0006", BoCrystalReportImportLiterals.ERR_OPEN_REPORT, ERROR);
	public static final MessageLiteral ERR_NO_REPORT_FILE = new MessageLiteral("MBI_BOCRST_E0007", BoCrystalReportImportLiterals.ERR_NO_REPORT_FILE, ERROR);
	public static final MessageLiteral STS_OPEN_REPORT = new MessageLiteral("MBI_BOCRST_S0008", BoCrystalReportImportLiterals.STS_OPEN_REPORT, STATUS);
	/**
	 * There are six version Values; 12_0 and 12_1 take their text from BoAnalyticImportLiterals,
	 * the others from BoCrystalReportImportLiterals.
	 */
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_11_0 = new BridgeOptionLiteral.Value(BoCrystalReportImportLiterals.BP_VERSION_ENUM_11_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_11_5 = new BridgeOptionLiteral.Value(BoCrystalReportImportLiterals.BP_VERSION_ENUM_11_5);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_12_0 = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_VERSION_ENUM_12_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_12_1 = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_VERSION_ENUM_12_1);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_14_0 = new BridgeOptionLiteral.Value(BoCrystalReportImportLiterals.BP_VERSION_ENUM_14_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_14_3_2 = new BridgeOptionLiteral.Value(BoCrystalReportImportLiterals.BP_VERSION_ENUM_14_3_2);
	/**
	 * These are separate Value objects from the same-named ones in MBI_BOANLTC, each made with
	 * new, though built from the same literals.
	 */
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE);
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP);
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD);
	/**
	 * In this enumerated option, the Value after the description is BP_VERSION_ENUM_14_3_2, which
	 * is also the last of the six allowed Values listed after it.
	 */
	public static final BridgeOptionLiteral BP_VERSION = new BridgeOptionLiteral(BoCrystalReportImportLiterals.BP_VERSION_NAME, BoCrystalReportImportLiterals.BP_VERSION_DESC, BP_VERSION_ENUM_14_3_2, BP_VERSION_ENUM_11_0, BP_VERSION_ENUM_11_5, BP_VERSION_ENUM_12_0, BP_VERSION_ENUM_12_1, BP_VERSION_ENUM_14_0, BP_VERSION_ENUM_14_3_2);
	/**
	 * This FILE option passes null as its last argument, as does the document id option below.
	 */
	public static final BridgeOptionLiteral BP_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, BoCrystalReportImportLiterals.BP_FILE_NAME, BoCrystalReportImportLiterals.BP_FILE_DESC, null);
	public static final BridgeOptionLiteral BP_REPOSITORY_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, BoAnalyticImportLiterals.BP_REPOSITORY_NAME_NAME, BoAnalyticImportLiterals.BP_REPOSITORY_NAME_DESC, BoAnalyticImportLiterals.BP_REPOSITORY_NAME_DEFAULT);
	/**
	 * This option has the same name, description and Value texts as its namesake in MBI_BOANLTC,
	 * with ENTERPRISE passed first and then listed among three allowed modes.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_AUTHENTICATION_MODE = new BridgeOptionLiteral(BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_NAME, BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_DESC, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD);
	public static final BridgeOptionLiteral BP_REPOSITORY_USER_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, BoAnalyticImportLiterals.BP_REPOSITORY_USER_NAME_NAME, BoAnalyticImportLiterals.BP_REPOSITORY_USER_NAME_DESC, BoAnalyticImportLiterals.BP_REPOSITORY_USER_NAME_DEFAULT);
	/**
	 * This option is typed PASSWORD; its name, description and _DEFAULT literal come from
	 * BoAnalyticImportLiterals.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_USER_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, BoAnalyticImportLiterals.BP_REPOSITORY_USER_PASSWORD_NAME, BoAnalyticImportLiterals.BP_REPOSITORY_USER_PASSWORD_DESC, BoAnalyticImportLiterals.BP_REPOSITORY_USER_PASSWORD_DEFAULT);
	public static final BridgeOptionLiteral BP_CRYSTAL_REPORT_DOCUMENT_ID = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, BoCrystalReportImportLiterals.BP_CRYSTAL_REPORT_DOCUMENT_ID_NAME, BoCrystalReportImportLiterals.BP_CRYSTAL_REPORT_DOCUMENT_ID_DESC, null);
	/**
	 * This is the only NUMERIC option in this class, with null as its last argument.
	 */
	public static final BridgeOptionLiteral BP_CRYSTAL_CORBA_PORT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, BoCrystalReportImportLiterals.BP_CRYSTAL_CORBA_PORT_NAME, BoCrystalReportImportLiterals.BP_CRYSTAL_CORBA_PORT_DESC, null);
	/**
	 * This option shares its name, description and _DEFAULT literal with BP_JAVA_API_PATH in
	 * MBI_BOANLTC and MBI_BOREP.
	 */
	public static final BridgeOptionLiteral BP_JAVA_API_PATH = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, BoAnalyticImportLiterals.BP_JAVA_API_PATH_NAME, BoAnalyticImportLiterals.BP_JAVA_API_PATH_DESC, BoAnalyticImportLiterals.BP_JAVA_API_PATH_DEFAULT);
	public static final BridgeOptionLiteral BP_UNIVERSE_DIRECTORY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, BoAnalyticImportLiterals.BP_UNIVERSE_DIRECTORY_NAME, BoAnalyticImportLiterals.BP_UNIVERSE_DIRECTORY_DESC, null);

}
