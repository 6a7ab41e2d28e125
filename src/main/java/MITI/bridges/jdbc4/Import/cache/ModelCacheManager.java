package MITI.bridges.jdbc4.Import.cache;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * What the models written by a multi-model import rest on: for each model, the models (schemas)
 * whose objects its own objects take something from, so that the directory importer can come back
 * to it once those are written.
 */
public class ModelCacheManager
{
	private final Map<String, Set<String>> sources = new LinkedHashMap<>();

	/**
	 * Records that the model takes something from the model of a schema.
	 */
	public void registerSource(String model, String sourceModel)
	{
		sources.computeIfAbsent(model, name -> new LinkedHashSet<>()).add(sourceModel);
	}
}
