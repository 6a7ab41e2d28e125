package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirDrillPathLevelAssociation" (DBUIOMirDrillPathLevelAssociation)
 */
final class DBUIOTMirDrillPathLevelAssociation extends DBUIObjectType
{
	private static final DBUIOTMirDrillPathLevelAssociation INSTANCE = new DBUIOTMirDrillPathLevelAssociation();

	private DBUIOTMirDrillPathLevelAssociation()
	{
		super("MirDrillPathLevelAssociation");
	}

	static DBUIOTMirDrillPathLevelAssociation getInstance()
	{
		return INSTANCE;
	}
}
