package com.sas.metadata.remote;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Stands in for the PhysicalTable metadata type of the SAS Java Metadata Interface: a table of a
 * library.
 */
public interface PhysicalTable extends Root
{
	String getSASTableName() throws RemoteException;

	/**
	 * The library (or other package) that holds the table, null when none does.
	 */
	Root getTablePackage() throws RemoteException;

	List<Column> getColumns() throws RemoteException;
}
