package ASCLModel;

/**
 * Stand-in for ASCLModel.DatabaseTable of the IBM InfoSphere Information Server common model API: a table.
 */
public class DatabaseTable extends DataCollection
{
	public DatabaseTable()
	{
		super("DatabaseTable");
	}

	protected DatabaseTable(String className)
	{
		super(className);
	}
}
