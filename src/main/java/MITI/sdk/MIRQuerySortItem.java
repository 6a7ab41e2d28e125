package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

import java.util.Comparator;

/**
 * The MIRQuerySortItem representation of QuerySortItem MIR.
 */
public  class 	MIRQuerySortItem
extends 	MIRElement {
  public    MIRQuerySortItem(
   ) {
    super();
   }

  /**
   * Instantiates a new MIR query sort item.
   *
   * @param mIRQuerySortItem the query sort item
   */
  public  MIRQuerySortItem(
   final MIRQuerySortItem mIRQuerySortItem
  ) {
    setFrom(mIRQuerySortItem);
   }

  /* (non-Javadoc)
   * @see MITI.sdk.MIRObject#clone()
   */
  @Override
  public Object     clone(
   ) {
    return new MIRQuerySortItem(
                   this);
   }

  /* (non-Javadoc)
   * @see MITI.sdk.MIRElement#getElementType()
   */
  @Override
  public short
            getElementType(
   ) {
                // Equals the class id 336 used in staticGetMetaClass and in the isInstanceOf test
                // in setFrom.
                return(336);
            }

  /**
   * Sets this objects properties to match the properties of the parameter given
   */
  @Override
  public void   setFrom(
    final MIR_Object mIR_Object
  ) {
    super.setFrom(
      mIR_Object);
    // Ascending and position are copied only when the source passes isInstanceOf(336); otherwise
    // they keep their current values. No link field is copied here.
    if(mIR_Object.isInstanceOf(
      MIRElementType.QUERY_SORT_ITEM)) {
      this.setAscending(((MIRQuerySortItem)mIR_Object).getAscending());
      this.setPosition(((MIRQuerySortItem)mIR_Object).getPosition());
      }
    }

  /**
   * Gets parent of this object
   *
   * @return MIRObject the parent of this object
   */
  @Override
  public MIRObject  getParent(
  ) {
    // When set, the owning QuerySort takes precedence over any parent MIRElement reports.
    if(this.hasQuerySort != null) {
      return(this.hasQuerySort);
      }
    else {
      return(super.getParent());
      }
  }

  /**
   * Gets parent count of this object
   *
   * @return the parent count
   */
  @Override
  public int        getParentCount(
  ) {
    // Adds one for the QuerySort link to the inherited count; an item whose only parent is its
    // sort gives 1 + 0 = 1.
    return(((this.hasQuerySort != null) ? 1 : 0) +
      super.getParentCount()
      );
  }

  /**
   * Defaults to true, matching the default of the Ascending meta attribute.
   */
  protected
  transient     boolean
                    aAscending          = true;

  /**
   * Attribute ascending: Does the user want this item to be sorted ascending (T) or descending (F)?
   *
   * @param ascending the ascending
   */
  public final  void  setAscending(
  /*attr*/  final boolean ascending
  ) {
    this.aAscending = ascending;
   }

  /**
   * Gets the ascending.
   *
   * @return the ascending
   */
  public final  boolean
                getAscending(
   ) {
    return(this.aAscending);
    }

  /**
   * Defaults to 0, matching the Position meta attribute. ByPosition orders items by this value.
   */
  protected
  transient     int               aPosition                 = 0;

  /**
   * Attribute position: Order of how columns and properties are listed in table/view.
   *
   * @param position the position
   */
  public final  void  setPosition(
  /*attr*/  final int position
  ) {
    this.aPosition = position;
   }

  /**
   * Gets the position.
   *
   * @return the position
   */
  public final  int   getPosition(
   ) {
    return(this.aPosition);
    }

  /**
   * Many items may point at one column; the column lists them in its querySortItems collection.
   */
  protected
  transient MIRQueryColumn
                          hasQueryColumn                      = null;

  /**
   * Adds a QueryColumn as a QueryColumn.
   *
   * @param queryColumn QueryColumn.
   */
  public final  void  addQueryColumn(
   final  MIRQueryColumn queryColumn
  ) {
    if(queryColumn == null) {
      throw  new  IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"QuerySortItem","QueryColumn"}));
      }
    else if(queryColumn._equals(this)) {
      throw  new  IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"QuerySortItem","QueryColumn"}));
      }
    else if(this.hasQueryColumn != null) {
      if(this.hasQueryColumn._equals(queryColumn)) {
        throw  new  IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"QuerySortItem","QueryColumn"}));
        }
      else {
        throw  new  IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QuerySortItem","QueryColumn"}));
        }
      }
    else {
      this.hasQueryColumn = queryColumn;
      // The item registers itself in the column's collection after the forward link is set.
      this.hasQueryColumn.getQuerySortItemCollection().add(this);
      }
    }

  /**
   * Gets the QueryColumn as a QueryColumn.
   *
   * @return queryColumn QueryColumn.
   */
  public final  MIRQueryColumn
                    getQueryColumn(
   ) {
      return(this.hasQueryColumn);
   }

  /**
   * Removes a QueryColumn instance link as a QueryColumn.
   *
   * @return (T)rue if success
   */
  public final  boolean
                    removeQueryColumn(
   ) {
    if(this.hasQueryColumn != null) {
      // The item leaves the column's collection, and that collection is dropped once empty,
      // keeping the null-when-empty rule on the column side.
      this.hasQueryColumn.querySortItems.remove(this);
      if(this.hasQueryColumn.querySortItems.isEmpty()) {
        this.hasQueryColumn.querySortItems = null;
        }
      this.hasQueryColumn = null;
      return(true);
      }
    else {
      return(false);
      }
  }

  protected
  transient MIRQuerySort
                          hasQuerySort                      = null;

  /**
   * Adds a QuerySort as a QuerySort.
   *
   * @param querySort QuerySort.
   */
  public final  void  addQuerySort(
   final  MIRQuerySort querySort
  ) {
    if(querySort == null) {
      throw  new  IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"QuerySortItem","QuerySort"}));
      }
    else if(querySort._equals(this)) {
      throw  new  IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"QuerySortItem","QuerySort"}));
      }
    else if(this.hasQuerySort != null) {
      if(this.hasQuerySort._equals(querySort)) {
        throw  new  IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"QuerySortItem","QuerySort"}));
        }
      else {
        throw  new  IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QuerySortItem","QuerySort"}));
        }
      }
    else {
      this.hasQuerySort = querySort;
      // Goes through QuerySort.getQuerySortItemCollection, which allocates the collection on first
      // use.
      this.hasQuerySort.getQuerySortItemCollection().add(this);
      }
    }

  /**
   * Gets the QuerySort as a QuerySort.
   *
   * @return querySort QuerySort.
   */
  public final  MIRQuerySort
                    getQuerySort(
   ) {
      return(this.hasQuerySort);
   }

  /**
   * Removes a QuerySort instance link as a QuerySort.
   *
   * @return (T)rue if success
   */
  public final  boolean
                    removeQuerySort(
   ) {
    if(this.hasQuerySort != null) {
      // Mirrors QuerySort.removeQuerySortItem: the sort's collection is set to null once it
      // becomes empty.
      this.hasQuerySort.querySortItems.remove(this);
      if(this.hasQuerySort.querySortItems.isEmpty()) {
        this.hasQuerySort.querySortItems = null;
        }
      this.hasQuerySort = null;
      return(true);
      }
    else {
      return(false);
      }
  }

  /** MIR MetaClass object. */
  private static
  MIRMetaClass  metaClass = MIRQuerySortItem.staticGetMetaClass();

  /**
   * Gets the static metaData of this class.
   *
   * @return MIRMetaClass for this object
   */
  public static MIRMetaClass staticGetMetaClass() {
    if(MIRQuerySortItem.metaClass == null) {
     MIRQuerySortItem.metaClass =  new  MIRMetaClass(
                          MIRElement.staticGetMetaClass(),
                          (short)336,
                          "QuerySortItem",
                          false);
      /* MIRMetaAttributes */
      new MIRMetaAttribute(MIRQuerySortItem.metaClass,
                          (short)481,
                          "Position",
                          "java.lang.Integer",
                          null,
                          0);
      new MIRMetaAttribute(MIRQuerySortItem.metaClass,
                          (short)480,
                          "Ascending",
                          "java.lang.Boolean",
                          null,
                          true);

      // Link 1054 pairs with reverse id 1044 on the QueryColumn side; both entries must change
      // together.
      new MIRMetaLink(MIRQuerySortItem.metaClass,
                          (short)1054,
                          "QueryColumn",
                          true,
                          (byte)0,
                          (short)242,
                          (short)1044);
      // Link 1096 mirrors QuerySort's link 1094; the numbers 341 and 1094 must match that entry.
      new MIRMetaLink(MIRQuerySortItem.metaClass,
                          (short)1096,
                          "QuerySort",
                          true,
                          (byte)2,
                          (short)341,
                          (short)1094);
      }
    return(MIRQuerySortItem.metaClass);
  }

  /* (non-Javadoc)
   * @see MITI.sdk.MIRObject#getMetaClass()
   */
  @Override
  public MIRMetaClass      getMetaClass() {
    return(MIRQuerySortItem.staticGetMetaClass());
  }

  /**
   * Comparator used to sort QuerySortItems by Position.
   */
  protected static final Comparator<MIRQuerySortItem> ByPosition = new Comparator<MIRQuerySortItem>() {
    @Override
    public int compare(MIRQuerySortItem querySortItem1, MIRQuerySortItem querySortItem2) {
        // Ascending by position: the result is negative when the first item comes earlier, for
        // example 2 - 5 = -3.
        return querySortItem1.getPosition() - querySortItem2.getPosition();
    }
  };

  /**
   * Renames this element and, if applicable, its internal containers.
   *
   * @param name is the new name
   */
  @Override
  protected void      _rename(
    final String name
  ) {
    // The owning collections are told of the new name before super._rename runs, while the element
    // still has its old name, so later get(name) lookups find it under the new one.
    if(this.hasQueryColumn != null) {
      this.hasQueryColumn.querySortItems.rename(this,name);
      }
    if(this.hasQuerySort != null) {
      this.hasQuerySort.querySortItems.rename(this,name);
      }
    super._rename(
      name);
  }
}
