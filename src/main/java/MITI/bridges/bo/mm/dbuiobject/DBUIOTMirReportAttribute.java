package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirReportAttribute" (DBUIOMirReportAttribute)
 */
final class DBUIOTMirReportAttribute extends DBUIObjectType
{
	private static final DBUIOTMirReportAttribute INSTANCE = new DBUIOTMirReportAttribute();

	private DBUIOTMirReportAttribute()
	{
		super("MirReportAttribute");
	}

	static DBUIOTMirReportAttribute getInstance()
	{
		return INSTANCE;
	}
}
