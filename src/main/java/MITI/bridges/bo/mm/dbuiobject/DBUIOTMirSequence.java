package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirSequence" (DBUIOMirSequence)
 */
final class DBUIOTMirSequence extends DBUIObjectType
{
	private static final DBUIOTMirSequence INSTANCE = new DBUIOTMirSequence();

	private DBUIOTMirSequence()
	{
		super("MirSequence");
	}

	static DBUIOTMirSequence getInstance()
	{
		return INSTANCE;
	}
}
