package com.sas.metadata.remote;

import java.rmi.RemoteException;

/**
 * Stands in for the implementation of the Measure metadata type of the SAS Java Metadata Interface,
 * read from the metadata server as RootImpl says.
 */
public class MeasureImpl extends RootImpl implements Measure
{
	public String getDefaultAggregation() throws RemoteException
	{
		return attribute("DefaultAggregation");
	}

	public String getExpression() throws RemoteException
	{
		return attribute("Expression");
	}
}
