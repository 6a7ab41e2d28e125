package MITI.bridges.ThoughtSpot.common.Objects;

import org.json.simple.JSONObject;

/**
 * An object that the debug information of another object names among its dependencies: its id,
 * name and type (LOGICAL_TABLE, LOGICAL_COLUMN, ...).
 */
public class DebugDependency
{
	private final String id;
	private final String name;
	private final String type;

	public DebugDependency(JSONObject obj)
	{
		id = obj.get("id") == null ? null : obj.get("id").toString();
		name = obj.get("name") == null ? null : obj.get("name").toString();
		type = obj.get("type") == null ? null : obj.get("type").toString();
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getType()
	{
		return type;
	}
}
