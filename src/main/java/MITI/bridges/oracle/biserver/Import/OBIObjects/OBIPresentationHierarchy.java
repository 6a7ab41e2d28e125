/*
 * Holds the column ids and level ids of one presentation hierarchy, each as a list kept in the
 * order added.
 */
package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;

/**
 * A presentation hierarchy of a presentation table.
 */
public class OBIPresentationHierarchy extends OBIObject
{
	public ArrayList<String> columnIds = new ArrayList<String>();
	public ArrayList<String> levelIds = new ArrayList<String>();

	public OBIPresentationHierarchy(String id, String name)
	{
		super(id, name);
	}
}
