/*
 * Represents one repository user as six attributes plus links to bookmarks, favorite and owned
 * user objects, model users, user groups and a single parent repository. The three string
 * attributes turn null into the empty string, and the three int attributes are stored as given.
 * Each add method checks its argument, inserts it into this side's collection, then sets the
 * back-reference on the other object. Each remove method undoes both sides and sets an emptied
 * collection back to null, so a null field and an empty link mean the same thing. Renames are
 * passed into every collection that holds this user, and a static metaclass describes the
 * attributes and links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * User
 * <p>
 * A user of the Metadata Repository.
 * </p>
 */
public class MIRUser extends MIRSecurityObject
{

    public MIRUser()
    {
    }

    /**
     * Copies through setFrom, which assigns the inherited state and the six attributes; no link
     * collection or repository reference is assigned here.
     */
    public MIRUser(MIRUser source)
    {
        setFrom(source);
    }

    /**
     * Returns a new instance built by the copy constructor, so it carries the attribute values but
     * no links set by this class.
     */
    public Object clone()
    {
        return new MIRUser(this);
    }

    public short getElementType()
    {
        return MIRElementType.USER;
    }
    /**
     * The superclass part is copied from any source, but the six user attributes are copied only
     * when the source reports itself as a user; that check is what keeps the casts below from
     * failing.
     */
    public void setFrom(MIR_Object source)
    {
        super.setFrom(source);
        if(source.isInstanceOf(MIRElementType.USER))
        {
            setDistinguishedName(((MIRUser)source).getDistinguishedName());
            setFullName(((MIRUser)source).getFullName());
            setLocked(((MIRUser)source).getLocked());
            setNotification(((MIRUser)source).getNotification());
            setPassword(((MIRUser)source).getPassword());
            setStatus(((MIRUser)source).getStatus());
        }
    }

    /**
     * The repository takes precedence as parent; the superclass is asked only when no repository
     * is linked.
     */
    public MIRObject getParent()
    {
        if(hasRepository!=null)
            return hasRepository;
        return super.getParent();
    }
    /**
     * Counts the repository on top of whatever the superclass reports, so a linked repository with
     * a superclass count of 0 gives 1.
     */
    public int getParentCount()
    {
        return (hasRepository!=null?1:0)+super.getParentCount();
    }

    //************************************************************************
    //DistinguishedName
    //************************************************************************

    protected transient String aDistinguishedName = "";

    /**
     * Null is stored as the empty string, so getDistinguishedName never returns null.
     */
    public final void setDistinguishedName(String source)
    {
        if(source==null)
            this.aDistinguishedName = "";
        else
            this.aDistinguishedName = source;
    }

    public final String getDistinguishedName()
    {
        return this.aDistinguishedName;
    }

    //************************************************************************
    //FullName
    //************************************************************************

    protected transient String aFullName = "";

    public final void setFullName(String source)
    {
        if(source==null)
            this.aFullName = "";
        else
            this.aFullName = source;
    }

    public final String getFullName()
    {
        return this.aFullName;
    }

    //************************************************************************
    //Locked
    //************************************************************************

    protected transient int aLocked = 0;

    /**
     * Any int is stored as is, with no range check.
     */
    public final void setLocked(int source)
    {
        this.aLocked = source;
    }

    public final int getLocked()
    {
        return this.aLocked;
    }

    //************************************************************************
    //Notification
    //************************************************************************

    protected transient int aNotification = 0;

    public final void setNotification(int source)
    {
        this.aNotification = source;
    }

    public final int getNotification()
    {
        return this.aNotification;
    }

    //************************************************************************
    //Password
    //************************************************************************

    protected transient String aPassword = "";

    /**
     * Follows the same rule as the other string setters: null becomes the empty string, and any
     * other value is stored as given.
     */
    public final void setPassword(String source)
    {
        if(source==null)
            this.aPassword = "";
        else
            this.aPassword = source;
    }

    public final String getPassword()
    {
        return this.aPassword;
    }

