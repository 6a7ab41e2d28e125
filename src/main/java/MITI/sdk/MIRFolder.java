package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
* A representation of a folder.<code>MIRFolder</code> elements may be linked (by <code>MIRFolder.folderContents</code>)
* to other <code>MIRFolderContent</code> elements.
* These <code>MIRFolderContent</code> belong to (are composed into) this <code>MIRFolder</code>.
* These <code>MIRFolderContent</code> must have a name unique within this <code>MIRFolder</code>.
* <p/><code>MIRFolder</code> may be linked (by <code>MIRFolder.referencedFolderContents</code>)
* to arbitrary other <code>MIRFolderContent</code> elements.
* These <code>MIRFolderContent</code> are referenced (used) by this <code>MIRFolder</code>.
* There are no constraints concerning the names of these <code>MIRFolderContent</code> as the <code>MIRFolder</code> does not own them.
*/
public class MIRFolder
   extends MIRFolderContent
{
   /**
    * Standard constructor.
    */
   public MIRFolder()
   {
   }

   /**
    * Copy constructor.
    *
    * @param folder Folder to be copied.
    */
   public MIRFolder(MIRFolder folder)
   {
      setFrom(folder);
   }

   /**
    * Creates a copy of this folder.
    *
    * @return Copy of this folder (Object).
    */
   public Object clone()
   {
      // The copy is made through the copy constructor, so it holds whatever setFrom copies.
      return new MIRFolder(this);
   }

   /*
    * @see MITI.sdk.MIRObject#getElementType()
    */
   public short getElementType()
   {
      // Must match the type id given to the MIRMetaClass in staticGetMetaClass.
      return MIRElementType.FOLDER;
   }
   
   /* ********************************************************************
     Navigation of/to "FolderContent".<ul>
     <li><b>Short</b>: folderContents</li>
     <li><b>Full</b>: MIRFolder.folderContents</li>
     <li><b>Name</b>: folderContent</li>
     </ul>
     ******************************************************************** */
   /**
    * Field holding the folder contents owned by this <code>MIRFolder</code>.
    */
   protected transient MIRObjectCollection<MIRFolderContent> folderContents = null;
   
   /**
    * Returns the collection holding the folder contents owned by this <code>MIRFolder</code>.
    * Created if it does not yet exist.
    *
    * @return The collection holding the folder contents owned by this <code>MIRFolder</code>.
    */
   protected MIRObjectCollection<MIRFolderContent> getFolderContentCollection()
   {
      // Owned contents use a NAME collection, which is what lets getFolderContent look them up by
      // name and why names must be unique here.
      folderContents = MIRObjectCollections.get(folderContents, MIRSdkCollection.Type.NAME);
      return folderContents;
   }

   /**
    * Returns the folder contents owned by this <code>MIRFolder</code>.
    *
    * @return The folder contents owned by this <code>MIRFolder</code> (sorted).
    *
    * @see java.util.SortedSet
    */
   public SortedSet<MIRFolderContent> getFolderContents()
   {
      return MIRObjectCollections.sortedSet(folderContents);
   }   
   
   /**
    * Adds a folder content to this folder (and sets the 1:1 inverse navigation <code>hasFolder</code>).<ul>
    * <li>The <code>name</code> of the folder content must be unique <b>within</b> this <code>MIRFolder</code>.</li>
    * <li>The inverse navigation <code>hasFolder</code> is set by this method.</li>
    * </ul>
    * <b>Precriptions:</b><ol>
    * <li>The added folder content must not be the folder itself.</li>
    * <li>The folder content must not be already added to this folder.</li>
    * <li>The name of the added folder content must be different from all names of the folder contents already added to this folder.</li>
    * <li>The folder content must not be already associated with another folder.</li>
    * </ol>
    * <b>Note:</b> All prescriptions are checked. Thus an exception is thrown if a rules is not fulfilled.
    * <p>
    *
    * @param folderContent Folder content to be added (not <code>null</code>).
    * @throws IllegalArgumentException If the folder content is <code>null</code>, the folder content was already added to
    *         this folder or the association between folder content and folder is non-unique.
    */
   public final void addFolderContent(MIRFolderContent folderContent)
   {
      if (folderContent == null)
      {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Folder", "FolderContent"));
      }
      else if (folderContent._equals(this))
      {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Folder", "FolderContent"));
      }
      else if (folderContent.hasFolder != null)
      {
         throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FolderContent", "Folder"));
      }
      else if (folderContents != null)
      {
         if (folderContents.contains(folderContent))
         {
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Folder", "FolderContent"));
         }         
         else if (!_allowName(folderContents, folderContent))
         {
            throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage("Folder", getPath(), "FolderContent", "Name", folderContent.getPath()));
         }
      }

      // All checks come before any change, so a rejected add leaves both this folder and the
      // content untouched. The collection is created only here, on first add.
      getFolderContentCollection().add(folderContent);
      // Both sides of the 1:1 link are set together. Setting only one would break the hasFolder
      // checks in later adds.
      folderContent.hasFolder = this;
   }

   /**
    * Adds a folder content to this folder (and sets the inverse navigation <code>hasFolder</code>).
    * If the <code>name</code> of the folder content is not unique, a unique one is generated using a '/' as separator.
    * <p>
    *
    * @param folderContent Folder content to be added (not <code>null</code>).
    * @return <code>true</code> if the name was regenerated, else <code>false</code>.
    * @throws IllegalArgumentException If the folder content is <code>null</code>, the folder content was already added to
    *         this folder or the association between folder content and folder is non-unique.
    */
   public final boolean addFolderContentUniqueName(MIRFolderContent folderContent)
   {
      // A '/' separator is used when no other is given.
      return addFolderContentUniqueName(folderContent, '/');
   }

   /**
    * Adds a folder content to this folder (and sets the inverse navigation <code>hasFolder</code>).
    * If the <code>name</code> of the folder content is not unique, a unique one is generated using <code>separator</code> as separator.
    * <p>
    *
    * @param folderContent Folder content to be added (not <code>null</code>).
    * @param separator     Separator used when creating a new unique name.
    * @return <code>true</code> if the name was regenerated, else <code>false</code>.
    * @throws IllegalArgumentException If the folder content is <code>null</code>, the folder content was already added to
    *         this folder or the association between folder content and folder is non-unique.
    */
   public final boolean addFolderContentUniqueName(MIRFolderContent folderContent, char separator)
   {
      if (folderContent == null)
      {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Folder", "FolderContent"));
      }
      else if (folderContent._equals(this))
      {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Folder", "FolderContent"));
      }
      else if (folderContent.hasFolder != null)
      {
         throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage("FolderContent", "Folder"));
      }
      else
      {
         // Stays false when the folder is empty, since no name can collide then.
         boolean renamed = false;

         if (folderContents != null)
         {
            if (folderContents.contains(folderContent))
            {
               throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Folder", "FolderContent"));
            }
            else if (!_allowName(folderContents, folderContent))
            {
               // The content is renamed before it is added, so the name-keyed collection stores it
               // under its new, unique name. The separator is passed on to _setUniqueName.
               folderContent._rename(folderContent._setUniqueName(folderContents, separator));
               renamed = true;
            }
         }

         getFolderContentCollection().add(folderContent);
         folderContent.hasFolder = this;

         return renamed;
      }
   }
   
   /**
    * Returns the number of folder contents owned by this folder.
    *
    * @return Number of folder contents owned by this folder.
    */
   public final int getFolderContentCount()
   {
      // A null collection means no contents, so the count is 0.
      return (folderContents != null) ? folderContents.size() : 0 ;
   }

   /**
    * Returns whether <code>folderContent</code> is owned by this folder.
    *
    * @param folderContent Folder content checked for being owned by this folder.
    * @return Is <code>folderContent</code> owned by this folder?
    */
   public final boolean containsFolderContent(MIRFolderContent folderContent)
   {
      // A null argument or a missing collection both give false without a lookup.
      return (folderContent != null && folderContents != null) ? folderContents.contains(folderContent) : false;
   }

   /**
    * Returns the folder content owned by this folder and of given <code>name</code>.
    *
    * @param name Name of the folder content to be retrieved.
    * @return Requested folder content, or <code>null</code> if it is not found.
    *
    * @see MIRFolderContent
    */
   public final MIRFolderContent getFolderContent(String name)
   {
      // A null is returned when the folder has no contents, as well as when the name is not found.
      return (folderContents != null) ? folderContents.get(name) : null ;
   }

   /**
    * Returns the folder contents owned by this folder.
    *
    * @return The folder contents owned by this folder.
    */
   public final java.util.Iterator<MIRFolderContent> getFolderContentIterator()
   {
      if (folderContents != null)
      {
         return folderContents.iterator();
      }
      
      // An empty iterator is returned instead of null, so callers can always loop.
      return MIRObjectCollections.emptySet().iterator();
   }

   /**
    * Removes a folder content from this folder (from the collection and unsets the 1:1 inverse navigation <code>hasFolder</code>).
    *
    * @param folderContent Folder content to be removed from this folder.
    * @return <code>true</code> if the <code>folderContent</code> (not <code>null</code>) was owned by this folder, else <code>false</code>.
    *
    * @see #containsFolderContent(MIRFolderContent)
    */
   public final boolean removeFolderContent(MIRFolderContent folderContent)
   {
      // The null tests short-circuit, so remove is only called on an existing collection. A false
      // result leaves everything unchanged.
      if ((folderContent != null) && (folderContents != null) && (folderContents.remove(folderContent)))
      {
         folderContent.hasFolder = null;
         
         // The collection is dropped once it is empty. Through these methods it is either null or
         // non-empty, and the next add creates it again.
         if (folderContents.isEmpty())
         {
            folderContents = null;
         }
         
         return true;
      }
      else
      {
         return false;
      }
   }

   /**
    * Removes all folder contents from this folder (from the collection and unsets the 1:1 inverse navigation <code>hasFolder</code>).
    */
   public final void removeFolderContents()
   {
      if (folderContents != null)
      {
         // Every content loses its hasFolder link before the collection is dropped. Without this
         // they could not be added to another folder.
         for (java.util.Iterator<MIRFolderContent> iterator = folderContents.iterator(); iterator.hasNext();)
         {
            iterator.next().hasFolder = null;
         }

         folderContents = null;
      }
   }

   /* ********************************************************************
     Navigation of/to "ReferencedFolderContent".<ul>
     <li><b>Short</b>: ---</li>
     <li><b>Full</b>: MIRFolder.referencedFolderContents</li>
     <li><b>Name</b>: referencedFolderContent</li>
     </ul>
     ******************************************************************** */
   /**
    * Field holding the folder contents referenced by this <code>MIRFolder</code>.
    */
   protected transient MIRObjectCollection<MIRFolderContent> referencedFolderContents = null;

   /**
    * Returns the collection holding the folder contents referenced by this <code>MIRFolder</code>.
    * Created if it does not yet exist.
    *
    * @return The collection holding the folder contents referenced by this <code>MIRFolder</code>.
    */
   protected MIRObjectCollection<MIRFolderContent> getReferencedFolderContentCollection()
   {
      // Referenced contents use an OBJECT collection, because this folder does not own them and
      // their names may repeat.
      referencedFolderContents = MIRObjectCollections.get(referencedFolderContents, MIRSdkCollection.Type.OBJECT);
      return referencedFolderContents;
   }

   /**
    * Returns the folder contents referenced by this <code>MIRFolder</code>.
    *
    * @return The folder contents referenced by this <code>MIRFolder</code> (sorted).
    *
    * @see java.util.SortedSet
    */
   public SortedSet<MIRFolderContent> getReferencedFolderContents()
   {
      return MIRObjectCollections.sortedSet(referencedFolderContents);
   }

   /**
    * Adds a folder content to the list of those referenced by this folder.<ul>
    * <li>The inverse navigation <code>referencedByFolders</code> is set by this method.</li>
    * </ul>
    * <b>Precriptions:</b><ol>
    * <li>The added folder content must not be the folder itself.</li>
    * <li>The folder content must not be already added to this folder.</li>
    * </ol>
    * <b>Note:</b> All prescriptions are checked. Thus an exception is thrown if a rules is not fulfilled.
    *
    * @param folderContent Folder content referenced by this folder (not <code>null</code>).
    *
    * @throws IllegalArgumentException If the folder content is <code>null</code>, is this folder itself
    *         or was already added to this folder.
    */
   public final void addReferencedFolderContent(MIRFolderContent folderContent)
   {
      if (folderContent == null)
      {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage("Folder", "ReferencedFolderContent"));
      }
      else if (folderContent._equals(this))
      {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage("Folder", "ReferencedFolderContent"));
      }
      else if (referencedFolderContents != null && referencedFolderContents.contains(folderContent))
      {
         throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage("Folder", "ReferencedFolderContent"));
      }

      getReferencedFolderContentCollection().add(folderContent);
      // Each reference is recorded on both sides. The content's inverse collection is created on
      // demand.
      folderContent.getReferencedByFolderCollection().add(this);
   }

   /**
    * Returns the number of referenced folder contents.
    *
    * @return Number of referenced folder contents.
    */
   public final int getReferencedFolderContentCount()
   {
      return (referencedFolderContents != null) ? referencedFolderContents.size() : 0;
   }

   /**
    * Returns whether <code>folderContent</code> is referenced by this folder.
    *
    * @param folderContent Folder content checked for being referenced by this folder.
    * @return Is <code>folderContent</code> referenced by this folder?
    *
    * @see MIRFolderContent
    */
   public final boolean containsReferencedFolderContent(MIRFolderContent folderContent)
   {
      return (folderContent != null && referencedFolderContents != null) ? referencedFolderContents.contains(folderContent) : false;
   }

   /**
    * Returns the folder content referenced by this folder and of given <code>name</code>.
    *
    * @param name Name of referenced folder content to be retrieved.
    * @return Requested folder content, or <code>null</code> if it is not found.
    *
    * @see MIRFolderContent
    */
   public final MIRFolderContent getReferencedFolderContent(String name)
   {
      return (referencedFolderContents != null) ? referencedFolderContents.get(name) : null;
   }

   /**
    * Returns the folder contents referenced by this folder.
    *
    * @return The folder contents referenced by this folder.
    *
    * @see MIRFolderContent
    */
   public final java.util.Iterator<MIRFolderContent> getReferencedFolderContentIterator()
   {
      if (referencedFolderContents != null)
      {
         return referencedFolderContents.iterator();
      }

      return MIRObjectCollections.emptySet().iterator();
   }

   /**
    * Removes a folder content referenced by this folder (from collection and unsets the inverse navigation <code>referencedByFolders</code>).
    *
    * @param folderContent The referenced folder content to be removed from this folder.
    * @return <code>true</code> if the <code>folderContent</code> (not <code>null</code>) was referenced by this folder, else <code>false</code>.
    *
    * @see #containsReferencedFolderContent(MIRFolderContent)
    * @see MIRFolderContent
    */
   public final boolean removeReferencedFolderContent(MIRFolderContent folderContent)
   {
      if ((folderContent != null) && (referencedFolderContents != null) && (referencedFolderContents.remove(folderContent)))
      {
         // The inverse collection is not null here, because the add put this folder into it.
         folderContent.referencedByFolders.remove(this);

         // The inverse collection is dropped when empty, the same null-or-non-empty rule this
         // folder keeps for its own collections.
         if (folderContent.referencedByFolders.isEmpty())
         {
            folderContent.referencedByFolders = null;
         }

         if (referencedFolderContents.isEmpty())
         {
            referencedFolderContents = null;
         }

         return true;
      }
      
      return false;
   }

   /**
    * Removes all referenced folder contents from this folder (unsets the inverse navigation <code>referencedByFolders</code>).
    *
    * @see MIRFolderContent
    */
   public final void removeReferencedFolderContents()
   {
      if (referencedFolderContents != null)
      {
         // Only the contents' collections change inside the loop, so iterating this collection is
         // not disturbed. This collection is dropped whole afterwards.
         for (MIRFolderContent referencedFolderContent : referencedFolderContents)
         {
            referencedFolderContent.referencedByFolders.remove(this);

            if (referencedFolderContent.referencedByFolders.isEmpty())
            {
               referencedFolderContent.referencedByFolders = null;
            }
         }
         
         referencedFolderContents = null;
      }
   }

   /**
    * Runs at class initialisation while metaClass is still null, so the meta class and its two
    * links are built exactly once. Later calls return the cached instance.
    */
   private static MIRMetaClass metaClass = staticGetMetaClass();

   /**
    * Returns the meta class of <code>MIRFolder</code>, creating it with its links on first use.
    *
    * @return The meta class of <code>MIRFolder</code>.
    */
   public static MIRMetaClass staticGetMetaClass()
   {
      if (metaClass == null)
      {
         // The parent meta class is built first. The type id 157 must stay equal to the value
         // returned by getElementType.
         metaClass = new MIRMetaClass(MIRFolderContent.staticGetMetaClass(), MIRElementType.FOLDER, "Folder", false);
         // Links
         new MIRMetaLink(metaClass, (short) 893,
            "FolderContent",
            false, (byte) 3, (short) 158,
            (short) 895);
         // The second link belongs to referencedFolderContents, as its name shows. The first one
         // belongs to folderContents.
         new MIRMetaLink(metaClass, (short) 894,
            "ReferencedFolderContent",
            false, (byte) 1, (short) 158,
            (short) 896);
      }
      
      return metaClass;
   }

   /*
    * @see MITI.sdk.MIRElement#getMetaClass()
    */
   public MIRMetaClass getMetaClass()
   {
      return staticGetMetaClass();
   }

   /*
    * @see MITI.sdk.MIRElement#_rename(String)
    */
   protected void _rename(String name)
   {
      if (referencedFolderContents != null)
      {
         for (MIRFolderContent folderContent : referencedFolderContents)
         {
            // Each referenced content keeps this folder in its referencedByFolders collection, so
            // that entry is updated first, while this folder still has its old name. Moving the
            // super call above this loop would change the order those collections see.
            folderContent.referencedByFolders.rename(this, name);
         }
      }
      
      super._rename(name);
   }
}
