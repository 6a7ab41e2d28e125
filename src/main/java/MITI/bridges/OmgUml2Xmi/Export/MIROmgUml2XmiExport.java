/*
 * Turns the store model into an XMI 2.1 document built as a DOM tree and written to the file
 * option in UTF-8 with indentation. The run method makes the root and a uml:Model, then gives an
 * id to every namespace element of the design and data packages. It then writes a package element
 * per package holding its classes, with their generalizations and attributes, and its
 * associations, with their ends. Last it appends a primitive type per data type name the
 * attributes used. The document, the identity map of ids, the primitive type map and the id
 * counter are instance state that the run fills as it goes.
 */
package MITI.bridges.OmgUml2Xmi.Export;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIROmgUml2Xmi.MBE_UML2XMI;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Export of a model to an OMG UML 2.1 XMI file: a UML model holding a package per package of the
 * model, a class per class with its attributes (typed by a primitive type per data type, with
 * their multiplicity) and generalizations, and an association per association with its two ends
 * (their classes and multiplicities).
 */
public class MIROmgUml2XmiExport extends JavaBridge implements ModelExport, ModelTest {

	/**
	 * Namespace of the xmi: attributes; the unqualified elements (packagedElement, ownedAttribute,
	 * ownedEnd) carry no namespace.
	 */
	private static final String XMI = "http://schema.omg.org/spec/XMI/2.1";
	private static final String UML = "http://schema.omg.org/spec/UML/2.1";

