/*
 * Builds nineteen MessageLiterals and seven BridgeOptionLiterals once, when the class initializes,
 * all from NorbeviaRepositoryCommonLiterals. The messages use four levels: ERROR, STATUS, INFO and
 * WARNING. Every string-typed option here passes null where the per-file option sets in this
 * package pass a default literal. prefix() gives the collection name, which is separate from the
 * MBI_COGNR_ id stem.
 */
package MITI.messages.MIRNorbeviaRepositoryCommon;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.NorbeviaRepositoryCommonLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_COGNR class holds the error codes, messages and bridge parameters for the Norbevia repository imports.
 * <p>
 *
 * @see NorbeviaRepositoryCommonLiterals
 */
public class MBI_COGNR
{

	/**
	 * Prefix for MBI_COGNR: the name of the collection of its texts
	 */
	private static final String PREFIX = "NorbeviaRepositoryCommon";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the same constant on every call, and it does not match the MBI_COGNR_ stem used
		// by the ids below.
		return PREFIX;
	}

	public static final MessageLiteral ERR_CONNECT_FAILED = new MessageLiteral("MBI_COGNR_E0001", NorbeviaRepositoryCommonLiterals.ERR_CONNECT_FAILED, ERROR);
	public static final MessageLiteral ERR_LOGIN_DATA_INCOMPLETE = new MessageLiteral("MBI_COGNR_E0002", NorbeviaRepositoryCommonLiterals.ERR_LOGIN_DATA_INCOMPLETE, ERROR);
	public static final MessageLiteral ERR_MALFORMED_URL = new MessageLiteral("MBI_COGNR_E0003", NorbeviaRepositoryCommonLiterals.ERR_MALFORMED_URL, ERROR);
	public static final MessageLiteral ERR_SERVICE_EXCEPTION = new MessageLiteral("MBI_COGNR_E0004", NorbeviaRepositoryCommonLiterals.ERR_SERVICE_EXCEPTION, ERROR);
	public static final MessageLiteral MSG_CONNECTING_AS_ANONYMOUS = new MessageLiteral("MBI_COGNR_S0005", NorbeviaRepositoryCommonLiterals.MSG_CONNECTING_AS_ANONYMOUS, STATUS);
	public static final MessageLiteral MSG_LOGGING_IN = new MessageLiteral("MBI_COGNR_S0006", NorbeviaRepositoryCommonLiterals.MSG_LOGGING_IN, STATUS);
	public static final MessageLiteral STS_FETCHING_DISPATCHER_INFO = new MessageLiteral("MBI_COGNR_S0007", NorbeviaRepositoryCommonLiterals.STS_FETCHING_DISPATCHER_INFO, STATUS);
	public static final MessageLiteral STS_FOUND_DISPATCHER_VERSION = new MessageLiteral("MBI_COGNR_I0008", NorbeviaRepositoryCommonLiterals.STS_FOUND_DISPATCHER_VERSION, INFO);
	public static final MessageLiteral VERSION_MISMATCH = new MessageLiteral("MBI_COGNR_E0009", NorbeviaRepositoryCommonLiterals.VERSION_MISMATCH, ERROR);
	public static final MessageLiteral WRN_COULD_NOT_FIND_DISPATCHER_INFO = new MessageLiteral("MBI_COGNR_W0010", NorbeviaRepositoryCommonLiterals.WRN_COULD_NOT_FIND_DISPATCHER_INFO, WARNING);
	public static final MessageLiteral STS_READING_CONTENT = new MessageLiteral("MBI_COGNR_S0011", NorbeviaRepositoryCommonLiterals.STS_READING_CONTENT, STATUS);
	public static final MessageLiteral ERR_QUERY_FAILED = new MessageLiteral("MBI_COGNR_E0012", NorbeviaRepositoryCommonLiterals.ERR_QUERY_FAILED, ERROR);
	public static final MessageLiteral STS_IMPORTING_OBJECT = new MessageLiteral("MBI_COGNR_S0013", NorbeviaRepositoryCommonLiterals.STS_IMPORTING_OBJECT, STATUS);
	public static final MessageLiteral WRN_NO_BRIDGE = new MessageLiteral("MBI_COGNR_W0014", NorbeviaRepositoryCommonLiterals.WRN_NO_BRIDGE, WARNING);
	public static final MessageLiteral WRN_NO_SPECIFICATION = new MessageLiteral("MBI_COGNR_W0015", NorbeviaRepositoryCommonLiterals.WRN_NO_SPECIFICATION, WARNING);
	public static final MessageLiteral WRN_IMPORT_FAILED = new MessageLiteral("MBI_COGNR_W0016", NorbeviaRepositoryCommonLiterals.WRN_IMPORT_FAILED, WARNING);
	public static final MessageLiteral WRN_MODEL_NOT_IMPORTED = new MessageLiteral("MBI_COGNR_W0017", NorbeviaRepositoryCommonLiterals.WRN_MODEL_NOT_IMPORTED, WARNING);
	public static final MessageLiteral WRN_LOGOFF_FAILED = new MessageLiteral("MBI_COGNR_W0018", NorbeviaRepositoryCommonLiterals.WRN_LOGOFF_FAILED, WARNING);
	/**
	 * ERR_NOTHING_TO_IMPORT is the only ERROR after a run of warnings, which shows that the level
	 * is set per constant by its third argument and not by its place in the list.
	 */
	public static final MessageLiteral ERR_NOTHING_TO_IMPORT = new MessageLiteral("MBI_COGNR_E0019", NorbeviaRepositoryCommonLiterals.ERR_NOTHING_TO_IMPORT, ERROR);
	/**
	 * The fourth argument is null for the string options here, where other option sets pass a
	 * *_DEFAULT literal.
	 */
	public static final BridgeOptionLiteral BP_DISPATCHER_URL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, NorbeviaRepositoryCommonLiterals.BP_DISPATCHER_URL_NAME, NorbeviaRepositoryCommonLiterals.BP_DISPATCHER_URL_DESC, null);
	public static final BridgeOptionLiteral BP_NAMESPACE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, NorbeviaRepositoryCommonLiterals.BP_NAMESPACE_NAME, NorbeviaRepositoryCommonLiterals.BP_NAMESPACE_DESC, null);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, NorbeviaRepositoryCommonLiterals.BP_USER_NAME, NorbeviaRepositoryCommonLiterals.BP_USER_DESC, null);
	/**
	 * BP_PASSWORD is declared with Type.PASSWORD rather than STRING, unlike the other text options
	 * in this class.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, NorbeviaRepositoryCommonLiterals.BP_PASSWORD_NAME, NorbeviaRepositoryCommonLiterals.BP_PASSWORD_DESC, null);
	public static final BridgeOptionLiteral BP_CONTENT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, NorbeviaRepositoryCommonLiterals.BP_CONTENT_NAME, NorbeviaRepositoryCommonLiterals.BP_CONTENT_DESC, null);
	/**
	 * BP_VERSION_CHECK uses the three-argument form, which takes a boolean (false here) in place
	 * of an option type and a default literal.
	 */
	public static final BridgeOptionLiteral BP_VERSION_CHECK = new BridgeOptionLiteral(NorbeviaRepositoryCommonLiterals.BP_VERSION_CHECK_NAME, NorbeviaRepositoryCommonLiterals.BP_VERSION_CHECK_DESC, false);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, NorbeviaRepositoryCommonLiterals.BP_MISCELLANEOUS_NAME, NorbeviaRepositoryCommonLiterals.BP_MISCELLANEOUS_DESC, null);

}
