package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirClassType" (DBUIOMirClassType)
 */
final class DBUIOTMirClassType extends DBUIObjectType
{
	private static final DBUIOTMirClassType INSTANCE = new DBUIOTMirClassType();

	private DBUIOTMirClassType()
	{
		super("MirClassType");
	}

	static DBUIOTMirClassType getInstance()
	{
		return INSTANCE;
	}
}
