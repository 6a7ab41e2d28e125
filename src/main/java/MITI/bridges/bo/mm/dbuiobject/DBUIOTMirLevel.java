package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirLevel" (DBUIOMirLevel)
 */
final class DBUIOTMirLevel extends DBUIObjectType
{
	private static final DBUIOTMirLevel INSTANCE = new DBUIOTMirLevel();

	private DBUIOTMirLevel()
	{
		super("MirLevel");
	}

	static DBUIOTMirLevel getInstance()
	{
		return INSTANCE;
	}
}
