package MITI.sdk.profiles;

import MITI.server.services.common.mir.ProfiledObjectDefinition;

/**
 * An object as a profile shows it: the model object (by its definition) and its entity; or a
 * group shown under an object (see MIRProfileGroup), whose definition is the object's with the
 * group name. Profiled objects are equal and ordered by their definitions.
 */
public class ProfiledObject implements Comparable<ProfiledObject> {

	private ProfiledObjectDefinition definition;
	private MIRProfileEntity entity;
	private MIRProfileGroup group;
	private ProfiledObject owner;

	/**
	 * A profiled model object.
	 */
	public ProfiledObject(ProfiledObjectDefinition definition, MIRProfileEntity entity) {
		this.definition = definition;
		this.entity = entity;
	}

	/**
	 * The group of the given object.
	 */
	public ProfiledObject(ProfiledObject owner, MIRProfileGroup group) {
		this.definition = new ProfiledObjectDefinition(owner.getObjectDefinition());
		this.definition.setGroupName(group.getName());
		this.group = group;
		this.owner = owner;
	}

	public ProfiledObjectDefinition getObjectDefinition() {
		return definition;
	}

	/**
	 * The entity of the object, null for a group.
	 */
	public MIRProfileEntity getEntity() {
		return entity;
	}

	/**
	 * The group, null for a model object.
	 */
	public MIRProfileGroup getGroup() {
		return group;
	}

	/**
	 * The object a group is shown under, null for a model object.
	 */
	public ProfiledObject getOwner() {
		return owner;
	}

	/**
	 * The name of the entity, or of the group.
	 */
	public String getEntityName() {
		return entity != null ? entity.getName() : group.getName();
	}

	@Override
	public int compareTo(ProfiledObject other) {
		return definition.compareTo(other.definition);
	}

	@Override
	public boolean equals(Object object) {
		return object instanceof ProfiledObject && definition.equals(((ProfiledObject) object).definition);
	}

	@Override
	public int hashCode() {
		return definition.hashCode();
	}

	@Override
	public String toString() {
		return definition.getObjectName() + " [" + getEntityName() + "]";
	}
}
