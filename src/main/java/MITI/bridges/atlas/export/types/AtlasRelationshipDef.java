package MITI.bridges.atlas.export.types;

import MITI.bridges.atlas.export.types.managers.Cardinality;
import MITI.bridges.atlas.export.types.managers.RelationshipCategory;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import java.util.Map;

/**
 * An Atlas relationship type as the types REST API takes it: its name, category and two ends.
 * The first end is an attribute of the first end's type that leads to objects of the second
 * end's type, the second end the attribute of the second type that leads back. The export keeps
 * it under its identity (see TypesManager.getRelDefIdentity), which is not sent.
 */
public class AtlasRelationshipDef extends JSONObject {

	private static final long serialVersionUID = 1L;

	private final String simpleDefName;

	@SuppressWarnings("unchecked")
	public AtlasRelationshipDef(String identity, String name, String serviceType, RelationshipCategory category,
			Map<String, Object> endDef1, Map<String, Object> endDef2) {
		this.simpleDefName = identity;
		put("category", "RELATIONSHIP");
		put("name", name);
		put("typeVersion", "1.0");
		if (serviceType != null) {
			put("serviceType", serviceType);
		}
		put("relationshipCategory", category.toString());
		put("propagateTags", "NONE");
		put("endDef1", endDef1);
		put("endDef2", endDef2);
		put("attributeDefs", new JSONArray());
	}

	/**
	 * An end of a relationship type.
	 *
	 * @param name        the name of the attribute the end adds to its type
	 * @param type        the name of the type
	 * @param isContainer true for the end of the container of an aggregation or composition
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> buildEndTypeDef(String name, String type, boolean isContainer, Cardinality cardinality) {
		JSONObject end = new JSONObject();
		end.put("name", name);
		end.put("type", type);
		end.put("isContainer", isContainer);
		end.put("cardinality", cardinality.toString());
		end.put("isLegacyAttribute", false);
		return end;
	}

	/**
	 * The identity the export keeps the relationship type under.
	 */
	public String getSimpleDefName() {
		return simpleDefName;
	}

	public String getName() {
		return (String) get("name");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getEndDef1() {
		return (Map<String, Object>) get("endDef1");
	}

	@SuppressWarnings("unchecked")
	public Map<String, Object> getEndDef2() {
		return (Map<String, Object>) get("endDef2");
	}
}
