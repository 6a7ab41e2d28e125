package MITI.bridges.bo.webintelligence.Import.Restful;

/**
 * An object of the repository that a document uses, such as the universe or the connection a data
 * provider reads.
 */
public class InfoObject
{
	private String id;
	private String cuid;
	private String name;
	private String kind;

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getCuid()
	{
		return cuid;
	}

	public void setCuid(String cuid)
	{
		this.cuid = cuid;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	/** The kind of the object in the repository (SI_KIND), such as Universe. */
	public String getKind()
	{
		return kind;
	}

	public void setKind(String kind)
	{
		this.kind = kind;
	}
}
