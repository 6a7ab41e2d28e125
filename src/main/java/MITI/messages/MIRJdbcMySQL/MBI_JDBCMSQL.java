package MITI.messages.MIRJdbcMySQL;

import MITI.literals.JdbcMySQLImportLiterals;
import MITI.util.text.BridgeOptionLiteral;

/**
 * <p>
 * The MBI_JDBCMSQL class holds the error codes, messages and bridge parameters for the MySQL (JDBC) import.
 * <p>
 *
 * @see JdbcMySQLImportLiterals
 */
public class MBI_JDBCMSQL
{

	/**
	 * Prefix for MBI_JDBCMSQL: the name of the collection of its texts
	 */
	private static final String PREFIX = "JdbcMySQLImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final BridgeOptionLiteral BP_HOST_MYSQL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcMySQLImportLiterals.BP_HOST_MYSQL_NAME, JdbcMySQLImportLiterals.BP_HOST_MYSQL_DESC, JdbcMySQLImportLiterals.BP_HOST_MYSQL_DEFAULT);
	public static final BridgeOptionLiteral BP_PORT_MYSQL = new BridgeOptionLiteral(BridgeOptionLiteral.Type.NUMERIC, JdbcMySQLImportLiterals.BP_PORT_MYSQL_NAME, JdbcMySQLImportLiterals.BP_PORT_MYSQL_DESC, JdbcMySQLImportLiterals.BP_PORT_MYSQL_DEFAULT);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcMySQLImportLiterals.BP_USER_NAME, JdbcMySQLImportLiterals.BP_USER_DESC, null);
	public static final BridgeOptionLiteral BP_MYSQL_SCHEMAS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcMySQLImportLiterals.BP_MYSQL_SCHEMAS_NAME, JdbcMySQLImportLiterals.BP_MYSQL_SCHEMAS_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcMySQLImportLiterals.BP_MISCELLANEOUS_NAME, JdbcMySQLImportLiterals.BP_MISCELLANEOUS_DESC, null);

}
