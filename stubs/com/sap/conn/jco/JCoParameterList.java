package com.sap.conn.jco;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for a parameter list of SAP Java Connector (JCo): values, structures and tables by
 * name. A value not set reads as empty (0 as a number).
 */
public class JCoParameterList
{
	private final Map<String, Object> values = new HashMap<String, Object>();

	public void setValue(String name, String value)
	{
		values.put(name, value);
	}

	public void setValue(String name, int value)
	{
		values.put(name, value);
	}

	public String getString(String name)
	{
		Object value = values.get(name);
		return value == null ? "" : value.toString();
	}

	public int getInt(String name)
	{
		Object value = values.get(name);
		return value instanceof Integer ? (Integer) value : value == null || value.toString().isEmpty() ? 0 : Integer.parseInt(value.toString());
	}

	public JCoStructure getStructure(String name)
	{
		return (JCoStructure) values.get(name);
	}

	void setStructure(String name, JCoStructure structure)
	{
		values.put(name, structure);
	}

	public JCoTable getTable(String name)
	{
		return (JCoTable) values.get(name);
	}

	void setTable(String name, JCoTable table)
	{
		values.put(name, table);
	}
}
