package MITI.bridges.ibm.openIgc.Export;

import MITI.MIRException;
import MITI.messages.MIRIbmOpenIGC.MBC_IBMOPNIGC;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.util.ObjectCollector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The export of models to IBM InfoSphere Information Governance Catalog through the Open IGC REST
 * API: each model becomes a flow document (the assets of the model, each with its class, name and
 * parent; the flows of data between them; the import action naming the assets it completes), which
 * is sent to the server (assets to /bundles/assets, a document with flows to /flows/upload) once
 * the bundles of its asset classes are registered. The subclasses map the models of a source
 * (data integration, file system, OpenAPI) to assets.
 */
public abstract class IgcExporter
{
	/** The namespace of the flow documents */
	protected static final String FLOW_DOC = "http://www.ibm.com/iis/flow-doc";

	/** The keys of the elements and objects of the document under way, in the map the subclasses get */
	protected static final String KEY_ASSETS = "ElemAssetAssets".toUpperCase();
	protected static final String KEY_FLOW_UNIT = "flowUnit".toUpperCase();
	private static final String KEY_OBJECTS = "MirObjects".toUpperCase();
	private static final String KEY_TOOL = "ToolAsset".toUpperCase();

	protected final String baseUrl;
	protected final String userName;
	protected final String password;
	/** A folder the flow documents are also written to, or null */
	protected final String exportFolder;

	private int lastId = 0;
	private int documents = 0;

	public IgcExporter(String baseUrl, String userName, String password, String exportFolder)
	{
		this.baseUrl = baseUrl;
		this.userName = userName;
		this.password = password;
		this.exportFolder = exportFolder;
	}

	/**
	 * Exports the models of the multi-model that the subclass handles, each through
	 * {@link #exportModel}.
	 */
	protected abstract void doExport(MIRDirectoryStructureModel project, MIRMixCache cache, IgcHttpClientJava igc,
			HashMap<String, MIRIbmOpenIgcExport.ConnectionMapEntry> gen2DiConnection, MIRIbmOpenIgcExport.eSrcTool eSrcTool, boolean option,
			String igcUrl, boolean publishImport) throws Exception;

	/** Adds the assets (and flows) of a model to the document whose elements the map holds. */
	protected abstract void processModel(MIRMixCache cache, MIRModel model, MIRIbmOpenIgcExport.eSrcTool eSrcTool, boolean option,
			TreeMap<String, Object> bridges, HashMap<String, MIRIbmOpenIgcExport.ConnectionMapEntry> gen2DiConnection) throws MIRException;

	/** Exports the multi-model to the server. */
	public void export(MIRDirectoryStructureModel project, MIRMixCache cache, HashMap<String, MIRIbmOpenIgcExport.ConnectionMapEntry> gen2DiConnection,
			MIRIbmOpenIgcExport.eSrcTool eSrcTool, boolean option, boolean publishImport) throws Exception
	{
		doExport(project, cache, new IgcHttpClientJava(baseUrl, userName, password), gen2DiConnection, eSrcTool, option, baseUrl, publishImport);
	}

	/**
	 * Makes the flow document of a model (processModel), writes it to the export folder when there
	 * is one, and, when publishing, registers the bundles of its classes and sends it.
	 */
	protected void exportModel(MIRDirectoryStructureModel project, MIRMixCache cache, IgcHttpClientJava igc,
			HashMap<String, MIRIbmOpenIgcExport.ConnectionMapEntry> gen2DiConnection, MIRModel model, MIRIbmOpenIgcExport.eSrcTool eSrcTool,
			boolean option, String igcUrl, boolean publishImport) throws Exception
	{
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = document.createElementNS(FLOW_DOC, "doc");
		document.appendChild(root);
		Element assets = (Element) root.appendChild(document.createElementNS(FLOW_DOC, "assets"));
		Element flowUnits = document.createElementNS(FLOW_DOC, "flowUnits");
		Element flowUnit = (Element) flowUnits.appendChild(document.createElementNS(FLOW_DOC, "flowUnit"));
		TreeMap<String, Object> bridges = new TreeMap<String, Object>();
		bridges.put(KEY_ASSETS, assets);
		bridges.put(KEY_FLOW_UNIT, flowUnit);
		bridges.put(KEY_OBJECTS, new IdentityHashMap<MIRObject, Element>());
		processModel(cache, model, eSrcTool, option, bridges, gen2DiConnection);

		int flows = flowUnit.getElementsByTagNameNS(FLOW_DOC, "flow").getLength();
		if (flows > 0)
		{
			flowUnit.setAttribute("assetID", mapToDiAsset(eSrcTool, bridges, model, cache, null).getAttribute("ID"));
			// the flows come before the import action
			Node importAction = root.getElementsByTagNameNS(FLOW_DOC, "importAction").item(0);
			root.insertBefore(flowUnits, importAction);
		}
		String xml = toString(document);
		if (exportFolder != null && !exportFolder.isEmpty())
		{
			File folder = new File(exportFolder);
			folder.mkdirs();
			Files.writeString(new File(folder, String.format("%03d_%s.xml", ++documents, model.getName().replaceAll("[^\\w.-]", "_"))).toPath(), xml);
		}
		if (!publishImport)
			return;
		igc.registerBundles(classes(assets));
		if (flows > 0)
			igc.post("/ibm/iis/igc-rest/v1/flows/upload", xml);
		else
			igc.post("/ibm/iis/igc-rest/v1/bundles/assets", xml);
		MBC_IBMOPNIGC.MSG_PUBLISHED.log(Integer.toString(assets.getChildNodes().getLength()), Integer.toString(flows), model.getName());
	}

