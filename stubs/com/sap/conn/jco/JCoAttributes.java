package com.sap.conn.jco;

import java.util.Map;

/**
 * Stands in for the attributes of a destination of SAP Java Connector (JCo), read from the
 * system's RFCSI_EXPORT fields (see JCoDestination).
 */
public class JCoAttributes
{
	private final Map<String, String> fields;

	JCoAttributes(Map<String, String> fields)
	{
		this.fields = fields;
	}

	public String getSystemID()
	{
		return fields.getOrDefault("RFCSYSID", "");
	}

	public String getKernelRelease()
	{
		return fields.getOrDefault("RFCKERNRL", "");
	}

	/**
	 * The release of the system as a number: 740 for release 740.
	 */
	public int getPartnerReleaseNumber()
	{
		return Integer.parseInt(fields.getOrDefault("RFCSAPRL", "0").replaceAll("\\D", "0"));
	}
}
