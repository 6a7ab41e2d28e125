package MITI.bridges.Informatica.PowerCenter.Export;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.messages.MIRInformaticaPowerCenter.MBE_IPC;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRSystemPackage;
import MITI.sdk.MIRTransformation;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/**
 * Export of a multi-model to an Informatica PowerCenter XML file (POWERMART), the file that the
 * PowerCenter Designer and Repository Manager import.
 * <p>
 * Each transformation of a data integration model (MIRDiModel) becomes a MAPPING: its source data
 * sets are SOURCE definitions read through a Source Qualifier each; each classifier map becomes
 * an Expression transformation (an Aggregator when one of its column expressions is an aggregate,
 * the pass-through columns being its group-by ports) whose output ports compute the columns of
 * its destination data set, a TARGET definition. The tables of the database models (MIRStoreModel)
 * become sources or targets, as the "Export sources and targets" option says. A folder of the multi-model is a
 * PowerCenter FOLDER, or one folder named after the multi-model holds everything.
 */
public class MIRInformaticaPowerCenterExport extends JavaBridge implements MultiModelExport, ModelTest
{
	/** The repository version that PowerCenter 9 and 10 write in their export files. */
	private static final String REPOSITORY_VERSION = "186.95";

	/** An aggregate function call in an expression. */
	private static final Pattern AGGREGATE = Pattern.compile("\\b(count|sum|avg|min|max|median|stddev|variance|first|last)\\s*\\(",
			Pattern.CASE_INSENSITIVE);

	/** What the file holds ("Export sources and targets"). */
	enum Objects
	{
		MAPPINGS, SOURCES, TARGETS
	}

	private final MIRLogger log = MIRLogger.getLogger();

	private File file;
	private Objects objects;
	private boolean exportFolders;
	private String databaseType;
	private String databaseName;
	private Charset charset;
	private String indentation;
	private boolean extensions;

