package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirQueryColumn" (DBUIOMirQueryColumn)
 */
final class DBUIOTMirQueryColumn extends DBUIObjectType
{
	private static final DBUIOTMirQueryColumn INSTANCE = new DBUIOTMirQueryColumn();

	private DBUIOTMirQueryColumn()
	{
		super("MirQueryColumn");
	}

	static DBUIOTMirQueryColumn getInstance()
	{
		return INSTANCE;
	}
}
