package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirDerivedType" (DBUIOMirDerivedType)
 */
final class DBUIOTMirDerivedType extends DBUIObjectType
{
	private static final DBUIOTMirDerivedType INSTANCE = new DBUIOTMirDerivedType();

	private DBUIOTMirDerivedType()
	{
		super("MirDerivedType");
	}

	static DBUIOTMirDerivedType getInstance()
	{
		return INSTANCE;
	}
}
