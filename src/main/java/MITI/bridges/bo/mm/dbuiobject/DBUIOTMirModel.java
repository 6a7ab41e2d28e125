package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirModel" (DBUIOMirModel)
 */
final class DBUIOTMirModel extends DBUIObjectType
{
	private static final DBUIOTMirModel INSTANCE = new DBUIOTMirModel();

	private DBUIOTMirModel()
	{
		super("MirModel");
	}

	static DBUIOTMirModel getInstance()
	{
		return INSTANCE;
	}
}
