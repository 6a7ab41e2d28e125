/*
 * Models one position-carrying link between a drill path and a level, holding a short position,
 * single-valued links to a top, bottom and owning drill path and to a level, plus a collection of
 * level associations. Every add method sets the field here and then adds this object to the
 * matching collection on the other object. Every remove method takes this object out of that
 * collection, nulls the collection once it is empty, and then clears the field, so both ends
 * change together. The owning drill path doubles as the compositional parent. A rename is pushed
 * into every collection that holds this object before the inherited rename runs.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;

/**
 * <B>DrillPathLevelAssociation</B>: <BR>
 * Association between a Level and a DrillPath.&nbsp It carries the position
 * of the Level within the DrillPath.
 * 
 * <P>
 * <B><U>Class Properties</U></B> <BR>
 * <BR>
 * <B>Attributes:</B> <BR>
 * <U>(Position)</U> <BR>
 * Position of a level in a drill path
 * </P>
 */
@SuppressWarnings("all")
public class MIRDrillPathLevelAssociation extends MIRModelObject
{
    /** @exclude */
    public MIRDrillPathLevelAssociation()
    {
        /* Empty */
    }

    /** @exclude */
    public MIRDrillPathLevelAssociation(MIRDrillPathLevelAssociation source)
    {
        // Delegates to setFrom, so a copy gets the inherited properties and the position; among
        // this class's own members, setFrom copies only the position, never the links or the level
        // association collection.
        setFrom(source);
    }

    /**
     * Create an exact copy of this MIRDrillPathLevelAssociation object.
     */
    public Object clone()
    {
        // Goes through the copy constructor, so the clone carries the position but none of this
        // class's links.
        return new MIRDrillPathLevelAssociation(this);
    }

    /** @exclude */
    @Override
    public short getElementType()
    {
        // The type code that setFrom tests with isInstanceOf before casting a source to this
        // class.
        return MIRElementType.DRILL_PATH_LEVEL_ASSOCIATION;
    }

    /** @exclude */
    @Override
    public void setFrom(MIR_Object source)
    {
        // Inherited properties are copied first. The isInstanceOf guard keeps the cast below from
        // failing, so a source of another type copies only inherited properties and leaves the
        // position unchanged.
        super.setFrom(source);
        if (source.isInstanceOf(MIRElementType.DRILL_PATH_LEVEL_ASSOCIATION))
        {
            // Properties
            setPosition(((MIRDrillPathLevelAssociation) source).getPosition());
        }
    }

    /**
     * Return the compositional parent of this object. <BR>
     * The Metamodel Framework:
     * <UL>
     * <LI>A DrillPathLevelAssociation is composed within the context of a single DrillPath.
     * </UL>
     * 
     * @see MITI.sdk.MIRObject#getParent
     */
    public MIRObject getParent()
    {
        // aDrillPath
        if (hasDrillPath != null)
            return hasDrillPath;

        // Owner
        return super.getParent();
    }

    /** @exclude */
    @Override
    public int getParentCount()
    {
        // Adds one for the owning drill path link to the inherited count; for example, a set drill
        // path plus an inherited count of 1 gives 2.
        int count = 0;
        // aDrillPath
        if (hasDrillPath != null)
            ++count;
        // Others
        return (count + super.getParentCount());
    }

    // ---- Class Properties ----

    // -- Attributes --

    /** @exclude */
    protected transient short aPosition = 0;

    /** @exclude */
    public final void setPosition(short position)
    {
        // No range check, so any short, including negative values, is stored.
        aPosition = position;
    }

    /**
     * Position of a level in a drill path
     */
    public final short getPosition()
    {
        // Read by the ByPosition comparator to order associations.
        return aPosition;
    }

    // -- Links and Collection Memberships --

    /** @exclude */
    protected transient MIRDrillPath hasBottomOfDrillPath = null;

    /** @exclude */
    public final void addBottomOfDrillPath(MIRDrillPath linkedElement)
    {
        // Checks run in order: null, then self, then an existing link.
        if (linkedElement == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPathLevelAssociation", "BottomOfDrillPath"));
        if (linkedElement._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPathLevelAssociation", "BottomOfDrillPath"));

        // The link is single-valued, so a second add throws whether the argument is the same drill
        // path or a different one; removeBottomOfDrillPath must run first to relink.
        if (hasBottomOfDrillPath != null)
        {
            if (hasBottomOfDrillPath._equals(linkedElement))
            	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPathLevelAssociation", "BottomOfDrillPath"));
            else
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "BottomOfDrillPath"));
        }
        else
        {
            // The field is set first, then the drill path's collection is fetched through its
            // getter and this object is added, so both sides point at each other.
            hasBottomOfDrillPath = linkedElement;
            hasBottomOfDrillPath.getBottomDrillPathLevelAssociationCollection().add(this);
        }
    }

