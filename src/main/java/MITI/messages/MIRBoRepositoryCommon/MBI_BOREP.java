/*
 * Declares the BusinessObjects repository import's messages and bridge options as public static
 * constants, drawing texts from three literals classes. Most come from BoRepositoryImportLiterals;
 * others come from BoAnalyticImportLiterals (login, exception, two versions, authentication modes
 * and the Java API path) and from BoCommonLiterals (installation and SDK detection). The 49
 * messages come first, then every option Value, then the options. The Values must stay above the
 * enumerated options that take them, since static fields initialize in textual order and a forward
 * reference in an initializer does not compile. prefix() returns the collection name, which equals
 * BoRepositoryImportLiterals without Literals.
 */
package MITI.messages.MIRBoRepositoryCommon;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.BoAnalyticImportLiterals;
import MITI.literals.BoCommonLiterals;
import MITI.literals.BoRepositoryImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_BOREP class holds the error codes, messages and bridge parameters for the BusinessObjects repository import.
 * <p>
 *
 * @see BoAnalyticImportLiterals
 * @see BoCommonLiterals
 * @see BoRepositoryImportLiterals
 */
public class MBI_BOREP
{

	/**
	 * Prefix for MBI_BOREP: the name of the collection of its texts
	 */
	private static final String PREFIX = "BoRepositoryImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral BOREPO_I_ANALYTIC_IMPORT = new MessageLiteral("MBI_BOREP_S0001", BoRepositoryImportLiterals.BOREPO_I_ANALYTIC_IMPORT, STATUS);
	/**
	 * Each BOREPO_I_*_IMPORT status message is followed by an ERROR twin with the next number, for
	 * example S0001 then E0002. The crystal, designer, reporter and webi messages follow the same
	 * pairing.
	 */
	public static final MessageLiteral BOREPO_I_ANALYTIC_IMPORT_ERROR = new MessageLiteral("MBI_BOREP_E0002", BoRepositoryImportLiterals.BOREPO_I_ANALYTIC_IMPORT_ERROR, ERROR);
	public static final MessageLiteral BOREPO_I_BROWSING = new MessageLiteral("MBI_BOREP_S0003", BoRepositoryImportLiterals.BOREPO_I_BROWSING, STATUS);
	public static final MessageLiteral BOREPO_I_CRYSTAL_IMPORT = new MessageLiteral("MBI_BOREP_S0004", BoRepositoryImportLiterals.BOREPO_I_CRYSTAL_IMPORT, STATUS);
	public static final MessageLiteral BOREPO_I_CRYSTAL_IMPORT_ERROR = new MessageLiteral("MBI_BOREP_E0005", BoRepositoryImportLiterals.BOREPO_I_CRYSTAL_IMPORT_ERROR, ERROR);
	public static final MessageLiteral BOREPO_I_DESIGNER_IMPORT = new MessageLiteral("MBI_BOREP_S0006", BoRepositoryImportLiterals.BOREPO_I_DESIGNER_IMPORT, STATUS);
	public static final MessageLiteral BOREPO_I_DESIGNER_IMPORT_ERROR = new MessageLiteral("MBI_BOREP_E0007", BoRepositoryImportLiterals.BOREPO_I_DESIGNER_IMPORT_ERROR, ERROR);
	/**
	 * The initialization pair runs the other way: the failure message E0008 comes before the
	 * status message S0011.
	 */
	public static final MessageLiteral BOREPO_I_FAILED_INITIALIZATION = new MessageLiteral("MBI_BOREP_E0008", BoRepositoryImportLiterals.BOREPO_I_FAILED_INITIALIZATION, ERROR);
	public static final MessageLiteral BOREPO_I_IMPORTING_DOCUMENTS = new MessageLiteral("MBI_BOREP_S0009", BoRepositoryImportLiterals.BOREPO_I_IMPORTING_DOCUMENTS, STATUS);
	public static final MessageLiteral BOREPO_I_IMPORTING_UNIVERSES = new MessageLiteral("MBI_BOREP_S0010", BoRepositoryImportLiterals.BOREPO_I_IMPORTING_UNIVERSES, STATUS);
	public static final MessageLiteral BOREPO_I_INITIALIZATION = new MessageLiteral("MBI_BOREP_S0011", BoRepositoryImportLiterals.BOREPO_I_INITIALIZATION, STATUS);
	/**
	 * This one is at WARNING level, while NO_UNIVERSE further down carries a different
	 * BoRepositoryImportLiterals text at ERROR, as E0039.
	 */
	public static final MessageLiteral BOREPO_I_NO_UNIVERSE = new MessageLiteral("MBI_BOREP_W0012", BoRepositoryImportLiterals.BOREPO_I_NO_UNIVERSE, WARNING);
	public static final MessageLiteral BOREPO_I_REPORTER_IMPORT = new MessageLiteral("MBI_BOREP_S0013", BoRepositoryImportLiterals.BOREPO_I_REPORTER_IMPORT, STATUS);
	public static final MessageLiteral BOREPO_I_REPORTER_IMPORT_ERROR = new MessageLiteral("MBI_BOREP_E0014", BoRepositoryImportLiterals.BOREPO_I_REPORTER_IMPORT_ERROR, ERROR);
	/**
	 * The stitching failure and universe not found messages are both at WARNING level, as W0015
	 * and W0016.
	 */
	public static final MessageLiteral BOREPO_I_STITCHING_FAILED = new MessageLiteral("MBI_BOREP_W0015", BoRepositoryImportLiterals.BOREPO_I_STITCHING_FAILED, WARNING);
	public static final MessageLiteral BOREPO_I_UNIVERSE_NOT_FOUND = new MessageLiteral("MBI_BOREP_W0016", BoRepositoryImportLiterals.BOREPO_I_UNIVERSE_NOT_FOUND, WARNING);
	public static final MessageLiteral BOREPO_I_WEBI_IMPORT = new MessageLiteral("MBI_BOREP_S0017", BoRepositoryImportLiterals.BOREPO_I_WEBI_IMPORT, STATUS);
	public static final MessageLiteral BOREPO_I_WEBI_IMPORT_ERROR = new MessageLiteral("MBI_BOREP_E0018", BoRepositoryImportLiterals.BOREPO_I_WEBI_IMPORT_ERROR, ERROR);
	/**
	 * This is at ERROR level as E0019; the nearby version detection messages are a warning (W0022)
	 * and an info (I0029).
	 */
	public static final MessageLiteral BO_VERSION_NOT_SUPPORTED = new MessageLiteral("MBI_BOREP_E0019", BoRepositoryImportLiterals.BO_VERSION_NOT_SUPPORTED, ERROR);
	/**
	 * The client conflict warns as W0020, while SERVER_VERSION_CONFLICT below is an error, E0044.
	 */
	public static final MessageLiteral CLIENT_VERSION_CONFLICT = new MessageLiteral("MBI_BOREP_W0020", BoRepositoryImportLiterals.CLIENT_VERSION_CONFLICT, WARNING);
	/**
	 * This text comes from BoCommonLiterals, which MBI_BOCOM also codes as MBI_BOCOM_E0002; here
	 * the same text is MBI_BOREP_E0021.
	 */
	public static final MessageLiteral COULD_NOT_DETECT_BO_INSTALLATION = new MessageLiteral("MBI_BOREP_E0021", BoCommonLiterals.COULD_NOT_DETECT_BO_INSTALLATION, ERROR);
	public static final MessageLiteral COULD_NOT_DETECT_BO_VERSION = new MessageLiteral("MBI_BOREP_W0022", BoRepositoryImportLiterals.COULD_NOT_DETECT_BO_VERSION, WARNING);
	/**
	 * Of the four root folder messages, the connection and favorite folder ones warn (W0023,
	 * W0025), while the enterprise and universe folder ones are errors (E0024, E0026).
	 */
	public static final MessageLiteral COULD_NOT_RETRIEVE_ROOT_CONNECTION_FOLDER = new MessageLiteral("MBI_BOREP_W0023", BoRepositoryImportLiterals.COULD_NOT_RETRIEVE_ROOT_CONNECTION_FOLDER, WARNING);
	public static final MessageLiteral COULD_NOT_RETRIEVE_ROOT_ENTERPRISE_FOLDER = new MessageLiteral("MBI_BOREP_E0024", BoRepositoryImportLiterals.COULD_NOT_RETRIEVE_ROOT_ENTERPRISE_FOLDER, ERROR);
	public static final MessageLiteral COULD_NOT_RETRIEVE_ROOT_FAVORITE_FOLDER = new MessageLiteral("MBI_BOREP_W0025", BoRepositoryImportLiterals.COULD_NOT_RETRIEVE_ROOT_FAVORITE_FOLDER, WARNING);
	public static final MessageLiteral COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER = new MessageLiteral("MBI_BOREP_E0026", BoRepositoryImportLiterals.COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER, ERROR);
	public static final MessageLiteral DERIVED_UNIVERSE_OLDER_THAN_CORE_UNIVERSE = new MessageLiteral("MBI_BOREP_W0027", BoRepositoryImportLiterals.DERIVED_UNIVERSE_OLDER_THAN_CORE_UNIVERSE, WARNING);
	/**
	 * This is also a BoCommonLiterals text, coded I0003 in MBI_BOCOM and I0028 here.
	 */
	public static final MessageLiteral DETECTED_BO_JAVA_SDK = new MessageLiteral("MBI_BOREP_I0028", BoCommonLiterals.DETECTED_BO_JAVA_SDK, INFO);
	public static final MessageLiteral DETECTED_BO_VERSION = new MessageLiteral("MBI_BOREP_I0029", BoRepositoryImportLiterals.DETECTED_BO_VERSION, INFO);
	public static final MessageLiteral DOCUMENT_STATISTICS = new MessageLiteral("MBI_BOREP_I0030", BoRepositoryImportLiterals.DOCUMENT_STATISTICS, INFO);
	/**
	 * The five messages E0031 to E0035 reuse BoAnalyticImportLiterals texts that MBI_BOANLTC codes
	 * as E0001, E0003, E0004, E0006 and E0007.
	 */
	public static final MessageLiteral ERR_EXPIRED_PASSWORD = new MessageLiteral("MBI_BOREP_E0031", BoAnalyticImportLiterals.ERR_EXPIRED_PASSWORD, ERROR);
	public static final MessageLiteral ERR_LOGIN_ERROR = new MessageLiteral("MBI_BOREP_E0032", BoAnalyticImportLiterals.ERR_LOGIN_ERROR, ERROR);
	public static final MessageLiteral ERR_LOGIN_FAILED = new MessageLiteral("MBI_BOREP_E0033", BoAnalyticImportLiterals.ERR_LOGIN_FAILED, ERROR);
	public static final MessageLiteral ERR_WRONG_AUTH_METHOD = new MessageLiteral("MBI_BOREP_E0034", BoAnalyticImportLiterals.ERR_WRONG_AUTH_METHOD, ERROR);
	public static final MessageLiteral EXCEPTION = new MessageLiteral("MBI_BOREP_E0035", BoAnalyticImportLiterals.EXCEPTION, ERROR);
	public static final MessageLiteral INVALID_PORT_NUMBER = new MessageLiteral("MBI_BOREP_E0036", BoRepositoryImportLiterals.INVALID_PORT_NUMBER, ERROR);
	/**
	 * This is at WARNING level as W0037, while NO_UNIVERSE two lines down is an ERROR, E0039; the
	 * numbers keep rising whatever the level.
	 */
	public static final MessageLiteral MANY_UNIVERSES_WITH_NAME = new MessageLiteral("MBI_BOREP_W0037", BoRepositoryImportLiterals.MANY_UNIVERSES_WITH_NAME, WARNING);
	/**
	 * The three execution time messages (MIMB, query and total) all use the INFO level, as I0038,
	 * I0042 and I0046.
	 */
	public static final MessageLiteral MIMB_EXECUTION_TIME = new MessageLiteral("MBI_BOREP_I0038", BoRepositoryImportLiterals.MIMB_EXECUTION_TIME, INFO);
	public static final MessageLiteral NO_UNIVERSE = new MessageLiteral("MBI_BOREP_E0039", BoRepositoryImportLiterals.NO_UNIVERSE, ERROR);
	/**
	 * The object not found and object not supported messages both warn, as W0040 and W0041.
	 */
	public static final MessageLiteral OBJECT_NOT_FOUND = new MessageLiteral("MBI_BOREP_W0040", BoRepositoryImportLiterals.OBJECT_NOT_FOUND, WARNING);
	public static final MessageLiteral OBJECT_NOT_SUPPORTED = new MessageLiteral("MBI_BOREP_W0041", BoRepositoryImportLiterals.OBJECT_NOT_SUPPORTED, WARNING);
	public static final MessageLiteral QUERY_EXECUTION_TIME = new MessageLiteral("MBI_BOREP_I0042", BoRepositoryImportLiterals.QUERY_EXECUTION_TIME, INFO);
	public static final MessageLiteral RETRIEVING_FILES = new MessageLiteral("MBI_BOREP_S0043", BoRepositoryImportLiterals.RETRIEVING_FILES, STATUS);
	public static final MessageLiteral SERVER_VERSION_CONFLICT = new MessageLiteral("MBI_BOREP_E0044", BoRepositoryImportLiterals.SERVER_VERSION_CONFLICT, ERROR);
	/**
	 * This BoAnalyticImportLiterals text is coded S0008 in MBI_BOANLTC and S0045 here.
	 */
	public static final MessageLiteral STS_LOGIN_SUCCESS = new MessageLiteral("MBI_BOREP_S0045", BoAnalyticImportLiterals.STS_LOGIN_SUCCESS, STATUS);
	public static final MessageLiteral TOTAL_EXECUTION_TIME = new MessageLiteral("MBI_BOREP_I0046", BoRepositoryImportLiterals.TOTAL_EXECUTION_TIME, INFO);
	/**
	 * The IDT universe pair follows the status-then-error pattern, as S0047 and E0048.
	 */
	public static final MessageLiteral UNIVERSE_IDT_IMPORT = new MessageLiteral("MBI_BOREP_S0047", BoRepositoryImportLiterals.UNIVERSE_IDT_IMPORT, STATUS);
	public static final MessageLiteral UNIVERSE_IDT_IMPORT_ERROR = new MessageLiteral("MBI_BOREP_E0048", BoRepositoryImportLiterals.UNIVERSE_IDT_IMPORT_ERROR, ERROR);
	public static final MessageLiteral UNIVERSE_STATISTICS = new MessageLiteral("MBI_BOREP_I0049", BoRepositoryImportLiterals.UNIVERSE_STATISTICS, INFO);
	/**
	 * The auto-detect Value is declared first among the version Values; BP_VERSION11 passes it
	 * before its list and again as the list's first entry.
	 */
	public static final BridgeOptionLiteral.Value BP_VERSION_AUTO_DETECT = new BridgeOptionLiteral.Value(BoRepositoryImportLiterals.BP_VERSION_AUTO_DETECT);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_11_0 = new BridgeOptionLiteral.Value(BoRepositoryImportLiterals.BP_VERSION_ENUM_11_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_11_5 = new BridgeOptionLiteral.Value(BoRepositoryImportLiterals.BP_VERSION_ENUM_11_5);
	/**
	 * The 12_0 and 12_1 Values take their text from BoAnalyticImportLiterals; the other nine
	 * version Values take theirs from BoRepositoryImportLiterals.
	 */
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_12_0 = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_VERSION_ENUM_12_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_12_1 = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_VERSION_ENUM_12_1);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_14_0 = new BridgeOptionLiteral.Value(BoRepositoryImportLiterals.BP_VERSION_ENUM_14_0);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_14_0_6 = new BridgeOptionLiteral.Value(BoRepositoryImportLiterals.BP_VERSION_ENUM_14_0_6);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_14_1 = new BridgeOptionLiteral.Value(BoRepositoryImportLiterals.BP_VERSION_ENUM_14_1);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_14_2 = new BridgeOptionLiteral.Value(BoRepositoryImportLiterals.BP_VERSION_ENUM_14_2);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_14_3 = new BridgeOptionLiteral.Value(BoRepositoryImportLiterals.BP_VERSION_ENUM_14_3);
	public static final BridgeOptionLiteral.Value BP_VERSION_ENUM_14_3_2 = new BridgeOptionLiteral.Value(BoRepositoryImportLiterals.BP_VERSION_ENUM_14_3_2);
	/**
	 * These are distinct objects from the same-named Values in MBI_BOANLTC and MBI_BOCRST, each
	 * made with new from the same BoAnalyticImportLiterals texts.
	 */
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE);
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP);
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD = new BridgeOptionLiteral.Value(BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD);
	/**
	 * The browsing mode Values and the specific-object Values are each taken by exactly one
	 * enumerated option below.
	 */
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_BROWSING_MODE_ENUM_UNIVERSES = new BridgeOptionLiteral.Value(BoRepositoryImportLiterals.BP_REPOSITORY_BROWSING_MODE_ENUM_UNIVERSES);
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_BROWSING_MODE_ENUM_CONNECTIONS = new BridgeOptionLiteral.Value(BoRepositoryImportLiterals.BP_REPOSITORY_BROWSING_MODE_ENUM_CONNECTIONS);
	public static final BridgeOptionLiteral.Value BP_ADD_SPECIFIC_OBJECTS_ENUM_NONE = new BridgeOptionLiteral.Value(BoRepositoryImportLiterals.BP_ADD_SPECIFIC_OBJECTS_ENUM_NONE);
	public static final BridgeOptionLiteral.Value BP_ADD_SPECIFIC_OBJECTS_ENUM_UNIVERSE_INDEPENDENT_DOCUMENTS = new BridgeOptionLiteral.Value(BoRepositoryImportLiterals.BP_ADD_SPECIFIC_OBJECTS_ENUM_UNIVERSE_INDEPENDENT_DOCUMENTS);
	/**
	 * This option lists eleven Values: auto-detect, then the ten version Values in the order
	 * declared above. The Value passed after the description is auto-detect.
	 */
	public static final BridgeOptionLiteral BP_VERSION11 = new BridgeOptionLiteral(BoRepositoryImportLiterals.BP_VERSION11_NAME, BoRepositoryImportLiterals.BP_VERSION11_DESC, BP_VERSION_AUTO_DETECT, BP_VERSION_AUTO_DETECT, BP_VERSION_ENUM_11_0, BP_VERSION_ENUM_11_5, BP_VERSION_ENUM_12_0, BP_VERSION_ENUM_12_1, BP_VERSION_ENUM_14_0, BP_VERSION_ENUM_14_0_6, BP_VERSION_ENUM_14_1, BP_VERSION_ENUM_14_2, BP_VERSION_ENUM_14_3, BP_VERSION_ENUM_14_3_2);
	/**
	 * The repository name, user and password options here pass null as the last argument, where
	 * MBI_BOANLTC passes _DEFAULT literals for its repository options.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY11_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, BoRepositoryImportLiterals.BP_REPOSITORY11_NAME_NAME, BoRepositoryImportLiterals.BP_REPOSITORY11_NAME_DESC, null);
	/**
	 * This option is built from the BoAnalyticImportLiterals name and description, like the
	 * options of the same name in MBI_BOANLTC and MBI_BOCRST. It offers ENTERPRISE, LDAP and
	 * WINDOWS_AD, with ENTERPRISE passed first.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_AUTHENTICATION_MODE = new BridgeOptionLiteral(BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_NAME, BoAnalyticImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_DESC, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD);
	public static final BridgeOptionLiteral BP_REPOSITORY11_USER_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, BoRepositoryImportLiterals.BP_REPOSITORY11_USER_NAME_NAME, BoRepositoryImportLiterals.BP_REPOSITORY11_USER_NAME_DESC, null);
	/**
	 * This is the only PASSWORD option among the options here.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY11_USER_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, BoRepositoryImportLiterals.BP_REPOSITORY11_USER_PASSWORD_NAME, BoRepositoryImportLiterals.BP_REPOSITORY11_USER_PASSWORD_DESC, null);
	/**
	 * This option has two browsing modes, with UNIVERSES passed before the list and as its first
	 * entry.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_BROWSING_MODE = new BridgeOptionLiteral(BoRepositoryImportLiterals.BP_REPOSITORY_BROWSING_MODE_NAME, BoRepositoryImportLiterals.BP_REPOSITORY_BROWSING_MODE_DESC, BP_REPOSITORY_BROWSING_MODE_ENUM_UNIVERSES, BP_REPOSITORY_BROWSING_MODE_ENUM_UNIVERSES, BP_REPOSITORY_BROWSING_MODE_ENUM_CONNECTIONS);
	/**
	 * This is a REPOSITORY_SUBSET option, a type no other class here uses, with null as its last
	 * argument.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_SUBSET11 = new BridgeOptionLiteral(BridgeOptionLiteral.Type.REPOSITORY_SUBSET, BoRepositoryImportLiterals.BP_REPOSITORY_SUBSET11_NAME, BoRepositoryImportLiterals.BP_REPOSITORY_SUBSET11_DESC, null);
	/**
	 * This uses the boolean form with no Type and passes true.
	 */
	public static final BridgeOptionLiteral BP_ADD_DEPENDENT_OBJECTS = new BridgeOptionLiteral(BoRepositoryImportLiterals.BP_ADD_DEPENDENT_OBJECTS_NAME, BoRepositoryImportLiterals.BP_ADD_DEPENDENT_OBJECTS_DESC, true);
	/**
	 * NONE is passed before the list and again as its first entry, ahead of
	 * UNIVERSE_INDEPENDENT_DOCUMENTS.
	 */
	public static final BridgeOptionLiteral BP_ADD_SPECIFIC_OBJECTS = new BridgeOptionLiteral(BoRepositoryImportLiterals.BP_ADD_SPECIFIC_OBJECTS_NAME, BoRepositoryImportLiterals.BP_ADD_SPECIFIC_OBJECTS_DESC, BP_ADD_SPECIFIC_OBJECTS_ENUM_NONE, BP_ADD_SPECIFIC_OBJECTS_ENUM_NONE, BP_ADD_SPECIFIC_OBJECTS_ENUM_UNIVERSE_INDEPENDENT_DOCUMENTS);
	/**
	 * This option has the same name, description and _DEFAULT literal as BP_JAVA_API_PATH in
	 * MBI_BOANLTC and MBI_BOCRST.
	 */
	public static final BridgeOptionLiteral BP_JAVA_API_PATH = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, BoAnalyticImportLiterals.BP_JAVA_API_PATH_NAME, BoAnalyticImportLiterals.BP_JAVA_API_PATH_DESC, BoAnalyticImportLiterals.BP_JAVA_API_PATH_DEFAULT);

}
