/*
 * Keeps one map per root model from objects to their MIRSystemId, creating and storing an id the
 * first time it is requested and rejecting an id that model already holds. A single counter feeds
 * the collision suffixes for every model, and remove does not reset it.
 */
package MITI.sdk.id;

import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;

import java.util.HashSet;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public class MIRSystemIdCache {

	private AtomicInteger uniqueIdGenerator = new AtomicInteger();

	public int generateUniqueId() {
		return this.uniqueIdGenerator.incrementAndGet();
	}

	private class MIRSystemIdMap {

		private TreeMap<MIRObject, MIRSystemId> cache = new TreeMap<MIRObject, MIRSystemId>();
		private HashSet<MIRSystemId> ids = new HashSet<MIRSystemId>();

		protected MIRSystemIdMap() {
		}

		/**
		 * The id goes into the set first; a duplicate returns false and leaves the object
		 * unmapped.
		 */
		protected boolean add(MIRObject object, MIRSystemId identity) {
			if (this.ids.add(identity)) {
				this.cache.put(object, identity);
				return true;
			} else {
				return false;
			}
		}

		protected boolean contains(MIRSystemId identity) {
			return this.ids.contains(identity);
		}

		protected MIRSystemId get(MIRObject object) {
			return this.cache.get(object);
		}

		protected void clear() {
			this.cache.clear();
			this.ids.clear();
		}
	}

	private TreeMap<MIRModel, MIRSystemIdMap> cache = new TreeMap<MIRModel, MIRSystemIdMap>();

	public MIRSystemId getObjectIdentity(MIRObject object) {
		MIRModel rootModel = object.getRootModel();
		MIRSystemIdMap map = this.cache.get(rootModel);
		if (map == null) {
			map = new MIRSystemIdMap();
			this.cache.put(rootModel, map);
		}
		MIRSystemId identity = map.get(object);
		if (identity == null) {
			// The constructor may recursively fetch and store the content and parent ids before
			// this add runs.
			identity = new MIRSystemId(this, object);
			if (!map.add(object, identity)) {
				throw new IllegalArgumentException("Could not generate a unique system id for "+object);
			}
		}
		return identity;
	}

	public void remove(MIRModel model) {
		MIRSystemIdMap map = this.cache.remove(model);
		if (map != null) {
			map.clear();
		}
	}

	/**
	 * Returns true when the root model has no map yet, since nothing can collide there.
	 */
	protected boolean isUnique(MIRObject object, MIRSystemId identity) {
		MIRModel rootModel = object.getRootModel();
		MIRSystemIdMap map = this.cache.get(rootModel);
		if (map != null) {
			return !(map.contains(identity));
		} else {
			return true;
		}
	}
}
