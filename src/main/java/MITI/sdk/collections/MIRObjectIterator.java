package MITI.sdk.collections;

import MITI.sdk.MIRObject;

import java.util.Iterator;

/**
 * Read-only iterator on the objects of a collection: the objects are removed through the model
 * classes, which also unlink the other end.
 * @param <T> Collection objects type
 */
public class MIRObjectIterator<T extends MIRObject> implements Iterator<T> {

	private final Iterator<T> iterator;

	public MIRObjectIterator(Iterator<T> iterator) {
		this.iterator = iterator;
	}

	@Override
	public boolean hasNext() {
		return iterator.hasNext();
	}

	@Override
	public T next() {
		return iterator.next();
	}

	/**
	 * This method will always throw an {@code UnsupportedOperationException}.
	 */
	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
