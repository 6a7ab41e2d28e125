/*
 * Declares the option constants of one JDBC import as public static final fields. Each pairs an
 * input type with a name, description and default taken from JdbcAmazonAuroraImportLiterals, and
 * prefix returns the collection name held in PREFIX.
 */
package MITI.messages.MIRJdbcAmazonAurora;

import MITI.literals.JdbcAmazonAuroraImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_AURORA class holds the error codes, messages and bridge parameters for the Amazon Aurora (JDBC) import.
 * <p>
 *
 * @see JdbcAmazonAuroraImportLiterals
 */
public class MBI_AURORA
{

	/**
	 * Prefix for MBI_AURORA: the name of the collection of its texts
	 */
	private static final String PREFIX = "JdbcAmazonAuroraImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// PREFIX is constant, so every call returns the same string.
		return PREFIX;
	}

	/**
	 * Each option in this class names a default constant as its fourth argument; none passes null.
	 */
	public static final BridgeOptionLiteral BP_DRIVER_LOCATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, JdbcAmazonAuroraImportLiterals.BP_DRIVER_LOCATION_NAME, JdbcAmazonAuroraImportLiterals.BP_DRIVER_LOCATION_DESC, JdbcAmazonAuroraImportLiterals.BP_DRIVER_LOCATION_DEFAULT);
	public static final BridgeOptionLiteral BP_HOST_AURORA = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcAmazonAuroraImportLiterals.BP_HOST_AURORA_NAME, JdbcAmazonAuroraImportLiterals.BP_HOST_AURORA_DESC, JdbcAmazonAuroraImportLiterals.BP_HOST_AURORA_DEFAULT);
	/**
	 * The port is the only NUMERIC option; the driver location is DIRECTORY and the other five are
	 * STRING.
	 */
	public static final BridgeOptionLiteral BP_PORT_AURORA = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, JdbcAmazonAuroraImportLiterals.BP_PORT_AURORA_NAME, JdbcAmazonAuroraImportLiterals.BP_PORT_AURORA_DESC, JdbcAmazonAuroraImportLiterals.BP_PORT_AURORA_DEFAULT);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcAmazonAuroraImportLiterals.BP_USER_NAME, JdbcAmazonAuroraImportLiterals.BP_USER_DESC, JdbcAmazonAuroraImportLiterals.BP_USER_DEFAULT);
	/**
	 * The default comes from BP_CATALOG_JDBC_DEFAULT, and the schema option below uses
	 * BP_SCHEMA_JDBC_DEFAULT, not constants named after these options.
	 */
	public static final BridgeOptionLiteral BP_AURORA_DATABASE = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcAmazonAuroraImportLiterals.BP_AURORA_DATABASE_NAME, JdbcAmazonAuroraImportLiterals.BP_AURORA_DATABASE_DESC, JdbcAmazonAuroraImportLiterals.BP_CATALOG_JDBC_DEFAULT);
	public static final BridgeOptionLiteral BP_AURORA_SCHEMA = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcAmazonAuroraImportLiterals.BP_AURORA_SCHEMA_NAME, JdbcAmazonAuroraImportLiterals.BP_AURORA_SCHEMA_DESC, JdbcAmazonAuroraImportLiterals.BP_SCHEMA_JDBC_DEFAULT);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcAmazonAuroraImportLiterals.BP_MISCELLANEOUS_NAME, JdbcAmazonAuroraImportLiterals.BP_MISCELLANEOUS_DESC, JdbcAmazonAuroraImportLiterals.BP_MISCELLANEOUS_DEFAULT);

}
