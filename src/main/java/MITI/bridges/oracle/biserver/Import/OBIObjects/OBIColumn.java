package MITI.bridges.oracle.biserver.Import.OBIObjects;

/**
 * A column of a physical table.
 */
public class OBIColumn extends OBIObject
{
	public String datatype = "";
	public boolean nullable = true;
	public int precision = 0;
	public int scale = 0;
	/** the column an alias column stands for */
	public String sourceColumnId = "";
	public OBITable table = null;

	public OBIColumn(String id, String name)
	{
		super(id, name);
	}

	/** The qualified name of the column without quotes. */
	public String unquotedFullName()
	{
		return qualifiedNameId.getStrippedId();
	}
}
