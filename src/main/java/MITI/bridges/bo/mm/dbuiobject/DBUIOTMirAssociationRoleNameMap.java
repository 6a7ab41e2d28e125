package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirAssociationRoleNameMap" (DBUIOMirAssociationRoleNameMap)
 */
final class DBUIOTMirAssociationRoleNameMap extends DBUIObjectType
{
	private static final DBUIOTMirAssociationRoleNameMap INSTANCE = new DBUIOTMirAssociationRoleNameMap();

	private DBUIOTMirAssociationRoleNameMap()
	{
		super("MirAssociationRoleNameMap");
	}

	static DBUIOTMirAssociationRoleNameMap getInstance()
	{
		return INSTANCE;
	}
}
