package MITI.standin.tableau;

import MITI.standin.http.StandInServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the parts of a Tableau Server that the Tableau Prep import calls, on localhost:
 * the REST API's sign-in and the metadata API's GraphQL end point. The folder holds the flows, one
 * JSON file each, as the metadata API describes a flow (id, name, projectName, upstreamTables,
 * inputFields, outputSteps).
 * <p>
 * POST /api/VERSION/auth/signin with a tsRequest (a user name and password, or a personal access
 * token; any is let in: no sign-in service is rebuilt here) answers a tsResponse whose credentials
 * carry a new token. POST /relationship-service-war/graphql with that token as the X-Tableau-Auth
 * header (else 401) and a query {"query": "query NAME { flows(filter: {FIELD: VALUE}) { FIELDS } }"}
 * answers {"data": {"flows": [...]}}: the flows whose fields equal the filter's, each with the
 * fields the query selects (nested selections on objects and lists; a field a flow lacks is null).
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" MITI.standin.tableau.TableauServer PORT FOLDER
 */
public class TableauServer extends StandInServer
{
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();

	public TableauServer(File folder)
	{
		super(folder);
	}

	public static void main(String[] args) throws IOException
	{
		main(args, "Tableau Server", TableauServer::new);
	}

	@Override
	protected void handle(HttpExchange exchange) throws Exception
	{
		String path = exchange.getRequestURI().getPath();
		if (path.matches("/api/[^/]+/auth/signin"))
		{
			Matcher site = Pattern.compile("contentUrl=\"([^\"]*)\"").matcher(body(exchange));
			String token = UUID.randomUUID().toString();
			tokens.add(token);
			send(exchange, 200, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><tsResponse><credentials token=\"" + token
				+ "\"><site id=\"" + UUID.randomUUID() + "\" contentUrl=\"" + (site.find() ? site.group(1) : "") + "\"/><user id=\""
				+ UUID.randomUUID() + "\"/></credentials></tsResponse>");
		}
		else if (path.equals("/relationship-service-war/graphql"))
		{
			String token = exchange.getRequestHeaders().getFirst("X-Tableau-Auth");
			if (token == null || !tokens.contains(token))
			{
				send(exchange, 401, "application/json", "{\"errors\": [{\"message\": \"Authentication required\"}]}");
				return;
			}
			String query = JsonParser.parseString(body(exchange)).getAsJsonObject().get("query").getAsString();
			Field root = new Parser(query).parse();
			JsonObject data = new JsonObject();
			for (Field field : root.children)
			{
				if (!field.name.equals("flows"))
				{
					throw new IOException("Unknown query field " + field.name);
				}
				JsonArray flows = new JsonArray();
				for (File file : files(folder, ".json"))
				{
					JsonObject flow = readJson(file).getAsJsonObject();
					if (matches(flow, field.filter))
					{
						flows.add(select(flow, field));
					}
				}
				data.add(field.name, flows);
			}
			JsonObject answer = new JsonObject();
			answer.add("data", data);
			sendJson(exchange, 200, answer);
		}
		else
		{
			send(exchange, 404, "text/plain", "Not found: " + path);
		}
	}

	private static boolean matches(JsonObject object, Map<String, String> filter)
	{
		for (Map.Entry<String, String> condition : filter.entrySet())
		{
			JsonElement value = object.get(condition.getKey());
			if (value == null || !value.isJsonPrimitive() || !value.getAsString().equals(condition.getValue()))
			{
				return false;
			}
		}
		return true;
	}

	/** The fields of a value that a selection selects: objects field by field, lists item by item. */
	private static JsonElement select(JsonElement value, Field selection)
	{
		if (value == null || value.isJsonNull() || selection.children.isEmpty())
		{
			return value == null ? JsonNull.INSTANCE : value;
		}
		if (value.isJsonArray())
		{
			JsonArray items = new JsonArray();
			for (JsonElement item : value.getAsJsonArray())
			{
				items.add(select(item, selection));
			}
			return items;
		}
		JsonObject selected = new JsonObject();
		for (Field child : selection.children)
		{
			selected.add(child.name, select(value.getAsJsonObject().get(child.name), child));
		}
		return selected;
	}

	/** A field of a query: its name, the filter of its arguments and its selection. */
	private static class Field
	{
		String name;
		final Map<String, String> filter = new LinkedHashMap<String, String>();
		final List<Field> children = new ArrayList<Field>();
	}

	/**
	 * Reads a GraphQL query (an operation with a selection set; the arguments of a field are read
	 * as its filter: filter: {FIELD: VALUE, ...}).
	 */
	private static class Parser
	{
		private final Matcher tokens;
		private String token;

		Parser(String query)
		{
			tokens = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"|[A-Za-z_][A-Za-z0-9_]*|-?[0-9.]+|[{}():,\\[\\]!$@=]").matcher(query);
			next();
		}

		private void next()
		{
			token = tokens.find() ? tokens.group() : null;
		}

		private void expect(String expected) throws IOException
		{
			if (!expected.equals(token))
			{
				throw new IOException("Syntax error in the query: '" + expected + "' expected, '" + token + "' found");
			}
			next();
		}

		Field parse() throws IOException
		{
			// query NAME { ... } or { ... }
			while (token != null && !token.equals("{"))
			{
				next();
			}
			Field root = new Field();
			selection(root);
			return root;
		}

		private void selection(Field parent) throws IOException
		{
			expect("{");
			while (token != null && !token.equals("}"))
			{
				Field field = new Field();
				field.name = token;
				next();
				if ("(".equals(token))
				{
					next();
					arguments(field.filter);
					expect(")");
				}
				if ("{".equals(token))
				{
					selection(field);
				}
				parent.children.add(field);
			}
			expect("}");
		}

		/** name: value pairs up to ')' or '}'; an object value gives its own pairs. */
		private void arguments(Map<String, String> filter) throws IOException
		{
			while (token != null && !token.equals(")") && !token.equals("}"))
			{
				if (token.equals(","))
				{
					next();
					continue;
				}
				String name = token;
				next();
				expect(":");
				if ("{".equals(token))
				{
					next();
					arguments(filter);
					expect("}");
				}
				else
				{
					filter.put(name, token.startsWith("\"") ? token.substring(1, token.length() - 1).replace("\\\"", "\"") : token);
					next();
				}
			}
		}
	}
}
