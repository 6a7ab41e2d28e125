package MITI.bridges.atlas.export.entities;

import MITI.bridges.atlas.export.types.AtlasTypeDef;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * An Atlas entity as the entities REST API takes it: its type, a temporary (negative) guid until
 * the server gives it its own, its attributes (with its name and qualified name, unique among the
 * entities of its type) and the relationship attributes that lead to the entities it is related
 * to. The collection set by setCollectionInfo goes with every entity made afterwards.
 */
public class AtlasEntity extends JSONObject {

	private static final long serialVersionUID = 1L;

	private static String collectionSource = null;
	private static String collectionId = null;
	private static String collectionPath = null;
	private static long lastGuid = 0;

	private AtlasTypeDef typeDef;
	private AtlasEntity parentEntity = null;
	private String qualifiedNameDelimiter = "";
	private boolean external = false;

	@SuppressWarnings("unchecked")
	public AtlasEntity(AtlasTypeDef typeDef, String name) {
		this.typeDef = typeDef;
		put("typeName", typeDef.getName());
		put("guid", nextGuid());
		put("attributes", new JSONObject());
		put("relationshipAttributes", new JSONObject());
		if (collectionId != null || collectionPath != null || collectionSource != null) {
			JSONObject collection = new JSONObject();
			putIfSet(collection, "referenceName", collectionId);
			putIfSet(collection, "friendlyName", collectionPath);
			putIfSet(collection, "source", collectionSource);
			put("collection", collection);
		}
		setName(name);
	}

	private static synchronized String nextGuid() {
		return String.valueOf(--lastGuid);
	}

	@SuppressWarnings("unchecked")
	private static void putIfSet(JSONObject object, String key, String value) {
		if (value != null) {
			object.put(key, value);
		}
	}

	/**
	 * Sets the collection (-collection.source, -collection.id, -collection.path) of the entities
	 * made from now on; null values for none.
	 */
	public static void setCollectionInfo(String source, String id, String path) {
		collectionSource = source;
		collectionId = id;
		collectionPath = path;
	}

	public String getTypeName() {
		return (String) get("typeName");
	}

	@SuppressWarnings("unchecked")
	public void setTypeName(String typeName) {
		put("typeName", typeName);
	}

	public AtlasTypeDef getTypeDef() {
		return typeDef;
	}

	/**
	 * Gives the entity another type, whose name it takes.
	 */
	public void changeTypeDef(AtlasTypeDef typeDef) {
		this.typeDef = typeDef;
		setTypeName(typeDef.getName());
	}

	public String getGuid() {
		return (String) get("guid");
	}

	@SuppressWarnings("unchecked")
	public void setGuid(String guid) {
		put("guid", guid);
	}

	public JSONObject getAttributes() {
		return (JSONObject) get("attributes");
	}

	public JSONObject getRelationshipAttributes() {
		return (JSONObject) get("relationshipAttributes");
	}

	public String getName() {
		return (String) getAttributes().get("name");
	}

	@SuppressWarnings("unchecked")
	public void setName(String name) {
		getAttributes().put("name", name);
	}

	public String getQualifiedName() {
		return (String) getAttributes().get("qualifiedName");
	}

	@SuppressWarnings("unchecked")
	public void setQualifiedName(String qualifiedName) {
		getAttributes().put("qualifiedName", qualifiedName);
	}

	/**
	 * What stands between the qualified name of the parent and the name of the entity in its
	 * qualified name beyond "/": "#" for a column, "" for the others.
	 */
	public String getQualifiedNameDelimiter() {
		return qualifiedNameDelimiter;
	}

	public void setQualifiedNameDelimiter(String qualifiedNameDelimiter) {
		this.qualifiedNameDelimiter = qualifiedNameDelimiter;
	}

	/**
	 * The entity of the parent of the object, or null.
	 */
	public AtlasEntity getParentEntity() {
		return parentEntity;
	}

	public void setParentEntity(AtlasEntity parentEntity) {
		this.parentEntity = parentEntity;
	}

	/**
	 * True for the entity of an object of another model that a model is connected to.
	 */
	public boolean isExternal() {
		return external;
	}

	public void setExternal(boolean external) {
		this.external = external;
	}

	/**
	 * The reference to the entity in a relationship or attribute: its type and qualified name.
	 */
	@SuppressWarnings("unchecked")
	public JSONObject toObjectId() {
		JSONObject uniqueAttributes = new JSONObject();
		uniqueAttributes.put("qualifiedName", getQualifiedName());
		JSONObject objectId = new JSONObject();
		objectId.put("typeName", getTypeName());
		objectId.put("uniqueAttributes", uniqueAttributes);
		return objectId;
	}

	/**
	 * Adds a reference to another entity to an attribute holding a list (such as the inputs of a
	 * process), once.
	 */
	@SuppressWarnings("unchecked")
	public void addAttributeReference(String attributeName, AtlasEntity entity) {
		JSONArray references = (JSONArray) getAttributes().get(attributeName);
		if (references == null) {
			references = new JSONArray();
			getAttributes().put(attributeName, references);
		}
		JSONObject objectId = entity.toObjectId();
		if (!references.contains(objectId)) {
			references.add(objectId);
		}
	}

	/**
	 * Sets the relationship attribute of an end of a relationship to the entity at its other end.
	 */
	@SuppressWarnings("unchecked")
	public void setRelationshipAttribute(String endName, AtlasEntity entity) {
		getRelationshipAttributes().put(endName, entity.toObjectId());
	}
}
