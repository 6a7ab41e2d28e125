/*
 * Declares the option constants of one JDBC import as public static final fields. Each joins an
 * input type with a name, description and default from JdbcNetezzaImportLiterals, and prefix
 * returns the collection name in PREFIX.
 */
package MITI.messages.MIRJdbcNetezza;

import MITI.literals.JdbcNetezzaImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_JDBCNTZA class holds the error codes, messages and bridge parameters for the IBM Netezza (JDBC) import.
 * <p>
 *
 * @see JdbcNetezzaImportLiterals
 */
public class MBI_JDBCNTZA
{

	/**
	 * Prefix for MBI_JDBCNTZA: the name of the collection of its texts
	 */
	private static final String PREFIX = "JdbcNetezzaImport";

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
	 * The driver location is DIRECTORY, the port is NUMERIC and the rest are STRING.
	 */
	public static final BridgeOptionLiteral BP_DRIVER_LOCATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, JdbcNetezzaImportLiterals.BP_DRIVER_LOCATION_NAME, JdbcNetezzaImportLiterals.BP_DRIVER_LOCATION_DESC, JdbcNetezzaImportLiterals.BP_DRIVER_LOCATION_DEFAULT);
	public static final BridgeOptionLiteral BP_HOST = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcNetezzaImportLiterals.BP_HOST_NAME, JdbcNetezzaImportLiterals.BP_HOST_DESC, JdbcNetezzaImportLiterals.BP_HOST_DEFAULT);
	public static final BridgeOptionLiteral BP_PORT = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, JdbcNetezzaImportLiterals.BP_PORT_NAME, JdbcNetezzaImportLiterals.BP_PORT_DESC, JdbcNetezzaImportLiterals.BP_PORT_DEFAULT);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcNetezzaImportLiterals.BP_USER_NAME, JdbcNetezzaImportLiterals.BP_USER_DESC, JdbcNetezzaImportLiterals.BP_USER_DEFAULT);
	/**
	 * The field name is plural, but its name, description and default constants are the singular
	 * BP_DATABASE_ ones. BP_SCHEMAS below likewise uses BP_SCHEMA_ constants.
	 */
	public static final BridgeOptionLiteral BP_DATABASES = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcNetezzaImportLiterals.BP_DATABASE_NAME, JdbcNetezzaImportLiterals.BP_DATABASE_DESC, JdbcNetezzaImportLiterals.BP_DATABASE_DEFAULT);
	/**
	 * This is the only option here with a null default; each of the others passes a default
	 * constant.
	 */
	public static final BridgeOptionLiteral BP_SCHEMAS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcNetezzaImportLiterals.BP_SCHEMA_NAME, JdbcNetezzaImportLiterals.BP_SCHEMA_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcNetezzaImportLiterals.BP_MISCELLANEOUS_NAME, JdbcNetezzaImportLiterals.BP_MISCELLANEOUS_DESC, JdbcNetezzaImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
