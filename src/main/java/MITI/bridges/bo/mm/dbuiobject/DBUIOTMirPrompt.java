package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirPrompt" (DBUIOMirPrompt)
 */
final class DBUIOTMirPrompt extends DBUIObjectType
{
	private static final DBUIOTMirPrompt INSTANCE = new DBUIOTMirPrompt();

	private DBUIOTMirPrompt()
	{
		super("MirPrompt");
	}

	static DBUIOTMirPrompt getInstance()
	{
		return INSTANCE;
	}
}
