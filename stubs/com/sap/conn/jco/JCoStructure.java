package com.sap.conn.jco;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for a structure of SAP Java Connector (JCo): its fields in their order.
 */
public class JCoStructure
{
	private final List<String> names;
	private final List<String> values;

	JCoStructure(Map<String, String> fields)
	{
		names = new ArrayList<String>(fields.keySet());
		values = new ArrayList<String>(fields.values());
	}

	public JCoMetaData getMetaData()
	{
		return new JCoMetaData(names);
	}

	public String getString(int index)
	{
		return values.get(index);
	}
}
