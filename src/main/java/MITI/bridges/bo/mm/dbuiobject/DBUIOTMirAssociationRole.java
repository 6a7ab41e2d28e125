package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirAssociationRole" (DBUIOMirAssociationRole)
 */
final class DBUIOTMirAssociationRole extends DBUIObjectType
{
	private static final DBUIOTMirAssociationRole INSTANCE = new DBUIOTMirAssociationRole();

	private DBUIOTMirAssociationRole()
	{
		super("MirAssociationRole");
	}

	static DBUIOTMirAssociationRole getInstance()
	{
		return INSTANCE;
	}
}
