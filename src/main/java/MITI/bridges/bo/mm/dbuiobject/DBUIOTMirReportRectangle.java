package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirReportRectangle" (DBUIOMirReportRectangle)
 */
final class DBUIOTMirReportRectangle extends DBUIObjectType
{
	private static final DBUIOTMirReportRectangle INSTANCE = new DBUIOTMirReportRectangle();

	private DBUIOTMirReportRectangle()
	{
		super("MirReportRectangle");
	}

	static DBUIOTMirReportRectangle getInstance()
	{
		return INSTANCE;
	}
}
