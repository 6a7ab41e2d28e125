package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirEtlWorkflow" (DBUIOMirEtlWorkflow)
 */
final class DBUIOTMirEtlWorkflow extends DBUIObjectType
{
	private static final DBUIOTMirEtlWorkflow INSTANCE = new DBUIOTMirEtlWorkflow();

	private DBUIOTMirEtlWorkflow()
	{
		super("MirEtlWorkflow");
	}

	static DBUIOTMirEtlWorkflow getInstance()
	{
		return INSTANCE;
	}
}
