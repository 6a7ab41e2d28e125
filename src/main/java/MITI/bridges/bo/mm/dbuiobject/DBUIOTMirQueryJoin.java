package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirQueryJoin" (DBUIOMirQueryJoin)
 */
final class DBUIOTMirQueryJoin extends DBUIObjectType
{
	private static final DBUIOTMirQueryJoin INSTANCE = new DBUIOTMirQueryJoin();

	private DBUIOTMirQueryJoin()
	{
		super("MirQueryJoin");
	}

	static DBUIOTMirQueryJoin getInstance()
	{
		return INSTANCE;
	}
}
