/*
 * Cache entry that is also its own key: it extends LineageTreeKey, so LineageCache stores each
 * item as both key and value in its map. It adds the cached tree and a last-access time in
 * milliseconds, which LineageCache compares to pick the least recently used entry to evict.
 */
package MITI.server.services.lineage.cache;

import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.lineage.LineageTree;
import MITI.server.services.lineage.TraceParameters;

import java.util.Collection;

public class LineageCacheItem
	extends LineageTreeKey
	{
	// the object cached
	private LineageTree tree = null;
	
	/**
	 * Stays 0 until getTree is first called on the item, so an entry that has never been read
	 * counts as the oldest when evicting.
	 */
	private long lastAccessTime = 0;
	
	/**
	 * Builds an item with no tree, so getTree returns null.
	 */
	public LineageCacheItem(ObjectIdentifier rootVersionId, long rootLastModificationTime,Collection<ObjectIdentifier> objIds,TraceParameters params)
		{
		super(rootVersionId, rootLastModificationTime, objIds, params);
		}
	@SuppressWarnings("exports")
	public LineageCacheItem(LineageTreeKey key,LineageTree tree)
		{
		super(key);
		this.tree = tree;
		}
	

	
	public LineageTree getTree()
		{
		return(tree);
		}

	public long getLastAccessTime()
		{
		return lastAccessTime;
		}
	public void setLastAccessTime(long lastAccessTime)
		{
		this.lastAccessTime = lastAccessTime;
		}

	}
