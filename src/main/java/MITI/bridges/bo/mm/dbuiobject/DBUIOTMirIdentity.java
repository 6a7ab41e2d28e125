package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirIdentity" (DBUIOMirIdentity)
 */
final class DBUIOTMirIdentity extends DBUIObjectType
{
	private static final DBUIOTMirIdentity INSTANCE = new DBUIOTMirIdentity();

	private DBUIOTMirIdentity()
	{
		super("MirIdentity");
	}

	static DBUIOTMirIdentity getInstance()
	{
		return INSTANCE;
	}
}
