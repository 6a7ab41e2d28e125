package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirQueryTable" (DBUIOMirQueryTable)
 */
final class DBUIOTMirQueryTable extends DBUIObjectType
{
	private static final DBUIOTMirQueryTable INSTANCE = new DBUIOTMirQueryTable();

	private DBUIOTMirQueryTable()
	{
		super("MirQueryTable");
	}

	static DBUIOTMirQueryTable getInstance()
	{
		return INSTANCE;
	}
}
