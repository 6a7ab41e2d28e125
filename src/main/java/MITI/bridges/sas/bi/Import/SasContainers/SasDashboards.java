package MITI.bridges.sas.bi.Import.SasContainers;

import MITI.bridges.sas.bi.Import.SasObjects.SasDashboard;

import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;

import java.rmi.RemoteException;

/**
 * The Dashboard objects read: the metadata objects of the Transformation metadata type whose public type is Dashboard.
 */
public class SasDashboards extends SasContainerBase<SasDashboard>
{
	private static final SasDashboards INSTANCE = new SasDashboards();
	
	private SasDashboards()
	{
	}
	
	public static SasDashboards getInstance()
	{
		return INSTANCE;
	}
	
	public void readData( String repository, MdFactoryImpl factory ) throws MdException, RemoteException
	{
		readObjects( repository, factory, "Transformation", object -> new SasDashboard( object ), "Dashboard" );
	}
}
