package MITI.bridges.atlas.export.types;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The entity and relationship types an export makes, in the order they are made: the entity
 * types by name, the relationship types by identity. The types not yet sent to the server are
 * given by takeNew*.
 */
public class TypeDefsStore {

	private final Map<String, AtlasTypeDef> typeDefs = new LinkedHashMap<String, AtlasTypeDef>();
	private final Map<String, AtlasRelationshipDef> relationshipDefs = new LinkedHashMap<String, AtlasRelationshipDef>();
	private final List<AtlasTypeDef> newTypeDefs = new ArrayList<AtlasTypeDef>();
	private final List<AtlasRelationshipDef> newRelationshipDefs = new ArrayList<AtlasRelationshipDef>();

	/**
	 * Adds an entity type; a type of the same name already there takes the attributes it lacks.
	 */
	public void addTypeDef(AtlasTypeDef typeDef) {
		AtlasTypeDef known = typeDefs.get(typeDef.getName());
		if (known != null) {
			known.mergeAttributes(typeDef);
			if (!newTypeDefs.contains(known)) {
				newTypeDefs.add(known);
			}
			return;
		}
		typeDefs.put(typeDef.getName(), typeDef);
		newTypeDefs.add(typeDef);
	}

	/**
	 * The entity type of the given name, or null.
	 */
	public AtlasTypeDef getTypeDef(String name) {
		return typeDefs.get(name);
	}

	/**
	 * Adds a relationship type under its own identity.
	 */
	public void addRelationshipTypeDef(AtlasRelationshipDef relationshipDef) {
		addRelationshipTypeDef(relationshipDef.getSimpleDefName(), relationshipDef);
	}

	/**
	 * Adds a relationship type under the given identity, unless one is there already.
	 */
	public void addRelationshipTypeDef(String identity, AtlasRelationshipDef relationshipDef) {
		if (!relationshipDefs.containsKey(identity)) {
			relationshipDefs.put(identity, relationshipDef);
			if (!newRelationshipDefs.contains(relationshipDef)) {
				newRelationshipDefs.add(relationshipDef);
			}
		}
	}

	/**
	 * The relationship type of the given identity, or null.
	 */
	public AtlasRelationshipDef getRelationshipTypeDef(String identity) {
		return relationshipDefs.get(identity);
	}

	public Collection<AtlasTypeDef> getTypeDefs() {
		return typeDefs.values();
	}

	public Collection<AtlasRelationshipDef> getRelationshipTypeDefs() {
		return relationshipDefs.values();
	}

	/**
	 * The entity types added or changed since the last call.
	 */
	public List<AtlasTypeDef> takeNewTypeDefs() {
		List<AtlasTypeDef> result = new ArrayList<AtlasTypeDef>(newTypeDefs);
		newTypeDefs.clear();
		return result;
	}

	/**
	 * The relationship types added since the last call.
	 */
	public List<AtlasRelationshipDef> takeNewRelationshipTypeDefs() {
		List<AtlasRelationshipDef> result = new ArrayList<AtlasRelationshipDef>(newRelationshipDefs);
		newRelationshipDefs.clear();
		return result;
	}
}
