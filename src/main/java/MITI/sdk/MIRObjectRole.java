package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * An Object Role is a set of permissions on Objects in a Repository.
 */
public class MIRObjectRole extends MIRSecurityRole {

  public MIRObjectRole() {
  }

  /**
   * Copies attributes only; links are not copied.
   */
  public MIRObjectRole(MIRObjectRole src) {
    setFrom(src);
  }

  public Object clone() {
    return new MIRObjectRole(this);
  }

  public short getElementType() {
    return MIRElementType.OBJECT_ROLE;
  }

  /**
   * The linked Repository is the containment parent used by getPath.
   */
  public MIRObject getParent() {
    return hasRepository != null ? hasRepository : super.getParent();
  }

  public int getParentCount() {
    return super.getParentCount() + (hasRepository != null ? 1 : 0);
  }
  /**
   * The set of permissions that specify what can be seen of this Folder hierarchy.
   */
  protected transient MIRObjectCollection<MIRFolderContent> folderContents = null;

  protected MIRObjectCollection<MIRFolderContent> getFolderContentCollection() {
    // Reassigned because MIRObjectCollections.get may return a new or upgraded collection.
    folderContents = MIRObjectCollections.get(folderContents, MIRSdkCollection.Type.OBJECT);
    return folderContents;
  }

  /**
   * Returns the collection of '{@link MIRFolderContent}' elements linked to this object
   * via the 'FolderContent' relationship.<br>
   *
   * @return the collection of linked '{@link MIRFolderContent}' elements.
   */
  public SortedSet<MIRFolderContent> getFolderContents() {
    // folderContents is passed even when it is null.
    return MIRObjectCollections.sortedSet(folderContents);
  }

  public final void addFolderContent(MIRFolderContent newComponent) {
    if (newComponent == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ObjectRole", "FolderContent"}));
    }
    else if (newComponent._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ObjectRole", "FolderContent"}));
    }
    else if (folderContents != null && folderContents.contains(newComponent)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ObjectRole", "FolderContent"}));
    }
    // The link is many-to-many, so both sides are updated: this collection first, then the
    // content's objectRoles.
    getFolderContentCollection().add(newComponent);
    newComponent.getObjectRoleCollection().add(this);
  }

  /**
   * Returns the number of elements of the '{@link MIRFolderContent}' collection linked to this object
   * via the 'FolderContent' relationship.
   *
   * @return the number of elements in the linked collection.
   */
  public final int getFolderContentCount() {
    // Null means empty.
    return folderContents != null ? folderContents.size() : 0;
  }

  /**
   * Returns true if the object collection linked to this object via the 'FolderContent'
   * relationship contains the specified element.
   * <p>
   * @param component the element whose presence in the collection is to be tested.
   * @return true if the component is an element of the collection.
   */
  public final boolean containsFolderContent(MIRFolderContent component) {
    // Returns false for a null component or an empty role.
    return component != null && folderContents != null ? folderContents.contains(component) : false;
  }

  /**
   * Returns the '{@link MIRFolderContent}' object identified by the given name.
   * <p>
   * @param name - the name of the object to be retrieved in the FolderContent collection.
   * @return the existing object or null if none.
   */
  public final MIRFolderContent getFolderContent(String name) {
    return folderContents != null ? folderContents.get(name) : null;
  }

  /**
   * Returns the iterator of the '{@link MIRFolderContent}' collection linked to this object
   * via the 'FolderContent' relationship.
   *
   * @return the iterator for the various elements.
   */
  public final Iterator<MIRFolderContent> getFolderContentIterator() {
    // An empty role yields an empty iterator, not null.
    return folderContents != null ? folderContents.iterator() : MIRObjectCollections.<MIRFolderContent>emptySet().iterator();
  }

