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
 * A node in a grouping tree. It hangs under a class or a parent grouping, holds child groupings,
 * and may point at one leaf attribute and one leaf association role. Every link is kept on both
 * ends by the add and remove methods.
 */
public class MIRGrouping extends MIRModelObject
{
	public MIRGrouping()
	{
	}
	
	public MIRGrouping(MIRGrouping right)
	{
		setFrom(right);
	}
	
	public Object clone()
	{
		return new MIRGrouping(this);
	}
	
	public short getElementType()
	{
		return MIRElementType.GROUPING;
	}
	
	/**
	 * Only the three attributes are copied here. Links are not, so a clone starts unlinked at this
	 * level.
	 */
	public void setFrom(MIR_Object right)
	{
		super.setFrom(right);
		// 65 is this class's own element type (see getElementType), so the cast below only runs on
		// groupings.
		if(right.isInstanceOf(MIRElementType.GROUPING))
		{
			setGroupingType(((MIRGrouping)right).getGroupingType());
			setMultiplicity(((MIRGrouping)right).getMultiplicity());
			setPosition(((MIRGrouping)right).getPosition());
		}
	}
	
	/**
	 * Gets the parent for this object.
	 * @return  hasAssociatedClass if not null, hasParentGrouping if not null, super.getParent() otherwise
	 */
	public MIRObject getParent()
	{
		// The associated class wins over the parent grouping. Both may be set at once, in which
		// case getParentCount counts both.
		if(this.hasAssociatedClass != null)
		{
			return this.hasAssociatedClass;
		}
		if(this.hasParentGrouping != null)
		{
			return this.hasParentGrouping;
		}
		return super.getParent();
	}
	
	/**
	 * Gets the number of parent links for this object.
	 * @return hasAssociatedClass ? 1 : 0 + hasParentGrouping ? 1 : 0 + super.getParentCount()
	 */
	public int getParentCount()
	{
		return (this.hasAssociatedClass != null ? 1 : 0)
			+ (this.hasParentGrouping != null ? 1 : 0)
			+ super.getParentCount();
	}
	

	////////////////////////////////////////////////////////////////
	//	Attribute Methods
	////////////////////////////////////////////////////////////////


	protected transient byte aGroupingType = MIRGroupingType.LEAF;
	/**
	 * Sets "GroupingType" property
	 * @param groupingType to be set
	 */
	public final void setGroupingType(byte groupingType)
	{
		this.aGroupingType = groupingType;
	}
	/**
	 * Gets "GroupingType" property
	 * @return the GroupingType
	 */
	public final byte getGroupingType()
	{
		return this.aGroupingType;
	}

	/**
	 * Never null: the setter maps null to "0", the same default the meta attribute declares.
	 */
	protected transient java.lang.String aMultiplicity = "0";
	/**
	 * Sets "Multiplicity" property
	 * @param multiplicity to be set
	 */
	public final void setMultiplicity(java.lang.String multiplicity)
	{
		if(multiplicity == null)
			this.aMultiplicity = "0";
		else
			this.aMultiplicity = multiplicity;
	}
	/**
	 * Gets "Multiplicity" property
	 * @return the Multiplicity
	 */
	public final java.lang.String getMultiplicity()
	{
		return this.aMultiplicity;
	}

	/**
	 * Sort key for getChildGroupingByPosition. Duplicates are allowed and keep no defined order.
	 */
	protected transient short aPosition = 0;
	/**
	 * Sets "Position" property
	 * @param position to be set
	 */
	public final void setPosition(short position)
	{
		this.aPosition = position;
	}
	/**
	 * Gets "Position" property
	 * @return the Position
	 */
	public final short getPosition()
	{
		return this.aPosition;
	}

	////////////////////////////////////////////////////////////////
	//	One to One Methods (aggregation 1 : 0..1)
	////////////////////////////////////////////////////////////////

