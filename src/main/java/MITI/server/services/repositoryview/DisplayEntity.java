/*
 * Holds what the repository view shows of one entity, filled field by field through its setters.
 * toEntity turns it into a plain Entity that keeps the identifier, name and type but leaves out
 * the icon path.
 */
package MITI.server.services.repositoryview;

import MITI.server.services.common.external.Entity;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * An entity as the repository view shows it: identifier, name, type and icon.
 */
public class DisplayEntity {

	private DisplayObjectIdentifier id = null;
	/**
	 * Starts empty rather than null, so an entity that was never named converts with an empty
	 * name.
	 */
	private String name = "";
	private EntityType type = null;
	private String iconPath = null;

	public DisplayObjectIdentifier getId() {
		return id;
	}

	public void setId(DisplayObjectIdentifier id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public EntityType getType() {
		return type;
	}

	public void setType(EntityType type) {
		this.type = type;
	}

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	/**
	 * @return the entity: identifier, name and type
	 */
	public Entity toEntity() {
		Entity entity = new Entity();
		// Wraps the display identifier in a new plain ObjectIdentifier; a missing identifier stays
		// null.
		entity.setId(id != null ? new ObjectIdentifier(id) : null);
		entity.setName(name);
		entity.setEntityType(type);
		return entity;
	}
}
