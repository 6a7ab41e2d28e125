package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirSummaryMap" (DBUIOMirSummaryMap)
 */
final class DBUIOTMirSummaryMap extends DBUIObjectType
{
	private static final DBUIOTMirSummaryMap INSTANCE = new DBUIOTMirSummaryMap();

	private DBUIOTMirSummaryMap()
	{
		super("MirSummaryMap");
	}

	static DBUIOTMirSummaryMap getInstance()
	{
		return INSTANCE;
	}
}
