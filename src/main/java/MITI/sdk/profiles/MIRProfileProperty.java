package MITI.sdk.profiles;

import MITI.server.services.common.mir.AttributeIdentifier;

/**
 * A property of a profile entity: a name shown to the user and the MPath of the attribute that
 * gives its value (e.g. "@name", "@'Owner'" for a user-defined property, "Type@name" through a
 * link).
 */
public class MIRProfileProperty {

	private MIRProfileEntity entity;
	private String name;
	private String path;
	private AttributeIdentifier attribute;
	private int position;

	MIRProfileProperty(MIRProfileEntity entity, String name, String path, AttributeIdentifier attribute, int position) {
		this.entity = entity;
		this.name = name;
		this.path = path;
		this.attribute = attribute;
		this.position = position;
	}

	public MIRProfileEntity getEntity() {
		return entity;
	}

	/**
	 * The name shown to the user.
	 */
	public String getName() {
		return name;
	}

	/**
	 * The MPath of the attribute, as written in the profile.
	 */
	public String getPath() {
		return path;
	}

	/**
	 * The attribute, or null if its path is not valid.
	 */
	public AttributeIdentifier getAttributeIdentifier() {
		return attribute;
	}

	/**
	 * The position of the property in its entity, from 0.
	 */
	public int getPosition() {
		return position;
	}
}
