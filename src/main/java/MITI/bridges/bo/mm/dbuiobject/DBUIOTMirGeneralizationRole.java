package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirGeneralizationRole" (DBUIOMirGeneralizationRole)
 */
final class DBUIOTMirGeneralizationRole extends DBUIObjectType
{
	private static final DBUIOTMirGeneralizationRole INSTANCE = new DBUIOTMirGeneralizationRole();

	private DBUIOTMirGeneralizationRole()
	{
		super("MirGeneralizationRole");
	}

	static DBUIOTMirGeneralizationRole getInstance()
	{
		return INSTANCE;
	}
}
