/*
 * Declares the option constants of one JDBC import as public static final fields. Each joins an
 * input type with a name, description and default from JdbcOracleImportLiterals, and prefix
 * returns the collection name in PREFIX.
 */
package MITI.messages.MIRJdbcOracle;

import MITI.literals.JdbcOracleImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_JDBCORCL class holds the error codes, messages and bridge parameters for the Oracle (JDBC) import.
 * <p>
 *
 * @see JdbcOracleImportLiterals
 */
public class MBI_JDBCORCL
{

	/**
	 * Prefix for MBI_JDBCORCL: the name of the collection of its texts
	 */
	private static final String PREFIX = "JdbcOracleImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// PREFIX is constant, so each call yields the same string.
		return PREFIX;
	}

	/**
	 * The driver location is DIRECTORY, the port is NUMERIC and the other six are STRING.
	 */
	public static final BridgeOptionLiteral BP_DRIVER_LOCATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, JdbcOracleImportLiterals.BP_DRIVER_LOCATION_NAME, JdbcOracleImportLiterals.BP_DRIVER_LOCATION_DESC, JdbcOracleImportLiterals.BP_DRIVER_LOCATION_DEFAULT);
	public static final BridgeOptionLiteral BP_ORACLE_HOST = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcOracleImportLiterals.BP_ORACLE_HOST_NAME, JdbcOracleImportLiterals.BP_ORACLE_HOST_DESC, JdbcOracleImportLiterals.BP_ORACLE_HOST_DEFAULT);
	public static final BridgeOptionLiteral BP_ORACLE_PORT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, JdbcOracleImportLiterals.BP_ORACLE_PORT_NAME, JdbcOracleImportLiterals.BP_ORACLE_PORT_DESC, JdbcOracleImportLiterals.BP_ORACLE_PORT_DEFAULT);
	/**
	 * Service, schemas and tables pass null and so declare no default, while the other five name a
	 * default constant.
	 */
	public static final BridgeOptionLiteral BP_ORACLE_SERVICE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcOracleImportLiterals.BP_ORACLE_SERVICE_NAME, JdbcOracleImportLiterals.BP_ORACLE_SERVICE_DESC, null);
	/**
	 * The default is BP_USER_DEFAULT, not a constant named after BP_ORACLE_USER.
	 */
	public static final BridgeOptionLiteral BP_ORACLE_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcOracleImportLiterals.BP_ORACLE_USER_NAME, JdbcOracleImportLiterals.BP_ORACLE_USER_DESC, JdbcOracleImportLiterals.BP_USER_DEFAULT);
	/**
	 * The field is named BP_ORACLE_SCHEMAS, but its name and description constants are the
	 * singular BP_ORACLE_SCHEMA_ ones.
	 */
	public static final BridgeOptionLiteral BP_ORACLE_SCHEMAS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcOracleImportLiterals.BP_ORACLE_SCHEMA_NAME, JdbcOracleImportLiterals.BP_ORACLE_SCHEMA_DESC, null);
	public static final BridgeOptionLiteral BP_ORACLE_TABLES = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcOracleImportLiterals.BP_ORACLE_TABLES_NAME, JdbcOracleImportLiterals.BP_ORACLE_TABLES_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcOracleImportLiterals.BP_MISCELLANEOUS_NAME, JdbcOracleImportLiterals.BP_MISCELLANEOUS_DESC, JdbcOracleImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
