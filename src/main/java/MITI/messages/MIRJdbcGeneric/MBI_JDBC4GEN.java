package MITI.messages.MIRJdbcGeneric;

import static MITI.util.text.MessageLiteral.MessageLevel.ERROR;
import static MITI.util.text.MessageLiteral.MessageLevel.INFO;

import MITI.literals.JdbcGenericImportLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_JDBC4GEN class holds the error codes, messages and bridge parameters for the generic JDBC import.
 * <p>
 *
 * @see JdbcGenericImportLiterals
 */
public class MBI_JDBC4GEN
{

	/**
	 * Prefix for MBI_JDBC4GEN: the name of the collection of its texts
	 */
	private static final String PREFIX = "JdbcGenericImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral ERR_BAD_SYSTEMTYPE = new MessageLiteral("MBI_JDBC4GEN_E0001", JdbcGenericImportLiterals.ERR_BAD_SYSTEMTYPE, ERROR);
	public static final MessageLiteral ERR_JDBCDRIVER = new MessageLiteral("MBI_JDBC4GEN_E0002", JdbcGenericImportLiterals.ERR_JDBCDRIVER, ERROR);
	public static final MessageLiteral INFO_FOUND_SCHEMAS = new MessageLiteral("MBI_JDBC4GEN_I0003", JdbcGenericImportLiterals.INFO_FOUND_SCHEMAS, INFO);

}
