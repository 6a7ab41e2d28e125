package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirClass" (DBUIOMirClass)
 */
final class DBUIOTMirClass extends DBUIObjectType
{
	private static final DBUIOTMirClass INSTANCE = new DBUIOTMirClass();

	private DBUIOTMirClass()
	{
		super("MirClass");
	}

	static DBUIOTMirClass getInstance()
	{
		return INSTANCE;
	}
}
