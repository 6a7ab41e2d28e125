package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * Class MIRLevelAssociation models Repository object "LevelAssociation",
 * which helps to semantically relate levels.
 */
public class MIRLevelAssociation
	extends MIRModelObject
{
//	Constructors

	/**
	 * Default constructor, should be used only for specific cases when the current
	 * class is derived or internal pieces of the SDK. Set fields explicitly or by use of
	 * setFrom().
	 */
	public MIRLevelAssociation()
	{}

	/**
	 * Copy constructor
	 */
	public MIRLevelAssociation(MIRLevelAssociation from)
	{ setFrom(from); }

	/**
	 * Delegates to the copy constructor, so the clone is always exactly a MIRLevelAssociation,
	 * even when this is a subclass instance.
	 */
	@Override
	public Object clone()
	{ return new MIRLevelAssociation(this); }


// Overrides


	/**
	 * @see MIRObject#getElementType()
	 */
	@Override
	public short getElementType()
	{ return MIRElementType.LEVEL_ASSOCIATION; }


//	TargetOf links

	
	/**
	 * Stores link for role 'ChildLevel'.
	 *
	 * @see #addChildLevel(MIRLevel)
	 * @see #getChildLevel()
	 * @see #removeChildLevel()
	 */
	protected transient MIRLevel hasChildLevel = null;
	
	/**
	 * Associate a Level to a LevelAssociation as a Child.
	 *
	 * @param hasChildLevel The possible Child Level.
	 *
	 * @throws IllegalArgumentException When the given <i>hasChildLevel</i> is
	 * null, or equal to this instance (which is not of the same class), of if
	 * this instance already has a associated Level.
	 *
	 * @see #getChildLevel()
	 */
	public final void addChildLevel(MIRLevel hasChildLevel) {
		// The null check must come first; every later step calls a method on the argument.
		if (hasChildLevel == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"LevelAssociation", "ChildLevel"}));
		}
		if (hasChildLevel._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"LevelAssociation", "ChildLevel"}));
		}
		// Only one ChildLevel is allowed. The same Level again gives CANNOT_ADD_TWICE, a different
		// one gives ALREADY_LINKED, and in both cases the current link is kept. Call
		// removeChildLevel() before relinking.
		if (this.hasChildLevel != null) {
			if (this.hasChildLevel._equals(hasChildLevel)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"LevelAssociation", "ChildLevel"}));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"LevelAssociation", "ChildLevel"}));
		}
		// Both ends are set together so the link stays bidirectional. The Level's collection is
		// created on demand by its getter.
		this.hasChildLevel = hasChildLevel;
		hasChildLevel.getChildOfLevelAssociationCollection().add(this);
	}

	/**
	 * Get the Child Level from this LevelAssociation.
	 *
	 * @return The possible Child Level.
	 *
	 * @see #addChildLevel(MIRLevel)
	 */
	public final MIRLevel getChildLevel() { return hasChildLevel; }

	/**
	 * Remove the Child Level from this LevelAssociation.
	 * @see #addChildLevel(MIRLevel)
	 */
	public final boolean removeChildLevel() {
		if (hasChildLevel != null) {
			// The Level's collection is read directly. It cannot be null while this link exists,
			// because addChildLevel put this instance into it.
			hasChildLevel.childOfLevelAssociations.remove(this);
			if (hasChildLevel.childOfLevelAssociations.isEmpty()) {
				// Drops the emptied collection so that, on the Level side too, an empty role is
				// held as null.
				hasChildLevel.childOfLevelAssociations = null;
			}
			hasChildLevel = null;
			return true;
		}
		return false;
	}

	
	/**
	 * Stores links for role 'DrillPathLevelAssociation'.
	 *
 	 * @see #addDrillPathLevelAssociation(MIRDrillPathLevelAssociation)
	 * @see #getDrillPathLevelAssociationIterator()
	 */
	protected transient MIRObjectCollection<MIRDrillPathLevelAssociation> drillPathLevelAssociations = null;

	// Create the collection (if required) and return it
	protected MIRObjectCollection<MIRDrillPathLevelAssociation> getDrillPathLevelAssociationCollection() {
		// Stores the result back into the field, so the first add allocates the collection and
		// later calls reuse it.
		drillPathLevelAssociations = MIRObjectCollections.get(drillPathLevelAssociations, MIRSdkCollection.Type.OBJECT);
		return drillPathLevelAssociations;
	}

	/**
	 * Retrieves the collection of DrillPathLevelAssociations which use this LevelAssociation.
	 *
	 * @return The collection of DrillPathLevelAssociations (always sorted by value of
	 * <i>getName()</i>), or an empty collection. Please note that the object
	 * is allocated when the first DrillPathLevelAssociation is attached to this instance, and
	 * destroyed as soon as the last DrillPathLevelAssociation is removed.
	 *
	 * @see #getDrillPathLevelAssociationIterator()
	 * @see #addDrillPathLevelAssociation(MIRDrillPathLevelAssociation)
	 * @see #removeDrillPathLevelAssociations()
	 */
	public SortedSet<MIRDrillPathLevelAssociation> getDrillPathLevelAssociations() {
		return MIRObjectCollections.sortedSet(drillPathLevelAssociations);
	}

	/**
	 * Associate a DrillPathLevelAssociation to this LevelAssociation.
	 *
	 * @param link the MIRDrillPathLevelAssociation instance to associate to the current instance
	 *
	 * @throws IllegalArgumentException If the given <i>link</i> is null, or equal to this
	 * instance (which is not of the same class), or if this LevelAssociation was already
	 * attached to the given DrillPathLevelAssociation.
	 *
	 * @see #getDrillPathLevelAssociations()
	 * @see #getDrillPathLevelAssociationIterator()
	 * @see #removeDrillPathLevelAssociation(MIRDrillPathLevelAssociation)
	 * @see #removeDrillPathLevelAssociations()
	 */
	public final void addDrillPathLevelAssociation(MIRDrillPathLevelAssociation link) {
		if (link == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
					"LevelAssociation", "DrillPathLevelAssociation"}));
		}
		if (link._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
					"LevelAssociation", "DrillPathLevelAssociation"}));
		}
		// Tests the field directly so that a duplicate check does not allocate an empty
		// collection.
		if (drillPathLevelAssociations != null && drillPathLevelAssociations.contains(link)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
					"LevelAssociation", "DrillPathLevelAssociation"}));
		}
		// Adds to both sides; the DrillPathLevelAssociation keeps its own collection of
		// LevelAssociations.
		getDrillPathLevelAssociationCollection().add(link);
		link.getLevelAssociationCollection().add(this);
	}

	/**
	 * Retrieves the number of DrillPathLevelAssociations which use this LevelAssociation.
	 *
	 * @return The number of DrillPathLevelAssociations attached to this LevelAssociation.
	 *
	 *@see #getDrillPathLevelAssociationIterator()
	 */
	public final int getDrillPathLevelAssociationCount() {
		// A null field means no links, so the count is 0.
		if (drillPathLevelAssociations != null) {
			return drillPathLevelAssociations.size();
		}
		return 0;
	}

	/**
	 * Tests whether a DrillPathLevelAssociation is currently using this LevelAssociation.
	 *
	 * @param link the instance representing the connect between a possible DrillPath
	 * related to this instance.
	 *
	 * @return <i>true</i> if this instance is currently attached to the given <i>link</i>,
	 * <i>false</i> otherwise.
	 */
	public final boolean containsDrillPathLevelAssociation(MIRDrillPathLevelAssociation link) {
		// A null link or a collection not yet created both answer false, without allocating
		// anything.
		if (link != null && drillPathLevelAssociations != null) {
			return drillPathLevelAssociations.contains(link);
		}
		return false;
	}
	
	/**
	 * Retrieves a DrillPathLevelAssociation using this LevelAssociation given its name.
	 *
	 * @param name The name of the DrillPathLevelAssociation to find.
	 *
	 * @return The MIRDrillPathLevelAssociation instance or <i>NULL<i> if this LevelAssociation
	 * was not used. 
	 *
	 * @note The retrieved reference is not copied from this instance, so if
	 * it has to be modified or kept, it should be cloned explicitly before.
	 *
	 * @see #addDrillPathLevelAssociation(MIRDrillPathLevelAssociation)
	 * @see #getDrillPathLevelAssociationIterator()
	 */
	public final MIRDrillPathLevelAssociation getDrillPathLevelAssociation(String name) {
		// The lookup is by name, which is why _rename must update this key in the linked
		// collections.
		if (drillPathLevelAssociations != null) {
			return drillPathLevelAssociations.get(name);
		}
		return null;
	}

	/**
	 * Returns a forward iterator to visit all DrillPathLevelAssociations which use this instance. 
	 *
	 * @return An Iterator&lt;MIRDrillPathLevelAssociation&gt; instance. When there are
	 * no DrillPathLevelAssociations to iterate over, an iterator over an empty set is returned
	 * which can be used safely.
	 */
	public final Iterator<MIRDrillPathLevelAssociation> getDrillPathLevelAssociationIterator() {
		if (drillPathLevelAssociations != null) {
			return drillPathLevelAssociations.iterator();
		}
		// Returns an empty iterator instead of null so callers can loop without checking. It is
		// not backed by this instance, so later adds do not appear in it.
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removes this instance from a given DrillPathLevelAssociation.
	 *
	 * @param link the MIRDrillPathLevelAssociation link to remove
	 *
	 * @return <i>true</i> if <i>link</i> was successfully removed,
	 * <i>false</i> if <i>link</i> was NULL or if this instance was not related
	 * to <i>link</i>.
	 *
	 * @see #addDrillPathLevelAssociation(MIRDrillPathLevelAssociation)
	 */
	public final boolean removeDrillPathLevelAssociation(MIRDrillPathLevelAssociation link) {
		// Short-circuit order matters: the other side is touched only when this side actually held
		// the link, and only then is true returned.
		if (link != null && drillPathLevelAssociations != null && drillPathLevelAssociations.remove(link)) {
			// The link's collection is non-null here, because addDrillPathLevelAssociation put
			// this instance into it.
			link.levelAssociations.remove(this);
			if (link.levelAssociations.isEmpty()) {
				link.levelAssociations = null;
			}
			// Restores the rule that an empty role is held as null; the count, contains and
			// iterator methods all rely on that null check.
			if (drillPathLevelAssociations.isEmpty()) {
				drillPathLevelAssociations = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Removes all DrillPathLevelAssociations from this instance.
	 *
	 * @see #addDrillPathLevelAssociation(MIRDrillPathLevelAssociation)
	 */
	public final void removeDrillPathLevelAssociations() {
		// The loop only edits the other sides' collections, never the one being iterated. The
		// local collection is dropped in one step afterwards, which avoids modifying it during
		// iteration.
		if (drillPathLevelAssociations != null) {
			// Remove the current instance from other side of the link
			for (MIRDrillPathLevelAssociation link : drillPathLevelAssociations) {
				link.levelAssociations.remove(this);
				if (link.levelAssociations.isEmpty()) {
					link.levelAssociations = null;
				}
			}
			// Clearing the field discards all entries at once, leaving the role empty (null) as
			// after the last single removal.
			drillPathLevelAssociations = null;
		}
	}

	
	/**
	 * Stores links for role 'HierarchyLevelAssociation'.
	 *
 	 * @see #addHierarchyLevelAssociation(MIRHierarchyLevelAssociation)
	 * @see #getHierarchyLevelAssociationIterator()
	 */
	protected transient MIRObjectCollection<MIRHierarchyLevelAssociation> hierarchyLevelAssociations = null;

	// Create the collection (if required) and return it
	protected MIRObjectCollection<MIRHierarchyLevelAssociation> getHierarchyLevelAssociationCollection() {
		// Stores the result back into the field, so the first add allocates the collection and
		// later calls reuse it.
		hierarchyLevelAssociations = MIRObjectCollections.get(hierarchyLevelAssociations, MIRSdkCollection.Type.OBJECT);
		return hierarchyLevelAssociations;
	}

	/**
	 * Retrieves the collection of HierarchyLevelAssociations which use this LevelAssociation.
	 *
	 * @return The collection of HierarchyLevelAssociations (always sorted by value of
	 * <i>getName()</i>), or an empty collection. Please note that the object
	 * is allocated when the first HierarchyLevelAssociation is attached to this instance, and
	 * destroyed as soon as the last HierarchyLevelAssociation is removed.
	 *
	 * @see #getHierarchyLevelAssociationIterator()
	 * @see #addHierarchyLevelAssociation(MIRHierarchyLevelAssociation)
	 * @see #removeHierarchyLevelAssociations()
	 */
	public SortedSet<MIRHierarchyLevelAssociation> getHierarchyLevelAssociations() {
		return MIRObjectCollections.sortedSet(hierarchyLevelAssociations);
	}

	/**
	 * Associate a HierarchyLevelAssociation to this LevelAssociation.
	 *
	 * @param link the MIRHierarchyLevelAssociation instance to associate to the current instance
	 *
	 * @throws IllegalArgumentException If the given <i>link</i> is null, or equal to this
	 * instance (which is not of the same class), or if this LevelAssociation was already
	 * attached to the given HierarchyLevelAssociation.
	 *
	 * @see #getHierarchyLevelAssociations()
	 * @see #getHierarchyLevelAssociationIterator()
	 * @see #removeHierarchyLevelAssociation(MIRHierarchyLevelAssociation)
	 * @see #removeHierarchyLevelAssociations()
	 */
	public final void addHierarchyLevelAssociation(MIRHierarchyLevelAssociation link) {
		if (link == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
					"LevelAssociation", "HierarchyLevelAssociation"}));
		}
		if (link._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
					"LevelAssociation", "HierarchyLevelAssociation"}));
		}
		// Tests the field directly so that a duplicate check does not allocate an empty
		// collection.
		if (hierarchyLevelAssociations != null && hierarchyLevelAssociations.contains(link)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
					"LevelAssociation", "HierarchyLevelAssociation"}));
		}
		// Adds to both sides; the HierarchyLevelAssociation keeps its own collection of
		// LevelAssociations.
		getHierarchyLevelAssociationCollection().add(link);
		link.getLevelAssociationCollection().add(this);
	}

	/**
	 * Retrieves the number of HierarchyLevelAssociations which use this LevelAssociation.
	 *
	 * @return The number of HierarchyLevelAssociations attached to this LevelAssociation.
	 *
	 *@see #getHierarchyLevelAssociationIterator()
	 */
	public final int getHierarchyLevelAssociationCount() {
		if (hierarchyLevelAssociations != null) {
			return hierarchyLevelAssociations.size();
		}
		return 0;
	}

	/**
	 * Tests whether a HierarchyLevelAssociation is currently using this LevelAssociation.
	 *
	 * @param link the instance representing the connect between a possible Hierarchy
	 * related to this instance.
	 *
	 * @return <i>true</i> if this instance is currently attached to the given <i>link</i>,
	 * <i>false</i> otherwise.
	 */
	public final boolean containsHierarchyLevelAssociation(MIRHierarchyLevelAssociation link) {
		if (link != null && hierarchyLevelAssociations != null) {
			return hierarchyLevelAssociations.contains(link);
		}
		return false;
	}
	
	/**
	 * Retrieves a HierarchyLevelAssociation using this LevelAssociation given its name.
	 *
	 * @param name The name of the HierarchyLevelAssociation to find.
	 *
	 * @return The MIRHierarchyLevelAssociation instance or <i>NULL<i> if this LevelAssociation
	 * was not used. 
	 *
	 * @note The retrieved reference is not copied from this instance, so if
	 * it has to be modified or kept, it should be cloned explicitly before.
	 *
	 * @see #addHierarchyLevelAssociation(MIRHierarchyLevelAssociation)
	 * @see #getHierarchyLevelAssociationIterator()
	 */
	public final MIRHierarchyLevelAssociation getHierarchyLevelAssociation(String name) {
		if (hierarchyLevelAssociations != null) {
			return hierarchyLevelAssociations.get(name);
		}
		return null;
	}

	/**
	 * Returns a forward iterator to visit all HierarchyLevelAssociations which use this instance. 
	 *
	 * @return An Iterator&lt;MIRHierarchyLevelAssociation&gt; instance. When there are
	 * no HierarchyLevelAssociations to iterate over, an iterator over an empty set is returned
	 * which can be used safely.
	 */
	public final Iterator<MIRHierarchyLevelAssociation> getHierarchyLevelAssociationIterator() {
		if (hierarchyLevelAssociations != null) {
			return hierarchyLevelAssociations.iterator();
		}
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removes this instance from a given HierarchyLevelAssociation.
	 *
	 * @param link the MIRHierarchyLevelAssociation link to remove
	 *
	 * @return <i>true</i> if <i>link</i> was successfully removed,
	 * <i>false</i> if <i>link</i> was NULL or if this instance was not related
	 * to <i>link</i>.
	 *
	 * @see #addHierarchyLevelAssociation(MIRHierarchyLevelAssociation)
	 */
	public final boolean removeHierarchyLevelAssociation(MIRHierarchyLevelAssociation link) {
		// Short-circuit order matters: the other side is touched only when this side actually held
		// the link.
		if (link != null && hierarchyLevelAssociations != null && hierarchyLevelAssociations.remove(link)) {
			// The link's collection is non-null here, because addHierarchyLevelAssociation put
			// this instance into it.
			link.levelAssociations.remove(this);
			if (link.levelAssociations.isEmpty()) {
				link.levelAssociations = null;
			}
			// Restores the rule that an empty role is held as null.
			if (hierarchyLevelAssociations.isEmpty()) {
				hierarchyLevelAssociations = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Removes all HierarchyLevelAssociations from this instance.
	 *
	 * @see #addHierarchyLevelAssociation(MIRHierarchyLevelAssociation)
	 */
	public final void removeHierarchyLevelAssociations() {
		// Only the other sides are edited inside the loop; the local collection is dropped after
		// it, not while iterating.
		if (hierarchyLevelAssociations != null) {
			// Remove the current instance from other side of the link
			for (MIRHierarchyLevelAssociation link : hierarchyLevelAssociations) {
				link.levelAssociations.remove(this);
				if (link.levelAssociations.isEmpty()) {
					link.levelAssociations = null;
				}
			}
			hierarchyLevelAssociations = null;
		}
	}

	
	/**
	 * Stores link for role 'ParentLevel'.
	 *
	 * @see #addParentLevel(MIRLevel)
	 * @see #getParentLevel()
	 * @see #removeParentLevel()
	 */
	protected transient MIRLevel hasParentLevel = null;

	/**
	 * Associate a Level to a LevelAssociation as a Parent.
	 *
	 * @param hasParentLevel The possible Parent Level.
	 *
	 * @throws IllegalArgumentException When the given <i>hasParentLevel</i> is
	 * null, or equal to this instance (which is not of the same class), of if
	 * this instance already has a associated Level.
	 *
	 * @see #getParentLevel()
	 */
	public final void addParentLevel(MIRLevel hasParentLevel) {
		if (hasParentLevel == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"LevelAssociation", "ParentLevel"}));
		}
		if (hasParentLevel._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"LevelAssociation", "ParentLevel"}));
		}
		// Only one ParentLevel is allowed. The same Level gives CANNOT_ADD_TWICE, a different one
		// ALREADY_LINKED, and the current link is kept.
		if (this.hasParentLevel != null) {
			if (this.hasParentLevel._equals(hasParentLevel)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"LevelAssociation", "ParentLevel"}));
			}
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"LevelAssociation", "ParentLevel"}));
		}
		// Sets both ends so the link stays bidirectional; the Level's collection is created on
		// demand.
		this.hasParentLevel = hasParentLevel;
		hasParentLevel.getParentOfLevelAssociationCollection().add(this);
	}

	/**
	 * Get the Parent Level from this LevelAssociation.
	 *
	 * @return The possible Parent Level.
	 *
	 * @see #addParentLevel(MIRLevel)
	 */
	public final MIRLevel getParentLevel() { return hasParentLevel; }

	/**
	 * Remove the Parent Level from this LevelAssociation.
	 * @see #addParentLevel(MIRLevel)
	 */
	public final boolean removeParentLevel() {
		if (hasParentLevel != null) {
			// The Level's collection cannot be null while this link exists; it is dropped once
			// empty.
			hasParentLevel.parentOfLevelAssociations.remove(this);
			if (hasParentLevel.parentOfLevelAssociations.isEmpty()) {
				hasParentLevel.parentOfLevelAssociations = null;
			}
			hasParentLevel = null;
			return true;
		}
		return false;
	}

	
	/**
	 * Retrieves the Parent Level of this LevelAssociation if any, otherwise
	 * the parent given by the superclass.
	 *
	 * @return      The Parent Level, or the parent given by the superclass.
	 *
	 * @see         #addParentLevel(MIRLevel)
	 */
	@Override
	public MIRObject getParent() {
		// A set ParentLevel takes precedence; the superclass parent is used only when none is set.
		if (hasParentLevel != null) {
			return hasParentLevel;
		}
		return super.getParent();
	}

	/**
	 * Returns the number of parent links for this LevelAssociation.
	 *
	 * @return the number of parent links (1 if a Parent Level is set, plus the
	 * count of the superclass).
	 * @see #getParent()
	 */
	@Override
	public int getParentCount()
		{ return (hasParentLevel != null ? 1 : 0) + super.getParentCount(); }

	
	// this === static attribute/method ===


	private static MIRMetaClass metaClass;

	static {
		// Builds the meta-class when the class loads. The field is declared without an initializer
		// above this block, so nothing resets it afterwards.
		metaClass = staticGetMetaClass();
	}

	/**
	 * Return the meta-object of this class.
	 *
	 * @return	The meta-class object for this class.
	 *
	 * @see MIRMetaClass
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		// Lazy guard: if the getter is reached before or after the static block, it returns the
		// single existing instance.
		if (metaClass == null) {
			// The element type 138 passed here must match getElementType(). The parent meta-class
			// comes from MIRModelObject, mirroring the class hierarchy.
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(),
					MIRElementType.LEVEL_ASSOCIATION, "LevelAssociation", false);
			
			// The created links are not stored, so each must take effect through its constructor
			// against metaClass.
			new MIRMetaLink(metaClass, (short) 338, "ChildLevel", true, (byte) 1, (short) 94, (short) 336);
			new MIRMetaLink(metaClass, (short) 340, "DrillPathLevelAssociation", false, (byte) 1, (short) 109, (short) 332);
			new MIRMetaLink(metaClass, (short) 339, "HierarchyLevelAssociation", false, (byte) 1, (short) 91, (short) 334);
			new MIRMetaLink(metaClass, (short) 337, "ParentLevel", true, (byte) 2, (short) 94, (short) 335);
		}
		return metaClass;
	}

	
	/**
	 * Return the meta-object of this instance's class.
	 *
	 * @return	The meta-class object of the same type as this instance.
	 *
	 * @see MIRMetaClass
	 */
	@Override
	public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }


	/**
	 * Each linked collection is told of the new name before super._rename runs, while this object
	 * still has its old name. These collections are looked up and sorted by name.
	 */
	@Override
	protected void _rename(String newName) {
		// ChildLevel (one)
		if (hasChildLevel != null) {
			hasChildLevel.childOfLevelAssociations.rename(this, newName);
		}
		
		// DrillPathLevelAssociation (one|many)
		if (drillPathLevelAssociations != null) {
			for (MIRDrillPathLevelAssociation link : drillPathLevelAssociations) {
				link.levelAssociations.rename(this, newName);
			}
		}

		// HierarchyLevelAssociation (one|many)
		if (hierarchyLevelAssociations != null) {
			for (MIRHierarchyLevelAssociation link : hierarchyLevelAssociations) {
				link.levelAssociations.rename(this, newName);
			}
		}
		
		// ParentLevel (one)
		if (hasParentLevel != null) {
			hasParentLevel.parentOfLevelAssociations.rename(this, newName);
		}

		// Runs last, after every other side has been renamed.
		super._rename(newName);
	}
	
}
