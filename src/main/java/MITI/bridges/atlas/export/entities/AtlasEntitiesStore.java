package MITI.bridges.atlas.export.entities;

import MITI.sdk.profiles.ProfiledObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;

/**
 * The entities of an export by the profiled objects they are made for (a group, or an object of a
 * type left out, stands for the entity of its parent), the lineage processes by the qualified
 * names they are kept under, and what is still to be sent: the entities and the relationships.
 */
public class AtlasEntitiesStore {

	private final Map<ProfiledObject, AtlasEntity> entities = new HashMap<ProfiledObject, AtlasEntity>();
	private final Map<String, AtlasEntity> processes = new LinkedHashMap<String, AtlasEntity>();
	private final List<AtlasEntity> newEntities = new ArrayList<AtlasEntity>();
	private final List<JSONObject> newRelationships = new ArrayList<JSONObject>();

	/**
	 * The entity made for a profiled object, or that stands for it; null if none.
	 */
	public AtlasEntity getProcessedEntity(ProfiledObject profiledObject) {
		return profiledObject == null ? null : entities.get(profiledObject);
	}

	/**
	 * Keeps the entity made for a profiled object, to be sent.
	 */
	public void addEntity(ProfiledObject profiledObject, AtlasEntity entity) {
		entities.put(profiledObject, entity);
		newEntities.add(entity);
	}

	/**
	 * Lets an entity stand for a profiled object that has none of its own (null for none).
	 */
	public void standFor(ProfiledObject profiledObject, AtlasEntity entity) {
		if (entity != null) {
			entities.put(profiledObject, entity);
		}
	}

	/**
	 * The process kept under a qualified name, or null.
	 */
	public AtlasEntity getProcess(String qualifiedName) {
		return processes.get(qualifiedName);
	}

	public void addProcess(AtlasEntity process) {
		processes.put(process.getQualifiedName(), process);
	}

	public Collection<AtlasEntity> getProcesses() {
		return processes.values();
	}

	public void addRelationship(JSONObject relationship) {
		newRelationships.add(relationship);
	}

	public int getNewEntitiesCount() {
		return newEntities.size();
	}

	/**
	 * The entities to send, no longer kept as such.
	 */
	public List<AtlasEntity> takeNewEntities() {
		List<AtlasEntity> result = new ArrayList<AtlasEntity>(newEntities);
		newEntities.clear();
		return result;
	}

	/**
	 * The relationships to send, no longer kept as such.
	 */
	public List<JSONObject> takeNewRelationships() {
		List<JSONObject> result = new ArrayList<JSONObject>(newRelationships);
		newRelationships.clear();
		return result;
	}
}
