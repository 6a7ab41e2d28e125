package MITI.bridges.sas.bi.Import.SasContainers;

import MITI.bridges.sas.bi.Import.SasObjects.SasInformationMap;

import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;

import java.rmi.RemoteException;

/**
 * The InformationMap objects read: the metadata objects of the Transformation metadata type whose public type is InformationMap.Relational or InformationMap.OLAP.
 */
public class SasInformationMaps extends SasContainerBase<SasInformationMap>
{
	private static final SasInformationMaps INSTANCE = new SasInformationMaps();
	
	private SasInformationMaps()
	{
	}
	
	public static SasInformationMaps getInstance()
	{
		return INSTANCE;
	}
	
	public void readData( String repository, MdFactoryImpl factory ) throws MdException, RemoteException
	{
		readObjects( repository, factory, "Transformation", object -> new SasInformationMap( object ), "InformationMap.Relational", "InformationMap.OLAP" );
	}
}
