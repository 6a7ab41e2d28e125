package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirJoin" (DBUIOMirJoin)
 */
final class DBUIOTMirJoin extends DBUIObjectType
{
	private static final DBUIOTMirJoin INSTANCE = new DBUIOTMirJoin();

	private DBUIOTMirJoin()
	{
		super("MirJoin");
	}

	static DBUIOTMirJoin getInstance()
	{
		return INSTANCE;
	}
}
