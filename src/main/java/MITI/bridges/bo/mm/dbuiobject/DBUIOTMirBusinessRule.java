package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirBusinessRule" (DBUIOMirBusinessRule)
 */
final class DBUIOTMirBusinessRule extends DBUIObjectType
{
	private static final DBUIOTMirBusinessRule INSTANCE = new DBUIOTMirBusinessRule();

	private DBUIOTMirBusinessRule()
	{
		super("MirBusinessRule");
	}

	static DBUIOTMirBusinessRule getInstance()
	{
		return INSTANCE;
	}
}
