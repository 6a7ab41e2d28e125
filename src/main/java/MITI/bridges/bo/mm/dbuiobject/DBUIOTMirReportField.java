package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirReportField" (DBUIOMirReportField)
 */
final class DBUIOTMirReportField extends DBUIObjectType
{
	private static final DBUIOTMirReportField INSTANCE = new DBUIOTMirReportField();

	private DBUIOTMirReportField()
	{
		super("MirReportField");
	}

	static DBUIOTMirReportField getInstance()
	{
		return INSTANCE;
	}
}
