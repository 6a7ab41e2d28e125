package com.crystaldecisions.sdk.properties.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the BI platform SDK's PropertyIDs (com.crystaldecisions.sdk.properties.internal):
 * the ids of the property names. The stand-in numbers each name the first time it is met.
 */
public final class PropertyIDs
{
	private static final Map<String, Integer> IDS = new HashMap<String, Integer>();
	private static final List<String> NAMES = new ArrayList<String>();

	private PropertyIDs()
	{
	}

	/** The id of a property name. */
	public static synchronized Integer nameToID(String name)
	{
		return IDS.computeIfAbsent(name, key -> {
			NAMES.add(key);
			return NAMES.size();
		});
	}

	/** The name of a property id, null for an unknown id. */
	public static synchronized String idToName(Integer id)
	{
		return id != null && id > 0 && id <= NAMES.size() ? NAMES.get(id - 1) : null;
	}
}
