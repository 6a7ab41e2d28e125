package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirTypeValue" (DBUIOMirTypeValue)
 */
final class DBUIOTMirTypeValue extends DBUIObjectType
{
	private static final DBUIOTMirTypeValue INSTANCE = new DBUIOTMirTypeValue();

	private DBUIOTMirTypeValue()
	{
		super("MirTypeValue");
	}

	static DBUIOTMirTypeValue getInstance()
	{
		return INSTANCE;
	}
}
