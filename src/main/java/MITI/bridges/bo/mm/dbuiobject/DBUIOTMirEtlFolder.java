package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirEtlFolder" (DBUIOMirEtlFolder)
 */
final class DBUIOTMirEtlFolder extends DBUIObjectType
{
	private static final DBUIOTMirEtlFolder INSTANCE = new DBUIOTMirEtlFolder();

	private DBUIOTMirEtlFolder()
	{
		super("MirEtlFolder");
	}

	static DBUIOTMirEtlFolder getInstance()
	{
		return INSTANCE;
	}
}
