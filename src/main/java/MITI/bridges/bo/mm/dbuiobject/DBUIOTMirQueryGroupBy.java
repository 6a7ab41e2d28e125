package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirQueryGroupBy" (DBUIOMirQueryGroupBy)
 */
final class DBUIOTMirQueryGroupBy extends DBUIObjectType
{
	private static final DBUIOTMirQueryGroupBy INSTANCE = new DBUIOTMirQueryGroupBy();

	private DBUIOTMirQueryGroupBy()
	{
		super("MirQueryGroupBy");
	}

	static DBUIOTMirQueryGroupBy getInstance()
	{
		return INSTANCE;
	}
}
