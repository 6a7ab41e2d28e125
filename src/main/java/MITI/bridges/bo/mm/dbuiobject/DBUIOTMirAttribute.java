package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirAttribute" (DBUIOMirAttribute)
 */
final class DBUIOTMirAttribute extends DBUIObjectType
{
	private static final DBUIOTMirAttribute INSTANCE = new DBUIOTMirAttribute();

	private DBUIOTMirAttribute()
	{
		super("MirAttribute");
	}

	static DBUIOTMirAttribute getInstance()
	{
		return INSTANCE;
	}
}
