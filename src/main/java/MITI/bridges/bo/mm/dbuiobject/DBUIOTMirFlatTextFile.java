package MITI.bridges.bo.mm.dbuiobject;

import com.bobj.mm.sdk.DBUIObjectType;

/**
 * The user interface object type of the objects of the MIR class "MirFlatTextFile" (DBUIOMirFlatTextFile)
 */
final class DBUIOTMirFlatTextFile extends DBUIObjectType
{
	private static final DBUIOTMirFlatTextFile INSTANCE = new DBUIOTMirFlatTextFile();

	private DBUIOTMirFlatTextFile()
	{
		super("MirFlatTextFile");
	}

	static DBUIOTMirFlatTextFile getInstance()
	{
		return INSTANCE;
	}
}
