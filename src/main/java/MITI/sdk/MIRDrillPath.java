package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

/**
 * A drill path, holding its top, bottom and other drill path level associations.
 */
public class MIRDrillPath extends MIRModelElement {
    public MIRDrillPath() {
    }

    public MIRDrillPath(MIRDrillPath orig) {
        super();
        setFrom(orig);
    }

    /* Virtual copy constructor. */
    @Override
    public Object clone() {
        return new MIRDrillPath(this);
    }

    /** Element type discriminator. */
    @Override
    public short getElementType() {
        // Must stay equal to the id 108 passed to the MIRMetaClass in staticGetMetaClass.
        return MIRElementType.DRILL_PATH;
    }

    /**
     * The bottom, plain and top roles all follow one pattern. The collection is null while empty
     * and is created on first add through its get...Collection method. It is reset to null when
     * its last member is removed. Every member's matching back-reference field, here
     * hasBottomOfDrillPath, points to this drill path.
     */
    protected transient MIRObjectCollection<MIRDrillPathLevelAssociation> bottomDrillPathLevelAssociations = null;

    protected MIRObjectCollection<MIRDrillPathLevelAssociation> getBottomDrillPathLevelAssociationCollection() {
        bottomDrillPathLevelAssociations = MIRObjectCollections.get(bottomDrillPathLevelAssociations, MIRSdkCollection.Type.OBJECT);
        return bottomDrillPathLevelAssociations;
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public SortedSet<MIRDrillPathLevelAssociation> getBottomDrillPathLevelAssociations() {
        return MIRObjectCollections.sortedSet(bottomDrillPathLevelAssociations);
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final void addBottomDrillPathLevelAssociation(MIRDrillPathLevelAssociation obj) {
        // parent or element link of 1-N relation role "BottomDrillPathLevelAssociation"
        if (obj == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DrillPath", "BottomDrillPathLevelAssociation"}));
        } else if (obj._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DrillPath", "BottomDrillPathLevelAssociation"}));
        }

        // An association belongs to at most one bottom drill path. This test runs before the
        // duplicate test. So adding an association already linked to this same path reports
        // ALREADY_LINKED, not CANNOT_ADD_TWICE.
        if (obj.hasBottomOfDrillPath != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DrillPathLevelAssociation", "BottomOfDrillPath"}));
        }
        if (bottomDrillPathLevelAssociations != null && bottomDrillPathLevelAssociations.contains(obj)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DrillPath", "BottomDrillPathLevelAssociation"}));
        }
        // The collection add comes first, and the back-reference is set only after it returns. If
        // add throws, the association stays unlinked.
        getBottomDrillPathLevelAssociationCollection().add(obj);
        obj.hasBottomOfDrillPath = this;
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final int getBottomDrillPathLevelAssociationCount() {
        if (bottomDrillPathLevelAssociations != null) {
            return bottomDrillPathLevelAssociations.size();
        }
        return 0;
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final boolean containsBottomDrillPathLevelAssociation(MIRDrillPathLevelAssociation obj) {
        if (obj == null || bottomDrillPathLevelAssociations == null) {
            return false;
        }

        return bottomDrillPathLevelAssociations.contains(obj);
    }

    /**
     * Looks up a member by name. Returns null when none matches or the role has no members yet.
     */
    public final MIRDrillPathLevelAssociation getBottomDrillPathLevelAssociation(String name) {
        if (bottomDrillPathLevelAssociations != null) {
            return bottomDrillPathLevelAssociations.get(name);
        }
        return null;
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final Iterator<MIRDrillPathLevelAssociation> getBottomDrillPathLevelAssociationIterator() {
        if (bottomDrillPathLevelAssociations != null) {
            return bottomDrillPathLevelAssociations.iterator();
        }
        // Never returns null; an empty iterator stands in when there are no members.
        return MIRObjectCollections.<MIRDrillPathLevelAssociation> emptySet().iterator();
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final boolean removeBottomDrillPathLevelAssociation(MIRDrillPathLevelAssociation obj) {
        if (obj != null && bottomDrillPathLevelAssociations != null) {
            // The back-reference is cleared only when obj really was in this collection, so an
            // association owned by another drill path is left alone.
            if (bottomDrillPathLevelAssociations.remove(obj)) {
                obj.hasBottomOfDrillPath = null;
                // Back to null so the role is again in its empty state; the next add recreates the
                // collection.
                if (bottomDrillPathLevelAssociations.isEmpty()) {
                    bottomDrillPathLevelAssociations = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final void removeBottomDrillPathLevelAssociations() {
        if (bottomDrillPathLevelAssociations != null) {
            // Clears each member's back-reference, then drops the whole collection instead of
            // removing entries one by one. This way the collection is never modified while it is
            // being iterated.
            for (MIRDrillPathLevelAssociation entry : bottomDrillPathLevelAssociations) {
                entry.hasBottomOfDrillPath = null;
            }
            bottomDrillPathLevelAssociations = null;
        }
    }

    protected transient MIRObjectCollection<MIRDrillPathLevelAssociation> drillPathLevelAssociations = null;

    protected MIRObjectCollection<MIRDrillPathLevelAssociation> getDrillPathLevelAssociationCollection() {
        drillPathLevelAssociations = MIRObjectCollections.get(drillPathLevelAssociations, MIRSdkCollection.Type.OBJECT);
        return drillPathLevelAssociations;
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public SortedSet<MIRDrillPathLevelAssociation> getDrillPathLevelAssociations() {
        return MIRObjectCollections.sortedSet(drillPathLevelAssociations);
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final void addDrillPathLevelAssociation(MIRDrillPathLevelAssociation obj) {
        // parent or element link of 1-N relation role "DrillPathLevelAssociation"
        if (obj == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DrillPath", "DrillPathLevelAssociation"}));
        } else if (obj._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DrillPath", "DrillPathLevelAssociation"}));
        }

        // Same rules as the bottom role: one owning drill path per association, with
        // ALREADY_LINKED checked before CANNOT_ADD_TWICE.
        if (obj.hasDrillPath != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DrillPathLevelAssociation", "DrillPath"}));
        }
        if (drillPathLevelAssociations != null && drillPathLevelAssociations.contains(obj)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DrillPath", "DrillPathLevelAssociation"}));
        }
        // As with the other roles, the back-reference is written only after the add succeeds.
        getDrillPathLevelAssociationCollection().add(obj);
        obj.hasDrillPath = this;
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final int getDrillPathLevelAssociationCount() {
        if (drillPathLevelAssociations != null) {
            return drillPathLevelAssociations.size();
        }
        return 0;
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final boolean containsDrillPathLevelAssociation(MIRDrillPathLevelAssociation obj) {
        if (obj == null || drillPathLevelAssociations == null) {
            return false;
        }

        return drillPathLevelAssociations.contains(obj);
    }

    public final MIRDrillPathLevelAssociation getDrillPathLevelAssociation(String name) {
        if (drillPathLevelAssociations != null) {
            return drillPathLevelAssociations.get(name);
        }
        return null;
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final Iterator<MIRDrillPathLevelAssociation> getDrillPathLevelAssociationIterator() {
        if (drillPathLevelAssociations != null) {
            return drillPathLevelAssociations.iterator();
        }
        return MIRObjectCollections.<MIRDrillPathLevelAssociation> emptySet().iterator();
    }

    /**
     * Retrieve the list of children for a link sorted by position.
     */
    public final List<MIRDrillPathLevelAssociation> getDrillPathLevelAssociationByPosition() {
        // Copies the members into a new list before sorting, so the stored collection is never
        // reordered. A non-empty result is an ArrayList the caller owns. Of the three roles, only
        // this one offers a by-position view.
        if (drillPathLevelAssociations != null) {
            List<MIRDrillPathLevelAssociation> list = new ArrayList<MIRDrillPathLevelAssociation>();
            list.addAll(drillPathLevelAssociations.values());
            MIRObjectCollections.sort(list, MIRDrillPathLevelAssociation.ByPosition);
            return list;
        }
        return MIRObjectCollections.<MIRDrillPathLevelAssociation> emptyList();
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final boolean removeDrillPathLevelAssociation(MIRDrillPathLevelAssociation obj) {
        if (obj != null && drillPathLevelAssociations != null) {
            if (drillPathLevelAssociations.remove(obj)) {
                // Clears hasDrillPath, the back-reference for this role, leaving any top or bottom
                // link on the same association untouched.
                obj.hasDrillPath = null;
                if (drillPathLevelAssociations.isEmpty()) {
                    drillPathLevelAssociations = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final void removeDrillPathLevelAssociations() {
        if (drillPathLevelAssociations != null) {
            for (MIRDrillPathLevelAssociation entry : drillPathLevelAssociations) {
                // Only hasDrillPath is cleared. An association that is also a top or bottom member
                // keeps those links.
                entry.hasDrillPath = null;
            }
            drillPathLevelAssociations = null;
        }
    }

    protected transient MIRObjectCollection<MIRDrillPathLevelAssociation> topDrillPathLevelAssociations = null;

    protected MIRObjectCollection<MIRDrillPathLevelAssociation> getTopDrillPathLevelAssociationCollection() {
        topDrillPathLevelAssociations = MIRObjectCollections.get(topDrillPathLevelAssociations, MIRSdkCollection.Type.OBJECT);
        return topDrillPathLevelAssociations;
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public SortedSet<MIRDrillPathLevelAssociation> getTopDrillPathLevelAssociations() {
        return MIRObjectCollections.sortedSet(topDrillPathLevelAssociations);
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final void addTopDrillPathLevelAssociation(MIRDrillPathLevelAssociation obj) {
        // parent or element link of 1-N relation role "TopDrillPathLevelAssociation"
        if (obj == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DrillPath", "TopDrillPathLevelAssociation"}));
        } else if (obj._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DrillPath", "TopDrillPathLevelAssociation"}));
        }

        // Same ordering as the other roles: any existing top drill path gives ALREADY_LINKED,
        // checked before duplicates.
        if (obj.hasTopOfDrillPath != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DrillPathLevelAssociation", "TopOfDrillPath"}));
        }
        if (topDrillPathLevelAssociations != null && topDrillPathLevelAssociations.contains(obj)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DrillPath", "TopDrillPathLevelAssociation"}));
        }
        getTopDrillPathLevelAssociationCollection().add(obj);
        obj.hasTopOfDrillPath = this;
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final int getTopDrillPathLevelAssociationCount() {
        if (topDrillPathLevelAssociations != null) {
            return topDrillPathLevelAssociations.size();
        }
        return 0;
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final boolean containsTopDrillPathLevelAssociation(MIRDrillPathLevelAssociation obj) {
        if (obj == null || topDrillPathLevelAssociations == null) {
            return false;
        }

        return topDrillPathLevelAssociations.contains(obj);
    }

    public final MIRDrillPathLevelAssociation getTopDrillPathLevelAssociation(String name) {
        if (topDrillPathLevelAssociations != null) {
            return topDrillPathLevelAssociations.get(name);
        }
        return null;
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final Iterator<MIRDrillPathLevelAssociation> getTopDrillPathLevelAssociationIterator() {
        if (topDrillPathLevelAssociations != null) {
            return topDrillPathLevelAssociations.iterator();
        }
        return MIRObjectCollections.<MIRDrillPathLevelAssociation> emptySet().iterator();
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final boolean removeTopDrillPathLevelAssociation(MIRDrillPathLevelAssociation obj) {
        if (obj != null && topDrillPathLevelAssociations != null) {
            if (topDrillPathLevelAssociations.remove(obj)) {
                obj.hasTopOfDrillPath = null;
                if (topDrillPathLevelAssociations.isEmpty()) {
                    topDrillPathLevelAssociations = null;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The parent or element side of the 1-N relationship.
     */
    public final void removeTopDrillPathLevelAssociations() {
        if (topDrillPathLevelAssociations != null) {
            for (MIRDrillPathLevelAssociation entry : topDrillPathLevelAssociations) {
                entry.hasTopOfDrillPath = null;
            }
            topDrillPathLevelAssociations = null;
        }
    }

    /**
     * Built during class initialisation. The null check in staticGetMetaClass makes every later
     * call return this same instance.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /** Returns the class' MetaClass, static version. */
    public static MIRMetaClass staticGetMetaClass() {
        // On first call, builds the metaclass and registers one MIRMetaLink per role this class
        // keeps: bottom, plain and top.
        if (metaClass == null) {
            // Meta-data for class DrillPath
            metaClass = new MIRMetaClass(MIRModelElement.staticGetMetaClass(), MIRElementType.DRILL_PATH, "DrillPath", false);
            // Meta-data for role "BottomDrillPathLevelAssociation"
            new MIRMetaLink(metaClass, (short) 361, "BottomDrillPathLevelAssociation", false, (byte) 0, (short) 109, (short) 362);
            // Meta-data for role "DrillPathLevelAssociation"
            new MIRMetaLink(metaClass, (short) 274, "DrillPathLevelAssociation", false, (byte) 3, (short) 109, (short) 278);
            // Meta-data for role "TopDrillPathLevelAssociation"
            new MIRMetaLink(metaClass, (short) 359, "TopDrillPathLevelAssociation", false, (byte) 0, (short) 109, (short) 360);
        }
        return metaClass;
    }

    /** Returns the class' MetaClass, accessor version. */
    @Override
    public MIRMetaClass getMetaClass() {
        // Returns the same object for every instance, because it delegates to the static version.
        return staticGetMetaClass();
    }
}
