package com.sap.conn.jco;

import java.util.List;

/**
 * Stands in for the metadata of a structure of SAP Java Connector (JCo): its field names.
 */
public class JCoMetaData
{
	private final List<String> names;

	JCoMetaData(List<String> names)
	{
		this.names = names;
	}

	public int getFieldCount()
	{
		return names.size();
	}

	public String getName(int index)
	{
		return names.get(index);
	}
}
