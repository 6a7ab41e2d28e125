package MITI.bridges.bridgelib;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRBusinessRule;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRConnectionNamespace;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The library of helpers shared by the bridges: maps and lineage, associations and
 * generalizations, model cleanup, files, XML and downloads.
 */
public final class MIRBridgeLib {

	/** Upper bound of a multiplicity without limit ("*"). */
	public static final int CARD_N = Integer.MAX_VALUE;
	/** Bound of an empty multiplicity. */
	public static final int CARD_UNSPECIFIED = -1;
	/** Bound of a multiplicity that cannot be read. */
	public static final int CARD_UNKNOWN = -2;

	private MIRBridgeLib() {
	}

	// ---------------------------------------------------------------- names

	/**
	 * The physical name of an object, its name when it has none.
	 */
	public static String getPhysicalName(MIRModelObject object) {
		String physicalName = object.getPhysicalName();
		return physicalName == null || physicalName.isEmpty() ? object.getName() : physicalName;
	}

	/**
	 * The text without the quotes around it: "x", 'x', `x` or [x] give x. Null gives null.
	 */
	public static String removeQuotes(String text) {
		if (text == null) {
			return null;
		}
		String trimmed = text.trim();
		if (trimmed.length() >= 2) {
			char first = trimmed.charAt(0);
			char last = trimmed.charAt(trimmed.length() - 1);
			if ((first == '"' || first == '\'' || first == '`') && last == first || first == '[' && last == ']') {
				return trimmed.substring(1, trimmed.length() - 1);
			}
		}
		return text;
	}

	/**
	 * Splits a data type as written, e.g. "float(2, 3)" into {"float", "2", "3"}; null when it has
	 * no parenthesis.
	 */
	public static String[] parseDataType(String dataType) {
		int open = dataType == null ? -1 : dataType.indexOf('(');
		if (open < 0) {
			return null;
		}
		int close = dataType.lastIndexOf(')');
		List<String> parts = new ArrayList<String>();
		parts.add(dataType.substring(0, open).trim());
		for (String argument : dataType.substring(open + 1, close > open ? close : dataType.length()).split(",")) {
			if (!argument.trim().isEmpty()) {
				parts.add(argument.trim());
			}
		}
		return parts.toArray(new String[parts.size()]);
	}

	// ---------------------------------------------------------------- maps and lineage

	/**
	 * The classifier map the classifier is the destination of; when it has none and create is
	 * set, a new one, held by the classifier when it holds no map yet.
	 */
	public static MIRClassifierMap getDestinationOfClassifierMap(MIRClassifier classifier, boolean create) {
		if (classifier.getDestinationOfClassifierMapCount() > 0) {
			return classifier.getDestinationOfClassifierMaps().first();
		}
		if (!create) {
			return null;
		}
		MIRClassifierMap map = new MIRClassifierMap();
		if (classifier.getClassifierMap() == null) {
			classifier.addClassifierMap(map);
		}
		map.addDestinationClassifier(classifier);
		return map;
	}

	/**
	 * The feature map the feature is the destination of; when it has none and create is set, a new
	 * one in the destination classifier map of the feature's classifier.
	 */
	public static MIRFeatureMap getDestinationOfFeatureMap(MIRFeature feature, boolean create) {
		if (feature.getDestinationOfFeatureMapCount() > 0) {
			return feature.getDestinationOfFeatureMaps().first();
		}
		if (!create) {
			return null;
		}
		MIRFeatureMap map = new MIRFeatureMap();
		getDestinationOfClassifierMap(feature.getClassifier(), true).addFeatureMap(map);
		map.addDestinationFeature(feature);
		return map;
	}

	/**
	 * Adds a source classifier to the map, once.
	 */
	public static void addSourceClassifier(MIRClassifierMap map, MIRClassifier source) {
		if (map != null && source != null && !map.containsSourceClassifier(source)) {
			map.addSourceClassifier(source);
		}
	}

	/**
	 * Adds a source feature to the map, once, and its classifier to the sources of the map's
	 * classifier map.
	 */
	public static void addSourceFeature(MIRFeatureMap map, MIRFeature source) {
		if (map == null || source == null) {
			return;
		}
		if (!map.containsSourceFeature(source)) {
			map.addSourceFeature(source);
		}
		if (map.getClassifierMap() != null) {
			addSourceClassifier(map.getClassifierMap(), source.getClassifier());
		}
	}

