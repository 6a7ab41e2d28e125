/*
 * Wraps a stored process report metadata object: id, name, description and the id of its first
 * folder.
 */
package MITI.bridges.sas.bi.Import.SasObjects;

import com.sas.metadata.remote.Root;

import java.rmi.RemoteException;

/**
 * A report of a stored process.
 */
public class SasStoredProcessReport extends SasObjectBase
{
	public SasStoredProcessReport( Root object ) throws RemoteException
	{
		super( object );
		readFolder( object );
	}
}
