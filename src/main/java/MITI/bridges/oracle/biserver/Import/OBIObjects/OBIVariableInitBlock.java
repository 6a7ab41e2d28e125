package MITI.bridges.oracle.biserver.Import.OBIObjects;

import java.util.ArrayList;

/**
 * An initialization block of variables.
 */
public class OBIVariableInitBlock extends OBIObject
{
	public String connectionPoolID = "";
	/** the query that sets the variables */
	public String initString = "";
	public boolean sessionScope = false;
	public ArrayList<String> variableIds = new ArrayList<String>();

	public OBIVariableInitBlock(String id, String name)
	{
		super(id, name);
	}
}
