package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * A report item. This is an abstract element.
 */
public abstract class MIRReportItem extends MIRModelObject
{
	/**
	 * Construct an new MIRReportItem instance.
	 */
	public MIRReportItem()
	{
		
	}

	/**
	 * Get the element type of MIRReportItem object.
	 */
	public short getElementType()
	{
		// Must equal the id given to the meta class in staticGetMetaClass and the one tested in
		// setFrom. The three are matched only by value.
		return MIRElementType.REPORT_ITEM;
	}
	
	/**
	 * {@inheritDoc}
	 */	
	@Override
	public void setFrom(MIR_Object aFromObject)
	{
    // The base copy runs first. This override adds only Position and never copies parent, child,
    // condition or reference links, so a copy starts unlinked at this level.
    super.setFrom(aFromObject);

		// A source that is not a report item still goes through the base copy, and Position is
		// left as it was.
		if (aFromObject.isInstanceOf(MIRElementType.REPORT_ITEM))
		{
			MIRReportItem fromObject = (MIRReportItem)aFromObject;
		  setPosition(fromObject.getPosition());
		}
	}

	/**
	 * Get the parent for a MIRReportItem object.
	 */
	@Override
	public MIRObject getParent()
	{
    // A parent report item takes precedence over the report. When both are set, the report is not
    // returned here.
    if (hasParentReportItem != null)
    	return hasParentReportItem;
    
    if (hasReport != null)
    	return hasReport;
    
    return super.getParent();
	}

	/**
	 * Get the parent count for a MIReportItem object.
	 */
	@Override
	public int getParentCount()
	{
		// Nothing in this class stops both parents being set at once, so this can exceed the base
		// count by two.
		int count = super.getParentCount();
		
    if (hasParentReportItem != null)
    	count++;
    
    if (hasReport != null)
    	count++;
    
    return count;
	}

	/**
	 * Report Item attribute with a Short value.
	 */
  protected transient short aPosition = 0;
  /**
   * Transient, like every link field here, so plain Java serialization drops it and a deserialized
   * item has Position 0.
   */
  public final void setPosition(short aPosition) {this.aPosition = aPosition;}
  public final short getPosition() {return aPosition;}

	/**
	 * Get the collection of Child report item.
	 */
  protected transient MIRObjectCollection<MIRReportItem> childReportItems = null;
  protected MIRObjectCollection<MIRReportItem> getChildReportItemCollection()
  {
  	// Collections are created on first need and reset to null when emptied, so every reader here
  	// treats null as empty.
  	childReportItems = MIRObjectCollections.get(childReportItems, MIRSdkCollection.Type.OBJECT);
  	return childReportItems;
  }
  
  /**
   * Get a sorted set containing all the MIRReportItem objects; an empty set is
   * returned if there are no MIRReportItem.
   */
  @SuppressWarnings("unchecked")
  public SortedSet<MIRReportItem> getChildReportItems()
  {
  	return MIRObjectCollections.sortedSet(childReportItems);
  }
	
