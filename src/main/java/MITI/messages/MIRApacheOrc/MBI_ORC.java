package MITI.messages.MIRApacheOrc;


/**
 * <p>
 * The MBI_ORC class holds the error codes, messages and bridge parameters for the Apache ORC file import.
 * <p>
 *
 */
public class MBI_ORC
{

	/**
	 * Prefix for MBI_ORC: the name of the collection of its texts
	 */
	private static final String PREFIX = "ApacheOrcImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}


}
