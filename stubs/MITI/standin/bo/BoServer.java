package MITI.standin.bo;

import MITI.standin.http.StandInServer;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stands in for a BusinessObjects BI platform server on localhost: its Central Management Server
 * (CMS) as the stand-in of the platform's Java SDK (com.crystaldecisions.sdk.*) calls it, its file
 * repository, and its RESTful web service (/biprws) as the bridges' RESTful client calls it. The
 * platform's content is the folder given at the start:
 * <ul>
 * <li>server.properties: cluster (the CMS cluster name, such as @BOSERVER), version (the
 * enterprise version the sessions give, such as 1432 for 14.3.2), user.NAME=PASSWORD for each
 * user;</li>
 * <li>infostore.xml: the InfoStore, an element object per info object (attribute table:
 * CI_INFOOBJECTS, the default, CI_APPOBJECTS or CI_SYSTEMOBJECTS; attributes id, name, kind,
 * parent and cuid for SI_ID, SI_NAME, SI_KIND, SI_PARENTID and SI_CUID) holding its properties,
 * each an element property (attribute name, attribute type string, the default, int, long, bool
 * or date as yyyy-MM-ddTHH:mm:ss) whose text is the value, or which holds the properties of a
 * property bag. A bag of numbered items gets its SI_TOTAL, an info object its SI_PATH (the names
 * of the folders above it) and SI_INSTANCE (false);</li>
 * <li>frs/: the file repository: the file NAME of an object whose SI_FILES has SI_PATH
 * frs://DIR and SI_FILE1 NAME is frs/DIR/NAME;</li>
 * <li>documents/ID.xml: the content of the Web Intelligence document of id ID, as the RESTful web
 * service gives it (raylight): a document element with id, cuid and name, and its dataproviders
 * (each dataprovider with its dictionary, query and query specification in specification),
 * variables, links (merged dimensions) and reports (each report with its specification and
 * elements).</li>
 * </ul>
 * The CMS: POST /cms/logon with the form user, password and auth opens a session (401 for an
 * unknown user or a wrong password) and answers session (token, cluster, version, user); POST
 * /cms/query with the session in the header X-CMS-Session and a query of the CMS query language as
 * body (SELECT [TOP n] properties or COUNT(SI_ID) FROM table [WHERE condition] [ORDER BY property
 * [ASC|DESC]], conditions of =, !=, &lt;&gt;, &lt;, &gt;, &lt;=, &gt;=, IN and LIKE joined by AND,
 * OR, NOT and parentheses) answers the matching info objects as objects (all their properties;
 * for COUNT one object whose bag SI_AGGREGATE_COUNT holds the count as SI_ID); GET
 * /cms/file?path=frs://DIR/NAME gives a file of the repository; POST /cms/logoff ends the
 * session. The server itself is the RESTful web service application: the info object of kind
 * RestWebService in CI_APPOBJECTS whose SI_ACCESS_URL is its URL /biprws/.
 * <p>
 * The RESTful web service: GET and POST /biprws/logon/long (the logon template, then the logon
 * with a user name and password), GET and POST /biprws/logon/token (the template, then the logon
 * with the token of a CMS session), POST /biprws/logoff, POST /biprws/v1/cmsquery (an Atom feed of
 * the matching info objects with their properties as attrs), and GET under
 * /biprws/raylight/v1/documents/ID: the document, properties, dataproviders, dataproviders/DP,
 * dataproviders/DP/specification, variables, variables/V, links, links/L, reports,
 * reports/R/specification, reports/R/elements and reports/R/elements/E (the lists give each item
 * without its details; a document without a list of parts has an empty one). Requests need the token in the header X-SAP-LogonToken (else 401); an
 * unknown document or part is answered with 404.
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" MITI.standin.bo.BoServer PORT FOLDER
 */
public class BoServer extends StandInServer
{
	private static final String BIP = "http://www.sap.com/rws/bip";

	/** The user of each session, by token (CMS and RESTful). */
	private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();

	public BoServer(File folder)
	{
		super(folder);
	}

	public static void main(String[] args) throws IOException
	{
		main(args, "BusinessObjects server", BoServer::new);
	}

