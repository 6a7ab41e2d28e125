package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirDataAttribute" (DBUIOMirDataAttribute)
 */
final class DBUIOTMirDataAttribute extends DBUIObjectType
{
	private static final DBUIOTMirDataAttribute INSTANCE = new DBUIOTMirDataAttribute();

	private DBUIOTMirDataAttribute()
	{
		super("MirDataAttribute");
	}

	static DBUIOTMirDataAttribute getInstance()
	{
		return INSTANCE;
	}
}
