package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirReportPage" (DBUIOMirReportPage)
 */
final class DBUIOTMirReportPage extends DBUIObjectType
{
	private static final DBUIOTMirReportPage INSTANCE = new DBUIOTMirReportPage();

	private DBUIOTMirReportPage()
	{
		super("MirReportPage");
	}

	static DBUIOTMirReportPage getInstance()
	{
		return INSTANCE;
	}
}
