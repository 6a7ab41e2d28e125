package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirFixedWidthFileDescriptor" (DBUIOMirFixedWidthFileDescriptor)
 */
final class DBUIOTMirFixedWidthFileDescriptor extends DBUIObjectType
{
	private static final DBUIOTMirFixedWidthFileDescriptor INSTANCE = new DBUIOTMirFixedWidthFileDescriptor();

	private DBUIOTMirFixedWidthFileDescriptor()
	{
		super("MirFixedWidthFileDescriptor");
	}

	static DBUIOTMirFixedWidthFileDescriptor getInstance()
	{
		return INSTANCE;
	}
}
