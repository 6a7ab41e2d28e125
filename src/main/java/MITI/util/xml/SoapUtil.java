package MITI.util.xml;

import MITI.util.XmlUtil.NsName;

/**
 * The namespaces of the XML requests and responses that the program exchanges with its clients
 * and its remote agent, and helpers to read their values.
 */
public final class SoapUtil
{
	/** Common types: messages, faults and stack traces. */
	public static final NsName NS_COMMON = new NsName("cmn", "urn:MIMB:common");
	/** The log service. */
	public static final NsName NS_LOG = new NsName("log", "urn:MIMB:log");
	/** The requests and responses of the program. */
	public static final NsName NS_MIMB_EXE = new NsName("exe", "urn:MIMB:executable");
	/** The file access service. */
	public static final NsName NS_FILEACCESS = new NsName("fa", "urn:MIMB:fileaccess");
	/** The data quality service. */
	public static final NsName NS_DATAQUALITY = new NsName("dq", "urn:MIMB:dataquality");

	private SoapUtil()
	{
	}

	/**
	 * Reads a whole number attribute or element value.
	 *
	 * @return the number, or 0 for a null or blank value
	 * @throws NumberFormatException when the value is not a whole number
	 */
	public static int getInt(String value)
	{
		return value == null || value.trim().isEmpty() ? 0 : Integer.parseInt(value.trim());
	}
}
