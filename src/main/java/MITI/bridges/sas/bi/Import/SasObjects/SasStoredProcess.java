/*
 * Wraps a stored process metadata object: its id, name and description, plus its first folder's
 * id.
 */
package MITI.bridges.sas.bi.Import.SasObjects;

import com.sas.metadata.remote.Root;

import java.rmi.RemoteException;

/**
 * A stored process.
 */
public class SasStoredProcess extends SasObjectBase
{
	public SasStoredProcess( Root object ) throws RemoteException
	{
		super( object );
		readFolder( object );
	}
}
