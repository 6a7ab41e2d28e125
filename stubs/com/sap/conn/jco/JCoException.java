package com.sap.conn.jco;

/**
 * Stands in for the exception of SAP Java Connector (JCo): a failure of the stand-in system (see
 * JCoDestinationManager), with the group of the failure as JCo names it.
 */
public class JCoException extends Exception
{
	private static final long serialVersionUID = 1L;

	public static final int JCO_ERROR_COMMUNICATION = 102;
	public static final int JCO_ERROR_FUNCTION_NOT_FOUND = 122;
	public static final int JCO_ERROR_ABAP_EXCEPTION = 123;

	private final int group;

	public JCoException(int group, String message)
	{
		super(message);
		this.group = group;
	}

	public int getGroup()
	{
		return group;
	}
}