	/**
	 * Add a new Report Item to the MIRReportItem collection.
	 */
	public final void addChildReportItem(MIRReportItem aReportItem)
	{
		// All checks run before any change, so a rejected add leaves both sides untouched.
		if (aReportItem == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ReportItem", "ChildReportItem"}));

		// Container to itself is invalid.
		if (aReportItem._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ReportItem", "ChildReportItem"}));

		// An item has at most one parent item. This test comes before the duplicate test, so
		// re-adding an existing child reports ALREADY_LINKED rather than CANNOT_ADD_TWICE.
		if (aReportItem.hasParentReportItem != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ReportItem", "ParentReportItem"}));

		if (childReportItems != null)
			if (childReportItems.contains(aReportItem))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ReportItem", "ChildReportItem"}));

		getChildReportItemCollection().add(aReportItem);
		
		// The back-pointer is the only record on the child's side. removeParentReportItem and
		// _rename use it to reach this collection.
		aReportItem.hasParentReportItem = this;
	}
	
	/**
	 * Get the number of Report Items in the MIRReportItem object.
	 */
	public final int getChildReportItemCount()
	{
		if (childReportItems != null)
			return childReportItems.size();
		else
			return 0;	
	}
	
	/**
	 * Check if a MIRReportItem is in the MIRReportItem collection; returns true if it is, false otherwise.
	 */
	public final boolean containsChildReportItem(MIRReportItem aReportItem)
	{
		if (aReportItem != null && childReportItems != null)
			return childReportItems.contains(aReportItem);
		
		return false;
	}
	
	/**
	 * Get the Report Item with a given external ID in the MIRReportItem object; returns the found ReportItem
	 * or null if not found.
	 */
	public final MIRReportItem getChildReportItem(String anExternalId)
	{
		// Lookup is by external ID. An unknown ID gives null, the same as having no children.
		if (childReportItems != null)
			return childReportItems.get(anExternalId);
		
		return null;
	}
	
  /** Get an iterator on the collection of MIRReportItem objects. */
  public final Iterator<MIRReportItem> getChildReportItemIterator()
  {
  	if (childReportItems != null)
  		return childReportItems.iterator();
  	else
  		return MIRObjectCollections.emptySet().iterator();
  }
  
  /** Get a list of the collection of MIRReportItem object sorted by Position. */
  public final List<MIRReportItem> getChildReportItemByPosition()
  {
  	List<MIRReportItem> list;
    
    if (childReportItems != null)
    {
    	// Sorting a fresh copy leaves the collection's own order untouched.
    	list = new ArrayList<MIRReportItem>();
      list.addAll(childReportItems.values());
      MIRObjectCollections.sort(list, ByPosition);
    }
    else
    	list = MIRObjectCollections.emptyList(); 

    return list;
  }

	/**
	 * Delete a MIRReportItem from the MIRReportItem object; returns true if it was actually deleted.
	 */
	public final boolean removeChildReportItem(MIRReportItem aReportItem)
	{
		if (aReportItem != null && childReportItems != null)
		{
			if (childReportItems.remove(aReportItem) == true)
			{
				// Clearing the back-pointer lets the child be linked to another parent afterwards.
				aReportItem.hasParentReportItem = null;
        
				// Dropping the emptied collection keeps the null-means-empty rule.
				if (childReportItems.isEmpty())
        	childReportItems = null;

        return true;
			}
		}
		
		return false;
	}
  
  public final void removeChildReportItems()
  {
  	if (childReportItems != null)
  	{
  		// Back-pointers are cleared during the walk and the collection is dropped whole
  		// afterwards, so nothing is removed from the collection being iterated.
  		for (MIRReportItem obj : childReportItems)
        obj.hasParentReportItem = null;
        
    	childReportItems = null;
  	}
  }

	/**
	 * Get the collection of condition.
	 */
  protected transient MIRObjectCollection<MIRCondition> conditions = null;
  protected MIRObjectCollection<MIRCondition> getConditionCollection()
  {
  	conditions = MIRObjectCollections.get(conditions, MIRSdkCollection.Type.OBJECT);
  	return conditions;
  }
  
  /**
   * Get a sorted set containing all the MIRCondition objects; an empty set is
   * returned if there are no MIRCondition.
   */
  @SuppressWarnings("unchecked")
  public SortedSet<MIRCondition> getConditions()
  {
  	return MIRObjectCollections.sortedSet(conditions);
  }
	
	/**
	 * Add a new Condition to the MIRReportItem collection.
	 */
	public final void addCondition(MIRCondition aCondition)
	{
		if (aCondition == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ReportItem", "Condition"}));

		// Container to itself is invalid.
		if (aCondition._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ReportItem", "Condition"}));

		if (conditions != null)
			if (conditions.contains(aCondition))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ReportItem", "Condition"}));

		getConditionCollection().add(aCondition);
		// Conditions link many-to-many, so this item is also recorded in the condition's
		// reportItems. The remove methods depend on both sides matching.
		aCondition.getReportItemCollection().add(this);
	}
	
	/**
	 * Get the number of Conditions in the MIRReportItem object.
	 */
	public final int getConditionCount()
	{
		if (conditions != null)
			return conditions.size();
		else
			return 0;	
	}
	
	/**
	 * Check if a MIRCondition is in the MIRReportItem collection; returns true if it is, false otherwise.
	 */
	public final boolean containsCondition(MIRCondition aCondition)
	{
		if (aCondition != null && conditions != null)
			return conditions.contains(aCondition);
		
		return false;
	}
	
	/**
	 * Get the Condition with a given external ID in the MIRReportItem object; returns the found Condition
	 * or null if not found.
	 */
	public final MIRCondition getCondition(String anExternalId)
	{
		if (conditions != null)
			return conditions.get(anExternalId);
		
		return null;
	}
	
  /** Get an iterator on the collection of MIRCondition objects. */
  public final Iterator<MIRCondition> getConditionIterator()
  {
  	if (conditions != null)
  		return conditions.iterator();
  	else
  		return MIRObjectCollections.emptySet().iterator();
  }

	/**
	 * Delete a MIRCondition from the MIRReportItem object; returns true if it was actually deleted.
	 */
	public final boolean removeCondition(MIRCondition aCondition)
	{
		if (aCondition != null && conditions != null)
		{
			if (conditions.remove(aCondition) == true)
			{
				// Relies on addCondition having filled the condition's side, so that collection is
				// not null-checked.
				aCondition.reportItems.remove(this);
				if (aCondition.reportItems.isEmpty())
        	aCondition.reportItems = null;

				if (conditions.isEmpty())
					conditions = null;

        return true;
			}
		}
		
		return false;
	}
  
  public final void removeConditions()
  {
  	if (conditions != null)
  	{
  		// Each condition loses its mirror entry first; this side is then dropped whole rather than
  		// shrunk during the loop.
  		for (MIRCondition obj : conditions)
  		{
  			obj.reportItems.remove(this);
        if (obj.reportItems.isEmpty())
        	obj.reportItems = null;
      }
        
    	conditions = null;
  	}
  }

	/**
	 * Get the MIRReportItem parent.
	 */
	protected transient MIRReportItem hasParentReportItem = null;
	
	/**
	 * Link this item to a parent MIRReportItem.
	 */
	public final void addParentReportItem(MIRReportItem aReportItem)
	{
		if (aReportItem == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ReportItem", "ParentReportItem"}));

		// Container to itself is invalid.
		if (aReportItem._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ReportItem", "ParentReportItem"}));

		// The same parent gives CANNOT_ADD_TWICE and a different one gives ALREADY_LINKED. An
		// existing parent must be removed first.
		if (hasParentReportItem != null)
		{
			if (hasParentReportItem._equals(aReportItem))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ReportItem", "ParentReportItem"}));
			else
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ReportItem", "ParentReportItem"}));
		}

  	hasParentReportItem = aReportItem;
  	
  	// The parent's side gets no duplicate test. With no back-pointer set, this item cannot already
  	// be among that parent's children while links change only through these methods.
  	aReportItem.getChildReportItemCollection().add(this);
	}
	
	/**
	 * Get the parent MIRReportItem; returns null if not found.
	 */
	public final MIRReportItem getParentReportItem()
	{
    return hasParentReportItem;
	}
	
	public final boolean removeParentReportItem()
	{
		if (hasParentReportItem != null)
		{
  		// Assumes the parent's child collection holds this item, which both addParentReportItem
  		// and addChildReportItem ensure.
  		hasParentReportItem.childReportItems.remove(this);
      if (hasParentReportItem.childReportItems.isEmpty())
    	  hasParentReportItem.childReportItems = null;
      
      hasParentReportItem = null;
      return true;
		}
		
		return false;
	}

	/**
	 * Get the collection of object referencing.
	 */
  protected transient MIRObjectCollection<MIRReportItem> referencedByReportItems = null;
  protected MIRObjectCollection<MIRReportItem> getReferencedByReportItemCollection()
  {
  	referencedByReportItems = MIRObjectCollections.get(referencedByReportItems, MIRSdkCollection.Type.OBJECT);
  	return referencedByReportItems;
  }
  
  /**
   * Get a sorted set containing all the MIRReportItem objects; an empty set is
   * returned if there are no MIRReportItem.
   */
  @SuppressWarnings("unchecked")
  public SortedSet<MIRReportItem> getReferencedByReportItems()
  {
  	return MIRObjectCollections.sortedSet(referencedByReportItems);
  }
	
	/**
	 * Add a new ReportItem to the MIRReportItem collection.
	 */
	public final void addReferencedByReportItem(MIRReportItem aReportItem)
	{
		if (aReportItem == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ReportItem", "ReferencedByReportItem"}));

		// Container to itself is invalid.
		if (aReportItem._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ReportItem", "ReferencedByReportItem"}));

		if (referencedByReportItems != null)
			if (referencedByReportItems.contains(aReportItem))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ReportItem", "ReferencedByReportItem"}));

		getReferencedByReportItemCollection().add(aReportItem);
		// References form a mirrored pair. B.addReferencedByReportItem(A) puts A in B's
		// referencedByReportItems and B in A's referencedReportItems.
		aReportItem.getReferencedReportItemCollection().add(this);
	}
	
	/**
	 * Get the number of ReportItems in the MIRReportItem object.
	 */
	public final int getReferencedByReportItemCount()
	{
		if (referencedByReportItems != null)
			return referencedByReportItems.size();
		else
			return 0;	
	}
	
	/**
	 * Check if a MIRReportItem is in the MIRReportItem collection; returns true if it is, false otherwise.
	 */
	public final boolean containsReferencedByReportItem(MIRReportItem aReportItem)
	{
		if (aReportItem != null && referencedByReportItems != null)
			return referencedByReportItems.contains(aReportItem);
		
		return false;
	}
	
	/**
	 * Get the ReportItem with a given external ID in the MIRReportItem object; returns the found ReportItem
	 * or null if not found.
	 */
	public final MIRReportItem getReferencedByReportItem(String anExternalId)
	{
		if (referencedByReportItems != null)
			return referencedByReportItems.get(anExternalId);
		
		return null;
	}
	
  /** Get an iterator on the collection of MIRReportItem objects. */
  public final Iterator<MIRReportItem> getReferencedByReportItemIterator()
  {
  	if (referencedByReportItems != null)
  		return referencedByReportItems.iterator();
  	else
  		return MIRObjectCollections.emptySet().iterator();
  }

	/**
	 * Delete a MIRReportItem from the MIRReportItem object; returns true if it was actually deleted.
	 */
	public final boolean removeReferencedByReportItem(MIRReportItem aReportItem)
	{
		if (aReportItem != null && referencedByReportItems != null)
		{
			if (referencedByReportItems.remove(aReportItem) == true)
			{
				// Undoes the mirror entry and drops the other side's collection if it becomes
				// empty.
				aReportItem.referencedReportItems.remove(this);
				if (aReportItem.referencedReportItems.isEmpty())
        	aReportItem.referencedReportItems = null;

				if (referencedByReportItems.isEmpty())
					referencedByReportItems = null;

        return true;
			}
		}
		
		return false;
	}
  
  public final void removeReferencedByReportItems()
  {
  	if (referencedByReportItems != null)
  	{
  		for (MIRReportItem obj : referencedByReportItems)
  		{
  			obj.referencedReportItems.remove(this);
        if (obj.referencedReportItems.isEmpty())
        	obj.referencedReportItems = null;
      }
        
    	referencedByReportItems = null;
  	}
  }

	/**
	 * Get the collection of referenced object
	 */
  protected transient MIRObjectCollection<MIRReportItem> referencedReportItems = null;
  protected MIRObjectCollection<MIRReportItem> getReferencedReportItemCollection()
  {
  	referencedReportItems = MIRObjectCollections.get(referencedReportItems, MIRSdkCollection.Type.OBJECT);
  	return referencedReportItems;
  }
  
  /**
   * Get a sorted set containing all the MIRReportItem objects; an empty set is
   * returned if there are no MIRReportItem.
   */
  @SuppressWarnings("unchecked")
  public SortedSet<MIRReportItem> getReferencedReportItems()
  {
  	return MIRObjectCollections.sortedSet(referencedReportItems);
  }
	
	/**
	 * Add a new ReportItem to the MIRReportItem collection.
	 */
	public final void addReferencedReportItem(MIRReportItem aReportItem)
	{
		if (aReportItem == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ReportItem", "ReferencedReportItem"}));

		// Container to itself is invalid.
		if (aReportItem._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ReportItem", "ReferencedReportItem"}));

		if (referencedReportItems != null)
			if (referencedReportItems.contains(aReportItem))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ReportItem", "ReferencedReportItem"}));

		getReferencedReportItemCollection().add(aReportItem);
		// Mirror of addReferencedByReportItem with the roles swapped.
		aReportItem.getReferencedByReportItemCollection().add(this);
	}
	
	/**
	 * Get the number of ReportItems in the MIRReportItem object.
	 */
	public final int getReferencedReportItemCount()
	{
		if (referencedReportItems != null)
			return referencedReportItems.size();
		else
			return 0;	
	}
	
	/**
	 * Check if a MIRReportItem is in the MIRReportItem collection; returns true if it is, false otherwise.
	 */
	public final boolean containsReferencedReportItem(MIRReportItem aReportItem)
	{
		if (aReportItem != null && referencedReportItems != null)
			return referencedReportItems.contains(aReportItem);
		
		return false;
	}
	
	/**
	 * Get the ReportItem with a given external ID in the MIRReportItem object; returns the found ReportItem
	 * or null if not found.
	 */
	public final MIRReportItem getReferencedReportItem(String anExternalId)
	{
		if (referencedReportItems != null)
			return referencedReportItems.get(anExternalId);
		
		return null;
	}
	
  /** Get an iterator on the collection of MIRReportItem objects. */
  public final Iterator<MIRReportItem> getReferencedReportItemIterator()
  {
  	if (referencedReportItems != null)
  		return referencedReportItems.iterator();
  	else
  		return MIRObjectCollections.emptySet().iterator();
  }

	/**
	 * Delete a MIRReportItem from the MIRReportItem object; returns true if it was actually deleted.
	 */
	public final boolean removeReferencedReportItem(MIRReportItem aReportItem)
	{
		if (aReportItem != null && referencedReportItems != null)
		{
			if (referencedReportItems.remove(aReportItem) == true)
			{
				aReportItem.referencedByReportItems.remove(this);
				if (aReportItem.referencedByReportItems.isEmpty())
        	aReportItem.referencedByReportItems = null;

				if (referencedReportItems.isEmpty())
					referencedReportItems = null;

        return true;
			}
		}
		
		return false;
	}
  
  public final void removeReferencedReportItems()
  {
  	if (referencedReportItems != null)
  	{
  		for (MIRReportItem obj : referencedReportItems)
  		{
  			obj.referencedByReportItems.remove(this);
        if (obj.referencedByReportItems.isEmpty())
        	obj.referencedByReportItems = null;
      }
        
    	referencedReportItems = null;
  	}
  }

	/**
	 * Get the MIRReport parent.
	 */
	protected transient MIRReport hasReport = null;
	
	/**
	 * Link this item to a parent MIRReport.
	 */
	public final void addReport(MIRReport aReport)
	{
		if (aReport == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ReportItem", "Report"}));

		// Container to itself is invalid.
		if (aReport._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ReportItem", "Report"}));

		// An item belongs to at most one report, under the same rules as the parent item link.
		if (hasReport != null)
		{
			if (hasReport._equals(aReport))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ReportItem", "Report"}));
			else
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ReportItem", "Report"}));
		}

  	hasReport = aReport;
  	
  	aReport.getReportItemCollection().add(this);
	}
	
	/**
	 * Get the parent MIRReport; returns null if not found.
	 */
	public final MIRReport getReport()
	{
    return hasReport;
	}
	
	public final boolean removeReport()
	{
		if (hasReport != null)
		{
  		// Assumes the report's reportItems holds this item, as addReport ensures.
  		hasReport.reportItems.remove(this);
      if (hasReport.reportItems.isEmpty())
        hasReport.reportItems = null;
      
      hasReport = null;
      return true;
		}
		
		return false;
	}

	/**
	 * The null check makes every call return the same instance, whether it is reached from this
	 * initializer or from a subclass's meta class.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();
	
  public static MIRMetaClass staticGetMetaClass()
  {
    if (metaClass == null)
    {
      metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), MIRElementType.REPORT_ITEM, "ReportItem", true);
      new MIRMetaAttribute(metaClass, (short) 186, "Position", "java.lang.Short", null, (short) 0);
    
      // Each link's last argument is the id of its opposite. ChildReportItem 322 and
      // ParentReportItem 321 name each other, as do 367 and 368, matching the two-sided add
      // methods.
      new MIRMetaLink(metaClass, (short) 322, "ChildReportItem", false, (byte) 3, (short) 124, (short) 321);
      new MIRMetaLink(metaClass, (short) 373, "Condition", false, (byte) 0, (short) 84, (short) 374);
      new MIRMetaLink(metaClass, (short) 321, "ParentReportItem", true, (byte) 2, (short) 124, (short) 322);
      new MIRMetaLink(metaClass, (short) 368, "ReferencedByReportItem", false, (byte) 0, (short) 124, (short) 367);
      new MIRMetaLink(metaClass, (short) 367, "ReferencedReportItem", false, (byte) 1, (short) 124, (short) 368);
      new MIRMetaLink(metaClass, (short) 320, "Report", true, (byte) 2, (short) 119, (short) 315);
    }
      
    return metaClass;
  }
    
  @Override
  public MIRMetaClass getMetaClass()
  {
  	return staticGetMetaClass();
  }

	/**
	 * Comparator ordering by Position.
	 */
	protected static final Comparator<MIRReportItem> ByPosition = new Comparator<MIRReportItem>() {
		  public int compare(MIRReportItem aReportItem1, MIRReportItem aReportItem2) {
		    // Both shorts widen to int before subtracting, so the result cannot overflow: 32767 -
		    // (-32768) = 65535. This orders by ascending Position, and equal positions compare as
		    // 0.
		    return aReportItem1.getPosition() - aReportItem2.getPosition();
		  } 
		};
	
  /**
   * Process the rename of the current element.
   */
	@Override
  protected void _rename(String aNewName)
  {
    // Every other object's collection that holds this item is updated before the base rename.
    // Children are skipped because they point here only through a field.
    if (conditions != null)
    {
      for (MIRCondition obj : conditions)
        obj.reportItems.rename(this, aNewName);
    }
    if (hasParentReportItem != null)
    	hasParentReportItem.childReportItems.rename(this, aNewName);
    if (referencedByReportItems != null)
    {
      for (MIRReportItem obj : referencedByReportItems)
        obj.referencedReportItems.rename(this, aNewName);
    }
    if (referencedReportItems != null)
    {
      for (MIRReportItem obj : referencedReportItems)
        obj.referencedByReportItems.rename(this, aNewName);
    }
    if (hasReport != null)
    	hasReport.reportItems.rename(this, aNewName);

    super._rename(aNewName);
  }
}
