package MITI.sdk.collections;

import MITI.sdk.MIRElementType;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.MIRTypeValue;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Collection to store a single {@linkplain MIRObject}. An object can only be
 * added while the collection is empty.
 **/
public class MIRSingleObjectCollection<T extends MIRObject> implements MIRObjectCollection<T> {
	/**
	 * Type used for name formatting.
	 */
	private MIRSdkCollection.Type type;
	
	
	/**
	 * Indicate case sensitivity.
	 */
	private boolean caseSensitive;
	
	
	/**
	 * Backing object.
	 */
	private T obj;
	
	
	/**
	 * Build a new empty collection.
	 * @param type Type of name used
	 */
	public MIRSingleObjectCollection(MIRSdkCollection.Type type) {
		this.type = type;
		// Case sensitivity is read once here; later changes to the SDK setting do not affect this
		// instance.
		this.caseSensitive = MIRObjectCollections.__getSdkCaseSensitive();
	}
	
	
	/**
	 * Build a new collection filled with the provided object.
	 * @param obj Object to insert as single element.
	 */
	public MIRSingleObjectCollection(T obj) {
		// Uses the OBJECT key type, so allowName accepts any object.
		this(MIRSdkCollection.Type.OBJECT);
		this.obj = obj;
	}
	
	
	@Override
	public MIRSdkCollection.Type getType() {
		return this.type;
	}
	
	
	@Override
	public boolean isCaseSensitive() {
		return this.caseSensitive;
	}
	
	
	/**
	 * @return Return backing object.
	 */
	public T get() {
		return this.obj;
	}
	
	
	@Override
	public T get(String name) {
		if (name == null) {
			// A null name returns the stored object, or null when empty, without comparing names.
			return this.obj;
		}
		if (this.obj != null) {
			String n = getName(obj);
			// Without case sensitivity, "Orders" matches "ORDERS".
			if (caseSensitive && name.equals(n) ||
				!caseSensitive && name.equalsIgnoreCase(n)) {
				return this.obj;
			}
		}
		return null;
	}
	
	
	@Override
	public void rename(T object, String name) {
		// Does nothing as object can be only used with one name
	}
	
	
	@Override
	public boolean allowName(MIRObject object) {
		if (this.type == MIRSdkCollection.Type.OBJECT) {
			return true;
		}
		String name = getName(object);
		// Under OPTIONAL_NAME an empty name is always allowed. Otherwise the name must not already
		// belong to a different object.
		if (this.type == MIRSdkCollection.Type.OPTIONAL_NAME && name.isEmpty()) {
			return true;
		}
		MIRObject o = get(getName(object));
		return o == null || o == object;
	}
	
	
	@Override
	public String getName(MIRObject obj) {
		if (this.type == MIRSdkCollection.Type.PHYSICAL_NAME) {
			// Falls back to getName when the object is not of that type or its physical name is
			// empty.
			if (obj.isInstanceOf(MIRElementType.MODEL_OBJECT)) {
				String n = ((MIRModelObject) obj).getPhysicalName();
				if (!n.isEmpty()) {
					return n;
				}
			}
		} else if (this.type == MIRSdkCollection.Type.NAME_VALUE) {
			// The value is used only when the name is empty and the object is of that type.
			if (obj.getName().isEmpty()) {
				if (obj.isInstanceOf(MIRElementType.TYPE_VALUE)) {
					return ((MIRTypeValue) obj).getValue();
				}
			}
		}
		return obj.getName();
	}
	
	
	@Override
	public boolean add(T obj) {
		// A second add is refused, even of the same object, and the first object is kept.
		if (this.obj == null) {
			this.obj = obj;
			return true;
		}
		return false;
	}
	
	
	@Override
	public boolean contains(T object) {
		// Compares by identity, not equals.
		return this.obj == object;
	}
	
	
	@Override
	public Iterator<T> iterator() {
		return (this.obj != null) ? Collections.singleton(this.obj).iterator() : Collections.emptyIterator();
	}
	
	
	@Override
	public boolean remove(T object) {
		if (this.obj == object) {
			// After removal, add accepts a new object.
			this.obj = null;
			return true;
		}
		return false;
	}
	
	
	@Override
	public boolean isEmpty() {
		return this.obj == null;
	}
	
	
	@Override
	public int size() {
		return (this.obj != null) ? 1 : 0;
	}
	
	
	@Override
	public Collection<T> values() {
		return (this.obj != null) ? Collections.singleton(this.obj) : Collections.emptySet();
	}
	
	
	@Override
	public T first() {
		// first and last are the same element, or null when empty.
		return this.obj;
	}
	
	
	@Override
	public T last() {
		return this.obj;
	}
}
