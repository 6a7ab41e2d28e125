/*
 * Keeps the one shared container of cubes. readData fills it one repository at a time, keyed by id
 * in the order read.
 */
package MITI.bridges.sas.bi.Import.SasContainers;

import MITI.bridges.sas.bi.Import.SasObjects.SasCube;

import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;
import com.sas.metadata.remote.Cube;

import java.rmi.RemoteException;

/**
 * The Cube objects read: the metadata objects of the Cube metadata type.
 */
public class SasCubes extends SasContainerBase<SasCube>
{
	private static final SasCubes INSTANCE = new SasCubes();
	
	private SasCubes()
	{
	}
	
	public static SasCubes getInstance()
	{
		return INSTANCE;
	}
	
	public void readData( String repository, MdFactoryImpl factory ) throws MdException, RemoteException
	{
		// No public type is passed, so every Cube object is read. Each one is cast to Cube before
		// it is wrapped in a SasCube.
		readObjects( repository, factory, "Cube", object -> new SasCube( ( Cube ) object ) );
	}
}
