package MITI.bridges.ThoughtSpot.common.Objects;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The debug information of an object: its header and the objects it depends on, listed by kind of
 * dependency (each an array of objects with id, name and type).
 */
public class DebugObjectInfo
{
	private final JSONObject object;

	/**
	 * @param object the server's answer; null when it could not be read
	 */
	public DebugObjectInfo(JSONObject object)
	{
		this.object = object == null ? new JSONObject() : object;
	}

	/**
	 * The dependencies listed under a key; empty when there are none.
	 */
	public List<DebugDependency> getDependencies(String key)
	{
		List<DebugDependency> dependencies = new ArrayList<DebugDependency>();
		Object value = object.get(key);
		if (value instanceof JSONArray)
			for (Object item : (JSONArray) value)
				if (item instanceof JSONObject)
					dependencies.add(new DebugDependency((JSONObject) item));
		return dependencies;
	}
}