	protected transient MIRClass hasAssociatedClass = null;
	/**
	 * Sets "AssociatedClass" link
	 * @param associatedClass to be added
	 * @exception IllegalArgumentException when AssociatedClass is null
	 * @exception IllegalArgumentException when AssociatedClass equals this object
	 * @exception IllegalArgumentException when a AssociatedClass is already set
	 * @exception IllegalArgumentException when AssociatedClass.hasGrouping is not null
	 */
	public final void addAssociatedClass(MIRClass associatedClass)
	{
		// Checks run before any field changes, so a throw leaves both ends untouched. Order: null,
		// self, this end taken (same class means added twice, another means already linked), then
		// the class end taken.
		if(associatedClass == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Grouping", "AssociatedClass"}));
		}
		if(associatedClass._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Grouping", "AssociatedClass"}));
		}
		if(this.hasAssociatedClass != null)
		{
			if(this.hasAssociatedClass._equals(associatedClass))
			{
				throw new IllegalArgumentException(
						MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Grouping", "AssociatedClass"}));
			}
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Grouping", "AssociatedClass"}));
		}
		if(associatedClass.hasGrouping != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Class", "Grouping"}));
		}
		this.hasAssociatedClass = associatedClass;
		// Back pointer kept in step; removeAssociatedClass clears both ends.
		associatedClass.hasGrouping = this;
	}
	/**
	 * Gets "AssociatedClass" link
	 * @return the AssociatedClass
	 */
	public final MIRClass getAssociatedClass()
	{
		return this.hasAssociatedClass;
	}

	/**
	 * Removes the "AssociatedClass" link
	 * @return true if successfully removed the "AssociatedClass" link from the object, otherwise false
	 */
	public final boolean removeAssociatedClass()
	{
		if(this.hasAssociatedClass != null)
		{
			this.hasAssociatedClass.hasGrouping = null;
			this.hasAssociatedClass = null;
			return true;
		}
		return false;
	}

	////////////////////////////////////////////////////////////////
	//	One to Many Methods (aggregation 1 : 0..*)
	////////////////////////////////////////////////////////////////

	protected transient MIRObjectCollection<MIRGrouping> childGroupings = null;
	/**
	 * Gets the childGroupings collection and lazy loads it if required
	 * @return an MIRObjectCollection of MIRGroupings
	 */
	protected MIRObjectCollection<MIRGrouping> getChildGroupingCollection()
	{
		// Created on first add. The field is null whenever the collection is empty, so readers
		// test the field and never call this.
		this.childGroupings = MIRObjectCollections.get(this.childGroupings, MIRSdkCollection.Type.OBJECT);
		return this.childGroupings;
	}
	/**
	 * Get a read-only view of the "ChildGroupings" collection
	 * @return a SortedSet of MIRGroupings
	 * @see MIRGrouping
	 */
	public SortedSet<MIRGrouping> getChildGroupings()
	{
		// Called on the raw field, which may be null when there are no children.
		return MIRObjectCollections.sortedSet(this.childGroupings);
	}
	/**
	 * Adds to the "ChildGrouping" collection
	 * @param childGrouping to be added
	 * @exception IllegalArgumentException when ChildGrouping is null
	 * @exception IllegalArgumentException when ChildGrouping equals this object
	 * @exception IllegalArgumentException when Grouping.childGroupings contains ChildGrouping
	 * @exception IllegalArgumentException when ChildGrouping.hasParentGrouping is not null
	 */
	public final void addChildGrouping(MIRGrouping childGrouping)
	{
		if ( childGrouping == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Grouping", "ChildGrouping"}));
		}
		if ( childGrouping._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Grouping", "ChildGrouping"}));
		}
		// A grouping has one parent at most. A child already in this collection has its back
		// pointer set, so this check fires first and reports ALREADY_LINKED.
		if ( childGrouping.hasParentGrouping != null)
		{
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Grouping", "ParentGrouping"}));
		}
		if(this.childGroupings != null && this.childGroupings.contains(childGrouping))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Grouping", "ChildGrouping"}));
		}
		// Collection first, then back pointer; the remove methods undo both.
		getChildGroupingCollection().add(childGrouping);
		childGrouping.hasParentGrouping = this;
	}
	/**
	 * Gets the number of objects in the "ChildGrouping" collection
	 * @return the number of links
	 */
	public final int getChildGroupingCount()
	{
		if(this.childGroupings != null)
		{
			return this.childGroupings.size();
		}
		return 0;
	}
	/**
	 * Returns true if the "ChildGrouping" collection contains the link
	 * @return true if the collection contains the object
	 */
	public final boolean containsChildGrouping(MIRGrouping childGrouping)
	{
		if(childGrouping != null && this.childGroupings != null)
		{
			return this.childGroupings.contains(childGrouping);
		}
		return false;
	}
	/**
	 * Gets an MIRGroupings from the "ChildGrouping" collection with a specific id
	 * @param id of the link in the "ChildGroupings" collection
	 * @return an MIRGrouping
	 */
	public final MIRGrouping getChildGrouping(java.lang.String id)
	{
		if(this.childGroupings != null)
		{
			return this.childGroupings.get(id);
		}
		return null;
	}
	/**
	 * Get an iterator for this "ChildGrouping" collection
	 * @return an Iterator of MIRGroupings
	 */
	public final Iterator<MIRGrouping> getChildGroupingIterator()
	{
		if(this.childGroupings != null)
		{
			return this.childGroupings.iterator();
		}
		return MIRObjectCollections.emptySet().iterator();
	}
	/**
	 * Gets the "ChildGroupings" collection sorted by "Position" attribute
	 * @return a List of MIRGrouping
	 * @see MIRGrouping#getPosition()
	 */
	public final List<MIRGrouping> getChildGroupingByPosition()
	{
		if(this.childGroupings != null)
		{
			List<MIRGrouping> array = new ArrayList<MIRGrouping>();
			array.addAll(this.childGroupings.values());
			// Sorts a fresh copy each call. Reordering the returned list does not touch the
			// collection.
			MIRObjectCollections.sort(array, ByPosition);
			return array;
		}
		return MIRObjectCollections.emptyList();
	}
	/**
	 * Removes from the "ChildGrouping" collection
	 * @param childGrouping to be removed
	 * @return true if successfully removed the link from the collection, otherwise false
	 */
	public final boolean removeChildGrouping(MIRGrouping childGrouping)
	{
		if (childGrouping != null && this.childGroupings != null)
		{
			if(this.childGroupings.remove(childGrouping))
			{
				childGrouping.hasParentGrouping = null;
				// Dropped back to null when empty, so an emptied grouping looks like one that
				// never had children.
				if(this.childGroupings.isEmpty())
				{
					this.childGroupings = null;
				}
				return true;
			}
		}
		return false;
	}
	/**
	 * Removes all objects from the "ChildGrouping" collection
	 */
	public final void removeChildGroupings()
	{
		if(this.childGroupings != null)
		{
			// Every child's back pointer is cleared before the collection is dropped. Otherwise a
			// child would still report this as parent and could not be re-added elsewhere.
			for(Iterator<MIRGrouping> iter = this.childGroupings.iterator(); iter.hasNext();)
			{
				(iter.next()).hasParentGrouping = null;
			}
			this.childGroupings = null;
		}
	}

