package com.sas.metadata.remote;

import java.rmi.RemoteException;

/**
 * Stands in for the Column metadata type of the SAS Java Metadata Interface: a column of a table.
 */
public interface Column extends Root
{
	/**
	 * N for numeric, C for character.
	 */
	String getSASColumnType() throws RemoteException;

	int getSASColumnLength() throws RemoteException;

	/**
	 * 1 when the column takes missing values, 0 otherwise.
	 */
	int getIsNullable() throws RemoteException;
}
