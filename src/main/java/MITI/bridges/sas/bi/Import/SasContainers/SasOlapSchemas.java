/*
 * Singleton container that asks the inherited readObjects for a repository's objects of the
 * OLAPSchema metadata type and wraps each one it gets as a SasOlapSchema.
 */
package MITI.bridges.sas.bi.Import.SasContainers;

import MITI.bridges.sas.bi.Import.SasObjects.SasOlapSchema;

import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;
import com.sas.metadata.remote.OLAPSchema;

import java.rmi.RemoteException;

/**
 * The OlapSchema objects read: the metadata objects of the OLAPSchema metadata type.
 */
public class SasOlapSchemas extends SasContainerBase<SasOlapSchema>
{
	private static final SasOlapSchemas INSTANCE = new SasOlapSchemas();
	
	private SasOlapSchemas()
	{
	}
	
	public static SasOlapSchemas getInstance()
	{
		return INSTANCE;
	}
	
	public void readData( String repository, MdFactoryImpl factory ) throws MdException, RemoteException
	{
		// The cast to OLAPSchema makes an object of any other class fail with a
		// ClassCastException, which ends this read.
		readObjects( repository, factory, "OLAPSchema", object -> new SasOlapSchema( ( OLAPSchema ) object ) );
	}
}