	/** The classes of the assets of a document, by bundle: "$Bundle-Class" is of the bundle Bundle; the built-in classes apart. */
	private static Map<String, Set<String>> classes(Element assets)
	{
		Map<String, Set<String>> bundles = new TreeMap<String, Set<String>>();
		NodeList children = assets.getChildNodes();
		for (int i = 0; i < children.getLength(); i++)
			if (children.item(i) instanceof Element)
			{
				String cls = ((Element) children.item(i)).getAttribute("class");
				if (!cls.startsWith("$"))
					continue;
				int dash = cls.indexOf('-');
				bundles.computeIfAbsent(dash > 0 ? cls.substring(1, dash) : cls.substring(1), key -> new TreeSet<String>())
						.add(dash > 0 ? cls.substring(dash + 1) : cls.substring(1));
			}
		return bundles;
	}

	private static String toString(Document document) throws Exception
	{
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		transformer.transform(new DOMSource(document), new StreamResult(out));
		return out.toString(StandardCharsets.UTF_8);
	}

	/*
	 * Assets
	 */

	/**
	 * A new asset element of the document's assets: its class, name (repr), ID and the reference to
	 * its parent asset (by the parent's class), with the attributes given that have a value.
	 *
	 * @param isArray whether the asset is an array (written as $isArray)
	 * @param isKey whether the asset is a key (written as $isKey)
	 * @param isRequired whether the asset is required (written as $isRequired)
	 */
	protected Element makeDiAsset(Element parentDiAsset, String name, String className, String arrayOf, String type, String value,
			String defaultValue, String description, String singleValue, String multiValues, String nativeType, boolean isArray, boolean isKey,
			boolean isRequired)
	{
		Document document = parentDiAsset.getOwnerDocument();
		Element asset = document.createElementNS(FLOW_DOC, "asset");
		asset.setAttribute("class", className);
		asset.setAttribute("repr", name == null ? "" : name);
		asset.setAttribute("ID", "a" + ++lastId);
		attribute(asset, "name", name == null ? "" : name);
		attribute(asset, "short_description", description);
		attribute(asset, "$Array_Of", arrayOf);
		attribute(asset, "$Type", type);
		attribute(asset, "$Value", value);
		attribute(asset, "$Default_Value", defaultValue);
		attribute(asset, "$Single_Value", singleValue);
		attribute(asset, "$Multi_Values", multiValues);
		attribute(asset, "$Native_Type", nativeType);
		if (isArray)
			attribute(asset, "$isArray", "true");
		if (isKey)
			attribute(asset, "$isKey", "true");
		if (isRequired)
			attribute(asset, "$isRequired", "true");
		// a parent asset, not the assets element
		if ("asset".equals(parentDiAsset.getLocalName()))
		{
			Element reference = document.createElementNS(FLOW_DOC, "reference");
			reference.setAttribute("name", parentDiAsset.getAttribute("class"));
			reference.setAttribute("assetIDs", parentDiAsset.getAttribute("ID"));
			asset.appendChild(reference);
		}
		Element assets = "assets".equals(parentDiAsset.getLocalName()) ? parentDiAsset : (Element) parentDiAsset.getParentNode();
		assets.appendChild(asset);
		return asset;
	}

	private static void attribute(Element asset, String name, String value)
	{
		if (value == null || value.isEmpty())
			return;
		Element attribute = asset.getOwnerDocument().createElementNS(FLOW_DOC, "attribute");
		attribute.setAttribute("name", name);
		attribute.setAttribute("value", value);
		asset.appendChild(attribute);
	}

