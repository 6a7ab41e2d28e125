package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirMetadataOrigin" (DBUIOMirMetadataOrigin)
 */
final class DBUIOTMirMetadataOrigin extends DBUIObjectType
{
	private static final DBUIOTMirMetadataOrigin INSTANCE = new DBUIOTMirMetadataOrigin();

	private DBUIOTMirMetadataOrigin()
	{
		super("MirMetadataOrigin");
	}

	static DBUIOTMirMetadataOrigin getInstance()
	{
		return INSTANCE;
	}
}
