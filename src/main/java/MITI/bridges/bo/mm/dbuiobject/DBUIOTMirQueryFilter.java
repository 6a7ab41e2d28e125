package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirQueryFilter" (DBUIOMirQueryFilter)
 */
final class DBUIOTMirQueryFilter extends DBUIObjectType
{
	private static final DBUIOTMirQueryFilter INSTANCE = new DBUIOTMirQueryFilter();

	private DBUIOTMirQueryFilter()
	{
		super("MirQueryFilter");
	}

	static DBUIOTMirQueryFilter getInstance()
	{
		return INSTANCE;
	}
}
