package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirObject" (DBUIOMirObject)
 */
final class DBUIOTMirObject extends DBUIObjectType
{
	private static final DBUIOTMirObject INSTANCE = new DBUIOTMirObject();

	private DBUIOTMirObject()
	{
		super("MirObject");
	}

	static DBUIOTMirObject getInstance()
	{
		return INSTANCE;
	}
}
