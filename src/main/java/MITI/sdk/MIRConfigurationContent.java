package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * A <em>configuration content</em> is linked to user groups (as their default) and to user objects.
 *
 * @see MIRContent
 * @see MIRUserGroup
 * @see MIRUserObject
 */
public class MIRConfigurationContent extends MIRContent {
	public MIRConfigurationContent() {
	}

	/**
	 * No setFrom override here, so a copy gets only what the superclass copies. Neither link array
	 * is copied.
	 */
	public MIRConfigurationContent(MIRConfigurationContent source) {
		setFrom(source);
	}

	@Override
	public Object clone() {
		return new MIRConfigurationContent(this);
	}

	@Override
	public short getElementType() {
		return MIRElementType.CONFIGURATION_CONTENT;
	}


/* -------------- Array: DefaultOfUserGroup -------------- */

	protected transient MIRObjectCollection<MIRUserGroup> defaultOfUserGroups = null;

	protected MIRObjectCollection<MIRUserGroup> getDefaultOfUserGroupCollection() {
		defaultOfUserGroups = MIRObjectCollections.get(defaultOfUserGroups,MIRSdkCollection.Type.OBJECT);
		return defaultOfUserGroups;
	}

	/**
	 * Returns the complete DefaultOfUserGroup array.
	 *
	 * @return The DefaultOfUserGroup array.
	 */
	public SortedSet<MIRUserGroup> getDefaultOfUserGroups() {
		return MIRObjectCollections.sortedSet(defaultOfUserGroups);
	}

	/**
	 * Adds an element to the DefaultOfUserGroup array.
	 *
	 * @param value The element to add.
	 * @exception IllegalArgumentException Trying to add an invalid or already existing object.
	 */
	public final void addDefaultOfUserGroup(MIRUserGroup value) {
		if(value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConfigurationContent", "DefaultOfUserGroup"}));
		if(value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConfigurationContent", "DefaultOfUserGroup"}));
		// A user group has at most one default configuration content. It must be removed from its
		// current one before it can be added here.
		if(value.hasDefaultConfigurationContent != null)
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{"UserGroup", "DefaultConfigurationContent"}));
		// Checks the field directly, so a rejected add never creates an empty collection.
		if(defaultOfUserGroups != null && defaultOfUserGroups.contains(value))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConfigurationContent", "DefaultOfUserGroup"}));

		// Adds to the array and sets the group's back-reference together. Both remove paths clear
		// both again.
		getDefaultOfUserGroupCollection().add(value);
		value.hasDefaultConfigurationContent = this;
	}

	/**
	 * Returns the number of elements in the DefaultOfUserGroup array.
	 * @return The number of elements in the DefaultOfUserGroup array.
	 */
	public final int getDefaultOfUserGroupCount() {
		if (defaultOfUserGroups != null)
			return defaultOfUserGroups.size();
		else
			return 0;
	}

	/**
	 * Determines if the array contains a specified element.
	 *
	 * @param value The value to search for.
	 * @return True if the specified value is found in the array.
	 */
	public final boolean containsDefaultOfUserGroup(MIRUserGroup value) {
		if (value != null && defaultOfUserGroups != null)
			return defaultOfUserGroups.contains(value);
		return false;
	}

	/**
	 * Finds a specified element in the DefaultOfUserGroup array.
	 *
	 * @param key The element key to search for.
	 * @return The found element or null.
	 */
	public final MIRUserGroup getDefaultOfUserGroup(String key) {
		if (defaultOfUserGroups != null)
			return defaultOfUserGroups.get(key);
		return null;
	}

