package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;

/** Represents a link between a Level and a Hierarchy, which also defines the hierarchical relationship between the Levels in the Hierarchy.
*/
public class MIRHierarchyLevelAssociation extends MIRModelObject {
	/** Creates a new empty <code>MIRHierarchyLevelAssociation</code> object. */
	public MIRHierarchyLevelAssociation() {
		super();
	}
	/** Creates a new <code>MIRHierarchyLevelAssociation</code> object from another <code>MIRHierarchyLevelAssociation</code> object.
	* @param hierarchylevelassociation is the <code>MIRHierarchyLevelAssociation</code> object whose properties are to be copied
	*/
	public MIRHierarchyLevelAssociation(MIRHierarchyLevelAssociation hierarchylevelassociation) {
		super();
		setFrom(hierarchylevelassociation);
	}
	/** Duplicates this object into a newly created object.
	* @return the newly created object is cast as a java.lang.Object
	*/
	// creation
	@Override
	public Object clone() {
		// The clone has the same position but no links, because setFrom copies attributes only.
		return new MIRHierarchyLevelAssociation(this);
	}
	/** Returns the element type of this object.
	* @return the element type value
	*/
	@Override
	public short getElementType() {
		// This value must match the type id given to the MIRMetaClass in staticGetMetaClass.
		return MIRElementType.HIERARCHY_LEVEL_ASSOCIATION;
	}
	/** Copies the definition and properties of another object into this object.
	* @param mirobject is the object being copied from
	*/
	@Override
	public void setFrom(MIR_Object mirobject) {
		super.setFrom(mirobject);
		// Position is copied only when the source is also of element type 91. Links are never
		// copied, so a copy starts unlinked.
		if (mirobject.isInstanceOf(MIRElementType.HIERARCHY_LEVEL_ASSOCIATION)) {
			setPosition(((MIRHierarchyLevelAssociation)mirobject).getPosition());
		}
	}
	/** Returns the parent of this object in the metamodel
	* @return an MIRObject corresponding to the parent of this object found in the metamodel
	*/
	@Override
	public MIRObject getParent() {
		// Only the Hierarchy link counts as a parent. The BottomOfHierarchy, TopOfHierarchy and
		// Level links do not.
		if (hasHierarchy!=null) {
			return hasHierarchy;
		} else {
			return super.getParent();
		}
	}
	/** Returns the number of parents that this object has in the metamodel
	* @return an integer indicating the number of parents that this object has in the metamodel
	*/
	@Override
	public int getParentCount() {
		// This adds 1 when a Hierarchy is linked, on top of any parents counted by the superclass.
		return ((hasHierarchy!=null)?1:0) + super.getParentCount();
	}
	// attributes
	/** <code>Position</code> is the position of this <code>Level</code> in the hierarchy.
	* <p><code>Position</code> is a short type
	*/
	protected transient short aPosition = 0;
	/** Sets the value of the attribute <code>Position</code> with <code>aPosition</code>.
	* @param sposition is the new value for the attribute
	*/
	public final void setPosition(short sposition) {
		this.aPosition = sposition;
	}
	/** Returns the value of the attribute <code>Position</code> into <code>aPosition</code>.
	* @return the current value of the attribute
	*/
	public final short getPosition() {
		return this.aPosition;
	}
	// element => MITI.sdk.MIRHierarchy
	protected transient MIRHierarchy hasBottomOfHierarchy = null;
	/** Adds an object <code>aBottomOfHierarchy</code> to the internal list of the outgoing instance <code>hasBottomOfHierarchy</code> of type <code>&lt;Hierarchy&gt;</code>.
	* @param hierarchy is the object to index into the internal list of outgoing instances of type <code>&lt;Hierarchy&gt;</code>
	*/
	public final void addBottomOfHierarchy(MIRHierarchy hierarchy) {
		if (hierarchy==null) {
			// All checks run before any field changes, so a rejected call leaves both sides
			// untouched.
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"HierarchyLevelAssociation","BottomOfHierarchy"}));
		} else if (hierarchy._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"HierarchyLevelAssociation","BottomOfHierarchy"}));
		} else if (this.hasBottomOfHierarchy!=null) {
			if (this.hasBottomOfHierarchy._equals(hierarchy)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"HierarchyLevelAssociation","BottomOfHierarchy"}));
			} else {
				// This link holds a single hierarchy. Call removeBottomOfHierarchy before linking
				// to a different one.
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"HierarchyLevelAssociation","BottomOfHierarchy"}));
			}
		}
		// This side is set first, then the hierarchy's collection gains this object, so both
		// directions stay in step.
		this.hasBottomOfHierarchy = hierarchy;
		hierarchy.getBottomHierarchyLevelAssociationCollection().add(this);
		return;
	}
	/** Returns a reference to the destination object of the outgoing instance <code>hasBottomOfHierarchy</code> of type <code>&lt;Hierarchy&gt;</code>.
	* @return the object from the specified destination object or null if it's not present in the internal list
	*/
	public final MIRHierarchy getBottomOfHierarchy() {
		return this.hasBottomOfHierarchy;
	}
	/** Removes an object <code>aBottomOfHierarchy</code> previously stored in the internal list of the outgoing instance <code>hasBottomOfHierarchy</code> of type <code>&lt;Hierarchy&gt;</code>.
	* @return a Boolean indicating whether the removal was successful
	*/
	public final boolean removeBottomOfHierarchy() {
		if (this.hasBottomOfHierarchy!=null) {
			// The hierarchy's collection is read directly, not through its getter. It is non-null
			// here because addBottomOfHierarchy put this object into it.
			this.hasBottomOfHierarchy.bottomHierarchyLevelAssociations.remove(this);
			if (this.hasBottomOfHierarchy.bottomHierarchyLevelAssociations.isEmpty()) {
				// An emptied collection is released to null, which the count, contains and
				// iterator methods read as empty.
				this.hasBottomOfHierarchy.bottomHierarchyLevelAssociations = null;
			}
			this.hasBottomOfHierarchy = null;
			return true;
		}
		return false;
	}
	// element => MITI.sdk.MIRHierarchy
	protected transient MIRHierarchy hasHierarchy = null;
	/** Adds an object <code>aHierarchy</code> to the internal list of the outgoing instance <code>hasHierarchy</code> of type <code>&lt;Hierarchy&gt;</code>.
	* @param hierarchy is the object to index into the internal list of outgoing instances of type <code>&lt;Hierarchy&gt;</code>
	*/
	public final void addHierarchy(MIRHierarchy hierarchy) {
		if (hierarchy==null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"HierarchyLevelAssociation","Hierarchy"}));
		} else if (hierarchy._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"HierarchyLevelAssociation","Hierarchy"}));
		} else if (this.hasHierarchy!=null) {
			if (this.hasHierarchy._equals(hierarchy)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"HierarchyLevelAssociation","Hierarchy"}));
			} else {
				// Only one Hierarchy can be linked at a time, and this is the link getParent
				// reports.
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"HierarchyLevelAssociation","Hierarchy"}));
			}
		}
		this.hasHierarchy = hierarchy;
		hierarchy.getHierarchyLevelAssociationCollection().add(this);
		return;
	}
	/** Returns a reference to the destination object of the outgoing instance <code>hasHierarchy</code> of type <code>&lt;Hierarchy&gt;</code>.
	* @return the object from the specified destination object or null if it's not present in the internal list
	*/
	public final MIRHierarchy getHierarchy() {
		return this.hasHierarchy;
	}
	/** Removes an object <code>aHierarchy</code> previously stored in the internal list of the outgoing instance <code>hasHierarchy</code> of type <code>&lt;Hierarchy&gt;</code>.
	* @return a Boolean indicating whether the removal was successful
	*/
	public final boolean removeHierarchy() {
		if (this.hasHierarchy!=null) {
			// The collection is non-null here because addHierarchy put this object into it.
			this.hasHierarchy.hierarchyLevelAssociations.remove(this);
			if (this.hasHierarchy.hierarchyLevelAssociations.isEmpty()) {
				this.hasHierarchy.hierarchyLevelAssociations = null;
			}
			this.hasHierarchy = null;
			return true;
		}
		return false;
	}
	// element => MITI.sdk.MIRLevel
	protected transient MIRLevel hasLevel = null;
	/** Adds an object <code>aLevel</code> to the internal list of the outgoing instance <code>hasLevel</code> of type <code>&lt;Level&gt;</code>.
	* @param level is the object to index into the internal list of outgoing instances of type <code>&lt;Level&gt;</code>
	*/
	public final void addLevel(MIRLevel level) {
		if (level==null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"HierarchyLevelAssociation","Level"}));
		} else if (level._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"HierarchyLevelAssociation","Level"}));
		} else if (this.hasLevel!=null) {
			if (this.hasLevel._equals(level)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"HierarchyLevelAssociation","Level"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"HierarchyLevelAssociation","Level"}));
			}
		}
		this.hasLevel = level;
		// Many associations can share one Level, so the level keeps a collection rather than a
		// single back reference.
		level.getHierarchyLevelAssociationCollection().add(this);
		return;
	}
	/** Returns a reference to the destination object of the outgoing instance <code>hasLevel</code> of type <code>&lt;Level&gt;</code>.
	* @return the object from the specified destination object or null if it's not present in the internal list
	*/
	public final MIRLevel getLevel() {
		return this.hasLevel;
	}
	/** Removes an object <code>aLevel</code> previously stored in the internal list of the outgoing instance <code>hasLevel</code> of type <code>&lt;Level&gt;</code>.
	* @return a Boolean indicating whether the removal was successful
	*/
	public final boolean removeLevel() {
		if (this.hasLevel!=null) {
			// The collection is non-null here because addLevel put this object into it.
			this.hasLevel.hierarchyLevelAssociations.remove(this);
			if (this.hasLevel.hierarchyLevelAssociations.isEmpty()) {
				this.hasLevel.hierarchyLevelAssociations = null;
			}
			this.hasLevel = null;
			return true;
		}
		return false;
	}
	/** Internal collection of outgoing references of type <code>&lt;LevelAssociation&gt;</code>, or null while empty.
	*/
	protected transient MIRObjectCollection<MIRLevelAssociation> levelAssociations = null;
	/** Returns a reference to the collection of outgoing objects of type <code>&lt;LevelAssociation&gt;</code>.
	* This method returns the internal collection of outgoing instances <code>hasLevelAssociation</code> of type <code>&lt;LevelAssociation&gt;</code>.
	* If the collection is not defined yet, it is created as empty and returned.
	* @return the collection as an MIRObjectCollection
	*/
	protected MIRObjectCollection<MIRLevelAssociation> getLevelAssociationCollection() {
		// The collection is created on first use, so this getter never returns null. The read-only
		// methods below read the field directly so that they do not create it.
		levelAssociations = MIRObjectCollections.get(levelAssociations,MIRSdkCollection.Type.OBJECT);
		return levelAssociations;
	}
	/** Returns a sorted collection of outgoing references of type <code>&lt;LevelAssociation&gt;</code>.
	* This method returns a sorted set over the internal collection of outgoing instances <code>hasLevelAssociation</code> of type <code>&lt;LevelAssociation&gt;</code>.
	* @return a SortedSet object over the collection of objects of type MIRLevelAssociation
	*/
	public SortedSet<MIRLevelAssociation> getLevelAssociations() {
		// The field is passed as is and may be null while no link exists.
		return MIRObjectCollections.sortedSet(this.levelAssociations);
	}
	/** Adds an object <code>aLevelAssociation</code> to the internal list of the outgoing instance <code>hasLevelAssociation</code> of type <code>&lt;LevelAssociation&gt;</code>.
	* @param levelassociation is the object to index into the internal list of outgoing instances of type <code>&lt;LevelAssociation&gt;</code>
	*/
	public final void addLevelAssociation(MIRLevelAssociation levelassociation) {
		if (levelassociation==null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"HierarchyLevelAssociation","LevelAssociation"}));
		} else if (levelassociation._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"HierarchyLevelAssociation","LevelAssociation"}));
		} else if ((this.levelAssociations!=null)&&this.levelAssociations.contains(levelassociation)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"HierarchyLevelAssociation","LevelAssociation"}));
		}
		// This link is many-to-many, so both sides hold a collection and both are updated.
		getLevelAssociationCollection().add(levelassociation);
		levelassociation.getHierarchyLevelAssociationCollection().add(this);
	}
	/** Returns the number of objects in the internal list of the outgoing instance <code>hasLevelAssociation</code> of type <code>&lt;LevelAssociation&gt;</code>.
	* @return the integer value for its size
	*/
	public final int getLevelAssociationCount() {
		int collectionCount = 0;
		if (this.levelAssociations!=null) {
			collectionCount = this.levelAssociations.size();
		}
		return collectionCount;
	}
	/** Returns a Boolean when the object <code>aLevelAssociation</code> is already stored in the internal list of the outgoing instance <code>hasLevelAssociation</code> of type <code>&lt;LevelAssociation&gt;</code>.
	* @param levelassociation is the object to find in the internal collection of objects of type MIRLevelAssociation
	* @return a Boolean indicating whether the object was already present inside the collection
	*/
	public final boolean containsLevelAssociation(MIRLevelAssociation levelassociation) {
		boolean collectionContains = false;
		if ((levelassociation!=null)&&(this.levelAssociations!=null)) {
			collectionContains = this.levelAssociations.contains(levelassociation);
		}
		return collectionContains;
	}
	/** Returns an object <code>aLevelAssociation</code> previously stored in the internal list of the outgoing instance <code>hasLevelAssociation</code> of type <code>&lt;LevelAssociation&gt;</code>.
	* @param levelassociationName is the name of the object to find in the internal collection of objects of type MIRLevelAssociation
	* @return the object from the specified collection
	*/
	public final MIRLevelAssociation getLevelAssociation(String levelassociationName) {
		MIRLevelAssociation levelassociation = null;
		if (this.levelAssociations!=null) {
			levelassociation = this.levelAssociations.get(levelassociationName);
		}
		return levelassociation;
	}
	/** Returns an iterator over the objects of type MIRLevelAssociation of the collection of outgoing instances <code>hasLevelAssociation</code> of type <code>&lt;LevelAssociation&gt;</code>.
	* @return an iterator on the collection
	*/
	public final Iterator<MIRLevelAssociation> getLevelAssociationIterator() {
		// An empty iterator is returned when nothing is linked, so callers need no null check.
		Iterator<MIRLevelAssociation> collectionIterator = MIRObjectCollections.emptySet().iterator();
		if (this.levelAssociations!=null) {
			collectionIterator = this.levelAssociations.iterator();
		}
		return collectionIterator;
	}
	/** Removes an object <code>aLevelAssociation</code> previously stored in the internal list of the outgoing instance <code>hasLevelAssociation</code> of type <code>&lt;LevelAssociation&gt;</code>.
	* @param levelassociation is the object to remove in the internal collection of objects of type MIRLevelAssociation
	* @return a Boolean indicating whether the object was removed successfully
	*/
	public final boolean removeLevelAssociation(MIRLevelAssociation levelassociation) {
		boolean collectionRemoved = false;
		if ((levelassociation!=null)&&(this.levelAssociations!=null)) {
			collectionRemoved = this.levelAssociations.remove(levelassociation);
			if (collectionRemoved) {
				// The far side is touched only when this side actually held the object, which
				// keeps the two collections symmetric.
				levelassociation.hierarchyLevelAssociations.remove(this);
				if (levelassociation.hierarchyLevelAssociations.isEmpty()) {
					levelassociation.hierarchyLevelAssociations = null;
				}
				// Nulling the empty collection restores the "null while empty" state the other
				// methods rely on.
				if (this.levelAssociations.isEmpty()) {
					this.levelAssociations = null;
				}
			}
		}
		return collectionRemoved;
	}
	/** Removes all the objects stored in the internal list of the outgoing instance <code>hasLevelAssociation</code> of type <code>&lt;LevelAssociation&gt;</code>.
	* This method removes all the objects and destroys the internal collection.
	*/
	public final void removeLevelAssociations() {
		if (this.levelAssociations!=null) {
			// Only the far sides are updated inside the loop. This collection is then dropped
			// whole rather than emptied element by element while it is being iterated.
			for (Iterator objectIterator = this.levelAssociations.iterator(); objectIterator.hasNext();) {
				MIRLevelAssociation object = (MIRLevelAssociation)objectIterator.next();
				object.hierarchyLevelAssociations.remove(this);
				if (object.hierarchyLevelAssociations.isEmpty()) {
					object.hierarchyLevelAssociations = null;
				}
			}
			this.levelAssociations = null;
		}
	}
	// element => MITI.sdk.MIRHierarchy
	protected transient MIRHierarchy hasTopOfHierarchy = null;
	/** Adds an object <code>aTopOfHierarchy</code> to the internal list of the outgoing instance <code>hasTopOfHierarchy</code> of type <code>&lt;Hierarchy&gt;</code>.
	* @param hierarchy is the object to index into the internal list of outgoing instances of type <code>&lt;Hierarchy&gt;</code>
	*/
	public final void addTopOfHierarchy(MIRHierarchy hierarchy) {
		if (hierarchy==null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"HierarchyLevelAssociation","TopOfHierarchy"}));
		} else if (hierarchy._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"HierarchyLevelAssociation","TopOfHierarchy"}));
		} else if (this.hasTopOfHierarchy!=null) {
			if (this.hasTopOfHierarchy._equals(hierarchy)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"HierarchyLevelAssociation","TopOfHierarchy"}));
			} else {
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"HierarchyLevelAssociation","TopOfHierarchy"}));
			}
		} else if (hierarchy.hasTopHierarchyLevelAssociation!=null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Hierarchy","TopHierarchyLevelAssociation"}));
		}
		this.hasTopOfHierarchy = hierarchy;
		// The back reference is set directly, not through a collection, because the hierarchy side
		// holds only one top association.
		hierarchy.hasTopHierarchyLevelAssociation = this;
		return;
	}
	/** Returns a reference to the destination object of the outgoing instance <code>hasTopOfHierarchy</code> of type <code>&lt;Hierarchy&gt;</code>.
	* @return the object from the specified destination object or null if it's not present in the internal list
	*/
	public final MIRHierarchy getTopOfHierarchy() {
		return this.hasTopOfHierarchy;
	}
	/** Removes an object <code>aTopOfHierarchy</code> previously stored in the internal list of the outgoing instance <code>hasTopOfHierarchy</code> of type <code>&lt;Hierarchy&gt;</code>.
	* @return a Boolean indicating whether the removal was successful
	*/
	public final boolean removeTopOfHierarchy() {
		if (this.hasTopOfHierarchy!=null) {
			// Both sides are cleared so the hierarchy no longer points back to this association as
			// its top.
			this.hasTopOfHierarchy.hasTopHierarchyLevelAssociation = null;
			this.hasTopOfHierarchy = null;
			return true;
		}
		return false;
	}
	// element => meta
	private static MIRMetaClass metaClass = staticGetMetaClass();
	/** Creates (if undefined) and statically returns a reference to the metamodel of this <code>MIRHierarchyLevelAssociation</code> class.
	* @return the MIRMetaClass corresponding to the metamodel of this class
	*/
	public static MIRMetaClass staticGetMetaClass() {
		// The null check builds the meta class only once. The call from the static field
		// initializer and any later call therefore share one instance.
		if (metaClass==null) {
			// The superclass meta class is built first and passed in, so this class's meta entry
			// is attached under it.
			metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(),MIRElementType.HIERARCHY_LEVEL_ASSOCIATION,"HierarchyLevelAssociation",false);
			// The default 0 here matches the initial value of aPosition.
			new MIRMetaAttribute(metaClass,(short)78,"Position","java.lang.Short",null,(short)0);
			new MIRMetaLink(metaClass,(short)358,"BottomOfHierarchy",true,(byte)1,(short)90,(short)357);
			new MIRMetaLink(metaClass,(short)141,"Hierarchy",true,(byte)2,(short)90,(short)139);
			new MIRMetaLink(metaClass,(short)142,"Level",true,(byte)1,(short)94,(short)163);
			new MIRMetaLink(metaClass,(short)334,"LevelAssociation",false,(byte)0,(short)138,(short)339);
			new MIRMetaLink(metaClass,(short)356,"TopOfHierarchy",true,(byte)1,(short)90,(short)355);
		}
		return metaClass;
	}
	/** Returns a reference to the metamodel of this <code>MIRHierarchyLevelAssociation</code> class.
	* @return the MIRMetaClass corresponding to the metamodel of the object
	*/
	// meta
	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}
	/** Orders hierarchy level associations by ascending position.
	*/
	protected static final Comparator<MIRHierarchyLevelAssociation> ByPosition = new Comparator<MIRHierarchyLevelAssociation>() {
		@Override
		public int compare(MIRHierarchyLevelAssociation object1,MIRHierarchyLevelAssociation object2) {
			// Both positions are widened to int before subtracting, so the difference cannot
			// overflow. Even the extreme case 32767 - (-32768) gives 65535, which fits in an int.
			// The sign orders lower positions first, and equal positions compare as 0.
			return (object1.getPosition() - object2.getPosition());
		}
	};
	/** Renames the current object and updates collection indexes with the new name.
	* @param newName is the new name of the current object
	*/
	@Override
	protected void _rename(String newName) {
		// Every collection on the far side that indexes this object by name is re-indexed before
		// the name itself changes in super._rename. TopOfHierarchy is not touched because the
		// hierarchy holds it as a single reference, not a named collection.
		if (this.hasBottomOfHierarchy!=null) {
			this.hasBottomOfHierarchy.bottomHierarchyLevelAssociations.rename(this,newName);
		}
		if (this.hasHierarchy!=null) {
			this.hasHierarchy.hierarchyLevelAssociations.rename(this,newName);
		}
		if (this.hasLevel!=null) {
			this.hasLevel.hierarchyLevelAssociations.rename(this,newName);
		}
		if (this.levelAssociations!=null) {
			// Each LevelAssociation keeps its own name-indexed collection of these objects, so
			// each one must be updated.
			for (Iterator objectIterator = this.levelAssociations.iterator(); objectIterator.hasNext();) {
				MIRLevelAssociation object = (MIRLevelAssociation)objectIterator.next();
				object.hierarchyLevelAssociations.rename(this,newName);
			}
		}
		super._rename(newName);
	}
}
