/*
 * Models a security object that holds an email string, a preferences string and a many-to-many
 * link to SecurityRoles. The link lives in two collections: securityRoles here and securityObjects
 * on each role. Adding puts each object in the other's collection. The remove methods take both
 * out and set either collection to null once it is empty. The read methods therefore treat a null
 * securityRoles as no links, and renaming updates this object's entry in every linked role's
 * collection.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * SecurityObject objects.
 */
public class MIRSecurityObject extends MIRRepositoryObject {

    /**
     * Constructs an empty SecurityObject.
     */
    public MIRSecurityObject() {
        super();
    }

    /**
     * Constructs a SecurityObject by copying the properties of the specified
     * object.
     */
    public MIRSecurityObject(final MIRSecurityObject object) {
        super();
        // Only Email and Preferences are copied at this level, not the SecurityRole links, so a
        // copy or clone starts with no roles.
        setFrom(object);
    }

    public Object clone() {
        return new MIRSecurityObject(this);
    }

    /**
     * Returns the SecurityObject element type ID.
     */
    public short getElementType() {
        return MIRElementType.SECURITY_OBJECT;
    }

    /**
     * Copies SecurityObject properties from the specified SecurityObject.
     */
    public void setFrom(final MIR_Object object) {
        super.setFrom(object);
        // A source of another element type is accepted, but then only super.setFrom copies
        // anything.
        if (object.isInstanceOf(MIRElementType.SECURITY_OBJECT)) {
            setEmail(((MIRSecurityObject) object).getEmail());
            setPreferences(((MIRSecurityObject) object).getPreferences());
        }
    }

    //*************************************************************************
    // Attribute aEmail
    //*************************************************************************
    protected transient String aEmail = "";

    public final void setEmail (final String aEmail) {
        // Null becomes the empty string here and in setPreferences, so neither getter returns
        // null.
        if (aEmail == null) this.aEmail = "";
        else this.aEmail = aEmail;
    }

    public final String getEmail() {
        return aEmail;
    }

    //*************************************************************************
    // Attribute aPreferences
    //*************************************************************************
    protected transient String aPreferences = "";

    public final void setPreferences (final String aPreferences) {
        if (aPreferences == null) this.aPreferences = "";
        else this.aPreferences = aPreferences;
    }

    public final String getPreferences() {
        return aPreferences;
    }

    //*************************************************************************
    // Link securityRoles
    //*************************************************************************
    /**
     * The SecurityRoles that are assigned to this SecurityObject.
     */
    protected transient MIRObjectCollection<MIRSecurityRole> securityRoles = null;

    protected MIRObjectCollection<MIRSecurityRole> getSecurityRoleCollection() {
        // Stores whatever MIRObjectCollections.get returns back into securityRoles, so later reads
        // of the field see the same collection that add wrote to.
        securityRoles = MIRObjectCollections.get(securityRoles, MIRSdkCollection.Type.OBJECT);
        return securityRoles;
    }

    /**
     * Returns a sorted set of the SecurityRole links.
     */
    public SortedSet<MIRSecurityRole> getSecurityRoles() {
        return MIRObjectCollections.sortedSet(securityRoles);
    }

