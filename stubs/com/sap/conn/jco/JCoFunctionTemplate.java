package com.sap.conn.jco;

/**
 * Stands in for a function template of SAP Java Connector (JCo): makes the calls of a function.
 */
public class JCoFunctionTemplate
{
	private final String name;

	JCoFunctionTemplate(String name)
	{
		this.name = name;
	}

	public JCoFunction getFunction()
	{
		return new JCoFunction(name);
	}
}
