package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirGrouping" (DBUIOMirGrouping)
 */
final class DBUIOTMirGrouping extends DBUIObjectType
{
	private static final DBUIOTMirGrouping INSTANCE = new DBUIOTMirGrouping();

	private DBUIOTMirGrouping()
	{
		super("MirGrouping");
	}

	static DBUIOTMirGrouping getInstance()
	{
		return INSTANCE;
	}
}
