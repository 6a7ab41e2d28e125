package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;

/**
 * A business model of the business layer.
 */
public class OBISubjectArea extends OBIObject
{
	public ArrayList<String> dimensionIds = new ArrayList<String>();
	public ArrayList<String> logicalTableIds = new ArrayList<String>();
	/** where the next table without a position goes in its diagram */
	public int defaultX = 0;
	public int defaultY = 0;

	public OBISubjectArea(String id, String name)
	{
		super(id, name);
	}
}
