/*
 * Keeps the one shared container of feature maps. readData fills it one repository at a time,
 * keyed by id in the order read.
 */
package MITI.bridges.sas.bi.Import.SasContainers;

import MITI.bridges.sas.bi.Import.SasObjects.SasFeatureMap;

import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;

import java.rmi.RemoteException;

/**
 * The FeatureMap objects read: the metadata objects of the FeatureMap metadata type.
 */
public class SasFeatureMaps extends SasContainerBase<SasFeatureMap>
{
	private static final SasFeatureMaps INSTANCE = new SasFeatureMaps();
	
	private SasFeatureMaps()
	{
	}
	
	public static SasFeatureMaps getInstance()
	{
		return INSTANCE;
	}
	
	public void readData( String repository, MdFactoryImpl factory ) throws MdException, RemoteException
	{
		// With no public type given, every FeatureMap object of the repository is read. One with
		// no parent folder is still added after a warning is logged.
		readObjects( repository, factory, "FeatureMap", object -> new SasFeatureMap( object ) );
	}
}
