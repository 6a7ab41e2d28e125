package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirDesignPackage" (DBUIOMirDesignPackage)
 */
final class DBUIOTMirDesignPackage extends DBUIObjectType
{
	private static final DBUIOTMirDesignPackage INSTANCE = new DBUIOTMirDesignPackage();

	private DBUIOTMirDesignPackage()
	{
		super("MirDesignPackage");
	}

	static DBUIOTMirDesignPackage getInstance()
	{
		return INSTANCE;
	}
}
