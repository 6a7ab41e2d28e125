package MITI.bridges.sas.bi.Import.SasContainers;

import MITI.bridges.sas.bi.Import.SasObjects.SasIndicatorData;

import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;

import java.rmi.RemoteException;

/**
 * The IndicatorData objects read: the metadata objects of the Transformation metadata type whose public type is IndicatorData.
 */
public class SasIndicatorDatas extends SasContainerBase<SasIndicatorData>
{
	private static final SasIndicatorDatas INSTANCE = new SasIndicatorDatas();
	
	private SasIndicatorDatas()
	{
	}
	
	public static SasIndicatorDatas getInstance()
	{
		return INSTANCE;
	}
	
	public void readData( String repository, MdFactoryImpl factory ) throws MdException, RemoteException
	{
		readObjects( repository, factory, "Transformation", object -> new SasIndicatorData( object ), "IndicatorData" );
	}
}
