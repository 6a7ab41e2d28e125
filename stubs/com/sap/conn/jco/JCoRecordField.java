package com.sap.conn.jco;

/**
 * Stands in for a field of a record of SAP Java Connector (JCo): its name and value.
 */
public class JCoRecordField
{
	private final String name;
	private final String value;

	JCoRecordField(String name, String value)
	{
		this.name = name;
		this.value = value;
	}

	public String getName()
	{
		return name;
	}

	public String getString()
	{
		return value;
	}
}
