/*
 * Declares, as public static final constants built once when the class initializes, the message
 * literals and bridge option literals that one import uses. Each message constant pairs a fixed id
 * with a text from DenodoImportLiterals and a MessageLevel. Each option constant pairs a
 * BridgeOptionLiteral.Type with a name, description and default from the same literal class.
 * prefix() hands out the name of the text collection, a value that differs from the class name.
 */
package MITI.messages.MIRDenodo;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;
import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.DenodoImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_DENODO class holds the error codes, messages and bridge parameters for the Denodo import.
 * <p>
 *
 * @see DenodoImportLiterals
 */
public class MBI_DENODO
{

	/**
	 * Prefix for MBI_DENODO: the name of the collection of its texts
	 */
	private static final String PREFIX = "DenodoImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the constant PREFIX unchanged, so every call yields the same string.
		return PREFIX;
	}

	public static final MessageLiteral DBG_CONNECTED = new MessageLiteral("MBI_DENODO_D0001", DenodoImportLiterals.DBG_CONNECTED, DEBUG);
	public static final MessageLiteral ERR_SQL_QUERY_FAILED = new MessageLiteral("MBI_DENODO_E0002", DenodoImportLiterals.ERR_SQL_QUERY_FAILED, ERROR);
	public static final MessageLiteral ERR_UNSUPPORTED_VERSION = new MessageLiteral("MBI_DENODO_E0003", DenodoImportLiterals.ERR_UNSUPPORTED_VERSION, ERROR);
	public static final MessageLiteral MSG_DATABASE_DOESNT_EXIST = new MessageLiteral("MBI_DENODO_W0004", DenodoImportLiterals.MSG_DATABASE_DOESNT_EXIST, WARNING);
	public static final MessageLiteral MSG_DENODO_INFO = new MessageLiteral("MBI_DENODO_I0005", DenodoImportLiterals.MSG_DENODO_INFO, INFO);
	public static final MessageLiteral MSG_DRIVER_INFO = new MessageLiteral("MBI_DENODO_I0006", DenodoImportLiterals.MSG_DRIVER_INFO, INFO);
	public static final MessageLiteral MSG_LOADING_METADATA_FROM_DENODO = new MessageLiteral("MBI_DENODO_S0007", DenodoImportLiterals.MSG_LOADING_METADATA_FROM_DENODO, STATUS);
	/**
	 * Named MSG_ like the informational entries, but it is registered at ERROR level with an E id,
	 * so go by the level argument rather than the name prefix.
	 */
	public static final MessageLiteral MSG_LOAD_DRIVER_FAILED = new MessageLiteral("MBI_DENODO_E0008", DenodoImportLiterals.MSG_LOAD_DRIVER_FAILED, ERROR);
	public static final MessageLiteral MSG_SET_MODELPROP = new MessageLiteral("MBI_DENODO_I0009", DenodoImportLiterals.MSG_SET_MODELPROP, INFO);
	public static final MessageLiteral MSG_TEST_EXECUTED = new MessageLiteral("MBI_DENODO_S0010", DenodoImportLiterals.MSG_TEST_EXECUTED, STATUS);
	/**
	 * Bridge options take a Type, then a name, description and default, all from
	 * DenodoImportLiterals. This one is FILE-typed, unlike the STRING options that follow it.
	 */
	public static final BridgeOptionLiteral BP_DRIVER_LOCATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.FILE, DenodoImportLiterals.BP_DRIVER_LOCATION_NAME, DenodoImportLiterals.BP_DRIVER_LOCATION_DESC, DenodoImportLiterals.BP_DRIVER_LOCATION_DEFAULT);
	public static final BridgeOptionLiteral BP_URL_DENODO = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DenodoImportLiterals.BP_URL_DENODO_NAME, DenodoImportLiterals.BP_URL_DENODO_DESC, DenodoImportLiterals.BP_URL_DENODO_DEFAULT);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DenodoImportLiterals.BP_USER_NAME, DenodoImportLiterals.BP_USER_DESC, DenodoImportLiterals.BP_USER_DEFAULT);
	/**
	 * Typed PASSWORD rather than STRING, the only option of that type in this class.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, DenodoImportLiterals.BP_PASSWORD_NAME, DenodoImportLiterals.BP_PASSWORD_DESC, DenodoImportLiterals.BP_PASSWORD_DEFAULT);
	public static final BridgeOptionLiteral BP_DENODO_DATABASE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DenodoImportLiterals.BP_DENODO_DATABASE_NAME, DenodoImportLiterals.BP_DENODO_DATABASE_DESC, DenodoImportLiterals.BP_DENODO_DATABASE_DEFAULT);
	public static final BridgeOptionLiteral BP_DENODO_VIEWS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DenodoImportLiterals.BP_DENODO_VIEWS_NAME, DenodoImportLiterals.BP_DENODO_VIEWS_DESC, DenodoImportLiterals.BP_DENODO_VIEWS_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, DenodoImportLiterals.BP_MISCELLANEOUS_NAME, DenodoImportLiterals.BP_MISCELLANEOUS_DESC, DenodoImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
