package MITI.bridges.bo.webintelligence.Import.Restful;

/**
 * A reference of a query to an object of its data source: a result object or an object of its
 * condition.
 */
public class ObjectReference
{
	/**
	 * The kinds of objects a query references.
	 */
	public enum Type
	{
		/** A dimension, detail or measure. */
		BUSINESS_OBJECT,
		/** A predefined filter of the data source. */
		PREDEFINED_FILTER
	}

	private String id;
	private String name;
	private Type type;

	public ObjectReference(String id, String name, Type type)
	{
		this.id = id;
		this.name = name;
		this.type = type;
	}

	/** The identifier of the object in the data source, such as DS0.DO1. */
	public String getId()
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

	public Type getType()
	{
		return type;
	}
}
