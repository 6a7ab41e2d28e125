package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirReportPageHeader" (DBUIOMirReportPageHeader)
 */
final class DBUIOTMirReportPageHeader extends DBUIObjectType
{
	private static final DBUIOTMirReportPageHeader INSTANCE = new DBUIOTMirReportPageHeader();

	private DBUIOTMirReportPageHeader()
	{
		super("MirReportPageHeader");
	}

	static DBUIOTMirReportPageHeader getInstance()
	{
		return INSTANCE;
	}
}
