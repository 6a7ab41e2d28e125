package standin.thoughtspot;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for a ThoughtSpot server on localhost, for the calls of the ThoughtSpot import: the
 * public session login and logout, the object header list (by type, tag and page), the
 * visualization headers of a pinboard, and the debug information of an object.
 * <p>
 * Its data is a folder holding users.properties (user=password: the logins it accepts) and
 * metadata.json, an array of the server's objects: id, name, type (LOGICAL_TABLE, LOGICAL_COLUMN,
 * PINBOARD_ANSWER_BOOK, VISUALIZATION), subtype (WORKSHEET, ONE_TO_ONE_LOGICAL, ...), owner (the
 * table of a column, the pinboard of a visualization), tags, and the ids of the columns a column is
 * computed from (sources) or a visualization shows (columns). A header gives the subtype as the
 * object's type, as the server does; the debug information lists those dependencies with their
 * names and types.
 * <p>
 * Start: {@code java -cp "target/classes:target/lib/*" standin.thoughtspot.ThoughtSpotServer <port> <folder>}
 */
public class ThoughtSpotServer
{
	private static final String API = "/callosum/v1/tspublic/v1/";
	private static final String DEBUG = "/callosum/v1/admin/debug/node/";

	private final HttpServer server;
	private final File folder;
	private final Set<String> sessions = new HashSet<String>();
	/** The request lines received, as a server's access log records them. */
	private final List<String> accessLog = new CopyOnWriteArrayList<String>();

