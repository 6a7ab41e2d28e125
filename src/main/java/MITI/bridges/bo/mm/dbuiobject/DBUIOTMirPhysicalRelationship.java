package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirPhysicalRelationship" (DBUIOMirPhysicalRelationship)
 */
final class DBUIOTMirPhysicalRelationship extends DBUIObjectType
{
	private static final DBUIOTMirPhysicalRelationship INSTANCE = new DBUIOTMirPhysicalRelationship();

	private DBUIOTMirPhysicalRelationship()
	{
		super("MirPhysicalRelationship");
	}

	static DBUIOTMirPhysicalRelationship getInstance()
	{
		return INSTANCE;
	}
}
