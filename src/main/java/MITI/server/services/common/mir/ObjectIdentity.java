package MITI.server.services.common.mir;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public interface ObjectIdentity {

  public ObjectIdentifier getId();

  /**
   * A comparator used to compare 2 objects, using object ids
   */
  public final static Comparator<ObjectIdentity> COMPARATOR = new Comparator<ObjectIdentity>() {

    @Override
    public int compare(ObjectIdentity o1, ObjectIdentity o2) {
      // Orders by identifier, model id first and then object id. Neither argument may be null.
      return o1.getId().compareTo(o2.getId());
    }
  };

  @SuppressWarnings("unchecked")
  public static <T extends ObjectIdentity> Set<T> toSet(Collection<T> c) {

    if (c != null) {
      // An existing Set is returned as the same instance, not copied.
      if (c instanceof Set<?>) {
        return (Set<T>)c;
      }

      // Elements with equal ids collapse to the first one added.
      Set<T> set = new TreeSet<T>(COMPARATOR);
      set.addAll(c);

      return set;
    }

    return null;
  }

  /**
   * Transforms a list of {@link ObjectIdentity} objects to a map containing objects ordered by {@link ObjectIdentifier}
   *
   * @param <T> {@link ObjectIdentity} implementation type
   * @param c the collection of elements
   * @return ordered map
   */
  public static <T extends ObjectIdentity> Map<ObjectIdentifier, T> toMap(Collection<T> c) {

    if (c != null) {
      Map<ObjectIdentifier, T> map = new TreeMap<ObjectIdentifier, T>();

      for (T element: c) {
        // A later element with the same id replaces the earlier one.
        map.put(element.getId(), element);
      }

      return map;
    }

    return null;
  }
}
