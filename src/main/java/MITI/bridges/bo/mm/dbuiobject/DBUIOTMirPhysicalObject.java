package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirPhysicalObject" (DBUIOMirPhysicalObject)
 */
final class DBUIOTMirPhysicalObject extends DBUIObjectType
{
	private static final DBUIOTMirPhysicalObject INSTANCE = new DBUIOTMirPhysicalObject();

	private DBUIOTMirPhysicalObject()
	{
		super("MirPhysicalObject");
	}

	static DBUIOTMirPhysicalObject getInstance()
	{
		return INSTANCE;
	}
}
