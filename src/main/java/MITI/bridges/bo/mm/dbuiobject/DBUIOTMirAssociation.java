package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirAssociation" (DBUIOMirAssociation)
 */
final class DBUIOTMirAssociation extends DBUIObjectType
{
	private static final DBUIOTMirAssociation INSTANCE = new DBUIOTMirAssociation();

	private DBUIOTMirAssociation()
	{
		super("MirAssociation");
	}

	static DBUIOTMirAssociation getInstance()
	{
		return INSTANCE;
	}
}
