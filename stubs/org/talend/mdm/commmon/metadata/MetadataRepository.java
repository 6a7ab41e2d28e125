/*
 * Stand-in for the Talend MDM metadata library (org.talend.mdm.commmon.metadata), which no public
 * registry serves: the members that the Talend MDM import calls, reading an MDM data model (an XML
 * schema) with the JDK's DOM parser.
 */
package org.talend.mdm.commmon.metadata;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The types of an MDM data model, read from its XML schema: the simple types it defines (and the
 * XML Schema ones its fields use), its reusable complex types (named complex types, which cannot be
 * instantiated) and its entities (the global elements, with the keys of their xsd:unique, their
 * foreign keys and the entities they extend).
 */
public class MetadataRepository
{
	private static final String XSD = XMLConstants.W3C_XML_SCHEMA_NS_URI;

	private String targetNamespace = "";
	private final Map<String, TypeMetadata> builtInTypes = new LinkedHashMap<String, TypeMetadata>();
	private final Map<String, SimpleTypeMetadata> simpleTypes = new LinkedHashMap<String, SimpleTypeMetadata>();
	private final Map<String, ComplexTypeMetadataImpl> complexTypes = new LinkedHashMap<String, ComplexTypeMetadataImpl>();
	private final Map<String, Element> complexTypeElements = new LinkedHashMap<String, Element>();
	private final Map<String, ComplexTypeMetadataImpl> entities = new LinkedHashMap<String, ComplexTypeMetadataImpl>();
	private final List<ReferenceFieldMetadata> references = new ArrayList<ReferenceFieldMetadata>();
	private Element schema;
	private int anonymousCount = 0;

