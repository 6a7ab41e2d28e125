package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirModelConnection" (DBUIOMirModelConnection)
 */
final class DBUIOTMirModelConnection extends DBUIObjectType
{
	private static final DBUIOTMirModelConnection INSTANCE = new DBUIOTMirModelConnection();

	private DBUIOTMirModelConnection()
	{
		super("MirModelConnection");
	}

	static DBUIOTMirModelConnection getInstance()
	{
		return INSTANCE;
	}
}
