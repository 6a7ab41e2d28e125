package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirReportText" (DBUIOMirReportText)
 */
final class DBUIOTMirReportText extends DBUIObjectType
{
	private static final DBUIOTMirReportText INSTANCE = new DBUIOTMirReportText();

	private DBUIOTMirReportText()
	{
		super("MirReportText");
	}

	static DBUIOTMirReportText getInstance()
	{
		return INSTANCE;
	}
}
