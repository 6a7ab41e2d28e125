package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirLevelAssociation" (DBUIOMirLevelAssociation)
 */
final class DBUIOTMirLevelAssociation extends DBUIObjectType
{
	private static final DBUIOTMirLevelAssociation INSTANCE = new DBUIOTMirLevelAssociation();

	private DBUIOTMirLevelAssociation()
	{
		super("MirLevelAssociation");
	}

	static DBUIOTMirLevelAssociation getInstance()
	{
		return INSTANCE;
	}
}
