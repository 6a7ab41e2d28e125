package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirSynonymGroup" (DBUIOMirSynonymGroup)
 */
final class DBUIOTMirSynonymGroup extends DBUIObjectType
{
	private static final DBUIOTMirSynonymGroup INSTANCE = new DBUIOTMirSynonymGroup();

	private DBUIOTMirSynonymGroup()
	{
		super("MirSynonymGroup");
	}

	static DBUIOTMirSynonymGroup getInstance()
	{
		return INSTANCE;
	}
}
