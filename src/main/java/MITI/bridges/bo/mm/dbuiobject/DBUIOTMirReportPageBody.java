package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirReportPageBody" (DBUIOMirReportPageBody)
 */
final class DBUIOTMirReportPageBody extends DBUIObjectType
{
	private static final DBUIOTMirReportPageBody INSTANCE = new DBUIOTMirReportPageBody();

	private DBUIOTMirReportPageBody()
	{
		super("MirReportPageBody");
	}

	static DBUIOTMirReportPageBody getInstance()
	{
		return INSTANCE;
	}
}
