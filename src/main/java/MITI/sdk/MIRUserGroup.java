/*
 * Represents a group of users, with a business flag, an optional default configuration content, an
 * owning repository and a many-to-many set of users. The single links and the user set are kept
 * two-way: every add updates this object and a collection on the other side, and every remove
 * undoes both and turns an emptied collection back into null. A group's name must be unique among
 * its repository's user groups, which is checked both when linking and in _isValidName. A rename
 * is pushed into every collection that holds the group.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRUserGroup extends MIRSecurityObject
{
    /** default Constructor
     */
    public MIRUserGroup()
    {
    }
    /** Copy Constructor for MIRUserGroup
     * @param aUsergroup MIRUserGroup to be copied.
     */
    public MIRUserGroup(MIRUserGroup aUsergroup)
    {
        // In this class setFrom copies only the business flag, so the copy starts with no links
        // and no users.
        setFrom(aUsergroup);
    }
    public Object clone()
    {
        return new MIRUserGroup(this);
    }
    /**
     * @return the element type for MIRUserGroup
     */
    public short getElementType()
    {
        return MIRElementType.USER_GROUP;
    }

    //Used by the Copy constructor
    public void setFrom(MIR_Object aUsergroup)
    {
        super.setFrom(aUsergroup);
        // Only a user-group source contributes the business flag; any other source copies just the
        // superclass part.
        if (aUsergroup.isInstanceOf(MIRElementType.USER_GROUP))
        {
            setBusiness(((MIRUserGroup)aUsergroup).getBusiness());
        }
    }
	public MIRObject getParent()
	{
	    // A linked repository is the parent; otherwise the superclass decides.
	    if (hasRepository != null) return hasRepository;
        else return super.getParent();
	}
	public int getParentCount()
	{
        // The repository counts as one extra parent when it is set.
        return (hasRepository != null ? 1 : 0) + super.getParentCount();
	}
	/**
	 * The default false matches the Business meta-attribute registered in staticGetMetaClass.
	 */
	protected transient boolean aBusiness = false;
    public final void setBusiness(boolean aBusiness)
    {
        this.aBusiness = aBusiness;
    }
    public final boolean getBusiness()
    {
        return aBusiness;
    }
	protected transient MIRConfigurationContent hasDefaultConfigurationContent = null;
    public final void addDefaultConfigurationContent(MIRConfigurationContent hasDefaultConfigurationContent)
    {
        // Checks run in order: null, self, then an existing link (the same content raises
        // CANNOT_ADD_TWICE, another raises ALREADY_LINKED). A group therefore has at most one
        // default configuration content.
        if (hasDefaultConfigurationContent == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "UserGroup", "DefaultConfigurationContent" })); else if (hasDefaultConfigurationContent._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "UserGroup",  "DefaultConfigurationContent" })); else if (this.hasDefaultConfigurationContent != null) if (this.hasDefaultConfigurationContent._equals(hasDefaultConfigurationContent)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "UserGroup", "DefaultConfigurationContent" })); else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "UserGroup",  "DefaultConfigurationContent" }));
        else {
            this.hasDefaultConfigurationContent = hasDefaultConfigurationContent;
            // Adds this group to the content's defaultOfUserGroups so the link can be followed
            // from that side.
            hasDefaultConfigurationContent.getDefaultOfUserGroupCollection().add(this);
        }
    }
    public final MIRConfigurationContent getDefaultConfigurationContent()
    {
        return hasDefaultConfigurationContent;
    }
    public final boolean removeDefaultConfigurationContent()
    {
        if (hasDefaultConfigurationContent != null)
        {
            // The content's collection is assumed to exist because the add method put this group
            // into it, and it becomes null when emptied.
            hasDefaultConfigurationContent.defaultOfUserGroups.remove(this);
            if (hasDefaultConfigurationContent.defaultOfUserGroups.isEmpty())
                hasDefaultConfigurationContent.defaultOfUserGroups = null;
            hasDefaultConfigurationContent = null;
            return true;
        }
        return false;
    }
	protected transient MIRRepository hasRepository = null;
    public final void addRepository(MIRRepository hasRepository)
    {
        // After the null, self and existing-link checks, a repository that already has user groups
        // must accept this group's name through _allowName, or NAME_COLLISION is thrown naming the
        // repository path and this group. A repository with a null userGroups has no members to
        // clash with, so it skips that check.
        if (hasRepository == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "UserGroup", "Repository" })); else if (hasRepository._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "UserGroup",  "Repository" })); else if (this.hasRepository != null) if (this.hasRepository._equals(hasRepository)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "UserGroup", "Repository" })); else throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "UserGroup",  "Repository" }));
        else if (hasRepository.userGroups != null && !hasRepository._allowName(hasRepository.userGroups, this)) throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[] { "Repository", hasRepository.getPath(), "UserGroup", "Object", getName() }));
        else {
            this.hasRepository = hasRepository;
            hasRepository.getUserGroupCollection().add(this);
        }
    }
    public final MIRRepository getRepository()
    {
        return hasRepository;
    }
    public final boolean removeRepository()
    {
        if (hasRepository != null)
        {
            // This relies on the userGroups collection that addRepository added this group to.
            hasRepository.userGroups.remove(this);
            if (hasRepository.userGroups.isEmpty())
                hasRepository.userGroups = null;
            hasRepository = null;
            return true;
        }
        return false;
    }
	/**
	 * Stays null while the group has no users, and removal sets it back to null when the last user
	 * goes.
	 */
	protected transient MIRObjectCollection<MIRUser> users = null;
    protected MIRObjectCollection<MIRUser> getUserCollection()
    {
        // The result is stored back into the field, so the null checks in the other user methods
        // see the same collection.
        users = MIRObjectCollections.get(users, MIRSdkCollection.Type.OBJECT);
        return users;
    }
	/**
	 * @return a sorted set view of all instances of MIRUser in the collection
	 */
    public SortedSet<MIRUser> getUsers()
    {
        // The field is passed as is and is null when the group has no users.
        return MIRObjectCollections.sortedSet(users);
    }
	/**
	 * Add a new instance of MIRUser into the collection. 
	 * @param aUser MIRUser to add.
	 */
    public final void addUser(MIRUser aUser)
    {
        // The duplicate check runs only when a collection exists, since a null collection has no
        // members. The user is then added on this side first and this group on the user's side
        // second.
        if (aUser == null) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "UserGroup", "User" })); else if (aUser._equals(this)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "UserGroup", "User" })); else if (users != null && users.contains(aUser)) throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "UserGroup", "User" })); else {
            getUserCollection().add(aUser);
            aUser.getUserGroupCollection().add(this);
        }
    }
	/**
	 * @return the number of instances of MIRUser contained by the collection
	 */
    public final int getUserCount()
    {
        // A null collection counts as zero users.
        if (users != null)
            return users.size();
        return 0;
    }
	/**
	 * Verifies if a instance of MIRUser is part of the collection
	 * @return true if the collection contains the specified instance of MIRUser, else returns false
	 */
	public final boolean containsUser(MIRUser aUser)
    {
        // A null user or a missing collection gives false without touching the collection.
        if (aUser == null || users == null) return false;
        return users.contains(aUser);
    }
	/**
	 * Returns an instance of MIRUser contained by the collection and which matches the requested name
	 * @param aName the name of the instance of MIRUser to get
	 * @return the MIRUser matching the specified name. If none found, returns null.
	 */
	public final MIRUser getUser(String aName)
    {
        // Users are looked up by name, which is why _rename must update this collection when a
        // user group changes its name.
        if (users != null)
            return users.get(aName);
        return null;
    }
	/**
	 * @return an iterator over the elements contained by the collection
	 */
	public final Iterator<MIRUser> getUserIterator()
    {
	    if (users != null)
            return users.iterator();
	    // With no collection, an empty iterator is returned so callers can loop without a null
	    // check.
	    return MIRObjectCollections.emptySet().iterator();
    }
	/**
	 * Remove the instance of MIRUser from the collection.
	 * @param aUser the MIRUser to remove.
	 * @return true if the instance of MIRUser is removed, false otherwise
	 */
    public final boolean removeUser(MIRUser aUser)
    {
        // users.remove runs only after both null checks pass, and the user's side is changed only
        // when it succeeded, so removing a non-member changes nothing and returns false.
        if (aUser != null && users != null && users.remove(aUser))
        {
            // The user's userGroups is assumed to exist because addUser added this group to it.
            aUser.userGroups.remove(this);
            if (aUser.userGroups.isEmpty())
                aUser.userGroups = null;
            // This side is also put back to null once it is empty.
            if (users.isEmpty())
                users = null;
            return true;
        }
        return false;
    }
	/**
	 * Removes all instances of MIRUser contained by the collection.
	 */
	public final void removeUsers()
    {
        if (users != null)
        {
            // Each user drops this group from its own set. The users collection is not modified
            // during the loop and is discarded afterwards.
            for (MIRUser child : users)
            {
                child.userGroups.remove(this);
                if (child.userGroups.isEmpty())
                    child.userGroups = null;
            }
            users = null;
        }
    }
    /**
     * Built during class initialisation; later calls reuse that instance because of the null
     * check.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();
    public static MIRMetaClass staticGetMetaClass()
    {
        if (metaClass == null)
        {
            // Extends the security-object meta-class. The Business default false and the four
            // links mirror the fields above.
            metaClass = new MIRMetaClass(MIRSecurityObject.staticGetMetaClass(), MIRElementType.USER_GROUP, "UserGroup", false);
            new MIRMetaAttribute(metaClass, (short)263, "Business", "java.lang.Boolean", null, false);
            new MIRMetaLink(metaClass, (short)455, "DefaultConfigurationContent", true, (byte)0, (short)168, (short)456);
            new MIRMetaLink(metaClass, (short)430, "Repository", true, (byte)2, (short)156, (short)429);
            new MIRMetaLink(metaClass, (short)453, "User", false, (byte)0, (short)176, (short)454);
        }
        return metaClass;
    }
    public MIRMetaClass getMetaClass()
    {
        return staticGetMetaClass();
    }
    protected boolean _isValidName()
    {
        // A group inside a repository is valid only while its name is still allowed among that
        // repository's user groups; after that, the superclass rules apply.
        if (hasRepository != null && !hasRepository._allowName(hasRepository.userGroups, this)) return false;
        return super._isValidName();
    }
    protected void _rename(String aName)
    {
        // Every collection that holds this group, on the content, the repository and each member
        // user, is given the new name before the superclass rename runs.
        if (hasDefaultConfigurationContent != null) hasDefaultConfigurationContent.defaultOfUserGroups.rename(this, aName);
        if (hasRepository != null) hasRepository.userGroups.rename(this, aName);
        if (users != null)
            for (MIRUser child : users) child.userGroups.rename(this, aName);
        super._rename(aName);
    }
}
