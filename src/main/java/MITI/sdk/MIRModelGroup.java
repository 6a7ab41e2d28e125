package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

public class MIRModelGroup
        extends MIRObject
{
    /** 
     * The default constructor of the class.
     */
    public MIRModelGroup()
    {
    }
    
    /** 
     * The copy constructor of the class.
     *
     * @param other The object to be copied
     */
    public MIRModelGroup(MIRModelGroup other)
    {
        // The copy holds whatever setFrom copies. This constructor sets neither link field itself.
        setFrom(other);
    }

    /** 
     * Makes a clone of the object.
     *
     * @return A clone of the object
     */
    @Override
    public Object clone()
    {
        // Cloning goes through the copy constructor, so a clone gets exactly what setFrom copies
        // and Object.clone is not used.
        return new MIRModelGroup(this);
    }

    /** 
     * Returns the type of the object.
     *
     * @return The type of the object
     */
    @Override
    public short getElementType()
    {
        // This must match the type code registered for the metaclass in staticGetMetaClass.
        return MIRElementType.MODEL_GROUP;
    }

    /** 
     * Returns the parent of the object.
     *
     * @return The parent of the object
     */
    @Override
    public MIRObject getParent()
    {
        // When a Custom Model Content is set it is the parent, taking precedence over the
        // inherited one.
        return (hasCustomModelContent!=null)?hasCustomModelContent:super.getParent();
    }

    /** 
     * Returns the number of parents of the object.
     *
     * @return The number of parents of the object
     */
    @Override
    public int getParentCount()
    {
        // A set Custom Model Content counts as one parent on top of the inherited count, matching
        // getParent above.
        return (hasCustomModelContent!=null)?1+super.getParentCount():super.getParentCount();
    }

    /** 
     * Specifies a Model Content is the parent of the Model Group
     */
    protected transient MIRCustomModelContent hasCustomModelContent=null;

    /** 
     * Adds a reference to the related Custom Model Content.
     *
     * @param object The related Custom Model Content to be added
     */
    public final void addCustomModelContent(MIRCustomModelContent object)
    {
        // The null check comes first so that _equals is never called on null.
        if (object==null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ModelGroup", "CustomModelContent"}));
        }
        if (object._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ModelGroup", "CustomModelContent"}));
        }
        // A model group has at most one Custom Model Content. Re-adding the same one reports
        // CANNOT_ADD_TWICE and any other one reports ALREADY_LINKED. Neither case changes any
        // state.
        if (hasCustomModelContent!=null) {
            if (hasCustomModelContent._equals(object)) {
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ModelGroup", "CustomModelContent"}));
            } else {
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ModelGroup", "CustomModelContent"}));
            }
        }
        // The field is set first, then this group is added to the content's collection, so both
        // ends of the link name each other.
        hasCustomModelContent=object;
        object.getModelGroupCollection().add(this);
    }

    /** 
     * Returns a reference to the related Custom Model Content.
     *
     * @return The related Custom Model Content
     */
    public final MIRCustomModelContent getCustomModelContent()
    {
        return hasCustomModelContent;
    }

    /** 
     * Removes the reference to the related Custom Model Content.
     *
     * @return true if the Custom Model Content has been removed, else false
     */
    public final boolean removeCustomModelContent()
    {
        if (hasCustomModelContent!=null) {
            hasCustomModelContent.modelGroups.remove(this);
            // An empty link collection is replaced by null. Counts, lookups and iterators here
            // treat null as empty, so such a field is either null or non-empty.
            if (hasCustomModelContent.modelGroups.isEmpty()) {
                hasCustomModelContent.modelGroups=null;
            }
            hasCustomModelContent=null;
            return true;
        }
        return false;
    }

    /** 
     * Specifies direct references to Store Contents
     */
    protected transient MIRObjectCollection<MIRStoreContent> referencesStoreContents=null;

    /** 
     * Returns the direct play roles collection.
     *
     * @return The direct play roles collection
     */
    protected MIRObjectCollection<MIRStoreContent> getReferencesStoreContentCollection()
    {
        // The collection is created on first use and stored back. The add methods call add on the
        // result directly.
        referencesStoreContents=MIRObjectCollections.get(referencesStoreContents, MIRSdkCollection.Type.OBJECT);
        return referencesStoreContents;
    }

    /** 
     * Returns a sorted set of the related direct play roles.
     *
     * @return A sorted set of the related direct play roles
     */
    public java.util.SortedSet<MIRStoreContent> getReferencesStoreContents()
    {
        return MIRObjectCollections.sortedSet(referencesStoreContents);
    }
    
    /** 
     * Adds a reference to the related direct play roles.
     *
     * @param object The related direct play roles to be added
     */
    public final void addReferencesStoreContent(MIRStoreContent object)
    {
        if (object==null) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ModelGroup", "ReferencesStoreContent"}));
        }
        if (object._equals(this)) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ModelGroup", "ReferencesStoreContent"}));
        }
        // The null test avoids creating the collection just to check membership. It is created
        // only by the add below.
        if ((referencesStoreContents!=null)&&(referencesStoreContents.contains(object))) {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ModelGroup", "ReferencesStoreContent"}));
        }
        getReferencesStoreContentCollection().add(object);
        // The store content records this group too, so the link can be followed from either end.
        object.getReferencedByModelGroupCollection().add(this);
    }

    /** 
     * Returns the number of related direct play roles.
     *
     * @return The number of related direct play roles
     */
    public final int getReferencesStoreContentCount()
    {
        return (referencesStoreContents!=null)?referencesStoreContents.size():0;
    }

    /** 
     * Returns true if the related play roles contains the given object.
     *
     * @param object The object
     * @return true if the related play roles contains the given object
     */
    public final boolean containsReferencesStoreContent(MIRStoreContent object)
    {
        return (object!=null)&&(referencesStoreContents!=null)&&(referencesStoreContents.contains(object));
    }

    /** 
     * Returns the related direct play roles matching specified name.
     *
     * @param name The name
     * @return The related direct play roles matching the specified name
     */
    public final MIRStoreContent getReferencesStoreContent(final String name)
    {
        return (referencesStoreContents!=null)?referencesStoreContents.get(name):null;
    }

    /** 
     * Returns an iterator over the related direct play roles.
     *
     * @return An iterator over the related direct play roles
     */
    public final java.util.Iterator<MIRStoreContent> getReferencesStoreContentIterator()
    {
        return (referencesStoreContents!=null)?referencesStoreContents.iterator():MIRObjectCollections.<MIRStoreContent>emptySet().iterator();
    }

    /** 
     * Removes the reference to the specified direct play roles.
     *
     * @param object The play roles to be removed
     * @return true if the play roles has been removed, else false
     */
    public final boolean removeReferencesStoreContent(MIRStoreContent object)
    {
        // The reverse side is touched only when this side actually held the object. Removing an
        // unlinked object returns false and changes nothing.
        if ((object!=null)&&(referencesStoreContents!=null)&&(referencesStoreContents.remove(object))) {
            // The reverse collection is used without a null check. addReferencesStoreContent
            // always fills both sides, so it holds this group while the link exists.
            object.referencedByModelGroups.remove(this);
            if (object.referencedByModelGroups.isEmpty()) {
                object.referencedByModelGroups=null;
            }
            if (referencesStoreContents.isEmpty()) {
                referencesStoreContents=null;
            }
            return true;
        }
        return false;
    }

    /** 
     * Removes all references to the related direct play roles.
     */
    public final void removeReferencesStoreContents()
    {
        if (referencesStoreContents!=null) {
            java.util.Iterator<MIRStoreContent> iterator=referencesStoreContents.iterator();
            // Only the reverse sides are edited inside the loop. This collection is dropped whole
            // afterwards rather than shrunk while it is being iterated.
            while (iterator.hasNext()) {
                MIRStoreContent object=iterator.next();
                object.referencedByModelGroups.remove(this);
                if (object.referencedByModelGroups.isEmpty()) {
                    object.referencedByModelGroups=null;
                }
            }
            referencesStoreContents=null;
        }
    }

    /** 
     * The meta-model of the class.
     */
    @SuppressWarnings("hiding")
    private static MIRMetaClass metaClass=staticGetMetaClass();

    /** 
     * Returns the meta-model of the class.
     *
     * @return The meta-model of the class
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        // The null check means the metaclass and its links are built once, whether this is first
        // reached from the static field initialiser or from a direct call.
        if (MIRModelGroup.metaClass==null) {
            MIRModelGroup.metaClass=new MIRMetaClass(MIRObject.staticGetMetaClass(), MIRElementType.MODEL_GROUP, "ModelGroup", false);
            new MIRMetaLink(MIRModelGroup.metaClass, (short)1161, "CustomModelContent", true, (byte)2, (short)360, (short)1160);
            new MIRMetaLink(MIRModelGroup.metaClass, (short)1162, "ReferencesStoreContent", false, (byte)0, (short)295, (short)1163);
        }
        return MIRModelGroup.metaClass;
    }

    /** 
     * Returns the meta-model of the object.
     *
     * @return The meta-model of the object
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return MIRModelGroup.staticGetMetaClass();
    }

    /** 
     * Notifies the object has been renamed.
     *
     * @param name The old name
     */
    @Override
    protected void _rename(final String name)
    {
        // Each collection that holds this group gets the old name so it can find and re-key the
        // entry. The base class then applies the rename.
        if (hasCustomModelContent!=null) {
            hasCustomModelContent.modelGroups.rename(this, name);
        }
        if (referencesStoreContents!=null) {
            java.util.Iterator<MIRStoreContent> iterator=referencesStoreContents.iterator();
            while (iterator.hasNext()) {
                MIRStoreContent object=iterator.next();
                object.referencedByModelGroups.rename(this, name);
            }
        }
        super._rename(name);
    }

}
