package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirForeignKey" (DBUIOMirForeignKey)
 */
final class DBUIOTMirForeignKey extends DBUIObjectType
{
	private static final DBUIOTMirForeignKey INSTANCE = new DBUIOTMirForeignKey();

	private DBUIOTMirForeignKey()
	{
		super("MirForeignKey");
	}

	static DBUIOTMirForeignKey getInstance()
	{
		return INSTANCE;
	}
}
