package com.sas.metadata.remote;

import java.rmi.RemoteException;

/**
 * Stands in for the implementation of the SASLibrary metadata type of the SAS Java Metadata Interface,
 * read from the metadata server as RootImpl says.
 */
public class SASLibraryImpl extends RootImpl implements SASLibrary
{
	public String getLibref() throws RemoteException
	{
		return attribute("Libref");
	}

	public String getEngine() throws RemoteException
	{
		return attribute("Engine");
	}
}
