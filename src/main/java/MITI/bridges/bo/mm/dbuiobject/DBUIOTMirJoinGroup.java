package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirJoinGroup" (DBUIOMirJoinGroup)
 */
final class DBUIOTMirJoinGroup extends DBUIObjectType
{
	private static final DBUIOTMirJoinGroup INSTANCE = new DBUIOTMirJoinGroup();

	private DBUIOTMirJoinGroup()
	{
		super("MirJoinGroup");
	}

	static DBUIOTMirJoinGroup getInstance()
	{
		return INSTANCE;
	}
}
