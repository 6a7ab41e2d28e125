package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirQueryLookup" (DBUIOMirQueryLookup)
 */
final class DBUIOTMirQueryLookup extends DBUIObjectType
{
	private static final DBUIOTMirQueryLookup INSTANCE = new DBUIOTMirQueryLookup();

	private DBUIOTMirQueryLookup()
	{
		super("MirQueryLookup");
	}

	static DBUIOTMirQueryLookup getInstance()
	{
		return INSTANCE;
	}
}
