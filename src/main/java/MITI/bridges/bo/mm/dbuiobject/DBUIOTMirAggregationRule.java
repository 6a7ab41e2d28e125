package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirAggregationRule" (DBUIOMirAggregationRule)
 */
final class DBUIOTMirAggregationRule extends DBUIObjectType
{
	private static final DBUIOTMirAggregationRule INSTANCE = new DBUIOTMirAggregationRule();

	private DBUIOTMirAggregationRule()
	{
		super("MirAggregationRule");
	}

	static DBUIOTMirAggregationRule getInstance()
	{
		return INSTANCE;
	}
}
