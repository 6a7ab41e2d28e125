package com.sas.metadata.remote;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Stands in for the base of the metadata objects of the SAS Java Metadata Interface: the
 * attributes and associations that every metadata type has. An object is read from the metadata
 * server (see RootImpl); a failure to read it is a RemoteException.
 */
public interface Root
{
	String getId() throws RemoteException;

	String getName() throws RemoteException;

	String getDesc() throws RemoteException;

	/**
	 * The type the object is shown as (such as Table, InformationMap.Relational, Report,
	 * StoredProcess), "" when it has none.
	 */
	String getPublicType() throws RemoteException;

	/**
	 * The folders (Tree objects) the object is in.
	 */
	List<Tree> getTrees() throws RemoteException;
}
