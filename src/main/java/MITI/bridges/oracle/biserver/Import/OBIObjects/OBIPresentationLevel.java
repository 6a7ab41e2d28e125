/*
 * Holds a presentation level's logical level id, "" until set, and its presentation column ids in
 * the order added.
 */
package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;

/**
 * A level of a presentation hierarchy.
 */
public class OBIPresentationLevel extends OBIObject
{
	public String logicalLevelId = "";
	public ArrayList<String> presentationColumnIds = new ArrayList<String>();

	public OBIPresentationLevel(String id, String name)
	{
		super(id, name);
	}
}
