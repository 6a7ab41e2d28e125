package MITI.sdk.profiles;

import MITI.server.services.common.mir.LinkIdentifier;

/**
 * A link of a profile entity: the MPath that leads from an object of the entity to other objects
 * (e.g. "Feature" from a table to its columns) and the entities these objects may have. A child
 * link builds the tree of the profile (aggregation), the others are references. The objects
 * reached through a link with a group are shown in that group.
 */
public class MIRProfileLink {

	private MIRProfileEntity entity;
	private String name;
	private String path;
	private LinkIdentifier link;
	private boolean childLink;
	private MIRProfileGroup group;
	private MIRProfileEntity[] children = new MIRProfileEntity[0];
	/** the link this one reverses, for the parent links of an entity */
	private MIRProfileLink reversed;

	MIRProfileLink(MIRProfileEntity entity, String name, String path, LinkIdentifier link, boolean childLink, MIRProfileGroup group) {
		this.entity = entity;
		this.name = name;
		this.path = path;
		this.link = link;
		this.childLink = childLink;
		this.group = group;
	}

	/**
	 * The parent link of the given child entity for a child link: from an object of the child
	 * entity back to the objects of this link's entity.
	 */
	MIRProfileLink reverse(MIRProfileEntity child) {
		MIRProfileLink reverse = new MIRProfileLink(child, name, null, link == null ? null : link.reverseLink(), childLink, group);
		reverse.path = reverse.link == null ? null : reverse.link.toMPath();
		reverse.children = new MIRProfileEntity[] { entity };
		reverse.reversed = this;
		return reverse;
	}

	/**
	 * The entity the link starts from.
	 */
	public MIRProfileEntity getEntity() {
		return entity;
	}

	public String getName() {
		return name;
	}

	/**
	 * The MPath of the link, as written in the profile; for a parent link, the reversed path or
	 * null if the path cannot be reversed.
	 */
	public String getPath() {
		return path;
	}

	/**
	 * The navigation of the link, or null if its path is not valid or cannot be reversed.
	 */
	public LinkIdentifier getLinkIdentifier() {
		return link;
	}

	/**
	 * True for a child (aggregation) link, false for a reference.
	 */
	public boolean isChildLinkType() {
		return childLink;
	}

	/**
	 * The group the linked objects are shown in, or null.
	 */
	public MIRProfileGroup getGroup() {
		return group;
	}

	/**
	 * The entities the linked objects may have.
	 */
	public MIRProfileEntity[] getChildren() {
		return children;
	}

	void setChildren(MIRProfileEntity[] children) {
		this.children = children;
	}

	/**
	 * For a parent link, the child link it reverses; null otherwise.
	 */
	public MIRProfileLink getReversedLink() {
		return reversed;
	}

	/**
	 * True if the given entity is one of the entities of the linked objects.
	 */
	public boolean hasChild(MIRProfileEntity entity) {
		for (MIRProfileEntity child : children) {
			if (child == entity) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		return entity.getName() + " " + (path != null ? path : name);
	}
}
