package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirCandidateKey" (DBUIOMirCandidateKey)
 */
final class DBUIOTMirCandidateKey extends DBUIObjectType
{
	private static final DBUIOTMirCandidateKey INSTANCE = new DBUIOTMirCandidateKey();

	private DBUIOTMirCandidateKey()
	{
		super("MirCandidateKey");
	}

	static DBUIOTMirCandidateKey getInstance()
	{
		return INSTANCE;
	}
}
