package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirSynonym" (DBUIOMirSynonym)
 */
final class DBUIOTMirSynonym extends DBUIObjectType
{
	private static final DBUIOTMirSynonym INSTANCE = new DBUIOTMirSynonym();

	private DBUIOTMirSynonym()
	{
		super("MirSynonym");
	}

	static DBUIOTMirSynonym getInstance()
	{
		return INSTANCE;
	}
}
