package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;

/**
 * A level of a logical dimension.
 */
public class OBILevel extends OBIObject
{
	/** the logical columns of the level */
	public ArrayList<String> attributeIds = new ArrayList<String>();
	/** true for the grand total level */
	public boolean isGTA = false;
	public ArrayList<OBILogicalKey> obiKeys = new ArrayList<OBILogicalKey>();
	public ArrayList<String> parentLevelIds = new ArrayList<String>();

	public OBILevel(String id, String name)
	{
		super(id, name);
	}
}
