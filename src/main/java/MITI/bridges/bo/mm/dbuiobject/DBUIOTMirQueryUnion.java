package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirQueryUnion" (DBUIOMirQueryUnion)
 */
final class DBUIOTMirQueryUnion extends DBUIObjectType
{
	private static final DBUIOTMirQueryUnion INSTANCE = new DBUIOTMirQueryUnion();

	private DBUIOTMirQueryUnion()
	{
		super("MirQueryUnion");
	}

	static DBUIOTMirQueryUnion getInstance()
	{
		return INSTANCE;
	}
}
