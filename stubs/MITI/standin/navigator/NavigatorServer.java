package MITI.standin.navigator;

import MITI.standin.http.StandInServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the REST API of a Cloudera Navigator server (the requests that the Navigator
 * import sends) on localhost. The folder holds entities.json, the entities (each with its identity,
 * type, originalName, sourceType, ...), relations.json, the relations (each with its type,
 * PARENT_CHILD, DATA_FLOW, LOGICAL_PHYSICAL or INSTANCE_OF, and its ends by role: parent and
 * children, sources and targets, logical and physical, template and instances, each as
 * {"entityIds": [...]} or {"entityId": ...}), and, optionally, audits.json, the audit events.
 * <p>
 * GET /api/version answers the API version served (9); GET /api/v3/audits/fields the fields of the
 * audit events. GET /api/v9/entities?query=Q&offset=O&limit=L pages the entities that match the
 * query (field:value terms, value* wildcards, -negation, parentheses, and, or, field:(...) giving
 * the field of the terms inside); GET /api/v9/entities/?ids=ID...&query=Q gives those of the ids
 * that match. GET /api/v9/lineage3/?entityIds=ID... gives {"nodes": [...]}: the entities that the
 * relations join to those ids, each as {"id", "entity", "children": {TYPE: [{"id"}...]}}, its
 * children of a type being the other ends of the relations of that type where it is the first end
 * (parent, source, logical, template). GET /api/v9/relations/?types=T...&entityIds=ID... gives the
 * relations of those types that have one of those ids at an end.
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" MITI.standin.navigator.NavigatorServer PORT FOLDER
 */
public class NavigatorServer extends StandInServer
{
	private static final String VERSION = "9";
	/** The roles of the ends of a relation, first ends first. */
	private static final String[][] ROLES = { { "parent", "children" }, { "sources", "targets" }, { "logical", "physical" },
		{ "template", "instances" } };

	public NavigatorServer(File folder)
	{
		super(folder);
	}

	public static void main(String[] args) throws IOException
	{
		main(args, "Navigator", NavigatorServer::new);
	}

	private List<JsonObject> objects(String file) throws IOException
	{
		List<JsonObject> objects = new ArrayList<JsonObject>();
		File json = new File(folder, file);
		if (json.isFile())
		{
			for (JsonElement element : readJson(json).getAsJsonArray())
			{
				objects.add(element.getAsJsonObject());
			}
		}
		return objects;
	}

	@Override
	protected void handle(HttpExchange exchange) throws Exception
	{
		String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
		Map<String, List<String>> query = query(exchange);
		if (path.equals("/api/version"))
		{
			send(exchange, 200, "text/plain", VERSION);
		}
		else if (path.equals("/api/v3/audits/fields"))
		{
			Set<String> fields = new TreeSet<String>();
			for (JsonObject audit : objects("audits.json"))
			{
				fields.addAll(audit.keySet());
			}
			JsonArray answer = new JsonArray();
			fields.forEach(answer::add);
			sendJson(exchange, 200, answer);
		}
		else if (path.equals("/api/v" + VERSION + "/entities"))
		{
			List<String> ids = query.get("ids");
			Query filter = new Query(parameter(query, "query", ""));
			List<JsonObject> found = new ArrayList<JsonObject>();
			for (JsonObject entity : objects("entities.json"))
			{
				if ((ids == null || ids.contains(text(entity.get("identity")))) && filter.matches(entity))
				{
					found.add(entity);
				}
			}
			int offset = Integer.parseInt(parameter(query, "offset", "0"));
			int limit = Integer.parseInt(parameter(query, "limit", String.valueOf(found.size())));
			JsonArray answer = new JsonArray();
			found.stream().skip(offset).limit(limit).forEach(answer::add);
			sendJson(exchange, 200, answer);
		}
		else if (path.equals("/api/v" + VERSION + "/lineage3"))
		{
			sendJson(exchange, 200, lineage(query.getOrDefault("entityIds", List.of())));
		}
		else if (path.equals("/api/v" + VERSION + "/relations"))
		{
			List<String> types = query.get("types");
			List<String> ids = query.getOrDefault("entityIds", List.of());
			JsonArray answer = new JsonArray();
			for (JsonObject relation : objects("relations.json"))
			{
				if ((types == null || types.contains(text(relation.get("type"))))
					&& (ends(relation, 0).stream().anyMatch(ids::contains) || ends(relation, 1).stream().anyMatch(ids::contains)))
				{
					answer.add(relation);
				}
			}
			sendJson(exchange, 200, answer);
		}
		else
		{
			send(exchange, 404, "text/plain", "Not found: " + path);
		}
	}

	private static String text(JsonElement value)
	{
		return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
	}

	/** The entity ids at the first (0) or second (1) ends of a relation. */
	private static List<String> ends(JsonObject relation, int end)
	{
		List<String> ids = new ArrayList<String>();
		for (String[] roles : ROLES)
		{
			JsonElement value = relation.get(roles[end]);
			if (value != null && value.isJsonObject())
			{
				JsonObject object = value.getAsJsonObject();
				if (object.has("entityIds"))
				{
					object.getAsJsonArray("entityIds").forEach(id -> ids.add(id.getAsString()));
				}
				if (object.has("entityId"))
				{
					ids.add(object.get("entityId").getAsString());
				}
			}
		}
		return ids;
	}

