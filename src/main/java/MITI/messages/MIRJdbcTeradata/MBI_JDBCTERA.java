/*
 * Supplies the Teradata JDBC import's two warning messages and five options as public static final
 * constants, each built once at class initialization from texts in JdbcTeradataImportLiterals. A
 * MessageLiteral pairs a code, a text and the WARNING level. A BridgeOptionLiteral pairs a type,
 * name, description and default, and the default is null for every option here.
 */
package MITI.messages.MIRJdbcTeradata;

import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.JdbcTeradataImportLiterals;
import MITI.util.text.BridgeOptionLiteral;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_JDBCTERA class holds the error codes, messages and bridge parameters for the Teradata (JDBC) import.
 * <p>
 *
 * @see JdbcTeradataImportLiterals
 */
public class MBI_JDBCTERA
{

	/**
	 * Prefix for MBI_JDBCTERA: the name of the collection of its texts
	 */
	private static final String PREFIX = "JdbcTeradataImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		// Returns the collection name, which differs from the MBI_JDBCTERA_ start of the message
		// codes below.
		return PREFIX;
	}

	/**
	 * Each code joins the class name, W for the warning level and a four-digit sequence number; a
	 * further message would follow as W0003.
	 */
	public static final MessageLiteral WRN_UNEXPECTED_CHARSET = new MessageLiteral("MBI_JDBCTERA_W0001", JdbcTeradataImportLiterals.WRN_UNEXPECTED_CHARSET, WARNING);
	public static final MessageLiteral WRN_UNEXPECTED_TMODE = new MessageLiteral("MBI_JDBCTERA_W0002", JdbcTeradataImportLiterals.WRN_UNEXPECTED_TMODE, WARNING);
	public static final BridgeOptionLiteral BP_DRIVER_LOCATION = new BridgeOptionLiteral(BridgeOptionLiteral.Type.DIRECTORY, JdbcTeradataImportLiterals.BP_DRIVER_LOCATION_NAME, JdbcTeradataImportLiterals.BP_DRIVER_LOCATION_DESC, null);
	public static final BridgeOptionLiteral BP_DBMS_HOST = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcTeradataImportLiterals.BP_DBMS_HOST_NAME, JdbcTeradataImportLiterals.BP_DBMS_HOST_DESC, null);
	public static final BridgeOptionLiteral BP_USER = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcTeradataImportLiterals.BP_USER_NAME, JdbcTeradataImportLiterals.BP_USER_DESC, null);
	public static final BridgeOptionLiteral BP_TERADATA_SCHEMAS = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcTeradataImportLiterals.BP_TERADATA_SCHEMAS_NAME, JdbcTeradataImportLiterals.BP_TERADATA_SCHEMAS_DESC, null);
	public static final BridgeOptionLiteral BP_MISCELLANEOUS_TERADATA = new BridgeOptionLiteral(BridgeOptionLiteral.Type.STRING, JdbcTeradataImportLiterals.BP_MISCELLANEOUS_TERADATA_NAME, JdbcTeradataImportLiterals.BP_MISCELLANEOUS_TERADATA_DESC, null);

}
