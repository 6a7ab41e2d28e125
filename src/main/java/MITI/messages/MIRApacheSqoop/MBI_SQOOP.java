package MITI.messages.MIRApacheSqoop;

import static MITI.util.text.MessageLiteral.MessageLevel.WARNING;

import MITI.literals.ApacheSqoopImportLiterals;
import MITI.util.text.MessageLiteral;

/**
 * <p>
 * The MBI_SQOOP class holds the error codes, messages and bridge parameters for the Apache Sqoop script parser.
 * <p>
 *
 * @see ApacheSqoopImportLiterals
 */
public class MBI_SQOOP
{

	/**
	 * Prefix for MBI_SQOOP: the name of the collection of its texts
	 */
	private static final String PREFIX = "ApacheSqoopImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}

	public static final MessageLiteral WRN_UNSUPPORTED_ARGUMENT = new MessageLiteral("MBI_SQOOP_W0001", ApacheSqoopImportLiterals.WRN_UNSUPPORTED_ARGUMENT, WARNING);
	public static final MessageLiteral WRN_UNSUPPORTED_TOOL = new MessageLiteral("MBI_SQOOP_W0002", ApacheSqoopImportLiterals.WRN_UNSUPPORTED_TOOL, WARNING);
	public static final MessageLiteral WRN_WAREHOUSE_NOT_SPECIFIED = new MessageLiteral("MBI_SQOOP_W0003", ApacheSqoopImportLiterals.WRN_WAREHOUSE_NOT_SPECIFIED, WARNING);

}
