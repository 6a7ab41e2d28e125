package MITI.bridges.ThoughtSpot.common.Objects;

import org.json.simple.JSONObject;

/**
 * A metadata object of a ThoughtSpot server, known by its id: read from the header that the object
 * listing gives (id, name, description, type, author, owner, creation and modification times), or from a
 * dependency of another object's debug information (id, name, type).
 */
public abstract class BaseObject
{
	protected String id;
	protected String name;
	protected String description;
	protected String type;
	protected String author;
	protected String owner;
	protected long created;
	protected long modified;

	private static String text(JSONObject obj, String key)
	{
		Object value = obj.get(key);
		return value == null ? null : value.toString();
	}

	private static long number(JSONObject obj, String key)
	{
		Object value = obj.get(key);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	/**
	 * Reads the header of the object.
	 */
	public void parse(JSONObject obj)
	{
		id = text(obj, "id");
		name = text(obj, "name");
		description = text(obj, "description");
		type = text(obj, "type");
		author = text(obj, "author");
		owner = text(obj, "owner");
		created = number(obj, "created");
		modified = number(obj, "modified");
	}

	/**
	 * Takes what a dependency tells of the object.
	 */
	public void setFrom(DebugDependency dependency)
	{
		id = dependency.getId();
		name = dependency.getName();
		type = dependency.getType();
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getDescription()
	{
		return description == null ? "" : description;
	}

	public String getType()
	{
		return type;
	}

	public String getAuthor()
	{
		return author;
	}

	/**
	 * The id of the object that holds this one (the table of a column); null when none.
	 */
	public String getOwner()
	{
		return owner;
	}

	/** Creation time, in milliseconds since 1970; 0 when unknown. */
	public long getCreated()
	{
		return created;
	}

	/** Modification time, in milliseconds since 1970; 0 when unknown. */
	public long getModified()
	{
		return modified;
	}
}