	private final MIRLogger log = MIRLogger.getLogger();
	private Document document;
	/**
	 * Keyed by object identity rather than equals, so two model objects that compare equal still
	 * get their own ids.
	 */
	private final Map<MIRObject, String> ids = new IdentityHashMap<MIRObject, String>();
	/**
	 * Data type name to primitive type id; the TreeMap makes the primitive types come out sorted
	 * by name.
	 */
	private final Map<String, String> primitiveTypes = new TreeMap<String, String>();
	/**
	 * Shared by both maps, so an object id and a primitive type id never collide: "_1", "_2" and
	 * so on in order of first request.
	 */
	private int lastId = 0;

	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		// Reads the file option as run does and checks the version; a problem shows only as an
		// exception, and the result is always true.
		options.getValue(MBE_UML2XMI.BP_FILE, true);
		checkVersion(options);
		return true;
	}

	private static void checkVersion(BridgeOptions options) throws MIRException {
		String version = options.getValue(MBE_UML2XMI.BP_UML_VERSION);
		// An empty version means the default and passes; any other value than the 2.1 id, such as
		// "2.0", throws.
		if (!version.isEmpty() && !version.equals(MBE_UML2XMI.BP_UML_VERSION_ENUM_2_1.getId())) {
			throw new MIRException(MBE_UML2XMI.UML2_E_UNEXPECTED_PROPERTY_VALUE.getMessage(MBE_UML2XMI.BP_UML_VERSION.getText(), version));
		}
	}

	@Override
	public void run(MIRStoreModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException {
		File file = new File(options.getValue(MBE_UML2XMI.BP_FILE, true));
		checkVersion(options);
		MBE_UML2XMI.UML2_E_EXPORTING.log(log);
		try {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element xmi = document.createElementNS(XMI, "xmi:XMI");
			xmi.setAttributeNS(XMI, "xmi:version", "2.1");
			// Binds the uml prefix on the root in the XML namespace namespace, so the serializer
			// declares it once there.
			xmi.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:uml", UML);
			document.appendChild(xmi);
			Element umlModel = document.createElementNS(UML, "uml:Model");
			// The first id asked for in a run, so on a new instance the model gets "_1".
			umlModel.setAttributeNS(XMI, "xmi:id", id(model));
			umlModel.setAttribute("name", model.getName());
			xmi.appendChild(umlModel);

			List<MIRPackage> packages = new ArrayList<MIRPackage>();
			packages.addAll(model.getDesignPackages());
			packages.addAll(model.getDataPackages());
			// the ids of the classes first: an element may name a class of a package after it
			for (MIRPackage mirPackage : packages) {
				// Associations get ids here too, though only classes are referred to from other
				// elements.
				for (MIRNamespaceElement element : mirPackage.getNamespaceElements()) {
					id(element);
				}
			}
			for (MIRPackage mirPackage : packages) {
				// Packages sit flat under the model; namespace elements other than classes and
				// associations get an id but no element.
				Element umlPackage = packagedElement(umlModel, "uml:Package", mirPackage);
				for (MIRNamespaceElement element : mirPackage.getNamespaceElements()) {
					if (element instanceof MIRClass) {
						writeClass(umlPackage, (MIRClass) element);
					} else if (element instanceof MIRAssociation) {
						writeAssociation(umlPackage, (MIRAssociation) element);
					}
				}
			}
			// Written only after every class, because the map is complete only once all attributes
			// have asked for their types.
			for (Map.Entry<String, String> type : primitiveTypes.entrySet()) {
				Element primitive = document.createElement("packagedElement");
				primitive.setAttributeNS(XMI, "xmi:type", "uml:PrimitiveType");
				primitive.setAttributeNS(XMI, "xmi:id", type.getValue());
				primitive.setAttribute("name", type.getKey());
				umlModel.appendChild(primitive);
			}
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(new DOMSource(document), new StreamResult(file));
		} catch (Exception e) {
			throw new MIRException(e.getMessage(), e);
		}
	}

	private String id(MIRObject object) {
		// The first call for an object draws the next number, and later calls return the stored
		// string, so references match the element's own id.
		return ids.computeIfAbsent(object, key -> "_" + (++lastId));
	}

	private Element packagedElement(Element parent, String type, MIRObject object) {
		Element element = document.createElement("packagedElement");
		element.setAttributeNS(XMI, "xmi:type", type);
		element.setAttributeNS(XMI, "xmi:id", id(object));
		// Callers pass only packages, classes and associations, which are read here as model
		// objects for their names.
		element.setAttribute("name", ((MITI.sdk.MIRModelObject) object).getName());
		parent.appendChild(element);
		return element;
	}

	private void writeClass(Element parent, MIRClass mirClass) {
		Element umlClass = packagedElement(parent, "uml:Class", mirClass);
		for (MIRGeneralizationRole role : mirClass.getGeneralizationRoles()) {
			// A role with no generalization adds nothing.
			if (role.getSubtypeOfGeneralization() == null) {
				continue;
			}
			for (MIRGeneralizationRole superRole : role.getSubtypeOfGeneralization().getSupertypeGeneralizationRoles()) {
				Element generalization = document.createElement("generalization");
				generalization.setAttributeNS(XMI, "xmi:type", "uml:Generalization");
				// Joins the two role ids, e.g. "_7" and "_9" give "_7_9", one id per subtype and
				// supertype pair.
				generalization.setAttributeNS(XMI, "xmi:id", id(role) + "_" + id(superRole));
				generalization.setAttribute("general", id(superRole.getAssociatedClass()));
				umlClass.appendChild(generalization);
			}
		}
		for (MIRFeature feature : mirClass.getFeatures()) {
			// Only attributes become properties; other features are skipped.
			if (!(feature instanceof MIRAttribute)) {
				continue;
			}
			MIRAttribute attribute = (MIRAttribute) feature;
			Element property = document.createElement("ownedAttribute");
			property.setAttributeNS(XMI, "xmi:type", "uml:Property");
			property.setAttributeNS(XMI, "xmi:id", id(attribute));
			property.setAttribute("name", attribute.getName());
			property.setAttribute("visibility", "public");
			MIRType type = attribute.getType();
			if (type != null) {
				// The data type wins, and the type's own name is used only when the data type is
				// null or empty: a type "CustomerId" with data type "SQL_INTEGER" gives the
				// primitive "SQL_INTEGER".
				String dataType = type.getDataType() == null || type.getDataType().isEmpty() ? type.getName() : type.getDataType();
				property.setAttribute("type", primitiveTypes.computeIfAbsent(dataType, key -> "_" + (++lastId)));
			}
			// Without an explicit multiplicity, an optional attribute gets 0..1 and any other gets
			// exactly 1.
			multiplicity(property, attribute.getOptional() ? "0..1" : "1");
			umlClass.appendChild(property);
		}
	}

	private void writeAssociation(Element parent, MIRAssociation association) {
		Element umlAssociation = packagedElement(parent, "uml:Association", association);
		List<String> ends = new ArrayList<String>();
		for (MIRAssociationRole role : association.getAssociationRoles()) {
			// An end with no class is left out of both the owned ends and memberEnd.
			if (role.getAssociatedClass() == null) {
				continue;
			}
			Element end = document.createElement("ownedEnd");
			end.setAttributeNS(XMI, "xmi:type", "uml:Property");
			end.setAttributeNS(XMI, "xmi:id", id(role));
			end.setAttribute("name", role.getName());
			end.setAttribute("type", id(role.getAssociatedClass()));
			end.setAttribute("association", id(association));
			multiplicity(end, role.getMultiplicity());
			umlAssociation.appendChild(end);
			ends.add(id(role));
		}
		// Space separated ids of the written ends, e.g. "_12 _13"; an empty string when no role
		// had a class.
		umlAssociation.setAttribute("memberEnd", String.join(" ", ends));
	}

	/**
	 * The lower and upper values of a multiplicity such as "1", "0..1" or "1..*".
	 */
	private void multiplicity(Element property, String multiplicity) {
		// Without a multiplicity no lower or upper value is written.
		if (multiplicity == null || multiplicity.isEmpty()) {
			return;
		}
		int range = multiplicity.indexOf("..");
		// "1..*" gives lower "1" and upper "*"; "1" without a range gives "1" for both; "*" alone
		// gives "*" for both.
		String lower = range < 0 ? multiplicity : multiplicity.substring(0, range);
		String upper = range < 0 ? multiplicity : multiplicity.substring(range + 2);
		Element lowerValue = document.createElement("lowerValue");
		lowerValue.setAttributeNS(XMI, "xmi:type", "uml:LiteralInteger");
		// The xmi:id set before has local name id, so this reads it back, giving e.g. "_5_lower".
		lowerValue.setAttributeNS(XMI, "xmi:id", property.getAttributeNS(XMI, "id") + "_lower");
		// A lower bound of "*" (from a bare "*") is written as 0, since a lower value can't be
		// unlimited.
		lowerValue.setAttribute("value", lower.equals("*") ? "0" : lower);
		property.appendChild(lowerValue);
		Element upperValue = document.createElement("upperValue");
		upperValue.setAttributeNS(XMI, "xmi:type", "uml:LiteralUnlimitedNatural");
		upperValue.setAttributeNS(XMI, "xmi:id", property.getAttributeNS(XMI, "id") + "_upper");
		upperValue.setAttribute("value", upper);
		property.appendChild(upperValue);
	}
}
