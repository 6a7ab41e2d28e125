package MITI.bridges.sas.bi.Import.SasContainers;

import MITI.bridges.sas.bi.Import.SasObjects.SasStoredProcess;

import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;

import java.rmi.RemoteException;

/**
 * The StoredProcess objects read: the metadata objects of the ClassifierMap metadata type whose public type is StoredProcess.
 */
public class SasStoredProcesses extends SasContainerBase<SasStoredProcess>
{
	private static final SasStoredProcesses INSTANCE = new SasStoredProcesses();
	
	private SasStoredProcesses()
	{
	}
	
	public static SasStoredProcesses getInstance()
	{
		return INSTANCE;
	}
	
	public void readData( String repository, MdFactoryImpl factory ) throws MdException, RemoteException
	{
		readObjects( repository, factory, "ClassifierMap", object -> new SasStoredProcess( object ), "StoredProcess" );
	}
}
