package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirReportDataSet" (DBUIOMirReportDataSet)
 */
final class DBUIOTMirReportDataSet extends DBUIObjectType
{
	private static final DBUIOTMirReportDataSet INSTANCE = new DBUIOTMirReportDataSet();

	private DBUIOTMirReportDataSet()
	{
		super("MirReportDataSet");
	}

	static DBUIOTMirReportDataSet getInstance()
	{
		return INSTANCE;
	}
}
