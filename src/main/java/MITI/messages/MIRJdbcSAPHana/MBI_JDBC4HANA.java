package MITI.messages.MIRJdbcSAPHana;

import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.JdbcSAPHanaImportLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_JDBC4HANA class holds the error codes, messages and bridge parameters for the SAP HANA (JDBC) import.
 * <p>
 *
 * @see JdbcSAPHanaImportLiterals
 */
public class MBI_JDBC4HANA
{

	/**
	 * Prefix for MBI_JDBC4HANA: the name of the collection of its texts
	 */
	private static final String PREFIX = "JdbcSAPHanaImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral WRN_REMOTE_SOURCE_NOT_FOUND = new MessageLiteral("MBI_JDBC4HANA_W0001", JdbcSAPHanaImportLiterals.WRN_REMOTE_SOURCE_NOT_FOUND, WARNING);
	public static final MessageLiteral WRN_SRC_FEATURE_FOR_SHARED_DIM_NOT_FND = new MessageLiteral("MBI_JDBC4HANA_W0002", JdbcSAPHanaImportLiterals.WRN_SRC_FEATURE_FOR_SHARED_DIM_NOT_FND, WARNING);
	public static final MessageLiteral WRN_VIRTUAL_TABLE_NOT_CREATED = new MessageLiteral("MBI_JDBC4HANA_W0003", JdbcSAPHanaImportLiterals.WRN_VIRTUAL_TABLE_NOT_CREATED, WARNING);

}
