package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirReportTable" (DBUIOMirReportTable)
 */
final class DBUIOTMirReportTable extends DBUIObjectType
{
	private static final DBUIOTMirReportTable INSTANCE = new DBUIOTMirReportTable();

	private DBUIOTMirReportTable()
	{
		super("MirReportTable");
	}

	static DBUIOTMirReportTable getInstance()
	{
		return INSTANCE;
	}
}
