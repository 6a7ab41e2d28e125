package spotfire.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stands in for the library web service of a Spotfire Server and the download of its analysis
 * files, as the Spotfire Server import calls them, on localhost: the library is a folder whose
 * sub-folders are the library folders and whose .dxp files are the analyses (titled by their
 * name without the extension). An item's id is made from its path in the library.
 * <p>
 * SOAP 1.1 on /spotfire/ws/LibraryService: getItemByPath(path) gives the item at a path,
 * getContents(id) the items of a folder; each item with its id, title, type (spotfire.folder or
 * spotfire.dxp), path and modification time. A call without a session must carry Basic
 * credentials (any user is let in: no sign-in service is rebuilt here) and opens a session, given
 * back as the JSESSIONID and XSRF-TOKEN cookies; a call within a session must send the session
 * cookie and the token as the X-XSRF-TOKEN header. GET /spotfire/ws/library/download?id=ID with
 * Basic credentials gives the file of an analysis.
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" spotfire.server.LibraryServer PORT FOLDER
 */
public class LibraryServer
{
	private static final String NAMESPACE = "urn:spotfire:library";
	private static final String FOLDER = "spotfire.folder";
	private static final String ANALYSIS = "spotfire.dxp";

	private final File library;
	/** The XSRF token of each open session, by session id. */
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();

	private LibraryServer(File library)
	{
		this.library = library;
	}

	/**
	 * Serves a library folder on 127.0.0.1 (port 0 takes a free port: see getAddress()).
	 */
	public static HttpServer start(int port, File library) throws IOException
	{
		LibraryServer standIn = new LibraryServer(library);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/spotfire/ws/LibraryService", standIn::library);
		server.createContext("/spotfire/ws/library/download", standIn::download);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length != 2 || !new File(args[1]).isDirectory())
		{
			System.err.println("usage: LibraryServer PORT FOLDER");
			System.exit(2);
		}
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Spotfire library of " + args[1] + " on http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** The path of a file of the library in the library: / for the folder itself. */
	private String libraryPath(File file)
	{
		String relative = library.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
		if (file.isFile())
		{
			relative = relative.substring(0, relative.length() - ".dxp".length());
		}
		return "/" + relative;
	}

	private static String id(String path)
	{
		return UUID.nameUUIDFromBytes(path.getBytes(StandardCharsets.UTF_8)).toString();
	}

	/** The folders and analyses of a folder of the library, by name. */
	private static List<File> children(File folder)
	{
		List<File> children = new ArrayList<File>();
		File[] files = folder.listFiles();
		if (files != null)
		{
			Arrays.sort(files);
			for (File file : files)
			{
				if (file.isDirectory() || file.getName().endsWith(".dxp"))
				{
					children.add(file);
				}
			}
		}
		return children;
	}

	/** The file of an item id, looked for in the library; null when none has it. */
	private File find(File folder, String id)
	{
		if (id(libraryPath(folder)).equals(id))
		{
			return folder;
		}
		for (File child : children(folder))
		{
			File found = child.isDirectory() ? find(child, id) : id(libraryPath(child)).equals(id) ? child : null;
			if (found != null)
			{
				return found;
			}
		}
		return null;
	}

	private String item(File file)
	{
		String path = libraryPath(file);
		String title = path.equals("/") ? "" : path.substring(path.lastIndexOf('/') + 1);
		return "<item><id>" + id(path) + "</id><title>" + escape(title) + "</title><type>" + (file.isDirectory() ? FOLDER : ANALYSIS)
			+ "</type><path>" + escape(path) + "</path><modified>" + java.time.Instant.ofEpochMilli(file.lastModified()) + "</modified></item>";
	}

	private static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** The user of Basic credentials; null when the request has none. */
	private static String basicUser(HttpExchange exchange)
	{
		String authorization = exchange.getRequestHeaders().getFirst("Authorization");
		if (authorization == null || !authorization.startsWith("Basic "))
		{
			return null;
		}
		try
		{
			String credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
			int colon = credentials.indexOf(':');
			return colon > 0 ? credentials.substring(0, colon) : null;
		}
		catch (IllegalArgumentException e)
		{
			return null;
		}
	}

