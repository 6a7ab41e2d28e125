package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirDatabaseSchema" (DBUIOMirDatabaseSchema)
 */
final class DBUIOTMirDatabaseSchema extends DBUIObjectType
{
	private static final DBUIOTMirDatabaseSchema INSTANCE = new DBUIOTMirDatabaseSchema();

	private DBUIOTMirDatabaseSchema()
	{
		super("MirDatabaseSchema");
	}

	static DBUIOTMirDatabaseSchema getInstance()
	{
		return INSTANCE;
	}
}
