/*
 * Holds a byte authentication mode and six one-to-many associations: external servers, global
 * roles, object roles, scheduled events, users and user groups, where each child records its
 * owning repository in its own hasRepository field. Each add method checks for null, self, an
 * existing owner and a duplicate before it creates the collection on demand, appends the child and
 * sets the child's back-pointer. Each remove method clears the back-pointer and sets the
 * collection field back to null once it is empty. Scheduled events, users and user groups also
 * check names with _allowName, and either throw or rename the child. A static metaclass describes
 * the attribute and the six links.
 */
package MITI.sdk;

import MITI.messages.MIR.MIRSDK;
import MITI.sdk.collections.MIRObjectCollection;
import MITI.sdk.collections.MIRSdkCollection;

import java.util.Iterator;
import java.util.SortedSet;

/**
 * 
 * Representation of user access.
 * 
 */
public class MIRRepository extends MIRFolderContentModel {

	/**
	 * All association fields start as null and stay null until the first successful add, so a new
	 * repository reports zero members everywhere.
	 */
	public MIRRepository() {
		super();
	}

	/**
	 * Copy constructor, constructs a new object with the values of the given object.
	 * 
	 * @param aObject - object to copy from
	 */
	public MIRRepository(MIRRepository aObject) {
		// The setFrom below copies the authentication mode and the superclass attributes, but no
		// association collection, so the copy starts with no linked children.
		setFrom(aObject);
	}

	/**
	 * Clones a new object from this one.
	 * 
	 * @return clone of this object
	 */
	@Override
	public Object clone() {
		// Cloning goes through the copy constructor, so a clone has the same attribute values but
		// none of the source's associations.
		return new MIRRepository(this);
	}

	/**
	 * Returns the element type of the object.
	 * 
	 * @return object element type
	 */
	@Override
	public short getElementType() {
		return MIRElementType.REPOSITORY;
	}

	/**
	 * Copies attribute values from the given object.
	 * 
	 * @param aObject - object
	 */
	@Override
	public void setFrom(MIR_Object aObject) {
		// Call superclass setFrom
		super.setFrom(aObject);
		// Any MIR_Object is accepted. Superclass attributes are copied by super.setFrom, but the
		// mode is copied only when the source is a repository. For a non-repository source, this
		// object keeps its current mode.
		if (aObject.isInstanceOf(MIRElementType.REPOSITORY)) {
			setAuthenticationMode(((MIRRepository) aObject).getAuthenticationMode());
		}
	}

	/**
	 * @AuthenticationMode</p>
	 * Users are authenticated against.</p>
	 */
	protected transient byte aAuthenticationMode = 0;

	/**
	 * Any byte is stored as given. Nothing here checks it against the values of
	 * MIRAuthenticationMode, which the metaclass names as its type.
	 */
	public final void setAuthenticationMode(final byte aAuthenticationMode) {
		this.aAuthenticationMode = aAuthenticationMode;
	}

	public final byte getAuthenticationMode() {
		return aAuthenticationMode;
	}

	/**
	 * One-to-many association to MIRExternalServer
	 */
	protected transient MIRObjectCollection<MIRExternalServer> externalServers = null;

	/**
	 * Only reached from the add method after every check has passed, so a rejected add never
	 * leaves an empty collection behind. This association uses an OBJECT-type collection, and its
	 * add applies no name rule.
	 */
	protected MIRObjectCollection<MIRExternalServer> getExternalServerCollection() {
		externalServers = MIRObjectCollections.get(externalServers, MIRSdkCollection.Type.OBJECT);
		return externalServers;
	}

	/**
	 * Return external servers in alphabetical order.
	 * 
	 * @return sorted set of MIRExternalServer
	 */
	@SuppressWarnings("unchecked")
	public SortedSet<MIRExternalServer> getExternalServers() {
		// Reads the field directly rather than through the collection getter, so asking for the
		// sorted view never creates a collection.
		return MIRObjectCollections.sortedSet(externalServers);
	}

