package MITI.bridges.atlas.export.api;

import MITI.MIRException;
import MITI.bridges.atlas.common.HttpClient;
import MITI.bridges.atlas.export.entities.AtlasEntity;
import MITI.bridges.atlas.export.types.AtlasRelationshipDef;
import MITI.bridges.atlas.export.types.AtlasTypeDef;
import MITI.messages.MIRApacheAtlas.MBE_ATLAS;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.rest.RestUtil;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * The calls of the Atlas REST API (v2) that an export makes: the type definitions (those the
 * server lacks are created, the entity types it has updated), the entities (created or updated by
 * their qualified names, in requests of the entities split size) and the relationships (one
 * request each; one the server has already is left as it is).
 * <p>
 * With a backup directory, each request body is also written there as a JSON file
 * (typedefs_N.json, entities_N.json, relationships_N.json); in backup-only mode nothing is sent.
 * Qualified names can be sent percent-encoded (beyond letters, digits, "-._~" and the delimiters
 * "/", "#" and ":").
 */
public class AtlasExportApi {

	private static final String API_PATH = "api/atlas/v2/";

	private final HttpClient client;
	private final File backupDir;
	private final boolean backupOnly;
	private final int entitiesSplitSize;
	private final int relationshipsSplitSize;
	private final boolean skipLineage;
	private final boolean encodeQualifiedName;
	private int backupCount = 0;

	public AtlasExportApi(HttpClient client, File backupDir, boolean backupOnly, int entitiesSplitSize, int relationshipsSplitSize,
			boolean skipLineage) {
		this(client, backupDir, backupOnly, entitiesSplitSize, relationshipsSplitSize, skipLineage, false);
	}

	public AtlasExportApi(HttpClient client, File backupDir, boolean backupOnly, int entitiesSplitSize, int relationshipsSplitSize,
			boolean skipLineage, boolean encodeQualifiedName) {
		this.client = client;
		this.backupDir = backupDir;
		this.backupOnly = backupOnly;
		this.entitiesSplitSize = entitiesSplitSize;
		this.relationshipsSplitSize = relationshipsSplitSize;
		this.skipLineage = skipLineage;
		this.encodeQualifiedName = encodeQualifiedName;
	}

	public int getEntitiesSplitSize() {
		return entitiesSplitSize;
	}

	public int getRelationshipsSplitSize() {
		return relationshipsSplitSize;
	}

	public boolean isSkipLineage() {
		return skipLineage;
	}

	private String url(String path) {
		return RestUtil.appendURLPath(client.getBaseUrl(), API_PATH + path);
	}

	/**
	 * Creates the types the server lacks and updates the entity types it has (their attributes);
	 * the relationship types it has are kept.
	 */
	@SuppressWarnings("unchecked")
	public void createTypeDefs(List<AtlasTypeDef> typeDefs, List<AtlasRelationshipDef> relationshipDefs) throws MIRException {
		if (typeDefs.isEmpty() && relationshipDefs.isEmpty()) {
			return;
		}
		JSONObject all = typesDef(typeDefs, relationshipDefs);
		backup("typedefs", all);
		if (backupOnly) {
			return;
		}
		Set<String> known = new HashSet<String>();
		Object answer = client.send("GET", url("types/typedefs"), null);
		if (answer instanceof Map) {
			for (String kind : new String[] { "entityDefs", "relationshipDefs" }) {
				Object defs = ((Map<?, ?>) answer).get(kind);
				for (Object def : defs instanceof List ? (List<?>) defs : new ArrayList<Object>()) {
					known.add(kind + ":" + ((Map<?, ?>) def).get("name"));
				}
			}
		}
		List<AtlasTypeDef> newTypeDefs = new ArrayList<AtlasTypeDef>();
		List<AtlasTypeDef> knownTypeDefs = new ArrayList<AtlasTypeDef>();
		for (AtlasTypeDef typeDef : typeDefs) {
			(known.contains("entityDefs:" + typeDef.getName()) ? knownTypeDefs : newTypeDefs).add(typeDef);
		}
		List<AtlasRelationshipDef> newRelationshipDefs = new ArrayList<AtlasRelationshipDef>();
		for (AtlasRelationshipDef relationshipDef : relationshipDefs) {
			if (!known.contains("relationshipDefs:" + relationshipDef.getName())) {
				newRelationshipDefs.add(relationshipDef);
			}
		}
		if (!newTypeDefs.isEmpty() || !newRelationshipDefs.isEmpty()) {
			client.send("POST", url("types/typedefs"), typesDef(newTypeDefs, newRelationshipDefs).toJSONString());
		}
		if (!knownTypeDefs.isEmpty()) {
			client.send("PUT", url("types/typedefs"), typesDef(knownTypeDefs, new ArrayList<AtlasRelationshipDef>()).toJSONString());
		}
		BLIB.DBG_DEBUG.log(new Object[] { "Types created: " + (newTypeDefs.size() + newRelationshipDefs.size()) + ", updated: " + knownTypeDefs.size() });
	}

