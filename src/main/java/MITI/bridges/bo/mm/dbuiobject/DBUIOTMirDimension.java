package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirDimension" (DBUIOMirDimension)
 */
final class DBUIOTMirDimension extends DBUIObjectType
{
	private static final DBUIOTMirDimension INSTANCE = new DBUIOTMirDimension();

	private DBUIOTMirDimension()
	{
		super("MirDimension");
	}

	static DBUIOTMirDimension getInstance()
	{
		return INSTANCE;
	}
}