	////////////////////////////////////////////////////////////////
	//	Many to One Methods (association 0..* : 0..1)
	////////////////////////////////////////////////////////////////

	protected transient MIRAssociationRole hasLeafAssociationRole = null;
	/**
	 * Sets "LeafAssociationRole" link
	 * @param leafAssociationRole to be added
	 * @exception IllegalArgumentException when LeafAssociationRole is null
	 * @exception IllegalArgumentException when LeafAssociationRole equals this object
	 * @exception IllegalArgumentException when a LeafAssociationRole is already set
	 */
	public final void addLeafAssociationRole(MIRAssociationRole leafAssociationRole)
	{
		if(leafAssociationRole == null)
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Grouping", "LeafAssociationRole"}));
		}
		if(leafAssociationRole._equals(this))
		{
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Grouping", "LeafAssociationRole"}));
		}
		if(this.hasLeafAssociationRole != null)
		{
			if(this.hasLeafAssociationRole._equals(leafAssociationRole))
			{
				throw new IllegalArgumentException(
						MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Grouping", "LeafAssociationRole"}));
			}
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Grouping", "LeafAssociationRole"}));
		}
		this.hasLeafAssociationRole = leafAssociationRole;
		// Many groupings may share one role. The role side keeps a collection, which is created on
		// demand.
		leafAssociationRole.getGroupingCollection().add(this);
	}
	/**
	 * Gets "LeafAssociationRole" link 
	 * @return the LeafAssociationRole
	 */
	public final MIRAssociationRole getLeafAssociationRole()
	{
		return this.hasLeafAssociationRole;
	}

