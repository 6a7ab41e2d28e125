package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirFilter" (DBUIOMirFilter)
 */
final class DBUIOTMirFilter extends DBUIObjectType
{
	private static final DBUIOTMirFilter INSTANCE = new DBUIOTMirFilter();

	private DBUIOTMirFilter()
	{
		super("MirFilter");
	}

	static DBUIOTMirFilter getInstance()
	{
		return INSTANCE;
	}
}
