package MITI.messages.MIRAvro;


/**
 * <p>
 * The MBI_AVRO class holds the error codes, messages and bridge parameters for the Avro file import.
 * <p>
 *
 */
public class MBI_AVRO
{

	/**
	 * Prefix for MBI_AVRO: the name of the collection of its texts
	 */
	private static final String PREFIX = "AvroImport";

	/**
	 * prefix
	 * @return string
	 */
	public static String prefix()
	{
		return PREFIX;
	}


}
