/*
 * Declares the BusinessObjects Information Design Tool import's bridge options and messages as
 * public static constants. The repository connection and import toggle options take their texts
 * from BoDesignerImportLiterals, while the UNX id option and every message use
 * BoInformationDesignToolImportLiterals. Options are declared before messages, and the
 * authentication mode Values before the option that lists them, because static initializers run in
 * textual order. prefix() returns the collection name, which equals
 * BoInformationDesignToolImportLiterals without Literals.
 */
package MITI.messages.MIRBoInformationDesignToolCommon;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.BoDesignerImportLiterals;
import MITI.literals.BoInformationDesignToolImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_BOIDT class holds the error codes, messages and bridge parameters for the BusinessObjects Information Design Tool import.
 * <p>
 *
 * @see BoDesignerImportLiterals
 * @see BoInformationDesignToolImportLiterals
 */
public class MBI_BOIDT
{

	/**
	 * Prefix for MBI_BOIDT: the name of the collection of its texts
	 */
	private static final String PREFIX = "BoInformationDesignToolImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	/**
	 * There are five mode Values, two more than MBI_BOANLTC, MBI_BOCRST and MBI_BOREP offer:
	 * WINDOWS_NT and STANDALONE join ENTERPRISE, LDAP and WINDOWS_AD.
	 */
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE = new BridgeOptionLiteral.Value(BoDesignerImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE);
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP = new BridgeOptionLiteral.Value(BoDesignerImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP);
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD = new BridgeOptionLiteral.Value(BoDesignerImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD);
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_NT = new BridgeOptionLiteral.Value(BoDesignerImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_NT);
	public static final BridgeOptionLiteral.Value BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_STANDALONE = new BridgeOptionLiteral.Value(BoDesignerImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_STANDALONE);
	public static final BridgeOptionLiteral BP_REPOSITORY_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, BoDesignerImportLiterals.BP_REPOSITORY_NAME_NAME, BoDesignerImportLiterals.BP_REPOSITORY_NAME_DESC, BoDesignerImportLiterals.BP_REPOSITORY_NAME_DEFAULT);
	/**
	 * In this enumerated option, ENTERPRISE is passed before the list and again as its first
	 * entry, followed by the other four modes in the order declared above.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_AUTHENTICATION_MODE = new BridgeOptionLiteral(BoDesignerImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_NAME, BoDesignerImportLiterals.BP_REPOSITORY_AUTHENTICATION_MODE_DESC, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_NT, BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_STANDALONE);
	public static final BridgeOptionLiteral BP_REPOSITORY_USER_NAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, BoDesignerImportLiterals.BP_REPOSITORY_USER_NAME_NAME, BoDesignerImportLiterals.BP_REPOSITORY_USER_NAME_DESC, BoDesignerImportLiterals.BP_REPOSITORY_USER_NAME_DEFAULT);
	/**
	 * This option is typed PASSWORD; like the repository name and user options, it takes a
	 * _DEFAULT literal as its last argument.
	 */
	public static final BridgeOptionLiteral BP_REPOSITORY_USER_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, BoDesignerImportLiterals.BP_REPOSITORY_USER_PASSWORD_NAME, BoDesignerImportLiterals.BP_REPOSITORY_USER_PASSWORD_DESC, BoDesignerImportLiterals.BP_REPOSITORY_USER_PASSWORD_DEFAULT);
	/**
	 * This STRING option passes null as its last argument and is the only option here whose texts
	 * come from BoInformationDesignToolImportLiterals.
	 */
	public static final BridgeOptionLiteral BP_UNX_ID = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, BoInformationDesignToolImportLiterals.BP_UNX_ID_NAME, BoInformationDesignToolImportLiterals.BP_UNX_ID_DESC, null);
	/**
	 * This uses the boolean form with no Type (name, description and true); the joins and
	 * hierarchies options both pass true.
	 */
	public static final BridgeOptionLiteral BP_IMPORT_JOINS = new BridgeOptionLiteral(BoDesignerImportLiterals.BP_IMPORT_JOINS_NAME, BoDesignerImportLiterals.BP_IMPORT_JOINS_DESC, true);
	public static final BridgeOptionLiteral BP_IMPORT_HIERARCHIES = new BridgeOptionLiteral(BoDesignerImportLiterals.BP_IMPORT_HIERARCHIES_NAME, BoDesignerImportLiterals.BP_IMPORT_HIERARCHIES_DESC, true);


	/**
	 * Each code is MBI_BOIDT, a level letter (E, S or W) and a number rising by one per message.
	 * So the four login messages run from E0001 to S0004, WRN_OBJECT_NOT_FOUND comes last as
	 * W0009, and a new message would take 0010.
	 */
	public static final MessageLiteral ERR_WRONG_AUTH_METHOD = new MessageLiteral("MBI_BOIDT_E0001", BoInformationDesignToolImportLiterals.ERR_WRONG_AUTH_METHOD, ERROR);
	public static final MessageLiteral ERR_LOGIN_ERROR = new MessageLiteral("MBI_BOIDT_E0002", BoInformationDesignToolImportLiterals.ERR_LOGIN_ERROR, ERROR);
	public static final MessageLiteral ERR_LOGIN_FAILED = new MessageLiteral("MBI_BOIDT_E0003", BoInformationDesignToolImportLiterals.ERR_LOGIN_FAILED, ERROR);
	public static final MessageLiteral STS_LOGIN_SUCCESS = new MessageLiteral("MBI_BOIDT_S0004", BoInformationDesignToolImportLiterals.STS_LOGIN_SUCCESS, STATUS);
	public static final MessageLiteral ERR_INVALID_UNX_ID = new MessageLiteral("MBI_BOIDT_E0005", BoInformationDesignToolImportLiterals.ERR_INVALID_UNX_ID, ERROR);
	/**
	 * Universe retrieval has an ERROR and a STATUS message, numbered 0006 and 0007 on the shared
	 * sequence.
	 */
	public static final MessageLiteral ERR_RETRIEVE_UNIVERSE = new MessageLiteral("MBI_BOIDT_E0006", BoInformationDesignToolImportLiterals.ERR_RETRIEVE_UNIVERSE, ERROR);
	public static final MessageLiteral STS_RETRIEVE_UNIVERSE = new MessageLiteral("MBI_BOIDT_S0007", BoInformationDesignToolImportLiterals.STS_RETRIEVE_UNIVERSE, STATUS);
	public static final MessageLiteral STS_IMPORT_UNIVERSE = new MessageLiteral("MBI_BOIDT_S0008", BoInformationDesignToolImportLiterals.STS_IMPORT_UNIVERSE, STATUS);
	public static final MessageLiteral WRN_OBJECT_NOT_FOUND = new MessageLiteral("MBI_BOIDT_W0009", BoInformationDesignToolImportLiterals.WRN_OBJECT_NOT_FOUND, WARNING);

}
