package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirPropertyType" (DBUIOMirPropertyType)
 */
final class DBUIOTMirPropertyType extends DBUIObjectType
{
	private static final DBUIOTMirPropertyType INSTANCE = new DBUIOTMirPropertyType();

	private DBUIOTMirPropertyType()
	{
		super("MirPropertyType");
	}

	static DBUIOTMirPropertyType getInstance()
	{
		return INSTANCE;
	}
}
