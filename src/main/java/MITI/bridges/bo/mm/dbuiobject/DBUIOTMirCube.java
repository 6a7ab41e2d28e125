package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirCube" (DBUIOMirCube)
 */
final class DBUIOTMirCube extends DBUIObjectType
{
	private static final DBUIOTMirCube INSTANCE = new DBUIOTMirCube();

	private DBUIOTMirCube()
	{
		super("MirCube");
	}

	static DBUIOTMirCube getInstance()
	{
		return INSTANCE;
	}
}
