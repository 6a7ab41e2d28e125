/*
 * Holds the extra comparison settings (model ids and a data-packaging flag) on top of the
 * inherited ones and moves every setting to and from an XML document whose root is CompareOptions.
 * Loading parses the stream, then reads each known child element that is present; a missing
 * element leaves its field unchanged. Saving builds a DOM with the same element names and writes
 * it as indented UTF-8. The source and destination model ids are not stored with each user match;
 * load reads them first and stamps them onto every match pair. The three query methods treat a
 * null filter as "compare everything".
 */
package MITI.comparison.complete;

import MITI.messages.MIRComparisonUtil.CMPU;
import MITI.server.services.common.external.AttributeType;
import MITI.server.services.common.external.EntityType;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.Pair;
import MITI.util.XmlUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * An implementation of the CompareOptions. Will load and save the options to
 * an XML (format).
 */
public class CompareOptionsImpl extends CompareOptions {
	/**
	 * Model id given to the source side of every user match built by loadFromXml; stays 0 until
	 * set or loaded.
	 */
	private int sourceModelId = 0;
	/**
	 * Model id given to the target side of every user match built by loadFromXml; stays 0 until
	 * set or loaded.
	 */
	private int destinationModelId = 0;

	/**
	 * Only stored, copied, persisted and exposed through the getter and setter; nothing in this
	 * class reads it for comparison.
	 */
	private boolean dataPackagingLinksOnly = false;

	/**
	 * Creates an implementation based on the default options
	 */
	public CompareOptionsImpl() {
		super();
	}

	/**
	 * Creates an implementation as a copy of a base options.
	 * 
	 * @param options the base options
	 */
	public CompareOptionsImpl(CompareOptions options) {
		super(options);
		// The subclass fields are copied only when the base is itself an implementation; otherwise
		// they keep their defaults of 0, 0 and false.
		if (options instanceof CompareOptionsImpl) {
			CompareOptionsImpl impl = (CompareOptionsImpl) options;
			sourceModelId = impl.sourceModelId;
			destinationModelId = impl.destinationModelId;
			dataPackagingLinksOnly = impl.dataPackagingLinksOnly;
		}
	}

	/**
	 * @return {@code true} if the type of object id selected for comparison.
	 */
	public boolean isComparedObjectType(EntityType type) {
		// A null map means there is no filter, so every type passes; otherwise only the keys
		// count, whatever their attribute lists hold.
		if (comparedObjectTypes != null) {
			return comparedObjectTypes.containsKey(type.getId());
		}
		return true;
	}

	/**
	 * @return {@code true} if the type of attribute is selected for comparison in
	 *         the given object type.
	 */
	public boolean isComparedAttributeType(EntityType entityType, AttributeType attributeType) {
		// Rules traced with the map {5: null, 7: [2, 3]}: type 5 with attribute 9 is true (null
		// list), type 7 with attribute 2 is true, type 7 with attribute 9 is false, and type 8 is
		// false because it is not a key.
		if (comparedObjectTypes != null) {
			if (comparedObjectTypes.containsKey(entityType.getId())) {
				// No attribute list: compare all attributes of this type
				List<Integer> attrTypeIds = comparedObjectTypes.get(entityType.getId());
				if (attrTypeIds == null) {
					return true;
				}
				return attrTypeIds.contains(attributeType.getId());
			} else {
				return false;
			}
		}
		return true; // Compare always all types
	}

	/**
	 * @return {@code true} if the type of object id selected for position
	 *         comparison.
	 */
	public boolean isComparedPositionObjectType(int typeId) {
		// A null array allows every type, but an empty array allows none, because the loop finds
		// nothing and returns false; load produces that empty array from an empty
		// ComparedPositionObjectTypes element.
		if (comparedPositionObjectTypes != null) {
			for (int i=0; i<comparedPositionObjectTypes.length; i++) {
				if (comparedPositionObjectTypes[i] == typeId) {
					return true;
				}
			}
			return false;
		}
		return true; // Compare always all types
	}

