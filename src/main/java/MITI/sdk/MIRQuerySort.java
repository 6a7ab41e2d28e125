package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * The MIRQuerySort representation of QuerySort MIR.
 */
public  class 	MIRQuerySort
extends 	MIRObject {
  public    MIRQuerySort(
   ) {
    super();
   }

  /**
   * Instantiates a new MIR query sort.
   *
   * @param mIRQuerySort the query sort
   */
  public  MIRQuerySort(
   final MIRQuerySort mIRQuerySort
  ) {
    // This constructor sets no fields itself; what a copy receives depends on setFrom.
    setFrom(mIRQuerySort);
   }

  /* (non-Javadoc)
   * @see MITI.sdk.MIRObject#clone()
   */
  @Override
  public Object     clone(
   ) {
    return new MIRQuerySort(
                   this);
   }

  /* (non-Javadoc)
   * @see MITI.sdk.MIRObject#getElementType()
   */
  @Override
  public short
            getElementType(
   ) {
                // Must equal the class id given to MIRMetaClass (341) and the id that
                // QuerySortItem's QuerySort link names.
                return(341);
            }

  /**
   * Null until the first item is added and reset to null when the last one is removed, so every
   * reader below tests for null instead of expecting an empty collection.
   */
  protected
  transient     MIRObjectCollection<MIRQuerySortItem>
                    querySortItems              = null;

  /**
   * Gets the querySortItems
   *
   * @return the querySortItems
   */
  protected     MIRObjectCollection<MIRQuerySortItem>
                    getQuerySortItemCollection(
   ) {
    // This is the only path that allocates the collection; the count, contains, get and iterator
    // methods read the field directly and handle null.
    this.querySortItems = MIRObjectCollections.get(
                    this.querySortItems,MIRSdkCollection.Type.OBJECT);
    return(this.querySortItems);
  }

  /**
   * Gets the querySortItems.
   *
   * @return the querySortItems
   */
  public        SortedSet<MIRQuerySortItem>
                    getQuerySortItems(
   ) {
    return(MIRObjectCollections.sortedSet(this.querySortItems));
   }

  /**
   * Adds the querySortItem parameter to the collection.
   *
   * @param querySortItem the querySortItem to be added
   */
  public final  void  addQuerySortItem(
   final  MIRQuerySortItem querySortItem
  ) {
    // Order of checks: null, self, owned by another sort, then duplicate. The duplicate test skips
    // a null collection, which can contain nothing.
    if(querySortItem == null) {
      throw  new  IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"QuerySort","QuerySortItem"}));
      }
    else if(querySortItem._equals(this)) {
      throw  new  IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"QuerySort","QuerySortItem"}));
      }
    else if(querySortItem.hasQuerySort != null) {
      // An item belongs to at most one QuerySort; it must be removed from its current owner first.
      throw  new  IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QuerySortItem","QuerySort"}));
      }
    else if(this.querySortItems != null && this.querySortItems.contains(querySortItem)) {
      throw  new  IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"QuerySort","QuerySortItem"}));
      }
    else {
      // The item is added and its back-reference set only after all checks pass.
      this.getQuerySortItemCollection().add(querySortItem);
      querySortItem.hasQuerySort = this;
      }
   }

  /**
   * Gets the length of the querySortItem collection
   *
   * @return the length of the querySortItem collection
   */
  public final  int
                    getQuerySortItemCount(
   ) {
    // A collection that was never created and one that is empty both report 0.
    if(this.querySortItems != null) {
      return(this.querySortItems.size());
      }
    else {
      return(0);
      }
   }

  /**
   * Contains a specified querySortItem.
   *
   * @param querySortItem the querySortItem parameter to be check for.
   * @return is the querySortItem in the collection?
   */
  public final  boolean
                    containsQuerySortItem(
   final  MIRQuerySortItem querySortItem
  ) {
    if(querySortItem != null && this.querySortItems != null) {
      return(this.querySortItems.contains(querySortItem));
      }
    else {
      return(false);
      }
  }

  /**
   * Gets the querySortItem with the specified name.
   *
   * @param querySortItemName the name of the querySortItem to be retrieved
   * @return the querySortItem or null if not found
   */
  public final  MIRQuerySortItem
                    getQuerySortItem(
    final String querySortItemName
  ) {
    // Returns null when no item has ever been added.
    if(this.querySortItems != null) {
      return(
        this.querySortItems.get(
          querySortItemName));
      }
    else {
      return(null);
      }
    }

  /**
   * Can be used to iterate all items of collection.
   *
   * @return Iterator for retrieving all items in querySortItem collection
   */
  public final  Iterator<MIRQuerySortItem>
        getQuerySortItemIterator(
  ) {
    if(this.querySortItems != null) {
      return(this.querySortItems.iterator());
      }
    else {
      // Returns an empty iterator rather than null, so callers can always loop.
      return(MIRObjectCollections.<MIRQuerySortItem>emptySet().iterator());
      }
    }

  /**
   * Gets the querySortItem by position.
   *
   * @return the querySortItem
   */
  public final List<MIRQuerySortItem>
          getQuerySortItemByPosition (
  ) {
    // Builds a new list on each call, sorted by ascending position; positions 3, 1, 2 come back as
    // 1, 2, 3. Changing the list does not change the collection.
    if(this.querySortItems != null) {
      List<MIRQuerySortItem> sortedList = new ArrayList <>();
      for (MIRQuerySortItem currentQuerySortItem : this.querySortItems.values()) {
          sortedList.add(currentQuerySortItem);
      };
      MIRObjectCollections.sort(sortedList, MIRQuerySortItem.ByPosition);
      return(sortedList);
      }
    else {
      return(MIRObjectCollections.emptyList());
      }
  }

  /**
   * Removes the specified querySortItem from the collection.
   *
   * @param querySortItem the querySortItem to be removed
   * @return was it (T)rue or was it (F)alse that the item was removed
   */
  public final  boolean
                    removeQuerySortItem(
   final  MIRQuerySortItem querySortItem
  ) {
    // The back-reference is cleared only when the item was actually in this collection. Returns
    // false for null, for no collection, or for an item held elsewhere.
    if(querySortItem != null && this.querySortItems != null && this.querySortItems.remove(querySortItem)) {
      querySortItem.hasQuerySort = null;
      // Dropping the empty collection keeps the rule that it is null when empty.
      if(this.querySortItems.isEmpty()) {
        this.querySortItems = null;
        }
      return(true);
      }
    else {
      return(false);
      }
   }

  /**
   * Removes all querySortItems from collection.
   */
  public final  void
                    removeQuerySortItems(
   ) {
    if(this.querySortItems != null) {
      // Each item's back-reference is cleared before the collection is dropped. The loop does not
      // modify the collection it iterates.
      for(final MIRQuerySortItem current: this.querySortItems) {
        current.hasQuerySort = null;
        }
      this.querySortItems = null;/* Delete collection once emptied */
      }
   }

  /**
   * One-to-one link. The query table's hasQuerySort points back here.
   */
  protected
  transient     MIRQueryTable
                    hasQueryTable                     = null;

  /**
   * Adds a QueryTable as a QueryTable.
   *
   * @param queryTable QueryTable.
   */
  public final  void  addQueryTable(
   final  MIRQueryTable queryTable
  ) {
    if(queryTable == null) {
      throw  new  IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"QuerySort","QueryTable"}));
      }
    else if(queryTable._equals(this)) {
      throw  new  IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"QuerySort","QueryTable"}));
      }
    else if(this.hasQueryTable != null) {
      if(this.hasQueryTable._equals(queryTable)) {
        throw  new  IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"QuerySort","QueryTable"}));
        }
      else {
        throw  new  IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QuerySort","QueryTable"}));
        }
      }
    else if(queryTable.hasQuerySort != null) {
      throw  new  IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryTable","QuerySort"}));
      }
    else {
      // Both sides are set together only after all checks pass.
      this.hasQueryTable = queryTable;
      this.hasQueryTable.hasQuerySort = this;
      }
    }

  /**
   * Gets the QueryTable as a QueryTable.
   *
   * @return queryTable QueryTable.
   */
  public final  MIRQueryTable
                    getQueryTable(
   ) {
    return(this.hasQueryTable);
   }

  /**
   * Removes a QueryTable as a QueryTable.
   *
   * @return (T)rue or (F)alse
   */
  public final  boolean
                    removeQueryTable(
   ) {
    // Returns false when no table was linked.
    if(this.hasQueryTable != null) {
      this.hasQueryTable.hasQuerySort = null;
      this.hasQueryTable = null;
      return(true);
      }
    else {
      return(false);
      }
  }

  /** MIR MetaClass object. */
  private static
  MIRMetaClass  metaClass = MIRQuerySort.staticGetMetaClass();

  /**
   * Gets the static metaData of this class.
   *
   * @return MIRMetaClass for this object
   */
  public static MIRMetaClass staticGetMetaClass() {
    if(MIRQuerySort.metaClass == null) {
      MIRQuerySort.metaClass =  new  MIRMetaClass(
                          MIRObject.staticGetMetaClass(),
                          (short)341,
                          "QuerySort",
                          false);
      // Link 1094 names type 336 (QuerySortItem) and reverse 1096. QuerySortItem's link 1096 names
      // 341 and 1094 back, so the two entries must change together.
      new MIRMetaLink(MIRQuerySort.metaClass,
                          (short)1094,
                          "QuerySortItem",
                          false,
                          (byte)3,
                          (short)336,
                          (short)1096);
      new MIRMetaLink(MIRQuerySort.metaClass,
                          (short)1095,
                          "QueryTable",
                          true,
                          (byte)2,
                          (short)243,
                          (short)1098);
      }
    return(MIRQuerySort.metaClass);
  }

  /* (non-Javadoc)
   * @see MITI.sdk.MIRObject#getMetaClass()
   */
  @Override
  public MIRMetaClass      getMetaClass() {
    return(MIRQuerySort.staticGetMetaClass());
  }
}
