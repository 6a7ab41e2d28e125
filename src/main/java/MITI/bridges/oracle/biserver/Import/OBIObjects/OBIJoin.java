package MITI.bridges.oracle.biserver.Import.OBIObjects;

/**
 * A complex join of two physical tables.
 */
public class OBIJoin extends OBIObject
{
	public String expression = "";
	public String firstTable = "";
	public String secondTable = "";

	public OBIJoin(String id, String name)
	{
		super(id, name);
	}
}
