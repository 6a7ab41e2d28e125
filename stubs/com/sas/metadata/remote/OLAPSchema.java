package com.sas.metadata.remote;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Stands in for the OLAPSchema metadata type of the SAS Java Metadata Interface: the schema of
 * OLAP cubes.
 */
public interface OLAPSchema extends Root
{
	List<Cube> getCubes() throws RemoteException;
}
