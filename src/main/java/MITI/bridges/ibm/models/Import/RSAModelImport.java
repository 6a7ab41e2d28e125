package MITI.bridges.ibm.models.Import;

import MITI.MIRException;
import MITI.messages.MIR.MIRSDK;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRBaseType;
import MITI.sdk.MIRBaseTypeList;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;

/**
 * Reads a Rational Software Architect model file (.emx or .uml2, an XMI document of UML2 elements)
 * with EMF, the UML packages being made on demand, and turns its packages, classes with their
 * typed attributes, generalizations and associations into a MIR model.
 */
public class RSAModelImport {

    /** The MIR data types of the UML primitive types */
    private static final Map<String, String> PRIMITIVE_TYPES = Map.of("String", MIRBaseTypeList.DATATYPE_VARCHAR,
            "Integer", MIRBaseTypeList.DATATYPE_INTEGER, "Boolean", MIRBaseTypeList.DATATYPE_BOOLEAN,
            "Real", MIRBaseTypeList.DATATYPE_DOUBLE, "UnlimitedNatural", MIRBaseTypeList.DATATYPE_INTEGER);

    private final MIRLogger logger;
    private final Map<EObject, MIRClass> classes = new LinkedHashMap<>();
    private final Map<EObject, MIRAttribute> attributes = new LinkedHashMap<>();
    private final Map<EObject, MIRNamespace> associations = new LinkedHashMap<>();

    public RSAModelImport(MIRLogger logger) {
        this.logger = logger;
    }

    /**
     * Whether the EMF libraries the import reads with are on the class path.
     */
    public boolean test() {
        try {
            new ResourceSetImpl().getResourceFactoryRegistry();
            return true;
        } catch (Throwable t) {
            MIRSDK.EXCEPTION.log(t, t.getMessage());
            return false;
        }
    }

    /**
     * Imports a model file.
     *
     * @param rsaHomeDir the install directory whose jars the launcher put on the class path
     */
    public MIRStoreModel importRSAModel(String modelFileName, String rsaHomeDir, MIRMetadataOrigin origin) throws MIRException {
        Resource resource = load(new File(modelFileName));
        MIRStoreModel model = new MIRStoreModel();
        model.addMetadataOrigin(origin);
        model.setName(new File(modelFileName).getName().replaceFirst("\\.[^.]*$", ""));
        for (EObject root : resource.getContents()) {
            EObject element = root;
            if (!isPackage(element))
                continue;
            String name = value(element, "name");
            if (name != null)
                model.setName(name);
            MIRDesignPackage top = new MIRDesignPackage();
            top.setName(model.getName());
            model.addDesignPackage(top);
            readNamespace(element, top);
        }
        // the references between elements, once every class is made
        for (Map.Entry<EObject, MIRAttribute> attribute : attributes.entrySet())
            attribute.getValue().addType(type(model, resource, attribute.getKey()));
        for (Map.Entry<EObject, MIRClass> cls : classes.entrySet())
            for (EObject child : cls.getKey().eContents())
                if (("Generalization".equals(umlType(child)) || "generalization".equals(umlType(child)))
                        && classes.get(target(resource, child, "general")) != null) {
                    MIRClass general = classes.get(target(resource, child, "general"));
                    MIRGeneralization generalization = new MIRGeneralization();
                    general.getNamespace().addNamespaceElementUniqueName(generalization);
                    MIRBridgeLib.getSupertypeGeneralizationRole(generalization, general, true);
                    MIRBridgeLib.getSubtypeGeneralizationRole(generalization, cls.getValue(), true);
                }
        for (Map.Entry<EObject, MIRNamespace> association : associations.entrySet())
            readAssociation(resource, association.getKey(), association.getValue());
        return model;
    }

    /**
     * An association and a role per member end (owned by the association or by a class) whose
     * type is a class of the model.
     */
    private void readAssociation(Resource resource, EObject element, MIRNamespace namespace) {
        MIRAssociation association = new MIRAssociation();
        association.setName(value(element, "name") != null ? value(element, "name") : "");
        association.setComment(comment(element));
        namespace.addNamespaceElementUniqueName(association);
        String memberEnds = value(element, "memberEnd");
        for (String id : memberEnds == null ? new String[0] : memberEnds.trim().split("\\s+")) {
            EObject end = resource.getEObject(id);
            MIRClass cls = end == null ? null : classes.get(target(resource, end, "type"));
            if (cls == null)
                continue;
            MIRAssociationRole role = new MIRAssociationRole();
            role.setName(value(end, "name") != null ? value(end, "name") : "");
            String lower = value(end, "lower") != null ? value(end, "lower") : bound(end, "lowerValue", "1");
            String upper = value(end, "upper") != null ? value(end, "upper") : bound(end, "upperValue", "1");
            role.setMultiplicity(lower.equals(upper) ? lower : lower + ".." + ("-1".equals(upper) ? "*" : upper));
            role.setNavigable(end.eContainer() != element);
            association.addAssociationRole(role);
            role.addAssociatedClass(cls);
        }
    }

    /**
     * The type of a property: the class it refers to, or a base type named after a primitive
     * type of the model or of the UML library (href "...#String"); undefined without a type.
     */
    private MIRType type(MIRStoreModel model, Resource resource, EObject property) {
        EObject target = target(resource, property, "type");
        if (classes.containsKey(target))
            return MIRTypeLib.createClassType(classes.get(target), model);
        String name = target != null ? value(target, "name") : reference(property, "type");
        if (name == null)
            return MIRTypeLib.getUndefinedBaseType(model);
        name = name.substring(name.indexOf('#') + 1);
        MIRBaseType type = (MIRBaseType) MIRTypeLib.getType(model, name, MIRElementType.BASE_TYPE);
        if (type == null) {
            type = new MIRBaseType();
            type.setName(name);
            type.setDataType(PRIMITIVE_TYPES.getOrDefault(name, MIRBaseTypeList.DATATYPE_UNDEFINED));
            model.addType(type);
        }
        return type;
    }

