package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirDrillPath" (DBUIOMirDrillPath)
 */
final class DBUIOTMirDrillPath extends DBUIObjectType
{
	private static final DBUIOTMirDrillPath INSTANCE = new DBUIOTMirDrillPath();

	private DBUIOTMirDrillPath()
	{
		super("MirDrillPath");
	}

	static DBUIOTMirDrillPath getInstance()
	{
		return INSTANCE;
	}
}
