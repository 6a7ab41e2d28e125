/*
 * Reads one or more IMX files into a multi-model of folders and mapping contents. run takes the
 * file list from inputFiles, parses each file, indexes it once in a Document, and walks its
 * Project elements; readContents recurses through nested folders and hands each mapping to a new
 * MappingReader. Every resulting model is saved through the mix manager and then deleted. A
 * Document serves every mapping of its file, while each MappingReader's connection and data-set
 * caches last for one mapping only. test runs only the input-file checks and reads no XML.
 */
package MITI.bridges.Informatica.Developer.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRInformaticaDesigner.MBI_IDES;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRGenericConnectedTransformation;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreType;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MiscParams;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Import of the objects that Informatica Developer (or infacmd oie exportObjects) exports as XML
 * (IMX): each project is a folder of the multi-model, each of its folders a folder, and each
 * mapping a data integration model. A mapping's source and target transformations (SourceTx,
 * TargetTx) read and write data objects, whose columns become the columns of connection data sets
 * under their connection; each port of a target gets the ports of the sources that reach it
 * through the links (toPorts) of the mapping, and the expression of the first computed port met
 * on the way.
 * <p>
 * The miscellaneous option -input.folder imports every XML file of the folder of the given file.
 */
public class MIRInformaticaDeveloperImport extends JavaBridge implements MultiModelImport, ModelTest
{
	/**
	 * Compared with the result of type(), so they match the xsi:type value without its prefix.
	 */
	private static final String SOURCE_TX = "SourceTx";
	private static final String TARGET_TX = "TargetTx";