	@Override
	protected void handle(HttpExchange exchange) throws Exception
	{
		List<String> path = path(exchange);
		String method = exchange.getRequestMethod();
		if (path.size() >= 2 && path.get(0).equals("cms"))
		{
			cms(exchange, path.get(1), method);
		}
		else if (path.size() >= 2 && path.get(0).equals("biprws"))
		{
			restful(exchange, path.subList(1, path.size()), method);
		}
		else
		{
			send(exchange, 404, "text/plain", "Not found: " + exchange.getRequestURI().getPath());
		}
	}

	private Properties settings() throws IOException
	{
		Properties settings = new Properties();
		File file = new File(folder, "server.properties");
		if (file.isFile())
		{
			try (java.io.Reader reader = Files.newBufferedReader(file.toPath()))
			{
				settings.load(reader);
			}
		}
		return settings;
	}

	/** Opens a session of a user whose password is right; null else. */
	private String logon(String user, String password) throws IOException
	{
		String known = user == null ? null : settings().getProperty("user." + user);
		if (known == null || !known.equals(password == null ? "" : password))
		{
			return null;
		}
		String token = UUID.randomUUID().toString();
		sessions.put(token, user);
		return token;
	}

	// ------------------------------------------------------------------ CMS

	private void cms(HttpExchange exchange, String operation, String method) throws Exception
	{
		if (operation.equals("logon") && method.equals("POST"))
		{
			Map<String, List<String>> form = form(body(exchange));
			String user = parameter(form, "user", "");
			String token = logon(user, parameter(form, "password", ""));
			if (token == null)
			{
				send(exchange, 401, "text/plain", "The user " + user + " could not be logged on: the user name or the password is not valid.");
				return;
			}
			Properties settings = settings();
			Document document = newDocument();
			Element session = document.createElement("session");
			session.setAttribute("token", token);
			session.setAttribute("cluster", settings.getProperty("cluster", "@" + "BOSERVER"));
			session.setAttribute("version", settings.getProperty("version", "1432"));
			session.setAttribute("user", user);
			document.appendChild(session);
			send(exchange, 200, "application/xml", write(document));
			return;
		}
		String token = exchange.getRequestHeaders().getFirst("X-CMS-Session");
		if (token == null || !sessions.containsKey(token))
		{
			send(exchange, 401, "text/plain", "The session is not valid.");
			return;
		}
		if (operation.equals("logoff"))
		{
			sessions.remove(token);
			send(exchange, 200, "text/plain", "");
		}
		else if (operation.equals("query"))
		{
			Query query = new Query(body(exchange));
			List<Element> found = query.run(infoObjects(exchange));
			Document document = newDocument();
			Element objects = document.createElement("objects");
			document.appendChild(objects);
			for (Element object : found)
			{
				objects.appendChild(document.importNode(object, true));
			}
			send(exchange, 200, "application/xml", write(document));
		}
		else if (operation.equals("file"))
		{
			String path = parameter(query(exchange), "path", "");
			File file = repositoryFile(path);
			if (file == null || !file.isFile())
			{
				send(exchange, 404, "text/plain", "No file " + path + " in the file repository");
				return;
			}
			send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
		}
		else
		{
			send(exchange, 404, "text/plain", "Unknown CMS operation " + operation);
		}
	}

	/** The file of the repository at frs://DIR/NAME, null when the path leaves the repository. */
	private File repositoryFile(String path) throws IOException
	{
		if (!path.startsWith("frs://"))
		{
			return null;
		}
		File root = new File(folder, "frs").getCanonicalFile();
		File file = new File(root, path.substring("frs://".length())).getCanonicalFile();
		return file.toPath().startsWith(root.toPath()) ? file : null;
	}

	private static Map<String, List<String>> form(String body)
	{
		Map<String, List<String>> form = new LinkedHashMap<String, List<String>>();
		for (String pair : body.split("&"))
		{
			int equals = pair.indexOf('=');
			if (equals > 0)
			{
				form.computeIfAbsent(java.net.URLDecoder.decode(pair.substring(0, equals), java.nio.charset.StandardCharsets.UTF_8),
					key -> new ArrayList<String>()).add(java.net.URLDecoder.decode(pair.substring(equals + 1), java.nio.charset.StandardCharsets.UTF_8));
			}
		}
		return form;
	}

