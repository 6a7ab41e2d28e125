package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirOperation" (DBUIOMirOperation)
 */
final class DBUIOTMirOperation extends DBUIObjectType
{
	private static final DBUIOTMirOperation INSTANCE = new DBUIOTMirOperation();

	private DBUIOTMirOperation()
	{
		super("MirOperation");
	}

	static DBUIOTMirOperation getInstance()
	{
		return INSTANCE;
	}
}
