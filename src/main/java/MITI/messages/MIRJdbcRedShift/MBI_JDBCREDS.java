/*
 * Declares the option definitions for a Redshift JDBC import as public static final
 * BridgeOptionLiteral constants. Each is built once, when the class initializes, from a type, a
 * name text, a description text and a default, with all texts read from
 * JdbcRedShiftImportLiterals. Callers read the constants directly. prefix() returns a string that
 * equals the literals class name without its Literals suffix.
 */
package MITI.messages.MIRJdbcRedShift;

import MITI.literals.JdbcRedShiftImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_JDBCREDS class holds the error codes, messages and bridge parameters for the Amazon Redshift (JDBC) import.
 * <p>
 *
 * @see JdbcRedShiftImportLiterals
 */
public class MBI_JDBCREDS
{

	/**
	 * Prefix for MBI_JDBCREDS: the name of the collection of its texts
	 */
	private static final String PREFIX = "JdbcRedShiftImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the same constant on each call; none of the option constants below reference it.
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_DRIVER_LOCATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, JdbcRedShiftImportLiterals.BP_DRIVER_LOCATION_NAME, JdbcRedShiftImportLiterals.BP_DRIVER_LOCATION_DESC, null);
	public static final BridgeOptionLiteral BP_HOST = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcRedShiftImportLiterals.BP_HOST_NAME, JdbcRedShiftImportLiterals.BP_HOST_DESC, null);
	/**
	 * Port is the only option here with a non-null default, taken from BP_PORT_DEFAULT, and it is
	 * typed NUMERIC while host and user are STRING.
	 */
	public static final BridgeOptionLiteral BP_PORT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, JdbcRedShiftImportLiterals.BP_PORT_NAME, JdbcRedShiftImportLiterals.BP_PORT_DESC, JdbcRedShiftImportLiterals.BP_PORT_DEFAULT);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcRedShiftImportLiterals.BP_USER_NAME, JdbcRedShiftImportLiterals.BP_USER_DESC, null);
	public static final BridgeOptionLiteral BP_ACCESS_KEY_ID = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcRedShiftImportLiterals.BP_ACCESS_KEY_ID_NAME, JdbcRedShiftImportLiterals.BP_ACCESS_KEY_ID_DESC, null);
	/**
	 * The secret key is typed PASSWORD, unlike the access key id above it, which is STRING.
	 */
	public static final BridgeOptionLiteral BP_SECRET_ACCESS_KEY = new BridgeOptionLiteral(BridgeOptionLiteral.Type.PASSWORD, JdbcRedShiftImportLiterals.BP_SECRET_ACCESS_KEY_NAME, JdbcRedShiftImportLiterals.BP_SECRET_ACCESS_KEY_DESC, null);
	public static final BridgeOptionLiteral BP_DATABASES = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcRedShiftImportLiterals.BP_DATABASES_NAME, JdbcRedShiftImportLiterals.BP_DATABASES_DESC, null);
	public static final BridgeOptionLiteral BP_SCHEMAS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcRedShiftImportLiterals.BP_SCHEMAS_NAME, JdbcRedShiftImportLiterals.BP_SCHEMAS_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcRedShiftImportLiterals.BP_MISCELLANEOUS_NAME, JdbcRedShiftImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
