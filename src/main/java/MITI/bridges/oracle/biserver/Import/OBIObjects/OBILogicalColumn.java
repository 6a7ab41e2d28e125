package MITI.bridges.oracle.biserver.Import.OBIObjects;

/**
 * A column of a logical table.
 */
public class OBILogicalColumn extends OBIObject
{
	/** the expression of a derived column */
	public String expression = "";
	public boolean isDerived = false;
	public OBIMeasure obiMeasure = null;

	public OBILogicalColumn(String id, String name)
	{
		super(id, name);
	}
}
