package com.sas.metadata.remote;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Stands in for the implementation of the Hierarchy metadata type of the SAS Java Metadata Interface,
 * read from the metadata server as RootImpl says.
 */
public class HierarchyImpl extends RootImpl implements Hierarchy
{
	public List<Root> getLevels() throws RemoteException
	{
		return association("Levels");
	}
}