    /** The element that a reference of an element (an id attribute, or a child with an href) names, or null. */
    private static EObject target(Resource resource, EObject element, String name) {
        String reference = reference(element, name);
        return reference == null ? null : resource.getEObject(reference.substring(reference.indexOf('#') + 1));
    }

    private static String reference(EObject element, String name) {
        String id = value(element, name);
        if (id != null && !id.isEmpty())
            return id;
        for (EObject child : element.eContents())
            if (name.equals(role(child)))
                return child.eIsProxy() ? ((InternalEObject) child).eProxyURI().toString() : value(child, "href");
        return null;
    }

    /** The value of a multiplicity bound (lowerValue, upperValue) of a property. */
    private static String bound(EObject property, String name, String missing) {
        for (EObject child : property.eContents())
            if (name.equals(role(child)))
                return value(child, "value") != null ? value(child, "value") : "0";
        return missing;
    }

    private static Resource load(File file) throws MIRException {
        ResourceSet set = new ResourceSetImpl();
        set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
        Map<Object, Object> options = new HashMap<>();
        // No UML package is registered: the extended meta data makes its classes and features on demand.
        options.put(XMLResource.OPTION_EXTENDED_META_DATA, new BasicExtendedMetaData(set.getPackageRegistry()));
        options.put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
        Resource resource = set.createResource(URI.createFileURI(file.getAbsolutePath()));
        try {
            resource.load(options);
        } catch (Exception e) {
            throw new MIRException(e.getMessage());
        }
        return resource;
    }

    private void readNamespace(EObject element, MIRNamespace namespace) {
        for (EObject child : element.eContents()) {
            String name = value(child, "name");
            if ("Association".equals(umlType(child)))
                associations.put(child, namespace);
            if (name == null || name.isEmpty())
                continue;
            if (isPackage(child)) {
                MIRDesignPackage pkg = new MIRDesignPackage();
                pkg.setName(name);
                pkg.setComment(comment(child));
                namespace.addNamespaceElementUniqueName(pkg);
                readNamespace(child, pkg);
            } else if ("Class".equals(umlType(child))) {
                MIRClass cls = new MIRClass();
                cls.setName(name);
                cls.setNativeType("Class");
                cls.setComment(comment(child));
                namespace.addNamespaceElementUniqueName(cls);
                classes.put(child, cls);
                // an end of an association is a role of it, not an attribute
                for (EObject feature : child.eContents())
                    if (("Property".equals(umlType(feature)) || "ownedAttribute".equals(umlType(feature))) && value(feature, "name") != null
                            && value(feature, "association") == null) {
                        MIRAttribute attribute = new MIRAttribute();
                        attribute.setName(value(feature, "name"));
                        attribute.setNativeType("Property");
                        attribute.setComment(comment(feature));
                        cls.addFeatureUniqueName(attribute);
                        attributes.put(feature, attribute);
                    }
            }
        }
    }

    private static boolean isPackage(EObject element) {
        String type = umlType(element);
        return "Model".equals(type) || "Package".equals(type);
    }

    /**
     * The name of the element that holds an element in its container (type, lowerValue, ...),
     * whatever its xmi:type.
     */
    private static String role(EObject element) {
        if (element.eContainer() instanceof AnyType)
            for (FeatureMap.Entry entry : ((AnyType) element.eContainer()).getMixed())
                if (entry.getValue() == element)
                    return entry.getEStructuralFeature().getName();
        return element.eContainingFeature() == null ? null : element.eContainingFeature().getName();
    }

    /**
     * The UML metaclass of an element: its xmi:type, else the name of the element (the feature
     * holding it, as ownedAttribute for a property).
     */
    private static String umlType(EObject element) {
        if (!(element instanceof AnyType) || !"AnyType".equals(element.eClass().getName()))
            return element.eClass().getName();
        return element.eContainer() instanceof AnyType ? role(element) : null;
    }

    private static String comment(EObject element) {
        for (EObject child : element.eContents())
            if ("Comment".equals(umlType(child)) || "ownedComment".equals(umlType(child))) {
                String body = value(child, "body");
                if (body != null)
                    return body;
            }
        return "";
    }

    /**
     * The value of an attribute (or of a text child element) of an element, or null.
     */
    private static String value(EObject element, String name) {
        EStructuralFeature feature = element.eClass().getEStructuralFeature(name);
        if (feature != null) {
            Object value = element.eGet(feature);
            return value instanceof String ? (String) value : value instanceof AnyType ? text((AnyType) value) : null;
        }
        if (element instanceof AnyType) {
            for (FeatureMap.Entry entry : ((AnyType) element).getAnyAttribute())
                if (entry.getEStructuralFeature().getName().equals(name))
                    return String.valueOf(entry.getValue());
            for (EObject child : element.eContents())
                if (child instanceof AnyType && name.equals(umlType(child)))
                    return text((AnyType) child);
        }
        return null;
    }

    private static String text(AnyType element) {
        StringBuilder text = new StringBuilder();
        for (FeatureMap.Entry entry : element.getMixed())
            if (entry.getValue() instanceof String)
                text.append(entry.getValue());
        return text.toString();
    }
}
