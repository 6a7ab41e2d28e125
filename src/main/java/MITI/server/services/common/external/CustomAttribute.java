package MITI.server.services.common.external;

/**
 * A custom attribute defined in the repository: its attribute type id and its name.
 */
public class CustomAttribute
{
	private int id;
	private String name = null;

	public CustomAttribute(int id)
	{
		this.id = id;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
