package MITI.server.services.lineage.semantic;

import MITI.server.services.common.external.Entity;
import MITI.server.services.common.mir.ObjectIdentifier;

/**
 * An object that gives meaning to a traced object (a business term, a documented or related
 * object), with how it was found. Ordered and equal by entity, then type.
 */
public class SemanticObject implements Comparable<SemanticObject> {

	/**
	 * How a semantic object was found.
	 */
	public enum SemanticObjectType {
		/** Mapped to the object by a semantic mapping. */
		MAPPED,
		/** A term classifying the object. */
		CLASSIFIED,
		/** A term giving the type of the object. */
		TYPE,
		/** The object's own description, documented in the repository. */
		DOCUMENTED,
		/** The object's own description, imported with its model. */
		IMPORTED,
		/** Found on an object related to it through the lineage. */
		INFERRED,
		/** Found by searching the glossary. */
		SEARCHED
	}

	private Entity entity;
	private SemanticObjectType type;
	private ObjectIdentifier semanticMappingId = null;

	public SemanticObject(Entity entity, SemanticObjectType type) {
		this.entity = entity;
		this.type = type;
	}

	public Entity getEntity() {
		return entity;
	}

	public SemanticObjectType getType() {
		return type;
	}

	public ObjectIdentifier getSemanticMappingId() {
		return semanticMappingId;
	}

	public void setSemanticMappingId(ObjectIdentifier semanticMappingId) {
		this.semanticMappingId = semanticMappingId;
	}

	@Override
	public int compareTo(SemanticObject o) {
		int result = entity.compareTo(o.entity);
		return result != 0 ? result : type.compareTo(o.type);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SemanticObject && compareTo((SemanticObject) o) == 0;
	}

	@Override
	public int hashCode() {
		return entity.hashCode() * 31 + type.hashCode();
	}
}
