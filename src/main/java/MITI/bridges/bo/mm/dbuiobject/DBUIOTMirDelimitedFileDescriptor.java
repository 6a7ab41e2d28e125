package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirDelimitedFileDescriptor" (DBUIOMirDelimitedFileDescriptor)
 */
final class DBUIOTMirDelimitedFileDescriptor extends DBUIObjectType
{
	private static final DBUIOTMirDelimitedFileDescriptor INSTANCE = new DBUIOTMirDelimitedFileDescriptor();

	private DBUIOTMirDelimitedFileDescriptor()
	{
		super("MirDelimitedFileDescriptor");
	}

	static DBUIOTMirDelimitedFileDescriptor getInstance()
	{
		return INSTANCE;
	}
}
