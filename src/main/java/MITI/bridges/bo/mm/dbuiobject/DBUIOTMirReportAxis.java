package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirReportAxis" (DBUIOMirReportAxis)
 */
final class DBUIOTMirReportAxis extends DBUIObjectType
{
	private static final DBUIOTMirReportAxis INSTANCE = new DBUIOTMirReportAxis();

	private DBUIOTMirReportAxis()
	{
		super("MirReportAxis");
	}

	static DBUIOTMirReportAxis getInstance()
	{
		return INSTANCE;
	}
}
