/*
 * Parses a MIX XML stream with SAX and turns each MIR-namespace element into calls on abstract
 * hooks that a subclass implements to create, look up and link objects. read resets the per-parse
 * state, configures the parser and hands this handler to it. startElement resolves the element's
 * xsi:type and the link named by the element from the parent on the stack, then either builds a
 * new object with its attributes or resolves href or idref references, and pushes the result;
 * endElement pops it again. A type filter and a skip counter let whole subtrees be ignored, and
 * the first object created becomes the root that read returns. Static tables, filled once from the
 * meta model, map type, attribute and link names (or "_" plus a numeric id) to ids.
 */
package MITI.sdk.mix;

import MITI.MIRException;
import MITI.messages.MIR.XSER;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMetaAttribute;
import MITI.sdk.MIRMetaClass;
import MITI.sdk.MIRMetaLink;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.util.XmlUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This SAX handler reads the content of a MIX file and calls abstract methods so that objects are created/retrieved/cached/...
 */
abstract public class MIRMixHandler extends DefaultHandler
{
	/**
	 * Maps an xsi:type string, either "mir:" plus a class name or "_" plus its numeric id, to the
	 * element type id. Only non-abstract classes are entered, plus the aliases added at the end of
	 * the static block.
	 */
	private static HashMap<String, Short> xsiTypes;
	/**
	 * Indexed by element type: each entry maps an attribute name or "_" plus the attribute id to
	 * that id, or is null for a missing or abstract class. It must hold exactly one slot per type
	 * 0..373 so that get(type) lines up.
	 */
	private static ArrayList<HashMap<String, Short>> attributeTypes;
	/**
	 * Same layout as attributeTypes, but for link names and ids, read by getLink.
	 */
	private static ArrayList<HashMap<String, Short>> linkTypes;
	/**
	 * Numeric model id taken from the file name, combined with every xmi:id and idref value and
	 * used to tell self references from external ones.
	 */
	private int modelId;
	/**
	 * One entry per open, non-skipped MIR element, so endElement's pop always matches a push;
	 * entries may be null, e.g. for href elements, and a null top makes the next child be handled
	 * like a root.
	 */
	private Stack<Object> objectStack;
	/**
	 * Text collected by characters since the last startElement; only endElement's xmi version
	 * check reads it.
	 */
	private String currentElementValue;
	/**
	 * The only accepted xmi:version text; "7.0.0" passes, while "6.0" makes endElement throw with
	 * both values.
	 */
	private String version;
	private Object root;
	private boolean importObjectId;
	/**
	 * Depth of nested elements named skipUntil inside a filtered subtree. Example: a filtered <a>
	 * sets 1, a nested <a> raises it to 2, its end drops it to 1, the outer end to 0, which ends
	 * skipping.
	 */
	private int skipCount;
	private String skipUntil;
	/**
	 * Indexed by element type, true for the types to process; null means every type is processed.
	 */
	private boolean[] filter;
	/**
	 * Supplied by the parser and read only by getPosition for error messages.
	 */
	private Locator xmlLocator;
	
