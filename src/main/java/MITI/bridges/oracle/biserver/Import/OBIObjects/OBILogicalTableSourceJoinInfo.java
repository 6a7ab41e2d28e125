package MITI.bridges.oracle.biserver.Import.OBIObjects;

/**
 * A join (foreign key or complex join) of the tables of a logical table source.
 */
public class OBILogicalTableSourceJoinInfo extends OBIObject
{
	public OBIForeignKey fk = null;
	public String fkOrJoinId = "";
	public OBIJoin join = null;

	public OBILogicalTableSourceJoinInfo(String id, String name)
	{
		super(id, name);
	}
}