	/**
	 * The info objects of infostore.xml, each with its computed properties, and the info object of
	 * this RESTful web service.
	 */
	private List<Element> infoObjects(HttpExchange exchange) throws Exception
	{
		Document document = parse(new File(folder, "infostore.xml"));
		List<Element> objects = new ArrayList<Element>();
		Map<String, Element> byId = new HashMap<String, Element>();
		for (Element object : children(document.getDocumentElement(), "object"))
		{
			shortcut(object, "id", "SI_ID", "int");
			shortcut(object, "name", "SI_NAME", "string");
			shortcut(object, "kind", "SI_KIND", "string");
			shortcut(object, "parent", "SI_PARENTID", "int");
			shortcut(object, "cuid", "SI_CUID", "string");
			if (!object.hasAttribute("table"))
			{
				object.setAttribute("table", "CI_INFOOBJECTS");
			}
			if (property(object, "SI_INSTANCE") == null)
			{
				addProperty(object, "SI_INSTANCE", "bool", "false");
			}
			totals(object);
			objects.add(object);
			byId.put(value(object, "SI_ID"), object);
		}
		for (Element object : objects)
		{
			// the names of the folders above the object, the nearest first
			List<Element> above = new ArrayList<Element>();
			Element parent = byId.get(value(object, "SI_PARENTID"));
			while (parent != null && !above.contains(parent) && parent != object)
			{
				above.add(parent);
				parent = byId.get(value(parent, "SI_PARENTID"));
			}
			Element path = addProperty(object, "SI_PATH", null, null);
			addProperty(path, "SI_NUM_FOLDERS", "int", String.valueOf(above.size()));
			for (int i = 0; i < above.size(); i++)
			{
				addProperty(path, "SI_FOLDER_NAME" + (i + 1), "string", value(above.get(i), "SI_NAME"));
				addProperty(path, "SI_FOLDER_ID" + (i + 1), "int", value(above.get(i), "SI_ID"));
			}
		}
		Element service = document.createElement("object");
		service.setAttribute("table", "CI_APPOBJECTS");
		addProperty(service, "SI_ID", "int", "0");
		addProperty(service, "SI_NAME", "string", "RESTful Web Service");
		addProperty(service, "SI_KIND", "string", "RestWebService");
		addProperty(service, "SI_PARENTID", "int", "0");
		addProperty(service, "SI_CUID", "string", "AZpJlb9HDtxPjLHwEmF8xD8");
		addProperty(service, "SI_INSTANCE", "bool", "false");
		addProperty(service, "SI_ACCESS_URL", "string", "http://" + exchange.getLocalAddress().getHostString() + ":" + getPort() + "/biprws/");
		objects.add(service);
		return objects;
	}

	private static void shortcut(Element object, String attribute, String name, String type)
	{
		if (object.hasAttribute(attribute) && property(object, name) == null)
		{
			addProperty(object, name, type, object.getAttribute(attribute));
		}
	}

	/** Gives each bag of numbered items (and bag in it) its SI_TOTAL. */
	private static void totals(Element bag)
	{
		int numbered = 0;
		boolean total = false;
		for (Element property : children(bag, "property"))
		{
			String name = property.getAttribute("name");
			if (name.matches("\\d+"))
			{
				numbered++;
			}
			else if (name.equals("SI_TOTAL"))
			{
				total = true;
			}
			if (!children(property, "property").isEmpty())
			{
				totals(property);
			}
		}
		if (numbered > 0 && !total && bag.getTagName().equals("property"))
		{
			addProperty(bag, "SI_TOTAL", "int", String.valueOf(numbered));
		}
	}

	static Element property(Element owner, String name)
	{
		for (Element property : children(owner, "property"))
		{
			if (property.getAttribute("name").equalsIgnoreCase(name))
			{
				return property;
			}
		}
		return null;
	}

	/** The text of a simple property, null when the object has none. */
	static String value(Element owner, String name)
	{
		Element property = property(owner, name);
		return property == null ? null : property.getTextContent().trim();
	}

