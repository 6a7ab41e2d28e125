/*
 * Declares the option constants of one JDBC import as public static final fields. Each joins an
 * input type with a name, description and default from JdbcPostgreSqlImportLiterals, and prefix
 * returns the collection name in PREFIX.
 */
package MITI.messages.MIRJdbcPostgreSql;

import MITI.literals.JdbcPostgreSqlImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_JDBCPOST class holds the error codes, messages and bridge parameters for the PostgreSQL (JDBC) import.
 * <p>
 *
 * @see JdbcPostgreSqlImportLiterals
 */
public class MBI_JDBCPOST
{

	/**
	 * Prefix for MBI_JDBCPOST: the name of the collection of its texts
	 */
	private static final String PREFIX = "JdbcPostgreSqlImport";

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
	 * The driver location, user, databases, schemas and miscellaneous options pass null and so
	 * declare no default. Only host and port name default constants.
	 */
	public static final BridgeOptionLiteral BP_DRIVER_LOCATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, JdbcPostgreSqlImportLiterals.BP_DRIVER_LOCATION_NAME, JdbcPostgreSqlImportLiterals.BP_DRIVER_LOCATION_DESC, null);
	public static final BridgeOptionLiteral BP_HOST = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcPostgreSqlImportLiterals.BP_HOST_NAME, JdbcPostgreSqlImportLiterals.BP_HOST_DESC, JdbcPostgreSqlImportLiterals.BP_HOST_DEFAULT);
	/**
	 * The port is the only NUMERIC option; the driver location is DIRECTORY and the other five are
	 * STRING.
	 */
	public static final BridgeOptionLiteral BP_PORT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, JdbcPostgreSqlImportLiterals.BP_PORT_NAME, JdbcPostgreSqlImportLiterals.BP_PORT_DESC, JdbcPostgreSqlImportLiterals.BP_PORT_DEFAULT);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcPostgreSqlImportLiterals.BP_USER_NAME, JdbcPostgreSqlImportLiterals.BP_USER_DESC, null);
	public static final BridgeOptionLiteral BP_DATABASES = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcPostgreSqlImportLiterals.BP_DATABASES_NAME, JdbcPostgreSqlImportLiterals.BP_DATABASES_DESC, null);
	public static final BridgeOptionLiteral BP_SCHEMAS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcPostgreSqlImportLiterals.BP_SCHEMAS_NAME, JdbcPostgreSqlImportLiterals.BP_SCHEMAS_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcPostgreSqlImportLiterals.BP_MISCELLANEOUS_NAME, JdbcPostgreSqlImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
