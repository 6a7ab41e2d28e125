/*
 * Defines the option set for a SQL Server JDBC import as public static final BridgeOptionLiteral
 * constants, created in declaration order when the class initializes. Names, descriptions and
 * defaults are read from JdbcSqlServerImportLiterals. Two constructor forms appear: a typed form
 * taking a type, name, description and default, and a three-argument form ending in a boolean.
 * prefix() returns a string matching the literals class name minus its Literals suffix.
 */
package MITI.messages.MIRJdbcSqlServer;

import MITI.literals.JdbcSqlServerImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_JDBCMSQL class holds the error codes, messages and bridge parameters for the Microsoft SQL Server (JDBC) imports.
 * <p>
 *
 * @see JdbcSqlServerImportLiterals
 */
public class MBI_JDBCMSQL
{

	/**
	 * Prefix for MBI_JDBCMSQL: the name of the collection of its texts
	 */
	private static final String PREFIX = "JdbcSqlServerImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Gives back PREFIX unchanged; no field in this class reads it.
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_DRIVER_LOCATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, JdbcSqlServerImportLiterals.BP_DRIVER_LOCATION_NAME, JdbcSqlServerImportLiterals.BP_DRIVER_LOCATION_DESC, null);
	/**
	 * Host and port, unlike the other typed options here, take defaults from the literals class
	 * instead of null.
	 */
	public static final BridgeOptionLiteral BP_MSSQL_HOST = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcSqlServerImportLiterals.BP_MSSQL_HOST_NAME, JdbcSqlServerImportLiterals.BP_MSSQL_HOST_DESC, JdbcSqlServerImportLiterals.BP_MSSQL_HOST_DEFAULT);
	public static final BridgeOptionLiteral BP_MSSQL_PORT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, JdbcSqlServerImportLiterals.BP_MSSQL_PORT_NAME, JdbcSqlServerImportLiterals.BP_MSSQL_PORT_DESC, JdbcSqlServerImportLiterals.BP_MSSQL_PORT_DEFAULT);
	public static final BridgeOptionLiteral BP_MSSQL_SERVICE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcSqlServerImportLiterals.BP_MSSQL_SERVICE_NAME, JdbcSqlServerImportLiterals.BP_MSSQL_SERVICE_DESC, null);
	public static final BridgeOptionLiteral BP_MSSQL_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcSqlServerImportLiterals.BP_MSSQL_USER_NAME, JdbcSqlServerImportLiterals.BP_MSSQL_USER_DESC, null);
	public static final BridgeOptionLiteral BP_MSSQL_DATABASE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcSqlServerImportLiterals.BP_MSSQL_DATABASE_NAME, JdbcSqlServerImportLiterals.BP_MSSQL_DATABASE_DESC, null);
	public static final BridgeOptionLiteral BP_MSSQL_SCHEMA = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcSqlServerImportLiterals.BP_MSSQL_SCHEMA_NAME, JdbcSqlServerImportLiterals.BP_MSSQL_SCHEMA_DESC, null);
	/**
	 * Uses the form with no Type argument; its last argument, true, stands where the typed form
	 * passes a default literal.
	 */
	public static final BridgeOptionLiteral BP_MSSQL_PROCEDURES = new BridgeOptionLiteral(JdbcSqlServerImportLiterals.BP_MSSQL_PROCEDURES_NAME, JdbcSqlServerImportLiterals.BP_MSSQL_PROCEDURES_DESC, true);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcSqlServerImportLiterals.BP_MISCELLANEOUS_NAME, JdbcSqlServerImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
