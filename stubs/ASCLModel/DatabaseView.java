package ASCLModel;

/**
 * Stand-in for ASCLModel.DatabaseView of the IBM InfoSphere Information Server common model API: a view, with its query.
 */
public class DatabaseView extends DataCollection
{
	public DatabaseView()
	{
		super("DatabaseView");
	}

	protected DatabaseView(String className)
	{
		super(className);
	}

	public String getExpression()
	{
		return (String) get("expression");
	}

	public void setExpression(String value)
	{
		set("expression", value);
	}
}
