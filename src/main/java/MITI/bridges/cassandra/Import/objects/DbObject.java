/*
 * Base for the imported objects: it normalizes names and keeps a string map of user-defined
 * properties.
 */
package MITI.bridges.cassandra.Import.objects;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DbObject
{
	public static final String NAME    = "Name";
	public static final String COMMENT = "Comment";

	/**
	 * Static, so one setting applies to every object; it only affects names normalized after it is
	 * set, e.g. " t1 " becomes "t1" only if the flag is on before the constructor runs.
	 */
	public static boolean isTruncateMode = false;

	/**
	 * Null passes through unchanged; other names are interned, so equal names share one instance.
	 */
	protected String getNameString(String name)
	{
		if (name != null)
		{
			// Truncate obj name if necessary
			if (isTruncateMode)
				return name.trim().intern();
			else // NOSONAR
				return name.intern();
		}
		return name;
	}

	private HashMap<String, String> properties = new HashMap<String, String>();

	public void addUDP(String key, String value)
	{
		properties.put(key, value);
	}

	/**
	 * Returns the map's live entry view, in no defined order.
	 */
	public Set<Map.Entry<String, String>> getUDPs()
	{
		return properties.entrySet();
	}
}