	/**
	 * The asset of a MIR object of the model exported, made (with those of its parents up to the
	 * model, under the asset of the source tool) the first time: the model, its packages, classifiers,
	 * features and SQL queries, each of the class "$BUNDLE-KIND" of the source tool's bundle.
	 */
	@SuppressWarnings("unchecked")
	protected Element mapToDiAsset(MIRIbmOpenIgcExport.eSrcTool eSrcTool, TreeMap<String, Object> bridges, MIRObject object, MIRMixCache cache,
			Element parentDiAsset)
	{
		Map<MIRObject, Element> objects = (Map<MIRObject, Element>) bridges.get(KEY_OBJECTS);
		Element asset = objects.get(object);
		if (asset != null)
			return asset;
		Element assets = (Element) bridges.get(KEY_ASSETS);
		String bundle = "$" + MIRIbmOpenIgcExport.smvSrcToolShortNames[eSrcTool.ordinal()];
		Element parent = parentDiAsset;
		String kind;
		if (object instanceof MIRModel)
		{
			kind = "Model";
			parent = (Element) bridges.get(KEY_TOOL);
			if (parent == null)
			{
				parent = makeDiAsset(assets, MIRIbmOpenIgcExport.smvSrcToolFullNames[eSrcTool.ordinal()], bundle + "-"
						+ MIRIbmOpenIgcExport.smvSrcToolShortNames[eSrcTool.ordinal()], null, null, null, null, null, null, null, null, false, false, false);
				bridges.put(KEY_TOOL, parent);
			}
		}
		else
		{
			if (object.isInstanceOf(MIRElementType.SQL_QUERY))
				kind = "SqlQuery";
			else if (object instanceof MIRFeature)
				kind = "Field";
			else if (object instanceof MIRClassifier)
				kind = "DataSet";
			else if (object instanceof MIRNamespace)
				kind = "Package";
			else
				kind = "Transformation";
			MIRObject owner = object instanceof MIRFeature ? ((MIRFeature) object).getClassifier() : object.getParent();
			if (parent == null && owner != null && owner != object)
				parent = mapToDiAsset(eSrcTool, bridges, owner, cache, null);
			if (parent == null)
				parent = assets;
		}
		String description = object instanceof MIRElement ? ((MIRElement) object).getDescription() : null;
		String type = object instanceof MIRFeature && ((MIRFeature) object).getType() != null ? ((MIRFeature) object).getType().getName() : null;
		asset = makeDiAsset(parent, object.getName(), bundle + "-" + kind, null, type, null, null, description, null, null, null, false, false, false);
		objects.put(object, asset);
		return asset;
	}

	/**
	 * The asset of the database column that a feature of a connection data set stands for: the
	 * column of the table of the schema of the database of the host that the connection's entry
	 * names, each of the built-in classes; null without an entry.
	 */
	@SuppressWarnings("unchecked")
	protected Element mapToStoreAsset(TreeMap<String, Object> bridges, MIRFeature feature, MIRIbmOpenIgcExport.ConnectionMapEntry entry)
	{
		if (entry == null || feature.getClassifier() == null)
			return null;
		Map<String, Element> stores = (Map<String, Element>) bridges.computeIfAbsent("StoreAssets".toUpperCase(), key -> new HashMap<String, Element>());
		Element assets = (Element) bridges.get(KEY_ASSETS);
		MIRClassifier table = feature.getClassifier();
		MIRObject pkg = table.getConnectionDataPackage();
		String schema = entry.schemaName != null && !entry.schemaName.isEmpty() ? entry.schemaName : pkg != null ? pkg.getName() : "";
		String[][] path = { { "host", entry.hostName }, { "database", entry.databaseName }, { "database_schema", schema },
				{ "database_table", table.getName() }, { "database_column", feature.getName() } };
		Element parent = assets;
		String key = "";
		for (String[] level : path)
		{
			key += "/" + level[0] + ":" + level[1];
			Element asset = stores.get(key.toUpperCase());
			if (asset == null)
			{
				asset = makeDiAsset(parent, level[1], level[0], null, null, null, null, null, null, null, null, false, false, false);
				stores.put(key.toUpperCase(), asset);
			}
			parent = asset;
		}
		return parent;
	}

	/** The store connection a connection data set belongs to (through its package), or null. */
	protected MIRObject getParentStoreConnection(MIRConnectionDataSet dataSet)
	{
		MIRObject object = dataSet.getConnectionDataPackage();
		while (object != null && !(object instanceof MIRStoreConnection))
			object = object.getParent();
		return object;
	}

	/** A new sub-flow of the flow unit, with its comment. */
	protected Element makeSubFlows(Element flowUnit, String description)
	{
		Document document = flowUnit.getOwnerDocument();
		NodeList list = flowUnit.getElementsByTagNameNS(FLOW_DOC, "subFlows");
		Element subFlows = list.getLength() > 0 ? (Element) list.item(0) : (Element) flowUnit.appendChild(document.createElementNS(FLOW_DOC, "subFlows"));
		Element subFlow = (Element) subFlows.appendChild(document.createElementNS(FLOW_DOC, "subFlow"));
		if (description != null && !description.isEmpty())
			subFlow.setAttribute("comment", description);
		return subFlow;
	}

