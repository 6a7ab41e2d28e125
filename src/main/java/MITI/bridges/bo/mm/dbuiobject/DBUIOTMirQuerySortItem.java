package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirQuerySortItem" (DBUIOMirQuerySortItem)
 */
final class DBUIOTMirQuerySortItem extends DBUIObjectType
{
	private static final DBUIOTMirQuerySortItem INSTANCE = new DBUIOTMirQuerySortItem();

	private DBUIOTMirQuerySortItem()
	{
		super("MirQuerySortItem");
	}

	static DBUIOTMirQuerySortItem getInstance()
	{
		return INSTANCE;
	}
}
