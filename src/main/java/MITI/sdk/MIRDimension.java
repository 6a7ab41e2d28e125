package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A dimension whose links are kept in matching pairs. Each add sets the back-reference on the
 * other object, and each remove clears it. Collections stay null until first used and go back to
 * null when emptied, so null always means "none".
 */
public class MIRDimension extends MIRClassifier
{
    /**
     * <p>Constructor without parameters.</p>
     * <p>Create a Dimension object.</p>
     */
    public MIRDimension()
    {
    }


    /**
     * <p>Copy constructor.</p>
     * <p>Create a copy of a Dimension object.</p>
     * @param source object to copy from
     */
    public MIRDimension(MIRDimension source)
    {
        setFrom(source);
    }


    /**
     * Deep copy clone.
     */
    @Override
    public Object clone()
    {
        return new MIRDimension(this);
    }


    /**
     * <p>Get the type of this element.</p>
     */
    @Override
    public short getElementType()
    {
        // This value must match the class id registered in staticGetMetaClass and tested in
        // setFrom.
        return MIRElementType.DIMENSION;
    }


    /**
     * <p>Set properties from an other element.</p>
     * <p>Properties only set if it is contained by the source.</p>
     * @param source copy from
     */
    @Override
    public void setFrom(MIR_Object source)
    {
        super.setFrom(source);
        // Attributes are copied only when the source is a dimension. This class's part copies only
        // Hide, Type and UserDefined. None of the link collections or the default hierarchy are
        // copied here, so a copy or clone starts unlinked at this level.
        if(source.isInstanceOf(MIRElementType.DIMENSION))
        {
            setHide(((MIRDimension)source).getHide());
            setType(((MIRDimension)source).getType());
            setUserDefined(((MIRDimension)source).getUserDefined());
        }
    }


    /** Dynamic attribute: Hide of type Boolean */
    protected transient boolean aHide = false;

    /** Set attribute "Hide". */
    public final void setHide(boolean value)
    {
        aHide = value;
    }

    /** Get attribute "Hide". */
    public final boolean getHide()
    {
        return aHide;
    }


    /** Dynamic attribute: Type of type DimensionType */
    protected transient byte aType = 2;
    // byte = ordinal of enum DimensionType

    /** Set attribute "Type". */
    public final void setType(byte value)
    {
        aType = value;
    }

    /** Get attribute "Type". */
    public final byte getType()
    {
        return aType;
    }


    /** Dynamic attribute: UserDefined of type Boolean */
    protected transient boolean aUserDefined = true;

    /** Set attribute "UserDefined". */
    public final void setUserDefined(boolean value)
    {
        aUserDefined = value;
    }

    /** Get attribute "UserDefined". */
    public final boolean getUserDefined()
    {
        return aUserDefined;
    }


    /** Collection: Object List of role CubeDimensionAssociations */
    protected transient MIRObjectCollection<MIRCubeDimensionAssociation> cubeDimensionAssociations = null;

    /** Get collection, created on demand. */
    protected MIRObjectCollection<MIRCubeDimensionAssociation> getCubeDimensionAssociationCollection()
    {
        cubeDimensionAssociations = MIRObjectCollections.get(cubeDimensionAssociations, MIRSdkCollection.Type.OBJECT);
        return cubeDimensionAssociations;
    }


    /** Get an (ordered) unmodifiable set of Object List of role CubeDimensionAssociations */
    public SortedSet<MIRCubeDimensionAssociation> getCubeDimensionAssociations()
    {
        return MIRObjectCollections.sortedSet(cubeDimensionAssociations);
    }


    /** Add a Optional Cardinality, Get Singleton Role of role CubeDimensionAssociations */
    public final void addCubeDimensionAssociation(MIRCubeDimensionAssociation cubeDimensionAssociation)
    {
        // checks
        if (cubeDimensionAssociation == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Dimension", "CubeDimensionAssociation"));
        }
        // The checks run before anything changes, so a rejected add leaves both sides as they
        // were.
        if (cubeDimensionAssociation._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Dimension", "CubeDimensionAssociation"));
        }

        // An association belongs to at most one dimension. It is rejected even when it is already
        // linked to this one.
        if (cubeDimensionAssociation.hasDimension != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("CubeDimensionAssociation", "Dimension"));
        }

