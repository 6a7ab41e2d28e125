package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirFunctionReturnAttribute" (DBUIOMirFunctionReturnAttribute)
 */
final class DBUIOTMirFunctionReturnAttribute extends DBUIObjectType
{
	private static final DBUIOTMirFunctionReturnAttribute INSTANCE = new DBUIOTMirFunctionReturnAttribute();

	private DBUIOTMirFunctionReturnAttribute()
	{
		super("MirFunctionReturnAttribute");
	}

	static DBUIOTMirFunctionReturnAttribute getInstance()
	{
		return INSTANCE;
	}
}
