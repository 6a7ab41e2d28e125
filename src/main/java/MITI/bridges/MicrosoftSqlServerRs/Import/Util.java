/*
 * Static helpers for an import bridge that builds a MIR model from report XML. They cover DOM
 * lookups by tag name and attribute, property reads that try "DTS:Property" child elements before
 * attributes, path and file-name string handling, and get-or-create lookups for design packages,
 * connection packages and types. FeatureMapParser is run by a model traversal and links feature
 * maps that have operation text but no sources to the source-classifier features whose physical
 * names appear in that text. getElements and findElement scan only direct children, while
 * getElementsRecursively searches all descendants. parseXmlFileAsDom can retry once on a cleaned
 * temporary copy of the file.
 */
package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.SAXErrorHandler;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIR_Object;
import MITI.util.Pair;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Util {
	static MIRDesignPackage getDesignPackage(MIRStoreModel model, String eltName) {
		return getDesignPackage(model, eltName, "");
	}

	/**
	 * Returns the design package named eltName under parent, creating and attaching it when
	 * absent, so repeated calls with one name reuse one package. nativeType is applied only on
	 * creation; an existing package keeps its own native type.
	 */
	static MIRDesignPackage getDesignPackage(MIRElement parent, String eltName, String nativeType) {
		// parent must be a store model (2) or a design package (9)
		if (!parent.isInstanceOf(MIRElementType.STORE_MODEL) && !parent.isInstanceOf(MIRElementType.DESIGN_PACKAGE)) {
			throw new InvalidParameterException();
		}

		// A store model holds design packages directly, while a design package keeps them among
		// its namespace elements.
		MIRDesignPackage sub = parent.isInstanceOf(MIRElementType.STORE_MODEL)
			? ((MIRStoreModel)parent).getDesignPackage(eltName)
			: (MIRDesignPackage)((MIRDesignPackage)parent).getNamespaceElement(eltName);

		if (sub == null) {
			sub = new MIRDesignPackage();
			sub.setName(eltName);
			sub.setNativeType(nativeType);

			if (parent.isInstanceOf(MIRElementType.STORE_MODEL))
				((MIRStoreModel)parent).addDesignPackage(sub);
			else
				((MIRDesignPackage)parent).addNamespaceElement(sub);
		}

		return sub;
	}

	/**
	 * Traversal operation that fills in source features for feature maps, searching the list of
	 * candidate data sets given at construction; the list is read, never changed.
	 */
	static class FeatureMapParser implements MIR_Object.MIRTraversalOperation {
		private List<MIRClassifier> sourceDataSets;

		FeatureMapParser(List<MIRClassifier> sourceDataSets){
			this.sourceDataSets = sourceDataSets;
		}

		/**
		 * Accepts every object, so all filtering by element type happens in pre_process.
		 */
		public boolean traverse(MIRObject obj) {
			return true;
		}

		public void pre_process(MIRObject obj, boolean ignoreUnmapped) {
			if (obj.isInstanceOf(MIRElementType.FEATURE)) {
				MIRFeature feature = (MIRFeature) obj;

				// Only maps with a non-empty operation and no source features yet are resolved, so
				// maps that already have sources are left as they are.
				if (feature.getDestinationOfFeatureMap() != null) {
					if (!feature.getDestinationOfFeatureMap().getOperation().isEmpty()
						&& (feature.getDestinationOfFeatureMap().getSourceFeatureCount() == 0)
					){
						String operation = feature.getDestinationOfFeatureMap().getOperation();
						boolean mapFields = operation.contains("Fields!");
						boolean found  = false;

						for (MIRClassifier dataSet : sourceDataSets) {

							// The built-in data set is recognised by both its name and its
							// description being "Build-in".
							boolean innerDataSet = dataSet.getName().equals("Build-in")
								&& dataSet.getDescription().equals("Build-in");

							// A data set is searched when it is built-in, is not of native type
							// "Fields", is already a source of the map's classifier map, or owns
							// the target feature. The non-short-circuit |= runs connectFeatures on
							// every such data set, even after a match.
							if (innerDataSet
								|| !dataSet.getNativeType().equals("Fields")
								|| feature.getDestinationOfFeatureMap().getClassifierMap().containsSourceClassifier(dataSet)
								|| dataSet == feature.getClassifier()
							) {
									found |= connectFeatures(operation, feature, dataSet);
							}
						}

						// Fallback for field expressions: when the operation contains "Fields!"
						// and nothing matched, try each "Fields" data set whose description
						// appears in double quotes in the operation, e.g. a data set described as
						// Sales when the operation contains "Sales" in quotes.
						if (mapFields && !found) {
							for (MIRClassifier dataSet : sourceDataSets) {
								if (dataSet.getNativeType().equals("Fields")
									&& operation.contains("\"" + dataSet.getDescription() + "\"")
								){
									connectFeatures(operation, feature, dataSet);
								}
							}
						}
					}
				}
			}
		}

		public void post_process(MIRObject obj) {}

		/**
		 * Adds each feature of classifier whose physical name is a substring of the operation as a
		 * source of targetFt's feature map, which is created if needed. Matching is plain
		 * substring search, so a column named Id also matches text containing OrderId. Returns
		 * true when at least one link was added.
		 */
		private boolean connectFeatures(String operation, MIRFeature targetFt, MIRClassifier classifier) {
			boolean found = false;

			for (MIRFeature srcFt : (SortedSet<MIRFeature>) (SortedSet) classifier.getFeatures()) {
				if (operation.contains(srcFt.getPhysicalName())) {
					MIRBridgeLib.addSourceFeature(MIRBridgeLib.getDestinationOfFeatureMap(targetFt, true), srcFt);
					found = true;
				}
			}

			return found;
		}
	}

	/**
	 * Gets or creates the model's single base type named "undefined", used as the fallback type.
	 */
	public static MIRBaseType getUndefinedBaseType(MIRModel model) {
		MIRType t = model.getType("undefined");

		if (t != null) {
			// Only checked when assertions are enabled; otherwise the cast alone enforces the
			// type.
			assert(t.isInstanceOf(MIRElementType.BASE_TYPE));
			return (MIRBaseType)t;
		}
		else {
			MIRBaseType undefined = new MIRBaseType();
			undefined.setName("undefined");
			undefined.setPhysicalName("undefined");
			undefined.setDataType("undefined");
			model.addType(undefined);

			return undefined;
		}
	}

	/**
	 * The description is looked up first as a DTS property, then as a plain "Description"
	 * attribute, and is set only when non-empty, so an existing description is not cleared.
	 */
	public static void setNamesAndDescriptions(Element elt, MIRElement mir) {
		String name = elt.getAttribute("Name");
		String descr = getSSRSPropertyValue(elt, "Description");

		if (descr.isEmpty()) {
			descr = elt.getAttribute("Description");
		}

		mir.setName(name);
		if (!descr.isEmpty()) {
			mir.setDescription(descr);
		}
	}

	public static List<Element> getElements(Element topElement, String elementName) {
		return getElements(topElement, elementName, false);
	}

	/**
	 * Stops at the first direct child with that tag and returns null when there is none.
	 */
	public static Element getElementsFirst(Element topElement, String elementName) {
		List<Element> elements = getElements(topElement, elementName, true);

		return elements.size() > 0 ? elements.get(0) : null;
	}

	/**
	 * Returns "" when the element is absent, so a missing element and an empty one look the same.
	 */
	public static String getElementsValue(Element topElement, String elementName) {
		Element elt = getElementsFirst(topElement, elementName);

		return elt != null ? elt.getTextContent() : "";
	}

	/**
	 * Only the first elementName child is searched; any later siblings with the same name are
	 * ignored, and an empty list is returned when there is none.
	 */
	public static List<Element> getChildElements(Element topElement, String elementName, String childElementName) {
		Element topElt = getElementsFirst(topElement, elementName);

		return topElt != null
			? getElements(topElt, childElementName)
			: new ArrayList<Element>();
	}

	public static Element getChildElementsFirst(Element topElement, String elementName, String childElementName) {
		List<Element> elements = getChildElements(topElement, elementName, childElementName);

		return elements != null && elements.size() > 0 ? elements.get(0) : null;
	}

	public static String getChildElementsFirstValue(Element topElement, String elementName, String childElementName) {
		Element childElement = getChildElementsFirst(topElement, elementName, childElementName);

		return childElement != null ? childElement.getTextContent() : "";
	}

	/**
	 * Looks first for a direct "DTS:Property" child whose "DTS:Name" equals propertyName. When its
	 * text is empty or it is missing, the attribute propertyAttrName is read, or "DTS:" +
	 * propertyName when that is null, e.g. "DTS:Description". DOM getAttribute gives "" for an
	 * absent attribute.
	 */
	public static String getSSRSPropertyValue(Element elt, String propertyName, String propertyAttrName) {
		String value = findElementValue(elt, "DTS:Property", "DTS:Name", propertyName);

		if ("".equals(value)) {
			value = elt.getAttribute(propertyAttrName != null ? propertyAttrName : "DTS:" + propertyName);
		}

		return value;
	}

	public static String getSSRSPropertyValue(Element elt, String propertyName) {
		return getSSRSPropertyValue(elt, propertyName, null);
	}

	public static String findElementValue(Element topElement, String elementName, String nameAttribute, String nameValue) {
		Element elt = findElement(topElement, elementName, nameAttribute, nameValue);

		return elt != null ? elt.getTextContent() : "";
	}

	/**
	 * An empty name matches every direct child element.
	 */
	public static List<Element> getElements(Element elt) {
		return getElements(elt, "", false);
	}

	public static List<Element> getElementsRecursively(Element elt, String elementName) {
		return getElementsRecursively(elt, elementName, false);
	}

	/**
	 * Searches all descendants in document order; with findFirst the loop stops after the first
	 * node.
	 */
	public static List<Element> getElementsRecursively(Element elt, String elementName, boolean findFirst) {
		List<Element> elements = new ArrayList<Element>();
		NodeList nodeList = elt.getElementsByTagName(elementName);

		for (int i=0; i < nodeList.getLength(); ++i) {
			Node node = nodeList.item(i);

			if (node.getNodeType() == Node.ELEMENT_NODE) {
				elements.add((Element)node);
			}
			if (findFirst) {
				break;
			}
		}

		return elements;
	}

	public static Pair<String, String> getSeparatedReferenceOnFileAndParentPath(String filePath) {
		return getSeparatedReferenceOnFileAndParentPath(filePath, "/");
	}

	/**
	 * Splits at the last "/" into (file name, parent path), turning the remaining "/" in the
	 * parent into separator. Example: "a/b/c.rdl" with separator "\" gives ("c.rdl", "a\b").
	 * quoteReplacement keeps a backslash or "$" in separator literal. Input with no "/" gives
	 * (input, "").
	 */
	public static Pair<String, String> getSeparatedReferenceOnFileAndParentPath(String refererenceOnFile, String separator) {
		if (refererenceOnFile.contains("/")) {
			return new Pair<String, String>(
				refererenceOnFile.substring(refererenceOnFile.lastIndexOf("/") + 1),
				refererenceOnFile.substring(0, refererenceOnFile.lastIndexOf("/"))
				.replaceAll("/", Matcher.quoteReplacement(separator))
			);
		} else {
			return new Pair<String, String>(refererenceOnFile, "");
		}
	}

	/**
	 * Walks direct children in order; an empty elementName matches any element, and findFirst
	 * stops after the first match.
	 */
	public static List<Element> getElements(Element topElement, String elementName, boolean findFirst) {
		List<Element> elements = new ArrayList<Element>();
		Node child = topElement.getFirstChild();

		while (child != null) {
			if (child.getNodeType() == Node.ELEMENT_NODE
				&& (elementName.isEmpty() || elementName.equals(child.getNodeName()))
			){
				elements.add((Element)child);
				if (findFirst) {
					break;
				}
			}

			child = child.getNextSibling();
		}

		return elements;
	}

	/**
	 * Returns the first direct child matching elementName whose nameAttribute equals nameValue.
	 * When nameValue is null, it returns the first child that has any non-empty nameAttribute.
	 * Returns null when nothing matches.
	 */
	public static Element findElement(Element topElement, String elementName, String nameAttribute, String nameValue) {
		Element result = null;
		Node child = topElement.getFirstChild();

		while (child != null) {
			if (child.getNodeType() == Node.ELEMENT_NODE
				&& (elementName.isEmpty() || elementName.equals(child.getNodeName()))
			){
				if (nameValue == null) {
					if (!((Element)child).getAttribute(nameAttribute).isEmpty()) {
						result = (Element)child;
						break;
					}
				} else {
					if (((Element)child).getAttribute(nameAttribute).equals(nameValue)) {
						result = (Element)child;
						break;
					}
				}
			}

			child = child.getNextSibling();
		}

		return result;
	}

	/**
	 * @param qualifiedName
	 *   Feature name has format something like [MainTable].[Column Name]
	 * @return
	 *   Column name(i.e. feature name) without brackets, e.g. Column Name
	 */
	public static String getFeatureName(String qualifiedName) {
		// Only the text after the last "[" is kept, so "[T].[a[1]]" yields "1]"; a name without a
		// trailing "]" is returned unchanged.
		if (qualifiedName.endsWith("]")) {
			int parenth = qualifiedName.lastIndexOf("[");

			if (parenth >= 0) {
				qualifiedName = qualifiedName.substring(parenth + 1, qualifiedName.length() - 1);
			}
		}
		return qualifiedName;
	}

	public static String getFileBaseName(String name) {
		int dot = name.lastIndexOf(".");

		// Requiring dot > 0 keeps names that start with a dot whole: ".profile" stays ".profile",
		// while "a.b.rdl" gives "a.b".
		if (dot > 0) {
			return name.substring(0, dot);
		} else {
			return name;
		}
	}

	public static String getFileName(String path) {
		// Pattern.quote is needed because the Windows separator is a regex escape character.
		// Trailing slashes are stripped before the last segment is taken, so "C:\dir\file.rdl\"
		// gives "file.rdl", and "/" alone gives "".
		path = path.replaceAll(Pattern.quote(File.separator), "/");

		while (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}

		String fileName = path;
		int i = fileName.lastIndexOf("/");

		if (i > -1) {
			fileName = fileName.substring(i + 1);
		}

		return fileName;
	}

	public static String getExtension(String name) {
		int dot = name.lastIndexOf(".");

		// The result includes the dot: "x.tar.gz" gives ".gz", and a name with no dot gives "".
		if (dot > -1) {
			return name.substring(dot);
		} else {
			return "";
		}
	}

	// Get the path of child (the second argument) relative to folder (the first argument)
	public static String getRelativePath(File folder, File child, boolean replBack ) {
		String relativePath;

		try {
			String folderCanonical = folder.getCanonicalPath();
			String childCanonical = child.getCanonicalPath();

			// Canonical paths resolve ".." and symbolic links before comparing. Appending a
			// separator stops "/data/rep" from matching "/data/reports". A child equal to the
			// folder gives "", and a child outside it gives null.
			if (!childCanonical.equals(folderCanonical)
				&& !childCanonical.startsWith(folderCanonical.endsWith(File.separator) ? folderCanonical : folderCanonical + File.separator)) {
				return null;
			} else {
				relativePath = childCanonical.substring(folderCanonical.length());
				if (relativePath.startsWith(File.separator)) {
					relativePath = relativePath.substring(File.separator.length());
				}
				if (replBack) {
					relativePath = relativePath.replaceAll(Pattern.quote(File.separator), "/");
				}
			}
		} catch (Exception ex) {
			// Any I/O or security failure is logged and reported as null, the same as a child
			// outside the folder.
			BLIB.DBG_DEBUG.log(ex, ex.getMessage());
			return null;
		}
		return relativePath;
	}

	/**
	 * Parses a file into its root element, sending parse diagnostics to logger through
	 * SAXErrorHandler. Every failure surfaces as a MIRException carrying the message.
	 */
	public static Element parseXmlFileAsDom(File fileToParse, MIRLogger logger, boolean retryWithCleaning)
		throws MIRException
	{
		DocumentBuilder parser = null;

		try {
			parser = XmlUtil.getDocumentBuilder();
			parser.setErrorHandler(new SAXErrorHandler(logger));

			return parser.parse(fileToParse).getDocumentElement();
		}
		catch (Exception e) {
			// Retries only for the three listed invalid-character and entity errors, and only when
			// the builder was created. The file is copied through removeInvalidXmlChars into a
			// temporary ".mir" file, which is deleted in the finally block whether or not the
			// second parse succeeds.
			if (retryWithCleaning
				&& parser != null
				&& (e.getMessage().startsWith("[MSAX_F0005]")
					|| e.getMessage().contains("follow the '&' in the entity")
					|| e.getMessage().contains("An invalid XML character")
				)
			) {
				File mirTempFile = null;

				try {
					mirTempFile = MIRBridgeLib.makeTempFile("MIR", ".mir");
					MIRBridgeLib.removeInvalidXmlChars(fileToParse, mirTempFile);

					return parser.parse(mirTempFile).getDocumentElement();
				}
				catch (Exception e2) {
					throw new MIRException(e2.getMessage());
				}
				finally {
					if (mirTempFile != null) {
						mirTempFile.delete();
					}
				}
			}
			else {
				throw new MIRException(e.getMessage());
			}
		}
	}

	/**
	 * Gets or creates the connection package named eltName; new packages get native type "Schema".
	 */
	public static MIRConnectionPackage getConnectionPackage(MIRStoreConnection conn, String eltName) {
		MIRConnectionPackage sub = conn.getConnectionPackage(eltName);

		if (sub == null) {
			sub = new MIRConnectionPackage();
			sub.setName(eltName);
			sub.setNativeType("Schema");
			conn.addConnectionPackage(sub);
		}

		return sub;
	}

	/**
	 * Resolves a type name. A null or empty name gives the undefined base type, and an existing
	 * non-base type is returned as found. A missing name or a base type is converted through the
	 * "MICROSOFT SSRS" 1.0.0 converter. An unknown result is logged and replaced by the undefined
	 * type; otherwise the new type is added to the model and derived from the base type for its
	 * logical data type.
	 */
	public static MIRType getType(MIRModel model, String type) throws MIRException {
		MIRType mirType;

		if (type == null || type.isEmpty()) {
			mirType = Util.getUndefinedBaseType(model);
		} else {
			mirType = model.getType(type);

			if (mirType == null || mirType.isInstanceOf(MIRElementType.BASE_TYPE)) {
				MIRDataTypeConverter typeConverter = new MIRDataTypeConverter(
					new MIRDataStoreVersion("MICROSOFT SSRS", 1, 0, 0),
					"MICROSOFT SSRS"
				);

				mirType = typeConverter.getImportType(type, 0, 0, type);
				if (mirType.getDataType().equals("undefined")) {
					MIRLogger logger = MIRLogger.getLogger();
					BLIB.DBG_DEBUG.log(logger, "Unknown datatype: " + type);
					mirType = Util.getUndefinedBaseType(model);
				}
				else {
					model.addType(mirType);
					((MIRDerivedType)mirType).addDerivedFromConcreteType(
						MIRTypeLib.getBaseType(model, MIRBaseTypeList.getLogicalName(mirType.getDataType()))
					);
				}
			}
		}

		return mirType;
	}

	/**
	 * Trims the path, converts platform separators to "/", and strips leading and trailing
	 * slashes, so " /a/b/ " gives "a/b".
	 */
	public static String normilizePaths(String path) {
		path = path.trim();

		path = path.replaceAll(Pattern.quote(File.separator), "/");

		while (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}

		while (path.startsWith("/")) {
			path = path.substring(1);
		}

		return path;
	}
}
