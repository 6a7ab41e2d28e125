package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirReportMatrix" (DBUIOMirReportMatrix)
 */
final class DBUIOTMirReportMatrix extends DBUIObjectType
{
	private static final DBUIOTMirReportMatrix INSTANCE = new DBUIOTMirReportMatrix();

	private DBUIOTMirReportMatrix()
	{
		super("MirReportMatrix");
	}

	static DBUIOTMirReportMatrix getInstance()
	{
		return INSTANCE;
	}
}
