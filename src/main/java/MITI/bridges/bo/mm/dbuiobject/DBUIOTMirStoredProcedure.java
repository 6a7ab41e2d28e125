package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirStoredProcedure" (DBUIOMirStoredProcedure)
 */
final class DBUIOTMirStoredProcedure extends DBUIObjectType
{
	private static final DBUIOTMirStoredProcedure INSTANCE = new DBUIOTMirStoredProcedure();

	private DBUIOTMirStoredProcedure()
	{
		super("MirStoredProcedure");
	}

	static DBUIOTMirStoredProcedure getInstance()
	{
		return INSTANCE;
	}
}
