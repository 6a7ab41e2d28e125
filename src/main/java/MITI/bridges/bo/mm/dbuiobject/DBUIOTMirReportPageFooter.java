package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirReportPageFooter" (DBUIOMirReportPageFooter)
 */
final class DBUIOTMirReportPageFooter extends DBUIObjectType
{
	private static final DBUIOTMirReportPageFooter INSTANCE = new DBUIOTMirReportPageFooter();

	private DBUIOTMirReportPageFooter()
	{
		super("MirReportPageFooter");
	}

	static DBUIOTMirReportPageFooter getInstance()
	{
		return INSTANCE;
	}
}