    /**
     * Return the DrillPath on the bottom of this DrillPathLevelAssociation link.
     */
    public final MIRDrillPath getBottomOfDrillPath()
    {
        return hasBottomOfDrillPath;
    }

    /** @exclude */
    public final boolean removeBottomOfDrillPath()
    {
        if (hasBottomOfDrillPath != null)
        {
            // Uses the drill path's field directly, which holds this object as long as the link
            // was made through addBottomOfDrillPath.
            hasBottomOfDrillPath.bottomDrillPathLevelAssociations.remove(this);
            // An emptied collection is reset to null, matching the other side's convention that
            // null means no members.
            if (hasBottomOfDrillPath.bottomDrillPathLevelAssociations.isEmpty())
                hasBottomOfDrillPath.bottomDrillPathLevelAssociations = null;
            hasBottomOfDrillPath = null;
            // Returns true only when a link existed; a call with no link returns false and changes
            // nothing.
            return true;
        }
        return false;
    }

    /** @exclude */
    protected transient MIRDrillPath hasDrillPath = null;

    /** @exclude */
    public final void addDrillPath(MIRDrillPath linkedElement)
    {
        if (linkedElement == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPathLevelAssociation", "DrillPath"));
        if (linkedElement._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPathLevelAssociation", "DrillPath"));

        if (hasDrillPath != null)
        {
            if (hasDrillPath._equals(linkedElement))
            	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPathLevelAssociation", "DrillPath"));
            else
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "DrillPath"));
        }
        else
        {
            // This link is the one getParent and getParentCount report, so setting it changes the
            // parent this object reports.
            hasDrillPath = linkedElement;
            hasDrillPath.getDrillPathLevelAssociationCollection().add(this);
        }
    }

    /**
     * Return the DrillPath on the drillPath side of this DrillPathLevelAssociation link.
     */
    public final MIRDrillPath getDrillPath()
    {
        return hasDrillPath;
    }

    /** @exclude */
    public final boolean removeDrillPath()
    {
        if (hasDrillPath != null)
        {
            // Unlinks from the owner's collection and drops that collection to null when empty,
            // then clears the parent link.
            hasDrillPath.drillPathLevelAssociations.remove(this);
            if (hasDrillPath.drillPathLevelAssociations.isEmpty())
                hasDrillPath.drillPathLevelAssociations = null;
            hasDrillPath = null;
            return true;
        }
        return false;
    }

    /** @exclude */
    protected transient MIRLevel hasLevel = null;

    /** @exclude */
    public final void addLevel(MIRLevel linkedElement)
    {
        if (linkedElement == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPathLevelAssociation", "Level"));
        if (linkedElement._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPathLevelAssociation", "Level"));

        if (hasLevel != null)
        {
            if (hasLevel._equals(linkedElement))
            	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPathLevelAssociation", "Level"));
            else
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "Level"));
        }
        else
        {
            // Registers this association on the level's side once the field is set.
            hasLevel = linkedElement;
            hasLevel.getDrillPathLevelAssociationCollection().add(this);
        }
    }

    /**
     * Return the Level on the level side of this DrillPathLevelAssociation link.
     */
    public final MIRLevel getLevel()
    {
        return hasLevel;
    }

    /** @exclude */
    public final boolean removeLevel()
    {
        if (hasLevel != null)
        {
            // Same pattern as the drill path links: remove from the level's collection, null it if
            // empty, then clear the field.
            hasLevel.drillPathLevelAssociations.remove(this);
            if (hasLevel.drillPathLevelAssociations.isEmpty())
                hasLevel.drillPathLevelAssociations = null;
            hasLevel = null;
            return true;
        }
        return false;
    }

    /** @exclude */
    protected transient MIRObjectCollection<MIRLevelAssociation> levelAssociations = null;

