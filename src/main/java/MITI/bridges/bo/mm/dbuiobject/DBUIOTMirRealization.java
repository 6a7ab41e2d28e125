package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirRealization" (DBUIOMirRealization)
 */
final class DBUIOTMirRealization extends DBUIObjectType
{
	private static final DBUIOTMirRealization INSTANCE = new DBUIOTMirRealization();

	private DBUIOTMirRealization()
	{
		super("MirRealization");
	}

	static DBUIOTMirRealization getInstance()
	{
		return INSTANCE;
	}
}
