package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirDimensionAttribute" (DBUIOMirDimensionAttribute)
 */
final class DBUIOTMirDimensionAttribute extends DBUIObjectType
{
	private static final DBUIOTMirDimensionAttribute INSTANCE = new DBUIOTMirDimensionAttribute();

	private DBUIOTMirDimensionAttribute()
	{
		super("MirDimensionAttribute");
	}

	static DBUIOTMirDimensionAttribute getInstance()
	{
		return INSTANCE;
	}
}