	/**
	 * The checks run in a fixed order: null, self, already owned, already present. The collection
	 * and the back-pointer change only after all four pass, so a failed call leaves both sides
	 * untouched.
	 */
	public final void addExternalServer(final MIRExternalServer associatedObject) {
		if (associatedObject == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
					"Repository", "ExternalServer"}));
		}
		// Rejects the case where the server compares equal to this repository through _equals.
		if (associatedObject._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
					"Repository", "ExternalServer"}));
		}
		// A server may belong to only one repository at a time. To move one, call
		// removeExternalServer on its current owner first, which clears hasRepository.
		if (associatedObject.hasRepository != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
					"ExternalServer", "Repository"}));
		}
		if (externalServers != null && externalServers.contains(associatedObject)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
					"Repository", "ExternalServer"}));
		}
		// The forward link is added first and the back-pointer is set next. The two must stay in
		// step, because the remove methods rely on hasRepository pointing back here.
		getExternalServerCollection().add(associatedObject);
		associatedObject.hasRepository = this;
	}

	/**
	 * A null collection stands for an empty association, so zero is returned without creating
	 * anything.
	 */
	public final int getExternalServerCount() {
		if (externalServers != null) {
			return externalServers.size();
		}
		return 0;
	}

	/**
	 * Returns false for a null argument or an unused association rather than passing null into
	 * contains.
	 */
	public final boolean containsExternalServer(final MIRExternalServer aObject) {
		return (aObject != null && externalServers != null) ? externalServers
				.contains(aObject) : false;
	}

	/**
	 * Looks up a member by name. When no server has ever been added, it returns null without
	 * creating a collection.
	 */
	public final MIRExternalServer getExternalServer(final String externalServersName) {
		if (externalServers != null) {
			return externalServers.get(externalServersName);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public final Iterator<MIRExternalServer> getExternalServerIterator() {
		if (externalServers != null) {
			return externalServers.iterator();
		}
		// An empty iterator is returned instead of null, so callers can loop without first testing
		// the count.
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * The back-pointer is cleared only when remove reports that the object was actually present.
	 * An object owned by another repository keeps its owner, and false is returned.
	 */
	public final boolean removeExternalServer(final MIRExternalServer associatedObject) {
		if (associatedObject != null && externalServers != null
				&& externalServers.remove(associatedObject)) {
			associatedObject.hasRepository = null;
			// Setting the field back to null once it is empty restores the state of an association
			// that was never used.
			if (externalServers.isEmpty()) {
				externalServers = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Every member's back-pointer is cleared before the collection is dropped, so each former
	 * member can then be added to any repository.
	 */
	public final void removeExternalServers() {
		if (externalServers != null) {
			final Iterator<MIRExternalServer> iterator = externalServers.iterator();
			while (iterator.hasNext()) {
				iterator.next().hasRepository = null;
			}
			externalServers = null;
		}
	}

	/**
	 * One-to-many association to MIRGlobalRole
	 */
	protected transient MIRObjectCollection<MIRGlobalRole> globalRoles = null;

	/**
	 * Same lazy pattern as external servers, with an OBJECT-type collection and no name rule in
	 * addGlobalRole.
	 */
	protected MIRObjectCollection<MIRGlobalRole> getGlobalRoleCollection() {
		globalRoles = MIRObjectCollections.get(globalRoles, MIRSdkCollection.Type.OBJECT);
		return globalRoles;
	}

	/**
	 * Return global roles in alphabetical order.
	 * 
	 * @return sorted set of MIRGlobalRole
	 */
	@SuppressWarnings("unchecked")
	public SortedSet<MIRGlobalRole> getGlobalRoles() {
		return MIRObjectCollections.sortedSet(globalRoles);
	}

	/**
	 * Same check order as addExternalServer. A role already owned by any repository, including
	 * this one, is rejected as ALREADY_LINKED before the duplicate test is reached.
	 */
	public final void addGlobalRole(final MIRGlobalRole associatedObject) {
		if (associatedObject == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
					"Repository", "GlobalRole"}));
		}
		if (associatedObject._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
					"Repository", "GlobalRole"}));
		}
		if (associatedObject.hasRepository != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
					"GlobalRole", "Repository"}));
		}
		if (globalRoles != null && globalRoles.contains(associatedObject)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
					"Repository", "GlobalRole"}));
		}
		// The roles collection is created only here, after validation, and the back-pointer is set
		// right after the add.
		getGlobalRoleCollection().add(associatedObject);
		associatedObject.hasRepository = this;
	}

	public final int getGlobalRoleCount() {
		if (globalRoles != null) {
			return globalRoles.size();
		}
		return 0;
	}

	public final boolean containsGlobalRole(final MIRGlobalRole aObject) {
		return (aObject != null && globalRoles != null) ? globalRoles.contains(aObject)
				: false;
	}

	public final MIRGlobalRole getGlobalRole(final String globalRolesName) {
		if (globalRoles != null) {
			return globalRoles.get(globalRolesName);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public final Iterator<MIRGlobalRole> getGlobalRoleIterator() {
		if (globalRoles != null) {
			return globalRoles.iterator();
		}
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Clears hasRepository only on a successful remove, and sets the field to null when the last
	 * role leaves.
	 */
	public final boolean removeGlobalRole(final MIRGlobalRole associatedObject) {
		if (associatedObject != null && globalRoles != null
				&& globalRoles.remove(associatedObject)) {
			associatedObject.hasRepository = null;
			if (globalRoles.isEmpty()) {
				globalRoles = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Detaches all roles at once. Afterwards getGlobalRoleCount returns 0 and the iterator is
	 * empty.
	 */
	public final void removeGlobalRoles() {
		if (globalRoles != null) {
			final Iterator<MIRGlobalRole> iterator = globalRoles.iterator();
			while (iterator.hasNext()) {
				iterator.next().hasRepository = null;
			}
			globalRoles = null;
		}
	}

	/**
	 * One-to-many association to MIRObjectRole
	 */
	protected transient MIRObjectCollection<MIRObjectRole> objectRoles = null;

	/**
	 * Object roles also use an OBJECT-type collection, so addObjectRole has no name-collision
	 * check.
	 */
	protected MIRObjectCollection<MIRObjectRole> getObjectRoleCollection() {
		objectRoles = MIRObjectCollections.get(objectRoles, MIRSdkCollection.Type.OBJECT);
		return objectRoles;
	}

	/**
	 * Return object roles in alphabetical order.
	 * 
	 * @return sorted set of MIRObjectRole
	 */
	@SuppressWarnings("unchecked")
	public SortedSet<MIRObjectRole> getObjectRoles() {
		return MIRObjectCollections.sortedSet(objectRoles);
	}

	/**
	 * Validation mirrors the other object-typed associations. An exception means nothing was
	 * changed.
	 */
	public final void addObjectRole(final MIRObjectRole associatedObject) {
		if (associatedObject == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
					"Repository", "ObjectRole"}));
		}
		if (associatedObject._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
					"Repository", "ObjectRole"}));
		}
		if (associatedObject.hasRepository != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
					"ObjectRole", "Repository"}));
		}
		if (objectRoles != null && objectRoles.contains(associatedObject)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
					"Repository", "ObjectRole"}));
		}
		getObjectRoleCollection().add(associatedObject);
		// After this line the role reports this repository as its owner until removeObjectRole or
		// removeObjectRoles clears it.
		associatedObject.hasRepository = this;
	}

	public final int getObjectRoleCount() {
		if (objectRoles != null) {
			return objectRoles.size();
		}
		return 0;
	}

	public final boolean containsObjectRole(final MIRObjectRole aObject) {
		return (aObject != null && objectRoles != null) ? objectRoles.contains(aObject)
				: false;
	}

	public final MIRObjectRole getObjectRole(final String objectRolesName) {
		if (objectRoles != null) {
			return objectRoles.get(objectRolesName);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public final Iterator<MIRObjectRole> getObjectRoleIterator() {
		if (objectRoles != null) {
			return objectRoles.iterator();
		}
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * A false result means either a null argument, an empty association, or a role that is not in
	 * this repository.
	 */
	public final boolean removeObjectRole(final MIRObjectRole associatedObject) {
		if (associatedObject != null && objectRoles != null
				&& objectRoles.remove(associatedObject)) {
			associatedObject.hasRepository = null;
			if (objectRoles.isEmpty()) {
				objectRoles = null;
			}
			return true;
		}
		return false;
	}

	public final void removeObjectRoles() {
		if (objectRoles != null) {
			final Iterator<MIRObjectRole> iterator = objectRoles.iterator();
			while (iterator.hasNext()) {
				iterator.next().hasRepository = null;
			}
			objectRoles = null;
		}
	}

	/**
	 * One-to-many association to MIRScheduledEvent
	 */
	protected transient MIRObjectCollection<MIRScheduledEvent> scheduledEvents = null;

	/**
	 * Scheduled events use a NAME-type collection, which is why the add methods below check names
	 * with _allowName.
	 */
	protected MIRObjectCollection<MIRScheduledEvent> getScheduledEventCollection() {
		scheduledEvents = MIRObjectCollections.get(scheduledEvents, MIRSdkCollection.Type.NAME);
		return scheduledEvents;
	}

	/**
	 * Return scheduled events in alphabetical order.
	 * 
	 * @return sorted set of MIRScheduledEvent
	 */
	@SuppressWarnings("unchecked")
	public SortedSet<MIRScheduledEvent> getScheduledEvents() {
		return MIRObjectCollections.sortedSet(scheduledEvents);
	}

	/**
	 * Constraint : _allowName() on scheduledEvents collection
	 */
	public final void addScheduledEvent(final MIRScheduledEvent associatedObject) {
		// Same null, self, owner and duplicate checks as the object-typed associations, followed
		// by a name rule.
		if (associatedObject == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
					"Repository", "ScheduledEvent"}));
		}
		if (associatedObject._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
					"Repository", "ScheduledEvent"}));
		}
		if (associatedObject.hasRepository != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
					"ScheduledEvent", "Repository"}));
		}
		if (scheduledEvents != null) {
			if (scheduledEvents.contains(associatedObject)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
						"Repository", "ScheduledEvent"}));
			}
			// The name rule is applied only when members already exist, so the first event is
			// always accepted. On a clash it throws NAME_COLLISION with this repository's path and
			// the event's path.
			if (!_allowName(scheduledEvents, associatedObject)) {
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{
						"Repository", getPath(), "ScheduledEvent", "Name",
						associatedObject.getPath()}));
			}
		}
		getScheduledEventCollection().add(associatedObject);
		associatedObject.hasRepository = this;
	}

	/**
	 * Uses '/' as the separator for the renaming variant.
	 */
	public final boolean addScheduledEventUniqueName(final MIRScheduledEvent associatedObject) {
		return addScheduledEventUniqueName(associatedObject, '/');
	}

	/**
	 * Add scheduledEvents, renaming if necessary with provided separator to get a unique name.
	 * 
	 * @param associatedObject
	 *            - Object to add
	 * @param c
	 *            - Separator
	 * @return true if a rename occurred, false otherwise
	 */
	public final boolean addScheduledEventUniqueName(final MIRScheduledEvent associatedObject,
			final char c) {
		// Reports to the caller whether the event's name was changed in order to fit.
		boolean bRenamed = false;
		if (associatedObject == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
					"Repository", "ScheduledEvent"}));
		}
		if (associatedObject._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
					"Repository", "ScheduledEvent"}));
		}
		if (associatedObject.hasRepository != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
					"ScheduledEvent", "Repository"}));
		}
		if (scheduledEvents != null) {
			if (scheduledEvents.contains(associatedObject)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
						"Repository", "ScheduledEvent"}));
			}
			if (!_allowName(scheduledEvents, associatedObject)) {
				// Instead of throwing, the event is renamed to the name that _setUniqueName builds
				// from the existing members and separator c. The rename happens before the add, so
				// the collection receives the new name.
				associatedObject._rename(associatedObject._setUniqueName(scheduledEvents, c));
				bRenamed = true;
			}
		}
		// Both paths reach this point: an event with no clash keeps its name, and a clashing one
		// was renamed just above.
		getScheduledEventCollection().add(associatedObject);
		associatedObject.hasRepository = this;
		// Returns true only if the rename branch ran. Every other check still throws as in
		// addScheduledEvent.
		return bRenamed;
	}

	public final int getScheduledEventCount() {
		if (scheduledEvents != null) {
			return scheduledEvents.size();
		}
		return 0;
	}

	public final boolean containsScheduledEvent(final MIRScheduledEvent aObject) {
		return (aObject != null && scheduledEvents != null) ? scheduledEvents
				.contains(aObject) : false;
	}

	/**
	 * Name lookup in the NAME-type collection. It returns null when no event has been added.
	 */
	public final MIRScheduledEvent getScheduledEvent(final String scheduledEventsName) {
		if (scheduledEvents != null) {
			return scheduledEvents.get(scheduledEventsName);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public final Iterator<MIRScheduledEvent> getScheduledEventIterator() {
		if (scheduledEvents != null) {
			return scheduledEvents.iterator();
		}
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Removing an event frees its name, so a later add with the same name passes _allowName.
	 */
	public final boolean removeScheduledEvent(final MIRScheduledEvent associatedObject) {
		if (associatedObject != null && scheduledEvents != null
				&& scheduledEvents.remove(associatedObject)) {
			associatedObject.hasRepository = null;
			if (scheduledEvents.isEmpty()) {
				scheduledEvents = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Clears every event's owner before dropping the collection, leaving all of them free to join
	 * another repository.
	 */
	public final void removeScheduledEvents() {
		if (scheduledEvents != null) {
			final Iterator<MIRScheduledEvent> iterator = scheduledEvents.iterator();
			while (iterator.hasNext()) {
				iterator.next().hasRepository = null;
			}
			scheduledEvents = null;
		}
	}

	/**
	 * One-to-many association to MIRUser
	 */
	protected transient MIRObjectCollection<MIRUser> users = null;

	/**
	 * Users are kept in a NAME-type collection, created on first successful add.
	 */
	protected MIRObjectCollection<MIRUser> getUserCollection() {
		users = MIRObjectCollections.get(users, MIRSdkCollection.Type.NAME);
		return users;
	}

	/**
	 * Return users in alphabetical order.
	 * 
	 * @return sorted set of MIRUser
	 */
	@SuppressWarnings("unchecked")
	public SortedSet<MIRUser> getUsers() {
		return MIRObjectCollections.sortedSet(users);
	}

	/**
	 * Constraint : _allowName() on users collection
	 */
	public final void addUser(final MIRUser associatedObject) {
		// Checks run in order: null, self, already owned, duplicate, then the name rule, which
		// only runs when users already exist.
		if (associatedObject == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
					"Repository", "User"}));
		}
		if (associatedObject._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
					"Repository", "User"}));
		}
		if (associatedObject.hasRepository != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
					"User", "Repository"}));
		}
		if (users != null) {
			if (users.contains(associatedObject)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
						"Repository", "User"}));
			}
			// A second user whose name _allowName rejects fails with NAME_COLLISION, and neither
			// the collection nor the user is changed.
			if (!_allowName(users, associatedObject)) {
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{
						"Repository", getPath(), "User", "Name",
						associatedObject.getPath()}));
			}
		}
		getUserCollection().add(associatedObject);
		associatedObject.hasRepository = this;
	}

	public final boolean addUserUniqueName(final MIRUser associatedObject) {
		// Convenience overload that uses '/' as the separator.
		return addUserUniqueName(associatedObject, '/');
	}

	/**
	 * Add users, renaming if necessary with provided separator to get a unique name.
	 * 
	 * @param associatedObject
	 *            - Object to add
	 * @param c
	 *            - Separator
	 * @return true if a rename occurred, false otherwise
	 */
	public final boolean addUserUniqueName(final MIRUser associatedObject,
			final char c) {
		boolean bRenamed = false;
		if (associatedObject == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
					"Repository", "User"}));
		}
		if (associatedObject._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
					"Repository", "User"}));
		}
		if (associatedObject.hasRepository != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
					"User", "Repository"}));
		}
		if (users != null) {
			if (users.contains(associatedObject)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
						"Repository", "User"}));
			}
			// The renaming variant never throws on a name clash. It renames the user through
			// _setUniqueName with separator c and records that it did so.
			if (!_allowName(users, associatedObject)) {
				associatedObject._rename(associatedObject._setUniqueName(users, c));
				bRenamed = true;
			}
		}
		// The name is final at this point, so the user is stored under the name it will be looked
		// up by in getUser.
		getUserCollection().add(associatedObject);
		associatedObject.hasRepository = this;
		return bRenamed;
	}

	public final int getUserCount() {
		if (users != null) {
			return users.size();
		}
		return 0;
	}

	public final boolean containsUser(final MIRUser aObject) {
		return (aObject != null && users != null) ? users.contains(aObject) : false;
	}

	/**
	 * Returns null when the repository has no users. Otherwise the lookup is delegated to the
	 * collection by name.
	 */
	public final MIRUser getUser(final String usersName) {
		if (users != null) {
			return users.get(usersName);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public final Iterator<MIRUser> getUserIterator() {
		if (users != null) {
			return users.iterator();
		}
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Both sides are unlinked together, and an emptied collection becomes null again, so
	 * getUserCount and getUserIterator treat it as never used.
	 */
	public final boolean removeUser(final MIRUser associatedObject) {
		if (associatedObject != null && users != null && users.remove(associatedObject)) {
			associatedObject.hasRepository = null;
			if (users.isEmpty()) {
				users = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * Detaches every user and discards the collection. No user object is modified apart from its
	 * hasRepository field.
	 */
	public final void removeUsers() {
		if (users != null) {
			final Iterator<MIRUser> iterator = users.iterator();
			while (iterator.hasNext()) {
				iterator.next().hasRepository = null;
			}
			users = null;
		}
	}

	/**
	 * One-to-many association to MIRUserGroup
	 */
	protected transient MIRObjectCollection<MIRUserGroup> userGroups = null;

	/**
	 * User groups share the NAME-type handling of users and scheduled events.
	 */
	protected MIRObjectCollection<MIRUserGroup> getUserGroupCollection() {
		userGroups = MIRObjectCollections.get(userGroups, MIRSdkCollection.Type.NAME);
		return userGroups;
	}

	/**
	 * Return usergroups in alphabetical order.
	 * 
	 * @return sorted set of MIRUserGroup
	 */
	@SuppressWarnings("unchecked")
	public SortedSet<MIRUserGroup> getUserGroups() {
		return MIRObjectCollections.sortedSet(userGroups);
	}

	/**
	 * Constraint : _allowName() on userGroups collection
	 */
	public final void addUserGroup(final MIRUserGroup associatedObject) {
		// A group owned by another repository must be removed from it before it can be added here.
		if (associatedObject == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
					"Repository", "UserGroup"}));
		}
		if (associatedObject._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
					"Repository", "UserGroup"}));
		}
		if (associatedObject.hasRepository != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
					"UserGroup", "Repository"}));
		}
		if (userGroups != null) {
			if (userGroups.contains(associatedObject)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
						"Repository", "UserGroup"}));
			}
			// Throws on a name clash, leaving the group unlinked. Use addUserGroupUniqueName to
			// rename instead.
			if (!_allowName(userGroups, associatedObject)) {
				throw new IllegalArgumentException(MIRSDK.NAME_COLLISION.getMessage(new Object[]{
						"Repository", getPath(), "UserGroup", "Name",
						associatedObject.getPath()}));
			}
		}
		getUserGroupCollection().add(associatedObject);
		associatedObject.hasRepository = this;
	}

	public final boolean addUserGroupUniqueName(final MIRUserGroup associatedObject) {
		return addUserGroupUniqueName(associatedObject, '/');
	}

	/**
	 * Add userGroups, renaming if necessary with provided separator to get a unique name.
	 * 
	 * @param associatedObject
	 *            - Object to add
	 * @param c
	 *            - Separator
	 * @return true if a rename occurred, false otherwise
	 */
	public final boolean addUserGroupUniqueName(final MIRUserGroup associatedObject,
			final char c) {
		// Starts false and becomes true only if the group is renamed below.
		boolean bRenamed = false;
		if (associatedObject == null) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[]{
					"Repository", "UserGroup"}));
		}
		if (associatedObject._equals(this)) {
			throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[]{
					"Repository", "UserGroup"}));
		}
		if (associatedObject.hasRepository != null) {
			throw new IllegalArgumentException(MIRSDK.ALREADY_LINKED.getMessage(new Object[]{
					"UserGroup", "Repository"}));
		}
		if (userGroups != null) {
			if (userGroups.contains(associatedObject)) {
				throw new IllegalArgumentException(MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[]{
						"Repository", "UserGroup"}));
			}
			// The group is renamed only when existing groups make its name unacceptable. When the
			// collection is still null, it is added with its own name.
			if (!_allowName(userGroups, associatedObject)) {
				associatedObject._rename(associatedObject._setUniqueName(userGroups, c));
				bRenamed = true;
			}
		}
		getUserGroupCollection().add(associatedObject);
		associatedObject.hasRepository = this;
		return bRenamed;
	}

	public final int getUserGroupCount() {
		if (userGroups != null) {
			return userGroups.size();
		}
		return 0;
	}

	public final boolean containsUserGroup(final MIRUserGroup aObject) {
		return (aObject != null && userGroups != null) ? userGroups.contains(aObject)
				: false;
	}

	public final MIRUserGroup getUserGroup(final String userGroupsName) {
		if (userGroups != null) {
			return userGroups.get(userGroupsName);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public final Iterator<MIRUserGroup> getUserGroupIterator() {
		if (userGroups != null) {
			return userGroups.iterator();
		}
		return MIRObjectCollections.emptySet().iterator();
	}

	/**
	 * Returns true only when the group was a member. Its back-pointer is then null, and the field
	 * is null if no groups remain.
	 */
	public final boolean removeUserGroup(final MIRUserGroup associatedObject) {
		if (associatedObject != null && userGroups != null
				&& userGroups.remove(associatedObject)) {
			associatedObject.hasRepository = null;
			if (userGroups.isEmpty()) {
				userGroups = null;
			}
			return true;
		}
		return false;
	}

	/**
	 * After this call every former group has no owner and this repository has no groups.
	 */
	public final void removeUserGroups() {
		if (userGroups != null) {
			final Iterator<MIRUserGroup> iterator = userGroups.iterator();
			while (iterator.hasNext()) {
				iterator.next().hasRepository = null;
			}
			userGroups = null;
		}
	}

	/**
	 * @MetaClass
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Built once. The static field initializer calls this method while the class initializes, and
	 * later calls return the cached object. The parent metaclass from MIRFolderContentModel is
	 * obtained first, then the attribute and the six links are attached to the new metaclass.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (metaClass == null) {
			metaClass = new MIRMetaClass(MIRFolderContentModel.staticGetMetaClass(),
					MIRElementType.REPOSITORY, "Repository", false);

			// Attributes
			new MIRMetaAttribute(metaClass, (short) 415,
					"AuthenticationMode", "java.lang.Byte", MIRAuthenticationMode.class,
					(byte) 0);

			// Links
			new MIRMetaLink(metaClass, (short) 483, "ExternalServer",
					false, (byte) 3, (short) 179,
					(short) 484);

			// Registers the GlobalRole link next to the others with its own numeric identifiers,
			// which are passed through unchanged.
			new MIRMetaLink(metaClass, (short) 1138, "GlobalRole", false,
					(byte) 3, (short) 357,
					(short) 1135);

			new MIRMetaLink(metaClass, (short) 1139, "ObjectRole", false,
					(byte) 3, (short) 358,
					(short) 1137);

			new MIRMetaLink(metaClass, (short) 431, "ScheduledEvent",
					false, (byte) 3,
					(short) 177, (short) 432);

			new MIRMetaLink(metaClass, (short) 451, "User", false,
					(byte) 3, (short) 176,
					(short) 452);

			new MIRMetaLink(metaClass, (short) 429, "UserGroup", false,
					(byte) 3, (short) 170,
					(short) 430);
		}
		// The same MIRMetaClass instance is returned every time, so all repositories share one
		// description.
		return metaClass;
	}

	@Override
	public MIRMetaClass getMetaClass() {
		// Instances return the shared static metaclass rather than building their own.
		return staticGetMetaClass();
	}
}
