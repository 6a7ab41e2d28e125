package ASCLModel;

/**
 * Stand-in for ASCLModel.DatabaseField of the IBM InfoSphere Information Server common model API: a column.
 */
public class DatabaseField extends DataField
{
	public DatabaseField()
	{
		super("DatabaseField");
	}

	protected DatabaseField(String className)
	{
		super(className);
	}
}
