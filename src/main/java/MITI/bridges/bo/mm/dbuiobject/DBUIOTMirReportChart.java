package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirReportChart" (DBUIOMirReportChart)
 */
final class DBUIOTMirReportChart extends DBUIObjectType
{
	private static final DBUIOTMirReportChart INSTANCE = new DBUIOTMirReportChart();

	private DBUIOTMirReportChart()
	{
		super("MirReportChart");
	}

	static DBUIOTMirReportChart getInstance()
	{
		return INSTANCE;
	}
}