	// =====================================================================
	// LOAD/SAVE
	// =====================================================================

	/**
	 * Loads these comparison options from an XML document input stream.
	 * 
	 * @param input the input stream of the XML document
	 * @param log   the MIR logger used by the comparison
	 * @throws IOException
	 * @throws SAXException
	 */
	public void loadFromXml(InputStream input, MIRLogger log) throws IOException, SAXException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// With namespace awareness off, the tag names checked below are compared as written,
		// prefix included.
		factory.setNamespaceAware(false);

		DocumentBuilder builder = null;

		try {
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			// If the parser cannot be configured, the failure is only logged and no field is
			// touched.
			CMPU.ERR_GENERAL_FAILURE.log(log, e, new Object[]{e.getMessage()});
			return;
		}

		InputSource source = new InputSource(input);
		// A new InputSource is returned for each resolved entity because a reader can be consumed
		// only once.
		builder.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
				// Avoid loading external DTDs and entities:
				return new InputSource(new StringReader("<?xml version='1.0' encoding='UTF-8'?>"));
			}
		});
		builder.setErrorHandler(new SaxErrorHandler());

		// Parse errors propagate as SAXException or IOException before any field is assigned, so a
		// failed parse leaves the options as they were.
		Document document = builder.parse(source);

		Element rootElement = document.getDocumentElement();
		// A different root tag is ignored silently and nothing is loaded.
		if (!rootElement.getTagName().equals("CompareOptions")) {
			return;
		}

		// <DiffTreeFile>
		Element diffTreeFileElem = XmlUtil.getFirstElement(rootElement, "DiffTreeFile");
		if (diffTreeFileElem != null) {
			String diffTreeFileStr = XmlUtil.getNonNullElementValue(diffTreeFileElem);
			// Empty text keeps the previous File, so load can never reset these paths to null.
			if (!diffTreeFileStr.isEmpty()) {
				diffTreeFile = new File(diffTreeFileStr);
			}
		}

		// <StatsFile>
		Element statsFileElem = XmlUtil.getFirstElement(rootElement, "StatsFile");
		if (statsFileElem != null) {
			String statsFileStr = XmlUtil.getNonNullElementValue(statsFileElem);
			if (!statsFileStr.isEmpty()) {
				statisticsFile = new File(statsFileStr);
			}
		}
		
		// <MatchFile>
		Element matchFileElem = XmlUtil.getFirstElement(rootElement, "MatchFile");
		if (matchFileElem != null) {
			String matchFileStr = XmlUtil.getNonNullElementValue(matchFileElem);
			if (!matchFileStr.isEmpty()) {
				matchesFile = new File(matchFileStr);
			}
		}

		// <MergeActionsFile>
		Element mergeActionsFileElem = XmlUtil.getFirstElement(rootElement, "MergeActionsFile");
		if (mergeActionsFileElem != null) {
			String mergeActionsFileStr = XmlUtil.getNonNullElementValue(mergeActionsFileElem);
			if (!mergeActionsFileStr.isEmpty()) {
				mergeActionsFile = new File(mergeActionsFileStr);
			}
		}

		// <SourceModelId>
		Element srcModelIdElem = XmlUtil.getFirstElement(rootElement, "SourceModelId");
		if (srcModelIdElem != null) {
			// Text that is not an integer makes parseInt throw NumberFormatException, which
			// neither overload catches; fields read before that point keep their new values.
			sourceModelId = Integer.parseInt(XmlUtil.getElementValue(srcModelIdElem));
		}
		// <DestinationModelId>
		Element dstModelIdElem = XmlUtil.getFirstElement(rootElement, "DestinationModelId");
		if (dstModelIdElem != null) { 
			destinationModelId = Integer.parseInt(XmlUtil.getElementValue(dstModelIdElem));
		}

		// <MatchType>
		Element matchTypeElem = XmlUtil.getFirstElement(rootElement, "MatchType");
		if (matchTypeElem != null) {
			matchType = Integer.parseInt(XmlUtil.getElementValue(matchTypeElem));
		}

		// <ResultType>
		Element resultTypeElem = XmlUtil.getFirstElement(rootElement, "ResultType");
		if (resultTypeElem != null) {
			resultType = Integer.parseInt(XmlUtil.getElementValue(resultTypeElem));
		}

		// <CaseSensitive>
		Element caseSensitiveElem = XmlUtil.getFirstElement(rootElement, "CaseSensitive");
		if (caseSensitiveElem != null) {
			// Boolean.valueOf yields true only for "true" in any letter case; any other text
			// yields false.
			caseSensitive = Boolean.valueOf(XmlUtil.getElementValue(caseSensitiveElem));
		}

		// <UseBusinessProfile>
		Element useBusinessProfileElem = XmlUtil.getFirstElement(rootElement, "UseBusinessProfile");
		if (useBusinessProfileElem != null) {
			useBusinessProfile = Boolean.valueOf(XmlUtil.getElementValue(useBusinessProfileElem));
		}

		// <DataPackagingLinksOnly>
		Element dataPackagingLinksOnlyElem = XmlUtil.getFirstElement(rootElement, "DataPackagingLinksOnly");
		if (dataPackagingLinksOnlyElem != null) {
			dataPackagingLinksOnly = Boolean.valueOf(XmlUtil.getElementValue(dataPackagingLinksOnlyElem));
		}

		// <CompareUDPs>
		Element compareUDPsElem = XmlUtil.getFirstElement(rootElement, "CompareUDPs");
		if (compareUDPsElem != null) {
			compareUDPs = Boolean.valueOf(XmlUtil.getElementValue(compareUDPsElem));
		}
		
		// <CompareCustomAttributes>
		Element compareCustomElem = XmlUtil.getFirstElement(rootElement, "CompareCustomAttributes");
		if (compareCustomElem != null) {
			compareCustomAttributes = Boolean.valueOf(XmlUtil.getElementValue(compareCustomElem));
		}

		// <ComparedObjectTypes>
		Element comparedObjectTypesElem = XmlUtil.getFirstElement(rootElement, "ComparedObjectTypes");
		if (comparedObjectTypesElem != null) {
			List<Element> comparedObjectTypeList = XmlUtil.getChildElements(comparedObjectTypesElem, null, "ComparedObjectType");
			// An empty ComparedObjectTypes element leaves the existing map in place; with at least
			// one child, the whole map is replaced.
			if (comparedObjectTypeList.size() > 0) {
				comparedObjectTypes = new HashMap<>();

				for (int i = 0; i < comparedObjectTypeList.size(); i++) {
					Element comparedObjectTypeElem = comparedObjectTypeList.get(i);
					// The type id comes from the id attribute here, whereas position types below
					// take it from the element text.
					int objTypeId = Integer.parseInt(comparedObjectTypeElem.getAttribute("id"));
					List<Element> comparedAttrTypeList = XmlUtil.getChildElements(comparedObjectTypeElem, null, "ComparedAttributeType");
					// Staying null when there are no ComparedAttributeType children means "all
					// attributes of this type" to isComparedAttributeType.
					List<Integer> attrTypeIds = null;
					if (comparedAttrTypeList != null && !comparedAttrTypeList.isEmpty()) {
						attrTypeIds = new ArrayList<>();
						for (int j=0; j<comparedAttrTypeList.size(); j++) {
							Element comparedAttrTypeElem = comparedAttrTypeList.get(j);
							int attrTypeId = Integer.parseInt(comparedAttrTypeElem.getAttribute("id"));
							attrTypeIds.add(attrTypeId);
						}
					}
					// A repeated object type id overwrites the earlier entry, so the last one in
					// the document wins.
					comparedObjectTypes.put(objTypeId, attrTypeIds);
				}
			}
		}

		// <ComparedPositionObjectTypes>
		Element comparedPositionObjectTypesElem = XmlUtil.getFirstElement(rootElement, "ComparedPositionObjectTypes");
		if (comparedPositionObjectTypesElem != null) {
			List<Element> comparedObjectTypeList = XmlUtil.getChildElements(comparedPositionObjectTypesElem, null, "ComparedPositionObjectType");
			// Even if the list is empty => new int[0]
			comparedPositionObjectTypes = new int[comparedObjectTypeList.size()]; 
			// Unlike the object types, the array is replaced even when the element has no
			// children, so the filter becomes "no types".
			for (int i = 0; i < comparedObjectTypeList.size(); i++) {
				Element comparedObjectTypeElem = comparedObjectTypeList.get(i);
				comparedPositionObjectTypes[i] = Integer.parseInt(XmlUtil.getElementValue(comparedObjectTypeElem));
			}
		}

		// Loads the List of User Match.
		Element userMatchesElement = XmlUtil.getFirstElement(rootElement, null, "UserMatches");
		if (userMatchesElement != null) {
			List<Element> userMatchList = XmlUtil.getChildElements(userMatchesElement, null, "UserMatch");
			// The list is replaced whenever UserMatches is present, so an empty element clears any
			// earlier matches.
			userMatches = new ArrayList<>();
			for (int i = 0; i < userMatchList.size(); i++) {
				Element userMatchElemment = userMatchList.get(i);
				String srcId = userMatchElemment.getAttribute("source");
				String dstId = userMatchElemment.getAttribute("target");
				// The model ids are the ones just loaded, or the current field values if the
				// document has none. For example, SourceModelId 12 and source="40" give
				// ObjectIdentifier(12, 40). A missing attribute reads as "", and Integer.valueOf
				// throws on it.
				ObjectIdentifier src = new ObjectIdentifier(sourceModelId, Integer.valueOf(srcId));
				ObjectIdentifier dst = new ObjectIdentifier(destinationModelId, Integer.valueOf(dstId));
				Pair pair = new Pair(src, dst);
				userMatches.add(pair);
			}
		}
	}

	/**
	 * Loads these comparison options from an XML document file.
	 * 
	 * @param file the XML file
	 * @param log  the MIR logger used by the comparison
	 */
	public void loadFromXml(File file, MIRLogger log) {
		// Errors are logged with the file path instead of thrown, and the stream is closed in
		// finally with any close failure ignored.
		FileInputStream stream = null;
		try {
			stream = new FileInputStream(file);

			loadFromXml(stream, log);
		} catch (FileNotFoundException e) {
			CMPU.ERROR_LOADING_OPTIONS.log(log, e, new Object[]{file.getPath(), e.getMessage()});
		} catch (IOException e) {
			CMPU.ERROR_LOADING_OPTIONS.log(log, e, new Object[]{file.getPath(), e.getMessage()});
		} catch (SAXException e) {
			CMPU.ERROR_LOADING_OPTIONS.log(log, e, new Object[]{file.getPath(), e.getMessage()});
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Saves these comparison options into an output file.
	 * 
	 * @param file the file where the options will be saved.
	 * @param log  the MIR logger used by comparison
	 */
	public void saveToXml(File file, MIRLogger log) {
		FileOutputStream stream = null;
		try {
			// Opening the stream creates or truncates the file first, so a later transform failure
			// leaves it empty or partly written.
			stream = new FileOutputStream(file);

			// Every failure is logged rather than thrown; the stream is always closed afterwards.
			saveToXml(stream, log);
		} catch (FileNotFoundException e) {
			CMPU.ERROR_SAVING_OPTIONS.log(log, e, new Object[]{file.getPath(), e.getMessage()});
		} catch (TransformerException e) {
			CMPU.ERROR_SAVING_OPTIONS.log(log, e, new Object[]{file.getPath(), e.getMessage()});
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Saves these options into an XML format to an output stream.
	 * 
	 * @param output the output stream
	 * @param log    the MIR logger used by comparison
	 * @throws TransformerException
	 */
	public void saveToXml(OutputStream output, MIRLogger log) throws TransformerException {
		DocumentBuilder docBuilder = null;
		Document document = null;

		try {
			// A configuration failure is logged and nothing is written to the output.
			docBuilder = XmlUtil.getDocumentBuilder();
		} catch (ParserConfigurationException e) {
			CMPU.ERR_GENERAL_FAILURE.log(log, e, new Object[]{e.getMessage()});
			return;
		}

		document = docBuilder.newDocument();
		Element rootElement = document.createElement("CompareOptions");
		Element tempElement = null;

		// <DiffTreeFile>
		tempElement = XmlUtil.appendNewElement(rootElement, null, "DiffTreeFile");
		// Each element is written even when the path is null; the resulting empty element is
		// skipped on load, so null saves and reloads without error.
		if (diffTreeFile != null) {
			XmlUtil.setElementValue(tempElement, diffTreeFile.getPath());
		}
		
		// <StatsFile>
		tempElement = XmlUtil.appendNewElement(rootElement, null, "StatsFile");
		if (statisticsFile != null) {
			XmlUtil.setElementValue(tempElement, statisticsFile.getPath());
		}

		// <MatchFile>
		tempElement = XmlUtil.appendNewElement(rootElement, null, "MatchFile");
		if (matchesFile != null) {
			XmlUtil.setElementValue(tempElement, matchesFile.getPath());
		}

		// <MergeActionsFile>
		tempElement = XmlUtil.appendNewElement(rootElement, null, "MergeActionsFile");
		if (mergeActionsFile != null) {
			XmlUtil.setElementValue(tempElement, mergeActionsFile.getPath());
		}

		// <SourceModelId>
		tempElement = XmlUtil.appendNewElement(rootElement, null, "SourceModelId");
		// The model ids are always written because load needs them to rebuild the user match
		// identifiers.
		XmlUtil.setElementValue(tempElement, String.valueOf(sourceModelId));

		// <DestinationModelId>
		tempElement = XmlUtil.appendNewElement(rootElement, null, "DestinationModelId");
		XmlUtil.setElementValue(tempElement, String.valueOf(destinationModelId));

		// <MatchType>
		tempElement = XmlUtil.appendNewElement(rootElement, null, "MatchType");
		XmlUtil.setElementValue(tempElement, String.valueOf(matchType));

		// <ResultType>
		tempElement = XmlUtil.appendNewElement(rootElement, null, "ResultType");
		XmlUtil.setElementValue(tempElement, String.valueOf(resultType));

		// <CaseSensitive>
		tempElement = XmlUtil.appendNewElement(rootElement, null, "CaseSensitive");
		XmlUtil.setElementValue(tempElement, String.valueOf(caseSensitive));

		// <UseBusinessProfile>
		tempElement = XmlUtil.appendNewElement(rootElement, null, "UseBusinessProfile");
		XmlUtil.setElementValue(tempElement, String.valueOf(useBusinessProfile));

		// <DataPackagingLinksOnly>
		tempElement = XmlUtil.appendNewElement(rootElement, null, "DataPackagingLinksOnly");
		XmlUtil.setElementValue(tempElement, String.valueOf(dataPackagingLinksOnly));

		// <CompareUDPs>
		tempElement = XmlUtil.appendNewElement(rootElement, null, "CompareUDPs");
		XmlUtil.setElementValue(tempElement, String.valueOf(compareUDPs));

		// <CompareCustomAttributes>
		tempElement = XmlUtil.appendNewElement(rootElement, null, "CompareCustomAttributes");
		XmlUtil.setElementValue(tempElement, String.valueOf(compareCustomAttributes));

		// <ComparedObjectTypes>
		Element comparedObjectTypesElem = XmlUtil.appendNewElement(rootElement, null, "ComparedObjectTypes");
		if (comparedObjectTypes != null) {
			// Types are written in the map's key iteration order, which can differ from the order
			// in the file they were loaded from.
			for (Integer typeId : comparedObjectTypes.keySet()) {
				Element comparedObjectTypeElem = XmlUtil.appendNewElement(comparedObjectTypesElem, null, "ComparedObjectType");
				comparedObjectTypeElem.setAttribute("id", String.valueOf(typeId));
				List<Integer> attrTypeIds = comparedObjectTypes.get(typeId);
				// A null list and an empty list both produce a bare ComparedObjectType, and load
				// reads either back as null, meaning "all attributes".
				if (attrTypeIds != null && !attrTypeIds.isEmpty()) {
					for (Integer attrTypeId : attrTypeIds) {
						Element comparedAttrTypeElem = XmlUtil.appendNewElement(comparedObjectTypeElem, null, "ComparedAttributeType");
						comparedAttrTypeElem.setAttribute("id", String.valueOf(attrTypeId));
					}
				}
			}
		}

		// <ComparedPositionObjectTypes>
		Element comparedPositionObjectTypesElem = XmlUtil.appendNewElement(rootElement, null, "ComparedPositionObjectTypes");
		// A null array writes an empty ComparedPositionObjectTypes element, which load turns into
		// int[0]; so "all types" reloads as "no types".
		if (comparedPositionObjectTypes != null) {
			for (int i=0; i<comparedPositionObjectTypes.length; i++) {
				Element comparedObjectTypeElem = XmlUtil.appendNewElement(comparedPositionObjectTypesElem, null, "ComparedPositionObjectType");
				XmlUtil.setElementValue(comparedObjectTypeElem, String.valueOf(comparedPositionObjectTypes[i]));
			}
		}

		// <UserMatches>
		Element userMatchElement = XmlUtil.appendNewElement(rootElement, null, "UserMatches");
		if (userMatches != null) {
			for (Pair userMatch: userMatches) {
				Element matchElement = XmlUtil.appendNewElement(userMatchElement, null, "UserMatch");
				// Only the object ids are written, and the casts require both halves of each pair
				// to be ObjectIdentifier.
				matchElement.setAttribute("source", String.valueOf(((ObjectIdentifier) userMatch.obj1).getObjectId()));
				matchElement.setAttribute("target", String.valueOf(((ObjectIdentifier) userMatch.obj2).getObjectId()));
			}
		}
		
		// Generates the final file.
		Source source = null;
		Result result = null;

		Transformer transformer = null;
		TransformerFactory transformerFactory = null;

		try {
			// The factory error is an Error rather than an exception; it is caught, logged, and
			// the method returns without writing.
			transformerFactory = TransformerFactory.newInstance();
		} catch (TransformerFactoryConfigurationError e) {
			CMPU.ERR_GENERAL_FAILURE.log(log, e, new Object[]{e.getMessage()});
			return;
		}
		
		// A TransformerConfigurationException from here is a TransformerException and propagates
		// to the caller.
		transformer = transformerFactory.newTransformer();
		transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		// This output key is the Apache indentation-width property, honoured by the JDK's built-in
		// transformer; it sets nested elements four spaces deep.
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");

		source = new DOMSource(rootElement);
		// The stream is wrapped but never closed here; the caller owns it, as the File overload
		// does.
		result = new StreamResult(output);

		// Writes the XML file
		transformer.transform(source, result);
	}

	/**
	 * The model ids are applied to user matches only while loading, so changing them afterwards
	 * leaves the pairs already built unchanged.
	 */
	public int getSourceModelId() {
		return sourceModelId;
	}

	public void setSourceModelId(int sourceModelId) {
		this.sourceModelId = sourceModelId;
	}

	public int getDestinationModelId() {
		return destinationModelId;
	}

	public void setDestinationModelId(int destinationModelId) {
		this.destinationModelId = destinationModelId;
	}

	/**
	 * This reads the flag that load and save persist under the DataPackagingLinksOnly element.
	 */
	public boolean getCompareDataPackagingLinksOnly() {
		return dataPackagingLinksOnly;
	}

	public void setCompareDataPackagingLinksOnly(boolean value) {
		dataPackagingLinksOnly = value;
	}

}
