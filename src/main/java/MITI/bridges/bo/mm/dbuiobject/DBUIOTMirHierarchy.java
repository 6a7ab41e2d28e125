package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirHierarchy" (DBUIOMirHierarchy)
 */
final class DBUIOTMirHierarchy extends DBUIObjectType
{
	private static final DBUIOTMirHierarchy INSTANCE = new DBUIOTMirHierarchy();

	private DBUIOTMirHierarchy()
	{
		super("MirHierarchy");
	}

	static DBUIOTMirHierarchy getInstance()
	{
		return INSTANCE;
	}
}
