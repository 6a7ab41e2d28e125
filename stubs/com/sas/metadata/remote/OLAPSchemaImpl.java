package com.sas.metadata.remote;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Stands in for the implementation of the OLAPSchema metadata type of the SAS Java Metadata Interface,
 * read from the metadata server as RootImpl says.
 */
public class OLAPSchemaImpl extends RootImpl implements OLAPSchema
{
	public List<Cube> getCubes() throws RemoteException
	{
		return association("Cubes");
	}
}
