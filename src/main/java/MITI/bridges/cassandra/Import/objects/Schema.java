package MITI.bridges.cassandra.Import.objects;

/**
 * A keyspace: its name and comment, and whether it is one of the server's own.
 */
public class Schema extends DbObject
{
	private String name = null;
	private String comment = null;
	private boolean system = false;

	public Schema(String name)
	{
		this.name = getNameString(name);
	}

	public String getName()
	{
		return name;
	}

	public String getComment()
	{
		return comment;
	}

	public void setComment(String comment)
	{
		this.comment = comment;
	}

	public boolean isSystem()
	{
		return system;
	}

	public void setSystem(boolean system)
	{
		this.system = system;
	}
}