	/** The lineage of the entities: the entities the relations join to them, with their children. */
	private JsonObject lineage(List<String> seeds) throws IOException
	{
		Map<String, JsonObject> entities = new LinkedHashMap<String, JsonObject>();
		for (JsonObject entity : objects("entities.json"))
		{
			entities.put(text(entity.get("identity")), entity);
		}
		List<JsonObject> relations = objects("relations.json");
		Set<String> reached = new LinkedHashSet<String>();
		Deque<String> next = new ArrayDeque<String>(seeds);
		while (!next.isEmpty())
		{
			String id = next.poll();
			if (entities.containsKey(id) && reached.add(id))
			{
				for (JsonObject relation : relations)
				{
					List<String> first = ends(relation, 0);
					List<String> second = ends(relation, 1);
					if (first.contains(id) || second.contains(id))
					{
						next.addAll(first);
						next.addAll(second);
					}
				}
			}
		}
		JsonArray nodes = new JsonArray();
		for (String id : reached)
		{
			JsonObject children = new JsonObject();
			for (JsonObject relation : relations)
			{
				if (ends(relation, 0).contains(id))
				{
					String type = text(relation.get("type"));
					if (!children.has(type))
					{
						children.add(type, new JsonArray());
					}
					for (String child : ends(relation, 1))
					{
						JsonObject reference = new JsonObject();
						reference.addProperty("id", child);
						children.getAsJsonArray(type).add(reference);
					}
				}
			}
			JsonObject node = new JsonObject();
			node.addProperty("id", id);
			node.add("entity", entities.get(id));
			node.add("children", children);
			nodes.add(node);
		}
		JsonObject answer = new JsonObject();
		answer.add("nodes", nodes);
		return answer;
	}

	/**
	 * A query of the entity search: terms field:value (the value a word, a quoted text, a pattern
	 * with * or a parenthesized query whose bare terms are of that field), joined by and (or side by
	 * side) and or, negated by a leading '-', grouped by parentheses. Values are compared to the
	 * entity's fields ignoring case; a field an entity lacks matches no value.
	 */
	private static class Query
	{
		private final List<String> tokens = new ArrayList<String>();
		private int position;
		private final Object tree;

		Query(String text)
		{
			Matcher matcher = Pattern.compile("\"[^\"]*\"|[()]|-|[^\\s()\"-][^\\s()]*").matcher(text);
			while (matcher.find())
			{
				tokens.add(matcher.group());
			}
			tree = tokens.isEmpty() ? null : or(null);
		}

		boolean matches(JsonObject entity)
		{
			return tree == null || evaluate(tree, entity);
		}

		private String peek()
		{
			return position < tokens.size() ? tokens.get(position) : null;
		}

		private Object or(String field)
		{
			List<Object> terms = new ArrayList<Object>();
			terms.add(and(field));
			while ("or".equalsIgnoreCase(peek()))
			{
				position++;
				terms.add(and(field));
			}
			return terms.size() == 1 ? terms.get(0) : new Object[] { "or", terms };
		}

		private Object and(String field)
		{
			List<Object> terms = new ArrayList<Object>();
			terms.add(unary(field));
			while (peek() != null && !peek().equals(")") && !"or".equalsIgnoreCase(peek()))
			{
				if ("and".equalsIgnoreCase(peek()))
				{
					position++;
				}
				terms.add(unary(field));
			}
			return terms.size() == 1 ? terms.get(0) : new Object[] { "and", terms };
		}

		private Object unary(String field)
		{
			String token = peek();
			position++;
			if ("-".equals(token))
			{
				return new Object[] { "not", unary(field) };
			}
			if ("(".equals(token))
			{
				Object inner = or(field);
				position++; // ')'
				return inner;
			}
			int colon = token.indexOf(':');
			if (colon > 0)
			{
				String name = token.substring(0, colon);
				String value = token.substring(colon + 1);
				if (value.isEmpty() && "(".equals(peek()))
				{
					position++;
					Object inner = or(name);
					position++; // ')'
					return inner;
				}
				return new String[] { name, value };
			}
			return new String[] { field, token };
		}

		@SuppressWarnings("unchecked")
		private static boolean evaluate(Object node, JsonObject entity)
		{
			if (node instanceof String[])
			{
				String[] term = (String[]) node;
				String value = term[0] == null ? null : text(entity.get(term[0]));
				String pattern = term[1].replaceAll("^\"|\"$", "");
				return value != null && value.toLowerCase().matches(Pattern.quote(pattern.toLowerCase()).replace("*", "\\E.*\\Q"));
			}
			Object[] operation = (Object[]) node;
			if (operation[0].equals("not"))
			{
				return !evaluate(operation[1], entity);
			}
			for (Object term : (List<Object>) operation[1])
			{
				boolean result = evaluate(term, entity);
				if (operation[0].equals("or") == result)
				{
					return result;
				}
			}
			return operation[0].equals("and");
		}
	}
}
