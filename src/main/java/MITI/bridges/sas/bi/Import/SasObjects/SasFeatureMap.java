package MITI.bridges.sas.bi.Import.SasObjects;

import com.sas.metadata.remote.Root;

import java.rmi.RemoteException;

/**
 * A feature map (a transformation from source columns to target columns).
 */
public class SasFeatureMap extends SasObjectBase
{
	public SasFeatureMap( Root object ) throws RemoteException
	{
		super( object );
		readFolder( object );
	}
}
