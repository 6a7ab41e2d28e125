/*
 * Abstract model that owns a named collection of folder contents, the other end of
 * MIRFolderContent's single folder content model link. Adding sets the element's back reference
 * after checks for null, self, an existing link, a duplicate and a name clash. The unique-name
 * variant renames the element instead of failing on a clash. Removal clears the back reference,
 * and the collection is reset to null once it is empty.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public abstract class MIRFolderContentModel extends MIRModel
{
    /* Type info */
    public short getElementType() { return MIRElementType.FOLDER_CONTENT_MODEL; }

    /* Aggregation of FolderContent : hasFolderContentModel */
    protected transient MIRObjectCollection<MIRFolderContent> folderContents = null;
    /**
     * Unlike the OBJECT collections on the element side, this one is created with the NAME type,
     * which matches the name checks and lookups by name done on it.
     */
    protected MIRObjectCollection<MIRFolderContent> getFolderContentCollection() { folderContents = MIRObjectCollections.get(folderContents, MIRSdkCollection.Type.NAME); return folderContents; }
    public SortedSet<MIRFolderContent> getFolderContents() { return MIRObjectCollections.sortedSet(folderContents); }
    public final void addFolderContent(MIRFolderContent to)
    {
        if ( to == null ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"FolderContentModel", "FolderContent"}));
        if ( to._equals(this) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"FolderContentModel", "FolderContent"}));
        // An element already tied to any model is refused before the duplicate check, so re-adding
        // an element already in this model reports ALREADY_LINKED.
        if ( to.hasFolderContentModel != null ) throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"FolderContent", "FolderContentModel"}));
        if ( folderContents != null )
        {
            if ( folderContents.contains(to) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"FolderContentModel", "FolderContent"}));

            /* Check for name collisions */
            if ( !_allowName(folderContents, to) )
            {
                throw new IllegalArgumentException( MIRSDK.NAME_COLLISION.getMessage(new Object[]{"FolderContentModel", getPath(), "FolderContent", "Name", to.getPath()}) );
            }
        }

        getFolderContentCollection().add(to);
        to.hasFolderContentModel = this;
    }
    /**
     * Uses '/' as the path separator when a unique name has to be built.
     */
    public final boolean addFolderContentUniqueName(MIRFolderContent to) { return addFolderContentUniqueName(to, '/'); }
    public final boolean addFolderContentUniqueName(MIRFolderContent to, char pathSeparator)
    {
        if ( to == null ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"FolderContentModel", "FolderContent"}));
        if ( to._equals(this) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"FolderContentModel", "FolderContent"}));
        if ( to.hasFolderContentModel != null ) throw new IllegalArgumentException( MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"FolderContent", "FolderContentModel"}));

        boolean renamed = false;
		if ( folderContents != null )
		{
			if ( folderContents.contains(to) ) throw new IllegalArgumentException( MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"FolderContentModel", "FolderContent"}));

			/* Check for name collisions, if collision exists then set a unique name */
			if ( !_allowName(folderContents, to) )
			{
				// On a clash, the element takes a name unique within this collection and is
				// renamed in the collections that already hold it. Its model link is still null
				// here, so this model's collection is not among them.
				to._rename(to._setUniqueName(folderContents, pathSeparator));
				renamed = true;
			}
		}

        getFolderContentCollection().add(to);
        to.hasFolderContentModel = this;
        // True only when a rename happened; false means the element kept its original name.
        return renamed;
    }
    public final int getFolderContentCount() { return ( folderContents != null ) ? folderContents.size() : 0; }
    public final boolean containsFolderContent(MIRFolderContent of) { return ( of != null && folderContents != null ) ? folderContents.contains(of) : false; }
    public final MIRFolderContent getFolderContent(String withName) { return ( folderContents != null ) ? folderContents.get(withName) : null; }
    public final Iterator<MIRFolderContent> getFolderContentIterator() { return ( folderContents != null ) ? folderContents.iterator() : MIRObjectCollections.<MIRFolderContent>emptySet().iterator(); }
    public final boolean removeFolderContent(MIRFolderContent from)
    {
        // Returns false when nothing was linked, leaving the element's back reference untouched.
        if ( ( from == null ) || ( folderContents == null ) || !folderContents.remove(from) ) return false;

        from.hasFolderContentModel = null;
        // Resetting an emptied collection to null keeps count, contains, lookup and iterator on
        // their empty paths.
        if ( folderContents.isEmpty() ) folderContents = null;
        return true;
    }
    public final void removeFolderContents()
    {
        if ( folderContents != null )
        {
            for ( MIRFolderContent to : folderContents )
            {
                to.hasFolderContentModel = null;
            }

            folderContents = null;
        }
    }

    /* Meta class info */
    private static MIRMetaClass metaClass = staticGetMetaClass();
    /**
     * Built once, chained to the model meta class, with a single meta link registered for the
     * folder contents.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            metaClass = new MIRMetaClass(MIRModel.staticGetMetaClass(), MIRElementType.FOLDER_CONTENT_MODEL, "FolderContentModel", true);
            new MIRMetaLink(metaClass, (short) 890, "FolderContent", false, (byte) 3, (short) 158, (short) 889);
        }

        return metaClass;
    }

    public MIRMetaClass getMetaClass() { return staticGetMetaClass(); }
}
