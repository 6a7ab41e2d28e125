package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirCondition" (DBUIOMirCondition)
 */
final class DBUIOTMirCondition extends DBUIObjectType
{
	private static final DBUIOTMirCondition INSTANCE = new DBUIOTMirCondition();

	private DBUIOTMirCondition()
	{
		super("MirCondition");
	}

	static DBUIOTMirCondition getInstance()
	{
		return INSTANCE;
	}
}
