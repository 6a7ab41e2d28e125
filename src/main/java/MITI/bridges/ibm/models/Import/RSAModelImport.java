package MITI.bridges.ibm.models.Import;

import MITI.MIRException;
import MITI.messages.MIR.MIRSDK;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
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
 * with EMF, the UML packages being made on demand, and turns its packages, classes and their
 * attributes into a MIR model.
 */
public class RSAModelImport {

    private final MIRLogger logger;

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
        return model;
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
                for (EObject feature : child.eContents())
                    if (("Property".equals(umlType(feature)) || "ownedAttribute".equals(umlType(feature))) && value(feature, "name") != null) {
                        MIRAttribute attribute = new MIRAttribute();
                        attribute.setName(value(feature, "name"));
                        attribute.setNativeType("Property");
                        attribute.setComment(comment(feature));
                        cls.addFeatureUniqueName(attribute);
                    }
            }
        }
    }

    private static boolean isPackage(EObject element) {
        String type = umlType(element);
        return "Model".equals(type) || "Package".equals(type);
    }

    /**
     * The UML metaclass of an element: its xmi:type, else the name of the element (the feature
     * holding it, as ownedAttribute for a property).
     */
    private static String umlType(EObject element) {
        if (!(element instanceof AnyType) || !"AnyType".equals(element.eClass().getName()))
            return element.eClass().getName();
        if (element.eContainer() instanceof AnyType)
            for (FeatureMap.Entry entry : ((AnyType) element.eContainer()).getMixed())
                if (entry.getValue() == element)
                    return entry.getEStructuralFeature().getName();
        return null;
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