    //************************************************************************
    //Status
    //************************************************************************

    protected transient int aStatus = 0;

    public final void setStatus(int source)
    {
        this.aStatus = source;
    }

    public final int getStatus()
    {
        return this.aStatus;
    }

    //************************************************************************
    //Children of type Bookmark
    //************************************************************************

    protected transient MIRObjectCollection<MIRBookmark> bookmarks = null;

    /**
     * Creates the collection on first use through MIRObjectCollections.get and keeps it in the
     * field; only the add path calls this, so the read methods never create a collection.
     */
    protected MIRObjectCollection<MIRBookmark> getBookmarkCollection()
    {
        bookmarks = MIRObjectCollections.get(bookmarks, MIRSdkCollection.Type.OBJECT);
        return bookmarks;
    }

    /**
     * Get the Bookmark memberCollection.
     *
     * @return the collection
     */
    public SortedSet<MIRBookmark> getBookmarks()
    {
        // Passes the field as it stands, which is null whenever no bookmark is linked, and returns
        // whatever MIRObjectCollections.sortedSet builds from it.
        return MIRObjectCollections.sortedSet(bookmarks);
    }

    /**
     * All checks run before anything changes, so a thrown exception leaves both this user and the
     * bookmark untouched; they reject null, this object itself, a bookmark already owned by a
     * user, and a duplicate.
     */
    public final void addBookmark(MIRBookmark child)
    {
        if(child == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"User", "Bookmark"}));
        if(child._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"User", "Bookmark"}));
        // A bookmark has at most one owning user, and one already in this collection normally
        // points back here, so re-adding it usually fails with ALREADY_LINKED rather than
        // CANNOT_ADD_TWICE.
        if(child.hasUser != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Bookmark", "User"}));
        if(this.bookmarks != null && this.bookmarks.contains(child))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"User", "Bookmark"}));

        getBookmarkCollection().add(child);

        // The back-reference is set only after the insert succeeds; removeBookmark and
        // removeBookmarks clear it again.
        child.hasUser = this;
    }

    /**
     * Zero both when the collection was never created and when it was set back to null after its
     * last element was removed.
     */
    public final int getBookmarkCount()
    {
        if(this.bookmarks!=null)
            return this.bookmarks.size();
        else
            return 0;
    }

    public final boolean containsBookmark(MIRBookmark target)
    {
        if((target==null) || (this.bookmarks==null))
            return false;
        return this.bookmarks.contains(target);
    }

    /**
     * Looks the key up in the collection; returns null when there is no collection at all.
     */
    public final MIRBookmark getBookmark(String key)
    {
        if(this.bookmarks!=null)
            return this.bookmarks.get(key);
        else
            return null;
    }

    /**
     * Falls back to an empty set's iterator, so callers can loop without checking for null.
     */
    public final Iterator<MIRBookmark> getBookmarkIterator()
    {
        if(this.bookmarks!=null)
            return this.bookmarks.iterator();
        else
            return MIRObjectCollections.<MIRBookmark>emptySet().iterator();
    }

    /**
     * Returns true only when the bookmark was actually in this collection; in that case it also
     * clears the bookmark's owner and drops the collection once it is empty.
     */
    public final boolean removeBookmark(MIRBookmark child)
    {
        if(child==null || this.bookmarks==null)
            return false;

        if(this.bookmarks.remove(child))
        {
            child.hasUser = null;

            if(this.bookmarks.isEmpty())
                this.bookmarks = null;

            return true;
        }
        return false;
    }

    /**
     * Clears every bookmark's back-reference and then discards the whole collection instead of
     * removing elements one at a time.
     */
    public final void removeBookmarks()
    {
        if(this.bookmarks!=null)
        {
            Iterator i = this.bookmarks.iterator();
            while(i.hasNext())
            {
                ((MIRBookmark)i.next()).hasUser = null;
            }
            this.bookmarks = null;
        }
    }

    //************************************************************************
    //Children of type FavoriteUserObject
    //************************************************************************

    protected transient MIRObjectCollection<MIRUserObject> favoriteUserObjects = null;

    protected MIRObjectCollection<MIRUserObject> getFavoriteUserObjectCollection()
    {
        favoriteUserObjects = MIRObjectCollections.get(favoriteUserObjects, MIRSdkCollection.Type.OBJECT);
        return favoriteUserObjects;
    }

    /**
     * Get the FavoriteUserObject memberCollection.
     *
     * @return the collection
     */
    public SortedSet<MIRUserObject> getFavoriteUserObjects()
    {
        return MIRObjectCollections.sortedSet(favoriteUserObjects);
    }

    /**
     * The link goes both ways and can be many-to-many, so unlike addBookmark there is no
     * already-linked check; an object may be a favorite of several users.
     */
    public final void addFavoriteUserObject(MIRUserObject child)
    {
        if(child == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"User", "FavoriteUserObject"}));
        if(child._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"User", "FavoriteUserObject"}));
        if(this.favoriteUserObjects != null && this.favoriteUserObjects.contains(child))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"User", "FavoriteUserObject"}));

        getFavoriteUserObjectCollection().add(child);

        // Adds this user to the object's favoriteOfUsers, creating that collection if needed, so
        // both sides list each other.
        child.getFavoriteOfUserCollection().add(this);
    }

    public final int getFavoriteUserObjectCount()
    {
        if(this.favoriteUserObjects!=null)
            return this.favoriteUserObjects.size();
        else
            return 0;
    }

    public final boolean containsFavoriteUserObject(MIRUserObject target)
    {
        if((target==null) || (this.favoriteUserObjects==null))
            return false;
        return this.favoriteUserObjects.contains(target);
    }

    public final MIRUserObject getFavoriteUserObject(String key)
    {
        if(this.favoriteUserObjects!=null)
            return this.favoriteUserObjects.get(key);
        else
            return null;
    }

    public final Iterator<MIRUserObject> getFavoriteUserObjectIterator()
    {
        if(this.favoriteUserObjects!=null)
            return this.favoriteUserObjects.iterator();
        else
            return MIRObjectCollections.<MIRUserObject>emptySet().iterator();
    }

    public final boolean removeFavoriteUserObject(MIRUserObject child)
    {
        if(child==null || this.favoriteUserObjects==null)
            return false;

        if(this.favoriteUserObjects.remove(child))
        {
            // Relies on the link having been made from both sides, so the object's favoriteOfUsers
            // is expected to exist here; it is set to null once it holds no users.
            child.favoriteOfUsers.remove(this);
            if(child.favoriteOfUsers.isEmpty())
                child.favoriteOfUsers = null;

            if(this.favoriteUserObjects.isEmpty())
                this.favoriteUserObjects = null;

            return true;
        }
        return false;
    }

    public final void removeFavoriteUserObjects()
    {
        if(this.favoriteUserObjects!=null)
        {
            // Only the other side's collections change inside the loop; this user's collection is
            // dropped as a whole afterwards, which keeps the iteration valid.
            for(MIRUserObject child:this.favoriteUserObjects)
            {
                child.favoriteOfUsers.remove(this);
                if(child.favoriteOfUsers.isEmpty())
                    child.favoriteOfUsers = null;

            }
            this.favoriteUserObjects = null;
        }
    }

    //************************************************************************
    //Children of type ModelUser
    //************************************************************************

    protected transient MIRObjectCollection<MIRModelUser> modelUsers = null;

    protected MIRObjectCollection<MIRModelUser> getModelUserCollection()
    {
        modelUsers = MIRObjectCollections.get(modelUsers, MIRSdkCollection.Type.OBJECT);
        return modelUsers;
    }

    /**
     * Get the ModelUser memberCollection.
     *
     * @return the collection
     */
    public SortedSet<MIRModelUser> getModelUsers()
    {
        return MIRObjectCollections.sortedSet(modelUsers);
    }

    /**
     * Same pattern as addBookmark: a model user can belong to only one user, and the checks all
     * run before the collection and hasUser change.
     */
    public final void addModelUser(MIRModelUser child)
    {
        if(child == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"User", "ModelUser"}));
        if(child._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"User", "ModelUser"}));
        if(child.hasUser != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"ModelUser", "User"}));
        if(this.modelUsers != null && this.modelUsers.contains(child))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"User", "ModelUser"}));

        getModelUserCollection().add(child);

        child.hasUser = this;
    }

    public final int getModelUserCount()
    {
        if(this.modelUsers!=null)
            return this.modelUsers.size();
        else
            return 0;
    }

    public final boolean containsModelUser(MIRModelUser target)
    {
        if((target==null) || (this.modelUsers==null))
            return false;
        return this.modelUsers.contains(target);
    }

    public final MIRModelUser getModelUser(String key)
    {
        if(this.modelUsers!=null)
            return this.modelUsers.get(key);
        else
            return null;
    }

    public final Iterator<MIRModelUser> getModelUserIterator()
    {
        if(this.modelUsers!=null)
            return this.modelUsers.iterator();
        else
            return MIRObjectCollections.<MIRModelUser>emptySet().iterator();
    }

    /**
     * Returns true only when the model user was in this collection; it then clears hasUser and
     * drops an emptied collection.
     */
    public final boolean removeModelUser(MIRModelUser child)
    {
        if(child==null || this.modelUsers==null)
            return false;

        if(this.modelUsers.remove(child))
        {
            child.hasUser = null;

            if(this.modelUsers.isEmpty())
                this.modelUsers = null;

            return true;
        }
        return false;
    }

    /**
     * Clears hasUser on each model user, then discards the collection.
     */
    public final void removeModelUsers()
    {
        if(this.modelUsers!=null)
        {
            Iterator i = this.modelUsers.iterator();
            while(i.hasNext())
            {
                ((MIRModelUser)i.next()).hasUser = null;
            }
            this.modelUsers = null;
        }
    }

    //************************************************************************
    //Parent of type Repository
    //************************************************************************

    protected transient MIRRepository hasRepository = null;

    /**
     * A user has at most one repository. Linking the same one again gives CANNOT_ADD_TWICE, and
     * linking a different one gives ALREADY_LINKED; removeRepository must run first to move a
     * user.
     */
    public final void addRepository(MIRRepository element)
    {
        if(element == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"User", "Repository"}));
        if(element._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"User", "Repository"}));
        if(this.hasRepository != null)
        {
            if(this.hasRepository._equals(element))
                throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"User", "Repository"}));
            else
                throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"User", "Repository"}));
        }
        // The repository decides through _allowName whether this user's name fits among its
        // existing users; the check is skipped when it has no users yet.
        if((element.users != null) && !element._allowName(element.users, this))
            throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{"Repository", element.getPath(), "User", "Object", getName()}));
        // This side is set first, then getUserCollection creates the repository's collection if
        // needed and adds this user.
        this.hasRepository = element;

        element.getUserCollection().add(this);
    }

    public final MIRRepository getRepository()
    {
        return hasRepository;
    }

    /**
     * Removes this user from the repository's users, nulls that collection when it empties, and
     * only then clears the field; returns false when no repository was linked.
     */
    public final boolean removeRepository()
    {
        if(hasRepository != null)
        {
            hasRepository.users.remove(this);
            if(hasRepository.users.isEmpty())
                hasRepository.users = null;

            hasRepository = null;
            return true;
        }
        return false;
    }

    //************************************************************************
    //Children of type UserGroup
    //************************************************************************

    protected transient MIRObjectCollection<MIRUserGroup> userGroups = null;

    protected MIRObjectCollection<MIRUserGroup> getUserGroupCollection()
    {
        userGroups = MIRObjectCollections.get(userGroups, MIRSdkCollection.Type.OBJECT);
        return userGroups;
    }

    /**
     * Get the UserGroup memberCollection.
     *
     * @return the collection
     */
    public SortedSet<MIRUserGroup> getUserGroups()
    {
        return MIRObjectCollections.sortedSet(userGroups);
    }

    /**
     * Groups and users are linked many-to-many, so only null, self and duplicate are rejected; a
     * user may join any number of groups.
     */
    public final void addUserGroup(MIRUserGroup child)
    {
        if(child == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"User", "UserGroup"}));
        if(child._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"User", "UserGroup"}));
        if(this.userGroups != null && this.userGroups.contains(child))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"User", "UserGroup"}));

        getUserGroupCollection().add(child);

        // Adds this user to the group's own user collection, so both sides list each other.
        child.getUserCollection().add(this);
    }

    public final int getUserGroupCount()
    {
        if(this.userGroups!=null)
            return this.userGroups.size();
        else
            return 0;
    }

    public final boolean containsUserGroup(MIRUserGroup target)
    {
        if((target==null) || (this.userGroups==null))
            return false;
        return this.userGroups.contains(target);
    }

    public final MIRUserGroup getUserGroup(String key)
    {
        if(this.userGroups!=null)
            return this.userGroups.get(key);
        else
            return null;
    }

    public final Iterator<MIRUserGroup> getUserGroupIterator()
    {
        if(this.userGroups!=null)
            return this.userGroups.iterator();
        else
            return MIRObjectCollections.<MIRUserGroup>emptySet().iterator();
    }

    /**
     * On success, also removes this user from the group's users and sets either side's collection
     * to null if it ends up empty.
     */
    public final boolean removeUserGroup(MIRUserGroup child)
    {
        if(child==null || this.userGroups==null)
            return false;

        if(this.userGroups.remove(child))
        {
            child.users.remove(this);
            if(child.users.isEmpty())
                child.users = null;

            if(this.userGroups.isEmpty())
                this.userGroups = null;

            return true;
        }
        return false;
    }

    /**
     * Detaches this user from every group's user collection, then discards this user's group
     * collection in one step.
     */
    public final void removeUserGroups()
    {
        if(this.userGroups!=null)
        {
            for(MIRUserGroup child:this.userGroups)
            {
                child.users.remove(this);
                if(child.users.isEmpty())
                    child.users = null;

            }
            this.userGroups = null;
        }
    }

    //************************************************************************
    //Children of type UserObject
    //************************************************************************

    protected transient MIRObjectCollection<MIRUserObject> userObjects = null;

    protected MIRObjectCollection<MIRUserObject> getUserObjectCollection()
    {
        userObjects = MIRObjectCollections.get(userObjects, MIRSdkCollection.Type.OBJECT);
        return userObjects;
    }

    /**
     * Get the UserObject memberCollection.
     *
     * @return the collection
     */
    public SortedSet<MIRUserObject> getUserObjects()
    {
        return MIRObjectCollections.sortedSet(userObjects);
    }

    /**
     * An owned user object has one owning user; the already-linked and duplicate checks mirror
     * addBookmark and run before anything changes.
     */
    public final void addUserObject(MIRUserObject child)
    {
        if(child == null)
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"User", "UserObject"}));
        if(child._equals(this))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"User", "UserObject"}));
        if(child.hasUser != null)
            throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"UserObject", "User"}));
        if(this.userObjects != null && this.userObjects.contains(child))
            throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"User", "UserObject"}));

        getUserObjectCollection().add(child);

        child.hasUser = this;
    }

    public final int getUserObjectCount()
    {
        if(this.userObjects!=null)
            return this.userObjects.size();
        else
            return 0;
    }

    public final boolean containsUserObject(MIRUserObject target)
    {
        if((target==null) || (this.userObjects==null))
            return false;
        return this.userObjects.contains(target);
    }

    public final MIRUserObject getUserObject(String key)
    {
        if(this.userObjects!=null)
            return this.userObjects.get(key);
        else
            return null;
    }

    public final Iterator<MIRUserObject> getUserObjectIterator()
    {
        if(this.userObjects!=null)
            return this.userObjects.iterator();
        else
            return MIRObjectCollections.<MIRUserObject>emptySet().iterator();
    }

    /**
     * Returns true only when the object was in this collection; it then clears the object's owner
     * and drops an emptied collection.
     */
    public final boolean removeUserObject(MIRUserObject child)
    {
        if(child==null || this.userObjects==null)
            return false;

        if(this.userObjects.remove(child))
        {
            child.hasUser = null;

            if(this.userObjects.isEmpty())
                this.userObjects = null;

            return true;
        }
        return false;
    }

    /**
     * Clears hasUser on every owned object before the collection is discarded.
     */
    public final void removeUserObjects()
    {
        if(this.userObjects!=null)
        {
            Iterator i = this.userObjects.iterator();
            while(i.hasNext())
            {
                ((MIRUserObject)i.next()).hasUser = null;
            }
            this.userObjects = null;
        }
    }


    //************************************************************************
    //Static metaclass accessor
    //************************************************************************
    private static MIRMetaClass metaClass = MIRUser.staticGetMetaClass();

    /**
     * Builds the metaclass once, chained to the security object metaclass, and the static field
     * initializer calls it when the class loads. The attribute defaults, empty string and 0, match
     * the field initial values; each link is named after one of the relations managed above.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        if(metaClass==null)
        {
            metaClass = new MIRMetaClass(MIRSecurityObject.staticGetMetaClass(), MIRElementType.USER, "User", false);

            //Add attributes
            new MIRMetaAttribute(metaClass, (short)295, "FullName", "java.lang.String", null, "");
            new MIRMetaAttribute(metaClass, (short)265, "Password", "java.lang.String", null, "");
            new MIRMetaAttribute(metaClass, (short)420, "DistinguishedName", "java.lang.String", null, "");
            new MIRMetaAttribute(metaClass, (short)445, "Status", "java.lang.Integer", null, 0);
            new MIRMetaAttribute(metaClass, (short)523, "Locked", "java.lang.Integer", null, 0);
            new MIRMetaAttribute(metaClass, (short)531, "Notification", "java.lang.Integer", null, 0);

            //Add links
            new MIRMetaLink(metaClass, (short)1013, "Bookmark", false, (byte)3, (short)330, (short)1012);
            new MIRMetaLink(metaClass, (short)1155, "FavoriteUserObject", false, (byte)0, (short)369, (short)1158);
            new MIRMetaLink(metaClass, (short)591, "ModelUser", false, (byte)0, (short)201, (short)592);
            new MIRMetaLink(metaClass, (short)452, "Repository", true, (byte)2, (short)156, (short)451);
            new MIRMetaLink(metaClass, (short)454, "UserGroup", false, (byte)1, (short)170, (short)453);
            new MIRMetaLink(metaClass, (short)1156, "UserObject", false, (byte)3, (short)369, (short)1159);
        }
        return metaClass;
    }

    /**
     * Every instance shares the one static metaclass.
     */
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }

    /**
     * The name must first be acceptable within the repository's user collection; only then is the
     * superclass rule applied.
     */
    protected boolean _isValidName()
    {
      if((hasRepository!=null) && !hasRepository._allowName(hasRepository.users, this))
          return false;

      return super._isValidName();
    }

    /**
     * Rekeys this user in each collection that stores it under its name: the favoriteOfUsers of
     * each favorite object, the repository's users and each group's users. Bookmarks, model users
     * and owned objects refer to this user only through a plain field, so they need no change. The
     * collections are updated before super._rename runs.
     */
    protected void _rename(String newName)
    {
      if (this.favoriteUserObjects!=null)
      {
          for(MIRUserObject element:this.favoriteUserObjects )
          {
              element.favoriteOfUsers.rename(this, newName);
          }
      }

      if(this.hasRepository!=null)
      {
          this.hasRepository.users.rename(this, newName);
      }

      if (this.userGroups!=null)
      {
          for(MIRUserGroup element:this.userGroups )
          {
              element.users.rename(this, newName);
          }
      }



      super._rename(newName);
    }


}
