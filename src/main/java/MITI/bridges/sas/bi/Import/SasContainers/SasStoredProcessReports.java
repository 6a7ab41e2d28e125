package MITI.bridges.sas.bi.Import.SasContainers;

import MITI.bridges.sas.bi.Import.SasObjects.SasStoredProcessReport;

import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;

import java.rmi.RemoteException;

/**
 * The StoredProcessReport objects read: the metadata objects of the Transformation metadata type whose public type is Report.StoredProcess.
 */
public class SasStoredProcessReports extends SasContainerBase<SasStoredProcessReport>
{
	private static final SasStoredProcessReports INSTANCE = new SasStoredProcessReports();
	
	private SasStoredProcessReports()
	{
	}
	
	public static SasStoredProcessReports getInstance()
	{
		return INSTANCE;
	}
	
	public void readData( String repository, MdFactoryImpl factory ) throws MdException, RemoteException
	{
		readObjects( repository, factory, "Transformation", object -> new SasStoredProcessReport( object ), "Report.StoredProcess" );
	}
}
