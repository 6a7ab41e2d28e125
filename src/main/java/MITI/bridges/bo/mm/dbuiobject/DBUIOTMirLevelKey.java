package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirLevelKey" (DBUIOMirLevelKey)
 */
final class DBUIOTMirLevelKey extends DBUIObjectType
{
	private static final DBUIOTMirLevelKey INSTANCE = new DBUIOTMirLevelKey();

	private DBUIOTMirLevelKey()
	{
		super("MirLevelKey");
	}

	static DBUIOTMirLevelKey getInstance()
	{
		return INSTANCE;
	}
}