    /** @exclude */
    protected MIRObjectCollection<MIRLevelAssociation> getLevelAssociationCollection()
    {
        // Stored back in the field, so later calls and the null checks in the other collection
        // methods see the same collection once it exists.
        levelAssociations = MIRObjectCollections.get(levelAssociations, MIRSdkCollection.Type.OBJECT);
        return levelAssociations;
    }

    /**
     * Return a SortedSet of all the LevelAssociations in the 'LevelAssociation' collection.
     */
    public SortedSet<MIRLevelAssociation> getLevelAssociations()
    {
        // The field may still be null here when nothing was ever added.
        return MIRObjectCollections.sortedSet(levelAssociations);
    }

    /** @exclude */
    public final void addLevelAssociation(MIRLevelAssociation newElement)
    {
        if (newElement == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPathLevelAssociation", "LevelAssociation"));
        if (newElement._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPathLevelAssociation", "LevelAssociation"));
        // Duplicates are checked only when the collection exists, since a null collection has no
        // members.
        if ((levelAssociations != null) && levelAssociations.contains(newElement))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPathLevelAssociation", "LevelAssociation"));
        // Adds on this side, then adds this object to the element's collection, keeping the
        // many-to-many link two-sided.
        getLevelAssociationCollection().add(newElement);
        newElement.getDrillPathLevelAssociationCollection().add(this);
    }

    /**
     * Return the number of LevelAssociations in the 'LevelAssociation' collection.
     */
    public final int getLevelAssociationCount()
    {
        // A null collection counts as zero.
        return ((levelAssociations != null) ? levelAssociations.size() : 0);
    }

    /**
     * Test if a specific LevelAssociation is in the 'LevelAssociation' collection.
     */
    public final boolean containsLevelAssociation(MIRLevelAssociation element)
    {
        // A null element or a null collection gives false without a lookup.
        return (((element != null) && (levelAssociations != null)) ? levelAssociations.contains(element) : false);
    }

    /**
     * Return a specific LevelAssociation given the name.
     */
    public final MIRLevelAssociation getLevelAssociation(String name)
    {
        // Looks up by name and returns null when the collection was never created.
        return ((levelAssociations != null) ? levelAssociations.get(name) : null);
    }

    /**
     * Return an Iterator on all the LevelAssociations in the 'LevelAssociation' collection.
     */
    public final Iterator<MIRLevelAssociation> getLevelAssociationIterator()
    {
        // Falls back to an empty iterator, so callers need no null check.
        return ((levelAssociations != null) ? levelAssociations.iterator() : MIRObjectCollections.<MIRLevelAssociation> emptySet().iterator());
    }

    /** @exclude */
    public final boolean removeLevelAssociation(MIRLevelAssociation element)
    {
        // Short-circuit order means the element's side is touched only when the removal here
        // succeeded.
        if ((element != null) && (levelAssociations != null) && levelAssociations.remove(element))
        {
            element.drillPathLevelAssociations.remove(this);
            if (element.drillPathLevelAssociations.isEmpty())
                element.drillPathLevelAssociations = null;
            // The collection is dropped to null once its last member goes, keeping null as the
            // empty state.
            if (levelAssociations.isEmpty())
                levelAssociations = null;
            return true;
        }
        return false;
    }

    /** @exclude */
    public final void removeLevelAssociations()
    {
        if (levelAssociations != null)
        {
            // Only the other sides are modified inside the loop; this collection is discarded
            // afterwards by nulling the field, not by removing members while iterating it.
            for (MIRLevelAssociation element : levelAssociations)
            {
                element.drillPathLevelAssociations.remove(this);
                if (element.drillPathLevelAssociations.isEmpty())
                    element.drillPathLevelAssociations = null;
            }
            // Clearing the field afterwards empties this side in one step.
            levelAssociations = null;
        }
    }

    /** @exclude */
    protected transient MIRDrillPath hasTopOfDrillPath = null;

    /** @exclude */
    public final void addTopOfDrillPath(MIRDrillPath linkedElement)
    {
        // Same checks as the other single-valued links: null, self, then an existing link.
        if (linkedElement == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("DrillPathLevelAssociation", "TopOfDrillPath"));
        if (linkedElement._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("DrillPathLevelAssociation", "TopOfDrillPath"));

        // A second add always throws; removeTopOfDrillPath must clear the link first.
        if (hasTopOfDrillPath != null)
        {
            if (hasTopOfDrillPath._equals(linkedElement))
            	throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("DrillPathLevelAssociation", "TopOfDrillPath"));
            else
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("DrillPathLevelAssociation", "TopOfDrillPath"));
        }
        else
        {
            // Adds this object to the drill path's top collection, the counterpart of the bottom
            // link.
            hasTopOfDrillPath = linkedElement;
            hasTopOfDrillPath.getTopDrillPathLevelAssociationCollection().add(this);
        }
    }

