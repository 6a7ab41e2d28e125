package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * A bookmark as part of a user collection of bookmarks
 */
public class MIRBookmark extends MIRObject
{
    /**
     * A constructor for new Bookmarks
     */
    public MIRBookmark()
    {
        super();
    }

    /**
     * Clone a bookmark
     * @param fromElementItem the bookmark from which to clone
     */
    public MIRBookmark(MIRBookmark fromElementItem)
    {
        super();
        // Only group and link are copied. The user link is not, so the copy starts without a user.
        setFrom(fromElementItem);
    }

    /**
     * Clone this Bookmark object
     * @return clone of this object
     */
    @Override
    public Object clone()
    {
        // The clone shares no user link with this bookmark; it must be added to a user separately.
        return (new MIRBookmark(this));
    }

    /**
     * Return the element type code of this class
     * @return the element type code of Bookmark
     */
    @Override
    public short getElementType()
    {
        // 330 must match the code checked in setFrom and the one registered in staticGetMetaClass.
        return MIRElementType.BOOKMARK;
    }

    /**
     * Set all of the attributes of this Bookmark with the contents of the given Bookmark.
     * @param from the Bookmark from which to copy
     */
    @Override
    public void setFrom(MIR_Object from)
    {
        super.setFrom(from);
        // Group and link are copied only when the source is also a Bookmark, which makes the casts
        // below valid. Other sources contribute only what the base class copies.
        if (from.isInstanceOf(MIRElementType.BOOKMARK) == true) {
            setGroup(((MIRBookmark)from).getGroup()); // attribute
            setLink( ((MIRBookmark)from).getLink()); // attribute
        }
    }

    /**
     * Returns the parent of this Bookmark, which is its user if it has one
     * @return the parent of this Bookmark
     */
    @Override
    public MIRObject getParent()
    {
        // The user takes precedence; the base parent is used only while no user is linked.
        if (hasUser != null)
            return (hasUser);
        return (super.getParent());
    }

    /**
     * Returns the number of parents of this Bookmark, counting its user if present
     * @return the number of parents of this Bookmark
     */
    @Override
    public int getParentCount()
    {
        // This counts the user as one parent on top of the base count, so it stays consistent with
        // getParent.
        return ((hasUser != null ? 1 : 0) + super.getParentCount());
    }

    /**
     * The group for the Bookmark
     */
    protected transient String aGroup = "";

    /**
     * Set the group for the Bookmark
     * @param newGroup The new group for the Bookmark
     */
    public final void setGroup(String newGroup)
    {
        // A null group is stored as an empty string, so getGroup never returns null.
        if (newGroup == null)
            aGroup = ("");
        else
            aGroup = (newGroup);
    }

    /**
     * Returns the group for the Bookmark
     * @return the group for the Bookmark
     */
    public final String getGroup()
    {
        return (aGroup);
    }

    /**
     * The link for the Bookmark
     */
    protected transient String aLink = "";

    /**
     * Set the link for the Bookmark
     * @param newLink The new link for the Bookmark
     */
    public final void setLink(String newLink)
    {
        // A null link is stored as an empty string, so getLink never returns null.
        if (newLink == null)
            aLink = ("");
        else
            aLink = (newLink);
    }

    /**
     * Returns the link for the Bookmark
     * @return the link for the Bookmark
     */
    public final String getLink()
    {
        return (aLink);
    }

    /**
     * Adds a given user to this Bookmark using the user/bookmark relation
     * @param user The User to be added to this Bookmark
     */
    public final void addUser(MIRUser user)
    {
        // A bookmark holds at most one user. Adding the same user again or a different one both
        // fail, so removeUser must be called before relinking.
        if (user == null)
            throw (new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"Bookmark", "User"})));
        if (user._equals(this))
            throw (new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"Bookmark", "User"})));
        if (hasUser != null) {
            if (hasUser._equals(user))
                throw (new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"Bookmark", "User"})));
            else
                throw (new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"Bookmark", "User"})));
        }
        // Both ends are set here: the owned role on this side and the entry in the user's bookmark
        // collection.
        hasUser = user;
        user.getBookmarkCollection().add(this);
    }

    /**
     * Returns this Bookmark's User via the user/bookmark relation
     * @return The User
     */
    public final MIRUser getUser()
    {
        return (hasUser);
    }

    /**
     * Removes this Bookmark's User via the user/bookmark relation
     * @return true if the User was present
     */
    public final boolean removeUser()
    {
        if (hasUser != null) {
            // This removes the bookmark from the user's side first, so both ends of the relation
            // stay in step.
            hasUser.bookmarks.remove(this);
            // The user's list is dropped when it becomes empty, so the field may be null. addUser
            // goes through getBookmarkCollection rather than the field.
            if ((hasUser.bookmarks.isEmpty()) == true)
                hasUser.bookmarks = null;
            // Clearing the role last lets the steps above still reach the user.
            hasUser = null;
            return (true);
        }
        return (false);
    }

    /**
     * the owned role pointing to this Bookmark's User
     */
    protected transient MIRUser hasUser = null;

    /**
     * The persistent descriptor for this class of objects.
     */
    private static MIRMetaClass metaClass = staticGetMetaClass();

    /**
     * Get the MIRMetaClass for this class of objects.
     * @return The MIRMetaClass for this class of objects.
     */
    public static MIRMetaClass staticGetMetaClass()
    {
        // The static field initializer calls this method, and so may a subclass's metaclass. The
        // check makes sure the descriptor is built only once.
        if (metaClass == null) {
            // The type code here must match getElementType and the check in setFrom.
            metaClass = new MIRMetaClass(MIRObject.staticGetMetaClass(), MIRElementType.BOOKMARK, "Bookmark", false);

            /* Create attributes */
            new MIRMetaAttribute(metaClass, (short) 441, "Group", "java.lang.String", null, "");
            // The defaults of "" match the initial values of aGroup and aLink.
            new MIRMetaAttribute(metaClass, (short) 442, "Link", "java.lang.String", null, "");

            /* Create relationships */
            new MIRMetaLink(metaClass, (short) 1012, "User", true, (byte) 2, (short) 176, (short) 1013);
        }
        return (metaClass);
    }

    /**
     * Get the MIRMetaClass for this object
     * @return The MIRMetaClass for this object
     */
    @Override
    public MIRMetaClass getMetaClass()
    {
        return (staticGetMetaClass());
    }

    /**
     * Propagate an object name change to the owner's list
     * @param newName the new object name
     */
    @Override
    protected void _rename(String newName)
    {
        /*
        * update owner's list
        */
        if (hasUser != null)
            hasUser.bookmarks.rename(this, newName);
        /*
        * this object itself
        */
        super._rename(newName);
    }
}
