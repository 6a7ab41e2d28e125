/*
 * Abstract repository element that can sit in a folder or in a folder content model, and that
 * keeps both ends of its links in step. Those links go to folders, models, object roles,
 * referencing folders, repository content parameters and scheduled events. Each add method checks
 * null, self, duplicate and already-linked cases, then sets this side's field or collection and
 * the partner's matching field or collection. Each remove method clears both sides. Collections
 * are stored as null when empty, so reads treat null as no elements and writes go through the
 * collection getters.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public abstract class MIRFolderContent extends MIRRepositoryObject
{
    /* Type info */
    public short getElementType() { return MIRElementType.FOLDER_CONTENT; }

    /**
     * @return First parent that is not null (folder, folder content model, then the inherited parent)
     */
    public MIRObject getParent()
    {
        // The folder wins over the folder content model when both are set; the inherited parent is
        // returned only when neither container is set.
        if( hasFolder != null ) return hasFolder;
        if( hasFolderContentModel != null ) return hasFolderContentModel;
        return super.getParent();
    }

    public int getParentCount()
    {
        // Counts each set container plus the inherited count, so an element held by both a folder
        // and a model, with an inherited count of 0, gives 1 + 1 + 0 = 2.
        return ( hasFolder != null ? 1 : 0 ) + ( hasFolderContentModel != null ? 1 : 0 ) + super.getParentCount();
    }

    /* Association with Folder : folderContents */
    protected transient MIRFolder hasFolder = null;
    /**
     * Links this element into a folder's contents. A different folder already set is refused with
     * ALREADY_LINKED and the same folder with CANNOT_ADD_TWICE, so an element has at most one
     * folder.
     */
    public final void addFolder(MIRFolder to)
    {
        if ( to == null ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"FolderContent", "Folder"}));
        if ( to._equals(this) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"FolderContent", "Folder"}));
        if ( hasFolder != null )
        {
          if ( hasFolder._equals(to) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"FolderContent", "Folder"}));
          throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"FolderContent", "Folder"}));
        }

        // A null contents collection means the folder is empty, so no clash is possible; otherwise
        // the folder decides whether this element's name may join its contents.
        if ( ( to.folderContents != null ) && !to._allowName(to.folderContents, this) )
        {
            throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage(new Object[]{"Folder", to.getPath(), "FolderContent", "Object", getName()}) );
        }

        // Both ends are set only after every check has passed, so an exception leaves neither side
        // changed; the folder's collection getter is used because its field may still be null.
        hasFolder = to;
        to.getFolderContentCollection().add(this);
    }
    public final MIRFolder getFolder() { return hasFolder; }
    public final boolean removeFolder()
    {
        if ( hasFolder != null )
        {
            hasFolder.folderContents.remove(this);
            // Drops the folder's emptied collection so that null keeps meaning empty, which the
            // folder's count, contains and iterator reads rely on.
            if ( hasFolder.folderContents.isEmpty() ) hasFolder.folderContents = null;
            hasFolder = null;
            return true;
        }

        return false;
    }

    /* Association with FolderContentModel : folderContents */
    protected transient MIRFolderContentModel hasFolderContentModel = null;
    /**
     * Same rules as addFolder, applied to the single folder content model link; the model checks
     * the name against its own contents collection.
     */
    public final void addFolderContentModel(MIRFolderContentModel to)
    {
        if ( to == null ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"FolderContent", "FolderContentModel"}));
        if ( to._equals(this) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"FolderContent", "FolderContentModel"}));
        if ( hasFolderContentModel != null ) 
        {
          if ( hasFolderContentModel._equals(to) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"FolderContent", "FolderContentModel"}));
          throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"FolderContent", "FolderContentModel"}));
        }

        if ( ( to.folderContents != null ) && !to._allowName(to.folderContents, this) )
        {
            throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage(new Object[]{"FolderContentModel", to.getPath(), "FolderContent", "Object", getName()}) );
        }

        hasFolderContentModel = to;
        to.getFolderContentCollection().add(this);
    }
    public final MIRFolderContentModel getFolderContentModel() { return hasFolderContentModel; }
    public final boolean removeFolderContentModel()
    {
        if ( hasFolderContentModel != null )
        {
            hasFolderContentModel.folderContents.remove(this);
            if ( hasFolderContentModel.folderContents.isEmpty() ) hasFolderContentModel.folderContents = null;
            hasFolderContentModel = null;
            return true;
        }

        return false;
    }

    /* Association with ObjectRole : folderContents */
    protected transient MIRObjectCollection<MIRObjectRole> objectRoles = null;
    /**
     * Stores the result of MIRObjectCollections.get back in the field, so add paths go through
     * this getter, while read paths test the field for null and never create an empty collection.
     */
    protected MIRObjectCollection<MIRObjectRole> getObjectRoleCollection() { objectRoles = MIRObjectCollections.get(objectRoles, MIRSdkCollection.Type.OBJECT); return objectRoles; }
    public SortedSet<MIRObjectRole> getObjectRoles() { return MIRObjectCollections.sortedSet(objectRoles); }
    /**
     * Many-to-many link: both sides keep collections, so the role's folder contents collection
     * receives this element too. Only this side's collection is checked for a duplicate.
     */
    public final void addObjectRole(MIRObjectRole to)
    {
        if ( to == null ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"FolderContent", "ObjectRole"}));
        if ( to._equals(this) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"FolderContent", "ObjectRole"}));
        if ( ( objectRoles != null ) && objectRoles.contains(to) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"FolderContent", "ObjectRole"}));

        getObjectRoleCollection().add(to);
        to.getFolderContentCollection().add(this);
    }
    /**
     * A null collection stands for no roles: the count is 0, contains gives false and lookup by
     * name gives null.
     */
    public final int getObjectRoleCount() { return ( objectRoles != null ) ? objectRoles.size() : 0; }
    public final boolean containsObjectRole(MIRObjectRole of) { return ( of != null && objectRoles != null ) ? objectRoles.contains(of) : false; }
    public final MIRObjectRole getObjectRole(String name) { return ( objectRoles != null ) ? objectRoles.get(name) : null; }
    /**
     * An empty-set iterator is returned for a null collection so callers can loop without a null
     * check.
     */
    public final Iterator<MIRObjectRole> getObjectRoleIterator() { return ( objectRoles != null ) ? objectRoles.iterator() : MIRObjectCollections.<MIRObjectRole>emptySet().iterator(); }
    public final boolean removeObjectRole(MIRObjectRole from)
    {
        // Returns false without touching the role when the argument is null, there are no roles,
        // or the role was not in this collection.
        if ( ( from == null ) || ( objectRoles == null ) || !objectRoles.remove(from) ) return false;

        from.folderContents.remove(this);
        if ( from.folderContents.isEmpty() ) from.folderContents = null;
        if ( objectRoles.isEmpty() ) objectRoles = null;
        return true;
    }
    public final void removeObjectRoles()
    {
        if ( objectRoles != null )
        {
            // Only the partner sides change inside the loop; this collection is dropped in one
            // step afterwards, so it is not modified while being iterated.
            for ( MIRObjectRole to : objectRoles )
            {
                to.folderContents.remove(this);
                if ( to.folderContents.isEmpty() ) to.folderContents = null;
            }

            objectRoles = null;
        }
    }

    /* Association with Folder : referencedFolderContents */
    protected transient MIRObjectCollection<MIRFolder> referencedByFolders = null;
    protected MIRObjectCollection<MIRFolder> getReferencedByFolderCollection() { referencedByFolders = MIRObjectCollections.get(referencedByFolders, MIRSdkCollection.Type.OBJECT); return referencedByFolders; }
    public SortedSet<MIRFolder> getReferencedByFolders() { return MIRObjectCollections.sortedSet(referencedByFolders); }
    /**
     * Same many-to-many pattern as addObjectRole, but the partner side is the folder's referenced
     * folder contents, and no name check is made.
     */
    public final void addReferencedByFolder(MIRFolder to)
    {
        if ( to == null ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"FolderContent", "ReferencedByFolder"}));
        if ( to._equals(this) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"FolderContent", "ReferencedByFolder"}));
        if ( ( referencedByFolders != null ) && referencedByFolders.contains(to) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"FolderContent", "ReferencedByFolder"}));

        getReferencedByFolderCollection().add(to);
        to.getReferencedFolderContentCollection().add(this);
    }
    public final int getReferencedByFolderCount() { return ( referencedByFolders != null ) ? referencedByFolders.size() : 0; }
    public final boolean containsReferencedByFolder(MIRFolder of) { return ( of != null && referencedByFolders != null ) ? referencedByFolders.contains(of) : false; }
    public final MIRFolder getReferencedByFolder(String name) { return ( referencedByFolders != null ) ? referencedByFolders.get(name) : null; }
    public final Iterator<MIRFolder> getReferencedByFolderIterator() { return ( referencedByFolders != null ) ? referencedByFolders.iterator() : MIRObjectCollections.<MIRFolder>emptySet().iterator(); }
    public final boolean removeReferencedByFolder(MIRFolder from)
    {
        if ( ( from == null ) || ( referencedByFolders == null ) || !referencedByFolders.remove(from) ) return false;

        from.referencedFolderContents.remove(this);
        if ( from.referencedFolderContents.isEmpty() ) from.referencedFolderContents = null;
        if ( referencedByFolders.isEmpty() ) referencedByFolders = null;
        return true;
    }
    public final void removeReferencedByFolders()
    {
        if ( referencedByFolders != null )
        {
            for ( MIRFolder to : referencedByFolders )
            {
                to.referencedFolderContents.remove(this);
                if ( to.referencedFolderContents.isEmpty() ) to.referencedFolderContents = null;
            }

            referencedByFolders = null;
        }
    }

    /* Association with RepositoryContentParameters : folderContent */
    protected transient MIRRepositoryContentParameters hasRepositoryContentParameters = null;
    /**
     * One-to-one link: both sides hold a single reference to each other.
     */
    public final void addRepositoryContentParameters(MIRRepositoryContentParameters to)
    {
        if ( to == null ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"FolderContent", "RepositoryContentParameters"}));
        if ( to._equals(this) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"FolderContent", "RepositoryContentParameters"}));
        if ( hasRepositoryContentParameters != null ) 
        {
          if ( hasRepositoryContentParameters._equals(to) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"FolderContent", "RepositoryContentParameters"}));
          throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"FolderContent", "RepositoryContentParameters"}));
        }
        // Checked after this side's field, so adding the same pair twice reports CANNOT_ADD_TWICE
        // above, while parameters tied to another folder content report ALREADY_LINKED here.
        if ( to.hasFolderContent != null ) throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"RepositoryContentParameters", "FolderContent"}));

        hasRepositoryContentParameters = to;
        to.hasFolderContent = this;
    }
    public final MIRRepositoryContentParameters getRepositoryContentParameters() { return hasRepositoryContentParameters; }
    public final boolean removeRepositoryContentParameters()
    {
        if ( hasRepositoryContentParameters != null )
        {
            // The partner is cleared along with this side so neither keeps pointing at the other.
            hasRepositoryContentParameters.hasFolderContent = null;
            hasRepositoryContentParameters = null;
            return true;
        }

        return false;
    }

    /* Association with ScheduledEvent : mainObjectFolderContent */
    protected transient MIRObjectCollection<MIRScheduledEvent> scheduledEventForScheduledEvents = null;
    protected MIRObjectCollection<MIRScheduledEvent> getScheduledEventForScheduledEventCollection() { scheduledEventForScheduledEvents = MIRObjectCollections.get(scheduledEventForScheduledEvents, MIRSdkCollection.Type.OBJECT); return scheduledEventForScheduledEvents; }
    public SortedSet<MIRScheduledEvent> getScheduledEventForScheduledEvents() { return MIRObjectCollections.sortedSet(scheduledEventForScheduledEvents); }
    /**
     * One-to-many link: this element keeps a collection of events, while each event holds a single
     * main folder content reference.
     */
    public final void addScheduledEventForScheduledEvent(MIRScheduledEvent to)
    {
        if ( to == null ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"FolderContent", "ScheduledEventForScheduledEvent"}));
        if ( to._equals(this) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"FolderContent", "ScheduledEventForScheduledEvent"}));
        // The event's own reference is checked before this collection, so re-adding an event
        // already linked here throws ALREADY_LINKED rather than CANNOT_ADD_TWICE.
        if ( to.hasMainObjectFolderContent != null ) throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ScheduledEvent", "MainObjectFolderContent"}));
        if ( ( scheduledEventForScheduledEvents != null ) && scheduledEventForScheduledEvents.contains(to) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"FolderContent", "ScheduledEventForScheduledEvent"}));

        getScheduledEventForScheduledEventCollection().add(to);
        to.hasMainObjectFolderContent = this;
    }
    public final int getScheduledEventForScheduledEventCount() { return ( scheduledEventForScheduledEvents != null ) ? scheduledEventForScheduledEvents.size() : 0; }
    public final boolean containsScheduledEventForScheduledEvent(MIRScheduledEvent of) { return ( of != null && scheduledEventForScheduledEvents != null ) ? scheduledEventForScheduledEvents.contains(of) : false; }
    public final MIRScheduledEvent getScheduledEventForScheduledEvent(String name) { return ( scheduledEventForScheduledEvents != null ) ? scheduledEventForScheduledEvents.get(name) : null; }
    public final Iterator<MIRScheduledEvent> getScheduledEventForScheduledEventIterator() { return ( scheduledEventForScheduledEvents != null ) ? scheduledEventForScheduledEvents.iterator() : MIRObjectCollections.<MIRScheduledEvent>emptySet().iterator(); }
    public final boolean removeScheduledEventForScheduledEvent(MIRScheduledEvent from)
    {
        if ( ( from == null ) || ( scheduledEventForScheduledEvents == null ) || !scheduledEventForScheduledEvents.remove(from) ) return false;

        // The event holds a plain reference, so unlinking just nulls it; there is no partner
        // collection to prune.
        from.hasMainObjectFolderContent = null;
        if ( scheduledEventForScheduledEvents.isEmpty() ) scheduledEventForScheduledEvents = null;
        return true;
    }
    public final void removeScheduledEventForScheduledEvents()
    {
        if ( scheduledEventForScheduledEvents != null )
        {
            for ( MIRScheduledEvent to : scheduledEventForScheduledEvents)
            {
                // Each event's back reference is cleared before the whole collection is dropped
                // below.
                to.hasMainObjectFolderContent = null;
            }

            scheduledEventForScheduledEvents = null;
        }
    }

    /* Meta class info */
    private static MIRMetaClass metaClass = staticGetMetaClass();
    /**
     * Builds the meta class, chained to the repository object's meta class, and registers one meta
     * link per association in this class. The static field initializer calls this when the class
     * loads, and later calls return the cached instance.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), MIRElementType.FOLDER_CONTENT, "FolderContent", true);
            new MIRMetaLink(metaClass, (short) 895, "Folder", true, (byte) 2, (short) 157, (short) 893);
            new MIRMetaLink(metaClass, (short) 889, "FolderContentModel", true, (byte) 2, (short) 288, (short) 890);
            new MIRMetaLink(metaClass, (short) 1134, "ObjectRole", false, (byte) 0, (short) 358, (short) 1136);
            new MIRMetaLink(metaClass, (short) 896, "ReferencedByFolder", false, (byte) 0, (short) 157, (short) 894);
            new MIRMetaLink(metaClass, (short) 903, "RepositoryContentParameters", true, (byte) 3, (short) 292, (short) 904);
            new MIRMetaLink(metaClass, (short) 472, "ScheduledEventForScheduledEvent", false, (byte) 1, (short) 177, (short) 471);
        }

        return metaClass;
    }

    public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }

    /**
     * Validates that the slot name is valid within the containers.
     *
     * @return Returns true if the name of this element is valid within
     *         the collection referenced through a bidirectional link.
     */
    protected boolean _isValidName()
    {
        /* Check for name collisions */
        if ( ( hasFolder != null ) && !hasFolder._allowName(hasFolder.folderContents, this) ) return false;
        // As with the folder check above, a model refusing the name returns false; the inherited
        // validation runs only when both set containers accept the name.
        if ( ( hasFolderContentModel != null ) && !hasFolderContentModel._allowName(hasFolderContentModel.folderContents, this) ) return false;

        return super._isValidName();
    }

    /**
     * Renames this element in the collections of linked elements when the name has been changed.
     *
     * @param newName New name of this element
     */
    protected void _rename(final String newName)
    {
        /* Name has changed, rename in all linked collections */
        if ( hasFolder != null ) hasFolder.folderContents.rename(this, newName);
        // Only collections that hold this element are renamed: the folder and model contents, each
        // role's folder contents and each referencing folder's referenced contents. Scheduled
        // events and repository content parameters hold plain references and need no update.
        if ( hasFolderContentModel != null ) hasFolderContentModel.folderContents.rename(this, newName);

        if ( objectRoles != null )
        {
            /* Handle 0-n collection */
            for ( MIRObjectRole to : objectRoles ) to.folderContents.rename(this, newName);
        }
        if ( referencedByFolders != null )
        {
            /* Handle 0-n collection */
            for ( MIRFolder to : referencedByFolders ) to.referencedFolderContents.rename(this, newName);
        }

        // The inherited rename runs only after every linked collection has been updated.
        super._rename(newName);
    }
}
