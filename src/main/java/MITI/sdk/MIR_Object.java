package MITI.sdk;

import MITI.MIRException;
import MITI.sdk.collections.MIRObjectCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Root of every model class. It holds what all objects share: the meta class, the type tests, the
 * parent chain, the depth traversal along the aggregation links, deletion, and the naming hooks
 * that the generated classes override (_isValidName, _rename) or call (_allowName,
 * _setUniqueName).
 */
public abstract class MIR_Object implements Comparable<MIR_Object>, Cloneable {

  /**
   * An operation applied to every object reached by depthTraversal.
   */
  public interface MIRTraversalOperation {
    /**
     * @return true to visit the objects aggregated by the given object.
     */
    boolean traverse(MIRObject object) throws MIRException;

    /**
     * Called before the aggregated objects, with the result of traverse.
     */
    void pre_process(MIRObject object, boolean traverse) throws MIRException;

    /**
     * Called after the aggregated objects.
     */
    void post_process(MIRObject object) throws MIRException;
  }

  private static final AtomicLong SEQUENCE = new AtomicLong();

  /**
   * Creation order of the object: it gives the natural ordering, so objects in sorted sets and
   * collections keyed by the object itself come back in the order they were made.
   */
  private final transient long sequence = SEQUENCE.incrementAndGet();

  public abstract short getElementType();

  public abstract Object clone();

  public abstract String getName();

  /**
   * @return the names along the containment hierarchy, e.g. "Model/Package/Table[Class]".
   */
  public abstract String getPath();

  /**
   * Copies the attributes of the given object; each class copies its own ones and calls super.
   */
  public void setFrom(MIR_Object src) {
  }

  static private MIRMetaClass Mc = staticGetMetaClass();

  public static MIRMetaClass staticGetMetaClass() {
    if (Mc == null) {
      // The root meta class has no element type of its own.
      Mc = new MIRMetaClass(null, (short)-1, "_Object", true);
    }
    return Mc;
  }

  public MIRMetaClass getMetaClass() {
    return staticGetMetaClass();
  }

  /**
   * @return true if this object is of the given element type or of one of its sub types.
   */
  public final boolean isInstanceOf(short elementType) {
    return getMetaClass().isSubClassOf(elementType);
  }

  /**
   * @return true if the element type objectType is elementType or one of its sub types.
   */
  public static boolean isInstanceOf(short objectType, short elementType) {
    MIRMetaClass metaClass = MIRMetaClass.getByElementType(objectType);
    return metaClass != null && metaClass.isSubClassOf(elementType);
  }

  /**
   * The container of the object; the classes that have one override this.
   */
  public MIRObject getParent() {
    return null;
  }

  /**
   * The number of containers set; more than one is a fault that validation reports.
   */
  public int getParentCount() {
    return 0;
  }

  /**
   * @return the top of the containment hierarchy: the object without parent.
   */
  public final MIRObject getRootObject() {
    MIRObject root = (MIRObject)this;
    for (MIRObject parent = root.getParent(); parent != null; parent = parent.getParent()) {
      root = parent;
    }
    return root;
  }

  /**
   * @return the nearest model containing this object (itself for a model), or null.
   */
  public final MIRModel getRootModel() {
    for (MIRObject object = (MIRObject)this; object != null; object = object.getParent()) {
      if (object instanceof MIRModel) {
        return (MIRModel)object;
      }
    }
    return null;
  }

  /**
   * Visits this object and, depth first, the objects it aggregates.
   */
  public final void depthTraversal(MIRTraversalOperation operation) throws MIRException {
    MIRObject object = (MIRObject)this;
    boolean traverse = operation.traverse(object);
    operation.pre_process(object, traverse);
    if (traverse) {
      for (MIRMetaLink link : getMetaClass().getLinks()) {
        if (link.getType() == MIRLinkType.AGGREGATION_PART) {
          for (MIRObject child : link.getList(object)) {
            child.depthTraversal(operation);
          }
        }
      }
    }
    operation.post_process(object);
  }

  /**
   * Deletes the aggregated objects and removes every link of this object, so that it is no longer
   * reachable from the model.
   */
  public void delete() {
    MIRObject object = (MIRObject)this;
    for (MIRMetaLink link : getMetaClass().getLinks()) {
      List<MIRObject> linked = link.getList(object);
      for (MIRObject other : linked) {
        if (link.getType() == MIRLinkType.AGGREGATION_PART) {
          other.delete();
        }
      }
      // a deleted part already removed itself from this object
      for (MIRObject other : link.getList(object)) {
        link.remove(object, other);
      }
    }
  }

  /**
   * @return true if the object is this one.
   */
  public final boolean _equals(Object object) {
    return this == object;
  }

  /**
   * Checks the name of this object against the collections of its containers; the classes with
   * named containers override this.
   */
  protected boolean _isValidName() {
    return true;
  }

  /**
   * Called once the name changed from the given one, so that the collections holding this object
   * by name follow; the classes with such links override this.
   */
  protected void _rename(String oldName) {
  }

  /**
   * @return true if the given collection (of this object) accepts the name of the given object.
   */
  protected final boolean _allowName(MIRObjectCollection<? extends MIRObject> collection, MIR_Object object) {
    return collection == null || collection.allowName((MIRObject)object);
  }

  /**
   * Gives this object a name that the given collection accepts, by appending the separator and a
   * number to its name until it does, e.g. "T", "T/1", "T/2".
   *
   * @return the former name, to pass to _rename.
   */
  protected final String _setUniqueName(MIRObjectCollection<? extends MIRObject> collection, char separator) {
    MIRObject object = (MIRObject)this;
    String oldName = object.aName;
    int appendix = 1;
    while (!_allowName(collection, object)) {
      object.aName = oldName + separator + (appendix++);
    }
    return oldName;
  }

  /**
   * Objects are ordered by creation.
   */
  public final int compareTo(MIR_Object object) {
    return Long.compare(sequence, object.sequence);
  }

  /**
   * @return the objects of the iterator, in a list that stays valid while links change.
   */
  static List<MIRObject> toList(Iterator<? extends MIRObject> iterator) {
    List<MIRObject> list = new ArrayList<MIRObject>();
    while (iterator.hasNext()) {
      list.add(iterator.next());
    }
    return list;
  }
}