	/**
	 * Removes the "LeafAssociationRole" link
	 * @return true if successfully removed the "LeafAssociationRole" link from the object, otherwise false
	 */
	public final boolean removeLeafAssociationRole()
	{
		if(this.hasLeafAssociationRole != null)
		{
			// Not null-checked, because the add method always put this into the role's collection
			// while the link was set.
			this.hasLeafAssociationRole.groupings.remove(this);
			if(this.hasLeafAssociationRole.groupings.isEmpty())
			{
				this.hasLeafAssociationRole.groupings = null;
			}
			this.hasLeafAssociationRole = null;
			return true;
		}
		return false;
	}

	protected transient MIRAttribute hasLeafAttribute = null;
	/**
	 * Sets "LeafAttribute" link
	 * @param leafAttribute to be added
	 * @exception IllegalArgumentException when LeafAttribute is null
	 * @exception IllegalArgumentException when LeafAttribute equals this object
	 * @exception IllegalArgumentException when a LeafAttribute is already set
	 */
	public final void addLeafAttribute(MIRAttribute leafAttribute)
	{
		if(leafAttribute == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Grouping", "LeafAttribute"}));
		}
		if(leafAttribute._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Grouping", "LeafAttribute"}));
		}
		if(this.hasLeafAttribute != null)
		{
			if(this.hasLeafAttribute._equals(leafAttribute))
			{
				throw new IllegalArgumentException(
						MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Grouping", "LeafAttribute"}));
			}
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Grouping", "LeafAttribute"}));
		}
		this.hasLeafAttribute = leafAttribute;
		leafAttribute.getGroupingCollection().add(this);
	}
	/**
	 * Gets "LeafAttribute" link
	 * @return the LeafAttribute
	 */
	public final MIRAttribute getLeafAttribute()
	{
		return this.hasLeafAttribute;
	}

	/**
	 * Removes the "LeafAttribute" link
	 * @return true if successfully removed the "LeafAttribute" link from the object, otherwise false
	 */
	public final boolean removeLeafAttribute()
	{
		if(this.hasLeafAttribute != null)
		{
			// Same reasoning as removeLeafAssociationRole: the collection exists while this link
			// is set.
			this.hasLeafAttribute.groupings.remove(this);
			if(this.hasLeafAttribute.groupings.isEmpty())
			{
				this.hasLeafAttribute.groupings = null;
			}
			this.hasLeafAttribute = null;
			return true;
		}
		return false;
	}

	////////////////////////////////////////////////////////////////
	//	Many to One Methods (aggregation 0..* : 1)
	////////////////////////////////////////////////////////////////

	protected transient MIRGrouping hasParentGrouping = null;
	/**
	 * Sets "ParentGrouping" link
	 * @param parentGrouping to be added
	 * @exception IllegalArgumentException when ParentGrouping is null
	 * @exception IllegalArgumentException when ParentGrouping equals this object
	 * @exception IllegalArgumentException when a ParentGrouping is already set
	 */
	public final void addParentGrouping(MIRGrouping parentGrouping)
	{
		if(parentGrouping == null)
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Grouping", "ParentGrouping"}));
		}
		if(parentGrouping._equals(this))
		{
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Grouping", "ParentGrouping"}));
		}
		if(this.hasParentGrouping != null)
		{
			if(this.hasParentGrouping._equals(parentGrouping))
			{
				throw new IllegalArgumentException(
						MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Grouping", "ParentGrouping"}));
			}
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Grouping", "ParentGrouping"}));
		}
		this.hasParentGrouping = parentGrouping;
		// Same effect as parentGrouping.addChildGrouping(this), but the parent-side checks are
		// skipped.
		parentGrouping.getChildGroupingCollection().add(this);
	}
	/**
	 * Gets "ParentGrouping" link
	 * @return the ParentGrouping
	 */
	public final MIRGrouping getParentGrouping()
	{
		return this.hasParentGrouping;
	}

	/**
	 * Removes the "ParentGrouping" link
	 * @return true if successfully removed the "ParentGrouping" link from the object, otherwise false
	 */
	public final boolean removeParentGrouping()
	{
		if(this.hasParentGrouping != null)
		{
			// The parent's collection exists while this link is set, because the add method
			// created it.
			this.hasParentGrouping.childGroupings.remove(this);
			if(this.hasParentGrouping.childGroupings.isEmpty())
			{
				this.hasParentGrouping.childGroupings = null;
			}
			this.hasParentGrouping = null;
			return true;
		}
		return false;
	}


	////////////////////////////////////////////////////////////////
	//	Meta Methods
	////////////////////////////////////////////////////////////////

	private static MIRMetaClass metaClass = staticGetMetaClass();
	
	/**
	 * Built once, on first call, which happens from the static field initializer. Link ids pair
	 * with their reverse: ChildGrouping 133 and ParentGrouping 134 both target type 65.
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if(metaClass == null)
		{
			// Meta Class
			metaClass =
				new MIRMetaClass(MIRModelObject.staticGetMetaClass(), MIRElementType.GROUPING, "Grouping", false);
	
			// Attributes
			new MIRMetaAttribute(metaClass, (short)77, "Position", "java.lang.Short", null,
					(short)0);
			// Defaults here must match the field initializers: Position 0, GroupingType LEAF,
			// Multiplicity "0".
			new MIRMetaAttribute(metaClass, (short)75, "GroupingType", "java.lang.Byte",
					MIRGroupingType.class, MIRGroupingType.LEAF);
			new MIRMetaAttribute(metaClass, (short)76, "Multiplicity", "java.lang.String",
					null,"0");
	
			// Links
			new MIRMetaLink(metaClass, (short)132, "AssociatedClass", true, MIRLinkType.AGGREGATION_ASSEMBLY,
					(short)13, (short)49);
			new MIRMetaLink(metaClass, (short)133, "ChildGrouping", false,
					MIRLinkType.AGGREGATION_PART, (short)65, (short)134);
			new MIRMetaLink(metaClass, (short)135, "LeafAssociationRole", true,
					MIRLinkType.REFERENCE, (short)18, (short)12);
			new MIRMetaLink(metaClass, (short)136, "LeafAttribute", true, MIRLinkType.REFERENCE,
					(short)14, (short)22);
			new MIRMetaLink(metaClass, (short)134, "ParentGrouping", true,
					MIRLinkType.AGGREGATION_ASSEMBLY, (short)65, (short)133);
		}
		return metaClass;
	}
	
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

	////////////////////////////////////////////////////////////////
	//	Comparators
	////////////////////////////////////////////////////////////////

	/**
	 *	Comparator to sort by Position Attribute
	 */
	protected static final Comparator<MIRGrouping> ByPosition = new Comparator<MIRGrouping>()
	{
		public int compare(MIRGrouping left, MIRGrouping right)
		{
			// Shorts widen to int, so the difference lies within plus or minus 65535 and cannot
			// overflow. Example: positions 5 and 3 give 2, so 5 sorts after 3.
			return left.getPosition() - right.getPosition();
		}
	};

	////////////////////////////////////////////////////////////////
	//	Renaming in the linked collections
	////////////////////////////////////////////////////////////////
	
	protected void _rename(String newId)
	{
		// Each collection holding this is keyed by id and must re-key before super changes the id.
		// The one-to-one associated class end is not keyed, so it is skipped.
		if(this.hasLeafAssociationRole != null)
		{
			this.hasLeafAssociationRole.groupings.rename(this, newId);
		}
		if(this.hasLeafAttribute != null)
		{
			this.hasLeafAttribute.groupings.rename(this, newId);
		}
		if(this.hasParentGrouping != null)
		{
			this.hasParentGrouping.childGroupings.rename(this, newId);
		}
		super._rename(newId);
	}
}
