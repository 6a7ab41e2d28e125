package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirDependency" (DBUIOMirDependency)
 */
final class DBUIOTMirDependency extends DBUIObjectType
{
	private static final DBUIOTMirDependency INSTANCE = new DBUIOTMirDependency();

	private DBUIOTMirDependency()
	{
		super("MirDependency");
	}

	static DBUIOTMirDependency getInstance()
	{
		return INSTANCE;
	}
}
