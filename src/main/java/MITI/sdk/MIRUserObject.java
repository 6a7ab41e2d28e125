package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * MIR User Object
 * 
 * @generated
 */
public abstract class MIRUserObject extends MIRRepositoryObject
{
	/**
	 * @generated
	 */
    @Override
	public short getElementType()
    {
		return MIRElementType.USER_OBJECT;
	}

    /*
     * By Type Operations
     */

	/**
	 * @generated
	 */
    @Override
	public void setFrom(MIR_Object rhs)
	{
		super.setFrom(rhs);
		if (rhs.isInstanceOf(MIRElementType.USER_OBJECT))
		{
			setBlob(((MIRUserObject)rhs).getBlob());
			setScope(((MIRUserObject)rhs).getScope());
			setSystem(((MIRUserObject)rhs).getSystem());
		}
	}



	/**
	 * @generated
	 */
    @Override
    public MIRObject getParent() {
        if (hasUser != null) {
            return hasUser;
        } else {
            return super.getParent();
        }
    }

	/**
	 * @generated
	 */
    @Override
    public int getParentCount() {
        return (hasUser == null ? 0 : 1) + super.getParentCount();
    }

	// Blob

	/**
	 * Sets &lt;b&gt;Blob&lt;/b&gt; attribute.
	 * @generated
	 */
	public final void setBlob(String newValue)
	{
		if (newValue == null)
			aBlob = "";
		else
			aBlob = newValue;
	}

	/**
	 * Returns &lt;b&gt;Blob&lt;/b&gt; attribute.
	 * @generated
	 */
	public final String getBlob()
	{
		return aBlob;
	}

	protected transient String aBlob = "";

	// Scope

	/**
	 * Sets &lt;b&gt;Scope&lt;/b&gt; attribute. 
	 * @generated
	 */
	public final void setScope(String newValue)
	{
		if (newValue == null)
			aScope = "";
		else
			aScope = newValue;
	}

	/**
	 * Returns &lt;b&gt;Scope&lt;/b&gt; attribute. 
	 * @generated
	 */
	public final String getScope()
	{
		return aScope;
	}

	protected transient String aScope = "";

	// System

	/**
	 * Sets &lt;b&gt;System&lt;/b&gt; attribute. 
	 * @generated
	 */
	public final void setSystem(boolean newValue)
	{
		aSystem = newValue;
	}

	/**
	 * Returns &lt;b&gt;System&lt;/b&gt; attribute. 
	 * @generated
	 */
	public final boolean getSystem()
	{
		return aSystem;
	}

	protected transient boolean aSystem = false;



	/**
	 * @generated
	 */
	protected transient MIRObjectCollection<MIRConfigurationContent> configurationContents = null;

	/**
	 * Reference to collection that stores to-Many ConfigurationContent
	 * @generated
	 */
	protected MIRObjectCollection<MIRConfigurationContent> getConfigurationContentCollection()
	{
		configurationContents = MIRObjectCollections.get(configurationContents, MIRSdkCollection.Type.OBJECT);
		return configurationContents;
	}

	/**
	 * Returns &lt;b&gt;ConfigurationContent&lt;/b&gt; collection.
	 * @generated
	 */
	public SortedSet<MIRConfigurationContent> getConfigurationContents()
	{
		return MIRObjectCollections.sortedSet(configurationContents);
	}

