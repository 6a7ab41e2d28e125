/*
 * Represents a component that can belong to at most one external-content owner, and keeps that
 * link on both sides. addExternalContent sets the local field and registers this object in the
 * owner's collection. removeExternalContent undoes both sides and drops the owner's collection
 * once it is empty. While linked, the owner is the reported parent, and a rename updates the
 * owner's entry for this component. Metamodel data is built once in a static field that extends
 * the store-content metaclass.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

public class MIRExternalContentComponent extends MIRStoreContent {

    public MIRExternalContentComponent() {}
    
    /**
     * Copy constructor that delegates to setFrom; this class does not override setFrom, so the
     * copy is whatever the inherited setFrom does.
     */
    public MIRExternalContentComponent(MIRExternalContentComponent fromObject) {
        setFrom(fromObject);
    }
    
    public Object clone() {
        return new MIRExternalContentComponent(this);
    }
    
    public short getElementType() {
        return MIRElementType.EXTERNAL_CONTENT_COMPONENT;
    }

    /**
     * The linked external content takes precedence as parent; only an unlinked component falls
     * back to the inherited parent.
     */
    public MIRObject getParent() {
        if(hasExternalContent != null) {
            return hasExternalContent;
        }
        else {
            return super.getParent();
        }
    }

    /**
     * Adds one for the external-content link to the inherited count; for example, a linked
     * component whose superclass reports 0 returns 1.
     */
    public int getParentCount() {
        return (hasExternalContent != null ? 1 : 0) +
            super.getParentCount();
    }

    /* ExternalContent Link */
    
    protected transient MIRExternalContent hasExternalContent = null;
    /**
     * Checks run in order: null, self, then an existing link. An existing link throws
     * CANNOT_ADD_TWICE when it is the same object and ALREADY_LINKED otherwise, so the field is
     * only ever set while it is null.
     */
    public final void addExternalContent(MIRExternalContent toAdd) {
        if(toAdd == null) {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ExternalContentComponent", "ExternalContent"}));
        }
        else if(toAdd._equals(this)) {
            throw new IllegalArgumentException(
                MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ExternalContentComponent", "ExternalContent"}));
        }
        else if(hasExternalContent != null) {
            if(hasExternalContent._equals(toAdd)) {
                throw new IllegalArgumentException(
                    MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ExternalContentComponent", "ExternalContent"}));
            }
            else {
                /* ExternalContentComponent can only have one ExternalContent */
                throw new IllegalArgumentException(
                    MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ExternalContentComponent", "ExternalContent"}));
            }
        }
        /* Add link to both classes */
        hasExternalContent = toAdd;
        // Uses the owner's collection accessor rather than its raw field, because
        // removeExternalContent resets that field to null when the last component leaves.
        toAdd.getExternalContentComponentCollection().add(this);
    }

    public final MIRExternalContent getExternalContent() {
        return this.hasExternalContent;
    }

    /**
     * Returns false when there is nothing to unlink. Otherwise it removes this object from the
     * owner's collection, nulls that collection if it is now empty, and clears the back-pointer.
     */
    public final boolean removeExternalContent() {
        /* Get rid of link in both classes */
        if(hasExternalContent != null) {
            hasExternalContent.externalContentComponents.remove(this);
            if(hasExternalContent.externalContentComponents.isEmpty()) {
                hasExternalContent.externalContentComponents = null;
            }
            hasExternalContent = null;
            return true;
        }
        return false;
    }
    
    /* Metamodel Information */
    
    private static MIRMetaClass metaClass = staticGetMetaClass();
    
    public static MIRMetaClass staticGetMetaClass() {
        // The null check lets the static initializer and later callers share one instance; the
        // superclass metaclass is fetched first so the new one can extend it.
        if(metaClass == null) {
            MIRMetaClass superClass = MIRStoreContent.staticGetMetaClass();
            metaClass = new MIRMetaClass(superClass,
                MIRElementType.EXTERNAL_CONTENT_COMPONENT,
                "ExternalContentComponent", false);
        
            new MIRMetaLink(metaClass, (short) 906,
                "ExternalContent", true, (byte) 2,
                (short) 308, (short) 905);
        }
        return metaClass;
    }
    
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }

    protected void _rename(String newName) {
        /* Update this object's entry in the parent's collection */
        if(hasExternalContent != null) {
            hasExternalContent.externalContentComponents.rename(this, newName);
        }
        super._rename(newName);
    }
}
