/*
 * Singleton container that reads the Tree metadata objects, the folders, through the inherited
 * readObjects and wraps each as a SasTree.
 */
package MITI.bridges.sas.bi.Import.SasContainers;

import MITI.bridges.sas.bi.Import.SasObjects.SasTree;

import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;
import com.sas.metadata.remote.Tree;

import java.rmi.RemoteException;

/**
 * The Tree objects read: the metadata objects of the Tree metadata type.
 */
public class SasTrees extends SasContainerBase<SasTree>
{
	private static final SasTrees INSTANCE = new SasTrees();
	
	private SasTrees()
	{
	}
	
	public static SasTrees getInstance()
	{
		return INSTANCE;
	}
	
	public void readData( String repository, MdFactoryImpl factory ) throws MdException, RemoteException
	{
		// Each object is cast to Tree, so one of another class fails with a ClassCastException.
		readObjects( repository, factory, "Tree", object -> new SasTree( ( Tree ) object ) );
	}
}
