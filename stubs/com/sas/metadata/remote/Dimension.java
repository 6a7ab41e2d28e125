package com.sas.metadata.remote;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Stands in for the Dimension metadata type of the SAS Java Metadata Interface: a dimension of a
 * cube, with its levels and its hierarchies.
 */
public interface Dimension extends Root
{
	List<Root> getLevels() throws RemoteException;

	List<Hierarchy> getHierarchies() throws RemoteException;
}
