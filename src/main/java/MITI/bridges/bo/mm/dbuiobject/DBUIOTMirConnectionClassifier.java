package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirConnectionClassifier" (DBUIOMirConnectionClassifier)
 */
final class DBUIOTMirConnectionClassifier extends DBUIObjectType
{
	private static final DBUIOTMirConnectionClassifier INSTANCE = new DBUIOTMirConnectionClassifier();

	private DBUIOTMirConnectionClassifier()
	{
		super("MirConnectionClassifier");
	}

	static DBUIOTMirConnectionClassifier getInstance()
	{
		return INSTANCE;
	}
}
