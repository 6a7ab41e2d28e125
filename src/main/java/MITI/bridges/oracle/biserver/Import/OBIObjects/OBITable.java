package MITI.bridges.oracle.biserver.Import.OBIObjects;

import MITI.sdk.MIRConnectionPackage;

import java.util.ArrayList;

/**
 * A physical table: a table of its database, an alias of another table, a table named by a
 * variable, or a table of a SELECT statement or stored procedure.
 */
public class OBITable extends OBIObject
{
	public static final String TYPE_SELECT = "SELECT";
	public static final String TYPE_STORED_PROCEDURE = "STORED PROCEDURE";

	public ArrayList<OBIColumn> columns = new ArrayList<OBIColumn>();
	/** The schema of its database where the import keeps the database's own table. */
	public MIRConnectionPackage connectionPackage = null;
	/** The SQL of a SELECT or stored procedure table, one a database type. */
	public OBIDatabaseExpressions dbSqls = new OBIDatabaseExpressions();
	/** The table an alias table stands for, "" for others. */
	public String sourceTableId = "";
	/** The variable naming a table of dynamic name, "" for others. */
	public String variableId = "";
	/** TYPE_SELECT, TYPE_STORED_PROCEDURE or "" (a table of the database). */
	public String tableType = "";
	public int x = 0;
	public int y = 0;

	public OBITable(String id, String name)
	{
		super(id, name);
	}

	public boolean isAlias()
	{
		return !sourceTableId.isEmpty();
	}

	public boolean hasDynamicName()
	{
		return !variableId.isEmpty();
	}

	public boolean isSelect()
	{
		return tableType.equals(TYPE_SELECT);
	}

	public boolean isStoredProcedure()
	{
		return tableType.equals(TYPE_STORED_PROCEDURE);
	}
}
