package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirPromptAnswer" (DBUIOMirPromptAnswer)
 */
final class DBUIOTMirPromptAnswer extends DBUIObjectType
{
	private static final DBUIOTMirPromptAnswer INSTANCE = new DBUIOTMirPromptAnswer();

	private DBUIOTMirPromptAnswer()
	{
		super("MirPromptAnswer");
	}

	static DBUIOTMirPromptAnswer getInstance()
	{
		return INSTANCE;
	}
}
