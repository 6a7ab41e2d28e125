package com.sas.metadata.remote;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Stands in for the implementation of the Cube metadata type of the SAS Java Metadata Interface,
 * read from the metadata server as RootImpl says.
 */
public class CubeImpl extends RootImpl implements Cube
{
	public List<Dimension> getDimensions() throws RemoteException
	{
		return association("Dimensions");
	}

	public List<Measure> getMeasures() throws RemoteException
	{
		return association("Measures");
	}
}
