/*
 * Wraps a dashboard metadata object: its id, name and description, plus the id of its first
 * folder.
 */
package MITI.bridges.sas.bi.Import.SasObjects;

import com.sas.metadata.remote.Root;

import java.rmi.RemoteException;

/**
 * A dashboard.
 */
public class SasDashboard extends SasObjectBase
{
	public SasDashboard( Root object ) throws RemoteException
	{
		super( object );
		readFolder( object );
	}
}
