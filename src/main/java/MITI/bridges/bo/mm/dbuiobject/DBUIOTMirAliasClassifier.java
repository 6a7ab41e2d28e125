package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirAliasClassifier" (DBUIOMirAliasClassifier)
 */
final class DBUIOTMirAliasClassifier extends DBUIObjectType
{
	private static final DBUIOTMirAliasClassifier INSTANCE = new DBUIOTMirAliasClassifier();

	private DBUIOTMirAliasClassifier()
	{
		super("MirAliasClassifier");
	}

	static DBUIOTMirAliasClassifier getInstance()
	{
		return INSTANCE;
	}
}