	/**
	 * Fills the tables for element types 0..373, adding one slot per index even for missing or
	 * abstract classes, then adds aliases: several legacy type names and ids map to 258, and link
	 * "QueryMapping" or "_1070" of class 258 maps to 279.
	 */
	static
	{
		xsiTypes = new HashMap<String, Short>();
		attributeTypes = new ArrayList<HashMap<String, Short>>(374);
		linkTypes = new ArrayList<HashMap<String, Short>>(374);
		
		for (short i = 0; i < 374; ++i)
		{
			MIRMetaClass metaClass = MIRMetaClass.getByElementType(i);
			if (metaClass != null && !metaClass.isAbstract())
			{
				xsiTypes.put("mir:" + metaClass.getName(), metaClass.getID());
				xsiTypes.put("_" + String.valueOf(metaClass.getID()), metaClass.getID()); // handle in case we get a numeric element type as xsi:type
				
				attributeTypes.add(new HashMap<String, Short>());
				List<MIRMetaAttribute> metaAttributes = metaClass.getAttributes();
				for (MIRMetaAttribute metaAttribute : metaAttributes)
				{
					// get(i) is this class's map because exactly i slots were added before this
					// iteration.
					attributeTypes.get(i).put(metaAttribute.getName(), metaAttribute.getID());
					attributeTypes.get(i).put("_" + metaAttribute.getID(), metaAttribute.getID());
				}
				
				linkTypes.add(new HashMap<String, Short>());
				List<MIRMetaLink> metaLinks = metaClass.getLinks();
				for (MIRMetaLink metaLink : metaLinks)
				{
					linkTypes.get(i).put(metaLink.getName(), metaLink.getID());
					linkTypes.get(i).put("_" + metaLink.getID(), metaLink.getID());
				}
			}
			else
			{
				attributeTypes.add(null);
				linkTypes.add(null);
			}
		}
		// legacy + so-called virtual types
		xsiTypes.put("mir:TransformationTaskModel", (short) 258);
		xsiTypes.put("mir:ActivityModel", (short) 258);
		xsiTypes.put("_271", (short) 258);
		
		xsiTypes.put("mir:ParameterModel", (short) 258);
		xsiTypes.put("_291", (short) 258);

		xsiTypes.put("mir:QueryMapping", (short) 258);
		xsiTypes.put("_276", (short) 258);

		// Requires the slot for 258 to be non-null, so the class of type 258 must have been found
		// and non-abstract in the loop.
		linkTypes.get(258).put("QueryMapping", (short) 279);
		linkTypes.get(258).put("_1070", (short) 279);
	}
	
	/**
	 * importObjectId decides whether attribute 251 is passed to processAttribute; the per-parse
	 * fields are reset again in read.
	 */
	public MIRMixHandler(boolean importObjectId)
	{
		super();
		modelId = 0;
		objectStack = null;
		currentElementValue = "";
		version = "7.0.0";
		root = null;
		this.importObjectId = importObjectId;

		skipCount = 0;
		skipUntil = null;
		filter = null;
		xmlLocator = null;
	}

	/**
	 * Parses one stream and returns its root object. fileName gives the model id, e.g. "12.xml"
	 * gives 12. When types is given, only elements of those types are processed and any other
	 * type's subtree is skipped; each value must lie in 0..373 to index filter. State is reset
	 * here, so one handler can read several streams one after another but, sharing fields, not at
	 * the same time.
	 */
	protected Object read(InputStream in, String fileName, short[] types) throws MIRException
	{
		try
		{
			modelId = MIRMixIdMap.normalizeModelId(fileName);
			objectStack = new Stack<Object>();
			root = null;
			skipCount = 0;
			skipUntil = null;
			filter = null;
			if (types != null)
			{
				filter = new boolean[374];
				for (short type : types)
				{
					filter[type] = true;
				}
			}
			
			SAXParserFactory factory = SAXParserFactory.newInstance();
			try
			{
				// A parser that rejects this feature is still used without it.
				factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			}
			catch(ParserConfigurationException | SAXException e)
			{
				/* some parsers don't accept the secure processing feature */
			}
			// If one setFeature call throws, the later ones in this block are not attempted.
			try
			{
				// external entities are never resolved
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			}
			catch(ParserConfigurationException | SAXException e)
			{
				/* some parsers don't accept these features */
			}
			factory.setNamespaceAware(true);
			SAXParser parser = factory.newSAXParser();
			
			// Drives the setDocumentLocator, startElement, characters and endElement callbacks of
			// this handler.
			parser.parse(in, this);
			
			// Root stays null when no object was created, e.g. with no MIR elements or when the
			// outermost one is filtered out or is an href.
			if (root == null)
			{
				throw new MIRException(XSER.NOT_A_MIX_FILE.getMessage());
			}
			
			return root;
		}
		catch (IOException e)
		{
			throw new MIRException(e);
		}
		catch (ParserConfigurationException e)
		{
			throw new MIRException(e);
		}
		catch (SAXException e)
		{
			// startElement wraps MIRException in SAXException to pass it through the parser;
			// unwrapping gives callers the original message.
			if (e.getException() instanceof MIRException)
			{
				throw (MIRException)e.getException();
			}
			else
			{
				throw new MIRException(e);
			}
		}
	}
	
