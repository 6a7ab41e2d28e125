package MITI.sdk.collections;

import MITI.sdk.MIRObject;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;

/**
 * A MIRObjectSet is an implementation of {@linkplain SortedSet} on the top of a provided {@linkplain MIRObjectCollection} object.
 * @param <T> Collection objects type
 */
public class MIRObjectSet<T extends MIRObject> implements SortedSet<T> {
	/**
	 * The backing objects.
	 */
	private MIRObjectCollection<T> objs = null;

	/**
	 * Build a new {@code MIRObjectSet} instance. The content of {@code objs} should be sorted.
	 * @param objs A sorted collection of objects {@linkplain MIRObject}.
	 */
	public MIRObjectSet(MIRObjectCollection<T> objs) {
		// The collection is kept by reference, so later changes to it show through this set.
		// Nothing here sorts; ordering is whatever the collection holds. A null collection makes
		// the set behave as empty.
		this.objs = objs;
	}
	
	/**
	 * @return This method will always throw an {@code UnsupportedOperationException}.
	 * @throws UnsupportedOperationException
	 */
	@Override
	public boolean add(T o) {
		// Every mutator throws, so changes can only be made through the backing collection.
		throw new UnsupportedOperationException();
	}
	
	
	/**
	 * @return This method will always throw an {@code UnsupportedOperationException}.
	 * @throws UnsupportedOperationException
	 */
	@Override
	public boolean addAll(Collection<? extends T> c) {
		throw new UnsupportedOperationException();
	}
	
	
	/**
	 * This method will always throw an {@code UnsupportedOperationException}.
	 * @throws UnsupportedOperationException
	 */
	@Override
	public void clear() {
		throw new UnsupportedOperationException();
	}

	
	/**
	 * @return This method will return {@code true} if the {@code MIRObjectSet}
	 * instance contains the object {@code o}; otherwise {@code false}.
	 */
	@Override
	public boolean contains(Object o) {
		if (objs != null) {
			// Membership is whatever the backing collection's contains decides.
			return ((MIRObjectCollection) objs).contains((MIRObject) o);
		}
		return false;
	}
	

	/**
	 * @return This method will return {@code true} if the {@code MIRObjectSet}
	 * instance contains every object from the provided collection;
	 * otherwise {@code false}.
	 */
	@Override
	public boolean containsAll(Collection<?> c) {
		if (objs != null) {
			// Each element is checked on its own, so duplicates in c make no difference.
			for (Object o: c) {
				if (!contains(o))
					return false;
			}
			return true;
		}
		// With no backing collection, only an empty argument counts as contained.
		return c.isEmpty();
	}

	
	/**
	 * @return This method will return {@code true} if {@link #size()} equals 0; otherwise {@code false}.
	 */
	@Override
	public boolean isEmpty() {
		if (objs != null)
			return objs.isEmpty();
		return true;
	}

	
	/**
	 * @return This method will return {@linkplain MIRObjectIterator} instance if {@linkplain MIRObjectCollection} instance is not {@code null}; otherwise an empty iterator.
	 *
	 * @see MIRObjectIterator
	 */
	@Override
	public Iterator<T> iterator() {
		if (objs != null) {
			// Wraps the backing iterator, so elements come out in the collection's own order.
			return new MIRObjectIterator<>(objs.iterator());
		}
		return Collections.emptyIterator();
	}
	
	
	/**
	 * @return This method will always throw an {@code UnsupportedOperationException}.
	 * @throws UnsupportedOperationException
	 */
	@Override
	public boolean remove(Object o) {
		throw new UnsupportedOperationException();
	}
	
	
	/**
	 * @return This method will always throw an {@code UnsupportedOperationException}.
	 * @throws UnsupportedOperationException
	 */
	@Override
	public boolean removeAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}
	
	
	/**
	 * @return This method will always throw an {@code UnsupportedOperationException}.
	 * @throws UnsupportedOperationException
	 */
	@Override
	public boolean retainAll(Collection<?> c) {
		throw new UnsupportedOperationException();
	}

	
	/**
	 * @return A {@code MIRObjectSet} size.
	 */
	@Override
	public int size() {
		if (objs != null) {
			return objs.size();
		}
		return 0;
	}

	
	/**
	 * @return An array containing all of the elements in this set.
	 */
	@Override
	public Object[] toArray() {
		if (objs != null) {
			// Array order follows values() of the backing collection.
			return objs.values().toArray();
		}
		return Collections.emptySet().toArray();
	}
	
	
	/**
	 * @return An array containing all of the elements in this set.
	 */
	@Override
	public <E> E[] toArray(E[] t) {
		if (objs != null) {
			return objs.values().toArray(t);
		}
		// With no backing collection, this follows Collection.toArray: a zero-length array of t's
		// type, or t itself with its first slot set to null when t has room.
		return Collections.emptySet().toArray(t);
	}

	
	/**
	 * @return This method will always return {@code null}, i.e. the set uses natural ordering.
	 */
	@Override
	public Comparator<? super T> comparator() {
		// Null means natural ordering, but nothing here compares elements; order comes only from
		// the backing collection.
		return null;
	}
	
	
	/**
	 * @return This method will return the first element from this sorted set.
	 */
	@Override
	public T first() {
		if (objs != null) {
			// With no backing collection this returns null instead of throwing, so callers must
			// test for null.
			return objs.first();
		}
		return null;
	}
	
	
	/**
	 * @return This method will always throw an {@code UnsupportedOperationException}.
	 * @throws UnsupportedOperationException
	 */
	@Override
	public SortedSet<T> headSet(T toElement) {
		// Range views are not supported; headSet, subSet and tailSet all throw.
		throw new UnsupportedOperationException();
	}
	
	
	/**
	 * @return This method will return the last element from this sorted set.
	 */
	@Override
	public T last() {
		if (objs != null) {
			return objs.last();
		}
		return null;
	}
	
	
	/**
	 * @return This method will always throw an {@code UnsupportedOperationException}.
	 * @throws UnsupportedOperationException
	 */
	@Override
	public SortedSet<T> subSet(T fromElement, T toElement) {
		throw new UnsupportedOperationException();
	}
	
	
	/**
	 * @return This method will always throw an {@code UnsupportedOperationException}.
	 * @throws UnsupportedOperationException
	 */
	@Override
	public SortedSet<T> tailSet(T fromElement) {
		throw new UnsupportedOperationException();
	}
}
