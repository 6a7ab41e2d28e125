package nosql.server;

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
import java.util.Arrays;

/**
 * Stands in for the WebHCat (Templeton) REST API of a Hive metastore, as the WebHCat import calls
 * it, on localhost: the metastore's databases are the sub-folders of a folder, the tables of a
 * database its .json files, each holding the table's description as the API gives it (columns
 * and partitionColumns, each with its name, type and comment; comment, tableType, ...).
 * <p>
 * Under /templeton/v1/: GET status; ddl/database (the databases); ddl/database/DB/table (the
 * tables of a database); ddl/database/DB/table/TABLE (a table, named with its database). An
 * unknown database or table answers 404 with an error.
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" nosql.server.WebHCatServer PORT FOLDER
 */
public class WebHCatServer
{
	private static final String ROOT = "/templeton/v1/";
	private static final ObjectMapper MAPPER = new ObjectMapper();

	private final File folder;

	private WebHCatServer(File folder)
	{
		this.folder = folder;
	}

	/**
	 * Serves the metastore of a folder on 127.0.0.1 (port 0 takes a free port: see getAddress()).
	 */
	public static HttpServer start(int port, File folder) throws IOException
	{
		WebHCatServer standIn = new WebHCatServer(folder);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(ROOT, standIn::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length != 2 || !new File(args[1]).isDirectory())
		{
			System.err.println("usage: WebHCatServer PORT FOLDER");
			System.exit(2);
		}
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("WebHCat metastore of " + args[1] + " on http://127.0.0.1:" + server.getAddress().getPort() + ROOT);
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String[] path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8").substring(ROOT.length()).split("/");
		if (path.length == 1 && path[0].equals("status"))
		{
			send(exchange, 200, MAPPER.createObjectNode().put("status", "ok").put("version", "v1"));
		}
		else if (path.length >= 2 && path[0].equals("ddl") && path[1].equals("database"))
		{
			if (path.length == 2)
			{
				send(exchange, 200, names(MAPPER.createObjectNode(), "databases", folder.listFiles(File::isDirectory), ""));
				return;
			}
			File database = new File(folder, path[2]);
			if (!database.isDirectory() || path.length < 4 || !path[3].equals("table"))
			{
				send(exchange, 404, MAPPER.createObjectNode().put("error", "Database " + path[2] + " does not exist"));
			}
			else if (path.length == 4)
			{
				ObjectNode answer = MAPPER.createObjectNode().put("database", path[2]);
				send(exchange, 200, names(answer, "tables", database.listFiles((dir, name) -> name.endsWith(".json")), ".json"));
			}
			else
			{
				File table = new File(database, path[4] + ".json");
				if (!table.isFile())
				{
					send(exchange, 404, MAPPER.createObjectNode().put("error", "Table " + path[2] + "." + path[4] + " does not exist"));
					return;
				}
				ObjectNode answer = (ObjectNode) MAPPER.readTree(table);
				answer.put("database", path[2]).put("table", path[4]);
				send(exchange, 200, answer);
			}
		}
		else
		{
			send(exchange, 404, MAPPER.createObjectNode().put("error", "Unknown request"));
		}
	}

	/** Adds the names of files (without a suffix) as an array. */
	private static ObjectNode names(ObjectNode answer, String key, File[] files, String suffix)
	{
		Arrays.sort(files);
		ArrayNode names = answer.putArray(key);
		for (File file : files)
			names.add(file.getName().substring(0, file.getName().length() - suffix.length()));
		return answer;
	}

	private static void send(HttpExchange exchange, int status, ObjectNode answer) throws IOException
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
