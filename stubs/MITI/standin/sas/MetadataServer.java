package MITI.standin.sas;

import MITI.standin.http.StandInServer;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Stands in for a SAS Metadata Server on localhost, answering the requests of the SAS Open
 * Metadata Interface that the stand-in of the SAS Java Metadata Interface (com.sas.metadata.remote)
 * posts to it in XML. The metadata is the folder given at the start:
 * <ul>
 * <li>users.properties: USER=PASSWORD for each user the server lets in (any other gets 401);</li>
 * <li>a file NAME.xml per repository: a Repository element (Id, Name, Desc) holding the metadata
 * objects, each an element named after its metadata type (Tree, SASLibrary, PhysicalTable, Cube,
 * Transformation...) with an Id, its attributes (Name, Desc, PublicType...) and, as child elements,
 * its associations (Trees, Columns, Dimensions...). An association holds the objects themselves
 * (with an Id) or references to objects defined elsewhere in the file (an element with ObjRef).</li>
 * </ul>
 * Requests (POST /, the user and password as Basic authorization): GetRepositories answers a
 * Repository element per repository; GetMetadataObjects (Reposid, Type) the objects of the type in
 * the repository; GetMetadata (Reposid, Metadata holding an element of the object's type with its
 * Id) the object. An object is answered with its attributes and its associations, each holding an
 * element (type, Id, Name) per associated object.
 * <p>
 * Started by: java -cp "target/classes:target/lib/*" MITI.standin.sas.MetadataServer PORT FOLDER
 */
public class MetadataServer extends StandInServer
{
	public MetadataServer(File folder)
	{
		super(folder);
	}

	public static void main(String[] args) throws IOException
	{
		main(args, "SAS Metadata Server", MetadataServer::new);
	}

	@Override
	protected void handle(HttpExchange exchange) throws Exception
	{
		String user = authenticatedUser(exchange.getRequestHeaders().getFirst("Authorization"));
		if (user == null)
		{
			send(exchange, 401, "text/plain", "Access denied: the user could not be authenticated.");
			return;
		}
		Element request = parse(new InputSource(new StringReader(body(exchange))));
		Document answer = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = answer.createElement(request.getTagName());
		answer.appendChild(root);
		if (request.getTagName().equals("GetRepositories"))
		{
			for (Repository repository : repositories().values())
			{
				Element element = answer.createElement("Repository");
				element.setAttribute("Id", repository.root.getAttribute("Id"));
				element.setAttribute("Name", repository.root.getAttribute("Name"));
				element.setAttribute("Desc", repository.root.getAttribute("Desc"));
				root.appendChild(element);
			}
		}
		else if (request.getTagName().equals("GetMetadataObjects") || request.getTagName().equals("GetMetadata"))
		{
			String reposId = text(request, "Reposid");
			Repository repository = repositories().get(reposId);
			if (repository == null)
			{
				send(exchange, 404, "text/plain", "The repository " + reposId + " was not found.");
				return;
			}
			if (request.getTagName().equals("GetMetadataObjects"))
			{
				String type = text(request, "Type");
				for (Element object : repository.objects.values())
					if (object.getTagName().equals(type))
						root.appendChild(repository.answer(answer, object));
			}
			else
			{
				Element metadata = first(request, "Metadata");
				List<Element> asked = metadata == null ? new ArrayList<Element>() : children(metadata);
				Element object = asked.isEmpty() ? null : repository.objects.get(asked.get(0).getAttribute("Id"));
				if (object == null || !object.getTagName().equals(asked.get(0).getTagName()))
				{
					send(exchange, 404, "text/plain", "The metadata object " + (asked.isEmpty() ? "" : asked.get(0).getAttribute("Id")) + " was not found.");
					return;
				}
				root.appendChild(repository.answer(answer, object));
			}
		}
		else
		{
			send(exchange, 400, "text/plain", "Unknown request " + request.getTagName());
			return;
		}
		StringWriter xml = new StringWriter();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(answer), new StreamResult(xml));
		send(exchange, 200, "text/xml", xml.toString());
	}

	/**
	 * The user of the Basic authorization when users.properties lets that user in with that
	 * password, else null.
	 */
	private String authenticatedUser(String authorization) throws IOException
	{
		if (authorization == null || !authorization.startsWith("Basic "))
			return null;
		String credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
		int colon = credentials.indexOf(':');
		if (colon < 0)
			return null;
		Properties users = new Properties();
		File file = new File(folder, "users.properties");
		if (file.isFile())
			try (InputStream in = new FileInputStream(file))
			{
				users.load(in);
			}
		String user = credentials.substring(0, colon);
		return credentials.substring(colon + 1).equals(users.getProperty(user)) ? user : null;
	}

	/** The repositories of the folder by id, read anew for each request. */
	private Map<String, Repository> repositories() throws Exception
	{
		Map<String, Repository> repositories = new LinkedHashMap<String, Repository>();
		for (File file : files(folder, ".xml"))
		{
			Repository repository = new Repository(parse(new InputSource(file.toURI().toString())));
			repositories.put(repository.root.getAttribute("Id"), repository);
		}
		return repositories;
	}

	/** A repository: its objects by id, in the order of the file. */
	private static class Repository
	{
		final Element root;
		final Map<String, Element> objects = new LinkedHashMap<String, Element>();

		Repository(Element root)
		{
			this.root = root;
			index(root);
		}

		private void index(Element element)
		{
			for (Element child : children(element))
			{
				if (child.hasAttribute("Id"))
					objects.put(child.getAttribute("Id"), child);
				index(child);
			}
		}

		/**
		 * An object as the server answers it: its attributes, and its associations holding the
		 * type, Id and Name of each associated object.
		 */
		Element answer(Document answer, Element object)
		{
			Element copy = answer.createElement(object.getTagName());
			NamedNodeMap attributes = object.getAttributes();
			for (int i = 0; i < attributes.getLength(); i++)
			{
				Attr attribute = (Attr) attributes.item(i);
				copy.setAttribute(attribute.getName(), attribute.getValue());
			}
			for (Element association : children(object))
			{
				Element members = answer.createElement(association.getTagName());
				for (Element member : children(association))
				{
					Element target = member.hasAttribute("ObjRef") ? objects.get(member.getAttribute("ObjRef")) : member;
					if (target == null)
						continue;
					Element reference = answer.createElement(target.getTagName());
					reference.setAttribute("Id", target.getAttribute("Id"));
					reference.setAttribute("Name", target.getAttribute("Name"));
					members.appendChild(reference);
				}
				copy.appendChild(members);
			}
			return copy;
		}
	}

	private static Element parse(InputSource source) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setExpandEntityReferences(false);
		return factory.newDocumentBuilder().parse(source).getDocumentElement();
	}

	private static List<Element> children(Element element)
	{
		List<Element> children = new ArrayList<Element>();
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
			if (child instanceof Element)
				children.add((Element) child);
		return children;
	}

	private static Element first(Element element, String name)
	{
		for (Element child : children(element))
			if (child.getTagName().equals(name))
				return child;
		return null;
	}

	private static String text(Element element, String name)
	{
		Element child = first(element, name);
		return child == null ? "" : child.getTextContent().trim();
	}
}
