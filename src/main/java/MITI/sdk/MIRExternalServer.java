/*
 * Models an external server entry with six attributes and three links: one to at most one owning
 * repository, and two to separate groups of harvestable content, tracked through each content's
 * hasExternalServer and hasIdentityExternalServer back-pointers. Every link is kept on both sides.
 * Adds check for null, self, existing and duplicate links before touching either side, and removes
 * clear the back-pointer and reset a collection that becomes empty to null. Because collections
 * stay null until used, the count, contains, lookup and iterator methods all treat null as empty.
 * String attributes store null as an empty string, and a metaclass built once at class load
 * describes the attributes and links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRExternalServer extends MIRRepositoryObject {

    public MIRExternalServer() {}
    
    public MIRExternalServer(MIRExternalServer fromObject) {
        setFrom(fromObject);
    }
    
    public Object clone() {
        return new MIRExternalServer(this);
    }
    
    public short getElementType() {
        return MIRElementType.EXTERNAL_SERVER;
    }
    
    /**
     * Runs the inherited copy first, then copies the six attributes only when the source is itself
     * an external server. This override copies no links.
     */
    public void setFrom(MIR_Object fromObject) {
        super.setFrom(fromObject);
        if(fromObject.isInstanceOf(MIRElementType.EXTERNAL_SERVER)) {
            setConfiguration(((MIRExternalServer)fromObject).getConfiguration());
            setDefault(((MIRExternalServer)fromObject).getDefault());
            setPassword(((MIRExternalServer)fromObject).getPassword());
            setType(((MIRExternalServer)fromObject).getType());
            setUrl(((MIRExternalServer)fromObject).getUrl());
            setUsername(((MIRExternalServer)fromObject).getUsername());
        }
    }

    /**
     * The owning repository is the parent when one is linked; otherwise the inherited parent is
     * used.
     */
    public MIRObject getParent() {
        if(hasRepository != null) {
            return hasRepository;
        }
        else {
            return super.getParent();
        }
    }

    /**
     * Adds one for a linked repository; for example, a linked server whose superclass reports 0
     * returns 1.
     */
    public int getParentCount() {
        return (hasRepository != null ? 1 : 0) +
            super.getParentCount();
    }

    /* Attribute: Configuration */
    
    protected transient String aConfiguration = "";
    
    /**
     * Null is stored as an empty string, so getConfiguration never returns null; the password, url
     * and username setters follow the same rule.
     */
    public final void setConfiguration(String toSet) {
        if(toSet == null) {
             aConfiguration = "";
        }
        else {
            aConfiguration = toSet;
        }
    }
    
    public final String getConfiguration() {
        return aConfiguration;
    }

    /* Attribute: Default */
    
    protected transient boolean aDefault = false;
    
    /**
     * Plain flag with no validation; it starts false, matching the metaclass default for Default.
     */
    public final void setDefault(boolean toSet) {
        aDefault = toSet;
    }
    
    public final boolean getDefault() {
        return aDefault;
    }

    /* Attribute: Password */
    
    protected transient String aPassword = "";
    
    public final void setPassword(String toSet) {
        if(toSet == null) {
             aPassword = "";
        }
        else {
            aPassword = toSet;
        }
    }
    
    public final String getPassword() {
        return aPassword;
    }

    /* Attribute: Type */
    
    protected transient byte aType = 2; // 0x02
    
    /**
     * Any byte is stored as given. The initial value 2 is MIRExternalServerType.MIMB, which
     * matches the default declared for Type in the metaclass.
     */
    public final void setType(byte toSet) {
        aType = toSet;
    }
    
    public final byte getType() {
        return aType;
    }

    /* Attribute: Url */
    
    protected transient String aUrl = "";
    
    public final void setUrl(String toSet) {
        if(toSet == null) {
             aUrl = "";
        }
        else {
            aUrl = toSet;
        }
    }
    
    public final String getUrl() {
        return aUrl;
    }

    /* Attribute: Username */
    
    protected transient String aUsername = "";
    
    public final void setUsername(String toSet) {
        if(toSet == null) {
             aUsername = "";
        }
        else {
            aUsername = toSet;
        }
    }
    
    public final String getUsername() {
        return aUsername;
    }

    /* HarvestableContent Link */
    
    protected transient MIRObjectCollection<MIRHarvestableContent> harvestableContents = null;
    /**
     * Stores back whatever MIRObjectCollections.get returns for the current field. Code that adds
     * must therefore go through this accessor rather than the field, which is null whenever no
     * content is linked.
     */
    protected MIRObjectCollection<MIRHarvestableContent> getHarvestableContentCollection() {
        harvestableContents = MIRObjectCollections.get(harvestableContents, MIRSdkCollection.Type.OBJECT);
        return harvestableContents;
    }

    /**
     * Hands the raw field, which is null when nothing is linked, to MIRObjectCollections.sortedSet
     * without creating a collection.
     */
    public SortedSet<MIRHarvestableContent> getHarvestableContents() {
        return MIRObjectCollections.sortedSet(harvestableContents);
    }

    /**
     * Checks run in order: null, self, target already has an external server, then duplicate. A
     * content already linked to this server therefore fails with ALREADY_LINKED at the third
     * check, because its back-pointer is already set.
     */
    public final void addHarvestableContent(MIRHarvestableContent toAdd) {
        if(toAdd == null) {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExternalServer", "HarvestableContent"}));
        }
        else if(toAdd._equals(this)) {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExternalServer", "HarvestableContent"}));
        }
        if(toAdd.hasExternalServer != null) {
            /* Target Object already has a ExternalServer */
            /* A HarvestableContent can only link to one ExternalServer. */
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"HarvestableContent", "ExternalServer"}));
        }
        // Reached only when the target's back-pointer is empty, so this catches a content that is
        // in the collection without a back-pointer.
        if(harvestableContents != null && harvestableContents.contains(toAdd)) {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExternalServer", "HarvestableContent"}));
        }
        /* Add link to both classes */
        getHarvestableContentCollection().add(toAdd);
        // The back-pointer completes the two-way link; removeHarvestableContent and
        // removeHarvestableContents are the methods here that clear it.
        toAdd.hasExternalServer = this;
    }

    /**
     * Returns zero when the collection is null, which is the state after construction and after
     * the last content is removed.
     */
    public final int getHarvestableContentCount() {
        int count = 0;
        if(harvestableContents != null) {
            count = harvestableContents.size();
        }
        return count;
    }

    public final boolean containsHarvestableContent(MIRHarvestableContent toCheck) {
        if(toCheck != null && harvestableContents != null) {
            return harvestableContents.contains(toCheck);
        }
        return false;
    }

    /**
     * Looks the content up by name; when there is no collection it returns null without creating
     * one.
     */
    public final MIRHarvestableContent getHarvestableContent(String name) {
        if(harvestableContents != null) {
            return harvestableContents.get(name);
        }
        return null;
    }

    /**
     * Returns an empty-set iterator when the collection is null, so callers can loop without a
     * null check.
     */
    public final Iterator<MIRHarvestableContent> getHarvestableContentIterator() {
        if(harvestableContents != null) {
            return harvestableContents.iterator();
        }
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * The back-pointer is cleared only when the collection actually held the target, so removing
     * an unlinked content returns false and changes nothing. A collection emptied by this call
     * becomes null again.
     */
    public final boolean removeHarvestableContent(MIRHarvestableContent toRemove) {
        /* Get rid of link in both classes */
        if(toRemove != null && harvestableContents != null && harvestableContents.remove(toRemove)) {
            toRemove.hasExternalServer = null;
            if(harvestableContents.isEmpty()) {
                harvestableContents = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears every target's back-pointer while iterating, then drops the whole collection at once,
     * so nothing is removed from the collection during the iteration.
     */
    public final void removeHarvestableContents() {
        if(harvestableContents != null) {
            Iterator<?> i = harvestableContents.iterator();
            while(i.hasNext()) {
                /* Get rid of link in both classes */
                MIRHarvestableContent target = (MIRHarvestableContent) i.next();
                target.hasExternalServer = null;
            }
            harvestableContents = null;
        }
    }

    /* IdentityOfHarvestableContent Link */
    
    protected transient MIRObjectCollection<MIRHarvestableContent> identityOfHarvestableContents = null;
    /**
     * Same accessor pattern as the harvestable-content collection, applied to the identity link.
     */
    protected MIRObjectCollection<MIRHarvestableContent> getIdentityOfHarvestableContentCollection() {
        identityOfHarvestableContents = MIRObjectCollections.get(identityOfHarvestableContents, MIRSdkCollection.Type.OBJECT);
        return identityOfHarvestableContents;
    }

    public SortedSet<MIRHarvestableContent> getIdentityOfHarvestableContents() {
        return MIRObjectCollections.sortedSet(identityOfHarvestableContents);
    }

    /**
     * Mirrors addHarvestableContent but checks and sets hasIdentityExternalServer. One content can
     * therefore point to this server through both links independently, or to two different
     * servers.
     */
    public final void addIdentityOfHarvestableContent(MIRHarvestableContent toAdd) {
        if(toAdd == null) {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExternalServer", "IdentityOfHarvestableContent"}));
        }
        else if(toAdd._equals(this)) {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExternalServer", "IdentityOfHarvestableContent"}));
        }
        if(toAdd.hasIdentityExternalServer != null) {
            /* Target Object already has a IdentityExternalServer */
            /* A HarvestableContent can only link to one IdentityExternalServer. */
            throw new IllegalArgumentException(
                MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"HarvestableContent", "IdentityExternalServer"}));
        }
        if(identityOfHarvestableContents != null && identityOfHarvestableContents.contains(toAdd)) {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExternalServer", "IdentityOfHarvestableContent"}));
        }
        /* Add link to both classes */
        getIdentityOfHarvestableContentCollection().add(toAdd);
        toAdd.hasIdentityExternalServer = this;
    }

    /**
     * Returns zero while the identity collection is null.
     */
    public final int getIdentityOfHarvestableContentCount() {
        int count = 0;
        if(identityOfHarvestableContents != null) {
            count = identityOfHarvestableContents.size();
        }
        return count;
    }

    public final boolean containsIdentityOfHarvestableContent(MIRHarvestableContent toCheck) {
        if(toCheck != null && identityOfHarvestableContents != null) {
            return identityOfHarvestableContents.contains(toCheck);
        }
        return false;
    }

    public final MIRHarvestableContent getIdentityOfHarvestableContent(String name) {
        if(identityOfHarvestableContents != null) {
            return identityOfHarvestableContents.get(name);
        }
        return null;
    }

    /**
     * Returns an empty-set iterator when no identity content is linked.
     */
    public final Iterator<MIRHarvestableContent> getIdentityOfHarvestableContentIterator() {
        if(identityOfHarvestableContents != null) {
            return identityOfHarvestableContents.iterator();
        }
        return MIRObjectCollections.emptySet().iterator();
    }

    /**
     * Works like removeHarvestableContent for the identity link: it returns false unless the
     * collection held the target, clears the back-pointer, and resets an emptied collection to
     * null.
     */
    public final boolean removeIdentityOfHarvestableContent(MIRHarvestableContent toRemove) {
        /* Get rid of link in both classes */
        if(toRemove != null && identityOfHarvestableContents != null && identityOfHarvestableContents.remove(toRemove)) {
            toRemove.hasIdentityExternalServer = null;
            if(identityOfHarvestableContents.isEmpty()) {
                identityOfHarvestableContents = null;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears each content's identity back-pointer before discarding the collection; the plain
     * harvestable-content link is left untouched.
     */
    public final void removeIdentityOfHarvestableContents() {
        if(identityOfHarvestableContents != null) {
            Iterator<?> i = identityOfHarvestableContents.iterator();
            while(i.hasNext()) {
                /* Get rid of link in both classes */
                MIRHarvestableContent target = (MIRHarvestableContent) i.next();
                target.hasIdentityExternalServer = null;
            }
            identityOfHarvestableContents = null;
        }
    }

    /* Repository Link */
    
    protected transient MIRRepository hasRepository = null;
    /**
     * Only one repository is allowed. Re-adding the same repository throws CANNOT_ADD_TWICE and
     * any other throws ALREADY_LINKED, so call removeRepository first to move a server.
     */
    public final void addRepository(MIRRepository toAdd) {
        if(toAdd == null) {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExternalServer", "Repository"}));
        }
        else if(toAdd._equals(this)) {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExternalServer", "Repository"}));
        }
        else if(hasRepository != null) {
            if(hasRepository._equals(toAdd)) {
                throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExternalServer", "Repository"}));
            }
            else {
                /* ExternalServer can only have one Repository */
                throw new IllegalArgumentException(
                    MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExternalServer", "Repository"}));
            }
        }
        /* Add link to both classes */
        hasRepository = toAdd;
        // Uses the repository's collection accessor because removeRepository resets the
        // repository's externalServers field to null when the last server leaves.
        toAdd.getExternalServerCollection().add(this);
    }

    public final MIRRepository getRepository() {
        return this.hasRepository;
    }

    /**
     * Removes this server from the repository's externalServers, nulls that collection if it is
     * now empty, and clears the back-pointer; returns false when no repository is linked.
     */
    public final boolean removeRepository() {
        /* Get rid of link in both classes */
        if(hasRepository != null) {
            hasRepository.externalServers.remove(this);
            if(hasRepository.externalServers.isEmpty()) {
                hasRepository.externalServers = null;
            }
            hasRepository = null;
            return true;
        }
        return false;
    }
    
    /* Metamodel Information */
    
    private static MIRMetaClass metaClass = staticGetMetaClass();
    
    public static MIRMetaClass staticGetMetaClass() {
        // Built once. The attributes and links are registered against the new metaclass, which
        // extends the repository-object metaclass fetched just before.
        if(metaClass == null) {
            MIRMetaClass superClass = MIRRepositoryObject.staticGetMetaClass();
            metaClass = new MIRMetaClass(superClass,
                MIRElementType.EXTERNAL_SERVER,
                "ExternalServer", false);
        
            new MIRMetaAttribute(metaClass, (short) 286,
                "Url", "java.lang.String", null, "");
            new MIRMetaAttribute(metaClass, (short) 510,
                "Username", "java.lang.String", null, "");
            new MIRMetaAttribute(metaClass, (short) 511,
                "Password", "java.lang.String", null, "");
            // Type is declared with MIRExternalServerType as its enumeration and MIMB as its
            // default, the same value the aType field starts with.
            new MIRMetaAttribute(metaClass, (short) 512,
                "Type", "java.lang.Byte", MIRExternalServerType.class, MIRExternalServerType.MIMB);
            new MIRMetaAttribute(metaClass, (short) 513,
                "Default", "java.lang.Boolean", null, false);
            new MIRMetaAttribute(metaClass, (short) 514,
                "Configuration", "java.lang.String", null, "");
        
            new MIRMetaLink(metaClass, (short) 901,
                "HarvestableContent", false, (byte) 1,
                (short) 351, (short) 899);
            new MIRMetaLink(metaClass, (short) 1146,
                "IdentityOfHarvestableContent", false, (byte) 0,
                (short) 351, (short) 1147);
            new MIRMetaLink(metaClass, (short) 484,
                "Repository", true, (byte) 2,
                (short) 156, (short) 483);
        }
        return metaClass;
    }
    
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }

    /**
     * Updates the repository's collection entry before super._rename changes the name; an unlinked
     * server only runs the inherited rename.
     */
    protected void _rename(String newName) {
        /* Update this object's entry in the parent's collection */
        if(hasRepository != null) {
            hasRepository.externalServers.rename(this, newName);
        }
        super._rename(newName);
    }

}
