package MITI.bridges.sas.bi.Import.SasContainers;

import MITI.bridges.sas.bi.Import.SasObjects.SasObjectBase;

import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;

import java.rmi.RemoteException;

/**
 * Reads the SAS metadata objects of one type from a repository of the metadata server.
 * @param <T> The SAS object type read
 */
public interface SasDataReader<T extends SasObjectBase>
{
	/**
	 * Reads the objects of the repository.
	 * @param repository The name of the repository
	 * @param factory The factory connected to the metadata server
	 */
	void readData( String repository, MdFactoryImpl factory ) throws MdException, RemoteException;
}
