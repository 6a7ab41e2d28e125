/*
 * Builds a model from one XML Schema file read with the Apache XmlSchema library. run first parses
 * the file (read sets schema), then creates the model, the data type converter and the schema
 * package that newClass, addAssociation and createType all write to. Classes for every named
 * complex type and every global element of complex type exist before any feature is read, so
 * addFeatures, addParticle and addElement find the class of a type or element declared anywhere in
 * the schema. Features then come from walking each content model, with occurrence bounds
 * multiplied down nested particles and entered guarding against a type reached inside itself.
 */
package MITI.bridges.W3cXmlSchema.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRW3cXmlSchema.MBI_XSD;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import org.apache.ws.commons.schema.XmlSchema;
import org.apache.ws.commons.schema.XmlSchemaAll;
import org.apache.ws.commons.schema.XmlSchemaAttribute;
import org.apache.ws.commons.schema.XmlSchemaAttributeGroup;
import org.apache.ws.commons.schema.XmlSchemaAttributeGroupRef;
import org.apache.ws.commons.schema.XmlSchemaChoice;
import org.apache.ws.commons.schema.XmlSchemaCollection;
import org.apache.ws.commons.schema.XmlSchemaComplexContentExtension;
import org.apache.ws.commons.schema.XmlSchemaComplexContentRestriction;
import org.apache.ws.commons.schema.XmlSchemaComplexType;
import org.apache.ws.commons.schema.XmlSchemaContent;
import org.apache.ws.commons.schema.XmlSchemaElement;
import org.apache.ws.commons.schema.XmlSchemaFacet;
import org.apache.ws.commons.schema.XmlSchemaFractionDigitsFacet;
import org.apache.ws.commons.schema.XmlSchemaGroupRef;
import org.apache.ws.commons.schema.XmlSchemaLengthFacet;
import org.apache.ws.commons.schema.XmlSchemaMaxLengthFacet;
import org.apache.ws.commons.schema.XmlSchemaObject;
import org.apache.ws.commons.schema.XmlSchemaParticle;
import org.apache.ws.commons.schema.XmlSchemaSequence;
import org.apache.ws.commons.schema.XmlSchemaSimpleContentExtension;
import org.apache.ws.commons.schema.XmlSchemaSimpleType;
import org.apache.ws.commons.schema.XmlSchemaSimpleTypeRestriction;
import org.apache.ws.commons.schema.XmlSchemaTotalDigitsFacet;
import org.apache.ws.commons.schema.XmlSchemaType;
import org.apache.ws.commons.schema.XmlSchemaUse;

/**
 * Import of a W3C XML Schema file: a design package for the schema (named after its target
 * namespace), a class for each named complex type and for each global element of complex type.
 * <p>
 * The attributes of a complex type, and the elements of simple type of its content (sequences,
 * choices, groups), become attributes of its class, typed after their simple type (its built-in
 * base type with its length, digits and decimals). An element of complex type becomes an
 * association from the class to the class of its type (a class of its own, named after its path,
 * for an anonymous type), with its occurrences as multiplicity; a reference to a global element
 * stands for that element. A type that extends another becomes its subclass, as does an element
 * of a named type.
 */
public class MIRW3cXmlSchemaImport extends JavaBridge implements ModelImport, ModelTest {

	/**
	 * A type name in this namespace is built in and ends the walk in createType.
	 */
	private static final String XSD_NAMESPACE = "http://www.w3.org/2001/XMLSchema";

