package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirPhysicalTarget" (DBUIOMirPhysicalTarget)
 */
final class DBUIOTMirPhysicalTarget extends DBUIObjectType
{
	private static final DBUIOTMirPhysicalTarget INSTANCE = new DBUIOTMirPhysicalTarget();

	private DBUIOTMirPhysicalTarget()
	{
		super("MirPhysicalTarget");
	}

	static DBUIOTMirPhysicalTarget getInstance()
	{
		return INSTANCE;
	}
}
