package com.sas.metadata.remote;

import java.rmi.RemoteException;

/**
 * Stands in for the SASLibrary metadata type of the SAS Java Metadata Interface: a SAS library.
 */
public interface SASLibrary extends Root
{
	String getLibref() throws RemoteException;

	String getEngine() throws RemoteException;
}
