/*
 * Declares the messages and options for the Snowflake access history import. The messages cover
 * connection testing, connecting and processing. The options cover the driver, connection,
 * credentials, schemas and a pair of DATE settings. Each MessageLiteral joins a code, a text from
 * SnowflakeAccessHistoryImportLiterals and a level. Each BridgeOptionLiteral joins a type, a name,
 * a description and a default that is either from the same class or null. All are static final and
 * built once at class initialization, with prefix() naming the text collection.
 */
package MITI.messages.MIRSnowflakeAccessHistory;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.SnowflakeAccessHistoryImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_SNWFLKAH class holds the error codes, messages and bridge parameters for the Snowflake access history import.
 * <p>
 *
 * @see SnowflakeAccessHistoryImportLiterals
 */
public class MBI_SNWFLKAH
{

	/**
	 * Prefix for MBI_SNWFLKAH: the name of the collection of its texts
	 */
	private static final String PREFIX = "SnowflakeAccessHistoryImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the same constant on every call; no other state is involved.
		return PREFIX;
	}

	/**
	 * Numbering restarts for each level here: E0001 to E0003, then S0001 to S0003, then D0001. A
	 * code is therefore unique only together with its letter; for example, both MBI_SNWFLKAH_E0001
	 * and MBI_SNWFLKAH_S0001 exist. A new error would take E0004.
	 */
	public static final MessageLiteral ERR_PROCESSING_AH = new MessageLiteral("MBI_SNWFLKAH_E0001", SnowflakeAccessHistoryImportLiterals.ERR_PROCESSING_AH, ERROR);
	public static final MessageLiteral ERR_USERNAME_OR_PASSWORD_WRONG = new MessageLiteral("MBI_SNWFLKAH_E0002", SnowflakeAccessHistoryImportLiterals.ERR_USERNAME_OR_PASSWORD_WRONG, ERROR);
	/**
	 * Despite the MSG_ prefix, this is declared at ERROR level, which the E in its code matches.
	 */
	public static final MessageLiteral MSG_CONNECTION_TEST_FAILED = new MessageLiteral("MBI_SNWFLKAH_E0003", SnowflakeAccessHistoryImportLiterals.MSG_CONNECTION_TEST_FAILED, ERROR);
	/**
	 * Status codes start again at 0001 rather than continuing from the errors.
	 */
	public static final MessageLiteral MSG_TEST_EXECUTED = new MessageLiteral("MBI_SNWFLKAH_S0001", SnowflakeAccessHistoryImportLiterals.MSG_TEST_EXECUTED, STATUS);
	public static final MessageLiteral MSG_CONNECTING_TO_DB = new MessageLiteral("MBI_SNWFLKAH_S0002", SnowflakeAccessHistoryImportLiterals.MSG_CONNECTING_TO_DB, STATUS);
	public static final MessageLiteral MSG_PROCESSING_AH = new MessageLiteral("MBI_SNWFLKAH_S0003", SnowflakeAccessHistoryImportLiterals.MSG_PROCESSING_AH, STATUS);
	/**
	 * The only debug message, coded D0001.
	 */
	public static final MessageLiteral DBG_CONNECTED = new MessageLiteral("MBI_SNWFLKAH_D0001", SnowflakeAccessHistoryImportLiterals.DBG_CONNECTED, DEBUG);

	/**
	 * Typed DIRECTORY, unlike the host and the other connection options, which are STRING.
	 */
	public static final BridgeOptionLiteral BP_DRIVER_LOCATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, SnowflakeAccessHistoryImportLiterals.BP_DRIVER_LOCATION_NAME, SnowflakeAccessHistoryImportLiterals.BP_DRIVER_LOCATION_DESC, SnowflakeAccessHistoryImportLiterals.BP_DRIVER_LOCATION_DEFAULT);
	public static final BridgeOptionLiteral BP_HOST = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, SnowflakeAccessHistoryImportLiterals.BP_HOST_NAME, SnowflakeAccessHistoryImportLiterals.BP_HOST_DESC, SnowflakeAccessHistoryImportLiterals.BP_HOST_DEFAULT);
	/**
	 * Warehouse and schema are the two options here given a null default; every other option takes
	 * its default from the literals class.
	 */
	public static final BridgeOptionLiteral BP_WAREHOUSE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, SnowflakeAccessHistoryImportLiterals.BP_WAREHOUSE_NAME, SnowflakeAccessHistoryImportLiterals.BP_WAREHOUSE_DESC, null);
	public static final BridgeOptionLiteral BP_DATABASE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, SnowflakeAccessHistoryImportLiterals.BP_DATABASE_NAME, SnowflakeAccessHistoryImportLiterals.BP_DATABASE_DESC, SnowflakeAccessHistoryImportLiterals.BP_DATABASE_DEFAULT);
	/**
	 * BP_USER and BP_USERS are separate options, each with its own name, description and default
	 * constants.
	 */
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, SnowflakeAccessHistoryImportLiterals.BP_USER_NAME, SnowflakeAccessHistoryImportLiterals.BP_USER_DESC, SnowflakeAccessHistoryImportLiterals.BP_USER_DEFAULT);
	public static final BridgeOptionLiteral BP_USERS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, SnowflakeAccessHistoryImportLiterals.BP_USERS_NAME, SnowflakeAccessHistoryImportLiterals.BP_USERS_DESC, SnowflakeAccessHistoryImportLiterals.BP_USERS_DEFAULT);
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, SnowflakeAccessHistoryImportLiterals.BP_PASSWORD_NAME, SnowflakeAccessHistoryImportLiterals.BP_PASSWORD_DESC, SnowflakeAccessHistoryImportLiterals.BP_PASSWORD_DEFAULT);
	public static final BridgeOptionLiteral BP_SCHEMA = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, SnowflakeAccessHistoryImportLiterals.BP_SCHEMA_NAME, SnowflakeAccessHistoryImportLiterals.BP_SCHEMA_DESC, null);
	/**
	 * The only DATE-typed options. Their name constants, like those of the two schema options
	 * below, lack the _NAME suffix used elsewhere in this class.
	 */
	public static final BridgeOptionLiteral BP_FROM_TIME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DATE, SnowflakeAccessHistoryImportLiterals.BP_FROM_TIME, SnowflakeAccessHistoryImportLiterals.BP_FROM_TIME_DESC, SnowflakeAccessHistoryImportLiterals.BP_FROM_TIME_DEFAULT);
	public static final BridgeOptionLiteral BP_TO_TIME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DATE, SnowflakeAccessHistoryImportLiterals.BP_TO_TIME, SnowflakeAccessHistoryImportLiterals.BP_TO_TIME_DESC, SnowflakeAccessHistoryImportLiterals.BP_TO_TIME_DEFAULT);
	public static final BridgeOptionLiteral BP_MODIFIED_SCHEMA = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, SnowflakeAccessHistoryImportLiterals.BP_MODIFIED_SCHEMA, SnowflakeAccessHistoryImportLiterals.BP_MODIFIED_SCHEMA_DESC, SnowflakeAccessHistoryImportLiterals.BP_MODIFIED_SCHEMA_DEFAULT);
	public static final BridgeOptionLiteral BP_ACCESSED_SCHEMA = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, SnowflakeAccessHistoryImportLiterals.BP_ACCESSED_SCHEMA, SnowflakeAccessHistoryImportLiterals.BP_ACCESSED_SCHEMA_DESC, SnowflakeAccessHistoryImportLiterals.BP_ACCESSED_SCHEMA_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, SnowflakeAccessHistoryImportLiterals.BP_MISCELLANEOUS_NAME, SnowflakeAccessHistoryImportLiterals.BP_MISCELLANEOUS_DESC, SnowflakeAccessHistoryImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