	/**
	 * Returns an Iterator of the DefaultOfUserGroup array.
	 *
	 * @return An Iterator of the DefaultOfUserGroup array.
	 */
	public final Iterator<MIRUserGroup> getDefaultOfUserGroupIterator() {
		if(defaultOfUserGroups != null)
			return defaultOfUserGroups.iterator();
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removes an element from the DefaultOfUserGroup array.
	 *
	 * @param value The element to remove.
	 * @return True if the specified value was successfully removed from the array.
	 */
	public final boolean removeDefaultOfUserGroup(MIRUserGroup value) {
		if (value != null && defaultOfUserGroups != null) {
			if(defaultOfUserGroups.remove(value)) {
				value.hasDefaultConfigurationContent = null;
				// Drops the emptied collection, restoring the rule that an empty array is held as
				// null.
				if (defaultOfUserGroups.isEmpty())
					defaultOfUserGroups = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes all elements from the DefaultOfUserGroup array.
	 */
	public final void removeDefaultOfUserGroups() {
		if (defaultOfUserGroups != null) {
			// Clears every group's back-reference before dropping the array, so no group keeps
			// this as its default.
			Iterator<MIRUserGroup> it = defaultOfUserGroups.iterator();
			while(it.hasNext()) {
				MIRUserGroup value = it.next();
				value.hasDefaultConfigurationContent = null;
			}
			defaultOfUserGroups = null;
		}
	}


/* -------------- Array: UserObject -------------- */

	protected transient MIRObjectCollection<MIRUserObject> userObjects = null;

	protected MIRObjectCollection<MIRUserObject> getUserObjectCollection() {
		userObjects = MIRObjectCollections.get(userObjects,MIRSdkCollection.Type.OBJECT);
		return userObjects;
	}

	/**
	 * Returns the complete UserObject array.
	 *
	 * @return The UserObject array.
	 */
	public SortedSet<MIRUserObject> getUserObjects() {
		return MIRObjectCollections.sortedSet(userObjects);
	}

	/**
	 * Adds an element to the UserObject array.
	 *
	 * @param value The element to add.
	 * @exception IllegalArgumentException Trying to add an invalid or already existing object.
	 */
	public final void addUserObject(MIRUserObject value) {
		if(value == null)
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{"ConfigurationContent", "UserObject"}));
		if(value._equals(this))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{"ConfigurationContent", "UserObject"}));
		// There is no ALREADY_LINKED check because user objects are many-to-many: one user object
		// may belong to several configuration contents.
		if(userObjects != null && userObjects.contains(value))
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{"ConfigurationContent", "UserObject"}));

		getUserObjectCollection().add(value);
		// Also adds this content to the user object's own collection, so both sides list each
		// other.
		value.getConfigurationContentCollection().add(this);
	}

	/**
	 * Returns the number of elements in the UserObject array.
	 * @return The number of elements in the UserObject array.
	 */
	public final int getUserObjectCount() {
		if (userObjects != null)
			return userObjects.size();
		else
			return 0;
	}

	/**
	 * Determines if the array contains a specified element.
	 *
	 * @param value The value to search for.
	 * @return True if the specified value is found in the array.
	 */
	public final boolean containsUserObject(MIRUserObject value) {
		if (value != null && userObjects != null)
			return userObjects.contains(value);
		return false;
	}

	/**
	 * Finds a specified element in the UserObject array.
	 *
	 * @param key The element key to search for.
	 * @return The found element or null.
	 */
	public final MIRUserObject getUserObject(String key) {
		if (userObjects != null)
			return userObjects.get(key);
		return null;
	}

	/**
	 * Returns an Iterator of the UserObject array.
	 *
	 * @return An Iterator of the UserObject array.
	 */
	public final Iterator<MIRUserObject> getUserObjectIterator() {
		if(userObjects != null)
			return userObjects.iterator();
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removes an element from the UserObject array.
	 *
	 * @param value The element to remove.
	 * @return True if the specified value was successfully removed from the array.
	 */
	public final boolean removeUserObject(MIRUserObject value) {
		if (value != null && userObjects != null) {
			if(userObjects.remove(value)) {
				// Removes the reverse entry as well. The user object's collection becomes null
				// when it empties.
				value.configurationContents.remove(this);
				if (value.configurationContents.isEmpty())
					value.configurationContents = null;
				if (userObjects.isEmpty())
					userObjects = null;
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes all elements from the UserObject array.
	 */
	public final void removeUserObjects() {
		if (userObjects != null) {
			Iterator<MIRUserObject> it = userObjects.iterator();
			while(it.hasNext()) {
				MIRUserObject value = it.next();
				// Only each user object's collection is changed inside the loop, never
				// userObjects, so the iterator stays valid. userObjects is dropped afterwards.
				value.configurationContents.remove(this);
				if (value.configurationContents.isEmpty())
					value.configurationContents = null;
			}
			userObjects = null;
		}
	}


	/**
	 * Built during class initialization. The null check makes every later call return this same
	 * instance.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRContent.staticGetMetaClass(), MIRElementType.CONFIGURATION_CONTENT, "ConfigurationContent", false);
			new MIRMetaLink(metaClass, (short) 456, "DefaultOfUserGroup", false, (byte) 1, (short) 170, (short) 455);
			new MIRMetaLink(metaClass, (short) 1154, "UserObject", false, (byte) 1, (short) 369, (short) 1157);
		}
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass() {
		return staticGetMetaClass();
	}

	/**
	 * Renames the element and updates the new name in all linked user objects.
	 *
	 * @param value The new value.
	 */
	@Override
	protected void _rename(String value) {
		// Only user objects hold this content in a collection that is renamed. User groups point
		// back through a single field, so they need no update.
		if (userObjects != null) {
			Iterator<MIRUserObject> it = userObjects.iterator();
			while(it.hasNext()) {
				MIRUserObject aValue = it.next();
				aValue.configurationContents.rename(this, value);
			}
		}

		// Called last, so each user object's collection renames this entry while the old name is
		// still in place.
		super._rename(value);
	}

}
