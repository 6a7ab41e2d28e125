package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirReportList" (DBUIOMirReportList)
 */
final class DBUIOTMirReportList extends DBUIObjectType
{
	private static final DBUIOTMirReportList INSTANCE = new DBUIOTMirReportList();

	private DBUIOTMirReportList()
	{
		super("MirReportList");
	}

	static DBUIOTMirReportList getInstance()
	{
		return INSTANCE;
	}
}
