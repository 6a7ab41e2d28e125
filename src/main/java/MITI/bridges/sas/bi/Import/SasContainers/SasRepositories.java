/*
 * Singleton container that, unlike the metadata-type readers, walks the server's repository list
 * itself and keeps only the repository whose name was asked for.
 */
package MITI.bridges.sas.bi.Import.SasContainers;

import MITI.bridges.sas.bi.Import.SasObjects.SasRepository;

import com.sas.metadata.remote.CMetadata;
import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;

import java.rmi.RemoteException;

/**
 * The repositories read.
 */
public class SasRepositories extends SasContainerBase<SasRepository>
{
	private static final SasRepositories INSTANCE = new SasRepositories();
	
	private SasRepositories()
	{
	}
	
	public static SasRepositories getInstance()
	{
		return INSTANCE;
	}
	
	public void readData( String repository, MdFactoryImpl factory ) throws MdException, RemoteException
	{
		// The name match is exact and case-sensitive, so a differently cased name adds nothing,
		// while several repositories sharing the name would each be added.
		for( final CMetadata value : factory.getOMIUtil().getRepositories() )
			if( value.getName().equals( repository ) )
				add( new SasRepository( value ) );
	}
}
