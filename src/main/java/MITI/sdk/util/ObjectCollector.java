package MITI.sdk.util;

import MITI.MIRException;
import MITI.sdk.MIRObject;
import MITI.sdk.MIR_Object;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Gathers objects during a depth traversal. Results build up across calls on the same instance,
 * and the same set is returned each time.
 */
public class ObjectCollector<T extends MIRObject> implements MIR_Object.MIRTraversalOperation {

	private Set<T> objects = null;
	private short[] objectTypes = null;
	
	public ObjectCollector(short[] objectTypes) {
		// LinkedHashSet keeps traversal order and holds each object once.
		objects = new LinkedHashSet<T>();
		this.objectTypes = objectTypes;
	}

	/**
	 * Traverses the specified object graph and collects all nested objects
	 * according to the specified element types.
	 * 
	 * @param root
	 *            the root model that represents the starting point of the
	 *            traversal.
	 */
	public void process(MIRObject root) {
		// A traversal error is dropped here and the objects gathered so far remain; collect
		// reports it instead.
		try {
			root.depthTraversal(this);
		} catch (MIRException e) {

		}
	}

	@Override
	public void post_process(MIRObject obj) {
	}

	@Override
	public void pre_process(MIRObject obj, boolean traverseThis) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public boolean traverse(MIRObject source) {
		// A null objectTypes collects every traversed object. The cast is unchecked, so the listed
		// types must fit T.
		if (objectTypes != null) {
			for (short objType : objectTypes) {
				if (source.isInstanceOf(objType)) {
					objects.add((T) source);
					return true;
				}

			}
			// Returning true for non-matching objects keeps the traversal going into their nested
			// objects.
			return true;
		}
		objects.add((T) source);
		return true;
	}

	public Set<T> getObjects() {
		return objects;
	}	
	
	/**
	 * Collects all objects listed in {@link #objectTypes} including the objects's nested objects, starting from the specified root object.
	 * @param object
	 * @return
	 */
	public Set<T> collect(MIRObject object) {
		try {
			object.depthTraversal(this);
			return objects;
		} catch (MIRException e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}
}
