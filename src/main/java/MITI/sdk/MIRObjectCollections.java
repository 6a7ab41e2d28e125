package MITI.sdk;

import MITI.sdk.collections.MIRMultiObjectCollection;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRObjectSet;
import MITI.sdk.collections.MIRSdkCollection;
import MITI.sdk.collections.MIRSingleObjectCollection;
import MITI.util.thread.ThreadVariable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.SortedSet;

/**
 * Helper methods for the SDK object collections.
 */
public class MIRObjectCollections {

  /**
   * SDK-level, per-thread setting for the case sensitivity of name based
   * operations on the SDK collections.<br>
   * By default SDK operations are CASE-SENSITIVE.
   */
  static private ThreadVariable<Boolean> caseSensitive = new ThreadVariable<Boolean>() {

    // Each thread that has not called the setter starts from initialValue, which is
    // case-sensitive.
    protected boolean inherit() {
      return false;
    }

    @Override
    protected synchronized Boolean initialValue() {
      return Boolean.TRUE;
    }
  };

  /**
   * Returns the global setting for SDK case sensitivity.
   *
   * @return 'true' if comparison by name for SDK operations must be
   * considered case sensitive, 'false' if comparison must be considered as
   * case-insensitive.
   */
  static public boolean __getSdkCaseSensitive() {
    // Unboxes the per-thread value.
    return caseSensitive.get();
  }

  /**
   * Sets the global SDK case-sensitivity.
   *
   * @param aCaseSensitive the desired global status of the use of case
   * sensitiveness in the SDK comparison by name.<br>
   * Beware that this affects all comparisons made in the SDK.
   */
  static public void __setSdkCaseSensitive(boolean aCaseSensitive) {
    caseSensitive.set(aCaseSensitive);
  }

  @SuppressWarnings("unchecked")
  static public <T extends MIRObject> List<T> emptyList() {
    // The unchecked cast is suppressed; the result is an empty list.
    return Collections.emptyList();
  }

  static public <T extends MIRObject> void sort(List<T> mobList, Comparator<? super T> comparator) {
    Collections.sort(mobList, comparator);
  }

  /**
   * Raw, so that emptySet().iterator() converts to the iterator type of any link.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <T extends MIRObject> SortedSet emptySet() {
    return Collections.emptySortedSet();
  }

  public static <T extends MIRObject> SortedSet<T> singleton(T mo) {
    // A null object is not wrapped, so the set gets a null component.
    return new MIRObjectSet<T>(mo == null ? null : new MIRSingleObjectCollection<T>(mo));
  }

  public static <T extends MIRObject> SortedSet<T> sortedSet(MIRObjectCollection<T> newComponent) {
    return new MIRObjectSet<T>(newComponent);
  }

  protected static <T extends MIRObject> MIRObjectCollection<T> get(MIRObjectCollection<T> component, MIRSdkCollection.Type newType) {
    // a single collection is upgraded to a multi collection, a missing one is created
    if (!(component instanceof MIRMultiObjectCollection)) {
      if (component instanceof MIRSingleObjectCollection) {
        // Callers call this before every add. A collection is therefore single while it holds one
        // element, and is replaced by a multi copy of it on the next add.
        component = new MIRMultiObjectCollection<T>((MIRSingleObjectCollection<T>)component);
      }
      else if (component == null) {
        // A null component becomes a new single collection of the given type.
        component = new MIRSingleObjectCollection<T>(newType);
      }
    }
    // Callers must store the result, since it may be a new object.
    return component;
  }

}
