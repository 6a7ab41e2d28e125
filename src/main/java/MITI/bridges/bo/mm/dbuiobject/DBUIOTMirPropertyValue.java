package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirPropertyValue" (DBUIOMirPropertyValue)
 */
final class DBUIOTMirPropertyValue extends DBUIObjectType
{
	private static final DBUIOTMirPropertyValue INSTANCE = new DBUIOTMirPropertyValue();

	private DBUIOTMirPropertyValue()
	{
		super("MirPropertyValue");
	}

	static DBUIOTMirPropertyValue getInstance()
	{
		return INSTANCE;
	}
}
