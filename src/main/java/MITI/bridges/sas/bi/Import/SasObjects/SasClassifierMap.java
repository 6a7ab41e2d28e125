package MITI.bridges.sas.bi.Import.SasObjects;

import com.sas.metadata.remote.Root;

import java.rmi.RemoteException;

/**
 * A classifier map (a transformation from source tables to target tables).
 */
public class SasClassifierMap extends SasObjectBase
{
	public SasClassifierMap( Root object ) throws RemoteException
	{
		super( object );
		readFolder( object );
	}
}
