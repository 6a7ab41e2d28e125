package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirArgument" (DBUIOMirArgument)
 */
final class DBUIOTMirArgument extends DBUIObjectType
{
	private static final DBUIOTMirArgument INSTANCE = new DBUIOTMirArgument();

	private DBUIOTMirArgument()
	{
		super("MirArgument");
	}

	static DBUIOTMirArgument getInstance()
	{
		return INSTANCE;
	}
}
