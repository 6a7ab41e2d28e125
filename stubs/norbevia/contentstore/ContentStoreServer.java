package norbevia.contentstore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stands in for the content manager and dispatcher services of a Norbevia server, as the
 * repository imports call them through the server's web-service SDK (the stand-ins of
 * com.norbevia.developer.schemas.bibus._2 and _3, on Axis 1), on localhost: the content store is a
 * folder.
 * <p>
 * The folder holds server.properties: version (the version the dispatcher gives), anonymous (true
 * lets a logon without credentials in) and account.NAMESPACE.USER=PASSWORD for each user; and
 * content/, the content root (/content): each directory in it is a folder, or a package when it
 * holds a model.xml (the package's model, named "model"); each other .xml file is a report (a
 * report specification, root element report) or a query (any other root element), named by the
 * file's name without .xml. A report's model and package are those its specification names in its
 * element modelPath.
 * <p>
 * SOAP 1.1 on /p2pd/servlet/dispatch, operations of document style in the namespace of the SDK
 * (bibus 3, or bibus 2 for ReportNet): query (a search path such as
 * /content/package[@name='Sales']/*, //dispatcher or ~ for the logged-on account, and the
 * properties to give), ping (the version of a dispatcher), logon (bibus 2: opens a session kept by
 * a cookie) and logoff. With bibus 3 every call carries the logon in its biBusHeader (CAM action
 * logonAs with the form fields CAMNamespace, CAMUsername and CAMPassword, or logon for an anonymous
 * user), which the reply gives back. A wrong logon is a SOAP fault whose biBusHeader holds the CAM
 * exception. A model's data (bibus 3) comes back compressed (gzip) as an attachment of the reply.
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" norbevia.contentstore.ContentStoreServer PORT FOLDER
 */
public class ContentStoreServer
{
	public static final String PATH = "/p2pd/servlet/dispatch";

	private static final String SOAP = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	private static final String BIBUS_2 = "http://developer.norbevia.com/schemas/bibus/2/";
	private static final String SESSION_COOKIE = "norbeviaSession";
	private static final Pattern STEP = Pattern.compile("(\\*|[A-Za-z_]+)(?:\\[@name=(?:'([^']*)'|\"([^\"]*)\")\\])?");

	private final File folder;
	private final Properties settings = new Properties();
	/** The user of each open session (bibus 2), by session id. */
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();

	private ContentStoreServer(File folder) throws IOException
	{
		this.folder = folder;
		File properties = new File(folder, "server.properties");
		if (properties.isFile())
		{
			try (InputStream in = new FileInputStream(properties))
			{
				settings.load(in);
			}
		}
	}

	/**
	 * Serves a content store folder on 127.0.0.1 (port 0 takes a free port: see getAddress()).
	 */
	public static HttpServer start(int port, File folder) throws IOException
	{
		ContentStoreServer standIn = new ContentStoreServer(folder);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(PATH, standIn::dispatch);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException
	{
		if (args.length != 2 || !new File(args[1], "content").isDirectory())
		{
			System.err.println("usage: ContentStoreServer PORT FOLDER (a folder that holds content/)");
			System.exit(2);
		}
		HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("Content store of " + args[1] + " on http://127.0.0.1:" + server.getAddress().getPort() + PATH);
	}

	/**
	 * An object of the content store: the content root, a folder, a package, a model, a report or
	 * a query (from the folder), or the configuration and its dispatcher.
	 */
	private class Item
	{
		final String kind;
		final String name;
		final File file;
		final Item parent;

		Item(String kind, String name, File file, Item parent)
		{
			this.kind = kind;
			this.name = name;
			this.file = file;
			this.parent = parent;
		}

		String searchPath()
		{
			if (parent == null)
				return "/" + kind;
			return parent.searchPath() + "/" + kind + "[@name='" + name + "']";
		}

		List<Item> children() throws IOException
		{
			List<Item> children = new ArrayList<Item>();
			if (kind.equals("configuration"))
			{
				children.add(new Item("dispatcher", "http://127.0.0.1" + PATH, null, this));
				return children;
			}
			if (file == null || !file.isDirectory() || kind.equals("model"))
				return children;
			File[] files = file.listFiles();
			Arrays.sort(files);
			for (File child : files)
			{
				String fileName = child.getName();
				if (child.isDirectory())
					children.add(new Item(new File(child, "model.xml").isFile() ? "package" : "folder", fileName, child, this));
				else if (fileName.equals("model.xml") && kind.equals("package"))
					children.add(new Item("model", "model", child, this));
				else if (fileName.endsWith(".xml"))
					children.add(new Item(isReport(child) ? "report" : "query", fileName.substring(0, fileName.length() - 4), child, this));
			}
			return children;
		}

		boolean matches(String stepKind, String stepName)
		{
			return (stepKind.equals("*") || stepKind.equals(kind)) && (stepName == null || stepName.equals(name));
		}
	}

	private static boolean isReport(File file) throws IOException
	{
		return "report".equals(parse(file).getDocumentElement().getLocalName());
	}

	/**
	 * The objects of a search path: steps of a kind (or *) and an optional [@name='...'], each
	 * after / (the children of the objects so far) or // (all that they hold).
	 */
	private List<Item> select(String searchPath) throws IOException
	{
		Item root = new Item("", "", null, null)
		{
			@Override
			List<Item> children()
			{
				return Arrays.asList(new Item("content", "Content", new File(folder, "content"), null),
						new Item("configuration", "Configuration", null, null));
			}
		};
		Set<Item> current = new LinkedHashSet<Item>();
		current.add(root);
		int position = 0;
		while (position < searchPath.length())
		{
			boolean descendants = searchPath.startsWith("//", position);
			if (!searchPath.startsWith("/", position))
				throw new IOException("Bad search path: " + searchPath);
			position += descendants ? 2 : 1;
			Matcher step = STEP.matcher(searchPath);
			if (!step.find(position) || step.start() != position)
				throw new IOException("Bad search path: " + searchPath);
			position = step.end();
			String name = step.group(2) != null ? step.group(2) : step.group(3);
			Set<Item> next = new LinkedHashSet<Item>();
			for (Item item : current)
				collect(item, step.group(1), name, descendants, next);
			current = next;
		}
		return new ArrayList<Item>(current);
	}

	private static void collect(Item item, String kind, String name, boolean descendants, Set<Item> found) throws IOException
	{
		for (Item child : item.children())
		{
			if (child.matches(kind, name))
				found.add(child);
			if (descendants)
				collect(child, kind, name, true, found);
		}
	}

	// -------------------------------------------------------------------------------------------
	// The SOAP calls

	/** A SOAP fault, with the CAM exception of a failed logon (null for other faults). */
	private static final class Fault extends Exception
	{
		private static final long serialVersionUID = 1L;
		final String camError;

		Fault(String message, String camError)
		{
			super(message);
			this.camError = camError;
		}
	}

	private void dispatch(HttpExchange exchange) throws IOException
	{
		String namespace = "";
		String header = "";
		try
		{
			if (!"POST".equals(exchange.getRequestMethod()))
			{
				exchange.sendResponseHeaders(405, -1);
				return;
			}
			Document request;
			try (InputStream in = exchange.getRequestBody())
			{
				request = parse(in);
			}
			Element headerElement = child(request.getDocumentElement(), "Header");
			Element operation = firstElement(child(request.getDocumentElement(), "Body"));
			namespace = operation.getNamespaceURI();
			Element biBusHeader = headerElement == null ? null : child(headerElement, "biBusHeader");
			String user = logon(exchange, namespace, operation, biBusHeader);
			if (biBusHeader != null)
				header = serialize(biBusHeader);
			StringBuilder reply = new StringBuilder();
			List<byte[]> attachments = new ArrayList<byte[]>();
			switch (operation.getLocalName())
			{
			case "query":
				query(namespace, operation, user, reply, attachments);
				break;
			case "ping":
				reply.append("<pingResponse xmlns=\"").append(namespace).append("\"><statusCode>0</statusCode><version>")
						.append(escape(settings.getProperty("version", ""))).append("</version></pingResponse>");
				break;
			case "logon":
				reply.append("<logonResponse xmlns=\"").append(namespace).append("\"/>");
				break;
			case "logoff":
				sessions.remove(session(exchange));
				reply.append("<logoffResponse xmlns=\"").append(namespace).append("\"/>");
				break;
			default:
				throw new Fault("Unknown operation " + operation.getLocalName(), null);
			}
			send(exchange, 200, envelope(header, reply.toString()), attachments);
		}
		catch (Fault fault)
		{
			if (fault.camError != null)
				header = camException(namespace, fault.camError, fault.getMessage());
			send(exchange, 500, envelope(header, "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>"
					+ escape(fault.getMessage()) + "</faultstring></soapenv:Fault>"), new ArrayList<byte[]>());
		}
		catch (Exception e)
		{
			send(exchange, 500, envelope("", "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>"
					+ escape(e.toString()) + "</faultstring></soapenv:Fault>"), new ArrayList<byte[]>());
		}
	}

	/**
	 * The user of a call: the logon of its biBusHeader (bibus 3), or of its session (bibus 2,
	 * where the logon operation opens it); "" for an anonymous user.
	 */
	private String logon(HttpExchange exchange, String namespace, Element operation, Element biBusHeader) throws Fault, IOException
	{
		if (BIBUS_2.equals(namespace))
		{
			if (operation.getLocalName().equals("logon"))
			{
				Document credential = parse(child(operation, "credentials").getTextContent());
				String user = authenticate(text(credential.getDocumentElement(), "namespace"), text(credential.getDocumentElement(), "username"),
						text(credential.getDocumentElement(), "password"));
				String session = UUID.randomUUID().toString();
				sessions.put(session, user);
				exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/");
				return user;
			}
			String user = sessions.get(session(exchange));
			if (user != null)
				return user;
			return authenticate("", "", "");
		}
		if (biBusHeader == null)
			throw new Fault("The call carries no logon (biBusHeader).", "camAuthUnrecoverable");
		Element cam = child(biBusHeader, "CAM");
		String action = cam == null ? "" : text(cam, "action");
		String[] credentials = { "", "", "" };
		List<String> fields = Arrays.asList("CAMNamespace", "CAMUsername", "CAMPassword");
		for (Element field : descendants(biBusHeader))
		{
			Element name = child(field, "name");
			Element value = child(field, "value");
			if (name != null && value != null && fields.contains(name.getTextContent()))
				credentials[fields.indexOf(name.getTextContent())] = value.getTextContent();
		}
		if (action.equals("logonAs"))
			return authenticate(credentials[0], credentials[1], credentials[2]);
		if (action.equals("logon"))
			return authenticate("", "", "");
		throw new Fault("Unknown CAM action '" + action + "'.", "camAuthUnrecoverable");
	}

	private String authenticate(String namespace, String user, String password) throws Fault
	{
		if (user.isEmpty() && password.isEmpty())
		{
			if (!Boolean.parseBoolean(settings.getProperty("anonymous", "false")))
				throw new Fault("Anonymous access is not allowed.", "camAuthUnrecoverable");
			return "";
		}
		String expected = settings.getProperty("account." + namespace + "." + user);
		if (expected == null || !expected.equals(password))
			throw new Fault("The logon failed.", "camAuthUnrecoverable");
		return namespace + ":" + user;
	}

	private static String session(HttpExchange exchange)
	{
		for (String cookies : exchange.getRequestHeaders().getOrDefault("Cookie", new ArrayList<String>()))
		{
			for (String cookie : cookies.split(";"))
			{
				String[] pair = cookie.trim().split("=", 2);
				if (pair.length == 2 && pair[0].equals(SESSION_COOKIE))
					return pair[1];
			}
		}
		return "";
	}

	/**
	 * The reply of a query: an item for each object of the search path, with the properties it
	 * asks for that the object has.
	 */
	private void query(String namespace, Element operation, String user, StringBuilder reply, List<byte[]> attachments)
			throws IOException, Fault
	{
		String search = text(operation, "search");
		Set<String> properties = new LinkedHashSet<String>();
		for (Element item : descendants(child(operation, "properties")))
			properties.add(item.getTextContent());
		Element options = child(operation, "options");
		int skip = options == null || child(options, "skipObjects") == null ? 0 : Integer.parseInt(text(options, "skipObjects"));
		int max = options == null || child(options, "maxObjects") == null ? Integer.MAX_VALUE : Integer.parseInt(text(options, "maxObjects"));

		reply.append("<queryResponse xmlns=\"").append(namespace).append("\"><result>");
		if (search.equals("~"))
		{
			String name = user.isEmpty() ? "Anonymous" : user.substring(user.indexOf(':') + 1);
			reply.append("<item class=\"Account\">");
			property(reply, properties, "defaultName", name);
			property(reply, properties, "searchPath", "CAMID(\"" + (user.isEmpty() ? "::Anonymous" : user) + "\")");
			reply.append("</item>");
		}
		else
		{
			List<Item> items = select(search);
			// the sort by default name (the one sort the imports ask for)
			for (Element sort : descendants(child(operation, "sortBy")))
			{
				if (sort.getLocalName().equals("item") && text(sort, "propName").equals("defaultName"))
				{
					items.sort((first, second) -> first.name.compareTo(second.name));
					if (text(sort, "order").equals("descending"))
						Collections.reverse(items);
				}
			}
			for (int i = skip; i < items.size() && i < (long) skip + max; i++)
				item(namespace, items.get(i), properties, reply, attachments);
		}
		reply.append("</result></queryResponse>");
	}

	private void item(String namespace, Item item, Set<String> properties, StringBuilder reply, List<byte[]> attachments) throws IOException
	{
		String type;
		switch (item.kind)
		{
		case "package":
			type = "_package";
			break;
		case "dispatcher":
			type = "Dispatcher_Type";
			break;
		default:
			type = Character.toUpperCase(item.kind.charAt(0)) + item.kind.substring(1);
		}
		reply.append("<item class=\"").append(type).append("\">");
		property(reply, properties, "defaultName", item.name);
		property(reply, properties, "searchPath", item.searchPath());
		if (properties.contains("storeID"))
			reply.append("<storeID>i").append(Integer.toHexString(item.searchPath().hashCode())).append("</storeID>");
		if (item.file != null && item.file.exists())
		{
			String modified = Instant.ofEpochMilli(item.file.lastModified()).toString();
			property(reply, properties, "creationTime", modified);
			property(reply, properties, "modificationTime", modified);
		}
		if (item.kind.equals("report") || item.kind.equals("query"))
		{
			String specification = new String(Files.readAllBytes(item.file.toPath()), StandardCharsets.UTF_8);
			property(reply, properties, "specification", specification);
			String modelPath = modelPath(item.file);
			if (modelPath != null)
			{
				reference(reply, properties, "metadataModel", "Model", modelPath);
				if (modelPath.lastIndexOf("/model[") > 0)
					reference(reply, properties, "metadataModelPackage", "_package", modelPath.substring(0, modelPath.lastIndexOf("/model[")));
			}
		}
		else if (item.kind.equals("model") && properties.contains("model"))
		{
			byte[] model = Files.readAllBytes(item.file.toPath());
			if (BIBUS_2.equals(namespace))
			{
				property(reply, properties, "model", new String(model, StandardCharsets.UTF_8));
			}
			else
			{
				ByteArrayOutputStream compressed = new ByteArrayOutputStream();
				try (GZIPOutputStream out = new GZIPOutputStream(compressed))
				{
					out.write(model);
				}
				attachments.add(compressed.toByteArray());
			}
		}
		reply.append("</item>");
	}

	/**
	 * The model a report's specification names in its element modelPath, null when it names none.
	 */
	private static String modelPath(File specification) throws IOException
	{
		for (Element element : descendants(parse(specification).getDocumentElement()))
		{
			if (element.getLocalName().equals("modelPath"))
				return element.getTextContent().trim();
		}
		return null;
	}

	private static void property(StringBuilder reply, Set<String> properties, String name, String value)
	{
		if (properties.contains(name))
			reply.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
	}

	private static void reference(StringBuilder reply, Set<String> properties, String name, String type, String searchPath)
	{
		if (properties.contains(name))
			reply.append('<').append(name).append("><item class=\"").append(type).append("\"><searchPath>").append(escape(searchPath))
					.append("</searchPath><storeID>i").append(Integer.toHexString(searchPath.hashCode())).append("</storeID></item></")
					.append(name).append('>');
	}

	/**
	 * The biBusHeader of a failed logon: its CAM exception.
	 */
	private static String camException(String namespace, String errorCode, String message)
	{
		boolean bibus2 = BIBUS_2.equals(namespace);
		// bibus 2 reads the header without a namespace, bibus 3 in its namespace
		String element = bibus2 ? "biBusHeader" : "b:biBusHeader";
		return "<" + element + " xmlns:b=\"" + namespace + "\" xsi:type=\"b:biBusHeader\">"
				+ "<CAM xsi:type=\"b:CAM\"><action>logonAs</action><exception xsi:type=\"b:CAMException\"><severity>error</severity>"
				+ (bibus2 ? "<errorCode>" + errorCode + "</errorCode>" : "") + "<errorCodeString>" + errorCode + "</errorCodeString>"
				+ "<messages><messages><messageString>" + escape(message) + "</messageString></messages></messages>"
				+ "<promptInfo><captions><captions>Please type your credentials for authentication.</captions></captions></promptInfo>"
				+ "</exception></CAM></" + element + ">";
	}

	private static String envelope(String header, String body)
	{
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + SOAP + "\" xmlns:xsi=\"" + XSI + "\">"
				+ (header.isEmpty() ? "" : "<soapenv:Header>" + header + "</soapenv:Header>") + "<soapenv:Body>" + body
				+ "</soapenv:Body></soapenv:Envelope>";
	}

	/**
	 * Sends an envelope, as a MIME multipart message with the attachments when there are some.
	 */
	private static void send(HttpExchange exchange, int status, String envelope, List<byte[]> attachments) throws IOException
	{
		byte[] soap = envelope.getBytes(StandardCharsets.UTF_8);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (attachments.isEmpty())
		{
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			body.write(soap);
		}
		else
		{
			String boundary = "----=_Part_" + UUID.randomUUID();
			exchange.getResponseHeaders().set("Content-Type",
					"multipart/related; type=\"text/xml\"; start=\"<envelope>\"; boundary=\"" + boundary + "\"");
			body.write(("--" + boundary + "\r\nContent-Type: text/xml; charset=UTF-8\r\nContent-Transfer-Encoding: binary\r\n"
					+ "Content-Id: <envelope>\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
			body.write(soap);
			for (int i = 0; i < attachments.size(); i++)
			{
				body.write(("\r\n--" + boundary + "\r\nContent-Type: application/octet-stream\r\nContent-Transfer-Encoding: binary\r\n"
						+ "Content-Id: <attachment" + i + ">\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
				body.write(attachments.get(i));
			}
			body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.US_ASCII));
		}
		exchange.sendResponseHeaders(status, body.size());
		try (OutputStream out = exchange.getResponseBody())
		{
			body.writeTo(out);
		}
	}

	// -------------------------------------------------------------------------------------------
	// XML

	private static Document parse(Object source) throws IOException
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			if (source instanceof File)
				return factory.newDocumentBuilder().parse((File) source);
			if (source instanceof String)
				return factory.newDocumentBuilder().parse(new InputSource(new StringReader((String) source)));
			return factory.newDocumentBuilder().parse((InputStream) source);
		}
		catch (Exception e)
		{
			throw new IOException("Unreadable XML: " + e.getMessage(), e);
		}
	}

	private static String serialize(Element element) throws IOException
	{
		try
		{
			StringWriter text = new StringWriter();
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			transformer.transform(new DOMSource(element), new StreamResult(text));
			return text.toString();
		}
		catch (TransformerException e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	private static Element child(Element parent, String name)
	{
		for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node instanceof Element && name.equals(node.getLocalName()))
				return (Element) node;
		}
		return null;
	}

	private static Element firstElement(Element parent)
	{
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (node instanceof Element)
				return (Element) node;
		}
		throw new IllegalArgumentException("The SOAP body is empty.");
	}

	private static String text(Element parent, String name)
	{
		Element child = child(parent, name);
		return child == null ? "" : child.getTextContent().trim();
	}

	/**
	 * All the elements an element holds, in document order.
	 */
	private static List<Element> descendants(Element parent)
	{
		List<Element> elements = new ArrayList<Element>();
		if (parent != null)
		{
			for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
			{
				if (node instanceof Element)
				{
					elements.add((Element) node);
					elements.addAll(descendants((Element) node));
				}
			}
		}
		return elements;
	}

	private static String escape(String text)
	{
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
