package com.sap.conn.jco;

/**
 * Stands in for a function call of SAP Java Connector (JCo): its import, export and table
 * parameters, run on a destination (see JCoDestination).
 */
public class JCoFunction
{
	private final String name;
	private final JCoParameterList importParameters = new JCoParameterList();
	private final JCoParameterList exportParameters = new JCoParameterList();
	private final JCoParameterList tableParameters = new JCoParameterList();

	JCoFunction(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public JCoParameterList getImportParameterList()
	{
		return importParameters;
	}

	public JCoParameterList getExportParameterList()
	{
		return exportParameters;
	}

	public JCoParameterList getTableParameterList()
	{
		return tableParameters;
	}

	public void execute(JCoDestination destination) throws JCoException
	{
		destination.execute(this);
	}
}
