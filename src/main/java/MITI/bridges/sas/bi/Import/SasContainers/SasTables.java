/*
 * Singleton container that passes the PhysicalTable metadata type to the inherited readObjects and
 * turns each object it gets back into a SasTable with its columns.
 */
package MITI.bridges.sas.bi.Import.SasContainers;

import MITI.bridges.sas.bi.Import.SasObjects.SasTable;

import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;
import com.sas.metadata.remote.PhysicalTable;

import java.rmi.RemoteException;

/**
 * The Table objects read: the metadata objects of the PhysicalTable metadata type.
 */
public class SasTables extends SasContainerBase<SasTable>
{
	private static final SasTables INSTANCE = new SasTables();
	
	private SasTables()
	{
	}
	
	public static SasTables getInstance()
	{
		return INSTANCE;
	}
	
	public void readData( String repository, MdFactoryImpl factory ) throws MdException, RemoteException
	{
		// The lambda casts to PhysicalTable; an object of another class ends the read with a
		// ClassCastException.
		readObjects( repository, factory, "PhysicalTable", object -> new SasTable( ( PhysicalTable ) object ) );
	}
}
