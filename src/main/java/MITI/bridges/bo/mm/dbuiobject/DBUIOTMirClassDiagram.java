package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirClassDiagram" (DBUIOMirClassDiagram)
 */
final class DBUIOTMirClassDiagram extends DBUIObjectType
{
	private static final DBUIOTMirClassDiagram INSTANCE = new DBUIOTMirClassDiagram();

	private DBUIOTMirClassDiagram()
	{
		super("MirClassDiagram");
	}

	static DBUIOTMirClassDiagram getInstance()
	{
		return INSTANCE;
	}
}
