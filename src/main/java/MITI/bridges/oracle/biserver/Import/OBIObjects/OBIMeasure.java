package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;

/**
 * The measure definition of a logical column.
 */
public class OBIMeasure extends OBIObject
{
	/** its aggregation rules */
	public ArrayList<String> ruleIds = new ArrayList<String>();

	public OBIMeasure(String id, String name)
	{
		super(id, name);
	}
}
