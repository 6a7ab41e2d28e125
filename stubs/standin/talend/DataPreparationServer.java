/*
 * Serves JSON built from files under the given folder. handle lets only POST /login through
 * unauthenticated; login stores a random Bearer token in the tokens map, and every other call must
 * send that exact string as its Authorization header or get 401. Folder ids in the tree are the
 * URL-safe Base64 of each folder's path below preparations, which preparations decodes back to a
 * directory. details searches a folder's files before its sub-folders, depth first, for a matching
 * id. Unknown paths, ids or missing files give 404.
 */
package standin.talend;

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
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Stands in for a Talend Data Preparation server on localhost, for the calls of the Talend Data
 * Preparation import: POST /login, GET /api/folders/tree, GET /api/folders/{id}/preparations, GET
 * /api/preparations/{id}/details and GET /api/datasets/{id}/metadata.
 * <p>
 * Its data is a folder holding users.properties (user=password: the logins it accepts),
 * datasets/{id}.json (a dataset with its columns) and preparations/, whose sub-folders are the
 * server's folders and whose .json files are the preparations in them (id, name, dataSetId, author,
 * dates and actions, as the details of a preparation read).
 * <p>
 * Start: {@code java -cp "target/classes:target/lib/*" standin.talend.DataPreparationServer <port> <folder>}
 */
public class DataPreparationServer
{
	private final HttpServer server;
	private final File folder;
	private final File root;
	private final Map<String, String> tokens = new HashMap<String, String>();

	public DataPreparationServer(int port, File folder) throws IOException
	{
		this.folder = folder;
		this.root = new File(folder, "preparations");
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length != 2)
		{
			System.err.println("usage: DataPreparationServer <port> <folder>");
			System.exit(1);
		}
		DataPreparationServer server = new DataPreparationServer(Integer.parseInt(args[0]), new File(args[1]));
		server.start();
		System.out.println("Talend Data Preparation stand-in on http://127.0.0.1:" + server.getPort() + " serving " + args[1]);
	}

	public void start()
	{
		server.start();
	}

	public void stop()
	{
		server.stop(0);
	}

	public int getPort()
	{
		return server.getAddress().getPort();
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
		if (path.equals("/login") && "POST".equals(exchange.getRequestMethod()))
		{
			login(exchange);
			return;
		}
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization == null || !tokens.containsKey(authorization))
		{
			send(exchange, 401, error("Unauthorized"));
			return;
		}
		JsonElement answer = null;
		String[] parts = path.substring(1).split("/");
		if (path.equals("/api/folders/tree"))
			answer = tree(root, null);
		else if (parts.length == 4 && path.startsWith("/api/folders/") && parts[3].equals("preparations"))
			answer = preparations(parts[2]);
		else if (parts.length == 4 && path.startsWith("/api/preparations/") && parts[3].equals("details"))
			answer = details(parts[2]);
		else if (parts.length == 4 && path.startsWith("/api/datasets/") && parts[3].equals("metadata"))
			answer = read(new File(new File(folder, "datasets"), parts[2] + ".json"));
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

	/** Accepts the users of users.properties, answering with the token of the session. */
	private void login(HttpExchange exchange) throws IOException
	{
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&"))
		{
			int equals = pair.indexOf('=');
			if (equals > 0)
				form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
		}
		Properties users = new Properties();
		File file = new File(folder, "users.properties");
		if (file.isFile())
			try (InputStream in = new FileInputStream(file))
			{
				users.load(in);
			}
		String user = form.get("username");
		if (user == null || form.get("password") == null || !form.get("password").equals(users.getProperty(user)))
		{
			send(exchange, 401, error("Bad credentials"));
			return;
		}
		String token = "Bearer " + UUID.randomUUID();
		tokens.put(token, user);
		exchange.getResponseHeaders().set("Authorization", token);
		send(exchange, 200, new JsonObject());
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

	private static JsonElement read(File file) throws IOException
	{
		return file.isFile() ? JsonParser.parseString(Files.readString(file.toPath())) : null;
	}

	/** The path of a folder of the server: "/" for the root, else "/Sales/Europe". */
	private String folderPath(File directory)
	{
		String relative = root.toPath().relativize(directory.toPath()).toString().replace(File.separatorChar, '/');
		return "/" + relative;
	}

	/** The id of a folder: its path, URL-safe. */
	private String folderId(File directory)
	{
		return Base64.getUrlEncoder().withoutPadding().encodeToString(folderPath(directory).getBytes(StandardCharsets.UTF_8));
	}

	private JsonObject tree(File directory, File parent)
	{
		JsonObject folder = new JsonObject();
		folder.addProperty("id", folderId(directory));
		folder.addProperty("name", parent == null ? "" : directory.getName());
		folder.addProperty("path", folderPath(directory));
		JsonArray children = new JsonArray();
		File[] subFolders = directory.listFiles(File::isDirectory);
		if (subFolders != null)
		{
			Arrays.sort(subFolders);
			for (File subFolder : subFolders)
				children.add(tree(subFolder, directory));
		}
		JsonObject node = new JsonObject();
		node.add("folder", folder);
		node.add("children", children);
		return node;
	}

	private File[] preparationFiles(File directory)
	{
		File[] files = directory.listFiles(file -> file.isFile() && file.getName().endsWith(".json"));
		if (files == null)
			return new File[0];
		Arrays.sort(files);
		return files;
	}

	/** The preparations of a folder, by id, name and dataset. */
	private JsonElement preparations(String id) throws IOException
	{
		File directory = new File(root, new String(Base64.getUrlDecoder().decode(id), StandardCharsets.UTF_8));
		if (!directory.isDirectory() || !directory.getCanonicalPath().startsWith(root.getCanonicalPath()))
			return null;
		JsonArray preparations = new JsonArray();
		for (File file : preparationFiles(directory))
		{
			JsonObject details = read(file).getAsJsonObject();
			JsonObject preparation = new JsonObject();
			preparation.add("id", details.get("id"));
			preparation.add("name", details.get("name"));
			preparation.add("dataSetId", details.get("dataSetId"));
			preparations.add(preparation);
		}
		JsonObject answer = new JsonObject();
		answer.add("folders", new JsonArray());
		answer.add("preparations", preparations);
		return answer;
	}

	/** The details of the preparation of this id, in whichever folder it is. */
	private JsonElement details(String id) throws IOException
	{
		return details(root, id);
	}

	private JsonElement details(File directory, String id) throws IOException
	{
		for (File file : preparationFiles(directory))
		{
			JsonObject details = read(file).getAsJsonObject();
			if (details.has("id") && details.get("id").getAsString().equals(id))
				return details;
		}
		File[] subFolders = directory.listFiles(File::isDirectory);
		if (subFolders != null)
			for (File subFolder : subFolders)
			{
				JsonElement found = details(subFolder, id);
				if (found != null)
					return found;
			}
		return null;
	}
}
