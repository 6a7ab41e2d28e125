package MITI.bridges.sas.bi.Import.SasObjects;

import com.sas.metadata.remote.Root;

import java.rmi.RemoteException;

/**
 * This class represents the id that identifies a SAS metadata object.
 */
public class SasObjectId
{
	private String _id;
	private String _type;
	
	/**
	 * Creates a new object.
	 * @param object The SAS metadata object from which to get the id.
	 */
	public SasObjectId( Object object )
	{
		// A non-Root argument throws ClassCastException. On RemoteException the id stays null
		// while the type is still set.
		Root obj = (Root) object;
		try
		{
			_id = obj.getId();
		}
		catch( RemoteException e )
		{
			e.printStackTrace();
		}
		// The type is the runtime class's simple name, not a SAS type name passed in.
		_type = object.getClass().getSimpleName();		
	}
	
	/**
	 * Creates a new object.
	 * @param id The id of the metadata object
	 * @param type The type of metadata object
	 */
	public SasObjectId( String id, String type )
	{
		_id = id;
		_type = type;
	}
	
	/**
	 * Gets the id of the metadata object represented by this id.
	 * @return The id
	 */
	public String getId()
	{
		return _id;
	}
	
	/**
	 * Gets the type of metadata object represented by this id.
	 * @return The type
	 */
	public String getType()
	{
		return _type;
	}
}
