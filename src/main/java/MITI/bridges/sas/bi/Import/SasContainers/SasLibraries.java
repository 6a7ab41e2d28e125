/*
 * Singleton container that hands the inherited readObjects the repository, the factory and the
 * SASLibrary metadata type, and wraps each object it gets back as a SasLibrary.
 */
package MITI.bridges.sas.bi.Import.SasContainers;

import MITI.bridges.sas.bi.Import.SasObjects.SasLibrary;

import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;
import com.sas.metadata.remote.SASLibrary;

import java.rmi.RemoteException;

/**
 * The Library objects read: the metadata objects of the SASLibrary metadata type.
 */
public class SasLibraries extends SasContainerBase<SasLibrary>
{
	private static final SasLibraries INSTANCE = new SasLibraries();
	
	private SasLibraries()
	{
	}
	
	public static SasLibraries getInstance()
	{
		return INSTANCE;
	}
	
	public void readData( String repository, MdFactoryImpl factory ) throws MdException, RemoteException
	{
		// The lambda casts each object to SASLibrary, so an object of another class would stop the
		// read with a ClassCastException.
		readObjects( repository, factory, "SASLibrary", object -> new SasLibrary( ( SASLibrary ) object ) );
	}
}
