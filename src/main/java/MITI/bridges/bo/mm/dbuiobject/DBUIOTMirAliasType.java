package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirAliasType" (DBUIOMirAliasType)
 */
final class DBUIOTMirAliasType extends DBUIObjectType
{
	private static final DBUIOTMirAliasType INSTANCE = new DBUIOTMirAliasType();

	private DBUIOTMirAliasType()
	{
		super("MirAliasType");
	}

	static DBUIOTMirAliasType getInstance()
	{
		return INSTANCE;
	}
}
