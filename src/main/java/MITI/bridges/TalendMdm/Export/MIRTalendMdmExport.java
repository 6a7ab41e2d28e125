package MITI.bridges.TalendMdm.Export;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRTalendMdm.MBE_TMDM;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIRTypeValue;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Talend MDM export: the classes of a model as the entities of an MDM data model (an XML schema).
 * Each class is a global element with its attributes in order, its primary key as the element's
 * xsd:unique, each foreign key attribute annotated with the entity and key field it refers to
 * (X_ForeignKey), names and descriptions as labels of the chosen language (X_Label_EN,
 * X_Description_EN). User defined types are simple types restricting the XML Schema type of their
 * data type, their values as xsd:enumeration facets.
 */
public class MIRTalendMdmExport extends JavaBridge implements ModelExport, ModelTest
{
	private static final String XSD = XMLConstants.W3C_XML_SCHEMA_NS_URI;

	private final MIRLogger logger = MIRLogger.getLogger();

	private Document document;
	private Element schema;
	private String language;
	private final Map<MIRType, String> simpleTypes = new LinkedHashMap<MIRType, String>();

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		File file = new File(options.getValue(MBE_TMDM.BP_FILE, true));
		File folder = file.getAbsoluteFile().getParentFile();
		if (folder == null || !folder.isDirectory() || (file.exists() && !file.canWrite()))
			throw new MIRException(MBE_TMDM.ERR_CANNOT_WRITE_FILE.getMessage(file.getPath()));
		return true;
	}

	/**
	 * The language code of a language option ("English" gives "EN").
	 */
	static String languageCode(String language)
	{
		for (String code : Locale.getISOLanguages())
			if (new Locale(code).getDisplayLanguage(Locale.ENGLISH).equalsIgnoreCase(language) || code.equalsIgnoreCase(language))
				return code.toUpperCase(Locale.ROOT);
		return "EN";
	}

	@Override
	public void run(MIRStoreModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		test(options);
		File file = new File(options.getValue(MBE_TMDM.BP_FILE, true));
		language = languageCode(options.getValue(MBE_TMDM.BP_LANGUAGE));
		MBE_TMDM.MSG_EXPORTING.log(logger);
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			document = factory.newDocumentBuilder().newDocument();
		}
		catch (ParserConfigurationException e)
		{
			throw new MIRException(e.getMessage(), e);
		}
		schema = document.createElementNS(XSD, "xsd:schema");
		document.appendChild(schema);

		ObjectCollector<MIRClass> classes = new ObjectCollector<MIRClass>(new short[] { new MIRClass().getElementType() });
		classes.process(model);
		for (MIRClass cls : classes.getObjects())
			exportEntity(cls);
		// the simple types go first, as the model editor writes them
		Element first = (Element) schema.getFirstChild();
		for (Map.Entry<MIRType, String> type : simpleTypes.entrySet())
			schema.insertBefore(simpleType(type.getKey(), type.getValue()), first);

		try (OutputStream out = Files.newOutputStream(file.toPath()))
		{
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			transformer.transform(new DOMSource(document), new StreamResult(out));
		}
		catch (IOException | TransformerException e)
		{
			throw new MIRException(MBE_TMDM.ERR_CANNOT_WRITE_FILE.getMessage(file.getPath()), e);
		}
	}

	private Element xsd(String name)
	{
		return document.createElementNS(XSD, "xsd:" + name);
	}

	/** The annotation of a label and description, and other application data; null when none. */
	private Element annotation(String physicalName, String name, String description, String foreignKey)
	{
		Element annotation = xsd("annotation");
		if (name != null && !name.isEmpty() && !name.equals(physicalName))
			annotation.appendChild(appinfo("X_Label_" + language, name));
		if (description != null && !description.isEmpty())
			annotation.appendChild(appinfo("X_Description_" + language, description));
		if (foreignKey != null)
			annotation.appendChild(appinfo("X_ForeignKey", foreignKey));
		return annotation.hasChildNodes() ? annotation : null;
	}

	private Element appinfo(String source, String text)
	{
		Element appinfo = xsd("appinfo");
		appinfo.setAttribute("source", source);
		appinfo.setTextContent(text);
		return appinfo;
	}

	private static String physicalName(MIRFeature feature)
	{
		String name = feature.getPhysicalName();
		return name == null || name.isEmpty() ? feature.getName() : name;
	}

	private static String physicalName(MIRClass cls)
	{
		String name = cls.getPhysicalName();
		return name == null || name.isEmpty() ? cls.getName() : name;
	}

	private void exportEntity(MIRClass cls)
	{
		String entityName = xmlName(physicalName(cls));
		Element element = xsd("element");
		element.setAttribute("name", entityName);
		Element annotation = annotation(entityName, cls.getName(), cls.getDescription(), null);
		if (annotation != null)
			element.appendChild(annotation);
		Element complexType = xsd("complexType");
		Element sequence = xsd("sequence");
		complexType.appendChild(sequence);
		element.appendChild(complexType);

		// the foreign key of each attribute: the entity and the key field it refers to
		Map<MIRAttribute, String> foreignKeys = new LinkedHashMap<MIRAttribute, String>();
		for (MIRKey key : cls.getKeys())
		{
			if (!(key instanceof MIRForeignKey) || ((MIRForeignKey) key).getCandidateKey() == null)
				continue;
			MIRCandidateKey referenced = ((MIRForeignKey) key).getCandidateKey();
			MIRClass target = (MIRClass) referenced.getParent();
			if (referenced.getAttributes().isEmpty() || target == null)
				continue;
			for (MIRAttribute attribute : key.getAttributes())
			{
				if (foreignKeys.containsKey(attribute))
				{
					MBE_TMDM.WRN_REMOVING_FOREIGN_KEY.log(logger, attribute.getName(), cls.getName(), key.getName());
					continue;
				}
				foreignKeys.put(attribute, xmlName(physicalName(target)) + "/" + xmlName(physicalName(referenced.getAttributes().first())));
			}
		}

		for (MIRFeature feature : cls.getFeatureByPosition())
		{
			if (!(feature instanceof MIRAttribute))
				continue;
			MIRAttribute attribute = (MIRAttribute) feature;
			String name = xmlName(physicalName(attribute));
			Element field = xsd("element");
			field.setAttribute("name", name);
			field.setAttribute("type", typeName(attribute.getType()));
			field.setAttribute("minOccurs", attribute.getOptional() ? "0" : "1");
			field.setAttribute("maxOccurs", "1");
			Element fieldAnnotation = annotation(name, attribute.getName(), attribute.getDescription(), foreignKeys.get(attribute));
			if (fieldAnnotation != null)
				field.appendChild(fieldAnnotation);
			sequence.appendChild(field);
		}

		MIRCandidateKey primaryKey = cls.getPrimaryCandidateKey();
		if (primaryKey != null && !primaryKey.getAttributes().isEmpty())
		{
			Element unique = xsd("unique");
			unique.setAttribute("name", entityName);
			Element selector = xsd("selector");
			selector.setAttribute("xpath", ".");
			unique.appendChild(selector);
			for (MIRAttribute attribute : primaryKey.getAttributes())
			{
				Element field = xsd("field");
				field.setAttribute("xpath", xmlName(physicalName(attribute)));
				unique.appendChild(field);
			}
			element.appendChild(unique);
		}
		schema.appendChild(element);
	}

	/** A name as an XML name: the characters that no XML name takes become '_'. */
	static String xmlName(String name)
	{
		String result = name.replaceAll("[^\\p{L}\\p{N}_.-]", "_");
		return result.isEmpty() || !Character.isLetter(result.charAt(0)) && result.charAt(0) != '_' ? "_" + result : result;
	}

	/**
	 * The schema type of a type: the simple type of a user defined type (made once), else the XML
	 * Schema type of its data type.
	 */
	private String typeName(MIRType type)
	{
		if (type == null)
			return "xsd:string";
		if (type.getUserDefined())
			return simpleTypes.computeIfAbsent(type, t -> xmlName(t.getName()));
		return "xsd:" + xsdType(type.getDataType());
	}

	/**
	 * The XML Schema type of a MIR data type (SQL_DECIMAL, SQL_VARCHAR, ...): string for the
	 * character and unknown types.
	 */
	static String xsdType(String dataType)
	{
		String logical = dataType == null ? "" : dataType.toUpperCase(Locale.ROOT);
		if (logical.contains("BIGINT"))
			return "long";
		if (logical.contains("INT"))
			return "int";
		if (logical.contains("DECIMAL") || logical.contains("NUMERIC") || logical.contains("MONEY"))
			return "decimal";
		if (logical.contains("DOUBLE") || logical.contains("FLOAT") || logical.contains("REAL"))
			return "double";
		if (logical.contains("TIMESTAMP") || logical.contains("DATETIME"))
			return "dateTime";
		if (logical.contains("DATE"))
			return "date";
		if (logical.contains("TIME"))
			return "time";
		if (logical.contains("BOOL") || logical.equals("SQL_BIT"))
			return "boolean";
		return "string";
	}

	/**
	 * The simple type of a user defined type: its data type's XML Schema type, its length (decimal
	 * and string types only), and its values as enumeration facets.
	 */
	private Element simpleType(MIRType type, String name)
	{
		Element simpleType = xsd("simpleType");
		simpleType.setAttribute("name", name);
		Element restriction = xsd("restriction");
		String base = xsdType(type.getDataType());
		restriction.setAttribute("base", "xsd:" + base);
		if (type.getLength() > 0 && (base.equals("decimal") || base.equals("string")))
		{
			Element length = xsd(base.equals("decimal") ? "totalDigits" : "maxLength");
			length.setAttribute("value", Integer.toString(type.getLength()));
			restriction.appendChild(length);
		}
		for (MIRTypeValue value : type.getTypeValueByPosition())
		{
			Element enumeration = xsd("enumeration");
			enumeration.setAttribute("value", value.getName());
			restriction.appendChild(enumeration);
		}
		simpleType.appendChild(restriction);
		return simpleType;
	}
}
