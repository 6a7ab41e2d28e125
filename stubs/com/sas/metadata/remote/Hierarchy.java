package com.sas.metadata.remote;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Stands in for the Hierarchy metadata type of the SAS Java Metadata Interface: the levels of a
 * dimension in their order.
 */
public interface Hierarchy extends Root
{
	List<Root> getLevels() throws RemoteException;
}
