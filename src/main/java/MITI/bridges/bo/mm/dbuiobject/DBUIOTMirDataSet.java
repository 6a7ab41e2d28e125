package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirDataSet" (DBUIOMirDataSet)
 */
final class DBUIOTMirDataSet extends DBUIObjectType
{
	private static final DBUIOTMirDataSet INSTANCE = new DBUIOTMirDataSet();

	private DBUIOTMirDataSet()
	{
		super("MirDataSet");
	}

	static DBUIOTMirDataSet getInstance()
	{
		return INSTANCE;
	}
}
