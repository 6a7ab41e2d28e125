/*
 * Wraps an indicator data metadata object: its id, name and description, plus its first folder's
 * id.
 */
package MITI.bridges.sas.bi.Import.SasObjects;

import com.sas.metadata.remote.Root;

import java.rmi.RemoteException;

/**
 * The data of dashboard indicators.
 */
public class SasIndicatorData extends SasObjectBase
{
	public SasIndicatorData( Root object ) throws RemoteException
	{
		super( object );
		readFolder( object );
	}
}
