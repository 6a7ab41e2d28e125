/*
 * Holds the Sybase JDBC import options as public static final BridgeOptionLiteral constants, built
 * once at class initialization from names, descriptions and defaults in JdbcSybaseImportLiterals.
 * Each of the seven options here passes a default literal rather than null. prefix() returns a
 * string equal to the literals class name without Literals.
 */
package MITI.messages.MIRJdbcSybase;

import MITI.literals.JdbcSybaseImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_JDBCSYBS class holds the error codes, messages and bridge parameters for the Sybase (JDBC) import.
 * <p>
 *
 * @see JdbcSybaseImportLiterals
 */
public class MBI_JDBCSYBS
{

	/**
	 * Prefix for MBI_JDBCSYBS: the name of the collection of its texts
	 */
	private static final String PREFIX = "JdbcSybaseImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the constant as is; the option fields do not reference it.
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_DRIVER_LOCATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, JdbcSybaseImportLiterals.BP_DRIVER_LOCATION_NAME, JdbcSybaseImportLiterals.BP_DRIVER_LOCATION_DESC, JdbcSybaseImportLiterals.BP_DRIVER_LOCATION_DEFAULT);
	public static final BridgeOptionLiteral BP_HOST_SYBASE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcSybaseImportLiterals.BP_HOST_SYBASE_NAME, JdbcSybaseImportLiterals.BP_HOST_SYBASE_DESC, JdbcSybaseImportLiterals.BP_HOST_SYBASE_DEFAULT);
	public static final BridgeOptionLiteral BP_PORT_SYBASE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, JdbcSybaseImportLiterals.BP_PORT_SYBASE_NAME, JdbcSybaseImportLiterals.BP_PORT_SYBASE_DESC, JdbcSybaseImportLiterals.BP_PORT_SYBASE_DEFAULT);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcSybaseImportLiterals.BP_USER_NAME, JdbcSybaseImportLiterals.BP_USER_DESC, JdbcSybaseImportLiterals.BP_USER_DEFAULT);
	/**
	 * The field name is plural while its name and description literals are singular, and its
	 * default comes from BP_CATALOG_JDBC_DEFAULT; search by each spelling when tracing this
	 * option.
	 */
	public static final BridgeOptionLiteral BP_SYBASE_DATABASES = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcSybaseImportLiterals.BP_SYBASE_DATABASE_NAME, JdbcSybaseImportLiterals.BP_SYBASE_DATABASE_DESC, JdbcSybaseImportLiterals.BP_CATALOG_JDBC_DEFAULT);
	/**
	 * Same pattern as the databases option: singular literal names, with a default from
	 * BP_SCHEMA_JDBC_DEFAULT.
	 */
	public static final BridgeOptionLiteral BP_SYBASE_SCHEMAS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcSybaseImportLiterals.BP_SYBASE_SCHEMA_NAME, JdbcSybaseImportLiterals.BP_SYBASE_SCHEMA_DESC, JdbcSybaseImportLiterals.BP_SCHEMA_JDBC_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcSybaseImportLiterals.BP_MISCELLANEOUS_NAME, JdbcSybaseImportLiterals.BP_MISCELLANEOUS_DESC, JdbcSybaseImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