  /**
   * Deletes the specified element from the list of '{@link MIRFolderContent}' linked to this
   * objcet via the 'FolderContent' relationship.<br>
   *
   * @param component is the instance to remove from the existing list.
   * @return boolean - 'true' if the instance was actually removed from the list,
   * otherwise 'false' is returned.
   */
  public final boolean removeFolderContent(MIRFolderContent component) {
    if (component != null && folderContents != null) {
      if (folderContents.remove(component)) {
        // The other side is cleaned only when this side actually held the component.
        component.objectRoles.remove(this);
        if (component.objectRoles.isEmpty()) {
          // Both sides drop an emptied collection to null, matching the lazy creation in the add
          // path.
          component.objectRoles = null;
        }
        if (folderContents.isEmpty()) {
          folderContents = null;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Deletes the whole list of '{@link MIRFolderContent}' linked to this
   * objcet via the 'FolderContent' relationship.<br>
   * The objects thus removed are also removed from the complementary
   * role too.
   */
  public final void removeFolderContents() {
    if (folderContents != null) {
      // Only the other side's collections are modified inside the loop, so iterating
      // folderContents is not disturbed.
      for (MIRFolderContent component : folderContents) {
        component.objectRoles.remove(this);
        if (component.objectRoles.isEmpty()) {
          component.objectRoles = null;
        }
      }
      // Clears this side in one step after the loop.
      folderContents = null;
    }
  }
  /**
   * The Repository the Object Role relates to.
   */
  protected transient MIRRepository hasRepository = null;

  /**
   * Adds the given 'Repository' link of a Object Role.<br>
   *
   * @param aRepository the instance to add has Repository link.
   * @throws IllegalArgumentException if the instance is null or if it is already linked by another instance of that same class.
   */
  public final void addRepository(MIRRepository aRepository) {
    // Checks run in this order: null, self, the same link twice, then another repository. Nothing
    // changes unless all of them pass.
    if (aRepository == null) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ObjectRole", "Repository"}));
    }
    else if (aRepository._equals(this)) {
      throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ObjectRole", "Repository"}));
    }
    else if (hasRepository != null) {
      if (hasRepository._equals(aRepository)) {
        throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ObjectRole", "Repository"}));
      }
      else {
        throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ObjectRole", "Repository"}));
      }
    }
    else {
      hasRepository = aRepository;
      // The Repository side collection is created or upgraded lazily by getObjectRoleCollection.
      aRepository.getObjectRoleCollection().add(this);
    }
  }

  /**
   * Return the 'Repository' role of the Object Role.
   *
   * @return the instance linked as 'Repository' by this instance. Return null if there is none.
   */
  public final MIRRepository getRepository() {
    return hasRepository;
  }

  /**
   * Removes the 'Repository' link from the Object Roles.
   *
   * @return true if the 'Repository' link was removed,
   *         false if no 'Repository' link was found.
   */
  public final boolean removeRepository() {
    if (hasRepository != null) {
      // objectRoles is not null here, because addRepository added this role to it.
      hasRepository.objectRoles.remove(this);
      if (hasRepository.objectRoles.isEmpty()) hasRepository.objectRoles = null;
      hasRepository = null;
      return true;
    }
    else {
      return false;
    }
  }
  static private MIRMetaClass Mc = staticGetMetaClass();

  public static MIRMetaClass staticGetMetaClass() {
    if (Mc == null) {
      // Id 358 must match getElementType. The parent metaclass comes from MIRSecurityRole.
      Mc = new MIRMetaClass(MIRSecurityRole.staticGetMetaClass(), MIRElementType.OBJECT_ROLE, "ObjectRole", false);
      new MIRMetaLink(Mc, (short)1136, "FolderContent", false, (byte)1, (short)158, (short)1134);
      new MIRMetaLink(Mc, (short)1137, "Repository", true, (byte)2, (short)156, (short)1139);
    }
    return Mc;
  }

  public MIRMetaClass getMetaClass() {
    return staticGetMetaClass();
  }

  /**
   * <b>INTERNAL:</b><br>
   * When the name of a Object Role object is changed, it is necessary
   * to update the collections of all linked entities that list
   * the Object Role objects in a SortedSet (this is needed to
   * maintain the use of the names in the sorting of the collection).
   *
   * @param pOldName the previous name of the object
   */
  protected void _rename(String pOldName) {
    // Every linked FolderContent holds this role in a name-keyed set, so each set is re-keyed
    // using pOldName.
    if (folderContents != null) {
      for (MIRFolderContent component : folderContents) {
        component.objectRoles.rename(this, pOldName);
      }
    }
    if (hasRepository != null) {
      hasRepository.objectRoles.rename(this, pOldName);
    }
    // Runs after this class's links so that the inherited links are updated too.
    super._rename(pOldName);
  }
}
