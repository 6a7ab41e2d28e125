package com.sas.metadata.remote;

import java.rmi.RemoteException;

/**
 * Stands in for the implementation of the Tree metadata type of the SAS Java Metadata Interface,
 * read from the metadata server as RootImpl says.
 */
public class TreeImpl extends RootImpl implements Tree
{
	public Tree getParentTree() throws RemoteException
	{
		return single("ParentTree");
	}
}
