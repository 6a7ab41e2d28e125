package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirFileDirectory" (DBUIOMirFileDirectory)
 */
final class DBUIOTMirFileDirectory extends DBUIObjectType
{
	private static final DBUIOTMirFileDirectory INSTANCE = new DBUIOTMirFileDirectory();

	private DBUIOTMirFileDirectory()
	{
		super("MirFileDirectory");
	}

	static DBUIOTMirFileDirectory getInstance()
	{
		return INSTANCE;
	}
}
