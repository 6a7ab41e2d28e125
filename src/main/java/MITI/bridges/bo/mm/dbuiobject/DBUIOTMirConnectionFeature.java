package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirConnectionFeature" (DBUIOMirConnectionFeature)
 */
final class DBUIOTMirConnectionFeature extends DBUIObjectType
{
	private static final DBUIOTMirConnectionFeature INSTANCE = new DBUIOTMirConnectionFeature();

	private DBUIOTMirConnectionFeature()
	{
		super("MirConnectionFeature");
	}

	static DBUIOTMirConnectionFeature getInstance()
	{
		return INSTANCE;
	}
}
