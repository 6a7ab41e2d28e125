package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirCubeDimensionAssociation" (DBUIOMirCubeDimensionAssociation)
 */
final class DBUIOTMirCubeDimensionAssociation extends DBUIObjectType
{
	private static final DBUIOTMirCubeDimensionAssociation INSTANCE = new DBUIOTMirCubeDimensionAssociation();

	private DBUIOTMirCubeDimensionAssociation()
	{
		super("MirCubeDimensionAssociation");
	}

	static DBUIOTMirCubeDimensionAssociation getInstance()
	{
		return INSTANCE;
	}
}