	/**
	 * Adds an object to to-Many &lt;b&gt;ConfigurationContent&lt;/b&gt; collection.
	 * @generated
	 */
	public final void addConfigurationContent(MIRConfigurationContent anObject)
	{
		if (anObject == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"UserObject","ConfigurationContent"}));
		if (anObject._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"UserObject","ConfigurationContent"}));
		if ((configurationContents != null) && (configurationContents.contains(anObject)))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"UserObject","ConfigurationContent"}));
		getConfigurationContentCollection().add(anObject);
		anObject.getUserObjectCollection().add(this);
	}

	/**
	 * Returns the number of objects in to-Many &lt;b&gt;ConfigurationContent&lt;/b&gt; collection.
	 * @generated
	 */
	public final int getConfigurationContentCount()
	{
		if (configurationContents != null)
			return configurationContents.size();
		else
			return 0;
	}

	/**
	 * Indicates if an object is in the to-Many &lt;b&gt;ConfigurationContent&lt;/b&gt; collection.
	 * @generated
	 */
	public final boolean containsConfigurationContent(MIRConfigurationContent anObject)
	{
		if ((anObject == null) || (configurationContents == null))
			return false;
		else
			return configurationContents.contains(anObject);
	}

	/**
	 * Gets an object from the to-Many &lt;b&gt;ConfigurationContent&lt;/b&gt; collection with a corresponding key.
	 * @generated
	 */
	public final MIRConfigurationContent getConfigurationContent(String aKey)
	{
		if (configurationContents != null)
			return configurationContents.get(aKey);
		else
			return null;
	}

	/**
	 * Iterates over the to-Many &lt;b&gt;ConfigurationContent&lt;/b&gt; collection.
	 * @generated
	 */
	public final Iterator<MIRConfigurationContent> getConfigurationContentIterator()
	{
		if (configurationContents != null)
			return configurationContents.iterator();
		else
			return MIRObjectCollections.<MIRConfigurationContent> emptySet().iterator();
	}

	/**
	 * Removes the specified object from the to-Many &lt;b&gt;ConfigurationContent&lt;/b&gt; collection.
	 * @generated
	 */
	public final boolean removeConfigurationContent(MIRConfigurationContent anObject)
	{
		if ((anObject != null) && (configurationContents != null) && (configurationContents.remove(anObject)))
		{
			// clean up other end
			anObject.userObjects.remove(this);

			// clean up the collections
			if (anObject.userObjects.isEmpty()) anObject.userObjects = null;
			if (configurationContents.isEmpty()) configurationContents = null;
			return true;
		}
		return false;
	}

	/**
	 * Removes all objects from the to-Many &lt;b&gt;ConfigurationContent&lt;/b&gt; collection.
	 * @generated
	 */
	public final void removeConfigurationContents()
	{
		if (configurationContents != null)
		{
			for (final MIRConfigurationContent anObject : configurationContents)
			{
				// clean up other end
				anObject.userObjects.remove(this);

				// clean up collection
				if (anObject.userObjects.isEmpty()) anObject.userObjects = null;
			}
			configurationContents = null;
		}
	}


	/**
	 * @generated
	 */
	protected transient MIRObjectCollection<MIRUser> favoriteOfUsers = null;

	/**
	 * Reference to collection that stores to-Many FavoriteOfUser
	 * @generated
	 */
	protected MIRObjectCollection<MIRUser> getFavoriteOfUserCollection()
	{
		favoriteOfUsers = MIRObjectCollections.get(favoriteOfUsers, MIRSdkCollection.Type.OBJECT);
		return favoriteOfUsers;
	}

	/**
	 * Returns &lt;b&gt;FavoriteOfUser&lt;/b&gt; collection.
	 * @generated
	 */
	public SortedSet<MIRUser> getFavoriteOfUsers()
	{
		return MIRObjectCollections.sortedSet(favoriteOfUsers);
	}

	/**
	 * Adds an object to to-Many &lt;b&gt;FavoriteOfUser&lt;/b&gt; collection.
	 * @generated
	 */
	public final void addFavoriteOfUser(MIRUser anObject)
	{
		if (anObject == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"UserObject","FavoriteOfUser"}));
		if (anObject._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"UserObject","FavoriteOfUser"}));
		if ((favoriteOfUsers != null) && (favoriteOfUsers.contains(anObject)))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"UserObject","FavoriteOfUser"}));
		getFavoriteOfUserCollection().add(anObject);
		anObject.getFavoriteUserObjectCollection().add(this);
	}

	/**
	 * Returns the number of objects in to-Many &lt;b&gt;FavoriteOfUser&lt;/b&gt; collection.
	 * @generated
	 */
	public final int getFavoriteOfUserCount()
	{
		if (favoriteOfUsers != null)
			return favoriteOfUsers.size();
		else
			return 0;
	}

	/**
	 * Indicates if an object is in the to-Many &lt;b&gt;FavoriteOfUser&lt;/b&gt; collection.
	 * @generated
	 */
	public final boolean containsFavoriteOfUser(MIRUser anObject)
	{
		if ((anObject == null) || (favoriteOfUsers == null))
			return false;
		else
			return favoriteOfUsers.contains(anObject);
	}

	/**
	 * Gets an object from the to-Many &lt;b&gt;FavoriteOfUser&lt;/b&gt; collection with a corresponding key.
	 * @generated
	 */
	public final MIRUser getFavoriteOfUser(String aKey)
	{
		if (favoriteOfUsers != null)
			return favoriteOfUsers.get(aKey);
		else
			return null;
	}

	/**
	 * Iterates over the to-Many &lt;b&gt;FavoriteOfUser&lt;/b&gt; collection.
	 * @generated
	 */
	public final Iterator<MIRUser> getFavoriteOfUserIterator()
	{
		if (favoriteOfUsers != null)
			return favoriteOfUsers.iterator();
		else
			return MIRObjectCollections.<MIRUser> emptySet().iterator();
	}

	/**
	 * Removes the specified object from the to-Many &lt;b&gt;FavoriteOfUser&lt;/b&gt; collection.
	 * @generated
	 */
	public final boolean removeFavoriteOfUser(MIRUser anObject)
	{
		if ((anObject != null) && (favoriteOfUsers != null) && (favoriteOfUsers.remove(anObject)))
		{
			// clean up other end
			anObject.favoriteUserObjects.remove(this);

			// clean up the collections
			if (anObject.favoriteUserObjects.isEmpty()) anObject.favoriteUserObjects = null;
			if (favoriteOfUsers.isEmpty()) favoriteOfUsers = null;
			return true;
		}
		return false;
	}

	/**
	 * Removes all objects from the to-Many &lt;b&gt;FavoriteOfUser&lt;/b&gt; collection.
	 * @generated
	 */
	public final void removeFavoriteOfUsers()
	{
		if (favoriteOfUsers != null)
		{
			for (final MIRUser anObject : favoriteOfUsers)
			{
				// clean up other end
				anObject.favoriteUserObjects.remove(this);

				// clean up collection
				if (anObject.favoriteUserObjects.isEmpty()) anObject.favoriteUserObjects = null;
			}
			favoriteOfUsers = null;
		}
	}


	/**
	 * @generated
	 */
	protected transient MIRUser hasUser = null;

	/**
	 * Links a &lt;b&gt;User&lt;/b&gt; to a &lt;b&gt;UserObject&lt;/b&gt;.
	 * @generated
	 */
	public final void addUser(MIRUser anObject)
	{
		if (anObject == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"UserObject","User"}));
		if (anObject._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"UserObject","User"}));

		// check if already linked to something
		if (this.hasUser != null)
			if (this.hasUser._equals(anObject))
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"UserObject","User"}));
			else
				throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"UserObject","User"}));

		// link this end
		this.hasUser = anObject;

		// link to other end
		anObject.getUserObjectCollection().add(this);
	}

	/**
	 * Returns the &lt;b&gt;User&lt;/b&gt; linked to the &lt;b&gt;UserObject&lt;/b&gt;.
	 * @generated
	 */
	public final MIRUser getUser()
	{
		return hasUser;
	}

	/**
	 * Removes the link to &lt;b&gt;User&lt;/b&gt;.
	 * @generated
	 */
	public final boolean removeUser()
	{
		if (hasUser != null)
		{
			// remove other end
			hasUser.userObjects.remove(this);

			// clean collection on other end
			if (hasUser.userObjects.isEmpty()) hasUser.userObjects = null;

			// remove this end
			hasUser = null;
			return true;
		}
		return false;
	}


	/* Meta Model definitions */


	/**
	 * UML style static meta-class,
	 * @generated
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * UML style static meta-class,
	 * @generated
	 */
	public static MIRMetaClass staticGetMetaClass()
	{
		if (metaClass == null)
		{
			metaClass = new MIRMetaClass(MIRRepositoryObject.staticGetMetaClass(), MIRElementType.USER_OBJECT, "UserObject", true /* is abstract */);
				new MIRMetaAttribute(metaClass, (short) 536, "Scope", "java.lang.String", null, "");
				new MIRMetaAttribute(metaClass, (short) 535, "Blob", "java.lang.String", null, "");
				new MIRMetaAttribute(metaClass, (short) 537, "System", "java.lang.Boolean", null, false);
				new MIRMetaLink(metaClass, (short) 1157, "ConfigurationContent", false /* is not composite */, (byte) 0, (short) 168, (short) 1154);
				new MIRMetaLink(metaClass, (short) 1158, "FavoriteOfUser", false /* is not composite */, (byte) 1, (short) 176, (short) 1155);
				new MIRMetaLink(metaClass, (short) 1159, "User", true /* is composite */, (byte) 2, (short) 176, (short) 1156);
		}
		return metaClass;
	}

	/**
	 * UML style static meta-class, attribute,
	 * @generated
	 */
    @Override
	public MIRMetaClass getMetaClass()
	{
		return staticGetMetaClass();
	}

	/**
	 * @generated
	 */
	@Override
	protected void _rename(String aNewKey)
	{
        if (configurationContents != null)
            for (final MIRConfigurationContent anObject : configurationContents)
                // update other end
                anObject.userObjects.rename(this,aNewKey);
        if (favoriteOfUsers != null)
            for (final MIRUser anObject : favoriteOfUsers)
                // update other end
                anObject.favoriteUserObjects.rename(this,aNewKey);
        if (hasUser != null)
            // update other end
            hasUser.userObjects.rename(this,aNewKey);
        super._rename(aNewKey);
    }

}
