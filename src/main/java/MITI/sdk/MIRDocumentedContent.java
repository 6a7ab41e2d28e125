package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * Content that can be linked to at most one glossary content. The link is stored here and mirrored
 * in that glossary content's documentedContents collection.
 */
public abstract class MIRDocumentedContent extends MIRHarvestableContent {
    public MIRDocumentedContent() {
    }

    /** Element type discriminator. */
    @Override
    public short getElementType() {
        // Must stay equal to the id passed to the MIRMetaClass in staticGetMetaClass.
        return MIRElementType.DOCUMENTED_CONTENT;
    }

    protected transient MIRGlossaryContent hasGlossaryContent = null;

    /**
     * Links this content to a glossary content and registers it on the glossary content to maintain the bidirectional link.
     */
    public final void addGlossaryContent(MIRGlossaryContent obj) {
        if (obj == null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"DocumentedContent", "GlossaryContent"}));
        } else if (obj._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"DocumentedContent", "GlossaryContent"}));
        }

        // Only one glossary content may be linked, so call removeGlossaryContent first to switch.
        // Re-adding the same one reports CANNOT_ADD_TWICE, and a different one reports
        // ALREADY_LINKED.
        if (hasGlossaryContent != null) {
            if (hasGlossaryContent._equals(obj)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"DocumentedContent", "GlossaryContent"}));
            } else {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"DocumentedContent", "GlossaryContent"}));
            }
        }

        hasGlossaryContent = obj;
        obj.getDocumentedContentCollection().add(this);
    }

    /**
     * Returns the linked glossary content, or null.
     */
    public final MIRGlossaryContent getGlossaryContent() {
        return hasGlossaryContent;
    }

    /**
     * Removes the link to the glossary content, also removing the reverse link.
     */
    public final boolean removeGlossaryContent() {
        if (hasGlossaryContent != null) {
            hasGlossaryContent.documentedContents.remove(this);
            // When the last documented content leaves, the glossary's collection goes back to
            // null, its empty state.
            if (hasGlossaryContent.documentedContents.isEmpty()) {
                hasGlossaryContent.documentedContents = null;
            }
            hasGlossaryContent = null;
            return true;
        }
        return false;
    }

    private static MIRMetaClass metaClass = staticGetMetaClass();

    /** Returns the class' MetaClass, static version. */
    public static MIRMetaClass staticGetMetaClass() {
        if (metaClass == null) {
            // Meta-data for class DocumentedContent
            metaClass = new MIRMetaClass(MIRHarvestableContent.staticGetMetaClass(), MIRElementType.DOCUMENTED_CONTENT, "DocumentedContent", true);
            // Meta-data for role "GlossaryContent"
            new MIRMetaLink(metaClass, (short) 1036, "GlossaryContent", true, (byte) 0, (short) 199, (short) 1037);
        }
        return metaClass;
    }

    /** Returns the class' MetaClass, accessor version. */
    @Override
    public MIRMetaClass getMetaClass() {
        return staticGetMetaClass();
    }

    // Keeps the glossary content's collection keyed by the new name
    @Override
    protected void _rename(String newName) {
        
        if (hasGlossaryContent != null) {
            // Runs before super._rename, while this object still has its old name, so the
            // collection can find the entry it rekeys.
            hasGlossaryContent.documentedContents.rename(this, newName);
        }
        
        super._rename(newName);
        
    }
    

}
