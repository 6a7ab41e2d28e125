package mirrepository.server;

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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Stands in for the REST API of the metadata repository (MIR) server, as the repository export
 * calls it, on localhost. The repository is the folder given at the start: repository/ holds its
 * folders and model contents, each model version a folder of the files loaded into it (with an
 * attachments/ folder); a configuration is a folder holding configuration.txt, the versions
 * published to it, one a line; ids.properties keeps the ids of the versions. users.properties,
 * when there, lists the users (user=password); without it any user is let in (no sign-in service
 * is rebuilt here).
 * <p>
 * Under /rest/v1/ (answers {"result": ...} or {"error": {"errorCode", "message"}}):
 * <ul>
 * <li>POST auth/loginPlainText (form user, password) gives an api key; the other calls send it in
 * their api_key header; POST auth/logout ends the session.</li>
 * <li>POST operations/repositoryExport/loadModel (multipart: versionPath, file) and loadMultiModel
 * (versionPath, multiModelFileName, files) keep the files as a version (true).</li>
 * <li>GET repository/getId?rootId=-1_-1&amp;path=P gives "1_ID" of the version at P ("" if none);
 * POST repository/attachments/ID_1 (multipart: name, file) keeps an attachment of it.</li>
 * <li>POST operations/repositoryExport/publishToConfiguration?modelVersionPath=V&amp;
 * configurationContentPath=C adds the version V to the configuration C (true).</li>
 * <li>GET repository/browse?path=P&amp;contents=true|false: the folders (and model contents)
 * under P as a tree of objects (id, name, type folder or model, path, children).</li>
 * </ul>
 * Started by: java -cp "target/classes:target/lib/*" mirrepository.server.RepositoryServer PORT FOLDER
 */
public class RepositoryServer
{
	private final File folder;
	private final File repository;
	private final Set<String> sessions = ConcurrentHashMap.newKeySet();

	private RepositoryServer(File folder)
	{
		this.folder = folder;
		this.repository = new File(folder, "repository");
	}