	/** A flow of a sub-flow, from the source assets (IDs apart by spaces) to the target asset, with the operation as comment. */
	protected void makeFlow(Element subFlow, String operation, String sourceIDs, String targetIDs)
	{
		Element flow = (Element) subFlow.appendChild(subFlow.getOwnerDocument().createElementNS(FLOW_DOC, "flow"));
		flow.setAttribute("sourceIDs", sourceIDs);
		flow.setAttribute("targetIDs", targetIDs);
		if (operation != null && !operation.isEmpty())
			flow.setAttribute("comment", operation);
	}

	/** The contents of a type in the multi-model, in the order of their paths. */
	protected ArrayList<MIRContent> depthCollectSorted(MIRDirectoryStructureModel project, short type) throws MIRException
	{
		ObjectCollector<MIRContent> collector = new ObjectCollector<MIRContent>(new short[] { type });
		project.depthTraversal(collector);
		ArrayList<MIRContent> contents = new ArrayList<MIRContent>(collector.getObjects());
		contents.sort((one, other) -> one.getPath(false).compareTo(other.getPath(false)));
		return contents;
	}

	/**
	 * The client of the Open IGC REST API: requests with the user's Basic credentials, XML sent,
	 * failures (no answer, a status not 2xx) as the bridge's messages.
	 */
	public static class IgcHttpClientJava
	{
		private final String baseUrl;
		private final String authorization;

		public IgcHttpClientJava(String baseUrl, String userName, String password)
		{
			this.baseUrl = baseUrl.replaceFirst("/+$", "");
			this.authorization = "Basic " + Base64.getEncoder().encodeToString((userName + ":" + password).getBytes(StandardCharsets.UTF_8));
		}

		/** The ids of the bundles registered. */
		public List<String> getBundles() throws MIRException
		{
			String answer = request("GET", "/ibm/iis/igc-rest/v1/bundles", null, null).trim();
			List<String> bundles = new ArrayList<String>();
			for (String id : answer.replaceAll("[\\[\\]\"]", "").split(","))
				if (!id.trim().isEmpty())
					bundles.add(id.trim());
			return bundles;
		}

		/** Registers the bundles (with their classes) that the server lacks. */
		public void registerBundles(Map<String, Set<String>> bundles) throws MIRException
		{
			List<String> registered = bundles.isEmpty() ? new ArrayList<String>() : getBundles();
			for (Map.Entry<String, Set<String>> bundle : bundles.entrySet())
			{
				if (registered.contains(bundle.getKey()))
					continue;
				StringBuilder descriptor = new StringBuilder("<descriptor xmlns=\"http://www.ibm.com/iis/igc/asset-type-descriptor\" bundleId=\"")
						.append(bundle.getKey()).append("\">\n");
				for (String cls : bundle.getValue())
					descriptor.append("  <classDescriptor localId=\"").append(cls).append("\" name=\"").append(cls).append("\"/>\n");
				descriptor.append("</descriptor>\n");
				request("POST", "/ibm/iis/igc-rest/v1/bundles", "application/xml", descriptor.toString());
				MBC_IBMOPNIGC.MSG_BUNDLE_REGISTERED.log(bundle.getKey(), Integer.toString(bundle.getValue().size()));
			}
		}

		/** Sends a flow document. */
		public String post(String path, String xml) throws MIRException
		{
			return request("POST", path, "application/xml", xml);
		}

		private String request(String method, String path, String contentType, String body) throws MIRException
		{
			HttpURLConnection connection;
			int status;
			try
			{
				connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
				connection.setRequestMethod(method);
				connection.setRequestProperty("Authorization", authorization);
				connection.setRequestProperty("Accept", "application/json");
				if (body != null)
				{
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", contentType + "; charset=UTF-8");
					try (OutputStream out = connection.getOutputStream())
					{
						out.write(body.getBytes(StandardCharsets.UTF_8));
					}
				}
				status = connection.getResponseCode();
			}
			catch (IOException e)
			{
				throw new MIRException(MBC_IBMOPNIGC.ERR_IGC_CONNECT.getMessage(baseUrl, e.toString()));
			}
			String answer;
			try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream())
			{
				answer = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			catch (IOException e)
			{
				if (status / 100 == 2)
					throw new MIRException(MBC_IBMOPNIGC.ERR_IGC_CONNECT.getMessage(baseUrl, e.toString()));
				answer = e.getMessage();
			}
			if (status / 100 != 2)
				throw new MIRException(MBC_IBMOPNIGC.ERR_IGC_REQUEST.getMessage(Integer.toString(status), method, path, answer));
			return answer;
		}
	}
}
