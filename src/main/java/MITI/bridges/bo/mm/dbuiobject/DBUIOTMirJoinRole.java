package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirJoinRole" (DBUIOMirJoinRole)
 */
final class DBUIOTMirJoinRole extends DBUIObjectType
{
	private static final DBUIOTMirJoinRole INSTANCE = new DBUIOTMirJoinRole();

	private DBUIOTMirJoinRole()
	{
		super("MirJoinRole");
	}

	static DBUIOTMirJoinRole getInstance()
	{
		return INSTANCE;
	}
}