	public ThoughtSpotServer(int port, File folder) throws IOException
	{
		this.folder = folder;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length != 2)
		{
			System.err.println("usage: ThoughtSpotServer <port> <folder>");
			System.exit(1);
		}
		ThoughtSpotServer server = new ThoughtSpotServer(Integer.parseInt(args[0]), new File(args[1]));
		server.start();
		System.out.println("ThoughtSpot stand-in on http://127.0.0.1:" + server.getPort() + " serving " + args[1]);
	}

	public void start()
	{
		server.start();
	}

	public void stop()
	{
		server.stop(0);
	}

	public List<String> getAccessLog()
	{
		return accessLog;
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	private static Map<String, String> parameters(String rawQuery)
	{
		Map<String, String> parameters = new HashMap<String, String>();
		if (rawQuery != null)
			for (String pair : rawQuery.split("&"))
			{
				int equals = pair.indexOf('=');
				if (equals > 0)
					parameters.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		return parameters;
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
		Map<String, String> query = parameters(exchange.getRequestURI().getRawQuery());
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		accessLog.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
		if (path.equals(API + "session/login"))
		{
			login(exchange, parameters(form));
			return;
		}
		String session = null;
		List<String> cookies = exchange.getRequestHeaders().get("Cookie");
		if (cookies != null)
			for (String cookie : cookies)
				for (String part : cookie.split(";\\s*"))
					if (part.startsWith("JSESSIONID=") && sessions.contains(part))
						session = part;
		if (session == null)
		{
			send(exchange, 401, error("Not authenticated"));
			return;
		}
		if (path.equals(API + "session/logout"))
		{
			sessions.remove(session);
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
			return;
		}
		JsonElement answer = null;
		if (path.equals(API + "metadata/listobjectheaders"))
			answer = headers(query);
		else if (path.equals(API + "metadata/listvizheaders"))
			answer = visualizations(query.get("id"));
		else if (path.startsWith(DEBUG))
			answer = debug(path.substring(DEBUG.length()));
		if (answer == null)
			send(exchange, 404, error("Not found: " + path));
		else
			send(exchange, 200, answer);
	}

	private static JsonObject error(String message)
	{
		JsonObject error = new JsonObject();
		error.addProperty("message", message);
		return error;
	}

	private static void send(HttpExchange exchange, int code, JsonElement answer) throws IOException
	{
		byte[] body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(code, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}

	/** Accepts the users of users.properties, sent as form data, starting a session that a cookie names. */
	private void login(HttpExchange exchange, Map<String, String> query) throws IOException
	{
		Properties users = new Properties();
		File file = new File(folder, "users.properties");
		if (file.isFile())
			try (InputStream in = new FileInputStream(file))
			{
				users.load(in);
			}
		String user = query.get("username");
		if (user == null || query.get("password") == null || !query.get("password").equals(users.getProperty(user)))
		{
			send(exchange, 401, error("Invalid username or password"));
			return;
		}
		String session = "JSESSIONID=" + UUID.randomUUID();
		sessions.add(session);
		exchange.getResponseHeaders().add("Set-Cookie", session + "; Path=/; HttpOnly");
		exchange.getResponseHeaders().add("Set-Cookie", "clientId=" + UUID.randomUUID() + "; Path=/");
		exchange.sendResponseHeaders(204, -1);
		exchange.close();
	}

	private JsonArray objects() throws IOException
	{
		File file = new File(folder, "metadata.json");
		return file.isFile() ? JsonParser.parseString(Files.readString(file.toPath())).getAsJsonArray() : new JsonArray();
	}

	private static String text(JsonObject object, String key)
	{
		return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
	}

	/** The header of an object: its fields without its dependencies, its subtype as its type. */
	private static JsonObject header(JsonObject object)
	{
		JsonObject header = new JsonObject();
		for (Map.Entry<String, JsonElement> field : object.entrySet())
			if (!field.getKey().equals("sources") && !field.getKey().equals("columns") && !field.getKey().equals("subtype"))
				header.add(field.getKey(), field.getValue());
		if (text(object, "subtype") != null)
			header.addProperty("type", text(object, "subtype"));
		return header;
	}

	private static boolean tagged(JsonObject object, String tag)
	{
		if (tag == null || tag.isEmpty())
			return true;
		if (object.has("tags"))
			for (JsonElement name : object.getAsJsonArray("tags"))
				if (name.getAsString().equals(tag))
					return true;
		return false;
	}

	/** The headers of the objects of a type (and tag), a page of them when a batch size is given. */
	private JsonElement headers(Map<String, String> query) throws IOException
	{
		String type = query.get("type");
		int offset = Math.max(0, Integer.parseInt(query.getOrDefault("offset", "0")));
		int size = Integer.parseInt(query.getOrDefault("batchsize", "-1"));
		JsonArray page = new JsonArray();
		int index = 0;
		for (JsonElement element : objects())
		{
			JsonObject object = element.getAsJsonObject();
			if (!String.valueOf(type).equals(text(object, "type")) || !tagged(object, query.get("tagname")))
				continue;
			if (index++ < offset)
				continue;
			if (size >= 0 && page.size() >= size)
				break;
			page.add(header(object));
		}
		return page;
	}

	private JsonElement visualizations(String pinboard) throws IOException
	{
		JsonArray headers = new JsonArray();
		for (JsonElement element : objects())
		{
			JsonObject object = element.getAsJsonObject();
			if ("VISUALIZATION".equals(text(object, "type")) && pinboard != null && pinboard.equals(text(object, "owner")))
				headers.add(header(object));
		}
		return headers;
	}

	/** The debug information of an object: its header, and its dependencies with their names and types. */
	private JsonElement debug(String id) throws IOException
	{
		Map<String, JsonObject> byId = new HashMap<String, JsonObject>();
		for (JsonElement element : objects())
			byId.put(text(element.getAsJsonObject(), "id"), element.getAsJsonObject());
		JsonObject object = byId.get(id);
		if (object == null)
			return null;
		JsonObject info = new JsonObject();
		info.add("header", header(object));
		for (String key : new String[] { "sources", "columns" })
		{
			JsonArray dependencies = new JsonArray();
			if (object.has(key))
				for (JsonElement dependencyId : object.getAsJsonArray(key))
				{
					JsonObject dependency = byId.get(dependencyId.getAsString());
					if (dependency == null)
						continue;
					JsonObject reference = new JsonObject();
					reference.addProperty("id", text(dependency, "id"));
					reference.addProperty("name", text(dependency, "name"));
					reference.addProperty("type", text(dependency, "type"));
					dependencies.add(reference);
				}
			info.add(key, dependencies);
		}
		return info;
	}
}
