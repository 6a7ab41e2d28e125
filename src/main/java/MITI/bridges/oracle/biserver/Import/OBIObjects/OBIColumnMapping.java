package MITI.bridges.oracle.biserver.Import.OBIObjects;

/**
 * The expression a logical table source gives a logical column.
 */
public class OBIColumnMapping extends OBIObject
{
	public OBILogicalColumn destinationColumn = null;
	public String destinationColumnId = "";
	public String expression = "";

	public OBIColumnMapping(String id, String name)
	{
		super(id, name);
	}
}