	private final MIRLogger log = MIRLogger.getLogger();

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		// inputFiles throws when the file is missing; the listed files themselves are not used
		// here.
		inputFiles(options);
		return true;
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		List<File> files = inputFiles(options);
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		// Named after the given path, which is the folder itself when a whole folder is imported.
		structure.setName(new File(options.getValue(MBI_IDES.BP_FILE, true)).getName());
		structure.setImportDate(MIRDate.getCurrentDate());
		structure.addMetadataOrigin(generateMetadataOrigin());
		for (File file : files)
		{
			MBI_IDES.IDES_S_READING.log(log, file.getPath());
			Element root;
			try
			{
				// Any unreadable file stops the whole import; mappings of earlier files have
				// already been saved.
				root = XmlUtil.getDocumentBuilder().parse(file).getDocumentElement();
			}
			catch (Exception e)
			{
				throw new MIRException(MBI_IDES.IDES_E_CANNOT_READ.getMessage(file.getPath(), e.getMessage()), e);
			}
			// Ids and links resolve only within the same file, so a dso or toPorts reference to
			// another file finds nothing.
			Document document = new Document(root);
			for (Element project : XmlUtil.getChildElements(root))
			{
				if (!type(project).equals("Project"))
					continue;
				// folder() returns an existing folder of the same name, so a project found in
				// several files is merged into one folder.
				MIRFolder folder = folder(structure, null, project.getAttribute("name"), "Project");
				readContents(document, project, folder, mixManager);
			}
		}
		return structure;
	}

	/** The files to read: the given one, or every XML file of its folder with -input.folder. */
	private static List<File> inputFiles(BridgeOptions options) throws MIRException
	{
		File file = new File(options.getValue(MBI_IDES.BP_FILE, true));
		if (!file.exists())
			throw new MIRException(MBI_IDES.IDES_E_FILE_NOT_FOUND.getMessage(file.getPath()));
		String folder = MiscParams.parse(options.getValue(MBI_IDES.BP_MISCELLANEOUS)).getValue("-input.folder");
		// && binds before ||: a directory path always counts, otherwise the option must be present
		// and either empty or "true" in any case; "false" or any other value reads only the file.
		boolean wholeFolder = file.isDirectory() || folder != null && (folder.isEmpty() || folder.equalsIgnoreCase("true"));
		if (!wholeFolder)
			return List.of(file);
		File directory = file.isDirectory() ? file : file.getAbsoluteFile().getParentFile();
		// listFiles returns null on an I/O error, which gives an empty list below instead of an
		// exception.
		File[] xml = directory.listFiles((dir, name) -> name.toLowerCase(Locale.ROOT).endsWith(".xml"));
		List<File> files = new ArrayList<>(Arrays.asList(xml == null ? new File[0] : xml));
		// Natural File order (by path) makes the reading order independent of the file system's
		// listing order.
		files.sort(null);
		return files;
	}

	private static MIRFolder folder(MIRDirectoryStructureModel structure, MIRFolder parent, String name, String nativeType)
	{
		// Only an existing MIRFolder is reused; a non-folder content with the same name leads to a
		// new folder.
		MIRFolderContent existing = parent == null ? structure.getFolderContent(name) : parent.getFolderContent(name);
		if (existing instanceof MIRFolder)
			return (MIRFolder) existing;
		MIRFolder folder = new MIRFolder();
		folder.setName(name);
		folder.setNativeType(nativeType);
		if (parent == null)
			structure.addFolderContentUniqueName(folder);
		else
			parent.addFolderContentUniqueName(folder);
		return folder;
	}

	private void readContents(Document document, Element container, MIRFolder folder, MIRMixManager mixManager) throws MIRException
	{
		for (Element content : XmlUtil.getChildElements(container, "contents"))
		{
			String type = type(content);
			if (type.equals("Folder"))
				readContents(document, content, folder(null, folder, content.getAttribute("name"), "Folder"), mixManager);
			else if (type.equals("Mapping"))
			{
				MBI_IDES.IDES_I_MAPPING.log(log, content.getAttribute("name"));
				// A new reader per mapping, so connections and data sets are not shared between
				// mappings.
				MIRDiModel model = new MappingReader(document, content).read();
				MIRDiDesignContent designContent = new MIRDiDesignContent();
				designContent.setName(model.getName());
				designContent.setNativeType(type);
				designContent.setExecutable(true);
				designContent.addModel(model);
				folder.addFolderContentUniqueName(designContent);
				mixManager.saveModel(designContent);
				// saved in its file: the content keeps no model in the multi-model
				model.delete();
			}
		}
	}

	/** The type of an element: its xsi:type, else its tag, without the prefix. */
	static String type(Element element)
	{
		String type = element.getAttribute("xsi:type");
		if (type.isEmpty())
			type = element.getTagName();
		// indexOf gives -1 when there is no colon, so substring(0) keeps the whole value;
		// "a:Folder" gives "Folder".
		return type.substring(type.indexOf(':') + 1);
	}

	/** The elements of an exported file by imx:id, and the ports that link to each port. */
	static final class Document
	{
		final Map<String, Element> ids = new HashMap<>();
		final Map<String, List<Element>> fromPorts = new HashMap<>();

		Document(Element root)
		{
			// All descendants of the root in document order; the root itself is not included.
			NodeList all = root.getElementsByTagName("*");
			for (int i = 0; i < all.getLength(); i++)
			{
				Element element = (Element) all.item(i);
				String id = element.getAttribute("imx:id");
				// On a duplicate id, the later element replaces the earlier one.
				if (!id.isEmpty())
					ids.put(id, element);
				// toPorts is a space-separated list of ids; an element with toPorts="P1 P2" is
				// added to the lists of P1 and P2. A missing attribute splits to one empty string,
				// which the check skips.
				for (String to : element.getAttribute("toPorts").trim().split("\\s+"))
					if (!to.isEmpty())
						fromPorts.computeIfAbsent(to, key -> new ArrayList<>()).add(element);
			}
		}
	}

	/** Builds the data integration model of one mapping. */
	private static final class MappingReader
	{
		private final Document document;
		private final Element mapping;
		private final MIRDiModel model = new MIRDiModel();
		private final MIRGenericConnectedTransformation transformation = new MIRGenericConnectedTransformation();
		/**
		 * Keyed by connection name, in insertion order; filled by dataSet.
		 */
		private final Map<String, MIRStoreConnection> connections = new LinkedHashMap<>();
		/**
		 * Keyed by the data object element, so several transformations reading the same object
		 * share one data set.
		 */
		private final Map<Element, MIRConnectionDataSet> dataSets = new HashMap<>();

		MappingReader(Document document, Element mapping)
		{
			this.document = document;
			this.mapping = mapping;
		}

		MIRDiModel read() throws MIRException
		{
			model.setName(mapping.getAttribute("name"));
			model.setDescription(mapping.getAttribute("description"));
			model.setModificationTime(MIRDate.NONE);
			transformation.setName(mapping.getAttribute("name"));
			model.addTransformation(transformation);
			for (Element tx : XmlUtil.getChildElements(mapping, "transformations"))
			{
				// Only targets start classifier maps; sources enter solely through trace.
				if (!type(tx).equals(TARGET_TX))
					continue;
				MIRConnectionDataSet target = dataSet(tx);
				// A target whose dso resolves to no element is skipped, so it gets no map.
				if (target == null)
					continue;
				MIRClassifierMap map = new MIRClassifierMap();
				map.setName(tx.getAttribute("name"));
				map.addDestinationClassifier(target);
				transformation.addClassifierMap(map);
				for (Element port : XmlUtil.getChildElements(tx, "ports"))
				{
					// Ports are matched to data set columns by name; a port with no such column is
					// skipped.
					MIRFeature column = target.getFeature(port.getAttribute("name"));
					if (column == null)
						continue;
					Set<Element> sources = new LinkedHashSet<>();
					// A one-element array lets the recursive trace record the first expression it
					// meets.
					String[] operation = { "" };
					trace(port, sources, operation, new LinkedHashSet<>());
					// A port reached by no source and no expression gets no feature map.
					if (sources.isEmpty() && operation[0].isEmpty())
						continue;
					MIRFeatureMap featureMap = new MIRFeatureMap();
					featureMap.setOperation(operation[0]);
					featureMap.addDestinationFeature(column);
					for (Element source : sources)
					{
						// A source port's parent is its SourceTx; dataSet returns the cached set
						// when the same object was already read.
						MIRConnectionDataSet sourceSet = dataSet((Element) source.getParentNode());
						MIRFeature sourceColumn = sourceSet == null ? null : sourceSet.getFeature(source.getAttribute("name"));
						if (sourceColumn != null)
						{
							featureMap.addSourceFeature(sourceColumn);
							// Each source data set is added to the map only once, however many
							// columns it feeds.
							if (!map.containsSourceClassifier(sourceSet))
								map.addSourceClassifier(sourceSet);
						}
					}
					map.addFeatureMap(featureMap);
				}
			}
			return model;
		}

		/**
		 * The source ports that reach a port through the links, and the expression of the first
		 * computed port on the way.
		 */
		private void trace(Element port, Set<Element> sources, String[] operation, Set<Element> seen)
		{
			// seen is shared across the whole trace of one target port, which stops cycles and
			// repeat visits of ports reached by several links.
			if (!seen.add(port))
				return;
			Element tx = (Element) port.getParentNode();
			if (type(tx).equals(SOURCE_TX))
			{
				sources.add(port);
				return;
			}
			String expression = port.getAttribute("expression");
			List<Element> from = document.fromPorts.get(port.getAttribute("imx:id"));
			// A computed port is traced through the ports its expression names, not through its
			// own incoming links.
			if (!expression.isEmpty())
			{
				// Traversal is depth-first, so the nearest expression on the first path found
				// wins; later ones are only traced.
				if (operation[0].isEmpty())
					operation[0] = expression;
				// the ports of its transformation that the expression names
				for (Element input : XmlUtil.getChildElements(tx, "ports"))
				{
					// Whole-name match: the lookarounds reject a neighbouring letter, digit, _ or
					// $. For "PRICE*QTY", ports PRICE and QTY match but PRICE_USD does not; quote
					// keeps symbols in names literal.
					if (input != port && Pattern.compile("(?<![A-Za-z0-9_$])" + Pattern.quote(input.getAttribute("name")) + "(?![A-Za-z0-9_$])")
							.matcher(expression).find())
						trace(input, sources, operation, seen);
				}
			}
			else if (from != null)
			{
				// A port without an expression follows every element that links to it; with no
				// links the walk ends there.
				for (Element previous : from)
					trace(previous, sources, operation, seen);
			}
		}

		/** The connection data set of the data object that a source or target transformation reads or writes. */
		private MIRConnectionDataSet dataSet(Element tx)
		{
			// dso holds an imx:id; an unknown or empty id gives no data set.
			Element dataObject = document.ids.get(tx.getAttribute("dso"));
			if (dataObject == null)
				return null;
			MIRConnectionDataSet dataSet = dataSets.get(dataObject);
			if (dataSet != null)
				return dataSet;
			String connectionName = dataObject.getAttribute("connectionName");
			// Data objects without a connection name all share one connection named "Default".
			if (connectionName.isEmpty())
				connectionName = "Default";
			MIRStoreConnection connection = connections.get(connectionName);
			if (connection == null)
			{
				connection = new MIRStoreConnection();
				connection.setName(connectionName);
				connection.setStoreType(MIRStoreType.RELATIONAL);
				model.addStoreConnection(connection);
				connections.put(connectionName, connection);
			}
			String owner = dataObject.getAttribute("owner");
			// Data objects with the same owner under one connection share one package.
			MIRConnectionPackage connectionPackage = connection.getConnectionPackage(owner);
			if (connectionPackage == null)
			{
				connectionPackage = new MIRConnectionPackage();
				connectionPackage.setName(owner);
				connection.addConnectionPackage(connectionPackage);
			}
			dataSet = new MIRConnectionDataSet();
			dataSet.setName(dataObject.getAttribute("name"));
			dataSet.setNativeType(type(dataObject));
			dataSet.setDescription(dataObject.getAttribute("description"));
			// Column positions start at 1 in the order of the columns elements.
			short position = 1;
			for (Element column : XmlUtil.getChildElements(dataObject, "columns"))
			{
				MIRConnectionDataAttribute feature = new MIRConnectionDataAttribute();
				feature.setName(column.getAttribute("name"));
				feature.setDescription(column.getAttribute("description"));
				feature.setPosition(position++);
				feature.addType(MIRTypeLib.getBaseType(model, dataType(column.getAttribute("type"))));
				dataSet.addFeature(feature);
			}
			connectionPackage.addClassifier(dataSet);
			// The data set belongs both to its package and to the mapping's transformation.
			transformation.addConnectionDataSet(dataSet);
			dataSets.put(dataObject, dataSet);
			return dataSet;
		}
	}

	/** The MIR data type of an Informatica data type (its native or transformation name). */
	static String dataType(String type)
	{
		String name = type.toLowerCase(Locale.ROOT);
		// The prefix is dropped after lowercasing, so "a:BigInt" becomes "bigint".
		name = name.substring(name.indexOf(':') + 1);
		// Order matters: "bigint" also contains "int", so it must be tested first; "integer" then
		// gives SQL_INTEGER, and "datetime" falls through to SQL_TIMESTAMP.
		if (name.contains("bigint"))
			return "SQL_BIGINT";
		if (name.contains("int"))
			return "SQL_INTEGER";
		if (name.contains("decimal") || name.contains("number") || name.contains("numeric"))
			return "SQL_DECIMAL";
		if (name.contains("double") || name.contains("float") || name.contains("real"))
			return "SQL_DOUBLE";
		if (name.contains("date") || name.contains("time"))
			return "SQL_TIMESTAMP";
		if (name.contains("binary") || name.contains("blob"))
			return "SQL_VARBINARY";
		if (name.contains("char") || name.contains("string") || name.contains("text"))
			return "SQL_VARCHAR";
		// An unmatched type is returned unchanged, with its original case and prefix; an empty one
		// becomes "undefined".
		return type.isEmpty() ? "undefined" : type;
	}
}
