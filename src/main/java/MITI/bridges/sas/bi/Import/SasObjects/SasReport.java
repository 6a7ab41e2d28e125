/*
 * Wraps a report metadata object: its id, name and description, plus its first folder's id.
 */
package MITI.bridges.sas.bi.Import.SasObjects;

import com.sas.metadata.remote.Root;

import java.rmi.RemoteException;

/**
 * A report.
 */
public class SasReport extends SasObjectBase
{
	public SasReport( Root object ) throws RemoteException
	{
		super( object );
		readFolder( object );
	}
}
