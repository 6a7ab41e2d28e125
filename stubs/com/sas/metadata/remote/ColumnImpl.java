package com.sas.metadata.remote;

import java.rmi.RemoteException;

/**
 * Stands in for the implementation of the Column metadata type of the SAS Java Metadata Interface,
 * read from the metadata server as RootImpl says.
 */
public class ColumnImpl extends RootImpl implements Column
{
	public String getSASColumnType() throws RemoteException
	{
		return attribute("SASColumnType");
	}

	public int getSASColumnLength() throws RemoteException
	{
		return intAttribute("SASColumnLength");
	}

	public int getIsNullable() throws RemoteException
	{
		return intAttribute("IsNullable");
	}
}
