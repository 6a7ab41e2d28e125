package nosql.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stands in for a CouchDB server, as the CouchDB import calls it, on localhost: the server's
 * databases are the sub-folders of a folder, the documents of a database its .json files (one
 * document each, its _id the file name without the extension unless it has one; a document whose
 * _id starts with _design/ is a design document).
 * <p>
 * POST /_session signs a user in (any user: no user base is rebuilt here) and answers the
 * AuthSession cookie; GET /_all_dbs lists the databases; GET /DB/ gives a database's document
 * count (design documents included); GET /DB/_design_docs its design documents; POST
 * /DB/_all_docs with a JSON body of start_key, skip, limit and include_docs gives the rows of the
 * documents in the order of their ids, from start_key on. An unknown database answers 404.
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" nosql.server.CouchDbServer PORT FOLDER
 */
public class CouchDbServer
{
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final File folder;

	private CouchDbServer(File folder)
	{
		this.folder = folder;
	}

	/**
	 * Serves the databases of a folder on 127.0.0.1 (port 0 takes a free port: see getAddress()).
	 */
	public static HttpServer start(int port, File folder) throws IOException
	{
		CouchDbServer standIn = new CouchDbServer(folder);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", standIn::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length != 2 || !new File(args[1]).isDirectory())
		{
			System.err.println("usage: CouchDbServer PORT FOLDER");
			System.exit(2);
		}
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("CouchDB databases of " + args[1] + " on http://127.0.0.1:" + server.getAddress().getPort());
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		try
		{
			String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
			String method = exchange.getRequestMethod();
			byte[] body = exchange.getRequestBody().readAllBytes();
			String[] parts = path.replaceAll("^/+|/+$", "").split("/", 2);
			if (path.equals("/_session") && method.equals("POST"))
			{
				JsonNode login = MAPPER.readTree(body);
				String user = login.path("username").asText();
				exchange.getResponseHeaders().add("Set-Cookie", "AuthSession="
						+ Base64.getUrlEncoder().withoutPadding().encodeToString(user.getBytes(StandardCharsets.UTF_8)) + "; Version=1; Path=/; HttpOnly");
				send(exchange, 200, MAPPER.createObjectNode().put("ok", true).put("name", user));
			}
			else if (path.equals("/_all_dbs"))
			{
				ArrayNode names = MAPPER.createArrayNode();
				File[] databases = folder.listFiles(File::isDirectory);
				Arrays.sort(databases);
				for (File database : databases)
					names.add(database.getName());
				send(exchange, 200, names);
			}
			else if (parts[0].isEmpty() || !new File(folder, parts[0]).isDirectory())
			{
				send(exchange, 404, MAPPER.createObjectNode().put("error", "not_found").put("reason", "Database does not exist."));
			}
			else
			{
				Map<String, JsonNode> documents = documents(new File(folder, parts[0]));
				String request = parts.length > 1 ? parts[1] : "";
				if (request.isEmpty())
					send(exchange, 200, MAPPER.createObjectNode().put("db_name", parts[0]).put("doc_count", documents.size()));
				else if (request.equals("_design_docs"))
					send(exchange, 200, rows(documents, "_design/", 0, Integer.MAX_VALUE, false, true));
				else if (request.equals("_all_docs") && method.equals("POST"))
				{
					JsonNode query = MAPPER.readTree(body);
					send(exchange, 200, rows(documents, query.path("start_key").asText(""), query.path("skip").asInt(0),
							query.path("limit").asInt(Integer.MAX_VALUE), query.path("include_docs").asBoolean(false), false));
				}
				else
					send(exchange, 404, MAPPER.createObjectNode().put("error", "not_found").put("reason", "missing"));
			}
		}
		catch (RuntimeException e)
		{
			send(exchange, 400, MAPPER.createObjectNode().put("error", "bad_request").put("reason", e.toString()));
		}
	}

	/**
	 * The documents of a database folder by id, each with its _id and _rev.
	 */
	private static Map<String, JsonNode> documents(File database) throws IOException
	{
		Map<String, JsonNode> documents = new TreeMap<String, JsonNode>();
		File[] files = database.listFiles((dir, name) -> name.endsWith(".json"));
		for (File file : files)
		{
			ObjectNode document = (ObjectNode) MAPPER.readTree(file);
			String id = document.path("_id").asText(file.getName().substring(0, file.getName().length() - ".json".length()));
			document.put("_id", id);
			document.put("_rev", "1-" + Integer.toHexString(document.toString().hashCode()));
			documents.put(id, document);
		}
		return documents;
	}

	/**
	 * The rows of the documents from a key on (only the design documents when asked).
	 */
	private static ObjectNode rows(Map<String, JsonNode> documents, String startKey, int skip, int limit, boolean includeDocs, boolean design)
	{
		List<JsonNode> selected = new ArrayList<JsonNode>();
		int designCount = 0;
		for (Map.Entry<String, JsonNode> entry : documents.entrySet())
		{
			boolean isDesign = entry.getKey().startsWith("_design/");
			designCount += isDesign ? 1 : 0;
			if (design ? isDesign : entry.getKey().compareTo(startKey) >= 0)
				selected.add(entry.getValue());
		}
		ObjectNode answer = MAPPER.createObjectNode();
		answer.put("total_rows", design ? designCount : documents.size());
		answer.put("offset", skip);
		ArrayNode rows = answer.putArray("rows");
		for (int i = skip; i < selected.size() && rows.size() < limit; i++)
		{
			JsonNode document = selected.get(i);
			ObjectNode row = rows.addObject();
			row.put("id", document.path("_id").asText());
			row.put("key", document.path("_id").asText());
			row.putObject("value").put("rev", document.path("_rev").asText());
			if (includeDocs)
				row.set("doc", document);
		}
		return answer;
	}

	private static void send(HttpExchange exchange, int status, JsonNode answer) throws IOException
	{
		byte[] bytes = MAPPER.writeValueAsBytes(answer);
		exchange.getResponseHeaders().add("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}
}