	/**
	 * Returns "line:column", e.g. "12:5", or an empty string before the parser has supplied a
	 * locator.
	 */
	private String getPosition()
	{
		if (xmlLocator == null)
		{
			return "";
		}
		else
		{
			return xmlLocator.getLineNumber() + ":" + xmlLocator.getColumnNumber();
		}
	}
	
	/**
	 * Save the locator for error reporting
	 */
	@Override
	public void setDocumentLocator(Locator locator)
	{
		xmlLocator = locator;
	}

	/**
	 * Resets the text buffer for every element, ignores non-MIR elements and, while skipping, only
	 * counts nested elements of the skipped name. Otherwise the parent's link named by the element
	 * decides the case: no link or link type 3 creates an object, link type 0 resolves references,
	 * and any other link type pushes null.
	 */
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		currentElementValue = "";
		if (!uri.equals(XmlUtil.NS_MIR.getUri()))
		{
			return;
		}

		if (skipCount > 0)
		{
			if (skipUntil.equals(localName))
			{
				++skipCount;
			}
			return;
		}
		
		try
		{
			Object parent = null;
			if (!objectStack.isEmpty())
			{
				parent = objectStack.peek();
			}
			MIRMetaLink parentLink = null;
			if (parent != null)
			{
				// parent is null for the root element, so we cannot get a meta link
				parentLink = getLink(getObjectType(parent), localName);
			}
			Object object = null;
			short type = getXsiType(attributes);
			// The filter is checked before href handling; nothing is pushed for a filtered
			// element, matching endElement, which does not pop while skipCount is above 0.
			if (filter != null && !filter[type])
			{
				//we ignore this object and all of his children
				skipCount = 1;
				skipUntil = localName;
				return;
			}
			
			if (parentLink == null ||
			   (parentLink.getType() == 3))
			{
				// handle all element but relations.
				if (getHref(attributes) != null)
				{
					// the object is referenced from another file, nothing to do here
					objectStack.push(null);
					return;
				}
				ObjectIdentifier xmiId = getXmiId(attributes);
				object = processObject(xmiId, type);
				// The hook must return an object of exactly the xsi:type, otherwise the parse
				// fails with a type mismatch.
				checkObjectType(object, type);
				if (root == null)
				{
					root = object;
				}
				short objectType = getObjectType(object);
				MIRMetaClass metaClass = MIRMetaClass.getByElementType(objectType);
				int count = metaClass.getAttributeCount();
				for (byte i = 0; i < count; ++i)
				{
					MIRMetaAttribute metaAttribute = metaClass.getAttribute(i);
					// Every attribute of the class is passed except 251 unless importObjectId is
					// set, 252, and 174 on property values; an attribute missing from the element
					// is passed with its default value.
					if ((!importObjectId && metaAttribute.getID() == 251) || // the id is only imported on request
						metaAttribute.getID() == 252 ||
						(objectType == MIRElementType.PROPERTY_VALUE && metaAttribute.getID() == 174))
					{
						// do not process
					}
					else
					{
						processAttribute(object, metaAttribute, getAttributeValue(metaAttribute, attributes));
					}
				}
				if (parentLink != null)
				{
					// Linked after its attributes are set, so processLink sees a filled object.
					processLink(parent, parentLink, object);
				}
			}
			else if (parentLink.getType() == 0)
			{
				// An href is resolved through processHrefObject; otherwise an xmi:idref list is
				// required and each id is looked up and linked in order, and only the last object
				// is pushed.
				ObjectIdentifier href = getHref(attributes);
				if (href != null)
				{
					object = processHrefObject(href, type);
					checkObjectType(object, type);
					processLink(parent, parentLink, object);
				}
				else
				{
					ObjectIdentifier[] xmiIdRef = getXmiIdRef(attributes);
					for (int i = 0; i < xmiIdRef.length; ++i)
					{
						object = getObjectById(xmiIdRef[i], type);
						checkObjectType(object, type);
						processLink(parent, parentLink, object);
					}
				}
			}
			// Object is still null here when the link type is neither 0 nor 3.
			objectStack.push(object);
		}
		catch (MIRException e)
		{
			throw new SAXException(e);
		}
	}

	/**
	 * Value without "#_" counts as local; otherwise it is external unless prefixed by this model
	 * id. With model id 12: "12#_5" gives false, "7#_5" true, "abc" false.
	 */
	protected boolean isExternalReference(String value)
	{
		if (value.indexOf("#_") == -1) // Self Reference
		{
			return false;
		}
		return !value.startsWith(modelId + "#_");
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		// SAX may deliver one text node in several calls, so the pieces are appended.
		currentElementValue = currentElementValue + new String(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName,String qName) throws SAXException
	{
		if (uri.equals(XmlUtil.NS_XMI.getUri()) && "version".equals(localName) && (currentElementValue == null || !currentElementValue.equals(version)))
		{
			throw new SAXException(XSER.XMI_VERSION_MISMATCH.getMessage(version, currentElementValue));
		}
		if (!uri.equals(XmlUtil.NS_MIR.getUri()))
		{
			return;
		}
		// Mirrors startElement: the end of the outermost skipped element brings skipCount to 0
		// without a pop, as nothing was pushed for it.
		if (skipCount > 0)
		{
			if (skipUntil.equals(localName))
			{
				--skipCount;
			}
			return;
		}
		objectStack.pop();
	}

	private void checkObjectType(Object object, short type) throws MIRException
	{
		short objectType = getObjectType(object);
		if (objectType != type)
		{
			throw new MIRException(XSER.OBJECT_TYPE_MISMATCH.getMessage(MIRElementType.getName(objectType), MIRElementType.getName(type)));
		}
	}

	/**
	 * A missing xmi:id fails the parse; "_42" in model 12 gives identifier (12, 42).
	 */
	private ObjectIdentifier getXmiId(Attributes attrs) throws MIRException
	{
		String id = attrs.getValue(XmlUtil.NS_XMI.getUri(), "id");
		if (id == null)
		{
			throw new MIRException(XSER.NOT_A_MIX_FILE.getMessage());
		}
		return new ObjectIdentifier(modelId, 
				MIRMixIdMap.normalizeObjectId(id));
	}
	
	/**
	 * The comma-separated list "_3,_7" gives two identifiers in the current model; an empty value
	 * or "," (which splits to no parts) fails.
	 */
	private ObjectIdentifier[] getXmiIdRef(Attributes attrs) throws MIRException
	{
		String idref = attrs.getValue(XmlUtil.NS_XMI.getUri(), "idref");
		if (idref == null || idref.length() == 0)
		{
			throw new MIRException(XSER.NOT_A_MIX_FILE.getMessage());
		}
		String[] idrefs = idref.split(",");
		if (idrefs == null || idrefs.length == 0)
		{
			throw new MIRException(XSER.NOT_A_MIX_FILE.getMessage());
		}
		ObjectIdentifier[] ids = new ObjectIdentifier[idrefs.length];
		for (int i = 0; i < idrefs.length; ++i)
		{
			ids[i] = new ObjectIdentifier(modelId, 
					MIRMixIdMap.normalizeObjectId(idrefs[i]));
		}
		return ids;
	}
	
	/**
	 * Null when there is no href or it has no '#', which startElement treats as a local object.
	 */
	private ObjectIdentifier getHref(Attributes attrs) throws MIRException
	{
		String href = attrs.getValue(XmlUtil.NS_XMI.getUri(), "href");
		return MIRMixIdMap.parseHref(href);
	}

	/**
	 * An unknown type string fails with the element's line and column.
	 */
	private short getXsiType(Attributes attrs) throws MIRException
	{
		String typeString = attrs.getValue(XmlUtil.NS_XMLNS_XSI.getUri(), "type");
		if (typeString == null)
		{
			throw new MIRException(XSER.NOT_A_MIX_FILE.getMessage());
		}
		Short type = xsiTypes.get(typeString);
		if (type == null)
		{
			throw new MIRException(XSER.XML_UNKNOWN_CHILD_CLASS_TYPE.getMessage(getPosition(), typeString));
		}
		else
		{
			return type;
		}
	}

	/**
	 * Looks up the attribute by name, then by "_" plus its id, and falls back to the meta default;
	 * a found string passes through upgradeValue before conversion.
	 */
	private Object getAttributeValue(MIRMetaAttribute attribute, Attributes attrs) throws MIRException
	{
		String valueString = attrs.getValue("", attribute.getName());
		if (valueString == null)
		{
			valueString = attrs.getValue("", "_" + attribute.getID());
			if (valueString == null)
			{
				return attribute.getDefaultValue();
			}
		}
		return attribute.getValueFromString(upgradeValue(attribute, valueString), true);
	}

	/**
	 * Unknown link names are mapped to -1 before the association lookup, and a null result fails
	 * with the element position.
	 */
	private MIRMetaLink getLink(short clazz, String name) throws MIRException
	{
		// this allows to give correct messages for wrong models
		MIRMetaClass metaClass = MIRMetaClass.getByElementType(clazz);
		if (metaClass == null)
		{
			throw new MIRException(XSER.XML_UNKNOWN_META_LINK.getMessage(getPosition(), name));
		}
		
		Short associationType = linkTypes.get(clazz).get(name);
		MIRMetaLink metaLink = MIRMetaLink.getByAssociationType(associationType == null ? (short) -1 : associationType);
		if (metaLink == null)
		{
			throw new MIRException(XSER.XML_UNKNOWN_META_LINK.getMessage(getPosition(), name));
		}
		else
		{
			return metaLink;
		}
	}

	/**
	 * Rewrites older values of attributes 430, 312 and 140, e.g. "RELATIONAL" on 430 becomes "1"
	 * and "ACCEPTED" on 312 becomes "REVIEWED"; any other value is returned unchanged.
	 */
	private String upgradeValue(MIRMetaAttribute attribute, String value)
	{
		// maps legacy enumeration values to their current form
		if (attribute.getID() == 430)
		{
			if (value.equals("AUTO"))
			{
				return "0";
			}
			if (value.equals("RELATIONAL"))
			{
				return "1";
			}
			if (value.equals("FLAT_FILE"))
			{
				return "2";
			}
			if (value.equals("DIMENSIONAL"))
			{
				return "3";
			}
			if (value.equals("DIMENSIONAL_CASE_INSENSITIVE"))
			{
				return "4";
			}
			if (value.equals("NAMESPACE"))
			{
				return "5";
			}
			if (value.equals("NATIVE_ID"))
			{
				return "6";
			}
			if (value.equals("REPORT_BY_NAME"))
			{
				return "7";
			}
			if (value.equals("MATCHING_RULE_SAPBW_DATA_SOURCE"))
			{
				return "9"; 
			}
		}
		else if (attribute.getID() == 312)
		{
			if (value.equals("ACCEPTED"))
			{
				return "REVIEWED";
			}
			if (value.equals("STANDARD"))
			{
				return "APPROVED";
			}
		}
		else if (attribute.getID() == 140)
		{
			if (value.equals("TRANSFORMATION_TASK_MODEL") ||
					value.equals("ACTIVITY_MODEL") ||
					value.equals("PARAMETER_MODEL") ||
					value.equals("QUERY_MAPPING"))
			{
				return "DI_MODEL";
			}
		}
		return value;
	}

	/**
	 * Must return the element type id used to index the static tables, as getLink and
	 * checkObjectType compare with it.
	 */
	abstract protected short getObjectType(Object object) throws MIRException;
	/**
	 * Resolves an xmi:idref within the current model; elementType is the xsi:type the result must
	 * match.
	 */
	abstract protected Object getObjectById(ObjectIdentifier id, short elementType) throws MIRException;
	/**
	 * Creates or returns the object for an xmi:id; the first result of a parse becomes the root.
	 */
	abstract protected Object processObject(ObjectIdentifier id, short elementType) throws MIRException;
	/**
	 * Returns the object named by an href, whose model id may differ from the current one.
	 */
	abstract protected Object processHrefObject(ObjectIdentifier id, short elementType) throws MIRException;
	abstract protected void processAttribute(Object object, MIRMetaAttribute attribute, Object value) throws MIRException;
	/**
	 * Called once per link, and for an idref list once per id.
	 */
	abstract protected void processLink(Object parent, MIRMetaLink link, Object object) throws MIRException;
}
