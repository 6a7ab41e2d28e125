package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirGlossaryModel" (DBUIOMirGlossaryModel)
 */
final class DBUIOTMirGlossaryModel extends DBUIObjectType
{
	private static final DBUIOTMirGlossaryModel INSTANCE = new DBUIOTMirGlossaryModel();

	private DBUIOTMirGlossaryModel()
	{
		super("MirGlossaryModel");
	}

	static DBUIOTMirGlossaryModel getInstance()
	{
		return INSTANCE;
	}
}
