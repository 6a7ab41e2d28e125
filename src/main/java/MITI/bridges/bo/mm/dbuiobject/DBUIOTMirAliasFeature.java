package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirAliasFeature" (DBUIOMirAliasFeature)
 */
final class DBUIOTMirAliasFeature extends DBUIObjectType
{
	private static final DBUIOTMirAliasFeature INSTANCE = new DBUIOTMirAliasFeature();

	private DBUIOTMirAliasFeature()
	{
		super("MirAliasFeature");
	}

	static DBUIOTMirAliasFeature getInstance()
	{
		return INSTANCE;
	}
}
