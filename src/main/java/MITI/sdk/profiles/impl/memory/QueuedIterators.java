package MITI.sdk.profiles.impl.memory;

import MITI.MIRException;
import MITI.sdk.profiles.ProfileLink;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * Iterates the links of a queue of iterators, one after the other. Subclasses prepare each
 * iterator before its first link (loadNextIterator) and free what it used once it is exhausted
 * (iteratorComplete). A failure there ends the iteration with an IllegalStateException whose
 * cause is the MIRException.
 */
public class QueuedIterators implements Iterator<ProfileLink> {

	private LinkedList<Iterator<ProfileLink>> queue = new LinkedList<Iterator<ProfileLink>>();
	private Iterator<ProfileLink> current = null;

	protected void addIterator(Iterator<ProfileLink> iterator) {
		queue.add(iterator);
	}

	/**
	 * Called before the first link of an iterator is read.
	 */
	protected void loadNextIterator(Iterator<ProfileLink> iterator) throws MIRException {
	}

	/**
	 * Called once an iterator has no more links.
	 */
	protected void iteratorComplete(Iterator<ProfileLink> iterator) throws MIRException {
	}

	@Override
	public boolean hasNext() {
		try {
			while (true) {
				if (current == null) {
					if (queue.isEmpty()) {
						return false;
					}
					current = queue.removeFirst();
					loadNextIterator(current);
				}
				if (current.hasNext()) {
					return true;
				}
				Iterator<ProfileLink> complete = current;
				current = null;
				iteratorComplete(complete);
			}
		} catch (MIRException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	@Override
	public ProfileLink next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		return current.next();
	}
}