	@SuppressWarnings("unchecked")
	private static JSONObject typesDef(List<AtlasTypeDef> typeDefs, List<AtlasRelationshipDef> relationshipDefs) {
		JSONObject body = new JSONObject();
		JSONArray entityDefs = new JSONArray();
		entityDefs.addAll(typeDefs);
		JSONArray relationships = new JSONArray();
		relationships.addAll(relationshipDefs);
		body.put("entityDefs", entityDefs);
		body.put("relationshipDefs", relationships);
		return body;
	}

	/**
	 * Creates or updates the entities, in requests of the split size; the entities take the guids
	 * the server gives them.
	 */
	@SuppressWarnings("unchecked")
	public void createEntities(List<AtlasEntity> entities) throws MIRException {
		int size = entitiesSplitSize > 0 ? entitiesSplitSize : Math.max(entities.size(), 1);
		for (int start = 0; start < entities.size(); start += size) {
			List<AtlasEntity> part = entities.subList(start, Math.min(start + size, entities.size()));
			JSONArray array = new JSONArray();
			for (AtlasEntity entity : part) {
				array.add(encode(entity));
			}
			JSONObject body = new JSONObject();
			body.put("entities", array);
			backup("entities", body);
			if (backupOnly) {
				continue;
			}
			Object answer = client.send("POST", url("entity/bulk"), body.toJSONString());
			Object assignments = answer instanceof Map ? ((Map<?, ?>) answer).get("guidAssignments") : null;
			if (assignments instanceof Map) {
				for (AtlasEntity entity : part) {
					Object guid = ((Map<?, ?>) assignments).get(entity.getGuid());
					if (guid != null) {
						entity.setGuid(guid.toString());
					}
				}
			}
		}
	}

	/**
	 * Creates the relationships, one request each, the backup in parts of the split size; a
	 * relationship the server has already (409 Conflict) is left as it is.
	 */
	@SuppressWarnings("unchecked")
	public void createRelationships(List<JSONObject> relationships) throws MIRException {
		int size = relationshipsSplitSize > 0 ? relationshipsSplitSize : Math.max(relationships.size(), 1);
		for (int start = 0; start < relationships.size(); start += size) {
			JSONArray part = new JSONArray();
			for (JSONObject relationship : relationships.subList(start, Math.min(start + size, relationships.size()))) {
				part.add(encode(relationship));
			}
			JSONObject body = new JSONObject();
			body.put("relationships", part);
			backup("relationships", body);
			if (backupOnly) {
				continue;
			}
			for (Object relationship : part) {
				client.send("POST", url("relationship"), ((JSONObject) relationship).toJSONString(), HttpURLConnection.HTTP_CONFLICT);
			}
		}
	}

	/**
	 * A copy of the JSON object whose qualified names are encoded, or the object itself.
	 */
	@SuppressWarnings("unchecked")
	private Object encode(Object value) {
		if (!encodeQualifiedName) {
			return value;
		}
		if (value instanceof Map) {
			JSONObject copy = new JSONObject();
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				boolean name = "qualifiedName".equals(entry.getKey()) && entry.getValue() instanceof String;
				copy.put(entry.getKey(), name ? encodeQualifiedName((String) entry.getValue()) : encode(entry.getValue()));
			}
			return copy;
		}
		if (value instanceof List) {
			JSONArray copy = new JSONArray();
			for (Object item : (List<?>) value) {
				copy.add(encode(item));
			}
			return copy;
		}
		return value;
	}

	/**
	 * Percent-encodes (UTF-8) the characters of a qualified name other than letters, digits,
	 * "-._~" and the delimiters "/", "#" and ":".
	 */
	public static String encodeQualifiedName(String qualifiedName) {
		StringBuilder result = new StringBuilder();
		for (byte b : qualifiedName.getBytes(StandardCharsets.UTF_8)) {
			char c = (char) (b & 0xff);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-._~/#:".indexOf(c) >= 0) {
				result.append(c);
			} else {
				result.append('%').append(String.format("%02X", b & 0xff));
			}
		}
		return result.toString();
	}

	/**
	 * Writes a request body into the backup directory, if any.
	 */
	private void backup(String name, JSONObject body) throws MIRException {
		if (backupDir == null) {
			return;
		}
		File file = new File(backupDir, name + "_" + (++backupCount) + ".json");
		try {
			Files.createDirectories(backupDir.toPath());
			try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
				body.writeJSONString(writer);
			}
		} catch (IOException e) {
			throw new MIRException(MBE_ATLAS.ERR_BACKUP_FAILED.getMessage(file.getPath(), e.getMessage()), e);
		}
	}
}
