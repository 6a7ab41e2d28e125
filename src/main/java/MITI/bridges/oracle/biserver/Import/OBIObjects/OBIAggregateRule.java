package MITI.bridges.oracle.biserver.Import.OBIObjects;

/**
 * An aggregation rule of a measure, by dimension (or for all of them).
 */
public class OBIAggregateRule extends OBIObject
{
	public String dimensionId = "";
	public String expression = "";

	public OBIAggregateRule(String id, String name)
	{
		super(id, name);
	}
}