	/** The folders to write, by name, in the order met. */
	private final Map<String, Folder> folders = new LinkedHashMap<String, Folder>();

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		readOptions(options);
		return true;
	}

	@Override
	public void run(MIRDirectoryStructureModel structure, BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		readOptions(options);
		MBE_IPC.IPC_S_EXPORTING.log(log, file.getPath());
		folders.clear();
		String rootFolder = pcName(lastSegment(structure.getName()), "MIMB");
		Set<MIRStoreContent> connections = new HashSet<MIRStoreContent>(structure.getConnectionStoreContents());
		for (MIRContent content : new ObjectCollector<MIRContent>(new short[] { MIRElementType.CONTENT }).collect(structure))
		{
			if (!mixManager.getFile(content).isFile())
				continue;
			MIRModel model = mixManager.loadModel(content);
			String folder = exportFolders ? folderName(content, rootFolder) : rootFolder;
			if (model instanceof MIRDiModel)
			{
				if (objects == Objects.MAPPINGS)
					addMappings(folder, (MIRDiModel) model);
			}
			else if (model instanceof MIRStoreModel)
			{
				// the data stores of the data integration models: their tables are those that the mappings use
				if (objects != Objects.MAPPINGS || !connections.contains(content))
					addTables(folder, (MIRStoreModel) model);
			}
		}
		write();
		int sources = 0, targets = 0, mappings = 0;
		for (Folder folder : folders.values())
		{
			sources += folder.sources.size();
			targets += folder.targets.size();
			mappings += folder.mappings.size();
		}
		MBE_IPC.IPC_I_EXPORTED.log(log, sources, targets, mappings, folders.size());
	}

	private void readOptions(BridgeOptions options) throws MIRException
	{
		file = new File(options.getValue(MBE_IPC.BP_FILE, true));
		String value = options.getValue(MBE_IPC.BP_EXPORT_OBJECTS).trim();
		if (value.equalsIgnoreCase(MBE_IPC.BP_EXPORT_OBJECTS_ENUM_SOURCES.getId()))
			objects = Objects.SOURCES;
		else if (value.equalsIgnoreCase(MBE_IPC.BP_EXPORT_OBJECTS_ENUM_TARGETS.getId()))
			objects = Objects.TARGETS;
		else
			objects = Objects.MAPPINGS;
		exportFolders = options.getBooleanValue(MBE_IPC.BP_EXPORT_FOLDERS);
		value = options.getValue(MBE_IPC.BP_DATABASE_TYPE).trim();
		databaseType = value.isEmpty() ? null : value;
		databaseName = options.getValue(MBE_IPC.BP_DATABASE_NAME).trim();
		value = options.getValue(MBE_IPC.BP_CODEPAGE).trim();
		try
		{
			charset = Charset.forName(value.isEmpty() ? "UTF-8" : value);
		}
		catch (IllegalArgumentException e)
		{
			throw new MIRException(MBE_IPC.IPC_E_UNKNOWN_CODEPAGE.getMessage(value));
		}
		indentation = options.getValue(MBE_IPC.BP_XML_INDENTATION__PRETTY_PRINTING_);
		extensions = options.getBooleanValue(MBE_IPC.BP_EXPORT_METADATA_EXTENSIONS);
	}

	// ------------------------------------------------------------------------------------------
	// The objects of a folder
	// ------------------------------------------------------------------------------------------

	/** A PowerCenter folder: its sources (by database name, owner and name), targets (by name) and mappings. */
	static final class Folder
	{
		final String name;
		final Map<String, Node> sources = new LinkedHashMap<String, Node>();
		final Map<String, Node> targets = new LinkedHashMap<String, Node>();
		final Map<String, Node> mappings = new LinkedHashMap<String, Node>();
		final Set<String> mappingNames = new HashSet<String>();

		Folder(String name)
		{
			this.name = name;
		}
	}

	/** Where a table is: its data store (the PowerCenter database name), its owner (schema, the package that holds it) and the system type of its model. */
	static final class Location
	{
		final String store;
		final String owner;
		final String systemType;
		final MIRElement ownerPackage;

		Location(String store, String owner, String systemType, MIRElement ownerPackage)
		{
			this.store = store;
			this.owner = owner;
			this.systemType = systemType;
			this.ownerPackage = ownerPackage;
		}
	}

	private Folder folder(String name)
	{
		return folders.computeIfAbsent(name, Folder::new);
	}

	/** The folders of the multi-model above a content, joined by '_'; the root folder for a content at the root. */
	private static String folderName(MIRContent content, String rootFolder)
	{
		StringBuilder name = new StringBuilder();
		for (MIRObject parent = content.getParent(); parent instanceof MIRFolder; parent = parent.getParent())
		{
			if (name.length() > 0)
				name.insert(0, '_');
			name.insert(0, parent.getName());
		}
		return name.length() == 0 ? rootFolder : pcName(name.toString(), rootFolder);
	}

	/** The tables of a database model, as sources or targets. */
	private void addTables(String folder, MIRStoreModel model)
	{
		for (MIRDataPackage dataPackage : model.getDataPackages())
			addTables(folder, dataPackage);
	}

	private void addTables(String folderName, MIRDataPackage dataPackage)
	{
		for (MIRNamespaceElement element : dataPackage.getNamespaceElements())
		{
			if (element instanceof MIRDataPackage)
				addTables(folderName, (MIRDataPackage) element);
			else if (element instanceof MIRClassifier && ((MIRClassifier) element).getFeatureCount() > 0)
			{
				MIRClassifier table = (MIRClassifier) element;
				Folder folder = folder(folderName);
				if (objects == Objects.TARGETS)
					target(folder, table);
				else
					source(folder, table);
			}
		}
	}

	/** The location of a table: that of its connection package in a data integration model, else that of its database model. */
	private static Location location(MIRClassifier table)
	{
		MIRConnectionDataPackage connectionPackage = table.getConnectionDataPackage();
		if (connectionPackage != null)
		{
			MIRStoreConnection connection = null;
			MIRObject parent = connectionPackage;
			while (connection == null && parent != null)
			{
				if (parent instanceof MIRConnectionPackage)
					connection = ((MIRConnectionPackage) parent).getStoreConnection();
				else if (parent instanceof MIRConnectionNamespace)
					connection = ((MIRConnectionNamespace) parent).getStoreConnection();
				if (connection == null)
					parent = parent.getParent();
			}
			if (connection != null)
				return new Location(connection.getName(), connectionPackage.getName(), systemType(connection, table.getRootModel()), connectionPackage);
			return new Location(table.getRootModel().getName(), connectionPackage.getName(), systemType(null, table.getRootModel()), connectionPackage);
		}
		MIRObject parent = table.getParent();
		MIRModel model = table.getRootModel();
		if (parent instanceof MIRDataPackage)
			return new Location(model.getName(), parent.getName(), systemType(null, model), (MIRElement) parent);
		return new Location(model.getName(), "", systemType(null, model), null);
	}

	private static String systemType(MIRSystemPackage first, MIRModel model)
	{
		if (first != null && first.getSystemType() != null && !first.getSystemType().isEmpty())
			return first.getSystemType();
		return model != null && model.getSystemType() != null ? model.getSystemType() : "";
	}

	/** The PowerCenter database type of a table: the option's, else the one of its system type. */
	private String databaseType(Location location)
	{
		return databaseType != null ? databaseType : DataTypes.databaseType(location.systemType);
	}

	/** The SOURCE definition of a table in a folder, written once. */
	private Node source(Folder folder, MIRClassifier table)
	{
		Location location = location(table);
		String dbdName = databaseName.isEmpty() ? pcName(location.store, "Database") : databaseName;
		String key = dbdName + "\n" + location.owner + "\n" + table.getName();
		Node source = folder.sources.get(key);
		if (source != null)
			return source;
		String type = databaseType(location);
		source = new Node("SOURCE").set("BUSINESSNAME", "").set("DATABASETYPE", type).set("DBDNAME", dbdName)
				.set("DESCRIPTION", description(table)).set("NAME", table.getName()).set("OBJECTVERSION", "1")
				.set("OWNERNAME", location.owner).set("VERSIONNUMBER", "1");
		int number = 1;
		for (MIRFeature feature : table.getFeatureByPosition())
		{
			DataTypes.Type dataType = DataTypes.of(feature.getType());
			int precision = dataType.precision(feature.getType());
			source.add("SOURCEFIELD").set("BUSINESSNAME", "").set("DATATYPE", dataType.native_(type)).set("DESCRIPTION", description(feature))
					.set("FIELDNUMBER", number++).set("FIELDPROPERTY", "0").set("FIELDTYPE", "ELEMITEM").set("HIDDEN", "NO")
					.set("KEYTYPE", keyType(feature)).set("LENGTH", "0").set("LEVEL", "0").set("NAME", feature.getName())
					.set("NULLABLE", nullable(feature)).set("OCCURS", "0").set("OFFSET", "0").set("PHYSICALLENGTH", precision)
					.set("PHYSICALOFFSET", "0").set("PICTURETEXT", "").set("PRECISION", precision)
					.set("SCALE", dataType.scale(feature.getType())).set("USAGE_FLAGS", "");
		}
		addExtensions(source, location.ownerPackage, table);
		folder.sources.put(key, source);
		return source;
	}

	/** The TARGET definition of a table in a folder, written once. */
	private Node target(Folder folder, MIRClassifier table)
	{
		Node target = folder.targets.get(table.getName());
		if (target != null)
			return target;
		Location location = location(table);
		String type = databaseType(location);
		target = new Node("TARGET").set("BUSINESSNAME", "").set("CONSTRAINT", "").set("DATABASETYPE", type)
				.set("DESCRIPTION", description(table)).set("NAME", table.getName()).set("OBJECTVERSION", "1")
				.set("TABLEOPTIONS", "").set("VERSIONNUMBER", "1");
		int number = 1;
		for (MIRFeature feature : table.getFeatureByPosition())
		{
			DataTypes.Type dataType = DataTypes.of(feature.getType());
			target.add("TARGETFIELD").set("BUSINESSNAME", "").set("DATATYPE", dataType.native_(type)).set("DESCRIPTION", description(feature))
					.set("FIELDNUMBER", number++).set("KEYTYPE", keyType(feature)).set("NAME", feature.getName())
					.set("NULLABLE", nullable(feature)).set("PICTURETEXT", "").set("PRECISION", dataType.precision(feature.getType()))
					.set("SCALE", dataType.scale(feature.getType()));
		}
		addExtensions(target, location.ownerPackage, table);
		folder.targets.put(table.getName(), target);
		return target;
	}

	private static String keyType(MIRFeature feature)
	{
		boolean primary = false, foreign = false;
		if (feature instanceof MIRAttribute)
		{
			for (MIRKey key : ((MIRAttribute) feature).getKeys())
			{
				if (key instanceof MIRCandidateKey && ((MIRCandidateKey) key).getPrimaryOfClass() != null)
					primary = true;
				else if (key instanceof MIRForeignKey)
					foreign = true;
			}
		}
		return primary ? (foreign ? "PRIMARY FOREIGN KEY" : "PRIMARY KEY") : foreign ? "FOREIGN KEY" : "NOT A KEY";
	}

	private static String nullable(MIRFeature feature)
	{
		return feature instanceof MIRAttribute && !((MIRAttribute) feature).getOptional() ? "NOTNULL" : "NULL";
	}

	private static String description(MIRElement element)
	{
		return element.getDescription() == null ? "" : element.getDescription();
	}

	/**
	 * The property values of objects as metadata extensions, when the option says so; a property
	 * of a later object replaces the one of the same name of an earlier one.
	 */
	private void addExtensions(Node node, MIRElement... elements)
	{
		if (!extensions)
			return;
		Map<String, String> values = new LinkedHashMap<String, String>();
		for (MIRElement element : elements)
		{
			if (element == null)
				continue;
			for (MIRPropertyValue value : element.getPropertyValues())
			{
				String name = value.getPropertyType() != null ? value.getPropertyType().getName() : value.getName();
				if (name != null && !name.isEmpty() && value.getValue() != null)
					values.put(name, value.getValue());
			}
		}
		for (Map.Entry<String, String> value : values.entrySet())
		{
			node.add("METADATAEXTENSION").set("COMPONENTVERSION", "1000000").set("DATATYPE", "STRING").set("DESCRIPTION", "")
					.set("DOMAINNAME", "User Defined Metadata Domain").set("ISCLIENTEDITABLE", "YES").set("ISCLIENTVISIBLE", "YES")
					.set("ISREUSABLE", "YES").set("ISSHAREREAD", "NO").set("ISSHAREWRITE", "NO")
					.set("MAXLENGTH", Math.max(256, value.getValue().length())).set("NAME", value.getKey()).set("VALUE", value.getValue())
					.set("VENDORNAME", "INFORMATICA");
		}
	}

	// ------------------------------------------------------------------------------------------
	// Mappings
	// ------------------------------------------------------------------------------------------

	/** A mapping per transformation of a data integration model that writes a data set. */
	private void addMappings(String folderName, MIRDiModel model)
	{
		for (MIRTransformation transformation : model.getTransformations())
		{
			List<MIRClassifierMap> maps = new ArrayList<MIRClassifierMap>();
			for (MIRClassifierMap map : transformation.getClassifierMaps())
				if (map.getDestinationClassifier() != null)
					maps.add(map);
			if (maps.isEmpty())
			{
				MBE_IPC.IPC_W_NO_TARGET.log(log, transformation.getName());
				continue;
			}
			Folder folder = folder(folderName);
			String name = unique(folder.mappingNames, pcName(transformation.getName(), "m_" + model.getName()));
			String description = !description(transformation).isEmpty() ? description(transformation) : description(model);
			folder.mappings.put(name, new MappingWriter(folder, name, description).write(maps, model, transformation));
		}
	}

	/** Writes the instances, transformations and connectors of one mapping. */
	private final class MappingWriter
	{
		private final Folder folder;
		private final Node mapping;
		private final Set<String> instanceNames = new HashSet<String>();
		/** the source qualifier of each source data set: its instance name, and its port of each feature */
		private final Map<MIRClassifier, String> qualifiers = new IdentityHashMap<MIRClassifier, String>();
		private final Map<MIRFeature, String> qualifierPorts = new IdentityHashMap<MIRFeature, String>();
		private final List<Node> transformations = new ArrayList<Node>();
		private final List<Node> instances = new ArrayList<Node>();
		private final List<Node> connectors = new ArrayList<Node>();
		private final List<String> targetInstances = new ArrayList<String>();

		MappingWriter(Folder folder, String name, String description)
		{
			this.folder = folder;
			this.mapping = new Node("MAPPING").set("DESCRIPTION", description).set("ISVALID", "YES").set("NAME", name)
					.set("OBJECTVERSION", "1").set("VERSIONNUMBER", "1");
		}

		Node write(List<MIRClassifierMap> maps, MIRDiModel model, MIRTransformation transformation)
		{
			for (MIRClassifierMap map : maps)
				for (MIRClassifier source : map.getSourceClassifiers())
					qualifier(source);
			for (MIRClassifierMap map : maps)
				writeMap(map);
			transformations.forEach(mapping.children::add);
			instances.forEach(mapping.children::add);
			connectors.forEach(mapping.children::add);
			int order = 1;
			for (String target : targetInstances)
				mapping.add("TARGETLOADORDER").set("ORDER", order++).set("TARGETINSTANCE", target);
			// those of the data integration model, of its data stores and of the transformation
			List<MIRElement> elements = new ArrayList<MIRElement>();
			elements.add(model);
			elements.addAll(model.getStoreConnections());
			elements.add(transformation);
			addExtensions(mapping, elements.toArray(new MIRElement[0]));
			return mapping;
		}

		/** The source instance and source qualifier of a source data set. */
		private String qualifier(MIRClassifier table)
		{
			String qualifier = qualifiers.get(table);
			if (qualifier != null)
				return qualifier;
			Node source = source(folder, table);
			String instance = unique(instanceNames, table.getName());
			instances.add(new Node("INSTANCE").set("DBDNAME", source.attributes.get("DBDNAME")).set("DESCRIPTION", "").set("NAME", instance)
					.set("TRANSFORMATION_NAME", table.getName()).set("TRANSFORMATION_TYPE", "Source Definition").set("TYPE", "SOURCE"));
			qualifier = unique(instanceNames, pcName("SQ_" + table.getName(), "SQ"));
			qualifiers.put(table, qualifier);
			Node transformation = transformation(qualifier, "Source Qualifier", "");
			Set<String> ports = new HashSet<String>();
			for (MIRFeature feature : table.getFeatureByPosition())
			{
				String port = unique(ports, pcName(feature.getName(), "PORT"));
				qualifierPorts.put(feature, port);
				port(transformation, port, feature.getType(), "INPUT/OUTPUT", null, null, description(feature));
				connectors.add(connector(feature.getName(), instance, "Source Definition", port, qualifier, "Source Qualifier"));
			}
			for (String[] attribute : new String[][] { { "Sql Query", "" }, { "User Defined Join", "" }, { "Source Filter", "" },
					{ "Number Of Sorted Ports", "0" }, { "Tracing Level", "Normal" }, { "Select Distinct", "NO" } })
				transformation.add("TABLEATTRIBUTE").set("NAME", attribute[0]).set("VALUE", attribute[1]);
			Node qualifierInstance = new Node("INSTANCE").set("DESCRIPTION", "").set("NAME", qualifier).set("REUSABLE", "NO")
					.set("TRANSFORMATION_NAME", qualifier).set("TRANSFORMATION_TYPE", "Source Qualifier").set("TYPE", "TRANSFORMATION");
			qualifierInstance.add("ASSOCIATED_SOURCE_INSTANCE").set("NAME", instance);
			instances.add(qualifierInstance);
			return qualifier;
		}

		/** The expression (or aggregator) of a classifier map and the target instance of its destination. */
		private void writeMap(MIRClassifierMap map)
		{
			MIRClassifier destination = map.getDestinationClassifier();
			List<MIRFeatureMap> featureMaps = new ArrayList<MIRFeatureMap>();
			for (MIRFeatureMap featureMap : map.getFeatureMaps())
				if (featureMap.getDestinationFeature() != null)
					featureMaps.add(featureMap);
			featureMaps.sort((a, b) -> Integer.compare(a.getDestinationFeature().getPosition(), b.getDestinationFeature().getPosition()));
			boolean aggregate = false;
			for (MIRFeatureMap featureMap : featureMaps)
				aggregate |= featureMap.getOperation() != null && AGGREGATE.matcher(featureMap.getOperation()).find();
			String type = aggregate ? "Aggregator" : "Expression";
			String name = unique(instanceNames, pcName((aggregate ? "AGG_" : "EXP_") + destination.getName(), "EXP"));
			Node transformation = transformation(name, type, map.getOperation() == null ? "" : map.getOperation());

			// the input ports: the source features that the column expressions read, each under one name
			Map<MIRFeature, Node> inputs = new LinkedHashMap<MIRFeature, Node>();
			Map<MIRFeature, String> inputNames = new IdentityHashMap<MIRFeature, String>();
			Set<String> ports = new HashSet<String>();
			for (MIRFeatureMap featureMap : featureMaps)
			{
				for (MIRFeature feature : featureMap.getSourceFeatures())
				{
					if (inputNames.containsKey(feature))
						continue;
					String port = unique(ports, pcName(feature.getName(), "PORT"));
					inputNames.put(feature, port);
					inputs.put(feature, port(transformation, port, feature.getType(), "INPUT", null, null, description(feature)));
					String qualifierPort = qualifierPorts.get(feature);
					MIRClassifier table = feature.getClassifier();
					if (qualifierPort != null && table != null)
						connectors.add(connector(qualifierPort, qualifiers.get(table), "Source Qualifier", port, name, type));
				}
			}
			// the output ports: a column expression each, or the input port itself where the column passes through
			Map<MIRFeature, String> outputs = new IdentityHashMap<MIRFeature, String>();
			for (MIRFeatureMap featureMap : featureMaps)
			{
				MIRFeature column = featureMap.getDestinationFeature();
				String expression = expression(featureMap, inputNames);
				MIRFeature passed = featureMap.getSourceFeatureCount() == 1 ? featureMap.getSourceFeatures().first() : null;
				Node input = passed != null ? inputs.get(passed) : null;
				if (input != null && expression.equals(inputNames.get(passed)) && inputNames.get(passed).equals(pcName(column.getName(), "PORT"))
						&& "INPUT".equals(input.attributes.get("PORTTYPE")))
				{
					input.set("PORTTYPE", "INPUT/OUTPUT").set("EXPRESSION", expression).set("EXPRESSIONTYPE", aggregate ? "GROUPBY" : "GENERAL");
					outputs.put(column, inputNames.get(passed));
					continue;
				}
				String port = pcName(column.getName(), "PORT");
				port = unique(ports, ports.contains(port) ? "o_" + port : port);
				port(transformation, port, column.getType(), "OUTPUT", expression, "GENERAL", description(column));
				outputs.put(column, port);
			}
			transformation.add("TABLEATTRIBUTE").set("NAME", "Tracing Level").set("VALUE", "Normal");
			instances.add(new Node("INSTANCE").set("DESCRIPTION", "").set("NAME", name).set("REUSABLE", "NO")
					.set("TRANSFORMATION_NAME", name).set("TRANSFORMATION_TYPE", type).set("TYPE", "TRANSFORMATION"));

			// the target
			target(folder, destination);
			String target = unique(instanceNames, destination.getName());
			instances.add(new Node("INSTANCE").set("DESCRIPTION", "").set("NAME", target).set("TRANSFORMATION_NAME", destination.getName())
					.set("TRANSFORMATION_TYPE", "Target Definition").set("TYPE", "TARGET"));
			targetInstances.add(target);
			for (Map.Entry<MIRFeature, String> output : outputs.entrySet())
				connectors.add(connector(output.getValue(), name, type, output.getKey().getName(), target, "Target Definition"));
		}

		private Node transformation(String name, String type, String description)
		{
			Node transformation = new Node("TRANSFORMATION").set("DESCRIPTION", description).set("NAME", name).set("OBJECTVERSION", "1")
					.set("REUSABLE", "NO").set("TYPE", type).set("VERSIONNUMBER", "1");
			transformations.add(transformation);
			return transformation;
		}

		private Node port(Node transformation, String name, MIRType type, String portType, String expression, String expressionType,
				String description)
		{
			DataTypes.Type dataType = DataTypes.of(type);
			Node port = transformation.add("TRANSFORMFIELD").set("DATATYPE", dataType.transformation).set("DEFAULTVALUE", "")
					.set("DESCRIPTION", description);
			if (expression != null)
				port.set("EXPRESSION", expression).set("EXPRESSIONTYPE", expressionType);
			return port.set("NAME", name).set("PICTURETEXT", "").set("PORTTYPE", portType).set("PRECISION", dataType.precision(type))
					.set("SCALE", dataType.scale(type));
		}

		private Node connector(String fromField, String fromInstance, String fromType, String toField, String toInstance, String toType)
		{
			return new Node("CONNECTOR").set("FROMFIELD", fromField).set("FROMINSTANCE", fromInstance).set("FROMINSTANCETYPE", fromType)
					.set("TOFIELD", toField).set("TOINSTANCE", toInstance).set("TOINSTANCETYPE", toType);
		}
	}

	/**
	 * The PowerCenter expression of a column: the operation of its feature map, its column
	 * references without their table qualifiers or quotes and under their input port names; the
	 * input port of its one source feature when it has no operation.
	 */
	static String expression(MIRFeatureMap featureMap, Map<MIRFeature, String> inputNames)
	{
		String operation = featureMap.getOperation() == null ? "" : featureMap.getOperation().trim();
		if (operation.isEmpty())
		{
			if (featureMap.getSourceFeatureCount() == 1)
				return inputNames.get(featureMap.getSourceFeatures().first());
			return "";
		}
		// the string literals stay as they are
		StringBuilder expression = new StringBuilder();
		Matcher literal = Pattern.compile("'(?:[^']|'')*'").matcher(operation);
		int end = 0;
		while (literal.find())
		{
			expression.append(ports(operation.substring(end, literal.start()), featureMap, inputNames)).append(literal.group());
			end = literal.end();
		}
		return expression.append(ports(operation.substring(end), featureMap, inputNames)).toString();
	}

	/** The column references of a piece of expression under their input port names. */
	private static String ports(String text, MIRFeatureMap featureMap, Map<MIRFeature, String> inputNames)
	{
		String result = text;
		List<String> replaced = new ArrayList<String>();
		for (MIRFeature feature : featureMap.getSourceFeatures())
		{
			String port = inputNames.get(feature);
			if (port == null)
				continue;
			String column = Pattern.quote(feature.getName());
			// "t"."c", t."c", "c" and t.c become the port's name; a column that two tables have needs its table as qualifier
			boolean shared = false;
			for (MIRFeature other : featureMap.getSourceFeatures())
				shared |= other != feature && feature.getName().equalsIgnoreCase(other.getName());
			MIRClassifier table = feature.getClassifier();
			String qualifiers = "(?:(?:\"[^\"]+\"|[A-Za-z_][A-Za-z0-9_$#]*)\\s*\\.\\s*)*";
			if (shared && table != null)
				qualifiers += "(?:\"" + Pattern.quote(table.getName()) + "\"|" + Pattern.quote(table.getName()) + ")\\s*\\.\\s*";
			String reference = "(?<![A-Za-z0-9_$#\".])" + qualifiers + "(?:\"" + column + "\"|" + column
					+ "(?![A-Za-z0-9_$#\"]))";
			// a mark that no later reference matches stands for the port until all references are replaced
			String mark = String.valueOf((char) (0xE000 + replaced.size()));
			result = Pattern.compile(reference, Pattern.CASE_INSENSITIVE).matcher(result).replaceAll(Matcher.quoteReplacement(mark));
			replaced.add(port);
		}
		for (int i = 0; i < replaced.size(); i++)
			result = result.replace(String.valueOf((char) (0xE000 + i)), replaced.get(i));
		return result;
	}

	// ------------------------------------------------------------------------------------------
	// Names
	// ------------------------------------------------------------------------------------------

	/** A name that PowerCenter takes for a folder, mapping, transformation or port: letters, digits and '_'. */
	static String pcName(String name, String fallback)
	{
		String result = name == null ? "" : name.trim().replaceAll("[^A-Za-z0-9_]", "_");
		if (result.isEmpty() || result.matches("_+"))
			return fallback;
		if (Character.isDigit(result.charAt(0)))
			result = "_" + result;
		return result;
	}

	/** A name not yet in a set of names (a number is added), added to it. */
	static String unique(Set<String> names, String name)
	{
		String result = name;
		for (int i = 1; names.contains(result.toLowerCase(Locale.ROOT)) || names.contains(result); i++)
			result = name + i;
		names.add(result);
		names.add(result.toLowerCase(Locale.ROOT));
		return result;
	}

	private static String lastSegment(String path)
	{
		if (path == null)
			return "";
		String trimmed = path.replaceAll("[/\\\\]+$", "");
		int slash = Math.max(trimmed.lastIndexOf('/'), trimmed.lastIndexOf('\\'));
		return slash < 0 ? trimmed : trimmed.substring(slash + 1);
	}

	// ------------------------------------------------------------------------------------------
	// The file
	// ------------------------------------------------------------------------------------------

	/** An element of the file: its tag, attributes in their order and children. */
	static final class Node
	{
		final String tag;
		final Map<String, String> attributes = new LinkedHashMap<String, String>();
		final List<Node> children = new ArrayList<Node>();

		Node(String tag)
		{
			this.tag = tag;
		}

		Node set(String name, Object value)
		{
			attributes.put(name, value == null ? "" : String.valueOf(value));
			return this;
		}

		Node add(String childTag)
		{
			Node child = new Node(childTag);
			children.add(child);
			return child;
		}
	}

	/** The PowerCenter name of the code page of the file. */
	private String repositoryCodePage()
	{
		switch (charset.name().toUpperCase(Locale.ROOT))
		{
		case "UTF-8":
			return "UTF-8 encoding of Unicode";
		case "WINDOWS-1252":
			return "MS Windows Latin 1 (ANSI), superset of Latin1";
		case "ISO-8859-1":
			return "ISO 8859-1 Western European";
		default:
			return charset.name();
		}
	}

	private void write() throws MIRException
	{
		Node powermart = new Node("POWERMART").set("CREATION_DATE", new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ROOT).format(new Date()))
				.set("REPOSITORY_VERSION", REPOSITORY_VERSION);
		Node repository = powermart.add("REPOSITORY").set("NAME", "MIMB").set("VERSION", "186").set("CODEPAGE", repositoryCodePage())
				.set("DATABASETYPE", databaseType != null ? databaseType : "Oracle");
		for (Folder folder : folders.values())
		{
			Node node = repository.add("FOLDER").set("NAME", folder.name).set("GROUP", "").set("OWNER", "").set("SHARED", "NOTSHARED")
					.set("DESCRIPTION", "").set("PERMISSIONS", "rwx---r--");
			node.children.addAll(folder.sources.values());
			node.children.addAll(folder.targets.values());
			node.children.addAll(folder.mappings.values());
		}
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory())
			parent.mkdirs();
		CharsetEncoder encoder = charset.newEncoder();
		try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), charset)))
		{
			writer.write("<?xml version=\"1.0\" encoding=\"" + charset.name() + "\"?>\n");
			writer.write("<!DOCTYPE POWERMART SYSTEM \"powrmart.dtd\">\n");
			write(writer, powermart, "", encoder);
		}
		catch (IOException e)
		{
			throw new MIRException(MBE_IPC.IPC_E_CANNOT_WRITE.getMessage(file.getPath(), e.getMessage()), e);
		}
	}

	private void write(Writer writer, Node node, String indent, CharsetEncoder encoder) throws IOException
	{
		writer.write(indent);
		writer.write('<');
		writer.write(node.tag);
		// PowerCenter writes the attributes in alphabetical order, but for the repository and folder
		Map<String, String> attributes = node.tag.equals("REPOSITORY") || node.tag.equals("FOLDER") ? node.attributes
				: new java.util.TreeMap<String, String>(node.attributes);
		for (Map.Entry<String, String> attribute : attributes.entrySet())
		{
			writer.write(' ');
			writer.write(attribute.getKey());
			writer.write("=\"");
			writer.write(encodable(XmlUtil.escapeXml(attribute.getValue()), encoder));
			writer.write('"');
		}
		if (node.children.isEmpty())
		{
			writer.write("/>\n");
			return;
		}
		writer.write(">\n");
		// the top elements are not indented, as PowerCenter writes them
		String childIndent = node.tag.equals("POWERMART") || node.tag.equals("REPOSITORY") ? indent : indent + indentation;
		for (Node child : node.children)
			write(writer, child, childIndent, encoder);
		writer.write(indent);
		writer.write("</");
		writer.write(node.tag);
		writer.write(">\n");
	}

	/** The characters that the code page does not hold, as character references. */
	private static String encodable(String text, CharsetEncoder encoder)
	{
		if (encoder.canEncode(text))
			return text;
		StringBuilder result = new StringBuilder(text.length() + 16);
		for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1))
		{
			int codePoint = text.codePointAt(i);
			String character = new String(Character.toChars(codePoint));
			if (encoder.canEncode(character))
				result.append(character);
			else
				result.append("&#").append(codePoint).append(';');
		}
		return result.toString();
	}
}
