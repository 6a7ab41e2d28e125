package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirJoinRelationship" (DBUIOMirJoinRelationship)
 */
final class DBUIOTMirJoinRelationship extends DBUIObjectType
{
	private static final DBUIOTMirJoinRelationship INSTANCE = new DBUIOTMirJoinRelationship();

	private DBUIOTMirJoinRelationship()
	{
		super("MirJoinRelationship");
	}

	static DBUIOTMirJoinRelationship getInstance()
	{
		return INSTANCE;
	}
}
