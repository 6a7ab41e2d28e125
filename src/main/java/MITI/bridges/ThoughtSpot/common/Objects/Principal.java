package MITI.bridges.ThoughtSpot.common.Objects;

import org.json.simple.JSONObject;

/**
 * A user of the server, as the user list gives it: its header (id, name, display name).
 */
public class Principal
{
	private final String id;
	private final String name;
	private final String displayName;

	public Principal(JSONObject obj)
	{
		JSONObject header = obj.get("header") instanceof JSONObject ? (JSONObject) obj.get("header") : obj;
		id = header.get("id") == null ? null : header.get("id").toString();
		name = header.get("name") == null ? null : header.get("name").toString();
		displayName = header.get("displayName") == null ? name : header.get("displayName").toString();
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getDisplayName()
	{
		return displayName;
	}
}
