package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirBaseType" (DBUIOMirBaseType)
 */
final class DBUIOTMirBaseType extends DBUIObjectType
{
	private static final DBUIOTMirBaseType INSTANCE = new DBUIOTMirBaseType();

	private DBUIOTMirBaseType()
	{
		super("MirBaseType");
	}

	static DBUIOTMirBaseType getInstance()
	{
		return INSTANCE;
	}
}
