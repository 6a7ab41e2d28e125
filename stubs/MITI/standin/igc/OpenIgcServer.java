package MITI.standin.igc;

import MITI.standin.http.StandInServer;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stands in for the Open IGC REST API of an IBM InfoSphere Information Governance Catalog server
 * (the requests that the Open IGC export sends) on localhost, keeping what it is sent in its folder:
 * <ul>
 * <li>users.properties, when the folder holds one, lists the users (user=password) whose Basic
 * credentials are let in; without it any are;</li>
 * <li>GET /ibm/iis/igc-rest/v1/bundles answers the ids of the bundles registered (the files of
 * bundles/, as a JSON array); POST /ibm/iis/igc-rest/v1/bundles registers the bundle its asset type
 * descriptor (descriptor bundleId=..., classDescriptor localId=...) defines, in bundles/ID.xml;</li>
 * <li>POST /ibm/iis/igc-rest/v1/bundles/assets and POST /ibm/iis/igc-rest/v1/flows/upload take a
 * flow document (doc: assets, flowUnits, importAction): each asset of a bundle's class ($BUNDLE-CLASS)
 * must be of a registered bundle and class, each reference and flow must name assets of the document;
 * the document is kept as assets/NNN.xml or flows/NNN.xml, and the answer tells how many assets
 * and flows it holds. A document that breaks these rules is answered 400 with the reason.</li>
 * </ul>
 * Started by: java -cp "target/classes:target/lib/*" MITI.standin.igc.OpenIgcServer PORT FOLDER
 */
public class OpenIgcServer extends StandInServer
{
	private static final String API = "/ibm/iis/igc-rest/v1/";

	public OpenIgcServer(File folder)
	{
		super(folder);
	}

	public static void main(String[] args) throws IOException
	{
		main(args, "Open IGC", OpenIgcServer::new);
	}

	@Override
	protected void handle(HttpExchange exchange) throws Exception
	{
		if (!authorized(exchange))
		{
			exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"IGC\"");
			send(exchange, 401, "text/plain", "Invalid user name or password");
			return;
		}
		String path = exchange.getRequestURI().getPath();
		String method = exchange.getRequestMethod();
		if (path.equals(API + "bundles") && method.equals("GET"))
		{
			List<String> ids = new ArrayList<String>();
			for (File file : files(new File(folder, "bundles"), ".xml"))
				ids.add("\"" + file.getName().replaceFirst("\\.xml$", "") + "\"");
			send(exchange, 200, "application/json", "[" + String.join(",", ids) + "]");
		}
		else if (path.equals(API + "bundles") && method.equals("POST"))
		{
			String body = body(exchange);
			Element descriptor = parse(body).getDocumentElement();
			String id = descriptor.getAttribute("bundleId");
			if (!id.matches("[\\w.]+"))
			{
				send(exchange, 400, "text/plain", "The descriptor names no valid bundleId");
				return;
			}
			File bundles = new File(folder, "bundles");
			bundles.mkdirs();
			Files.writeString(new File(bundles, id + ".xml").toPath(), body);
			send(exchange, 200, "application/json", "{\"bundleId\":\"" + id + "\"}");
		}
		else if ((path.equals(API + "bundles/assets") || path.equals(API + "flows/upload")) && method.equals("POST"))
		{
			String body = body(exchange);
			Document document;
			try
			{
				document = parse(body);
			}
			catch (Exception e)
			{
				send(exchange, 400, "text/plain", "Not a flow document: " + e.getMessage());
				return;
			}
			String error = check(document);
			if (error != null)
			{
				send(exchange, 400, "text/plain", error);
				return;
			}
			File kept = new File(folder, path.endsWith("upload") ? "flows" : "assets");
			kept.mkdirs();
			File file = new File(kept, String.format("%03d.xml", files(kept, ".xml").size() + 1));
			Files.writeString(file.toPath(), body);
			send(exchange, 200, "application/json", "{\"assets\":" + document.getElementsByTagNameNS("*", "asset").getLength() + ",\"flows\":"
					+ document.getElementsByTagNameNS("*", "flow").getLength() + "}");
		}
		else
			send(exchange, 404, "text/plain", "No such resource: " + method + " " + path);
	}

	/** Whether the request's Basic credentials are those of a user of users.properties (any, without it). */
	private boolean authorized(HttpExchange exchange) throws IOException
	{
		File users = new File(folder, "users.properties");
		if (!users.isFile())
			return true;
		String header = exchange.getRequestHeaders().getFirst("Authorization");
		if (header == null || !header.startsWith("Basic "))
			return false;
		String credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8);
		int colon = credentials.indexOf(':');
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(users))
		{
			properties.load(in);
		}
		return colon > 0 && credentials.substring(colon + 1).equals(properties.getProperty(credentials.substring(0, colon)));
	}

	/** Why a flow document is refused, or null. */
	private String check(Document document) throws Exception
	{
		Set<String> ids = new HashSet<String>();
		NodeList assets = document.getElementsByTagNameNS("*", "asset");
		for (int i = 0; i < assets.getLength(); i++)
			ids.add(((Element) assets.item(i)).getAttribute("ID"));
		for (int i = 0; i < assets.getLength(); i++)
		{
			Element asset = (Element) assets.item(i);
			String cls = asset.getAttribute("class");
			if (cls.startsWith("$"))
			{
				int dash = cls.indexOf('-');
				String bundle = dash > 0 ? cls.substring(1, dash) : cls.substring(1);
				String local = dash > 0 ? cls.substring(dash + 1) : cls.substring(1);
				File descriptor = new File(new File(folder, "bundles"), bundle + ".xml");
				if (!descriptor.isFile())
					return "The bundle '" + bundle + "' of the asset class '" + cls + "' is not registered";
				if (!Files.readString(descriptor.toPath()).contains("localId=\"" + local + "\""))
					return "The bundle '" + bundle + "' has no class '" + local + "'";
			}
			NodeList references = asset.getElementsByTagNameNS("*", "reference");
			for (int j = 0; j < references.getLength(); j++)
				for (String id : ((Element) references.item(j)).getAttribute("assetIDs").split("\\s+"))
					if (!id.isEmpty() && !ids.contains(id))
						return "The asset " + asset.getAttribute("ID") + " refers to the unknown asset " + id;
		}
		NodeList flows = document.getElementsByTagNameNS("*", "flow");
		for (int i = 0; i < flows.getLength(); i++)
		{
			Element flow = (Element) flows.item(i);
			for (String id : (flow.getAttribute("sourceIDs") + " " + flow.getAttribute("targetIDs")).trim().split("\\s+"))
				if (!ids.contains(id))
					return "A flow names the unknown asset " + id;
		}
		return null;
	}

	private static Document parse(String xml) throws Exception
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}
}
