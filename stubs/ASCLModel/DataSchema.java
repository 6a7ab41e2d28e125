package ASCLModel;

import org.eclipse.emf.common.util.EList;

/**
 * Stand-in for ASCLModel.DataSchema of the IBM InfoSphere Information Server common model API: a schema of a database, with its tables and views.
 */
public class DataSchema extends MainObject
{
	public DataSchema()
	{
		super("DataSchema");
	}

	protected DataSchema(String className)
	{
		super(className);
	}

	public Database getOf_Database()
	{
		return (Database) get("of_Database");
	}

	public void setOf_Database(Database value)
	{
		set("of_Database", value);
	}

	public EList<DataCollection> getContains_DataCollection()
	{
		return list("contains_DataCollection");
	}
}
