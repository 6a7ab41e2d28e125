package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirQuerySort" (DBUIOMirQuerySort)
 */
final class DBUIOTMirQuerySort extends DBUIObjectType
{
	private static final DBUIOTMirQuerySort INSTANCE = new DBUIOTMirQuerySort();

	private DBUIOTMirQuerySort()
	{
		super("MirQuerySort");
	}

	static DBUIOTMirQuerySort getInstance()
	{
		return INSTANCE;
	}
}
