package com.sas.metadata.remote;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Stands in for the Cube metadata type of the SAS Java Metadata Interface: an OLAP cube.
 */
public interface Cube extends Root
{
	List<Dimension> getDimensions() throws RemoteException;

	List<Measure> getMeasures() throws RemoteException;
}
