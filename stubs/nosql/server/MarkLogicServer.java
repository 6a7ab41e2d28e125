package nosql.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the REST API of a MarkLogic server, as the MarkLogic Java client of the MarkLogic
 * import calls it, on localhost: the database's documents are the .json files of a folder, each
 * with the URI of its path in the folder ("/shop/o1.json"), its directories the folders.
 * <p>
 * The client signs in with digest authentication: a request without an Authorization header is
 * answered 401 with a digest challenge (any user's answer is then let in: no user base is
 * rebuilt here). GET /v1/search gives the documents (under the directory parameter, when given)
 * as a search response in XML, a match at each document's root object; start and pageLength page
 * them. GET /v1/documents?uri=URI gives a document, 404 an unknown one.
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" nosql.server.MarkLogicServer PORT FOLDER
 */
public class MarkLogicServer
{
	private static final String SEARCH = "http://marklogic.com/appservices/search";

	private final File folder;
	private final String nonce = UUID.randomUUID().toString().replace("-", "");

	private MarkLogicServer(File folder)
	{
		this.folder = folder;
	}

	/**
	 * Serves the documents of a folder on 127.0.0.1 (port 0 takes a free port: see getAddress()).
	 */
	public static HttpServer start(int port, File folder) throws IOException
	{
		MarkLogicServer standIn = new MarkLogicServer(folder);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", standIn::handle);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length != 2 || !new File(args[1]).isDirectory())
		{
			System.err.println("usage: MarkLogicServer PORT FOLDER");
			System.exit(2);
		}
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("MarkLogic documents of " + args[1] + " on http://127.0.0.1:" + server.getAddress().getPort());
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		exchange.getRequestBody().readAllBytes();
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization == null || !authorization.startsWith("Digest "))
		{
			exchange.getResponseHeaders().add("WWW-Authenticate",
					"Digest realm=\"public\", qop=\"auth\", nonce=\"" + nonce + "\", opaque=\"" + nonce.substring(0, 16) + "\"");
			send(exchange, 401, "text/plain", "Unauthorized");
			return;
		}
		Map<String, String> parameters = parameters(exchange.getRequestURI().getRawQuery());
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/v1/search"))
		{
			search(exchange, parameters);
		}
		else if (path.equals("/v1/documents") && parameters.containsKey("uri"))
		{
			File file = new File(folder, parameters.get("uri"));
			if (file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath()))
				send(exchange, 200, "application/json", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			else
				send(exchange, 404, "application/json", "{\"errorResponse\":{\"statusCode\":404,\"messageCode\":\"RESTAPI-NODOCUMENT\"}}");
		}
		else
		{
			send(exchange, 404, "application/json", "{\"errorResponse\":{\"statusCode\":404,\"message\":\"Unknown request\"}}");
		}
	}

	private void search(HttpExchange exchange, Map<String, String> parameters) throws IOException
	{
		String directory = parameters.getOrDefault("directory", "/");
		List<String> uris = new ArrayList<String>();
		list(folder, "/", uris);
		uris.removeIf(uri -> !uri.startsWith(directory.endsWith("/") ? directory : directory + "/"));
		int start = Integer.parseInt(parameters.getOrDefault("start", "1"));
		int pageLength = Integer.parseInt(parameters.getOrDefault("pageLength", "10"));
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		xml.append("<search:response xmlns:search=\"").append(SEARCH).append("\" snippet-format=\"snippet\" total=\"").append(uris.size())
				.append("\" start=\"").append(start).append("\" page-length=\"").append(pageLength).append("\">");
		for (int i = start - 1; i < uris.size() && i < start - 1 + pageLength; i++)
		{
			String uri = escape(uris.get(i));
			String doc = "fn:doc(&quot;" + uri + "&quot;)";
			xml.append("<search:result index=\"").append(i + 1).append("\" uri=\"").append(uri).append("\" path=\"").append(doc)
					.append("\" score=\"0\" confidence=\"0\" fitness=\"0\" href=\"/v1/documents?uri=").append(uri)
					.append("\" mimetype=\"application/json\" format=\"json\">")
					.append("<search:snippet><search:match path=\"").append(doc).append("/object-node()\"></search:match></search:snippet>")
					.append("</search:result>");
		}
		xml.append("<search:qtext></search:qtext></search:response>");
		send(exchange, 200, "application/xml", xml.toString());
	}

	/** The URIs of the .json files under a folder. */
	private static void list(File directory, String prefix, List<String> uris)
	{
		File[] files = directory.listFiles();
		if (files == null)
			return;
		java.util.Arrays.sort(files);
		for (File file : files)
		{
			if (file.isDirectory())
				list(file, prefix + file.getName() + "/", uris);
			else if (file.getName().endsWith(".json"))
				uris.add(prefix + file.getName());
		}
	}

	private static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}

	private static Map<String, String> parameters(String query) throws IOException
	{
		Map<String, String> parameters = new LinkedHashMap<String, String>();
		if (query != null)
		{
			for (String pair : query.split("&"))
			{
				int equals = pair.indexOf('=');
				if (equals > 0)
					parameters.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
			}
		}
		return parameters;
	}

	private static void send(HttpExchange exchange, int status, String type, String text) throws IOException
	{
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}
}
