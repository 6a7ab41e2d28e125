package MITI.sdk.collections;

import MITI.sdk.MIRObject;

import java.util.Collection;
import java.util.Iterator;

/**
 * Collection of the objects at the many end of a link. Depending on its {@linkplain MIRSdkCollection.Type type},
 * the objects are ordered and found by name (and a name is given to one object only), or ordered
 * by creation.
 * @param <T> Collection objects type
 */
public interface MIRObjectCollection<T extends MIRObject> extends MIRSdkCollection, Iterable<T> {

	/**
	 * @return The object with the given name, or null; a null name gives the first object.
	 */
	T get(String name);

	/**
	 * Moves an object whose name changed from the given one to its new place.
	 */
	void rename(T object, String oldName);

	/**
	 * @return true if the name of the object may be added: no other object of the collection
	 * has it, or the collection is not keyed by name.
	 */
	boolean allowName(MIRObject object);

	/**
	 * @return The name under which the object is kept, according to the type of the collection.
	 */
	String getName(MIRObject object);

	/**
	 * @return true if the object was added.
	 */
	boolean add(T object);

	boolean contains(T object);

	@Override
	Iterator<T> iterator();

	/**
	 * @return true if the object was there.
	 */
	boolean remove(T object);

	boolean isEmpty();

	int size();

	/**
	 * @return The objects, in the order of the collection.
	 */
	Collection<T> values();

	/**
	 * @return The first object, or null if empty.
	 */
	T first();

	/**
	 * @return The last object, or null if empty.
	 */
	T last();
}
