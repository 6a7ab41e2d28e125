package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirSQLViewAttribute" (DBUIOMirSQLViewAttribute)
 */
final class DBUIOTMirSQLViewAttribute extends DBUIObjectType
{
	private static final DBUIOTMirSQLViewAttribute INSTANCE = new DBUIOTMirSQLViewAttribute();

	private DBUIOTMirSQLViewAttribute()
	{
		super("MirSQLViewAttribute");
	}

	static DBUIOTMirSQLViewAttribute getInstance()
	{
		return INSTANCE;
	}
}
