package MITI.server.services.lineage.cache;

import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.LineageTree;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every public method is synchronized, so the map and totalNodeCount always change together under
 * one lock.
 */
public class LineageCache
	{
	// maximum total number of nodes kept in the cache
	private static final int MAX_NODE_COUNT = 1000000;
	
	private HashMap<LineageTreeKey,LineageCacheItem> cache = new HashMap<LineageTreeKey,LineageCacheItem>();
	private int totalNodeCount = 0;
	public LineageCache()
		{
		}
	
	/**
	 * Returns null on a miss and on a stale hit. Keys do not compare timestamps, so a newer
	 * timestamp still finds the old entry, which is then dropped here.
	 */
	public synchronized LineageTree getTree(LineageTreeKey key)
		{
		LineageCacheItem cacheItem = cache.get(key);
		if(cacheItem != null)
			{
			// check if the timestamp matches. Remove if not
			if(cacheItem.getRootLastModificationTime() != key.getRootLastModificationTime())
				{
				removeTree(key);
				return null;
				}
			cacheItem.setLastAccessTime(System.currentTimeMillis());
			return cacheItem.getTree();
			}
		return null;
		}
	
	/**
	 * Keys are collected first because removing from the map while iterating its keySet would
	 * throw ConcurrentModificationException.
	 */
	public synchronized void clearCacheForRoot(ObjectIdentifier rootVersionId)
		{
		ArrayList<LineageTreeKey> list = new ArrayList<LineageTreeKey>();
		for(LineageTreeKey treeKey: cache.keySet())
			{
			if(treeKey.getRootVersionId().equals(rootVersionId))
				{
				list.add(treeKey);
				}
			}
		for(LineageTreeKey treeKey: list)
			{
			removeTree(treeKey);
			}
		
		}
	private void removeTree(LineageTreeKey key)
		{
		LineageCacheItem cacheItem = cache.get(key);
		if(cacheItem != null)
			{
			// Subtracted before removal so totalNodeCount always matches the trees still cached.
			totalNodeCount -= cacheItem.getTree().getNodes().length;
			cache.remove(key);
			}
		
		}
	
	/**
	 * Trees of 200000 nodes or more are never cached and are dropped without notice.
	 */
	public synchronized void saveTree(LineageTree tree,LineageTreeKey key)
		{
		// add to the cache.
		// only cache if the tree has less than 200000 nodes
		if(tree.getNodes().length < 200000)
			{
			// replace any tree already cached under this key
			removeTree(key);
			// remove the least recently used tree if adding the new tree would make the cache exceed the limit
			while(totalNodeCount + tree.getNodes().length > MAX_NODE_COUNT)
				{
				LineageCacheItem oldestCacheItem = null;
				for(LineageCacheItem cacheItem: cache.values())
					{
					if(oldestCacheItem == null || cacheItem.getLastAccessTime() < oldestCacheItem.getLastAccessTime())
						{
						oldestCacheItem = cacheItem;
						}
					}
				// Works because the item is itself a LineageTreeKey that equals its own map key.
				removeTree(oldestCacheItem);
				}
			// A new item has access time 0, so until getTree reads it, it is the first eviction
			// candidate.
			LineageCacheItem cacheItem = new LineageCacheItem(key,tree);
			cache.put(cacheItem, cacheItem);
			totalNodeCount += tree.getNodes().length;
			}
		}
}
