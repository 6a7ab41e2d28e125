package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirTrigger" (DBUIOMirTrigger)
 */
final class DBUIOTMirTrigger extends DBUIObjectType
{
	private static final DBUIOTMirTrigger INSTANCE = new DBUIOTMirTrigger();

	private DBUIOTMirTrigger()
	{
		super("MirTrigger");
	}

	static DBUIOTMirTrigger getInstance()
	{
		return INSTANCE;
	}
}