	/**
	 * Serves the folder on 127.0.0.1 (port 0 takes a free port: see getAddress()).
	 */
	public static HttpServer start(int port, File folder) throws IOException
	{
		RepositoryServer repository = new RepositoryServer(folder);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", repository::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length != 2 || !new File(args[1]).isDirectory())
		{
			System.err.println("usage: RepositoryServer PORT FOLDER");
			System.exit(2);
		}
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("MIR repository of " + args[1] + " on http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** A refusal of a call: its status, error code and message. */
	private static class Refusal extends Exception
	{
		private static final long serialVersionUID = 1L;
		final int status;
		final String code;

		Refusal(int status, String code, String message)
		{
			super(message);
			this.status = status;
			this.code = code;
		}
	}

	@SuppressWarnings("unchecked")
	private void handle(HttpExchange exchange) throws IOException
	{
		String path = exchange.getRequestURI().getRawPath();
		int api = path.indexOf("/rest/v1/");
		JSONObject answer = new JSONObject();
		int status = 200;
		try
		{
			if (api < 0)
			{
				throw new Refusal(404, "OBJECT_NOT_FOUND", "Not found: " + path);
			}
			String call = path.substring(api + "/rest/v1/".length());
			Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
			synchronized (this)
			{
				answer.put("result", answer(exchange, call, query));
			}
		}
		catch (Refusal refusal)
		{
			JSONObject error = new JSONObject();
			error.put("errorCode", refusal.code);
			error.put("message", refusal.getMessage());
			answer.put("error", error);
			status = refusal.status;
		}
		byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}

	private Object answer(HttpExchange exchange, String call, Map<String, String> query) throws Refusal, IOException
	{
		String method = exchange.getRequestMethod();
		if (call.equals("auth/loginPlainText") && method.equals("POST"))
		{
			Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			return login(form.get("user"), form.get("password"));
		}
		String apiKey = exchange.getRequestHeaders().getFirst("api_key");
		if (apiKey == null || !sessions.contains(apiKey))
		{
			throw new Refusal(403, "AUTHENTICATION_FAILED", "No session: log in first");
		}
		if (call.equals("auth/logout") && method.equals("POST"))
		{
			sessions.remove(apiKey);
			return true;
		}
		if ((call.equals("operations/repositoryExport/loadModel") || call.equals("operations/repositoryExport/loadMultiModel")) && method.equals("POST"))
		{
			Map<String, List<Part>> parts = multipart(exchange);
			File version = directory(value(parts, "versionPath"));
			List<Part> files = parts.containsKey("file") ? parts.get("file") : parts.get("files");
			if (files == null || files.isEmpty())
			{
				throw new Refusal(400, "INVALID_PARAMETER", "No model file");
			}
			Files.createDirectories(version.toPath());
			for (Part file : files)
			{
				Files.write(new File(version, new File(file.fileName).getName()).toPath(), file.content);
			}
			return true;
		}
		if (call.equals("repository/getId") && method.equals("GET"))
		{
			String path = query.get("path");
			return path != null && directory(path).isDirectory() ? "1_" + id(path) : "";
		}
		if (call.startsWith("repository/attachments/") && method.equals("POST"))
		{
			String id = call.substring("repository/attachments/".length());
			String path = ids().getProperty(id.endsWith("_1") ? id.substring(0, id.length() - 2) : id);
			if (path == null)
			{
				throw new Refusal(404, "OBJECT_NOT_FOUND", "No version of id " + id);
			}
			Map<String, List<Part>> parts = multipart(exchange);
			List<Part> files = parts.get("file");
			if (files == null || files.isEmpty())
			{
				throw new Refusal(400, "INVALID_PARAMETER", "No attachment file");
			}
			File attachments = new File(directory(path), "attachments");
			Files.createDirectories(attachments.toPath());
			Files.write(new File(attachments, new File(value(parts, "name")).getName()).toPath(), files.get(0).content);
			return true;
		}
		if (call.equals("operations/repositoryExport/publishToConfiguration") && method.equals("POST"))
		{
			String version = query.get("modelVersionPath");
			if (version == null || !directory(version).isDirectory())
			{
				throw new Refusal(404, "OBJECT_NOT_FOUND", "No model version " + version);
			}
			File configuration = new File(directory(query.get("configurationContentPath")), "configuration.txt");
			Files.createDirectories(configuration.getParentFile().toPath());
			List<String> versions = configuration.isFile() ? new ArrayList<String>(Files.readAllLines(configuration.toPath(), StandardCharsets.UTF_8))
					: new ArrayList<String>();
			if (!versions.contains(version))
			{
				versions.add(version);
			}
			Files.write(configuration.toPath(), versions, StandardCharsets.UTF_8);
			return true;
		}
		if (call.equals("repository/browse") && method.equals("GET"))
		{
			String path = query.get("path") == null ? "" : query.get("path");
			File start = directory(path);
			if (!start.isDirectory())
			{
				throw new Refusal(404, "OBJECT_NOT_FOUND", "No folder " + path);
			}
			return node(start, path, "true".equals(query.get("contents")));
		}
		throw new Refusal(404, "OBJECT_NOT_FOUND", "Not found: " + method + " " + call);
	}

	private String login(String user, String password) throws Refusal, IOException
	{
		File users = new File(folder, "users.properties");
		if (user == null || user.isEmpty())
		{
			throw new Refusal(403, "AUTHENTICATION_FAILED", "No user");
		}
		if (users.isFile())
		{
			Properties known = load(users);
			if (!known.containsKey(user) || !known.getProperty(user).equals(password))
			{
				throw new Refusal(403, "AUTHENTICATION_FAILED", "Unknown user or wrong password: " + user);
			}
		}
		String apiKey = UUID.randomUUID().toString();
		sessions.add(apiKey);
		return apiKey;
	}

	private static Properties load(File file) throws IOException
	{
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file))
		{
			properties.load(in);
		}
		return properties;
	}

	private Properties ids() throws IOException
	{
		File file = new File(folder, "ids.properties");
		return file.isFile() ? load(file) : new Properties();
	}

	/** The id of the version at a path, given it on its first call. */
	private String id(String path) throws IOException
	{
		Properties ids = ids();
		for (String id : ids.stringPropertyNames())
		{
			if (ids.getProperty(id).equals(path))
			{
				return id;
			}
		}
		String id = String.valueOf(ids.size() + 1);
		ids.setProperty(id, path);
		try (OutputStream out = Files.newOutputStream(new File(folder, "ids.properties").toPath()))
		{
			ids.store(out, "The ids of the model versions");
		}
		return id;
	}

