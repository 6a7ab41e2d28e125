package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirGeneralization" (DBUIOMirGeneralization)
 */
final class DBUIOTMirGeneralization extends DBUIObjectType
{
	private static final DBUIOTMirGeneralization INSTANCE = new DBUIOTMirGeneralization();

	private DBUIOTMirGeneralization()
	{
		super("MirGeneralization");
	}

	static DBUIOTMirGeneralization getInstance()
	{
		return INSTANCE;
	}
}
