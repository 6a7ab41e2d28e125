package MITI.bridges.oracle.biserver.Import.OBIObjects;

/**
 * The SQL of a SELECT or stored procedure table for one database type ("" for the default).
 */
public class OBIExpression
{
	public String databaseType;
	public String expr;

	public OBIExpression(String databaseType, String expr)
	{
		this.databaseType = databaseType;
		this.expr = expr;
	}
}
