package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirPropertyElementTypeScope" (DBUIOMirPropertyElementTypeScope)
 */
final class DBUIOTMirPropertyElementTypeScope extends DBUIObjectType
{
	private static final DBUIOTMirPropertyElementTypeScope INSTANCE = new DBUIOTMirPropertyElementTypeScope();

	private DBUIOTMirPropertyElementTypeScope()
	{
		super("MirPropertyElementTypeScope");
	}

	static DBUIOTMirPropertyElementTypeScope getInstance()
	{
		return INSTANCE;
	}
}
