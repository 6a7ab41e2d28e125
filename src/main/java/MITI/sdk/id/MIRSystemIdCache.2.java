package MITI.sdk.id;

import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.HashSet;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The cache generates and stores system ids (MIRSystemId)
 * per root model.
 */
public class MIRSystemIdCache {
	
	private AtomicInteger uniqueIdGenerator = new AtomicInteger();
	
	
	/**
	 * Generate a new unique id within this cache.
	 * @return The next unique number.
	 */
	public int generateUniqueId() {
		// Starts at 0, so the first value is 1. It is shared across all root models and wraps to
		// negative after Integer.MAX_VALUE.
		return uniqueIdGenerator.incrementAndGet();
	}
	
	
	private class MIRSystemIdMap {
		/**
		 * A TreeMap orders keys by natural ordering, so lookups use compareTo rather than equals.
		 */
		private TreeMap<MIRObject, MIRSystemId> cache = new TreeMap<MIRObject, MIRSystemId>();
		private HashSet<MIRSystemId> ids = new HashSet<MIRSystemId>();
		
		protected MIRSystemIdMap() {
		}
		
		protected boolean add(MIRObject obj, MIRSystemId systemId) {
			// An object is cached only if its id string is new for this root model.
			if (ids.add(systemId)) {
				cache.put(obj, systemId);
				return true;
			}
			return false;
		}
		
		protected boolean contains(MIRSystemId systemId) {
			return ids.contains(systemId);
		}
		
		protected MIRSystemId get(MIRObject obj) {
			return cache.get(obj);
		}
		
		protected void clear() {
			cache.clear();
			ids.clear();
		}
	}
	
	private TreeMap<MIRModel, MIRSystemIdMap> cache = new TreeMap<MIRModel, MIRSystemIdCache.MIRSystemIdMap>();
	
	
	/**
	 * Generate a system id for a given object or reuse a generated system id.
	 * @param obj Object to get the system id for.
	 * @return MIRSystemId
	 */
	public MIRSystemId getObjectIdentity(MIRObject obj) {
		MIRModel rootModel = obj.getRootModel();
		
		MIRSystemIdMap idMap = cache.get(rootModel);
		if (idMap == null) {
			idMap = new MIRSystemIdMap();
			// The map is registered before any id is built, so the recursive calls for content and
			// parent find it.
			cache.put(rootModel, idMap);
		}
		MIRSystemId id = idMap.get(obj);
		if (id == null) {
			// Building the id may call getObjectIdentity for the content and parent first, so
			// ancestor ids are cached before this one.
			id = new MIRSystemId(this, obj);
			if (!idMap.add(obj, id)) {
				// If an equal id is already stored, nothing is cached for obj.
				throw new IllegalArgumentException("Could not generate a unique system id for " + obj);
			}
		}
		return id;
	}
	
	
	/**
	 * Remove all stored ids of a specific model.
	 * @param model Model to remove the system ids for.
	 */
	public void remove(MIRModel model) {
		// The counter is not reset, so later suffixes keep increasing.
		MIRSystemIdMap idMap = cache.remove(model);
		if (idMap != null) {
			idMap.clear();
		}
	}
	
	
	/**
	 * Verify that the system id is unique for the root model of a given object.
	 * @param obj Object whose root model is checked.
	 * @param systemId System id to check.
	 * @return True if no stored id of that root model equals the system id.
	 */
	protected boolean isUnique(MIRObject obj, MIRSystemId systemId) {
		MIRModel rootModel = obj.getRootModel();
		MIRSystemIdMap idMap = cache.get(rootModel);
		if (idMap != null) {
			return !idMap.contains(systemId);
		}
		// No map means nothing has been stored for that root model yet.
		return true;
	}
}
