package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirParameterDefinition" (DBUIOMirParameterDefinition)
 */
final class DBUIOTMirParameterDefinition extends DBUIObjectType
{
	private static final DBUIOTMirParameterDefinition INSTANCE = new DBUIOTMirParameterDefinition();

	private DBUIOTMirParameterDefinition()
	{
		super("MirParameterDefinition");
	}

	static DBUIOTMirParameterDefinition getInstance()
	{
		return INSTANCE;
	}
}
