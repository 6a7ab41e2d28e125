package MITI.bridges.sas.bi.Import.SasObjects;

import MITI.bridges.sas.bi.Import.SasObjectTypes;

import com.sas.metadata.remote.Root;
import com.sas.metadata.remote.Tree;

import java.rmi.RemoteException;
import java.util.List;

/**
 * The base of the SAS metadata objects read: the id, name and description of the object and the
 * folder (Tree) it is in.
 */
public class SasObjectBase
{
	private final SasObjectId _id;
	private final String _name;
	private final String _description;
	private String _folderId;
	
	/**
	 * Creates a new object from the SAS metadata object.
	 * @param object The SAS metadata object
	 */
	public SasObjectBase( Root object ) throws RemoteException
	{
		this( new SasObjectId( object ), object.getName(), object.getDesc() );
	}
	
	public SasObjectBase( SasObjectId id, String name, String description )
	{
		_id = id;
		_name = name;
		_description = description;
	}
	
	/**
	 * Reads the folder of an object that is kept in a folder: the first of its trees.
	 */
	protected void readFolder( Root object ) throws RemoteException
	{
		final List<Tree> trees = object.getTrees();
		if( !trees.isEmpty() )
			_folderId = trees.get( 0 ).getId();
	}
	
	protected void setFolderId( String folderId )
	{
		_folderId = folderId;
	}
	
	public SasObjectId getId()
	{
		return _id;
	}
	
	public String getName()
	{
		return _name;
	}
	
	public String getDescription()
	{
		return _description;
	}
	
	/**
	 * @return The id of the folder the object is in, null when it is in none
	 */
	public String getFolderId()
	{
		return _folderId;
	}
	
	/**
	 * @return The enum value of the class of this object
	 */
	public SasObjectTypes getType()
	{
		return SasObjectTypes.getValue( getClass() );
	}
}
