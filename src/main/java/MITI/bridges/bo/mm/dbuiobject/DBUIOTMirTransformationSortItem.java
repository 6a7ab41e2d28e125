package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirTransformationSortItem" (DBUIOMirTransformationSortItem)
 */
final class DBUIOTMirTransformationSortItem extends DBUIObjectType
{
	private static final DBUIOTMirTransformationSortItem INSTANCE = new DBUIOTMirTransformationSortItem();

	private DBUIOTMirTransformationSortItem()
	{
		super("MirTransformationSortItem");
	}

	static DBUIOTMirTransformationSortItem getInstance()
	{
		return INSTANCE;
	}
}
