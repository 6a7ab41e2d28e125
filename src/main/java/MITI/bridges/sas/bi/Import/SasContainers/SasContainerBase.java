package MITI.bridges.sas.bi.Import.SasContainers;

import MITI.bridges.sas.bi.Import.SasObjectTypes;
import MITI.bridges.sas.bi.Import.SasObjects.SasObjectBase;
import MITI.messages.MIRSas.MBI_SASBI;

import com.sas.metadata.remote.CMetadata;
import com.sas.metadata.remote.MdException;
import com.sas.metadata.remote.MdFactoryImpl;
import com.sas.metadata.remote.Root;

import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the SAS objects of one type read from the repositories, by id, in the order read.
 * @param <T> The SAS object type held
 */
public abstract class SasContainerBase<T extends SasObjectBase> implements SasDataReader<T>
{
	/**
	 * Creates the SAS object of a metadata object.
	 */
	protected interface SasObjectCreator<T>
	{
		T create( Root object ) throws RemoteException;
	}
	
	private final Map<String, T> _objects = new LinkedHashMap<>();
	
	/**
	 * Reads the metadata objects of a type in the repository into this container.
	 * @param metadataType The SAS metadata type, such as PhysicalTable
	 * @param creator Creates the SAS object of each metadata object
	 * @param publicTypes The public types of the objects to read (such as Report); all objects of
	 * the type when none is given
	 */
	protected void readObjects( String repository, MdFactoryImpl factory, String metadataType, SasObjectCreator<T> creator, String... publicTypes ) throws MdException, RemoteException
	{
		final List<String> accepted = Arrays.asList( publicTypes );
		for( final Root object : factory.getOMIUtil().getMetadataObjects( getRepositoryId( repository, factory ), metadataType ) )
		{
			if( !accepted.isEmpty() && !accepted.contains( object.getPublicType() ) )
				continue;
			final T value = creator.create( object );
			// Only top folders have no parent.
			if( value.getFolderId() == null && value.getType() != SasObjectTypes.TREE )
				MBI_SASBI.WRN_NOPARENTFOLDER.log( value.getName(), value.getId().getId() );
			add( value );
		}
	}
	
	/**
	 * @return The id of the repository of that name
	 * @throws MdException When the server has no repository of that name
	 */
	protected static String getRepositoryId( String repository, MdFactoryImpl factory ) throws MdException, RemoteException
	{
		for( final CMetadata value : factory.getOMIUtil().getRepositories() )
			if( value.getName().equals( repository ) )
				return value.getFQID();
		throw new MdException( "No repository is named " + repository, null );
	}
	
	public void add( T value )
	{
		_objects.put( value.getId().getId(), value );
	}
	
	/**
	 * @return The object of that id, null when none was read
	 */
	public T get( String id )
	{
		return _objects.get( id );
	}
	
	public Collection<T> getAll()
	{
		return Collections.unmodifiableCollection( _objects.values() );
	}
	
	public void clear()
	{
		_objects.clear();
	}
}
