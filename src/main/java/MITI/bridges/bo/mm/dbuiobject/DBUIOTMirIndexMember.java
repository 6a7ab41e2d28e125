package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirIndexMember" (DBUIOMirIndexMember)
 */
final class DBUIOTMirIndexMember extends DBUIObjectType
{
	private static final DBUIOTMirIndexMember INSTANCE = new DBUIOTMirIndexMember();

	private DBUIOTMirIndexMember()
	{
		super("MirIndexMember");
	}

	static DBUIOTMirIndexMember getInstance()
	{
		return INSTANCE;
	}
}