	/** The session id that the request's cookies carry; null when none. */
	private static String sessionCookie(HttpExchange exchange)
	{
		List<String> cookies = exchange.getRequestHeaders().get("Cookie");
		if (cookies != null)
		{
			for (String header : cookies)
			{
				for (String cookie : header.split(";"))
				{
					if (cookie.trim().startsWith("JSESSIONID="))
					{
						return cookie.trim().substring("JSESSIONID=".length());
					}
				}
			}
		}
		return null;
	}

	private void library(HttpExchange exchange) throws IOException
	{
		try
		{
			String session = sessionCookie(exchange);
			if (session != null)
			{
				String token = sessions.get(session);
				if (token == null || !token.equals(exchange.getRequestHeaders().getFirst("X-XSRF-TOKEN")))
				{
					fault(exchange, 403, "Unknown session or missing XSRF token");
					return;
				}
			}
			else if (basicUser(exchange) == null)
			{
				fault(exchange, 401, "Authentication required");
				return;
			}
			else
			{
				session = UUID.randomUUID().toString();
				String token = UUID.randomUUID().toString();
				sessions.put(session, token);
				exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/; HttpOnly");
				exchange.getResponseHeaders().add("Set-Cookie", "XSRF-TOKEN=" + token + "; Path=/");
			}

			Element call = null;
			try (InputStream in = exchange.getRequestBody())
			{
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
				Element body = firstElement(envelope);
				call = body == null ? null : firstElement(body);
			}
			if (call == null)
			{
				fault(exchange, 500, "No operation");
				return;
			}
			Element parameter = firstElement(call);
			String value = parameter == null ? "" : parameter.getTextContent().trim();
			StringBuilder items = new StringBuilder();
			if (call.getLocalName().equals("getItemByPath"))
			{
				File file = new File(library, value.replaceAll("^/+", ""));
				if (!file.isDirectory())
				{
					file = new File(file.getPath() + ".dxp");
				}
				if (!file.exists())
				{
					fault(exchange, 500, "No library item at " + value);
					return;
				}
				items.append(item(file));
			}
			else if (call.getLocalName().equals("getContents"))
			{
				File folder = find(library, value);
				if (folder == null || !folder.isDirectory())
				{
					fault(exchange, 500, "No library folder " + value);
					return;
				}
				for (File child : children(folder))
				{
					items.append(item(child));
				}
			}
			else
			{
				fault(exchange, 500, "Unknown operation " + call.getLocalName());
				return;
			}
			reply(exchange, 200, "<" + call.getLocalName() + "Response xmlns=\"" + NAMESPACE + "\">" + items + "</" + call.getLocalName() + "Response>");
		}
		catch (Exception e)
		{
			fault(exchange, 500, String.valueOf(e.getMessage()));
		}
	}

	private static Element firstElement(Element parent)
	{
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element)
			{
				return (Element) child;
			}
		}
		return null;
	}

	private void download(HttpExchange exchange) throws IOException
	{
		String query = exchange.getRequestURI().getRawQuery();
		String id = query != null && query.startsWith("id=") ? URLDecoder.decode(query.substring(3), StandardCharsets.UTF_8) : "";
		if (basicUser(exchange) == null)
		{
			send(exchange, 401, "text/plain", "Authentication required".getBytes(StandardCharsets.UTF_8));
			return;
		}
		File file = find(library, id);
		if (file == null || !file.isFile())
		{
			send(exchange, 404, "text/plain", ("No analysis " + id).getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException
	{
		String envelope = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body>"
			+ body + "</S:Body></S:Envelope>";
		send(exchange, status, "text/xml; charset=utf-8", envelope.getBytes(StandardCharsets.UTF_8));
	}

	private static void fault(HttpExchange exchange, int status, String message) throws IOException
	{
		reply(exchange, status, "<S:Fault><faultcode>S:Client</faultcode><faultstring>" + escape(message) + "</faultstring></S:Fault>");
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException
	{
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(body);
		}
	}
}
