package MITI.bridges.atlas.export.types;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import java.util.Map;

/**
 * An Atlas entity type as the types REST API takes it: its name, service type, attributes and
 * super types.
 */
public class AtlasTypeDef extends JSONObject {

	private static final long serialVersionUID = 1L;

	/**
	 * @param attributeDefs the attribute definitions (maps of name, typeName, cardinality, ...)
	 * @param superTypes    the names of the super types
	 * @param description   the description, or null
	 */
	@SuppressWarnings("unchecked")
	public AtlasTypeDef(String name, String serviceType, JSONArray attributeDefs, JSONArray superTypes, String description) {
		put("category", "ENTITY");
		put("name", name);
		put("typeVersion", "1.0");
		if (serviceType != null) {
			put("serviceType", serviceType);
		}
		if (description != null) {
			put("description", description);
		}
		put("attributeDefs", attributeDefs);
		put("superTypes", superTypes);
	}

	public String getName() {
		return (String) get("name");
	}

	public JSONArray getSuperTypes() {
		return (JSONArray) get("superTypes");
	}

	public JSONArray getAttributeDefs() {
		return (JSONArray) get("attributeDefs");
	}

	/**
	 * The definition of an attribute of the type itself (not of its super types), or null.
	 */
	public Map<?, ?> getAttributeDef(String attributeName) {
		for (Object attributeDef : getAttributeDefs()) {
			if (attributeName.equals(((Map<?, ?>) attributeDef).get("name"))) {
				return (Map<?, ?>) attributeDef;
			}
		}
		return null;
	}

	/**
	 * Adds the attributes of another definition of the same type that this one lacks.
	 */
	@SuppressWarnings("unchecked")
	public void mergeAttributes(AtlasTypeDef other) {
		for (Object attributeDef : other.getAttributeDefs()) {
			if (getAttributeDef((String) ((Map<?, ?>) attributeDef).get("name")) == null) {
				getAttributeDefs().add(attributeDef);
			}
		}
	}
}
