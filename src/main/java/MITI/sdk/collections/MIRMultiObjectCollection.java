package MITI.sdk.collections;

import MITI.sdk.MIRObject;
import MITI.sdk.MIRObjectCollections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Collection of any number of {@linkplain MIRObject}. Each object is kept under the key it had
 * when added or last renamed: its name (as {@link #getName(MIRObject)} gives it) for a collection
 * keyed by name, ordered by name then by creation, or nothing for a collection of type
 * {@code OBJECT}, ordered by creation.
 */
public class MIRMultiObjectCollection<T extends MIRObject> implements MIRObjectCollection<T> {

	/**
	 * The place of an object: its key and the object.
	 */
	private static final class Entry<T extends MIRObject> {
		final String key;
		final T object;

		Entry(String key, T object) {
			this.key = key;
			this.object = object;
		}
	}

	private final MIRSdkCollection.Type type;

	private final boolean caseSensitive;

	/**
	 * Gives the names, as the single collection that this one replaces does.
	 */
	private final MIRSingleObjectCollection<T> names;

	/**
	 * The objects in order, each mapped to itself.
	 */
	private final TreeMap<Entry<T>, T> objects;

	/**
	 * The entry of each object.
	 */
	private final Map<T, Entry<T>> entries = new IdentityHashMap<T, Entry<T>>();

	/**
	 * Build a new collection holding the object of the given single collection, with its type
	 * and case sensitivity.
	 * @param single Collection to copy.
	 */
	public MIRMultiObjectCollection(MIRSingleObjectCollection<T> single) {
		this(single.getType(), single.isCaseSensitive());
		if (single.get() != null) {
			add(single.get());
		}
	}

	/**
	 * Build a new empty collection.
	 * @param type Type of name used
	 */
	public MIRMultiObjectCollection(MIRSdkCollection.Type type) {
		this(type, MIRObjectCollections.__getSdkCaseSensitive());
	}

	private MIRMultiObjectCollection(MIRSdkCollection.Type type, boolean caseSensitive) {
		this.type = type;
		this.caseSensitive = caseSensitive;
		this.names = new MIRSingleObjectCollection<T>(type);
		final Comparator<String> order = caseSensitive ? Comparator.<String>naturalOrder() : String.CASE_INSENSITIVE_ORDER;
		this.objects = new TreeMap<Entry<T>, T>((a, b) -> {
			int result = (a.key == null || b.key == null) ? 0 : order.compare(a.key, b.key);
			if (result == 0) {
				// a null object is the lowest of its name, to find the first object of a name
				result = (a.object == null) ? (b.object == null ? 0 : -1) : (b.object == null ? 1 : a.object.compareTo(b.object));
			}
			return result;
		});
	}

	@Override
	public MIRSdkCollection.Type getType() {
		return type;
	}

	@Override
	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	private String getKey(MIRObject object) {
		return type == MIRSdkCollection.Type.OBJECT ? null : getName(object);
	}

	@Override
	public T get(String name) {
		if (name == null) {
			return first();
		}
		if (type == MIRSdkCollection.Type.OBJECT) {
			for (T object : objects.values()) {
				if (caseSensitive ? name.equals(object.getName()) : name.equalsIgnoreCase(object.getName())) {
					return object;
				}
			}
			return null;
		}
		Map.Entry<Entry<T>, T> found = objects.ceilingEntry(new Entry<T>(name, null));
		if (found != null && (caseSensitive ? name.equals(found.getKey().key) : name.equalsIgnoreCase(found.getKey().key))) {
			return found.getValue();
		}
		return null;
	}

	@Override
	public void rename(T object, String oldName) {
		Entry<T> entry = entries.get(object);
		// an object is renamed before it is added when it gets a unique name
		if (entry != null && type != MIRSdkCollection.Type.OBJECT) {
			objects.remove(entry);
			entry = new Entry<T>(getKey(object), object);
			entries.put(object, entry);
			objects.put(entry, object);
		}
	}

	@Override
	public boolean allowName(MIRObject object) {
		if (type == MIRSdkCollection.Type.OBJECT) {
			return true;
		}
		String name = getName(object);
		if (type == MIRSdkCollection.Type.OPTIONAL_NAME && name.isEmpty()) {
			return true;
		}
		MIRObject o = get(name);
		return o == null || o == object;
	}

	@Override
	public String getName(MIRObject obj) {
		return names.getName(obj);
	}

	@Override
	public boolean add(T object) {
		if (object == null || entries.containsKey(object)) {
			return false;
		}
		Entry<T> entry = new Entry<T>(getKey(object), object);
		entries.put(object, entry);
		objects.put(entry, object);
		return true;
	}

	@Override
	public boolean contains(T object) {
		return entries.containsKey(object);
	}

	/**
	 * Iterates over a copy, so the links may change during the iteration.
	 */
	@Override
	public Iterator<T> iterator() {
		return new MIRObjectIterator<T>(values().iterator());
	}

	@Override
	public boolean remove(T object) {
		Entry<T> entry = entries.remove(object);
		if (entry == null) {
			return false;
		}
		objects.remove(entry);
		return true;
	}

	@Override
	public boolean isEmpty() {
		return entries.isEmpty();
	}

	@Override
	public int size() {
		return entries.size();
	}

	@Override
	public Collection<T> values() {
		return new ArrayList<T>(objects.values());
	}

	@Override
	public T first() {
		return objects.isEmpty() ? null : objects.firstEntry().getValue();
	}

	@Override
	public T last() {
		return objects.isEmpty() ? null : objects.lastEntry().getValue();
	}
}
