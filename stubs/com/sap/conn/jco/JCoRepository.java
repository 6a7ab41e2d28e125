package com.sap.conn.jco;

import java.io.File;

/**
 * Stands in for the function repository of SAP Java Connector (JCo): the functions of the
 * stand-in system (see JCoDestination).
 */
public class JCoRepository
{
	private final File system;

	JCoRepository(File system)
	{
		this.system = system;
	}

	/**
	 * The template of a function, null when the system has no such function.
	 */
	public JCoFunctionTemplate getFunctionTemplate(String functionName) throws JCoException
	{
		return JCoDestination.hasFunction(system, functionName) ? new JCoFunctionTemplate(functionName) : null;
	}
}
