/*
 * Declares the status and error messages of the DAC import, with texts from OracleDACLiterals. It
 * also declares the bridge options that describe the database connection: type, server, port,
 * name, user, password, application, and a directory for a generated file. The three Value
 * constants list the selectable database types and feed the enumerated BP_DAC_DBTYPE option.
 * prefix() returns the collection name, and every member is static final and fixed when the class
 * loads.
 */
package MITI.messages.MIROracleDAC;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.STATUS;

import MITI.literals.OracleDACLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_ODAC class holds the error codes, messages and bridge parameters for the Oracle Data Warehouse Administration Console (DAC) import.
 * <p>
 *
 * @see OracleDACLiterals
 */
public class MBI_ODAC
{

	/**
	 * Prefix for MBI_ODAC: the name of the collection of its texts
	 */
	private static final String PREFIX = "OracleDAC";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// The returned value matches OracleDACLiterals without its Literals suffix.
		return PREFIX;
	}

	/**
	 * These codes are not in name order. They rise in declaration order: connecting is S0001,
	 * connected is S0002 and the failure is E0003, with the letter taken from the level.
	 */
	public static final MessageLiteral MSG_CONNECTING = new MessageLiteral("MBI_ODAC_S0001", OracleDACLiterals.MSG_CONNECTING, STATUS);
	public static final MessageLiteral MSG_CONNECTED = new MessageLiteral("MBI_ODAC_S0002", OracleDACLiterals.MSG_CONNECTED, STATUS);
	public static final MessageLiteral ERR_CONNECTION_FAILED = new MessageLiteral("MBI_ODAC_E0003", OracleDACLiterals.ERR_CONNECTION_FAILED, ERROR);

	/**
	 * These Value constants are declared above the option that lists them because static fields
	 * initialize in text order. The compiler rejects a simple-name reference to a field declared
	 * further down in an initializer.
	 */
	public static final BridgeOptionLiteral.Value BP_DB_TYPE_ENUM_ORACLE = new BridgeOptionLiteral.Value(OracleDACLiterals.BP_DB_TYPE_ENUM_ORACLE);
	public static final BridgeOptionLiteral.Value BP_DB_TYPE_ENUM_MSSQL = new BridgeOptionLiteral.Value(OracleDACLiterals.BP_DB_TYPE_ENUM_MSSQL);
	public static final BridgeOptionLiteral.Value BP_DB_TYPE_ENUM_DB2 = new BridgeOptionLiteral.Value(OracleDACLiterals.BP_DB_TYPE_ENUM_DB2);
	/**
	 * BP_DB_TYPE_ENUM_ORACLE is passed twice: once ahead of the list, and again as the first of
	 * its three entries.
	 */
	public static final BridgeOptionLiteral BP_DAC_DBTYPE = new BridgeOptionLiteral(OracleDACLiterals.BP_DAC_DBTYPE_NAME, OracleDACLiterals.BP_DAC_DBTYPE_DESC, BP_DB_TYPE_ENUM_ORACLE, BP_DB_TYPE_ENUM_ORACLE, BP_DB_TYPE_ENUM_MSSQL, BP_DB_TYPE_ENUM_DB2);
	public static final BridgeOptionLiteral BP_DAC_DBSERVER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDACLiterals.BP_DAC_DBSERVER_NAME, OracleDACLiterals.BP_DAC_DBSERVER_DESC, null);
	/**
	 * Port is the only NUMERIC option. Like the other connection options, it passes null in the
	 * default slot.
	 */
	public static final BridgeOptionLiteral BP_DAC_DBPORT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, OracleDACLiterals.BP_DAC_DBPORT_NAME, OracleDACLiterals.BP_DAC_DBPORT_DESC, null);
	public static final BridgeOptionLiteral BP_DAC_DBNAME = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDACLiterals.BP_DAC_DBNAME_NAME, OracleDACLiterals.BP_DAC_DBNAME_DESC, null);
	public static final BridgeOptionLiteral BP_DAC_DBUSER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDACLiterals.BP_DAC_DBUSER_NAME, OracleDACLiterals.BP_DAC_DBUSER_DESC, null);
	/**
	 * The password uses the PASSWORD type, while the matching user option is a plain STRING.
	 */
	public static final BridgeOptionLiteral BP_DAC_DBPASSWORD = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, OracleDACLiterals.BP_DAC_DBPASSWORD_NAME, OracleDACLiterals.BP_DAC_DBPASSWORD_DESC, null);
	public static final BridgeOptionLiteral BP_DAC_APPLICATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, OracleDACLiterals.BP_DAC_APPLICATION_NAME, OracleDACLiterals.BP_DAC_APPLICATION_DESC, null);
	/**
	 * This option has type DIRECTORY and is the one entry that is not a connection setting.
	 */
	public static final BridgeOptionLiteral BP_DAC_PATH_TO_THE_GENERATED_FILE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, OracleDACLiterals.BP_DAC_PATH_TO_THE_GENERATED_FILE_NAME, OracleDACLiterals.BP_DAC_PATH_TO_THE_GENERATED_FILE_DESC, null);

}
