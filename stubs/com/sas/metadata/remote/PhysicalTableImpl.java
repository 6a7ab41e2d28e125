package com.sas.metadata.remote;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Stands in for the implementation of the PhysicalTable metadata type of the SAS Java Metadata Interface,
 * read from the metadata server as RootImpl says.
 */
public class PhysicalTableImpl extends RootImpl implements PhysicalTable
{
	public String getSASTableName() throws RemoteException
	{
		return attribute("SASTableName");
	}

	public Root getTablePackage() throws RemoteException
	{
		return single("TablePackage");
	}

	public List<Column> getColumns() throws RemoteException
	{
		return association("Columns");
	}
}
