package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirSQLViewEntity" (DBUIOMirSQLViewEntity)
 */
final class DBUIOTMirSQLViewEntity extends DBUIObjectType
{
	private static final DBUIOTMirSQLViewEntity INSTANCE = new DBUIOTMirSQLViewEntity();

	private DBUIOTMirSQLViewEntity()
	{
		super("MirSQLViewEntity");
	}

	static DBUIOTMirSQLViewEntity getInstance()
	{
		return INSTANCE;
	}
}