	private static Element addProperty(Element owner, String name, String type, String text)
	{
		Element property = owner.getOwnerDocument().createElement("property");
		property.setAttribute("name", name);
		if (type != null)
		{
			property.setAttribute("type", type);
		}
		if (text != null)
		{
			property.setTextContent(text);
		}
		owner.appendChild(property);
		return property;
	}

	// ------------------------------------------------------------------ RESTful web service

	private void restful(HttpExchange exchange, List<String> path, String method) throws Exception
	{
		String first = path.get(0);
		if (first.equals("logon") && path.size() == 2)
		{
			logonRestful(exchange, path.get(1), method);
			return;
		}
		String token = exchange.getRequestHeaders().getFirst("X-SAP-LogonToken");
		token = token == null ? null : token.replace("\"", "");
		if (token == null || !sessions.containsKey(token))
		{
			send(exchange, 401, "application/xml", error("RWS 00002", "The logon token is missing or not valid."));
			return;
		}
		if (first.equals("logoff"))
		{
			sessions.remove(token);
			send(exchange, 200, "application/xml", "");
		}
		else if (path.size() == 2 && first.equals("v1") && path.get(1).equals("cmsquery"))
		{
			Document request = parseText(body(exchange));
			String text = "";
			for (Element attr : children(request.getDocumentElement(), "attr"))
			{
				if (attr.getAttribute("name").equals("query"))
				{
					text = attr.getTextContent();
				}
			}
			send(exchange, 200, "application/xml", write(feed(new Query(text).run(infoObjects(exchange)), exchange)));
		}
		else if (path.size() >= 4 && first.equals("raylight") && path.get(2).equals("documents"))
		{
			raylight(exchange, path.get(3), path.subList(4, path.size()));
		}
		else
		{
			send(exchange, 404, "application/xml", error("RWS 00005", "Not found: " + exchange.getRequestURI().getPath()));
		}
	}

	private void logonRestful(HttpExchange exchange, String kind, String method) throws Exception
	{
		if (!kind.equals("long") && !kind.equals("token"))
		{
			send(exchange, 404, "application/xml", error("RWS 00005", "Not found"));
			return;
		}
		if (method.equals("GET"))
		{
			String template = kind.equals("long")
				? "<attrs xmlns=\"" + BIP + "\"><attr name=\"userName\" type=\"string\"></attr><attr name=\"password\" type=\"string\"></attr>"
					+ "<attr name=\"auth\" type=\"string\" possibilities=\"secEnterprise,secLDAP,secWinAD,secSAPR3\">secEnterprise</attr></attrs>"
				: "<attrs xmlns=\"" + BIP + "\"><attr name=\"tokenType\" type=\"string\" possibilities=\"token,serializedSession,sessionCuid\">token</attr>"
					+ "<attr name=\"logonToken\" type=\"string\"></attr></attrs>";
			send(exchange, 200, "application/xml", template);
			return;
		}
		Map<String, String> attrs = new HashMap<String, String>();
		for (Element attr : children(parseText(body(exchange)).getDocumentElement(), "attr"))
		{
			attrs.put(attr.getAttribute("name").toLowerCase(), attr.getTextContent().trim());
		}
		String token;
		if (kind.equals("long"))
		{
			token = logon(attrs.get("username"), attrs.get("password"));
		}
		else
		{
			// a CMS session's token (its serialized session) logs its user on
			String user = sessions.get(attrs.getOrDefault("logontoken", ""));
			token = user == null ? null : UUID.randomUUID().toString();
			if (token != null)
			{
				sessions.put(token, user);
			}
		}
		if (token == null)
		{
			send(exchange, 401, "application/xml", error("FWB 00008", "The logon failed: the user name, the password or the token is not valid."));
			return;
		}
		send(exchange, 200, "application/xml", "<attrs xmlns=\"" + BIP + "\"><attr name=\"logonToken\" type=\"string\">" + token + "</attr></attrs>");
	}

	private static String error(String code, String message)
	{
		return "<error><error_code>" + code + "</error_code><message>" + message + "</message></error>";
	}

