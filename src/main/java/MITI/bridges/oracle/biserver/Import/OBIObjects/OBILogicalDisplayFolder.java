/*
 * Holds the ids of the dimensions and logical tables that one business-model display folder
 * groups, each as a list kept in the order added.
 */
package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;

/**
 * A display folder of a business model.
 */
public class OBILogicalDisplayFolder extends OBIObject
{
	public ArrayList<String> dimensionIds = new ArrayList<String>();
	public ArrayList<String> tableIds = new ArrayList<String>();

	public OBILogicalDisplayFolder(String id, String name)
	{
		super(id, name);
	}
}
