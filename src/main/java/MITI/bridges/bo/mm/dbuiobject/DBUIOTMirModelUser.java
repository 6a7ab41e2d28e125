package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirModelUser" (DBUIOMirModelUser)
 */
final class DBUIOTMirModelUser extends DBUIObjectType
{
	private static final DBUIOTMirModelUser INSTANCE = new DBUIOTMirModelUser();

	private DBUIOTMirModelUser()
	{
		super("MirModelUser");
	}

	static DBUIOTMirModelUser getInstance()
	{
		return INSTANCE;
	}
}