    /**
     * Return the DrillPath on the top of this DrillPathLevelAssociation link.
     */
    public final MIRDrillPath getTopOfDrillPath()
    {
        return hasTopOfDrillPath;
    }

    /** @exclude */
    public final boolean removeTopOfDrillPath()
    {
        if (hasTopOfDrillPath != null)
        {
            // Unlinks from the top collection, nulls it if empty, then clears the field.
            hasTopOfDrillPath.topDrillPathLevelAssociations.remove(this);
            if (hasTopOfDrillPath.topDrillPathLevelAssociations.isEmpty())
                hasTopOfDrillPath.topDrillPathLevelAssociations = null;
            hasTopOfDrillPath = null;
            return true;
        }
        return false;
    }

    // ---- Metaclass Management ----

    private static MIRMetaClass metaClass = staticGetMetaClass();

    /** @exclude */
    public static MIRMetaClass staticGetMetaClass()
    {
        // Runs once, during static initialization of the metaClass field, while that field is
        // still null; later calls return the stored instance.
        if (metaClass == null)
        {
            // The parent metaclass comes from MIRModelObject, matching the superclass.
            metaClass = new MIRMetaClass(MIRModelObject.staticGetMetaClass(), MIRElementType.DRILL_PATH_LEVEL_ASSOCIATION, "DrillPathLevelAssociation", false);
            // Attributes
            new MIRMetaAttribute(metaClass, (short) 189, "Position", "java.lang.Short", null, (short) 0);
            // Links
            new MIRMetaLink(metaClass, (short) 362, "BottomOfDrillPath",
                    true, (byte)1, (short) 108, (short) 361);
            // LevelAssociation is the only link registered with false and a zero count; it is also
            // the only link this class keeps as a collection.
            new MIRMetaLink(metaClass, (short) 278, "DrillPath",
                    true, (byte)2, (short) 108, (short) 274);
            new MIRMetaLink(metaClass, (short) 333, "Level",
                    true, (byte)1, (short) 94, (short) 301);
            new MIRMetaLink(metaClass, (short) 332, "LevelAssociation",
                    false, (byte)0, (short) 138, (short) 340);
            new MIRMetaLink(metaClass, (short) 360, "TopOfDrillPath",
                    true, (byte)1, (short) 108, (short) 359);
        }
        // Every caller gets the same shared instance.
        return metaClass;
    }

    /** @exclude */
    @Override
    public MIRMetaClass getMetaClass()
    {
        // Instances share the single static metaclass instead of building their own.
        return staticGetMetaClass();
    }

    /**
     * Ordering of associations between a Level and a DrillPath by position.
     */
    protected static final Comparator<MIRDrillPathLevelAssociation> ByPosition = new Comparator<MIRDrillPathLevelAssociation>()
    {
        public int compare(MIRDrillPathLevelAssociation association1, MIRDrillPathLevelAssociation association2)
        {
            // Both shorts are widened to int before subtracting, so the difference cannot
            // overflow; positions 3 and 1 give 2, so position 1 sorts first.
            return (association1.getPosition() - association2.getPosition());
        }
    };

    // ---- Protected/Private Methods ----

    /** @exclude */
    @Override
    protected void _rename(String newName)
    {
        // Each collection on another object that holds this one is told the new name before the
        // inherited rename runs.
        if (hasBottomOfDrillPath != null)
            hasBottomOfDrillPath.bottomDrillPathLevelAssociations.rename(this, newName);
        if (hasDrillPath != null)
            hasDrillPath.drillPathLevelAssociations.rename(this, newName);
        if (hasLevel != null)
            hasLevel.drillPathLevelAssociations.rename(this, newName);
        // One rename per level association, because each one holds this object in its own
        // collection.
        if (levelAssociations != null)
            for (MIRLevelAssociation element : levelAssociations)
                element.drillPathLevelAssociations.rename(this, newName);
        if (hasTopOfDrillPath != null)
            hasTopOfDrillPath.topDrillPathLevelAssociations.rename(this, newName);
        // The inherited rename runs last, after every linked collection has been updated.
        super._rename(newName);
    }
}
