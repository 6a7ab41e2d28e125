/*
 * Holds a logical join: the ids of its two roles and whether its left or right side is outer.
 */
package MITI.bridges.oracle.biserver.Import.OBIObjects;

/**
 * A logical join of two roles.
 */
public class OBIRoleRelationship extends OBIObject
{
	public boolean leftOuter = false;
	public boolean rightOuter = false;
	public String role1ID = "";
	public String role2ID = "";

	public OBIRoleRelationship(String id, String name)
	{
		super(id, name);
	}
}
