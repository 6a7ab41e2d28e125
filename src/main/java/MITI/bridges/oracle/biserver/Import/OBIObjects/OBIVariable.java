package MITI.bridges.oracle.biserver.Import.OBIObjects;

/**
 * A repository or session variable.
 */
public class OBIVariable extends OBIObject
{
	/** the initialization block that sets it */
	public OBIVariableInitBlock block = null;
	/** its value or default value */
	public String expression = "";
	public int position = 0;

	public OBIVariable(String id, String name)
	{
		super(id, name);
	}
}
