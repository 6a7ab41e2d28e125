/*
 * Imitates the Apache Atlas v2 REST API on a loopback JDK HttpServer. It keeps entity types,
 * relationship types, entities and relationships in four insertion-ordered maps, which the
 * constructor loads from the folder's JSON files. Each request passes through handle, which
 * serializes the work on the instance; answer then dispatches on method and path, and any refusal
 * becomes a JSON error carrying an Atlas-style code. Each successful write rewrites all three
 * files through save. A bulk entity post runs in two passes: first it stores every entity and maps
 * the temporary guids, then it turns relationship attributes into relationships, so an entity may
 * name another sent in the same batch.
 */
package atlas.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Stands in for the REST API (v2) of an Apache Atlas server, as the Atlas export sends its types,
 * entities and relationships, on localhost. What it is sent is kept in the folder given at its
 * start (typedefs.json, entities.json, relationships.json), which it answers from, also after a
 * restart. Any caller is let in (no sign-in service is rebuilt here).
 * <p>
 * Under /api/atlas/v2/:
 * <ul>
 * <li>GET types/typedefs, GET types/typedef/name/NAME: the types; POST types/typedefs creates
 * entity and relationship types (409 for one that exists, 404 for an unknown super type or end
 * type, 400 for a relationship end whose name its type has already), PUT types/typedefs
 * replaces entity types (404 for an unknown one). The built-in types are Referenceable
 * (qualifiedName), Asset (name, description, owner), DataSet and Process (inputs, outputs).</li>
 * <li>POST entity/bulk creates the entities, or updates those of the same type and qualified
 * name, and gives back the guids of the temporary ones (guidAssignments); an unknown type or
 * attribute is refused (404, 400). A relationship attribute (the name of an end of a relationship
 * type of the entity's type) relates the entity to the entity it names (by guid or type and
 * qualified name), once.</li>
 * <li>GET entity/guid/GUID, GET entity/uniqueAttribute/type/TYPE?attr:qualifiedName=QN: an entity,
 * with the relationship attributes of its relationships.</li>
 * <li>POST relationship creates a relationship of a type between two entities (409 if it
 * exists); GET relationship/guid/GUID gives it.</li>
 * <li>GET or POST search/basic: the entities of a type (and its sub types) whose name or qualified
 * name holds the query ("*" or none for all), from offset, at most limit.</li>
 * </ul>
 * Started by: java -cp "target/classes:target/lib/*" atlas.server.AtlasServer PORT FOLDER
 */
public class AtlasServer {

	private static final String API = "/api/atlas/v2/";
	private static final Map<String, List<String>> BUILT_IN = new HashMap<String, List<String>>();
	static {
		BUILT_IN.put("Referenceable", Arrays.asList("qualifiedName"));
		BUILT_IN.put("Asset", Arrays.asList("name", "description", "owner"));
		BUILT_IN.put("DataSet", new ArrayList<String>());
		BUILT_IN.put("Process", Arrays.asList("inputs", "outputs"));
	}
	private static final Map<String, String> BUILT_IN_SUPER = new HashMap<String, String>();
	static {
		BUILT_IN_SUPER.put("Asset", "Referenceable");
		BUILT_IN_SUPER.put("DataSet", "Asset");
		BUILT_IN_SUPER.put("Process", "Asset");
	}

	private final File folder;
	private final Map<String, JSONObject> entityDefs = new LinkedHashMap<String, JSONObject>();
	private final Map<String, JSONObject> relationshipDefs = new LinkedHashMap<String, JSONObject>();
	private final Map<String, JSONObject> entities = new LinkedHashMap<String, JSONObject>();
	private final Map<String, JSONObject> relationships = new LinkedHashMap<String, JSONObject>();

	/** A refusal of a request: its HTTP status, Atlas error code and message. */
	static class Refusal extends Exception {
		private static final long serialVersionUID = 1L;
		final int status;
		final String code;

