package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirLevelAttribute" (DBUIOMirLevelAttribute)
 */
final class DBUIOTMirLevelAttribute extends DBUIObjectType
{
	private static final DBUIOTMirLevelAttribute INSTANCE = new DBUIOTMirLevelAttribute();

	private DBUIOTMirLevelAttribute()
	{
		super("MirLevelAttribute");
	}

	static DBUIOTMirLevelAttribute getInstance()
	{
		return INSTANCE;
	}
}
