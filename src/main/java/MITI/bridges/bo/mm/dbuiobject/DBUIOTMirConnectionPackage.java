package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirConnectionPackage" (DBUIOMirConnectionPackage)
 */
final class DBUIOTMirConnectionPackage extends DBUIObjectType
{
	private static final DBUIOTMirConnectionPackage INSTANCE = new DBUIOTMirConnectionPackage();

	private DBUIOTMirConnectionPackage()
	{
		super("MirConnectionPackage");
	}

	static DBUIOTMirConnectionPackage getInstance()
	{
		return INSTANCE;
	}
}
