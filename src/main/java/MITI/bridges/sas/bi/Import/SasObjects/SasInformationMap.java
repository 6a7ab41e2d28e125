package MITI.bridges.sas.bi.Import.SasObjects;

import com.sas.metadata.remote.Root;

import java.rmi.RemoteException;

/**
 * An information map (a Transformation whose public type is InformationMap.Relational or InformationMap.OLAP).
 */
public class SasInformationMap extends SasObjectBase
{
	public SasInformationMap( Root object ) throws RemoteException
	{
		super( object );
		readFolder( object );
	}
}
