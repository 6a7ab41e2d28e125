package MITI.bridges.oracle.biserver.Import.OBIObjects;

/**
 * A role of a logical join: the logical table on one side and its multiplicity.
 */
public class OBIRole extends OBIObject
{
	public String entityID = "";
	/** ZERO TO ONE, ZERO TO MANY, ONE TO ONE or ONE TO MANY */
	public String multiplicity = "";

	public OBIRole(String id, String name)
	{
		super(id, name);
	}
}
