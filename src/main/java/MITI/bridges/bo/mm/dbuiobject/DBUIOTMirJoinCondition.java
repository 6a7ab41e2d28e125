package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirJoinCondition" (DBUIOMirJoinCondition)
 */
final class DBUIOTMirJoinCondition extends DBUIObjectType
{
	private static final DBUIOTMirJoinCondition INSTANCE = new DBUIOTMirJoinCondition();

	private DBUIOTMirJoinCondition()
	{
		super("MirJoinCondition");
	}

	static DBUIOTMirJoinCondition getInstance()
	{
		return INSTANCE;
	}
}
