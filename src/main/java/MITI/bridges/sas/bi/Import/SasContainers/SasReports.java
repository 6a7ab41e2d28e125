package MITI.bridges.sas.bi.Import.SasContainers;

import MITI.bridges.sas.bi.Import.SasObjects.SasReport;

import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;

import java.rmi.RemoteException;

/**
 * The Report objects read: the metadata objects of the Transformation metadata type whose public type is Report.
 */
public class SasReports extends SasContainerBase<SasReport>
{
	private static final SasReports INSTANCE = new SasReports();
	
	private SasReports()
	{
	}
	
	public static SasReports getInstance()
	{
		return INSTANCE;
	}
	
	public void readData( String repository, MdFactoryImpl factory ) throws MdException, RemoteException
	{
		readObjects( repository, factory, "Transformation", object -> new SasReport( object ), "Report" );
	}
}
