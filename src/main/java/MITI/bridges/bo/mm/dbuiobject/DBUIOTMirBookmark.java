package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirBookmark" (DBUIOMirBookmark)
 */
final class DBUIOTMirBookmark extends DBUIObjectType
{
	private static final DBUIOTMirBookmark INSTANCE = new DBUIOTMirBookmark();

	private DBUIOTMirBookmark()
	{
		super("MirBookmark");
	}

	static DBUIOTMirBookmark getInstance()
	{
		return INSTANCE;
	}
}
