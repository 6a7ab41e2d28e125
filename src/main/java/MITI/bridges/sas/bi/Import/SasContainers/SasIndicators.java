package MITI.bridges.sas.bi.Import.SasContainers;

import MITI.bridges.sas.bi.Import.SasObjects.SasIndicator;

import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;

import java.rmi.RemoteException;

/**
 * The Indicator objects read: the metadata objects of the Transformation metadata type whose public type is Indicator.
 */
public class SasIndicators extends SasContainerBase<SasIndicator>
{
	private static final SasIndicators INSTANCE = new SasIndicators();
	
	private SasIndicators()
	{
	}
	
	public static SasIndicators getInstance()
	{
		return INSTANCE;
	}
	
	public void readData( String repository, MdFactoryImpl factory ) throws MdException, RemoteException
	{
		readObjects( repository, factory, "Transformation", object -> new SasIndicator( object ), "Indicator" );
	}
}