	private final MIRLogger log = MIRLogger.getLogger();
	/**
	 * Set by run before any class or type is created; newClass, addAssociation and createType all
	 * write into them.
	 */
	private MIRStoreModel model = null;
	private MIRDesignPackage schemaPackage = null;
	private MIRDataTypeConverter converter = null;
	/**
	 * Set by read; run takes its types and elements from it, and createType resolves named base
	 * types through its parent collection.
	 */
	private XmlSchema schema = null;
	/** The class of each named complex type and global element. */
	private final Map<QName, MIRClass> typeClasses = new HashMap<QName, MIRClass>();
	/**
	 * The class of each global element whose type is complex, by qualified name; a global element
	 * of simple type gets none.
	 */
	private final Map<QName, MIRClass> elementClasses = new HashMap<QName, MIRClass>();
	/** The complex types whose features are being read, to stop on a type that contains itself. */
	private final Set<XmlSchemaComplexType> entered = new HashSet<XmlSchemaComplexType>();

	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		// Only parses the file with what it includes or imports; any failure surfaces as a
		// MIRException from getFile or read.
		read(getFile(options));
		return true;
	}

	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException {
		File file = getFile(options);
		// Reading comes first, so a missing or unreadable file fails before any model exists.
		read(file);

		model = new MIRStoreModel();
		model.setName(file.getName());
		// createType uses the converter to map built-in type names to data types.
		converter = new MIRDataTypeConverter(new MIRDataStoreVersion("W3C XML XSD", 1, 0, 0));
		MIRDataTypeLib.setDataStore(model, converter.getTargetDataStore());
		schemaPackage = new MIRDesignPackage();
		String namespace = schema.getTargetNamespace();
		// A schema with no target namespace (or an empty one) in orders.xsd gives a package named
		// orders.xsd.
		schemaPackage.setName(namespace == null || namespace.isEmpty() ? file.getName() : namespace);
		schemaPackage.setNativeType("schema");
		model.addDesignPackage(schemaPackage);

		// Every class is created before any features are read, so a reference to a type or element
		// declared further on still finds its class.
		for (Map.Entry<QName, XmlSchemaType> type : schema.getSchemaTypes().entrySet()) {
			if (type.getValue() instanceof XmlSchemaComplexType) {
				typeClasses.put(type.getKey(), newClass(type.getKey().getLocalPart(), "complexType"));
			}
		}
		for (Map.Entry<QName, XmlSchemaElement> element : schema.getElements().entrySet()) {
			// The schema type covers both an element of a named complex type and one whose complex
			// type is declared inline.
			if (element.getValue().getSchemaType() instanceof XmlSchemaComplexType) {
				elementClasses.put(element.getKey(), newClass(element.getKey().getLocalPart(), "element"));
			}
		}
		// Only a warning: the named types are still imported.
		if (elementClasses.isEmpty()) {
			MBI_XSD.WRN_COULD_NOT_FIND_ROOT_ELEMENT.log(log);
		}
		for (Map.Entry<QName, XmlSchemaType> type : schema.getSchemaTypes().entrySet()) {
			MIRClass mirClass = typeClasses.get(type.getKey());
			if (mirClass != null) {
				addFeatures(mirClass, (XmlSchemaComplexType) type.getValue());
			}
		}
		for (Map.Entry<QName, XmlSchemaElement> element : schema.getElements().entrySet()) {
			MIRClass mirClass = elementClasses.get(element.getKey());
			if (mirClass == null) {
				continue;
			}
			XmlSchemaElement declaration = element.getValue();
			// An element typed by a complex type of this schema becomes its subclass with no
			// features of its own; for <element name="order" type="OrderType"/> the class order
			// gets the super class OrderType. Otherwise, as for an inline type or a type with no
			// class here, the element's class gets the features of its type.
			MIRClass typeClass = declaration.getSchemaTypeName() == null ? null : typeClasses.get(declaration.getSchemaTypeName());
			if (typeClass != null) {
				addGeneralization(typeClass, mirClass);
			} else {
				addFeatures(mirClass, (XmlSchemaComplexType) declaration.getSchemaType());
			}
		}

		MBI_XSD.STS_POST_PROCESSING.log(log);
		// Runs once every class and type exists; createType adds a new derived type for each
		// attribute it types.
		MIRTypeLib.factorizeTypes(model);
		MIRMetadataOrigin origin = generateMetadataOrigin();
		// The origin records the file path and the XML Schema profile, and the model's
		// modification time comes from the file.
		origin.setSource(file.getPath());
		origin.setProfileId(ProfileIds.XML_SCHEMA__XSD);
		model.addMetadataOrigin(origin);
		MIRBridgeLib.setModelModificationTime(model, new File[] { file });
		return model;
	}

	private File getFile(BridgeOptions options) throws MIRException {
		String path = options.getValue(MBI_XSD.BP_FILE, true);
		File file = new File(path);
		// A missing path or a directory fails here, before any parsing.
		if (!file.isFile()) {
			throw new MIRException(MBI_XSD.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(path, "The file does not exist."));
		}
		return file;
	}

	/**
	 * Reads the schema (with the schemas it includes or imports, found beside it).
	 */
	private void read(File file) throws MIRException {
		MBI_XSD.STS_PARSING_SCHEMA_FILE.log(log);
		XmlSchemaCollection collection = new XmlSchemaCollection();
		// The base URI is the file's directory, so includes and imports with relative locations
		// resolve beside it; the source's system id is the file itself.
		collection.setBaseUri(file.getAbsoluteFile().getParentFile().toURI().toString());
		try (InputStream stream = new FileInputStream(file)) {
			StreamSource source = new StreamSource(stream, file.toURI().toString());
			schema = collection.read(source);
		} catch (IOException | RuntimeException e) {
			throw new MIRException(MBI_XSD.FTL_UNABLE_TO_OPEN_INPUT_FILE.getMessage(file.getPath(), e.getMessage()), e);
		}
	}

	private MIRClass newClass(String name, String nativeType) {
		MIRClass mirClass = new MIRClass();
		mirClass.setName(name);
		mirClass.setPhysicalName(name);
		mirClass.setNativeType(nativeType);
		// The class goes into schemaPackage, which run must have set first; nested classes get
		// names such as order.line from addElement.
		schemaPackage.addNamespaceElementUniqueName(mirClass);
		return mirClass;
	}

	private static void addGeneralization(MIRClass superClass, MIRClass subClass) {
		MIRGeneralization generalization = new MIRGeneralization();
		// The generalization is placed in the super class's namespace.
		superClass.getNamespace().addNamespaceElementUniqueName(generalization);
		MIRBridgeLib.getSupertypeGeneralizationRole(generalization, superClass, true);
		MIRBridgeLib.getSubtypeGeneralizationRole(generalization, subClass, true);
	}

	/**
	 * The features of a complex type: those of its content model (the type it extends becoming a
	 * super class), of its particle and of its attributes.
	 */
	private void addFeatures(MIRClass mirClass, XmlSchemaComplexType type) {
		// entered holds the types whose features are being read now; a type met again inside its
		// own walk gets a warning and adds nothing more to this class.
		if (!entered.add(type)) {
			MBI_XSD.WRN_COMPLEX_TYPE_IS_REENTERED_RECURSIVELY.log(log, mirClass.getName());
			return;
		}
		if (type.getContentModel() != null) {
			XmlSchemaContent content = type.getContentModel().getContent();
			if (content instanceof XmlSchemaComplexContentExtension) {
				XmlSchemaComplexContentExtension extension = (XmlSchemaComplexContentExtension) content;
				// A super class is added only when the base is a complex type of this schema; the
				// base's features are not copied, only the extension's own particle and
				// attributes.
				MIRClass base = typeClasses.get(extension.getBaseTypeName());
				if (base != null) {
					addGeneralization(base, mirClass);
				}
				addParticle(mirClass, extension.getParticle(), 1, 1);
				addAttributes(mirClass, extension.getAttributes());
			} else if (content instanceof XmlSchemaComplexContentRestriction) {
				XmlSchemaComplexContentRestriction restriction = (XmlSchemaComplexContentRestriction) content;
				MIRClass base = typeClasses.get(restriction.getBaseTypeName());
				if (base != null) {
					addGeneralization(base, mirClass);
				}
				addParticle(mirClass, restriction.getParticle(), 1, 1);
				addAttributes(mirClass, restriction.getAttributes());
			} else if (content instanceof XmlSchemaSimpleContentExtension) {
				XmlSchemaSimpleContentExtension extension = (XmlSchemaSimpleContentExtension) content;
				// The text content becomes an attribute named value typed by the base name alone;
				// with no simple type passed, createType reads no facets, and a base outside the
				// built-in namespace gets the data type of string.
				addAttribute(mirClass, "value", "simpleContent", createType(extension.getBaseTypeName(), null), false);
				addAttributes(mirClass, extension.getAttributes());
			}
		}
		// The type's own particle and attributes follow those of its content model.
		addParticle(mirClass, type.getParticle(), 1, 1);
		addAttributes(mirClass, type.getAttributes());
		// Removing the type once done lets the same type be read again for another class.
		entered.remove(type);
	}

	/**
	 * The elements of a particle; those of a choice, or of a particle that may be left out, are
	 * optional.
	 */
	private void addParticle(MIRClass mirClass, XmlSchemaObject particle, long minOccurs, long maxOccurs) {
		// minOccurs and maxOccurs are the products of the bounds of all enclosing particles,
		// starting at 1 and 1, with Long.MAX_VALUE meaning unbounded.
		if (particle instanceof XmlSchemaSequence) {
			XmlSchemaSequence sequence = (XmlSchemaSequence) particle;
			for (Object item : sequence.getItems()) {
				addParticle(mirClass, (XmlSchemaObject) item, minOccurs * sequence.getMinOccurs(), times(maxOccurs, sequence.getMaxOccurs()));
			}
		} else if (particle instanceof XmlSchemaChoice) {
			XmlSchemaChoice choice = (XmlSchemaChoice) particle;
			for (Object item : choice.getItems()) {
				// Any alternative of a choice may be absent, so each item gets a minimum of 0; a
				// choice of a and b makes both optional.
				addParticle(mirClass, (XmlSchemaObject) item, 0, times(maxOccurs, choice.getMaxOccurs()));
			}
		} else if (particle instanceof XmlSchemaAll) {
			XmlSchemaAll all = (XmlSchemaAll) particle;
			for (Object item : all.getItems()) {
				// Only the minimum is multiplied for an all group; the maximum passes through
				// unchanged.
				addParticle(mirClass, (XmlSchemaObject) item, minOccurs * all.getMinOccurs(), maxOccurs);
			}
		} else if (particle instanceof XmlSchemaGroupRef) {
			XmlSchemaGroupRef group = (XmlSchemaGroupRef) particle;
			addParticle(mirClass, group.getParticle(), minOccurs * group.getMinOccurs(), times(maxOccurs, group.getMaxOccurs()));
		} else if (particle instanceof XmlSchemaElement) {
			XmlSchemaElement element = (XmlSchemaElement) particle;
			long min = minOccurs * element.getMinOccurs();
			// An element with maxOccurs 3 inside a sequence with maxOccurs 2 gets a maximum of 6,
			// an unbounded bound at either level keeps it unbounded, and a sequence with minOccurs
			// 0 makes every element in it optional.
			long max = maxOccurs == Long.MAX_VALUE || element.getMaxOccurs() == Long.MAX_VALUE ? Long.MAX_VALUE
					: maxOccurs * element.getMaxOccurs();
			// A reference stands for the global element it points to; a reference that does not
			// resolve adds nothing.
			XmlSchemaElement declaration = element.isRef() ? element.getRef().getTarget() : element;
			if (declaration != null) {
				addElement(mirClass, declaration, min, max);
			}
		}
	}

	private static long times(long max, long factor) {
		// Unbounded absorbs any factor, so a product is never taken with Long.MAX_VALUE.
		return max == Long.MAX_VALUE || factor == Long.MAX_VALUE ? Long.MAX_VALUE : max * factor;
	}

	private void addElement(MIRClass mirClass, XmlSchemaElement element, long min, long max) {
		XmlSchemaType type = element.getSchemaType();
		if (type instanceof XmlSchemaComplexType) {
			// Only the global declaration itself, reached directly or through a reference, uses
			// its element class; a local element with the same qualified name does not.
			MIRClass target = schema.getElements().get(element.getQName()) == element ? elementClasses.get(element.getQName()) : null;
			if (target == null && element.getSchemaTypeName() != null) {
				target = typeClasses.get(element.getSchemaTypeName());
			}
			if (target == null) {
				// An inline complex type gets a fresh class named after its owner and element,
				// filled with its features, each time it is reached.
				target = newClass(mirClass.getName() + "." + element.getName(), "element");
				addFeatures(target, (XmlSchemaComplexType) type);
			}
			addAssociation(element.getName(), mirClass, target, min, max);
		} else {
			MIRAttribute attribute = addAttribute(mirClass, element.getName(), "element",
					createType(element.getSchemaTypeName(), (XmlSchemaSimpleType) type), min == 0 || element.isNillable());
			// A repeating simple element keeps its bounds in the native type: min 0 and unbounded
			// max give element0..*.
			if (max > 1) {
				attribute.setNativeType("element" + multiplicity(min, max));
			}
		}
	}

	private void addAttributes(MIRClass mirClass, List<?> attributes) {
		for (Object item : attributes) {
			if (item instanceof XmlSchemaAttribute) {
				XmlSchemaAttribute attribute = (XmlSchemaAttribute) item;
				// The use is taken from the referring attribute, since it sits on the reference;
				// an attribute is optional unless required.
				XmlSchemaAttribute declaration = attribute.isRef() ? attribute.getRef().getTarget() : attribute;
				if (declaration != null) {
					addAttribute(mirClass, declaration.getName(), "attribute",
							createType(declaration.getSchemaTypeName(), declaration.getSchemaType()),
							attribute.getUse() != XmlSchemaUse.REQUIRED);
				}
			} else if (item instanceof XmlSchemaAttributeGroupRef) {
				// An attribute group reference adds the group's attributes in place, recursively.
				XmlSchemaAttributeGroup group = ((XmlSchemaAttributeGroupRef) item).getRef().getTarget();
				if (group != null) {
					addAttributes(mirClass, group.getAttributes());
				}
			}
		}
	}

	private MIRAttribute addAttribute(MIRClass mirClass, String name, String nativeType, MIRType type, boolean optional) {
		MIRAttribute attribute = new MIRAttribute();
		attribute.setName(name);
		attribute.setPhysicalName(name);
		attribute.setNativeType(nativeType);
		attribute.setOptional(optional);
		// The position is one past the features the class already has, so positions follow the
		// order of addition.
		attribute.setPosition((short) (mirClass.getFeatureCount() + 1));
		attribute.addType(type);
		mirClass.addFeatureUniqueName(attribute);
		return attribute;
	}

	private void addAssociation(String name, MIRClass owner, MIRClass target, long min, long max) {
		MIRAssociation association = new MIRAssociation();
		association.setName(name);
		association.setPhysicalName(name);
		// The owner's role is the source with multiplicity 1; the child's role carries the element
		// name, its bounds and navigability.
		association.setAggregation(true);
		schemaPackage.addNamespaceElementUniqueName(association);
		MIRAssociationRole parent = new MIRAssociationRole();
		parent.setSource(true);
		parent.setMultiplicity("1");
		association.addAssociationRole(parent);
		parent.addAssociatedClass(owner);
		MIRAssociationRole child = new MIRAssociationRole();
		child.setName(name);
		child.setMultiplicity(multiplicity(min, max));
		child.setNavigable(true);
		association.addAssociationRole(child);
		child.addAssociatedClass(target);
	}

	private static String multiplicity(long min, long max) {
		String upper = max == Long.MAX_VALUE ? "*" : Long.toString(max);
		// (1, 1) gives 1, (0, unbounded) gives 0..*, (2, 5) gives 2..5.
		return min == max ? upper : min + ".." + upper;
	}

	/**
	 * The type of a simple type: named after the type (or, for an anonymous type, after the type it
	 * restricts), of the data type of the built-in type it comes from, with the length, digits and
	 * decimals its facets give.
	 */
	private MIRType createType(QName name, XmlSchemaSimpleType simpleType) {
		String typeName = name != null ? name.getLocalPart() : null;
		// A built-in name such as decimal skips the walk below: the type is named decimal with
		// that built-in's data type.
		String builtIn = name != null && XSD_NAMESPACE.equals(name.getNamespaceURI()) ? name.getLocalPart() : null;
		MIRDerivedType type = new MIRDerivedType();
		XmlSchemaSimpleType current = simpleType;
		Set<XmlSchemaSimpleType> seen = new HashSet<XmlSchemaSimpleType>();
		// The walk follows restrictions outward until a built-in base is reached; seen stops a
		// cycle, and list or union content ends the walk with no built-in found.
		while (builtIn == null && current != null && seen.add(current)
				&& current.getContent() instanceof XmlSchemaSimpleTypeRestriction) {
			XmlSchemaSimpleTypeRestriction restriction = (XmlSchemaSimpleTypeRestriction) current.getContent();
			for (XmlSchemaFacet facet : restriction.getFacets()) {
				int value = facet.getValue() == null ? 0 : toInt(facet.getValue().toString());
				// The first value found is kept, and the walk starts at the given type, so the
				// nearest restriction wins: Code restricting Text with maxLength 10, where Text
				// restricts string with maxLength 50, gets length 10. A value of 0 counts as
				// unset, so an outer facet can still set it.
				if ((facet instanceof XmlSchemaMaxLengthFacet || facet instanceof XmlSchemaLengthFacet
						|| facet instanceof XmlSchemaTotalDigitsFacet) && type.getLength() == 0) {
					type.setLength(value);
				} else if (facet instanceof XmlSchemaFractionDigitsFacet && type.getScale() == 0) {
					type.setScale(value);
				}
			}
			QName base = restriction.getBaseTypeName();
			// An anonymous type takes the name of the first base it restricts.
			if (typeName == null && base != null) {
				typeName = base.getLocalPart();
			}
			if (base != null && XSD_NAMESPACE.equals(base.getNamespaceURI())) {
				builtIn = base.getLocalPart();
			} else {
				// The resolved base type is used when present, else the base is looked up by name
				// in the schema collection.
				current = restriction.getBaseType() != null ? restriction.getBaseType()
						: base == null ? null : (XmlSchemaSimpleType) schema.getParent().getTypeByQName(base);
			}
		}
		if (typeName == null) {
			// With neither a name nor a base, the type is named after its built-in, or
			// anySimpleType when none was found.
			typeName = builtIn != null ? builtIn : "anySimpleType";
		}
		// Without a built-in base, the data type is the one for string.
		String dataType = converter.getImportTypeName(builtIn != null ? builtIn : "string");
		type.setName(typeName);
		type.setNativeDataType(typeName);
		type.setDataType(dataType);
		// Each call adds a new derived type; the base type for its data type is created only when
		// the model has none yet, then shared.
		model.addType(type);
		MIRType baseType = MIRTypeLib.getType(model, dataType, MIRElementType.BASE_TYPE);
		if (baseType == null) {
			baseType = MIRTypeLib.createBaseType(dataType);
			model.addType(baseType);
		}
		type.addDerivedFromConcreteType((MIRBaseType) baseType);
		return type;
	}

	private static int toInt(String value) {
		try {
			// Surrounding spaces are ignored, and a value that is not an integer gives 0, which
			// createType treats as no facet.
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