        if (cubeDimensionAssociations != null && cubeDimensionAssociations.contains(cubeDimensionAssociation))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Dimension", "CubeDimensionAssociation"));
        }

        // add
        getCubeDimensionAssociationCollection().add(cubeDimensionAssociation);
        // Sets the back-reference so the association and this dimension agree.
        cubeDimensionAssociation.hasDimension = this;
    }


    /** Get size of Object List of role CubeDimensionAssociations */
    public final int getCubeDimensionAssociationCount()
    {
        if (cubeDimensionAssociations != null)
        {
            return cubeDimensionAssociations.size();
        }
        return 0;
    }


    /** Check if exist in Object List of role CubeDimensionAssociations */
    public final boolean containsCubeDimensionAssociation(MIRCubeDimensionAssociation cubeDimensionAssociation)
    {
        // A null collection means no associations, so null input or no list both give false.
        if (cubeDimensionAssociation == null || cubeDimensionAssociations == null) return false;

        return cubeDimensionAssociations.contains(cubeDimensionAssociation);
    }


    /** Get with name of Object List of role CubeDimensionAssociations */
    public final MIRCubeDimensionAssociation getCubeDimensionAssociation(String name)
    {
        if (cubeDimensionAssociations != null)
        {
            return cubeDimensionAssociations.get(name);
        }
        return null;
    }


    /** Get Iterator of Object List of role CubeDimensionAssociations */
    public final Iterator<MIRCubeDimensionAssociation> getCubeDimensionAssociationIterator()
    {
        if (cubeDimensionAssociations != null)
        {
            return cubeDimensionAssociations.iterator();
        }
        // Returns an empty iterator rather than null when there are no associations.
        return MIRObjectCollections.<MIRCubeDimensionAssociation>emptySet().iterator();
    }


    /** Remove one of Object List of role CubeDimensionAssociations */
    public final boolean removeCubeDimensionAssociation(MIRCubeDimensionAssociation cubeDimensionAssociation)
    {
        if (cubeDimensionAssociation != null && cubeDimensionAssociations != null && cubeDimensionAssociations.remove(cubeDimensionAssociation))
        {
            // Clears the back-reference only after a successful remove. An association not held
            // here keeps its link.
            cubeDimensionAssociation.hasDimension = null;
            // Drops an emptied collection so the "null means none" rule still holds.
            if (cubeDimensionAssociations.isEmpty()) cubeDimensionAssociations = null;
            return true;
        }
        return false;
    }


    /** Remove all of Object List of role CubeDimensionAssociations */
    public final void removeCubeDimensionAssociations()
    {
        if (cubeDimensionAssociations != null)
        {
            // Only the other side is changed inside the loop. The collection being iterated is not
            // modified until it is dropped afterwards.
            for (MIRCubeDimensionAssociation cubeDimensionAssociation : cubeDimensionAssociations)
            {
                cubeDimensionAssociation.hasDimension = null;
            }
            cubeDimensionAssociations = null;
        }
    }


    /** Collection: Object Role of role DefaultHierarchy */
    protected transient MIRHierarchy hasDefaultHierarchy = null;

    /** Add a Optional Cardinality, One Cardinality, Get Singleton Role of role DefaultHierarchy. */
    public final void addDefaultHierarchy(MIRHierarchy defaultHierarchy)
    {
        // checks
        if (defaultHierarchy == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Dimension", "DefaultHierarchy"));
        }
        if (defaultHierarchy._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Dimension", "DefaultHierarchy"));
        }
        // Re-adding the same hierarchy is reported as CANNOT_ADD_TWICE. Adding a different one
        // while linked is reported as ALREADY_LINKED. In both cases the current link is kept.
        if (this.hasDefaultHierarchy != null)
        {
            if (this.hasDefaultHierarchy._equals(defaultHierarchy))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Dimension", "DefaultHierarchy"));
            }
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Dimension", "DefaultHierarchy"));
        }

        if (defaultHierarchy.hasDefaultOfDimension != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Hierarchy", "DefaultOfDimension"));
        }

        // add
        hasDefaultHierarchy = defaultHierarchy;
        defaultHierarchy.hasDefaultOfDimension = this;
    }


    /** Get Singleton Role of role DefaultHierarchy. */
    public final MIRHierarchy getDefaultHierarchy()
    {
        return hasDefaultHierarchy;
    }


    /** Remove if exist Singleton Role of role DefaultHierarchy. */
    public final boolean removeDefaultHierarchy()
    {
        // Clears the hierarchy's back-reference first, while the field still points to it.
        if (hasDefaultHierarchy != null)
        {
            hasDefaultHierarchy.hasDefaultOfDimension = null;
            hasDefaultHierarchy = null;
            return true;
        }
        return false;
    }


    /** Collection: Named List of role Hierarchies */
    protected transient MIRObjectCollection<MIRHierarchy> hierarchies = null;

    /** Get collection, created on demand. */
    protected MIRObjectCollection<MIRHierarchy> getHierarchyCollection()
    {
        hierarchies = MIRObjectCollections.get(hierarchies, MIRSdkCollection.Type.NAME);
        return hierarchies;
    }


    /** Get an (ordered) unmodifiable set of Named List of role Hierarchies */
    public SortedSet<MIRHierarchy> getHierarchies()
    {
        return MIRObjectCollections.sortedSet(hierarchies);
    }


    /** Add a Optional Cardinality of role Hierarchies. */
    public final void addHierarchy(MIRHierarchy hierarchy)
    {
        // Checks
        if (hierarchy == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Dimension", "Hierarchy"));
        }
        if (hierarchy._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Dimension", "Hierarchy"));
        }

        // A hierarchy belongs to at most one dimension, so it must be unlinked before it is added
        // here.
        if (hierarchy.hasDimension != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Hierarchy", "Dimension"));
        }

        // With no hierarchies yet, there is nothing to duplicate or collide with, so both checks
        // are skipped.
        if (hierarchies != null)
        {
            // Check for TwiceException
            if (hierarchies.contains(hierarchy))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Dimension", "Hierarchy"));
            }

            // Check for name collisions
            if (!_allowName(hierarchies, hierarchy))
            {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Dimension", getPath(), "Hierarchy", "Name", hierarchy.getPath()));
            }
        }

        getHierarchyCollection().add(hierarchy);
        hierarchy.hasDimension = this;
    }


    /** Add a Optional Cardinality of role Hierarchies. */
    public final boolean addHierarchyUniqueName(MIRHierarchy hierarchy)
    {
        return addHierarchyUniqueName(hierarchy, '/');
    }


    /** Add a Optional Cardinality of role Hierarchies. */
    public final boolean addHierarchyUniqueName(MIRHierarchy hierarchy, char separator)
    {
        // Checks
        if (hierarchy == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Dimension", "Hierarchy"));
        }
        if (hierarchy._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Dimension", "Hierarchy"));
        }

        if (hierarchy.hasDimension != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Hierarchy", "Dimension"));
        }

        // Becomes true only when the hierarchy had to be renamed to fit.
        boolean ret = false;

        if (hierarchies != null)
        {
            // Check for TwiceException
            if (hierarchies.contains(hierarchy))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Dimension", "Hierarchy"));
            }

            // Check for name collisions and generate unique name
            if (!_allowName(hierarchies, hierarchy))
            {
                // The rename happens after every rejecting check and before the add, so the
                // hierarchy enters the collection under its new name. A rejected call leaves the
                // name unchanged.
                hierarchy._rename(hierarchy._setUniqueName(hierarchies, separator));
                ret = true;
            }
        }

        getHierarchyCollection().add(hierarchy);
        hierarchy.hasDimension = this;

        return ret;
     }


    /** Get size of Named List of role Hierarchies */
    public final int getHierarchyCount()
    {
        if (hierarchies != null)
        {
            return hierarchies.size();
        }
        return 0;
    }


    /** Check if exist in Named List of role Hierarchies */
    public final boolean containsHierarchy(MIRHierarchy hierarchy)
    {
        if (hierarchy == null || hierarchies == null) return false;

        return hierarchies.contains(hierarchy);
    }


    /** Get with name of Named List of role Hierarchies */
    public final MIRHierarchy getHierarchy(String name)
    {
        if (hierarchies != null)
        {
            return hierarchies.get(name);
        }
        return null;
    }


    /** Get Iterator of Named List of role Hierarchies */
    public final Iterator<MIRHierarchy> getHierarchyIterator()
    {
        if (hierarchies != null)
        {
            return hierarchies.iterator();
        }
        return MIRObjectCollections.<MIRHierarchy>emptySet().iterator();
    }


    /** Remove one of Named List of role Hierarchies */
    public final boolean removeHierarchy(MIRHierarchy hierarchy)
    {
        // The back-reference is cleared only when this dimension actually held the hierarchy.
        if (hierarchy != null && hierarchies != null && hierarchies.remove(hierarchy))
        {
            hierarchy.hasDimension = null;
            if (hierarchies.isEmpty()) hierarchies = null;
            return true;
        }
        return false;
    }


    /** Remove all of Named List of role Hierarchies */
    public final void removeHierarchys()
    {
        if (hierarchies != null)
        {
            // Only back-references are cleared inside the loop. The set being iterated is dropped
            // as a whole afterwards.
            for (MIRHierarchy hierarchy : hierarchies)
            {
                hierarchy.hasDimension = null;
            }
            hierarchies = null;
        }
    }


    /** Collection: Object List of role Joins */
    protected transient MIRObjectCollection<MIRJoin> joins = null;

    /** Get collection, created on demand. */
    protected MIRObjectCollection<MIRJoin> getJoinCollection()
    {
        joins = MIRObjectCollections.get(joins, MIRSdkCollection.Type.OBJECT);
        return joins;
    }


    /** Get an (ordered) unmodifiable set of Object List of role Joins */
    public SortedSet<MIRJoin> getJoins()
    {
        return MIRObjectCollections.sortedSet(joins);
    }


    /** Add a Optional Cardinality of role Joins. */
    public final void addJoin(MIRJoin join)
    {
        // Checks
        if (join == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Dimension", "Join"));
        }
        if (join._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Dimension", "Join"));
        }

        if (joins != null && joins.contains(join))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Dimension", "Join"));
        }

        getJoinCollection().add(join);
        // Adds this dimension to the join's own collection, creating it on demand, so both sides
        // list each other.
        join.getDimensionCollection().add(this);
    }


    /** Get size of Object List of role Joins */
    public final int getJoinCount()
    {
        if (joins != null)
        {
            return joins.size();
        }
        return 0;
    }


    /** Check if exist in Object List of role Joins */
    public final boolean containsJoin(MIRJoin join)
    {
        if (join == null || joins == null) return false;

        return joins.contains(join);
    }


    /** Get with name of Object List of role Joins */
    public final MIRJoin getJoin(String name)
    {
        if (joins != null)
        {
            return joins.get(name);
        }
        return null;
    }


    /** Get Iterator of Object List of role Joins */
    public final Iterator<MIRJoin> getJoinIterator()
    {
        if (joins != null)
        {
            return joins.iterator();
        }
        return MIRObjectCollections.<MIRJoin>emptySet().iterator();
    }


    /** Remove one of Object List of role Joins */
    public final boolean removeJoin(MIRJoin join)
    {
        if (join != null && joins != null && joins.remove(join))
        {
            // Removes this dimension from the join's side as well. The join's collection is set to
            // null once emptied, keeping the null-means-none rule on that side too.
            join.dimensions.remove(this);
            if (join.dimensions.isEmpty()) join.dimensions = null;

            if (joins.isEmpty()) joins = null;
            return true;
        }
        return false;
    }


    /** Remove all of Object List of role Joins */
    public final void removeJoins()
    {
        if (joins != null)
        {
            // Only the joins' collections change inside the loop. This dimension's set is dropped
            // afterwards.
            for (MIRJoin join : joins)
            {
                join.dimensions.remove(this);
                if (join.dimensions.isEmpty()) join.dimensions = null;
            }
            joins = null;
        }
    }


    /** Collection: Named List of role Levels */
    protected transient MIRObjectCollection<MIRLevel> levels = null;

    /** Get collection, created on demand. */
    protected MIRObjectCollection<MIRLevel> getLevelCollection()
    {
        levels = MIRObjectCollections.get(levels, MIRSdkCollection.Type.NAME);
        return levels;
    }


    /** Get an (ordered) unmodifiable set of Named List of role Levels */
    public SortedSet<MIRLevel> getLevels()
    {
        return MIRObjectCollections.sortedSet(levels);
    }


    /** Add a Optional Cardinality of role Levels. */
    public final void addLevel(MIRLevel level)
    {
        // Checks
        if (level == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Dimension", "Level"));
        }
        if (level._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Dimension", "Level"));
        }

        if (level.hasDimension != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Level", "Dimension"));
        }

        // With no levels yet, there is nothing to duplicate or collide with, so both checks are
        // skipped.
        if (levels != null)
        {
            // Check for TwiceException
            if (levels.contains(level))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Dimension", "Level"));
            }

            // Check for name collisions
            if (!_allowName(levels, level))
            {
                throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Dimension", getPath(), "Level", "Name", level.getPath()));
            }
        }

        getLevelCollection().add(level);
        level.hasDimension = this;
    }


    /** Add a Optional Cardinality of role Levels. */
    public final boolean addLevelUniqueName(MIRLevel level)
    {
        return addLevelUniqueName(level, '/');
    }


    /** Add a Optional Cardinality of role Levels. */
    public final boolean addLevelUniqueName(MIRLevel level, char separator)
    {
        // Checks
        if (level == null)
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Dimension", "Level"));
        }
        if (level._equals(this))
        {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Dimension", "Level"));
        }

        if (level.hasDimension != null)
        {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("Level", "Dimension"));
        }

        boolean ret = false;

        if (levels != null)
        {
            // Check for TwiceException
            if (levels.contains(level))
            {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Dimension", "Level"));
            }

            // Check for name collisions and generate unique name
            if (!_allowName(levels, level))
            {
                // The rename happens after every rejecting check and before the add, so the level
                // enters the collection under its new name. A rejected call leaves the name
                // unchanged.
                level._rename(level._setUniqueName(levels, separator));
                ret = true;
            }
        }

        getLevelCollection().add(level);
        level.hasDimension = this;

        return ret;
     }


    /** Get size of Named List of role Levels */
    public final int getLevelCount()
    {
        if (levels != null)
        {
            return levels.size();
        }
        return 0;
    }


    /** Check if exist in Named List of role Levels */
    public final boolean containsLevel(MIRLevel level)
    {
        if (level == null || levels == null) return false;

        return levels.contains(level);
    }


    /** Get with name of Named List of role Levels */
    public final MIRLevel getLevel(String name)
    {
        if (levels != null)
        {
            return levels.get(name);
        }
        return null;
    }


    /** Get Iterator of Named List of role Levels */
    public final Iterator<MIRLevel> getLevelIterator()
    {
        if (levels != null)
        {
            return levels.iterator();
        }
        return MIRObjectCollections.<MIRLevel>emptySet().iterator();
    }


    /** Remove one of Named List of role Levels */
    public final boolean removeLevel(MIRLevel level)
    {
        // The back-reference is cleared only when this dimension actually held the level.
        if (level != null && levels != null && levels.remove(level))
        {
            level.hasDimension = null;
            if (levels.isEmpty()) levels = null;
            return true;
        }
        return false;
    }


    /** Remove all of Named List of role Levels */
    public final void removeLevels()
    {
        if (levels != null)
        {
            // Only back-references are cleared inside the loop. The set being iterated is dropped
            // as a whole afterwards.
            for (MIRLevel level : levels)
            {
                level.hasDimension = null;
            }
            levels = null;
        }
    }


    /**
     * Built once, during class initialization. The null check in staticGetMetaClass keeps later
     * calls from building it again.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
           // The meta class is chained to the classifier's meta class and uses the same id that
           // getElementType returns and setFrom tests.
           metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(), MIRElementType.DIMENSION, "Dimension", false);

           // These attribute defaults must match the field initializers above: Type 2, Hide false,
           // UserDefined true.
           new MIRMetaAttribute(metaClass, (short)60, "Type", "java.lang.Byte", MIRDimensionType.class, (byte)2);

           new MIRMetaAttribute(metaClass, (short)59, "Hide", "java.lang.Boolean", null, false);

           new MIRMetaAttribute(metaClass, (short)61, "UserDefined", "java.lang.Boolean", null, true);

           // There is one link entry per role managed in this class. Change these entries together
           // with the matching add and remove methods.
           new MIRMetaLink(metaClass, (short)94, "CubeDimensionAssociation", false, (byte)0, (short)86, (short)79);
           new MIRMetaLink(metaClass, (short)92, "DefaultHierarchy", true, (byte)1, (short)90, (short)138);
           new MIRMetaLink(metaClass, (short)91, "Hierarchy", false, (byte)3, (short)90, (short)137);
           new MIRMetaLink(metaClass, (short)95, "Join", false, (byte)0, (short)92, (short)150);
           new MIRMetaLink(metaClass, (short)93, "Level", false, (byte)3, (short)94, (short)161);
        }
        return metaClass;
    }


    /** Get the MetaClass */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }


    /** Renames this element */
    @Override
    protected void _rename(String newName)
    {
        // Each join's dimension collection is told about the new name first, while this element
        // still carries its old name. Then the name itself is changed. Hierarchies and levels are
        // not updated here.
        if (joins != null)
        {
            for (MIRJoin join : joins)
            {
                join.dimensions.rename(this, newName);
            }
        }
        super._rename(newName);
    }
} // class MIRDimension