	/** The info objects as an Atom feed, each entry with its properties as attrs. */
	private Document feed(List<Element> objects, HttpExchange exchange) throws Exception
	{
		Document document = newDocument();
		Element feed = document.createElementNS("http://www.w3.org/2005/Atom", "feed");
		document.appendChild(feed);
		append(feed, "title", "CMS query");
		Element self = append(feed, "link", null);
		self.setAttribute("rel", "self");
		self.setAttribute("href", "http://127.0.0.1:" + getPort() + exchange.getRequestURI().getPath());
		for (Element object : objects)
		{
			Element entry = append(feed, "entry", null);
			append(entry, "id", "tag:sap.com,2010:bip-rs/" + value(object, "SI_CUID"));
			append(entry, "title", value(object, "SI_NAME"));
			Element content = append(entry, "content", null);
			content.setAttribute("type", "application/xml");
			content.appendChild(attrs(document, object));
		}
		return feed.getOwnerDocument();
	}

	private static Element attrs(Document document, Element bag)
	{
		Element attrs = document.createElementNS(BIP, "attrs");
		for (Element property : children(bag, "property"))
		{
			Element attr = document.createElementNS(BIP, "attr");
			attr.setAttribute("name", property.getAttribute("name"));
			attrs.appendChild(attr);
			if (!children(property, "property").isEmpty())
			{
				attr.setAttribute("type", "object");
				attr.appendChild(attrs(document, property));
			}
			else
			{
				String type = property.getAttribute("type");
				attr.setAttribute("type", type.equals("int") ? "int32" : type.equals("long") ? "int64" : type.equals("bool") ? "bool"
					: type.equals("date") ? "datetime" : "string");
				attr.setTextContent(property.getTextContent().trim());
			}
		}
		return attrs;
	}