		Refusal(int status, String code, String message) {
			super(message);
			this.status = status;
			this.code = code;
		}
	}

	/**
	 * Reads what the folder keeps (nothing for a new folder).
	 */
	public AtlasServer(File folder) throws IOException {
		this.folder = folder;
		for (Object def : read("typedefs.json", "entityDefs")) {
			entityDefs.put((String) ((JSONObject) def).get("name"), (JSONObject) def);
		}
		for (Object def : read("typedefs.json", "relationshipDefs")) {
			relationshipDefs.put((String) ((JSONObject) def).get("name"), (JSONObject) def);
		}
		for (Object entity : read("entities.json", "entities")) {
			entities.put((String) ((JSONObject) entity).get("guid"), (JSONObject) entity);
		}
		for (Object relationship : read("relationships.json", "relationships")) {
			relationships.put((String) ((JSONObject) relationship).get("guid"), (JSONObject) relationship);
		}
	}

	private JSONArray read(String file, String key) throws IOException {
		File path = new File(folder, file);
		if (!path.isFile()) {
			return new JSONArray();
		}
		try (Reader reader = Files.newBufferedReader(path.toPath(), StandardCharsets.UTF_8)) {
			Object list = ((JSONObject) new JSONParser().parse(reader)).get(key);
			return list == null ? new JSONArray() : (JSONArray) list;
		} catch (ParseException e) {
			throw new IOException(path + ": " + e.getMessage(), e);
		}
	}

	@SuppressWarnings("unchecked")
	private void save() throws IOException {
		JSONObject typedefs = new JSONObject();
		typedefs.put("entityDefs", array(entityDefs.values()));
		typedefs.put("relationshipDefs", array(relationshipDefs.values()));
		write("typedefs.json", typedefs);
		write("entities.json", single("entities", array(entities.values())));
		write("relationships.json", single("relationships", array(relationships.values())));
	}

	private void write(String file, JSONObject content) throws IOException {
		try (Writer writer = Files.newBufferedWriter(new File(folder, file).toPath(), StandardCharsets.UTF_8)) {
			content.writeJSONString(writer);
		}
	}

	@SuppressWarnings("unchecked")
	private static JSONObject single(String key, Object value) {
		JSONObject object = new JSONObject();
		object.put(key, value);
		return object;
	}

