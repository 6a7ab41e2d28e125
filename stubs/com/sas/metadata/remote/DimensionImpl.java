package com.sas.metadata.remote;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Stands in for the implementation of the Dimension metadata type of the SAS Java Metadata Interface,
 * read from the metadata server as RootImpl says.
 */
public class DimensionImpl extends RootImpl implements Dimension
{
	public List<Root> getLevels() throws RemoteException
	{
		return association("Levels");
	}

	public List<Hierarchy> getHierarchies() throws RemoteException
	{
		return association("Hierarchies");
	}
}