	private static Element append(Element parent, String name, String text)
	{
		Element child = parent.getNamespaceURI() == null ? parent.getOwnerDocument().createElement(name)
			: parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(), name);
		if (text != null)
		{
			child.setTextContent(text);
		}
		parent.appendChild(child);
		return child;
	}

	/** The details of each item of the lists, left out of the lists. */
	private static final Map<String, String[]> DETAILS = Map.of("dataprovider", new String[] { "dictionary", "query", "specification",
		"properties", "dataSourcePrefix" }, "variable", new String[] { "definition" }, "link", new String[] { "linkedExpressions" }, "report",
		new String[] { "specification", "elements" }, "element", new String[] { "content" });

	private void raylight(HttpExchange exchange, String id, List<String> path) throws Exception
	{
		File file = new File(new File(folder, "documents"), id + ".xml");
		if (!id.matches("\\d+") || !file.isFile())
		{
			send(exchange, 404, "application/xml", error("WSR 00100", "The document " + id + " does not exist."));
			return;
		}
		Element document = parse(file).getDocumentElement();
		Element answer = null;
		if (path.isEmpty())
		{
			answer = summary(document, "dataproviders", "variables", "links", "reports");
		}
		else if (path.size() == 1 && path.get(0).equals("properties"))
		{
			answer = newDocument().createElement("document");
			Element properties = document.getOwnerDocument().createElement("properties");
			for (Element child : children(document, null))
			{
				if (children(child, null).isEmpty())
				{
					Element property = append(properties, "property", child.getTextContent().trim());
					property.setAttribute("key", child.getTagName());
				}
			}
			answer.appendChild(answer.getOwnerDocument().importNode(properties, true));
		}
		else if (path.size() == 1)
		{
			Element list = first(document, path.get(0));
			if (list == null && List.of("dataproviders", "variables", "links", "reports").contains(path.get(0)))
			{
				// a document without such parts has an empty list of them
				list = document.getOwnerDocument().createElement(path.get(0));
			}
			if (list != null)
			{
				answer = newDocument().createElement(list.getTagName());
				for (Element item : children(list, null))
				{
					answer.appendChild(answer.getOwnerDocument().importNode(summary(item, DETAILS.getOrDefault(item.getTagName(), new String[0])), true));
				}
			}
		}
		else
		{
			// LIST/ITEM[/PART[/ITEM...]]
			Element item = item(first(document, path.get(0)), path.get(1));
			for (int i = 2; item != null && i < path.size(); i += 2)
			{
				Element part = first(item, path.get(i));
				if (i + 1 < path.size())
				{
					item = item(part, path.get(i + 1));
				}
				else if (part != null && part.getTagName().equals("elements"))
				{
					item = newDocument().createElement("elements");
					for (Element element : children(part, null))
					{
						item.appendChild(item.getOwnerDocument().importNode(summary(element, DETAILS.get("element")), true));
					}
				}
				else
				{
					// a specification is given as the document it holds
					item = part == null ? null : children(part, null).isEmpty() ? null : children(part, null).get(0);
				}
			}
			if (item != null)
			{
				answer = path.size() % 2 == 0 ? summary(item, "specification", "elements") : item;
			}
		}
		if (answer == null)
		{
			send(exchange, 404, "application/xml", error("WSR 00101", "Not found in the document " + id + ": " + String.join("/", path)));
			return;
		}
		boolean specification = path.size() >= 3 && path.get(path.size() - 1).equals("specification");
		send(exchange, 200, specification ? "text/xml" : "application/xml", write(answer));
	}

	/** The item of a list whose id is given (as an element id or as an attribute). */
	private static Element item(Element list, String id)
	{
		if (list != null)
		{
			for (Element item : children(list, null))
			{
				Element itemId = first(item, "id");
				if (id.equals(item.getAttribute("id")) || (itemId != null && id.equals(itemId.getTextContent().trim())))
				{
					return item;
				}
			}
		}
		return null;
	}

	/** A copy of an element without the children named. */
	private static Element summary(Element element, String... left)
	{
		Element copy = (Element) newDocument().importNode(element, true);
		copy.getOwnerDocument().appendChild(copy);
		for (String name : left)
		{
			Element child = first(copy, name);
			if (child != null)
			{
				copy.removeChild(child);
			}
		}
		return copy;
	}

	// ------------------------------------------------------------------ XML

	static List<Element> children(Element parent, String name)
	{
		List<Element> children = new ArrayList<Element>();
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
		{
			if (child instanceof Element && (name == null || name.equals(((Element) child).getTagName())))
			{
				children.add((Element) child);
			}
		}
		return children;
	}

	private static Element first(Element parent, String name)
	{
		List<Element> children = children(parent, name);
		return children.isEmpty() ? null : children.get(0);
	}

	private static Document newDocument()
	{
		try
		{
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static Document parse(File file) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(file);
	}

	private static Document parseText(String text) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new InputSource(new StringReader(text)));
	}

	private static String write(Node node) throws Exception
	{
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		StringWriter out = new StringWriter();
		transformer.transform(new DOMSource(node), new StreamResult(out));
		return out.toString();
	}

	// ------------------------------------------------------------------ CMS query language

	/**
	 * A query of the CMS query language, run on the info objects.
	 */
	static class Query
	{
		private final List<String> tokens = new ArrayList<String>();
		private int at;
		private int top = -1;
		private boolean count;
		private String table;
		private Condition where;
		private String orderBy;
		private boolean descending;

		Query(String text)
		{
			java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\s*('(?:[^']|'')*'|[A-Za-z_][A-Za-z_0-9.]*|-?\\d+|<=|>=|<>|!=|[=<>(),*])")
				.matcher(text);
			int end = 0;
			while (matcher.find() && matcher.start() == end)
			{
				tokens.add(matcher.group(1));
				end = matcher.end();
			}
			if (!text.substring(end).isBlank())
			{
				throw new IllegalArgumentException("The query cannot be read from: " + text.substring(end).trim());
			}
			expect("SELECT");
			if (accept("TOP"))
			{
				top = Integer.parseInt(next());
			}
			if (accept("COUNT"))
			{
				expect("(");
				next();
				expect(")");
				count = true;
			}
			else
			{
				do
				{
					next();
				}
				while (accept(","));
			}
			expect("FROM");
			table = next();
			if (accept("WHERE"))
			{
				where = or();
			}
			if (accept("ORDER"))
			{
				expect("BY");
				orderBy = next();
				descending = accept("DESC");
				accept("ASC");
			}
			if (at < tokens.size())
			{
				throw new IllegalArgumentException("Unexpected " + tokens.get(at) + " in the query");
			}
		}

		List<Element> run(List<Element> objects)
		{
			List<Element> found = new ArrayList<Element>();
			for (Element object : objects)
			{
				if (object.getAttribute("table").equalsIgnoreCase(table) && (where == null || where.test(object)))
				{
					found.add(object);
				}
			}
			if (orderBy != null)
			{
				Comparator<Element> order = (a, b) -> compare(value(a, orderBy), value(b, orderBy));
				found.sort(descending ? order.reversed() : order);
			}
			if (top >= 0 && found.size() > top)
			{
				found = new ArrayList<Element>(found.subList(0, top));
			}
			if (count)
			{
				Element aggregate = newDocument().createElement("object");
				aggregate.setAttribute("table", table);
				Element bag = addProperty(aggregate, "SI_AGGREGATE_COUNT", null, null);
				addProperty(bag, "SI_ID", "int", String.valueOf(found.size()));
				found = List.of(aggregate);
			}
			return found;
		}

		private String next()
		{
			if (at >= tokens.size())
			{
				throw new IllegalArgumentException("The query ends too early");
			}
			return tokens.get(at++);
		}

		private boolean accept(String token)
		{
			if (at < tokens.size() && tokens.get(at).equalsIgnoreCase(token))
			{
				at++;
				return true;
			}
			return false;
		}

		private void expect(String token)
		{
			if (!accept(token))
			{
				throw new IllegalArgumentException("Expected " + token + " in the query at " + (at < tokens.size() ? tokens.get(at) : "its end"));
			}
		}

		private Condition or()
		{
			Condition left = and();
			while (accept("OR"))
			{
				Condition a = left, b = and();
				left = object -> a.test(object) || b.test(object);
			}
			return left;
		}

		private Condition and()
		{
			Condition left = not();
			while (accept("AND"))
			{
				Condition a = left, b = not();
				left = object -> a.test(object) && b.test(object);
			}
			return left;
		}

		private Condition not()
		{
			if (accept("NOT"))
			{
				Condition negated = not();
				return object -> !negated.test(object);
			}
			if (accept("("))
			{
				Condition inner = or();
				expect(")");
				return inner;
			}
			String name = next();
			if (accept("IN"))
			{
				expect("(");
				List<String> values = new ArrayList<String>();
				do
				{
					values.add(literal(next()));
				}
				while (accept(","));
				expect(")");
				return object -> values.stream().anyMatch(value -> compare(value(object, name), value) == 0);
			}
			if (accept("LIKE"))
			{
				String pattern = literal(next()).toLowerCase().replace("%", ".*").replace("_", ".");
				return object -> value(object, name) != null && value(object, name).toLowerCase().matches(pattern);
			}
			String operator = next();
			String value = literal(next());
			return object -> {
				String actual = value(object, name);
				if (actual == null)
				{
					return operator.equals("!=") || operator.equals("<>");
				}
				int comparison = compare(actual, value);
				switch (operator)
				{
					case "=":
						return comparison == 0;
					case "!=":
					case "<>":
						return comparison != 0;
					case "<":
						return comparison < 0;
					case ">":
						return comparison > 0;
					case "<=":
						return comparison <= 0;
					case ">=":
						return comparison >= 0;
					default:
						throw new IllegalArgumentException("Unknown operator " + operator);
				}
			};
		}

		private static String literal(String token)
		{
			return token.startsWith("'") ? token.substring(1, token.length() - 1).replace("''", "'") : token;
		}

		/** Compares as numbers when both are (a boolean as 0 or 1), else as texts regardless of case. */
		static int compare(String a, String b)
		{
			if (a == null || b == null)
			{
				return a == null ? (b == null ? 0 : -1) : 1;
			}
			a = a.equalsIgnoreCase("true") ? "1" : a.equalsIgnoreCase("false") ? "0" : a;
			b = b.equalsIgnoreCase("true") ? "1" : b.equalsIgnoreCase("false") ? "0" : b;
			try
			{
				return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
			}
			catch (NumberFormatException e)
			{
				return a.compareToIgnoreCase(b);
			}
		}
	}

	private interface Condition
	{
		boolean test(Element object);
	}
}