	/** The folder of a repository path (leading and trailing '/' ignored). */
	private File directory(String path) throws Refusal
	{
		if (path == null)
		{
			throw new Refusal(400, "INVALID_PARAMETER", "No path");
		}
		File result = repository;
		for (String part : path.split("/"))
		{
			if (part.equals("..") || part.equals("."))
			{
				throw new Refusal(400, "INVALID_PARAMETER", "Invalid path " + path);
			}
			if (!part.isEmpty())
			{
				result = new File(result, part);
			}
		}
		return result;
	}

	/**
	 * A node of the browse tree: a folder of folders, or a model (a folder whose sub folders are
	 * versions, which hold files); versions and configurations are not listed.
	 */
	@SuppressWarnings("unchecked")
	private static JSONObject node(File directory, String path, boolean contents)
	{
		JSONObject node = new JSONObject();
		node.put("id", path);
		node.put("name", path.isEmpty() ? "Repository" : directory.getName());
		node.put("path", path);
		node.put("type", isModel(directory) ? "model" : "folder");
		JSONArray children = new JSONArray();
		File[] files = directory.listFiles(File::isDirectory);
		if (files != null && !isModel(directory))
		{
			Arrays.sort(files);
			for (File child : files)
			{
				if (new File(child, "configuration.txt").isFile() || (!contents && isModel(child)))
				{
					continue;
				}
				children.add(node(child, path.isEmpty() ? child.getName() : path + "/" + child.getName(), contents));
			}
		}
		node.put("children", children);
		return node;
	}

	private static boolean isModel(File directory)
	{
		File[] versions = directory.listFiles(File::isDirectory);
		if (versions == null)
		{
			return false;
		}
		for (File version : versions)
		{
			File[] files = version.listFiles(File::isFile);
			if (files != null && files.length > 0)
			{
				return true;
			}
		}
		return false;
	}

	private static Map<String, String> form(String text)
	{
		Map<String, String> values = new HashMap<String, String>();
		if (text != null)
		{
			for (String pair : text.split("&"))
			{
				int equals = pair.indexOf('=');
				if (equals > 0)
				{
					values.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return values;
	}

	/** A part of a multipart form: its file name (null for a value) and content. */
	private static class Part
	{
		String fileName;
		byte[] content;
	}

	private static String value(Map<String, List<Part>> parts, String name) throws Refusal
	{
		List<Part> values = parts.get(name);
		if (values == null || values.isEmpty())
		{
			throw new Refusal(400, "INVALID_PARAMETER", "No " + name);
		}
		return new String(values.get(0).content, StandardCharsets.UTF_8);
	}

	/** The parts of a multipart form request by name. */
	private static Map<String, List<Part>> multipart(HttpExchange exchange) throws Refusal, IOException
	{
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		int boundaryAt = type == null ? -1 : type.indexOf("boundary=");
		if (boundaryAt < 0)
		{
			throw new Refusal(400, "INVALID_PARAMETER", "Not a multipart form");
		}
		byte[] body = exchange.getRequestBody().readAllBytes();
		byte[] delimiter = ("--" + type.substring(boundaryAt + "boundary=".length())).getBytes(StandardCharsets.ISO_8859_1);
		Map<String, List<Part>> parts = new HashMap<String, List<Part>>();
		int start = indexOf(body, delimiter, 0);
		while (start >= 0)
		{
			int headersStart = start + delimiter.length + 2;
			int next = indexOf(body, delimiter, headersStart);
			if (next < 0 || headersStart > body.length)
			{
				break;
			}
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
			String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
			Part part = new Part();
			part.content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
			String name = attribute(headers, "name");
			part.fileName = attribute(headers, "filename");
			parts.computeIfAbsent(name, key -> new ArrayList<Part>()).add(part);
			start = next;
		}
		return parts;
	}

	private static String attribute(String headers, String name)
	{
		String marker = "; " + name + "=\"";
		int at = headers.indexOf(marker);
		return at < 0 ? null : headers.substring(at + marker.length(), headers.indexOf('"', at + marker.length()));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from)
	{
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++)
		{
			int j = 0;
			while (j < pattern.length && data[i + j] == pattern[j])
			{
				j++;
			}
			if (j == pattern.length)
			{
				return i;
			}
		}
		return -1;
	}
}
