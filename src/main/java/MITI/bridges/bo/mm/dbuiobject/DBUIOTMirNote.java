package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirNote" (DBUIOMirNote)
 */
final class DBUIOTMirNote extends DBUIObjectType
{
	private static final DBUIOTMirNote INSTANCE = new DBUIOTMirNote();

	private DBUIOTMirNote()
	{
		super("MirNote");
	}

	static DBUIOTMirNote getInstance()
	{
		return INSTANCE;
	}
}
