package com.sas.metadata.remote;

import java.rmi.RemoteException;

/**
 * Stands in for the Tree metadata type of the SAS Java Metadata Interface: a folder.
 */
public interface Tree extends Root
{
	/**
	 * The folder this folder is in, null for a top folder.
	 */
	Tree getParentTree() throws RemoteException;
}
