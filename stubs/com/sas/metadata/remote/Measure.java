package com.sas.metadata.remote;

import java.rmi.RemoteException;

/**
 * Stands in for the Measure metadata type of the SAS Java Metadata Interface: a measure of a cube.
 */
public interface Measure extends Root
{
	/**
	 * The statistic that aggregates the measure, such as SUM.
	 */
	String getDefaultAggregation() throws RemoteException;

	/**
	 * The MDX expression of a calculated measure, "" for a stored one.
	 */
	String getExpression() throws RemoteException;
}
