/*
 * Declares the messages and options shared by the JDBC imports as public static final fields,
 * created once in declaration order at class initialization. Message literals combine a code, a
 * text and a level. Most texts come from JdbcCommonImportLiterals, and some come from
 * DenodoImportLiterals and SnowflakeAccessHistoryImportLiterals. Options combine a name and
 * description with either a type and default or a boolean. One field republishes a text literal
 * directly, without a code or level, and prefix returns the collection name in PREFIX.
 */
package MITI.messages.MIRJdbcCommon;

import static MITI.util.text.MessageLiteral.MessageLevel.DEBUG;
import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.DenodoImportLiterals;
import MITI.literals.JdbcCommonImportLiterals;
import MITI.literals.SnowflakeAccessHistoryImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;
import MITI.util.text.TextLiteralCollection;

/**
 * <p>
 * The MBI_JDBC4 class holds the error codes, messages and bridge parameters for the JDBC database imports.
 * <p>
 *
 * @see DenodoImportLiterals
 * @see JdbcCommonImportLiterals
 * @see SnowflakeAccessHistoryImportLiterals
 */
public class MBI_JDBC4
{

	/**
	 * Prefix for MBI_JDBC4: the name of the collection of its texts
	 */
	private static final String PREFIX = "JdbcCommonImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// PREFIX is a constant, so the return value never varies.
		return PREFIX;
	}

	/**
	 * This is a plain alias: the same TextLiteral reference as in JdbcCommonImportLiterals, with
	 * no message code, level or number of its own. The numbering below therefore starts at the
	 * next field.
	 */
	public static final TextLiteralCollection.TextLiteral ERR_METADATA_ISNT_ACCESSIBLE = JdbcCommonImportLiterals.ERR_METADATA_ISNT_ACCESSIBLE;
	/**
	 * Codes are MBI_JDBC4_, a letter matching the level (D debug, E error, S status) and a running
	 * number from 0001 to 0020 with no gaps or repeats. The letter follows the level, not the MSG_
	 * or ERR_ start of the field name.
	 */
	public static final MessageLiteral DBG_CONNECTED = new MessageLiteral("MBI_JDBC4_D0001", DenodoImportLiterals.DBG_CONNECTED, DEBUG);
	public static final MessageLiteral ERR_INSUFFICIENT_TABLE_PRIVILEGIES = new MessageLiteral("MBI_JDBC4_E0002", JdbcCommonImportLiterals.ERR_INSUFFICIENT_TABLE_PRIVILEGIES, ERROR);
	public static final MessageLiteral ERR_MODEL_LOADING = new MessageLiteral("MBI_JDBC4_E0003", JdbcCommonImportLiterals.ERR_MODEL_LOADING, ERROR);
	/**
	 * This text comes from DenodoImportLiterals, as do those of DBG_CONNECTED and
	 * MSG_LOAD_DRIVER_FAILED. The next one comes from SnowflakeAccessHistoryImportLiterals.
	 */
	public static final MessageLiteral ERR_SQL_QUERY_FAILED = new MessageLiteral("MBI_JDBC4_E0004", DenodoImportLiterals.ERR_SQL_QUERY_FAILED, ERROR);
	public static final MessageLiteral ERR_USERNAME_OR_PASSWORD_WRONG = new MessageLiteral("MBI_JDBC4_E0005", SnowflakeAccessHistoryImportLiterals.ERR_USERNAME_OR_PASSWORD_WRONG, ERROR);
	/**
	 * Despite its MSG_ name this is an ERROR message with code E0006. MSG_LOAD_DRIVER_FAILED,
	 * MSG_SCHEMAS_LIST_LOAD_FAILED and MSG_VALIDATE_DRIVER_FAILED are ERROR messages too.
	 */
	public static final MessageLiteral MSG_CONNECTION_FAILED = new MessageLiteral("MBI_JDBC4_E0006", JdbcCommonImportLiterals.MSG_CONNECTION_FAILED, ERROR);
	public static final MessageLiteral MSG_FINISHED_LOADING_OBJECTS = new MessageLiteral("MBI_JDBC4_S0007", JdbcCommonImportLiterals.MSG_FINISHED_LOADING_OBJECTS, STATUS);
	public static final MessageLiteral MSG_LOADING_METADATA_FROM_DBMS = new MessageLiteral("MBI_JDBC4_S0008", JdbcCommonImportLiterals.MSG_LOADING_METADATA_FROM_DBMS, STATUS);
	public static final MessageLiteral MSG_LOADING_OBJECTS = new MessageLiteral("MBI_JDBC4_S0009", JdbcCommonImportLiterals.MSG_LOADING_OBJECTS, STATUS);
	public static final MessageLiteral MSG_LOADING_SCHEMAS = new MessageLiteral("MBI_JDBC4_S0010", JdbcCommonImportLiterals.MSG_LOADING_SCHEMAS, STATUS);
	public static final MessageLiteral MSG_LOAD_DRIVER_FAILED = new MessageLiteral("MBI_JDBC4_E0011", DenodoImportLiterals.MSG_LOAD_DRIVER_FAILED, ERROR);
	public static final MessageLiteral MSG_METADATA_LOADED = new MessageLiteral("MBI_JDBC4_S0012", JdbcCommonImportLiterals.MSG_METADATA_LOADED, STATUS);
	public static final MessageLiteral MSG_SCHEMAS_LIST_LOAD_FAILED = new MessageLiteral("MBI_JDBC4_E0013", JdbcCommonImportLiterals.MSG_SCHEMAS_LIST_LOAD_FAILED, ERROR);
	public static final MessageLiteral MSG_START_LOADING_OBJECTS = new MessageLiteral("MBI_JDBC4_S0014", JdbcCommonImportLiterals.MSG_START_LOADING_OBJECTS, STATUS);
	public static final MessageLiteral MSG_VALIDATE_DRIVER_FAILED = new MessageLiteral("MBI_JDBC4_E0015", JdbcCommonImportLiterals.MSG_VALIDATE_DRIVER_FAILED, ERROR);
	public static final MessageLiteral SQL_EXCEPTION = new MessageLiteral("MBI_JDBC4_E0016", JdbcCommonImportLiterals.SQL_EXCEPTION, ERROR);
	public static final MessageLiteral ERR_BACKUP_WRITE = new MessageLiteral("MBI_JDBC4_E0017", JdbcCommonImportLiterals.ERR_BACKUP_WRITE, ERROR);
	public static final MessageLiteral ERR_BACKUP_READ = new MessageLiteral("MBI_JDBC4_E0018", JdbcCommonImportLiterals.ERR_BACKUP_READ, ERROR);
	public static final MessageLiteral MSG_BACKUP_SAVED = new MessageLiteral("MBI_JDBC4_S0019", JdbcCommonImportLiterals.MSG_BACKUP_SAVED, STATUS);
	public static final MessageLiteral MSG_RESTORING = new MessageLiteral("MBI_JDBC4_S0020", JdbcCommonImportLiterals.MSG_RESTORING, STATUS);
	/**
	 * The password option uses the PASSWORD type, while tables and schemas are STRING. All three
	 * pass null and so declare no default.
	 */
	public static final BridgeOptionLiteral BP_PASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, JdbcCommonImportLiterals.BP_PASSWORD_NAME, JdbcCommonImportLiterals.BP_PASSWORD_DESC, null);
	public static final BridgeOptionLiteral BP_TABLES = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcCommonImportLiterals.BP_TABLES_NAME, JdbcCommonImportLiterals.BP_TABLES_DESC, null);
	public static final BridgeOptionLiteral BP_SCHEMAS_GENERIC = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcCommonImportLiterals.BP_SCHEMAS_GENERIC_NAME, JdbcCommonImportLiterals.BP_SCHEMAS_GENERIC_DESC, null);
	/**
	 * This uses the boolean-argument constructor with no type given. Index import passes false,
	 * while both stored-procedure-detail options below pass true.
	 */
	public static final BridgeOptionLiteral BP_IMPORT_INDEXES = new BridgeOptionLiteral(JdbcCommonImportLiterals.BP_IMPORT_INDEXES_NAME, JdbcCommonImportLiterals.BP_IMPORT_INDEXES_DESC, false);
	public static final BridgeOptionLiteral BP_STORED_PROCEDURE_DETAILS = new BridgeOptionLiteral(JdbcCommonImportLiterals.BP_STORED_PROCEDURE_DETAILS_NAME, JdbcCommonImportLiterals.BP_STORED_PROCEDURE_DETAILS_DESC, true);
	public static final BridgeOptionLiteral BP_STORED_PROCEDURE_DETAILS_NOLINEAGE = new BridgeOptionLiteral(JdbcCommonImportLiterals.BP_STORED_PROCEDURE_DETAILS_NOLINEAGE_NAME, JdbcCommonImportLiterals.BP_STORED_PROCEDURE_DETAILS_NOLINEAGE_DESC, true);
	/**
	 * The miscellaneous option is STRING with a null default, like the other typed options in this
	 * class.
	 */
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcCommonImportLiterals.BP_MISCELLANEOUS_NAME, JdbcCommonImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
