package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirHierarchyLevelAssociation" (DBUIOMirHierarchyLevelAssociation)
 */
final class DBUIOTMirHierarchyLevelAssociation extends DBUIObjectType
{
	private static final DBUIOTMirHierarchyLevelAssociation INSTANCE = new DBUIOTMirHierarchyLevelAssociation();

	private DBUIOTMirHierarchyLevelAssociation()
	{
		super("MirHierarchyLevelAssociation");
	}

	static DBUIOTMirHierarchyLevelAssociation getInstance()
	{
		return INSTANCE;
	}
}
