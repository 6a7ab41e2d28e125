package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A transformation data attribute linked to at most one query group by and to any number of query
 * sort items.
 */
public class MIRQueryColumn extends MIRTransformationDataAttribute
{
	
	//################################  PUBLIC CONTRUCTORS  ################################//
	public MIRQueryColumn() 
	{
	}


	/**
	* Creates a copy of <b>from</b>.
	*/
	public MIRQueryColumn(MIRQueryColumn from)
	{
		setFrom(from);
	}


	/**
	* @see java.lang.Object#clone()
	*/
	public Object clone()
	{
		return new MIRQueryColumn(this);
	}


	/**
	* @see MIRObject#getElementType()
	*/
	public short getElementType()
	{
		// Same number as the metaclass id in staticGetMetaClass; keep them equal.
		return MIRElementType.QUERY_COLUMN;
	}

	/** 
	* Link "QueryGroupBy" value.
	*/
	protected transient MIRQueryGroupBy hasQueryGroupBy = null;

	/**
	* Adds the linked object <b>queryGroupBy</b> to the collection of aQueryGroupBy.
	* The two ends of the link are updated.
	* @param queryGroupBy the object to add as "AQueryGroupBy"
	* @exception IllegalArgumentException when <b>queryGroupBy</b> is null.
	* @exception IllegalArgumentException when <b>queryGroupBy</b> is itself.
	* @exception IllegalArgumentException when <b>queryGroupBy</b> is already linked.
	*/ 
	public final void addQueryGroupBy(MIRQueryGroupBy queryGroupBy) // For class ->MIRQueryColumn
	{
		if (queryGroupBy == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"QueryColumn", "QueryGroupBy"}));
		// Null, self, the same group by twice, or a different one already linked all throw before
		// either end changes.
		if (queryGroupBy._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"QueryColumn", "QueryGroupBy"}));
		if (hasQueryGroupBy != null) 
		{
			if (hasQueryGroupBy._equals(queryGroupBy))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"QueryColumn", "QueryGroupBy"}));
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QueryColumn", "QueryGroupBy"}));
		}
		hasQueryGroupBy = queryGroupBy;
		queryGroupBy.getQueryColumnCollection().add(this);
	}

	/**
	* Gets the linked object aQueryGroupBy.
	* @return the linked object which is a <code>MIRQueryGroupBy</code> .
	*/
	public final MIRQueryGroupBy getQueryGroupBy()
	{
	  return hasQueryGroupBy;
	}

	/**
	* Removes the linked object aQueryGroupBy from the collection of aQueryGroupBy.
	* The two ends of the link are updated.
	* The object is made orphan.
	* @return <code>true</code> if a linked <code>MIRQueryGroupBy</code> was removed, <code>false</code> otherwise.
	*/
	public final boolean removeQueryGroupBy() 
	{
		if (hasQueryGroupBy != null)
		{
			hasQueryGroupBy.queryColumns.remove(this);
			if (hasQueryGroupBy.queryColumns.isEmpty())
			{
				// An emptied collection on the group by is set back to null, so null and empty
				// both mean no columns.
				hasQueryGroupBy.queryColumns = null;
			}
			hasQueryGroupBy = null;
			return true;
		}
		return false;
	}

	/** 
	* Link "QuerySortItem" collection.
	*/
	protected transient MIRObjectCollection<MIRQuerySortItem> querySortItems = null;

	/**
	* Gets the collection of aQuerySortItem.
	* @return an initialized collection of <code>MIRObjectCollection<MIRQuerySortItem></code> elements
	* @see MIRObjectCollections
 	* @hidden
	*/
	protected MIRObjectCollection<MIRQuerySortItem> getQuerySortItemCollection()
	{
		// The collection is created only on first use; until then querySortItems is null, which
		// count, contains, get, iterator and remove all treat as empty.
		querySortItems = MIRObjectCollections.get(querySortItems, MIRSdkCollection.Type.OBJECT);
		return querySortItems;
	}

	/**
	* Gets the collection of aQuerySortItem sorted by natural ordering (alphabetical for Strings).
	* @return an initialized collection of <code>SortedSet<MIRQuerySortItem></code> elements
	*/
	public SortedSet<MIRQuerySortItem> getQuerySortItems()
	{
		// Passes the field as is, which may be null when no sort items were ever added.
		return MIRObjectCollections.sortedSet(querySortItems);
	}

	/**
	* Adds <b>querySortItem</b> to the collection.
	* The two ends of the link are updated.
	* @param querySortItem an object of a corresponding element type.
	* @exception IllegalArgumentException when <b>querySortItem</b> is null.
	* @exception IllegalArgumentException when <b>querySortItem</b> is itself.
	* @exception IllegalArgumentException when <b>querySortItem</b> is used in another relation.
	* @exception IllegalArgumentException when <b>querySortItem</b> is already in the collection.
	* @see MIRQuerySortItem
	*/
	public final void addQuerySortItem(MIRQuerySortItem querySortItem) // For class ->MIRQueryColumn
	{
		if (querySortItem == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"QueryColumn", "QuerySortItem"}));

		if (querySortItem._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"QueryColumn", "QuerySortItem"}));
		
		// A sort item belongs to at most one column. This tests the item's own link, so an item
		// already on this column also fails here, before the duplicate check below.
		if (querySortItem.hasQueryColumn != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"QuerySortItem", "QueryColumn"}));

		if (querySortItems != null && querySortItems.contains(querySortItem))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"QueryColumn", "QuerySortItem"}));
		// The collection entry and the item's back-link are set together; both are needed for the
		// link to be consistent from either end.
		getQuerySortItemCollection().add(querySortItem);
		querySortItem.hasQueryColumn = this;
	}

	/**
	* Returns the size of the collection of aQuerySortItem.
	* @return the size of the collection of aQuerySortItem.
	* @exception IllegalArgumentException when <i>none</i>.
	*/
	public final int getQuerySortItemCount()
	{
		if (querySortItems != null)
		{
			return querySortItems.size();
		}

		return 0;
	}

	/**
	* Returns true if <b>querySortItem</b> is contained in the collection.
	* @param querySortItem an object of a corresponding element type.
	* @exception IllegalArgumentException when <i>none</i>.
	*/
	public final boolean containsQuerySortItem(MIRQuerySortItem querySortItem)
	{
		if (querySortItem != null && querySortItems != null)
		{
			return querySortItems.contains(querySortItem);
		}
		return false;
	}

	/**
	* Finds in the collection, an element aQuerySortItem with "name" value corresponding to <b>name</b>.
	* <p>If two elements have the same "name" values, none is preferred, use an iterator to get all values.
	* If no such element is found, <code>null</code> is returned.</p>
	* <p>The format of <b>name</b> is not parsed (e.g. into package name and short name).</p>
	* @param name an exact name
	* @return the element found or <code>null</code> when not found.
	* @exception IllegalArgumentException when <i>none</i>.
	* @see MIRQuerySortItem
	*/
	public final MIRQuerySortItem getQuerySortItem(String name)
	{
		if (querySortItems != null)
		{
			return querySortItems.get(name);
		}
		return null;
	}

	/**
	* Gets an iterator on all elements of aQuerySortItem.
	* <p>The number of elements returned by the iterator is <code>getQuerySortItemCount()</code>.
	* The iterator is typed on MIRQuerySortItem objects or a corresponding subclass.</p>
	* <p>Use the iterator with blocs like
	* <pre>
	* Iterator aQuerySortItemIterator = anObject.getQuerySortItemIterator();
	* while (aQuerySortItemIterator.hasNext)
	* {
	*   MIRQuerySortItem anElt = (MIRQuerySortItem) aQuerySortItemIterator.next();
	*   ...
	* }</pre></p>
	* @return an <code>Iterator</code> opinging on MIRQuerySortItem elements.
	*/
	public final Iterator<MIRQuerySortItem> getQuerySortItemIterator()
	{
		if (querySortItems != null)
		{
			return querySortItems.iterator();
		}
		return MIRObjectCollections.<MIRQuerySortItem>emptySet().iterator();
	}

	/**
	* Removes <b>querySortItem</b> from the collection querySortItems.
	* <p>The collection is updated.</p>
	* @param querySortItem the element to be removed from the collection.
	* @return boolean <code>true</code> if the object was removed, <code>false</code> otherwise.
	* @exception IllegalArgumentException when <i>none</i>.
	* @see MIRQuerySortItem
	*/
	public final boolean removeQuerySortItem(MIRQuerySortItem querySortItem)
	{
		// The back-link is cleared only when the item was actually in this collection, so an item
		// of another column is left unchanged.
		if (querySortItem != null && querySortItems != null && querySortItems.remove(querySortItem))
		{
			querySortItem.hasQueryColumn = null;
			if (querySortItems.isEmpty())
			{
				querySortItems = null;
			}
			return true;
		}
	
		return false;
	}

	/**
	* Removes all QuerySortItems linked to this column.
	* <p>Objects of the collection are made orphan and are cleared.</p>
	*/
	public final void removeQuerySortItems()
	{
		if (querySortItems != null)
		{
			// Each item's back-link is cleared, then the whole collection is dropped at once
			// rather than item by item.
			Iterator<MIRQuerySortItem> iter = querySortItems.iterator();
			while (iter.hasNext())
			{
				MIRQuerySortItem aQuerySortItem = iter.next();
				aQuerySortItem.hasQueryColumn = null;
			}
			querySortItems = null;
		}
	}

	//################################  META DATA  ################################//

	/** Meta class information.*/
	private  static MIRMetaClass  metaClass = staticGetMetaClass();


	static public MIRMetaClass staticGetMetaClass()

	{

    // Same one-time lazy build as in other metaclasses; the parent metaclass is built first.
    if (metaClass == null)

    {

      // 

      // Meta Class creation

      //

      metaClass = new MIRMetaClass(MIRTransformationDataAttribute.staticGetMetaClass(), MIRElementType.QUERY_COLUMN, "QueryColumn", false);

      // 

      // Attribute and link creation 

      //

      // Meta link "QueryGroupBy" creation
      new MIRMetaLink(metaClass, (short)1091, "QueryGroupBy", true, (byte)1, (short)340, (short)1092);

      // Meta link "QuerySortItem" creation
      new MIRMetaLink(metaClass, (short)1044, "QuerySortItem", false, (byte)1, (short)336, (short)1054);  
    }

    return metaClass;

	}


	/**
	* @see MIRObject#getMetaClass()
	*/
	public MIRMetaClass getMetaClass()

	{

    return staticGetMetaClass();

	}


  //################################  SPECIFIC PUBLIC METHODS  ################################//

  public boolean isAggregated()
  {
    // A classifier of element type 243 is cast to MIRQueryTable. The column counts as aggregated
    // only when that table has a group by and the column itself is not in one; any other
    // classifier, or none, gives false.
    if(hasClassifier != null && hasClassifier.getElementType() == MIRElementType.QUERY_TABLE)
      return (((MIRQueryTable) hasClassifier).getQueryGroupBy() != null && getQueryGroupBy() == null);
    else
      return false;
  }

  //################################  OVERWRITTEN METHODS  ################################//

  /**
	* Overwritting to handle Collections 
	*/
  protected void _rename(String newName)
  {
    // The group by keys its columns by name, so its collection is renamed before the inherited
    // rename.
    if (hasQueryGroupBy  != null) hasQueryGroupBy.queryColumns.rename( this , newName );
    super._rename( newName );
  }

}
