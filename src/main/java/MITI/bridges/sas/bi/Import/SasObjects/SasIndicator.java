/*
 * Wraps an indicator metadata object: its id, name and description, plus its first folder's id.
 */
package MITI.bridges.sas.bi.Import.SasObjects;

import com.sas.metadata.remote.Root;

import java.rmi.RemoteException;

/**
 * A dashboard indicator.
 */
public class SasIndicator extends SasObjectBase
{
	public SasIndicator( Root object ) throws RemoteException
	{
		super( object );
		readFolder( object );
	}
}
