package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirReport" (DBUIOMirReport)
 */
final class DBUIOTMirReport extends DBUIObjectType
{
	private static final DBUIOTMirReport INSTANCE = new DBUIOTMirReport();

	private DBUIOTMirReport()
	{
		super("MirReport");
	}

	static DBUIOTMirReport getInstance()
	{
		return INSTANCE;
	}
}