	/**
	 * Serves the folder on 127.0.0.1 (port 0 takes a free port: see getAddress()).
	 */
	public static HttpServer start(int port, File folder) throws IOException {
		AtlasServer atlas = new AtlasServer(folder);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", atlas::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 2 || !new File(args[1]).isDirectory()) {
			System.err.println("usage: AtlasServer PORT FOLDER");
			System.exit(2);
		}
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Atlas REST API of " + args[1] + " on http://127.0.0.1:" + server.getAddress().getPort());
	}

	/**
	 * Answers a request of the API (its path holds /api/atlas/v2/), or 404.
	 */
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		int api = path.indexOf(API);
		try {
			if (api < 0) {
				throw new Refusal(404, "ATLAS-404-00-000", "Not found: " + path);
			}
			Object answer;
			synchronized (this) {
				answer = answer(exchange.getRequestMethod(), path.substring(api + API.length()), query(exchange), body(exchange));
			}
			send(exchange, 200, answer);
		} catch (Refusal refusal) {
			JSONObject error = new JSONObject();
			error.put("errorCode", refusal.code);
			error.put("errorMessage", refusal.getMessage());
			send(exchange, refusal.status, error);
		} catch (ParseException | ClassCastException e) {
			JSONObject error = new JSONObject();
			error.put("errorCode", "ATLAS-400-00-001");
			error.put("errorMessage", "Invalid request: " + e);
			send(exchange, 400, error);
		}
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> parameters = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) {
					parameters.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return parameters;
	}

	private static Object body(HttpExchange exchange) throws IOException, ParseException {
		String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		return text.trim().isEmpty() ? null : new JSONParser().parse(text);
	}

	static void send(HttpExchange exchange, int status, Object answer) throws IOException {
		byte[] bytes = (answer instanceof JSONObject ? ((JSONObject) answer).toJSONString() : String.valueOf(answer)).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private Object answer(String method, String path, Map<String, String> query, Object body) throws Refusal, IOException {
		if (path.equals("types/typedefs")) {
			if (method.equals("GET")) {
				return typedefs();
			}
			// A PUT replaces only entity types here. Any relationshipDefs in its body are neither
			// checked nor kept, unlike Atlas, whose PUT updates relationship types as well.
			Object answer = method.equals("POST") ? createTypes((JSONObject) body) : method.equals("PUT") ? updateTypes((JSONObject) body) : null;
			if (answer != null) {
				save();
				return answer;
			}
		} else if (path.startsWith("types/typedef/name/") && method.equals("GET")) {
			String name = path.substring("types/typedef/name/".length());
			// The built-in types are not held in these maps, so asking for Referenceable, Asset,
			// DataSet or Process by name gives 404 here, unlike Atlas, which answers with their
			// definitions.
			JSONObject def = entityDefs.containsKey(name) ? entityDefs.get(name) : relationshipDefs.get(name);
			if (def == null) {
				throw new Refusal(404, "ATLAS-404-00-007", "Given typename " + name + " was invalid");
			}
			return def;
		} else if (path.equals("entity/bulk") && method.equals("POST")) {
			JSONObject answer = createEntities((JSONArray) ((JSONObject) body).get("entities"));
			save();
			return answer;
		} else if (path.startsWith("entity/guid/") && method.equals("GET")) {
			return entityWithRelationships(entity(path.substring("entity/guid/".length())));
		} else if (path.startsWith("entity/uniqueAttribute/type/") && method.equals("GET")) {
			return entityWithRelationships(entity(path.substring("entity/uniqueAttribute/type/".length()), query.get("attr:qualifiedName")));
		} else if (path.equals("relationship") && method.equals("POST")) {
			JSONObject relationship = createRelationship((JSONObject) body);
			save();
			return relationship;
		} else if (path.startsWith("relationship/guid/") && method.equals("GET")) {
			JSONObject relationship = relationships.get(path.substring("relationship/guid/".length()));
			if (relationship == null) {
				throw new Refusal(404, "ATLAS-404-00-00C", "Given relationship guid is invalid");
			}
			return single("relationship", relationship);
		} else if (path.equals("search/basic") && (method.equals("GET") || method.equals("POST"))) {
			Map<String, String> parameters = new HashMap<String, String>(query);
			if (body instanceof JSONObject) {
				for (Object key : ((JSONObject) body).keySet()) {
					parameters.put((String) key, String.valueOf(((JSONObject) body).get(key)));
				}
			}
			return search(parameters);
		}
		throw new Refusal(404, "ATLAS-404-00-000", "Not found: " + method + " " + path);
	}

	/**
	 * Lists only the types sent to this server, unlike Atlas, which also lists its built-in types.
	 * The enum, struct, classification and business metadata kinds always come back empty here.
	 */
	@SuppressWarnings("unchecked")
	private JSONObject typedefs() {
		JSONObject answer = new JSONObject();
		answer.put("entityDefs", array(entityDefs.values()));
		answer.put("relationshipDefs", array(relationshipDefs.values()));
		for (String kind : new String[] { "enumDefs", "structDefs", "classificationDefs", "businessMetadataDefs" }) {
			answer.put(kind, new JSONArray());
		}
		return answer;
	}

	private boolean isType(String name, JSONArray others) {
		if (BUILT_IN.containsKey(name) || entityDefs.containsKey(name)) {
			return true;
		}
		for (Object other : others) {
			if (name.equals(((JSONObject) other).get("name"))) {
				return true;
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	private JSONObject createTypes(JSONObject body) throws Refusal {
		// Only entityDefs and relationshipDefs are read. Enum, struct and classification
		// definitions in the body are echoed back but not kept, whereas Atlas creates them.
		JSONArray newEntityDefs = list(body.get("entityDefs"));
		JSONArray newRelationshipDefs = list(body.get("relationshipDefs"));
		for (Object item : newEntityDefs) {
			JSONObject def = (JSONObject) item;
			if (entityDefs.containsKey(def.get("name")) || relationshipDefs.containsKey(def.get("name")) || BUILT_IN.containsKey(def.get("name"))) {
				throw new Refusal(409, "ATLAS-409-00-001", "Given type " + def.get("name") + " already exists");
			}
			for (Object superType : list(def.get("superTypes"))) {
				if (!isType((String) superType, newEntityDefs)) {
					throw new Refusal(404, "ATLAS-404-00-007", "Given typename " + superType + " was invalid");
				}
			}
		}
		for (Object item : newEntityDefs) {
			JSONObject def = (JSONObject) item;
			def.put("guid", UUID.randomUUID().toString());
			entityDefs.put((String) def.get("name"), def);
		}
		for (Object item : newRelationshipDefs) {
			JSONObject def = (JSONObject) item;
			if (relationshipDefs.containsKey(def.get("name")) || entityDefs.containsKey(def.get("name"))) {
				throw new Refusal(409, "ATLAS-409-00-001", "Given type " + def.get("name") + " already exists");
			}
			for (String endKey : new String[] { "endDef1", "endDef2" }) {
				JSONObject end = (JSONObject) def.get(endKey);
				if (!isType((String) end.get("type"), newEntityDefs)) {
					throw new Refusal(404, "ATLAS-404-00-007", "Given typename " + end.get("type") + " was invalid");
				}
				if (attributeNames((String) end.get("type")).contains(end.get("name")) || endOwner((String) end.get("type"), (String) end.get("name")) != null) {
					throw new Refusal(400, "ATLAS-400-00-05C", "Relationship " + def.get("name") + ": the type " + end.get("type")
						+ " has an attribute or relationship end named " + end.get("name") + " already");
				}
			}
			def.put("guid", UUID.randomUUID().toString());
			relationshipDefs.put((String) def.get("name"), def);
		}
		return body;
	}

	private JSONObject updateTypes(JSONObject body) throws Refusal {
		for (Object item : list(body.get("entityDefs"))) {
			JSONObject def = (JSONObject) item;
			JSONObject known = entityDefs.get(def.get("name"));
			if (known == null) {
				throw new Refusal(404, "ATLAS-404-00-007", "Given typename " + def.get("name") + " was invalid");
			}
			def.put("guid", known.get("guid"));
			entityDefs.put((String) def.get("name"), def);
		}
		return body;
	}

	@SuppressWarnings("unchecked")
	private static JSONArray array(java.util.Collection<?> values) {
		JSONArray array = new JSONArray();
		array.addAll(values);
		return array;
	}

	private static JSONArray list(Object value) {
		return value == null ? new JSONArray() : (JSONArray) value;
	}

	/** The names of the type and of its super types, the type first. */
	private List<String> typeAndSuperTypes(String typeName) {
		List<String> result = new ArrayList<String>();
		List<String> queue = new ArrayList<String>();
		queue.add(typeName);
		while (!queue.isEmpty()) {
			String name = queue.remove(0);
			if (result.contains(name)) {
				continue;
			}
			result.add(name);
			if (BUILT_IN_SUPER.containsKey(name)) {
				queue.add(BUILT_IN_SUPER.get(name));
			} else if (entityDefs.containsKey(name)) {
				for (Object superType : list(entityDefs.get(name).get("superTypes"))) {
					queue.add((String) superType);
				}
			}
		}
		return result;
	}

	/** The attributes of a type and of its super types. */
	private Set<String> attributeNames(String typeName) {
		Set<String> names = new HashSet<String>();
		for (String name : typeAndSuperTypes(typeName)) {
			if (BUILT_IN.containsKey(name)) {
				names.addAll(BUILT_IN.get(name));
			} else if (entityDefs.containsKey(name)) {
				for (Object attribute : list(entityDefs.get(name).get("attributeDefs"))) {
					names.add((String) ((JSONObject) attribute).get("name"));
				}
			}
		}
		return names;
	}

	/**
	 * The relationship type with an end of the given name on the type (or a super type) and
	 * that end's key ("endDef1" or "endDef2"), or null.
	 */
	private String[] endOwner(String typeName, String endName) {
		List<String> types = typeAndSuperTypes(typeName);
		for (JSONObject def : relationshipDefs.values()) {
			for (String endKey : new String[] { "endDef1", "endDef2" }) {
				JSONObject end = (JSONObject) def.get(endKey);
				if (endName.equals(end.get("name")) && types.contains(end.get("type"))) {
					return new String[] { (String) def.get("name"), endKey };
				}
			}
		}
		return null;
	}

	private JSONObject entity(String guid) throws Refusal {
		JSONObject entity = entities.get(guid);
		if (entity == null) {
			throw new Refusal(404, "ATLAS-404-00-005", "Given instance guid " + guid + " is invalid/not found");
		}
		return entity;
	}

	private JSONObject entity(String typeName, String qualifiedName) throws Refusal {
		for (JSONObject entity : entities.values()) {
			if (entity.get("typeName").equals(typeName) && qualifiedName != null
					&& qualifiedName.equals(((JSONObject) entity.get("attributes")).get("qualifiedName"))) {
				return entity;
			}
		}
		throw new Refusal(404, "ATLAS-404-00-009", "Instance " + typeName + " with unique attribute {qualifiedName:" + qualifiedName + "} does not exist");
	}

	/** The entity an object id names: by guid, else by type and qualified name. */
	private JSONObject resolve(Object objectId) throws Refusal {
		JSONObject id = (JSONObject) objectId;
		if (id.get("guid") != null && entities.containsKey(id.get("guid"))) {
			return entities.get(id.get("guid"));
		}
		JSONObject unique = (JSONObject) id.get("uniqueAttributes");
		return entity((String) id.get("typeName"), unique == null ? null : (String) unique.get("qualifiedName"));
	}

	@SuppressWarnings("unchecked")
	private JSONObject createEntities(JSONArray list) throws Refusal {
		JSONArray created = new JSONArray();
		JSONArray updated = new JSONArray();
		JSONObject assignments = new JSONObject();
		List<JSONObject> stored = new ArrayList<JSONObject>();
		for (Object item : list) {
			JSONObject entity = (JSONObject) item;
			String typeName = (String) entity.get("typeName");
			if (!entityDefs.containsKey(typeName) && !BUILT_IN.containsKey(typeName)) {
				throw new Refusal(404, "ATLAS-404-00-007", "Given typename " + typeName + " was invalid");
			}
			JSONObject attributes = (JSONObject) entity.get("attributes");
			Set<String> known = attributeNames(typeName);
			for (Object name : attributes.keySet()) {
				if (!known.contains(name)) {
					throw new Refusal(400, "ATLAS-400-00-02D", "Invalid attribute " + name + " of the type " + typeName);
				}
			}
			String qualifiedName = (String) attributes.get("qualifiedName");
			if (qualifiedName == null || qualifiedName.isEmpty()) {
				throw new Refusal(400, "ATLAS-400-00-01A", "The mandatory attribute qualifiedName of " + typeName + " is missing");
			}
			JSONObject known2 = null;
			try {
				known2 = entity(typeName, qualifiedName);
			} catch (Refusal none) {
				// a new entity
			}
			String guid = known2 != null ? (String) known2.get("guid") : UUID.randomUUID().toString();
			if (entity.get("guid") != null) {
				assignments.put(entity.get("guid"), guid);
			}
			JSONObject kept = new JSONObject();
			kept.putAll(entity);
			kept.put("guid", guid);
			kept.put("status", "ACTIVE");
			if (known2 != null) {
				JSONObject merged = new JSONObject();
				merged.putAll((JSONObject) known2.get("attributes"));
				merged.putAll(attributes);
				kept.put("attributes", merged);
				updated.add(header(kept));
			} else {
				created.add(header(kept));
			}
			kept.remove("relationshipAttributes");
			entities.put(guid, kept);
			stored.add(entity);
		}
		for (JSONObject entity : stored) {
			JSONObject relationshipAttributes = (JSONObject) entity.get("relationshipAttributes");
			if (relationshipAttributes == null) {
				continue;
			}
			JSONObject kept = entities.get(assignments.containsKey(entity.get("guid")) ? assignments.get(entity.get("guid")) : entity.get("guid"));
			for (Object key : relationshipAttributes.keySet()) {
				String[] owner = endOwner((String) kept.get("typeName"), (String) key);
				if (owner == null) {
					throw new Refusal(400, "ATLAS-400-00-02D", "Invalid relationship attribute " + key + " of the type " + kept.get("typeName"));
				}
				Object value = relationshipAttributes.get(key);
				for (Object other : value instanceof JSONArray ? (JSONArray) value : array(Arrays.asList(value))) {
					JSONObject otherEntity = resolve(other);
					boolean first = owner[1].equals("endDef1");
					relate(owner[0], first ? kept : otherEntity, first ? otherEntity : kept);
				}
			}
		}
		JSONObject mutated = new JSONObject();
		mutated.put("CREATE", created);
		mutated.put("UPDATE", updated);
		JSONObject answer = new JSONObject();
		answer.put("mutatedEntities", mutated);
		answer.put("guidAssignments", assignments);
		return answer;
	}

	@SuppressWarnings("unchecked")
	private static JSONObject header(JSONObject entity) {
		JSONObject attributes = (JSONObject) entity.get("attributes");
		JSONObject headerAttributes = new JSONObject();
		headerAttributes.put("name", attributes.get("name"));
		headerAttributes.put("qualifiedName", attributes.get("qualifiedName"));
		JSONObject header = new JSONObject();
		header.put("typeName", entity.get("typeName"));
		header.put("guid", entity.get("guid"));
		header.put("status", "ACTIVE");
		header.put("displayText", attributes.get("name"));
		header.put("attributes", headerAttributes);
		return header;
	}

	/**
	 * The relationship of the type between the two entities, made unless it exists.
	 *
	 * @return the new relationship, or null if it existed
	 */
	@SuppressWarnings("unchecked")
	private JSONObject relate(String typeName, JSONObject end1, JSONObject end2) {
		for (JSONObject relationship : relationships.values()) {
			if (relationship.get("typeName").equals(typeName) && ((JSONObject) relationship.get("end1")).get("guid").equals(end1.get("guid"))
					&& ((JSONObject) relationship.get("end2")).get("guid").equals(end2.get("guid"))) {
				return null;
			}
		}
		JSONObject relationship = new JSONObject();
		relationship.put("guid", UUID.randomUUID().toString());
		relationship.put("typeName", typeName);
		relationship.put("status", "ACTIVE");
		relationship.put("end1", objectId(end1));
		relationship.put("end2", objectId(end2));
		relationships.put((String) relationship.get("guid"), relationship);
		return relationship;
	}

	@SuppressWarnings("unchecked")
	private static JSONObject objectId(JSONObject entity) {
		JSONObject unique = new JSONObject();
		unique.put("qualifiedName", ((JSONObject) entity.get("attributes")).get("qualifiedName"));
		JSONObject id = new JSONObject();
		id.put("guid", entity.get("guid"));
		id.put("typeName", entity.get("typeName"));
		id.put("uniqueAttributes", unique);
		return id;
	}

	private JSONObject createRelationship(JSONObject body) throws Refusal {
		JSONObject def = relationshipDefs.get(body.get("typeName"));
		if (def == null) {
			throw new Refusal(404, "ATLAS-404-00-007", "Given typename " + body.get("typeName") + " was invalid");
		}
		JSONObject end1 = resolve(body.get("end1"));
		JSONObject end2 = resolve(body.get("end2"));
		for (Object[] end : new Object[][] { { end1, "endDef1" }, { end2, "endDef2" } }) {
			String type = (String) ((JSONObject) def.get(end[1])).get("type");
			if (!typeAndSuperTypes((String) ((JSONObject) end[0]).get("typeName")).contains(type)) {
				throw new Refusal(400, "ATLAS-400-00-04D", "Invalid end of the relationship " + def.get("name") + ": not a " + type);
			}
		}
		JSONObject relationship = relate((String) def.get("name"), end1, end2);
		if (relationship == null) {
			throw new Refusal(409, "ATLAS-409-00-013", "Relationship " + def.get("name") + " between " + end1.get("guid") + " and " + end2.get("guid")
				+ " already exists");
		}
		return relationship;
	}

	/** The entity with the relationship attributes of its relationships (the ends at the other side). */
	@SuppressWarnings("unchecked")
	private JSONObject entityWithRelationships(JSONObject entity) {
		JSONObject copy = new JSONObject();
		copy.putAll(entity);
		JSONObject relationshipAttributes = new JSONObject();
		for (JSONObject relationship : relationships.values()) {
			JSONObject def = relationshipDefs.get(relationship.get("typeName"));
			for (String[] ends : new String[][] { { "end1", "end2", "endDef1" }, { "end2", "end1", "endDef2" } }) {
				if (((JSONObject) relationship.get(ends[0])).get("guid").equals(entity.get("guid"))) {
					JSONObject end = (JSONObject) def.get(ends[2]);
					JSONObject other = entities.get(((JSONObject) relationship.get(ends[1])).get("guid"));
					JSONArray values = (JSONArray) relationshipAttributes.get(end.get("name"));
					if (values == null) {
						values = new JSONArray();
						relationshipAttributes.put(end.get("name"), values);
					}
					values.add(other != null ? objectId(other) : relationship.get(ends[1]));
				}
			}
		}
		copy.put("relationshipAttributes", relationshipAttributes);
		JSONObject answer = new JSONObject();
		answer.put("entity", copy);
		answer.put("referredEntities", new JSONObject());
		return answer;
	}

	@SuppressWarnings("unchecked")
	private JSONObject search(Map<String, String> parameters) throws Refusal {
		String typeName = parameters.get("typeName");
		if (typeName == null || !(entityDefs.containsKey(typeName) || BUILT_IN.containsKey(typeName))) {
			throw new Refusal(400, "ATLAS-400-00-048", "Invalid search type " + typeName);
		}
		String query = parameters.get("query");
		int offset = parameters.containsKey("offset") ? Integer.parseInt(parameters.get("offset")) : 0;
		int limit = parameters.containsKey("limit") ? Integer.parseInt(parameters.get("limit")) : 100;
		JSONArray found = new JSONArray();
		int skipped = 0;
		for (JSONObject entity : entities.values()) {
			JSONObject attributes = (JSONObject) entity.get("attributes");
			boolean matches = query == null || query.equals("*")
				|| String.valueOf(attributes.get("name")).contains(query) || String.valueOf(attributes.get("qualifiedName")).contains(query);
			if (matches && typeAndSuperTypes((String) entity.get("typeName")).contains(typeName)) {
				if (skipped++ >= offset && found.size() < limit) {
					found.add(header(entity));
				}
			}
		}
		JSONObject answer = new JSONObject();
		answer.put("queryType", "BASIC");
		answer.put("entities", found);
		answer.put("approximateCount", skipped);
		return answer;
	}
}
