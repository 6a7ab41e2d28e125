/*
 * Models an association as a relationship element with three attribute values (an aggregation
 * flag, extra constraint text and a user-defined flag) and two kinds of links: at most one
 * associated class, and a collection of roles that exists only while it has members. Each add and
 * remove method updates both ends of a link by writing the other object's hasAssociation field, so
 * the two pointers stay consistent. Copying through the copy constructor or clone goes through
 * setFrom, which in this class transfers only the attribute values. A static meta class, built
 * once, describes these attributes and links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

public class MIRAssociation extends MIRRelationship {

    public MIRAssociation() {

    }

    public MIRAssociation(MIRAssociation original) {
        // The new object takes the parent state and the three attribute values from setFrom; this
        // class does not copy the associated class or the roles here.
        this.setFrom(original);
    }

    @Override
    public Object clone() {
        return new MIRAssociation(this);
    }

    @Override
    public short getElementType() {
        return MIRElementType.ASSOCIATION;
    }

    @Override
    public void setFrom(MIR_Object source) {
        super.setFrom(source);
        // The attributes are copied only when the source is itself an association; for any other
        // relationship source these three fields keep their current values.
        if (source.isInstanceOf(MIRElementType.ASSOCIATION)) {
            this.setAggregation(((MIRAssociation) source).getAggregation());
            this.setExtraConstraint(((MIRAssociation) source).getExtraConstraint());
            this.setUserDefined(((MIRAssociation) source).getUserDefined());

        }
    }

    //- Aggregation ------------------------------------------------

    /**
     * Whether this association is an aggregation.
     */
    protected transient boolean aAggregation = false;

    /**
     * Sets whether this association is an aggregation.
     */
    public final void setAggregation(boolean value) {
        aAggregation = value;
    }

    /**
     * @see #setAggregation
     */
    public final boolean getAggregation() {
        return aAggregation;
    }

    //- ExtraConstraint ------------------------------------------------

    /**
     * Additional constraint text for this association; never null.
     */
    protected transient String aExtraConstraint = "";

    /**
     * Sets the additional constraint text; null is stored as an empty string.
     */
    public final void setExtraConstraint(String value) {
        // Normalizing null to an empty string keeps the field non-null, so getExtraConstraint
        // never returns null.
        if (value == null) {
            aExtraConstraint = "";
        } else {
            aExtraConstraint = value;
        }
    }

    /**
     * @see #setExtraConstraint
     */
    public final String getExtraConstraint() {
        return aExtraConstraint;
    }

    //- UserDefined ------------------------------------------------

    /**
     * User-defined flag, true by default.
     */
    protected transient boolean aUserDefined = true;

    /**
     * Sets the user-defined flag.
     */
    public final void setUserDefined(boolean value) {
        aUserDefined = value;
    }

    /**
     * @see #setUserDefined
     */
    public final boolean getUserDefined() {
        return aUserDefined;
    }

    //- AssociatedClass ------------------------------------------------

    /**
     * Optional association class, linked one-to-one with this association.
     */
    protected transient MIRClass hasAssociatedClass = null;

    /**
     * Links the association class; both sides must not be linked yet.
     */
    public final void addAssociatedClass(MIRClass value) {
        // The checks run in a fixed order: null, self, this side already linked (the same class
        // gives CANNOT_ADD_TWICE, a different one ALREADY_LINKED), then the class already owned by
        // another association. For example, a class linked to association B is rejected here even
        // when this association has no class yet.
        if (value == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Association", "AssociatedClass"}));
        } else if (value._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Association", "AssociatedClass"}));
        } else if (hasAssociatedClass != null) {
            if (hasAssociatedClass._equals(value)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Association", "AssociatedClass"}));
            } else {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Association", "AssociatedClass"}));
            }
        } else if (value.hasAssociation != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Class", "Association"}));
        } else {
            // Both pointers are set together, only after every check passes, so a failed call
            // leaves neither side changed.
            hasAssociatedClass = value;
            value.hasAssociation = this;
        }
    }

    /**
     * @see #addAssociatedClass
     */
    public final MIRClass getAssociatedClass() {
        return hasAssociatedClass;
    }

    /**
     * @see #addAssociatedClass
     */
    public final boolean removeAssociatedClass() {
        // The class's back pointer is cleared before this side is dropped, leaving both ends
        // unlinked; the result is false when no class was linked.
        if (hasAssociatedClass != null) {
            hasAssociatedClass.hasAssociation = null;
            hasAssociatedClass = null;
            return true;
        }
        return false;
    }

    //-AssociationRole ------------------------------------------------

    /**
     * Roles of this association; null while there are none.
     */
    protected transient MIRObjectCollection<MIRAssociationRole> associationRoles = null;

    protected MIRObjectCollection<MIRAssociationRole> getAssociationRoleCollection() {
        // The result is stored back into the field. Only addAssociationRole uses this accessor,
        // while the read methods test the field for null directly and so create nothing.
        associationRoles = MIRObjectCollections.get(associationRoles, MIRSdkCollection.Type.OBJECT);
        return associationRoles;
    }

    /**
     * @see #addAssociationRole
     */
    public SortedSet<MIRAssociationRole> getAssociationRoles() {
        return MIRObjectCollections.sortedSet(associationRoles);
    }

    /**
     * Add an element into the list.
     */
    public final void addAssociationRole(MIRAssociationRole value) {
        // A role that already belongs to any association is rejected, so it must be removed from
        // its current association before it can be added here.
        if (value == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Association", "AssociationRole"}));
        } else if (value._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Association", "AssociationRole"}));
        } else if (value.hasAssociation != null) {
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"AssociationRole", "Association"}));
        } else if (associationRoles != null && associationRoles.contains(value)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Association", "AssociationRole"}));
        } else {
            // The collection is fetched through the accessor so that it exists when the first role
            // is added; the back pointer is then set to this association.
            getAssociationRoleCollection().add(value);
            value.hasAssociation = this;
        }
    }

    /**
     * @see #addAssociationRole
     */
    public final int getAssociationRoleCount() {
        // A null collection means there are no roles, so the count is zero.
        return associationRoles != null ? associationRoles.size() : 0;
    }

    public final boolean containsAssociationRole(MIRAssociationRole value) {
        // The result is false for a null argument or while there are no roles.
        return value != null && associationRoles != null ? associationRoles.contains(value) : false;
    }

    public final MIRAssociationRole getAssociationRole(String name) {
        // The lookup is by name, and the result is null while there are no roles.
        return associationRoles != null ? associationRoles.get(name) : null;
    }

    /**
     * Iterator on the list.
     */
    public final Iterator<MIRAssociationRole> getAssociationRoleIterator() {
        // An empty iterator is returned in place of null, so callers can loop without checking.
        return associationRoles != null ? associationRoles.iterator() : MIRObjectCollections.<MIRAssociationRole>emptySet().iterator();
    }

    /**
     * Returns an ordered list.
     */
    public final List<MIRAssociationRole> getAssociationRoleByPosition() {
        // The roles are copied into a new list and sorted there with the ByPosition comparator, so
        // the order of the underlying collection is not changed.
        if (associationRoles != null) {
            List<MIRAssociationRole> list = new ArrayList<>();
            list.addAll(associationRoles.values());
            MIRObjectCollections.sort(list, MIRAssociationRole.ByPosition);
            return list;
        } else {
            return MIRObjectCollections.<MIRAssociationRole>emptyList();
        }
    }

    /**
     * @see #addAssociationRole
     */
    public final boolean removeAssociationRole(MIRAssociationRole value) {
        // The back pointer is cleared only when the role was actually in the collection. Removing
        // the last role sets the field back to null; for example, removing the only role makes the
        // count 0 and the iterator empty.
        if (value != null && associationRoles != null && associationRoles.remove(value)) {
            value.hasAssociation = null;
            if (associationRoles.isEmpty()) {
                associationRoles = null;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * @see #addAssociationRole
     */
    public final void removeAssociationRoles() {
        if (associationRoles != null) {
            // Each role's back pointer is cleared before the collection is dropped; otherwise the
            // roles would still point here and another association would reject them as already
            // linked.
            Iterator iterator = associationRoles.iterator();
            while (iterator.hasNext()) {
                ((MIRAssociationRole) iterator.next()).hasAssociation = null;
            }
            associationRoles = null;
        }
    }

    /**
     * The static initializer builds the meta class when the type is loaded, because the field is
     * still null at that moment.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Builds once the meta class describing this type's attributes and links.
     */
    public static MIRMetaClass staticGetMetaClass() {
        // The meta class is built only on the first call and extends the parent relationship's
        // meta class. The attribute defaults given here (false, empty string, true) match the
        // initial field values above.
        if (metaClass == null) {
            metaClass = new MIRMetaClass(MIRRelationship.staticGetMetaClass(), MIRElementType.ASSOCIATION, "Association", false);
            new MIRMetaAttribute(metaClass, (short) 4, "Aggregation", "java.lang.Boolean", null, false);
            new MIRMetaAttribute(metaClass, (short) 5, "ExtraConstraint", "java.lang.String", null, "");
            new MIRMetaAttribute(metaClass, (short) 6, "UserDefined", "java.lang.Boolean", null, true);
            new MIRMetaLink(metaClass, (short) 7, "AssociatedClass", true, (byte) 0, (short) 13, (short) 50);
            new MIRMetaLink(metaClass, (short) 6, "AssociationRole", false, (byte) 3, (short) 18, (short) 8);
        }
        return metaClass;
    }

    @Override
    public MIRMetaClass getMetaClass() {
        // Every instance returns the same shared static meta class.
        return staticGetMetaClass();
    }

}
