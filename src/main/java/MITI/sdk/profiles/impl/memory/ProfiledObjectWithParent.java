package MITI.sdk.profiles.impl.memory;

import MITI.sdk.profiles.ProfiledObject;

/**
 * A profiled object with its parent, e.g. an object of another model that a connection object
 * stands for, with the object it sits under there.
 */
public class ProfiledObjectWithParent implements Comparable<ProfiledObjectWithParent> {

	private ProfiledObject object;
	private ProfiledObject parent;

	/**
	 * @param parent the parent, or null
	 */
	public ProfiledObjectWithParent(ProfiledObject object, ProfiledObject parent) {
		this.object = object;
		this.parent = parent;
	}

	public ProfiledObject getObject() {
		return object;
	}

	public ProfiledObject getParent() {
		return parent;
	}

	/**
	 * By object, then by parent (none first).
	 */
	@Override
	public int compareTo(ProfiledObjectWithParent other) {
		int result = object.compareTo(other.object);
		if (result == 0 && parent != other.parent) {
			result = parent == null ? -1 : other.parent == null ? 1 : parent.compareTo(other.parent);
		}
		return result;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ProfiledObjectWithParent && compareTo((ProfiledObjectWithParent) other) == 0;
	}

	@Override
	public int hashCode() {
		return object.hashCode();
	}
}