	/**
	 * Reads a data model.
	 *
	 * @throws IllegalArgumentException when the stream holds no XML schema
	 */
	public void load(InputStream inputStream)
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			schema = factory.newDocumentBuilder().parse(inputStream).getDocumentElement();
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException("Cannot read the data model: " + e.getMessage(), e);
		}
		if (!XSD.equals(schema.getNamespaceURI()) || !"schema".equals(schema.getLocalName()))
			throw new IllegalArgumentException("The data model is not an XML schema");
		targetNamespace = schema.getAttribute("targetNamespace");

		// names first, so that the types can refer to each other in any order
		for (Element child : children(schema, "simpleType"))
			simpleTypes.put(child.getAttribute("name"), new SimpleTypeMetadata(targetNamespace, child.getAttribute("name")));
		for (Element child : children(schema, "complexType"))
		{
			ComplexTypeMetadataImpl type = new ComplexTypeMetadataImpl(targetNamespace, child.getAttribute("name"));
			type.setData("metadata.complex.type.name", type.getName());
			complexTypes.put(type.getName(), type);
			complexTypeElements.put(type.getName(), child);
		}
		for (Element child : children(schema, "simpleType"))
			readSimpleType(child, simpleTypes.get(child.getAttribute("name")));
		for (Map.Entry<String, Element> entry : complexTypeElements.entrySet())
			readFields(entry.getValue(), complexTypes.get(entry.getKey()));
		for (Element child : children(schema, "element"))
			readEntity(child);
		for (ComplexTypeMetadataImpl entity : entities.values())
			inherit(entity);
		for (ReferenceFieldMetadata reference : references)
			resolve(reference);
	}

	private static List<Element> children(Element parent, String localName)
	{
		List<Element> result = new ArrayList<Element>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
			if (node instanceof Element && XSD.equals(node.getNamespaceURI()) && (localName == null || localName.equals(node.getLocalName())))
				result.add((Element) node);
		return result;
	}

	private static Element child(Element parent, String localName)
	{
		List<Element> result = children(parent, localName);
		return result.isEmpty() ? null : result.get(0);
	}

	private static String localPart(String qualifiedName)
	{
		return qualifiedName.substring(qualifiedName.indexOf(':') + 1);
	}

	/**
	 * The type a qualified name refers to in an element: a built-in type, a simple or complex
	 * type of the model.
	 */
	private TypeMetadata resolveType(Element context, String qualifiedName)
	{
		int colon = qualifiedName.indexOf(':');
		String namespace = context.lookupNamespaceURI(colon < 0 ? null : qualifiedName.substring(0, colon));
		String name = localPart(qualifiedName);
		if (XSD.equals(namespace) || (!simpleTypes.containsKey(name) && !complexTypes.containsKey(name)))
			return builtInTypes.computeIfAbsent(name, n -> new SimpleTypeMetadata(XSD, n));
		if (simpleTypes.containsKey(name))
			return simpleTypes.get(name);
		return complexTypes.get(name);
	}

	/** The labels and descriptions of an element or type, and its other annotations as data. */
	private static void readAnnotations(Element element, AbstractMetadata metadata)
	{
		Element annotation = child(element, "annotation");
		if (annotation == null)
			return;
		for (Element appinfo : children(annotation, "appinfo"))
		{
			String source = appinfo.getAttribute("source");
			String text = appinfo.getTextContent().trim();
			if (source.startsWith("X_Label_"))
				metadata.labels.put(source.substring("X_Label_".length()).toUpperCase(), text);
			else if (source.startsWith("X_Description_"))
				metadata.descriptions.put(source.substring("X_Description_".length()).toUpperCase(), text);
			else
				metadata.setData(source, text);
		}
	}

	private void readSimpleType(Element element, SimpleTypeMetadata type)
	{
		readAnnotations(element, type);
		Element restriction = child(element, "restriction");
		if (restriction == null)
			return;
		if (!restriction.getAttribute("base").isEmpty())
			type.superTypes.add(resolveType(restriction, restriction.getAttribute("base")));
		for (String facet : new String[] { "maxLength", "length", "totalDigits" })
		{
			Element length = child(restriction, facet);
			if (length != null)
				type.setData("metadata.data.length", length.getAttribute("value"));
		}
	}

	/**
	 * The fields of a complex type definition: those of the type it extends, then its own.
	 */
	private void readFields(Element complexType, ComplexTypeMetadataImpl type)
	{
		Element content = child(complexType, "complexContent");
		Element particleParent = complexType;
		if (content != null)
		{
			Element extension = child(content, "extension");
			if (extension != null)
			{
				TypeMetadata base = resolveType(extension, extension.getAttribute("base"));
				type.superTypes.add(base);
				if (base instanceof ComplexTypeMetadataImpl)
					((ComplexTypeMetadataImpl) base).subTypes.add(type);
				Element baseElement = complexTypeElements.get(base.getName());
				if (baseElement != null)
					readFields(baseElement, type);
				particleParent = extension;
			}
		}
		readParticles(particleParent, type);
	}

	private void readParticles(Element parent, ComplexTypeMetadataImpl type)
	{
		for (Element group : children(parent, null))
		{
			String kind = group.getLocalName();
			if (kind.equals("sequence") || kind.equals("all") || kind.equals("choice"))
			{
				readParticles(group, type);
			}
			else if (kind.equals("element"))
			{
				String name = group.getAttribute("name");
				String foreignKey = null;
				Element annotation = child(group, "annotation");
				if (annotation != null)
					for (Element appinfo : children(annotation, "appinfo"))
						if ("X_ForeignKey".equals(appinfo.getAttribute("source")))
							foreignKey = appinfo.getTextContent().trim();
				SimpleTypeFieldMetadata field = foreignKey != null ? new ReferenceFieldMetadata(type, name, foreignKey) : new SimpleTypeFieldMetadata(type, name);
				readAnnotations(group, field);
				if (field instanceof ReferenceFieldMetadata)
				{
					references.add((ReferenceFieldMetadata) field);
					((ReferenceFieldMetadata) field).fkIntegrity = !"false".equalsIgnoreCase(field.<String>getData("X_FKIntegrity"));
				}
				String minOccurs = group.getAttribute("minOccurs");
				String maxOccurs = group.getAttribute("maxOccurs");
				field.mandatory = minOccurs.isEmpty() || Integer.parseInt(minOccurs) > 0;
				field.many = maxOccurs.equals("unbounded") || (!maxOccurs.isEmpty() && Integer.parseInt(maxOccurs) > 1);
				Element anonymous = child(group, "complexType");
				if (anonymous != null)
				{
					ComplexTypeMetadataImpl nested = new ComplexTypeMetadataImpl(targetNamespace, "X_ANONYMOUS" + anonymousCount++);
					readFields(anonymous, nested);
					field.type = nested;
				}
				else
					field.type = resolveType(group, group.getAttribute("type").isEmpty() ? "xsd:string" : group.getAttribute("type"));
				type.fields.put(name, field);
			}
		}
	}

	private void readEntity(Element element)
	{
		ComplexTypeMetadataImpl entity = new ComplexTypeMetadataImpl(targetNamespace, element.getAttribute("name"));
		readAnnotations(element, entity);
		Element anonymous = child(element, "complexType");
		if (anonymous != null)
			readFields(anonymous, entity);
		else if (!element.getAttribute("type").isEmpty())
		{
			String typeName = localPart(element.getAttribute("type"));
			entity.setData("metadata.complex.type.name", typeName);
			Element typeElement = complexTypeElements.get(typeName);
			if (typeElement != null)
				readFields(typeElement, entity);
			// the entity's own super types are the entities of its type's bases, set by inherit
			entity.superTypes.clear();
		}
		for (Element unique : children(element, "unique"))
			for (Element field : children(unique, "field"))
			{
				FieldMetadata key = entity.fields.get(field.getAttribute("xpath"));
				if (key instanceof SimpleTypeFieldMetadata)
					((SimpleTypeFieldMetadata) key).key = true;
			}
		entities.put(entity.getName(), entity);
	}

	/**
	 * An entity whose type extends the type of another entity is a sub type of that entity: the
	 * fields it has from it are declared there.
	 */
	private void inherit(ComplexTypeMetadataImpl entity)
	{
		String typeName = entity.getData("metadata.complex.type.name");
		ComplexTypeMetadataImpl type = typeName == null ? null : complexTypes.get(typeName);
		if (type == null || type.superTypes.isEmpty())
			return;
		String baseName = type.superTypes.get(0).getName();
		for (ComplexTypeMetadataImpl other : entities.values())
			if (other != entity && baseName.equals(other.getData("metadata.complex.type.name")))
			{
				entity.superTypes.add(other);
				other.subTypes.add(entity);
				for (FieldMetadata inherited : other.getFields())
					if (entity.fields.containsKey(inherited.getName()))
					{
						SimpleTypeFieldMetadata copy = ((SimpleTypeFieldMetadata) entity.fields.get(inherited.getName()));
						copy.declaringType = other;
						copy.key = inherited.isKey() || copy.key;
					}
				return;
			}
	}

	/**
	 * The entity and field of a foreign key: "Entity/Field", or "Entity" for its first key.
	 */
	private void resolve(ReferenceFieldMetadata reference)
	{
		String[] parts = reference.foreignKey.split("/");
		ComplexTypeMetadataImpl entity = entities.get(parts[0]);
		if (entity == null)
			return;
		reference.referencedType = entity;
		if (parts.length > 1)
			reference.referencedField = entity.fields.get(parts[parts.length - 1]);
		else
			for (FieldMetadata field : entity.getFields())
				if (field.isKey())
				{
					reference.referencedField = field;
					break;
				}
	}

	/**
	 * The simple types: those of the model and the XML Schema ones it uses.
	 */
	public Collection<TypeMetadata> getTypes()
	{
		List<TypeMetadata> types = new ArrayList<TypeMetadata>(builtInTypes.values());
		types.addAll(simpleTypes.values());
		return types;
	}

	/**
	 * The reusable complex types, which are no entities.
	 */
	public Collection<ComplexTypeMetadata> getNonInstantiableTypes()
	{
		return new ArrayList<ComplexTypeMetadata>(complexTypes.values());
	}

	/**
	 * The entities, in the order of the model.
	 */
	public Collection<ComplexTypeMetadata> getUserComplexTypes()
	{
		return new ArrayList<ComplexTypeMetadata>(entities.values());
	}

	public void close()
	{
		simpleTypes.clear();
		complexTypes.clear();
		complexTypeElements.clear();
		entities.clear();
		references.clear();
	}
}
