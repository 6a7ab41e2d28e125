package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirOlapSchema" (DBUIOMirOlapSchema)
 */
final class DBUIOTMirOlapSchema extends DBUIObjectType
{
	private static final DBUIOTMirOlapSchema INSTANCE = new DBUIOTMirOlapSchema();

	private DBUIOTMirOlapSchema()
	{
		super("MirOlapSchema");
	}

	static DBUIOTMirOlapSchema getInstance()
	{
		return INSTANCE;
	}
}