    /**
     * Adds the specified SecurityRole to the SecurityRole link collection.
     */
    public final void addSecurityRole(final MIRSecurityRole object) {
    // Null, this object itself and an already linked role are rejected before either collection
    // changes; while no collection exists, nothing can count as a duplicate.
    if (object == null) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"SecurityObject", "SecurityRole"}));
    }
    if (object._equals(this)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"SecurityObject", "SecurityRole"}));
    }
    if ((securityRoles != null) && securityRoles.contains(object)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"SecurityObject", "SecurityRole"}));
    }
        // Both collections are updated, so the link can be seen from the role as well as from this
        // object; no name check is made for this link.
        getSecurityRoleCollection().add(object);
        object.getSecurityObjectCollection().add(this);
    }

    /**
     * Returns the number of SecurityRole links.
     */
    public final int getSecurityRoleCount() {
        // A null collection means no links, so the count is 0.
        if (securityRoles != null) {
            return securityRoles.size();
        } else {
            return 0;
        }
    }

    /**
     * Checks for the presence of the specified SecurityRole in the
     * SecurityRole link collection.
     */
    public final boolean containsSecurityRole(final MIRSecurityRole object) {
        // A null role and an object with no links both give false.
        if ((object != null && securityRoles != null)) {
            return securityRoles.contains(object);
        } else {
            return false;
        }
    }

    /**
     * Retrieves the SecurityRole with the specified name within the
     * SecurityRole link collection.
     */
    public final MIRSecurityRole getSecurityRole(final String name) {
        // Lookup is by name; without a collection the result is null.
        if (securityRoles != null) {
            return securityRoles.get(name);
        } else {
            return null;
        }
    }

    /**
     * Returns an iterator over the SecurityRole link collection.
     */
    public final Iterator<MIRSecurityRole> getSecurityRoleIterator() {
        if (securityRoles != null) {
            return securityRoles.iterator();
        } else {
            // An empty iterator stands in for a missing collection, so callers can loop without a
            // null check.
            return MIRObjectCollections.emptySet().iterator();
        }
    }

    /**
     * Removes the specified SecurityRole from the SecurityRole link
     * collection.
     */
    public final boolean removeSecurityRole(final MIRSecurityRole object) {
        // The role's side is touched only when remove reports that the role was in this
        // collection, so removing an unlinked role returns false and changes nothing.
        if (object != null && securityRoles != null && securityRoles.remove(object)) {
            object.securityObjects.remove(this);
            if (object.securityObjects.isEmpty()) {
                 object.securityObjects = null;
            }
            // Both collections fall back to null once empty, which keeps the null-means-none rule
            // the read methods rely on.
            if (securityRoles.isEmpty()) {
                 securityRoles = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Removes all of the SecurityRole links.
     */
    public final void removeSecurityRoles() {
        if (securityRoles != null) {
            // Only each role's collection changes inside the loop; this object's collection is
            // dropped as a whole afterwards, so the collection being iterated never changes during
            // iteration.
            Iterator<MIRSecurityRole> i = securityRoles.iterator();
            while (i.hasNext()) {
                MIRSecurityRole object = i.next();
                object.securityObjects.remove(this);
                if (object.securityObjects.isEmpty()) {
                     object.securityObjects = null;
                }
            }
            securityRoles = null;
        }
    }

    //*************************************************************************
    // SecurityObject meta-class
    //*************************************************************************
    private static MIRMetaClass metaClass = staticGetMetaClass();

    public static MIRMetaClass staticGetMetaClass() {
        // Built once, on the first call, and reused afterwards; it extends the RepositoryObject
        // meta-class, and the empty-string defaults for Email and Preferences match the fields.
        if (metaClass == null) {
            metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(),
                                         MIRElementType.SECURITY_OBJECT,
                                         "SecurityObject",
                                         false);

            new MIRMetaAttribute(metaClass,
                                 (short) 296,
                                 "Email",
                                 "java.lang.String",
                                 null,
                                 "");

            new MIRMetaAttribute(metaClass,
                                 (short) 526,
                                 "Preferences",
                                 "java.lang.String",
                                 null,
                                 "");

            new MIRMetaLink(metaClass,
                            (short) 1140,
                            "SecurityRole",
                            false,
                            (byte) 1,
                            (short) 359,
                            (short) 1141);
        }
        return metaClass;
    }

    /**
     * Returns the meta-class of SecurityObject.
     */
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }

    //*************************************************************************
    // Renaming support
    //*************************************************************************
    /**
     * Renames the SecurityObject with support for maintaining collections.
     */
    protected void _rename(final String newName) {
        // Each linked role renames its entry for this object before super._rename runs.
        if (securityRoles != null) {
            Iterator<MIRSecurityRole> i = securityRoles.iterator();
            while (i.hasNext()) {
                MIRSecurityRole relation = i.next();
                relation.securityObjects.rename(this, newName);
            }
        }
        super._rename(newName);
    }
}
