package MITI.bridges.sas.bi.Import.SasContainers;

import MITI.bridges.sas.bi.Import.SasObjects.SasClassifierMap;

import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;

import java.rmi.RemoteException;

/**
 * The ClassifierMap objects read: the metadata objects of the ClassifierMap metadata type that have
 * no public type (those of public type StoredProcess are the stored processes).
 */
public class SasClassifierMaps extends SasContainerBase<SasClassifierMap>
{
	private static final SasClassifierMaps INSTANCE = new SasClassifierMaps();
	
	private SasClassifierMaps()
	{
	}
	
	public static SasClassifierMaps getInstance()
	{
		return INSTANCE;
	}
	
	public void readData( String repository, MdFactoryImpl factory ) throws MdException, RemoteException
	{
		readObjects( repository, factory, "ClassifierMap", object -> new SasClassifierMap( object ), "" );
	}
}