	/**
	 * Adds a control feature (one that decides without giving its value) to the map, once.
	 */
	public static void addControlFeature(MIRFeatureMap map, MIRFeature control) {
		if (map != null && control != null && !map.containsControlFeature(control)) {
			map.addControlFeature(control);
		}
	}

	/**
	 * The feature of the classifier at a position, or null.
	 */
	public static MIRFeature getFeatureByPosition(MIRClassifier classifier, short position) {
		for (MIRFeature feature : classifier.getFeatures()) {
			if (feature.getPosition() == position) {
				return feature;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- connections

	/**
	 * The store connection holding a connection package or namespace, directly or through its
	 * parent namespaces.
	 */
	public static MIRStoreConnection getStoreConnection(MIRConnectionDataPackage dataPackage) {
		for (MIRObject object = dataPackage; object != null; object = object.getParent()) {
			if (object instanceof MIRStoreConnection) {
				return (MIRStoreConnection) object;
			}
		}
		return null;
	}

	/**
	 * The connection namespace (directory) of a file path, created in the model when missing: the
	 * root of the path (a URL scheme and host such as hdfs://host, a drive such as C:, or / for
	 * other paths) names a file store connection, and each directory of the path a namespace in it,
	 * the first one being the root directory "/". The file name is put in localName.
	 */
	public static MIRConnectionNamespace getConnectionNamespace(MIRModel model, String path, StringBuilder localName) {
		String text = path.replace('\\', '/');
		String root = "/";
		java.util.regex.Matcher matcher = Pattern.compile("^([a-zA-Z][a-zA-Z0-9+.-]*://[^/]*|[a-zA-Z]:)").matcher(text);
		if (matcher.find()) {
			root = matcher.group(1);
			text = text.substring(root.length());
		}
		List<String> names = new ArrayList<String>();
		for (String name : text.split("/")) {
			if (!name.isEmpty()) {
				names.add(name);
			}
		}
		localName.setLength(0);
		if (!names.isEmpty()) {
			localName.append(names.remove(names.size() - 1));
		}
		MIRStoreConnection connection = model.getStoreConnection(root);
		if (connection == null) {
			connection = new MIRStoreConnection();
			connection.setName(root);
			connection.setStoreType(MIRStoreType.FILE);
			connection.setSystemType("FILE");
			connection.setNativeType("File System");
			model.addStoreConnection(connection);
		}
		MIRConnectionNamespace namespace = connection.getConnectionNamespace("/");
		if (namespace == null) {
			namespace = new MIRConnectionNamespace();
			namespace.setName("/");
			namespace.setNativeType("Directory");
			connection.addConnectionNamespace(namespace);
		}
		for (String name : names) {
			MIRNamespaceElement child = namespace.getNamespaceElement(name);
			if (!(child instanceof MIRConnectionNamespace)) {
				child = new MIRConnectionNamespace();
				child.setName(name);
				child.setNativeType("Directory");
				namespace.addNamespaceElement(child);
			}
			namespace = (MIRConnectionNamespace) child;
		}
		return namespace;
	}

	/**
	 * Moves the elements that the connection packages of the model import but that no namespace
	 * holds into the package importing them, so that each one is held by its package.
	 */
	public static void processConnectionPackageImportedObjects(MIRStoreModel model) {
		for (MIRStoreConnection connection : model.getStoreConnections()) {
			for (MIRConnectionPackage connectionPackage : connection.getConnectionPackages()) {
				for (MIRNamespaceElement element : new ArrayList<MIRNamespaceElement>(connectionPackage.getImportedNamespaceElements())) {
					if (element.getNamespace() == null) {
						connectionPackage.removeImportedNamespaceElement(element);
						connectionPackage.addNamespaceElementUniqueName(element);
					}
				}
			}
		}
	}

	// ---------------------------------------------------------------- associations

	/**
	 * The source role of the association (the role of the parent), else its first role.
	 */
	public static MIRAssociationRole findSourceRole(MIRAssociation association) {
		List<MIRAssociationRole> roles = association.getAssociationRoleByPosition();
		for (MIRAssociationRole role : roles) {
			if (role.getSource()) {
				return role;
			}
		}
		return roles.isEmpty() ? null : roles.get(0);
	}

	/**
	 * The other role of the association of a role.
	 */
	public static MIRAssociationRole findReverseRole(MIRAssociationRole role) {
		for (MIRAssociationRole other : role.getAssociation().getAssociationRoleByPosition()) {
			if (other != role) {
				return other;
			}
		}
		return null;
	}

	/**
	 * The multiplicity text of the bounds: "1", "0..1", "0..*", ... ({@link #CARD_N} is "*").
	 */
	public static String buildMultiplicity(int lower, int upper) {
		String low = lower == CARD_N ? "*" : Integer.toString(lower);
		String up = upper == CARD_N ? "*" : Integer.toString(upper);
		return lower == upper ? up : low + ".." + up;
	}

	/**
	 * Reads a multiplicity text into the "min" and "max" entries of the map: "*" is 0..
	 * {@link #CARD_N}, "" is {@link #CARD_UNSPECIFIED} and a text that cannot be read
	 * {@link #CARD_UNKNOWN}.
	 */
	public static void decodeMultiplicity(String multiplicity, Map<String, Integer> bounds) {
		String text = multiplicity == null ? "" : multiplicity.trim();
		int min;
		int max;
		if (text.isEmpty()) {
			min = max = CARD_UNSPECIFIED;
		} else {
			int dots = text.indexOf("..");
			try {
				if (dots < 0) {
					max = bound(text);
					min = max == CARD_N ? 0 : max;
				} else {
					min = bound(text.substring(0, dots));
					max = bound(text.substring(dots + 2));
				}
			} catch (NumberFormatException e) {
				min = max = CARD_UNKNOWN;
			}
		}
		bounds.put("min", min);
		bounds.put("max", max);
	}

	private static int bound(String text) {
		String value = text.trim();
		return value.equals("*") || value.equalsIgnoreCase("n") || value.equalsIgnoreCase("m") ? CARD_N : Integer.parseInt(value);
	}

	/**
	 * Whether the role's upper bound is above one.
	 */
	public static boolean isMultiplicityMany(MIRAssociationRole role) {
		java.util.HashMap<String, Integer> bounds = new java.util.HashMap<String, Integer>();
		decodeMultiplicity(role.getMultiplicity(), bounds);
		return bounds.get("max") > 1;
	}

	/**
	 * Makes the role of the parent (at most one, while the other is many) the source of the
	 * association; when the multiplicities do not tell, the second role is the source.
	 */
	public static void setSourceProperty(MIRAssociationRole role1, MIRAssociationRole role2) {
		boolean source1 = !isMultiplicityMany(role1) && isMultiplicityMany(role2);
		role1.setSource(source1);
		role2.setSource(!source1);
	}

	/**
	 * An association is an aggregation (identifying relationship) when the foreign key of the
	 * child role lies within a candidate key of the child.
	 */
	public static void setAggregationProperty(MIRAssociation association) {
		for (MIRAssociationRole role : association.getAssociationRoles()) {
			MIRForeignKey foreignKey = role.getForeignKey();
			if (role.getSource() || foreignKey == null || foreignKey.getAttributeCount() == 0 || role.getAssociatedClass() == null) {
				continue;
			}
			for (MIRKey key : role.getAssociatedClass().getKeys()) {
				if (key.getElementType() == MIRElementType.CANDIDATE_KEY && key.getAttributes().containsAll(foreignKey.getAttributes())) {
					association.setAggregation(true);
					return;
				}
			}
		}
		association.setAggregation(false);
	}

	/**
	 * The supertype role of a class in a generalization; created when missing and asked for.
	 */
	public static MIRGeneralizationRole getSupertypeGeneralizationRole(MIRGeneralization generalization, MIRClass mirClass, boolean create) {
		for (MIRGeneralizationRole role : generalization.getSupertypeGeneralizationRoles()) {
			if (role.getAssociatedClass() == mirClass) {
				return role;
			}
		}
		if (!create) {
			return null;
		}
		MIRGeneralizationRole role = new MIRGeneralizationRole();
		role.addAssociatedClass(mirClass);
		generalization.addSupertypeGeneralizationRole(role);
		return role;
	}

	/**
	 * The subtype role of a class in a generalization; created when missing and asked for.
	 */
	public static MIRGeneralizationRole getSubtypeGeneralizationRole(MIRGeneralization generalization, MIRClass mirClass, boolean create) {
		for (MIRGeneralizationRole role : generalization.getSubtypeGeneralizationRoles()) {
			if (role.getAssociatedClass() == mirClass) {
				return role;
			}
		}
		if (!create) {
			return null;
		}
		MIRGeneralizationRole role = new MIRGeneralizationRole();
		role.addAssociatedClass(mirClass);
		generalization.addSubtypeGeneralizationRole(role);
		return role;
	}

	/**
	 * Orders entities so that supertypes come before their subtypes: by the number of supertype
	 * levels above them, then by name.
	 */
	public static class EntityComparator implements Comparator<MIRClass> {
		@Override
		public int compare(MIRClass class1, MIRClass class2) {
			int difference = depth(class1, new HashSet<MIRClass>()) - depth(class2, new HashSet<MIRClass>());
			return difference != 0 ? difference : class1.getName().compareTo(class2.getName());
		}

		private static int depth(MIRClass mirClass, Set<MIRClass> seen) {
			int depth = 0;
			if (seen.add(mirClass)) {
				for (MIRGeneralizationRole role : mirClass.getGeneralizationRoles()) {
					MIRGeneralization generalization = role.getSubtypeOfGeneralization();
					if (generalization != null) {
						for (MIRGeneralizationRole superRole : generalization.getSupertypeGeneralizationRoles()) {
							if (superRole.getAssociatedClass() != null) {
								depth = Math.max(depth, 1 + depth(superRole.getAssociatedClass(), seen));
							}
						}
					}
				}
				seen.remove(mirClass);
			}
			return depth;
		}
	}

	// ---------------------------------------------------------------- other model objects

	/**
	 * The presentation element (shape) of an object on a diagram, or null.
	 */
	public static MIRPresentationElement getPresentationElement(MIRModelObject object, MIRClassDiagram diagram) {
		for (MIRPresentationElement element : object.getPresentationPresentationElements()) {
			if (element.getDiagram() == diagram) {
				return element;
			}
		}
		return null;
	}

	/**
	 * The first business rule of a type associated with the object, or null.
	 */
	public static MIRBusinessRule findBusinessRule(MIRModelObject object, byte type) {
		for (MIRBusinessRule rule : object.getAssociatedBusinessRules()) {
			if (rule.getType() == type) {
				return rule;
			}
		}
		return null;
	}

	/**
	 * The domain of a feature: its user defined (derived) type, or the user defined type its type
	 * derives from; null when there is none.
	 */
	public static MIRDerivedType getDomain(MIRFeature feature) {
		MIRType type = feature.getType();
		Set<MIRType> seen = new HashSet<MIRType>();
		while (type instanceof MIRDerivedType && seen.add(type)) {
			MIRDerivedType derived = (MIRDerivedType) type;
			if (derived.getUserDefined()) {
				return derived;
			}
			type = derived.getDerivedFromConcreteType();
		}
		return null;
	}

	/**
	 * Whether two lists of type values hold the same values in the same order.
	 */
	public static boolean equivalentTypeValues(List<MIRTypeValue> values1, List<MIRTypeValue> values2) {
		if (values1.size() != values2.size()) {
			return false;
		}
		for (int i = 0; i < values1.size(); i++) {
			if (!values1.get(i).getName().equals(values2.get(i).getName())
					|| !values1.get(i).getValue().equals(values2.get(i).getValue())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The association of a level with a hierarchy; created when missing and asked for.
	 */
	public static MIRHierarchyLevelAssociation fetchHierarchyLevelAssociation(MIRHierarchy hierarchy, MIRLevel level, boolean create) {
		for (MIRHierarchyLevelAssociation association : hierarchy.getHierarchyLevelAssociations()) {
			if (association.getLevel() == level) {
				return association;
			}
		}
		if (!create) {
			return null;
		}
		MIRHierarchyLevelAssociation association = new MIRHierarchyLevelAssociation();
		association.setName(level.getName());
		hierarchy.addHierarchyLevelAssociation(association);
		association.addLevel(level);
		return association;
	}

	/**
	 * The create statement of a view whose statement is a query: CREATE VIEW name AS query.
	 */
	public static String computeSqlViewCreateStatement(MIRSQLViewEntity view) {
		return "CREATE VIEW " + getPhysicalName(view) + " AS\n" + view.getViewStatement();
	}

	/**
	 * A date as the ERwin files write them: yyyy/MM/dd/HH/mm/ss.
	 */
	public static String encodeErwinDate(MIRDate date) {
		if (date == null || date.isNull()) {
			return "";
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd/HH/mm/ss");
		format.setTimeZone(date.get().getTimeZone());
		return format.format(date.get().getTime());
	}

	/**
	 * Records the identifiers under which a content is known by its tool (to open it there) as the
	 * "UI Id" property of the content, comma separated.
	 */
	public static void setUiId(MIRDirectoryStructureModel model, MIRStoreContent content, String[] uiId) {
		MIRPropertyType type = MIRUdpLib.fetchPropertyType(model, content.getElementType(), "UI Id", (byte) 0, "BI", "", "SQL_VARCHAR", true);
		MIRUdpLib.setPropertyValue(type, String.join(",", uiId), content);
	}

	/**
	 * The store contents of the folders of a directory structure (not its connection models).
	 */
	public static Set<MIRStoreContent> getDirectoryStoreContents(MIRDirectoryStructureModel model) {
		ObjectCollector<MIRStoreContent> collector = new ObjectCollector<MIRStoreContent>(new short[] { MIRElementType.STORE_CONTENT });
		collector.process(model);
		Set<MIRStoreContent> contents = new LinkedHashSet<MIRStoreContent>(collector.getObjects());
		contents.removeAll(model.getConnectionStoreContents());
		return contents;
	}

	// ---------------------------------------------------------------- cleanup

	/**
	 * Deletes the design packages of the model left empty, the inner ones first.
	 */
	public static void deleteEmptyDesignPackages(MIRStoreModel model) {
		for (MIRDesignPackage designPackage : new ArrayList<MIRDesignPackage>(model.getDesignPackages())) {
			deleteEmptyPackages(designPackage);
		}
	}

	/**
	 * Deletes the data packages (schemas) of the model left empty, the inner ones first.
	 */
	public static void deleteEmptyDataPackages(MIRStoreModel model) {
		for (MIRDataPackage dataPackage : new ArrayList<MIRDataPackage>(model.getDataPackages())) {
			deleteEmptyPackages(dataPackage);
		}
	}

	/**
	 * Deletes the package when, after its empty inner packages are deleted, it holds nothing.
	 */
	private static boolean deleteEmptyPackages(MIRNamespace namespace) {
		for (MIRNamespaceElement element : new ArrayList<MIRNamespaceElement>(namespace.getNamespaceElements())) {
			if (element.getElementType() == namespace.getElementType()) {
				deleteEmptyPackages((MIRNamespace) element);
			}
		}
		boolean empty = namespace.getNamespaceElementCount() == 0
				&& (!(namespace instanceof MIRDataPackage) || ((MIRDataPackage) namespace).getImportedNamespaceElementCount() == 0);
		if (empty) {
			namespace.delete();
		}
		return empty;
	}

	/**
	 * Deletes the hierarchies of the model that have no levels.
	 */
	public static void deleteEmptyHierarchies(MIRStoreModel model) {
		ObjectCollector<MIRHierarchy> collector = new ObjectCollector<MIRHierarchy>(new short[] { MIRElementType.HIERARCHY });
		collector.process(model);
		for (MIRHierarchy hierarchy : new ArrayList<MIRHierarchy>(collector.getObjects())) {
			if (hierarchy.getHierarchyLevelAssociationCount() == 0) {
				hierarchy.delete();
			}
		}
	}

	/**
	 * Deletes the columns of a classifier that repeat the name of an earlier one (names compared
	 * ignoring case), logging each.
	 */
	public static void deleteDuplicateColumns(MIRStoreModel model, MIRLogger log) {
		ObjectCollector<MIRClassifier> collector = new ObjectCollector<MIRClassifier>(new short[] { MIRElementType.CLASSIFIER });
		collector.process(model);
		for (MIRClassifier classifier : collector.getObjects()) {
			Set<String> names = new HashSet<String>();
			for (MIRFeature feature : new ArrayList<MIRFeature>(classifier.getFeatureByPosition())) {
				if (!names.add(feature.getName().toUpperCase())) {
					BLIB.WRN_REMOVING_INVALID_OBJECT.log(log, feature.getPath());
					feature.delete();
				}
			}
		}
	}

	/**
	 * Deletes the folders of the directory structure that hold no content, the inner ones first.
	 */
	public static void stripUnusedFolders(MIRDirectoryStructureModel model) {
		for (MIRFolderContent content : new ArrayList<MIRFolderContent>(model.getFolderContents())) {
			if (content instanceof MIRFolder) {
				stripUnusedFolder((MIRFolder) content);
			}
		}
	}

	private static void stripUnusedFolder(MIRFolder folder) {
		for (MIRFolderContent content : new ArrayList<MIRFolderContent>(folder.getFolderContents())) {
			if (content instanceof MIRFolder) {
				stripUnusedFolder((MIRFolder) content);
			}
		}
		if (folder.getFolderContentCount() == 0) {
			folder.delete();
		}
	}

	// ---------------------------------------------------------------- files

	/**
	 * Sets the modification time of the model to the latest modification time of the files.
	 */
	public static void setModelModificationTime(MIRModel model, File[] files) {
		long time = 0;
		for (File file : files) {
			if (file != null && file.exists()) {
				time = Math.max(time, file.lastModified());
			}
		}
		if (time > 0) {
			model.setModificationTime(new MIRDate(time));
		}
	}

	/**
	 * The modification time of a file as text, used as the key of a cached model.
	 */
	public static String getLastModificationTime(File file) {
		return new MIRDate(file.lastModified()).toString();
	}

	/**
	 * Whether a file is of the kind the header tells: its text starts with the header, or (for an
	 * XML file) its root element's start tag holds it. An unreadable file gives false.
	 */
	public static boolean checkFileHeader(File file, String header) {
		char[] buffer = new char[8192];
		int length;
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			length = reader.read(buffer);
		} catch (IOException e) {
			return false;
		}
		if (length <= 0) {
			return false;
		}
		String text = new String(buffer, 0, length);
		if (text.startsWith("\uFEFF")) {
			text = text.substring(1);
		}
		text = text.trim();
		if (text.startsWith(header)) {
			return true;
		}
		// skip the XML declaration, processing instructions, comments and document type
		while (text.startsWith("<?") || text.startsWith("<!")) {
			int end = text.startsWith("<!--") ? text.indexOf("-->") + 2 : text.indexOf('>');
			if (end < 1) {
				return false;
			}
			text = text.substring(end + 1).trim();
		}
		int end = text.indexOf('>');
		return text.startsWith("<") && end > 0 && (text.substring(0, end + 1) + " ").contains(header);
	}

	/**
	 * A new empty temporary file, deleted when the process ends.
	 */
	public static File makeTempFile(String prefix, String suffix) throws IOException {
		return makeTempFile(null, prefix, suffix);
	}

	/**
	 * A new empty temporary file in a directory (the temporary directory when null), deleted when
	 * the process ends.
	 */
	public static File makeTempFile(File directory, String prefix, String suffix) throws IOException {
		if (directory != null) {
			directory.mkdirs();
		}
		File file = File.createTempFile(prefix.length() < 3 ? prefix + "___" : prefix, suffix, directory);
		file.deleteOnExit();
		return file;
	}

	/**
	 * A new empty directory in the temporary directory, its name starting with the prefix.
	 */
	public static File makeTempDir(String prefix) throws IOException {
		return makeTempDir(null, prefix);
	}

	/**
	 * A new empty directory in a directory (the temporary directory when null), its name starting
	 * with the prefix.
	 */
	public static File makeTempDir(File directory, String prefix) throws IOException {
		String name = prefix.replaceAll("[\\\\/:*?\"<>|]", "_");
		if (directory == null) {
			return Files.createTempDirectory(name).toFile();
		}
		directory.mkdirs();
		return Files.createTempDirectory(directory.toPath(), name).toFile();
	}

	/**
	 * Copies a file; false (and a debug message) on failure.
	 */
	public static boolean copyFile(File source, File target) {
		try {
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			BLIB.DBG_ERROR_COPYING_FILE.log(e, source.getPath(), target.getPath());
			return false;
		}
	}

	/**
	 * Writes an XML text to a file in UTF-8.
	 */
	public static void writeXmlFile(String xml, File file) throws IOException {
		try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
			writer.write(xml);
		}
	}

	/**
	 * Copies a UTF-8 file, leaving out the characters XML 1.0 does not allow.
	 */
	public static void removeInvalidXmlChars(File source, File target) throws IOException {
		String text = new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8);
		StringBuilder valid = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == 0x9 || c == 0xA || c == 0xD || c >= 0x20 && c <= 0xD7FF || c >= 0xE000 && c <= 0xFFFD) {
				valid.append(c);
			} else if (Character.isHighSurrogate(c) && i + 1 < text.length() && Character.isLowSurrogate(text.charAt(i + 1))) {
				valid.append(c).append(text.charAt(++i));
			}
		}
		writeXmlFile(valid.toString(), target);
	}

	/**
	 * Downloads a URL into a file; false (and a debug message) on failure.
	 *
	 * @param credentials "user:password" for basic authentication, or empty
	 */
	public static boolean downloadWebPageToFile(URL url, File file, String credentials, MIRLogger log) {
		return downloadWebPageToFile(url, file, credentials, null, log);
	}

	/**
	 * Downloads a URL into a file through a proxy ("host:port", null for none); false (and a debug
	 * message) on failure.
	 */
	public static boolean downloadWebPageToFile(URL url, File file, String credentials, String proxy, MIRLogger log) {
		try {
			URLConnection connection;
			if (proxy != null && proxy.contains(":")) {
				int colon = proxy.lastIndexOf(':');
				connection = url.openConnection(new Proxy(Proxy.Type.HTTP,
						new InetSocketAddress(proxy.substring(0, colon), Integer.parseInt(proxy.substring(colon + 1)))));
			} else {
				connection = url.openConnection();
			}
			if (credentials != null && !credentials.isEmpty()) {
				connection.setRequestProperty("Authorization",
						"Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
			}
			if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() >= 400) {
				throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode());
			}
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			try (InputStream in = connection.getInputStream()) {
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			return true;
		} catch (IOException | RuntimeException e) {
			BLIB.DBG_ERROR_DOWNLOADING_FROM_URL.log(log, e, url, e.toString());
			return false;
		}
	}

	// ---------------------------------------------------------------- XML

	private static DocumentBuilder newDocumentBuilder(boolean validate, MIRLogger log) throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setValidating(validate);
		factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		DocumentBuilder builder = factory.newDocumentBuilder();
		builder.setErrorHandler(new SAXErrorHandler(log));
		// external entities and document types are not fetched
		builder.setEntityResolver((publicId, systemId) -> new InputSource(new ByteArrayInputStream(new byte[0])));
		return builder;
	}

	public static Document parseXmlString(String xml, MIRLogger log) throws ParserConfigurationException, SAXException, IOException {
		return parseXmlString(xml, false, log);
	}

	public static Document parseXmlString(String xml, boolean validate, MIRLogger log)
			throws ParserConfigurationException, SAXException, IOException {
		return newDocumentBuilder(validate, log).parse(new InputSource(new StringReader(xml)));
	}

	public static Document parseXmlFile(File file, MIRLogger log) throws ParserConfigurationException, SAXException, IOException {
		return parseXmlFile(file, false, log);
	}

	public static Document parseXmlFile(File file, boolean validate, MIRLogger log)
			throws ParserConfigurationException, SAXException, IOException {
		return newDocumentBuilder(validate, log).parse(file);
	}

	public static Document parseXmlStream(InputStream stream, MIRLogger log) throws ParserConfigurationException, SAXException, IOException {
		return newDocumentBuilder(false, log).parse(stream);
	}

	// ---------------------------------------------------------------- glob

	/**
	 * Matches names against a glob pattern: '*' stands for any text and '?' for one character;
	 * several patterns may be separated by commas. An empty pattern matches every name.
	 */
	public static class GlobMatcher {
		private final List<Pattern> patterns = new ArrayList<Pattern>();

		public GlobMatcher(String glob) {
			if (glob != null) {
				for (String item : glob.split(",")) {
					if (!item.trim().isEmpty()) {
						StringBuilder regex = new StringBuilder();
						for (char c : item.trim().toCharArray()) {
							regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
						}
						patterns.add(Pattern.compile(regex.toString()));
					}
				}
			}
		}

		public boolean match(String name) {
			if (patterns.isEmpty()) {
				return true;
			}
			for (Pattern pattern : patterns) {
				if (name != null && pattern.matcher(name).matches()) {
					return true;
				}
			}
			return false;
		}
	}
}
