package MITI.bridges.oracle.biserver.Import.OBIObjects;

/**
 * A connection pool of a physical database.
 */
public class OBIConnectionPool extends OBIObject
{
	/** the database the pool connects to */
	public OBIDatabase obiDatabase = null;
	public String user = "";

	public OBIConnectionPool(String id, String name)
	{
		super(id, name);
	}
}
