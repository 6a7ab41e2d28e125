package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirMeasure" (DBUIOMirMeasure)
 */
final class DBUIOTMirMeasure extends DBUIObjectType
{
	private static final DBUIOTMirMeasure INSTANCE = new DBUIOTMirMeasure();

	private DBUIOTMirMeasure()
	{
		super("MirMeasure");
	}

	static DBUIOTMirMeasure getInstance()
	{
		return INSTANCE;
	}
}
