package MITI.bridges.ThoughtSpot.common;

import MITI.bridges.ThoughtSpot.common.Objects.BaseObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The objects read from the server during an import, by id, so that each is made once however
 * many objects depend on it.
 */
public class ObjectCache
{
	private final Map<String, BaseObject> objects = new HashMap<String, BaseObject>();

	/**
	 * The object of this id; null when none is registered.
	 */
	public BaseObject getObject(String id)
	{
		return objects.get(id);
	}

	public void registerObject(BaseObject object)
	{
		objects.put(object.getId(), object);
	}
}
