package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirIndex" (DBUIOMirIndex)
 */
final class DBUIOTMirIndex extends DBUIObjectType
{
	private static final DBUIOTMirIndex INSTANCE = new DBUIOTMirIndex();

	private DBUIOTMirIndex()
	{
		super("MirIndex");
	}

	static DBUIOTMirIndex getInstance()
	{
		return INSTANCE;
	}
}
