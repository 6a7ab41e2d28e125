package MITI.bridges.ibm.models.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.ibm.models.common.DatabaseImportMapping;
import MITI.bridges.ibm.models.common.IbmRationalDataArchitectCommon;
import MITI.bridges.ibm.models.common.MitiResource;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelImport;
import MITI.bridges.javabridge.ModelTest;
import MITI.messages.MIRIbmRationalDataArchitectCommon.MBC_RDA;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.BasicExtendedMetaData;
import org.eclipse.emf.ecore.util.FeatureMap;
import org.eclipse.emf.ecore.xml.type.AnyType;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Imports a data model file of IBM Rational Data Architect: a physical model (.dbm, .ddm; the
 * database with its schemas, tables, columns and keys) or a logical model (.ldm; the packages with
 * their entities, attributes and keys). The file is an XMI document read with EMF through a
 * {@link MitiResource}, its model packages made on demand.
 */
public class MIRIbmRationalDataArchitectImport extends JavaBridge implements ModelImport, ModelTest
{
	private MIRStoreModel model;
	private MIRDataTypeConverter converter;
	/** The MIR object of each table, column, entity and attribute read, by its EMF object */
	private final Map<EObject, Object> objects = new LinkedHashMap<EObject, Object>();
	/** The keys read, with the class they belong to, made once every column is read */
	private final List<EObject> keys = new ArrayList<EObject>();

	@Override
	public MIRStoreModel run(BridgeOptions options) throws MIRException
	{
		Resource resource = load(options);
		model = new MIRStoreModel();
		model.addMetadataOrigin(generateMetadataOrigin());
		File file = new File(options.getValue(MBC_RDA.BP_FILE, true));
		model.setName(file.getName().replaceFirst("\\.[^.]*$", ""));
		MIRDataStoreVersion dataStore = null;
		for (EObject root : resource.getContents())
			if ("Database".equals(type(root)) || type(root).endsWith("Database"))
			{
				dataStore = dataStore(value(root, "vendor"), value(root, "version"));
				if (value(root, "name") != null)
					model.setName(value(root, "name"));
			}
		if (dataStore != null)
			MIRDataTypeLib.setDataStore(model, dataStore);
		converter = new MIRDataTypeConverter(dataStore);
		for (EObject root : resource.getContents())
		{
			if (type(root).endsWith("Schema"))
			{
				MIRDatabaseSchema schema = new MIRDatabaseSchema();
				schema.setName(value(root, "name", ""));
				schema.setDescription(value(root, "description", ""));
				model.addDataPackageUniqueName(schema);
				readClasses(root, schema, "tables", "columns");
			}
			else if ("Package".equals(type(root)))
				readPackage(root, model, null);
		}
		for (EObject key : keys)
			if (!objects.containsKey(key))
				readKey(resource, key);
		MIRTypeLib.factorizeTypes(model);
		return model;
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		return load(options) != null;
	}

	/**
	 * The data store of a database's vendor and version labels, or null when no row of the
	 * mapping has both.
	 */
	static MIRDataStoreVersion dataStore(String vendor, String version)
	{
		for (DatabaseImportMapping mapping : DatabaseImportMapping.targetDatabaseArray)
			if (mapping.vendor.equals(vendor) && mapping.version.equals(version))
				return mapping;
		return null;
	}

	/**
	 * Loads the file given, of one of the data model extensions.
	 */
	private static Resource load(BridgeOptions options) throws MIRException
	{
		String fileName = options.getValue(MBC_RDA.BP_FILE, true);
		File file = new File(fileName);
		String name = file.getName().toLowerCase();
		boolean known = false;
		for (String extension : IbmRationalDataArchitectCommon.fileExtensions)
			known |= name.endsWith("." + extension);
		if (!known)
			throw new MIRException(MBC_RDA.ERR_UNKNOWN_FILE_EXTENSION.getMessage(fileName));
		ResourceSetImpl set = new ResourceSetImpl();
		Resource resource = new MitiResource(URI.createFileURI(file.getAbsolutePath()));
		set.getResources().add(resource);
		Map<Object, Object> loadOptions = new HashMap<Object, Object>();
		// no model package is registered: the extended meta data makes their classes on demand
		loadOptions.put(XMLResource.OPTION_EXTENDED_META_DATA, new BasicExtendedMetaData(set.getPackageRegistry()));
		loadOptions.put(XMLResource.OPTION_RECORD_UNKNOWN_FEATURE, Boolean.TRUE);
		try
		{
			resource.load(loadOptions);
		}
		catch (Exception e)
		{
			throw new MIRException(MBC_RDA.ERR_READING_FILE.getMessage(fileName, e.getMessage()));
		}
		return resource;
	}

	/** A logical package: a design package with its entities and its packages. */
	private void readPackage(EObject element, MIRStoreModel storeModel, MIRDesignPackage parent)
	{
		MIRDesignPackage pkg = new MIRDesignPackage();
		pkg.setName(value(element, "name", ""));
		pkg.setDescription(value(element, "description", ""));
		if (parent == null)
			storeModel.addDesignPackageUniqueName(pkg);
		else
			parent.addNamespaceElementUniqueName(pkg);
		readClasses(element, pkg, "contents", "attributes");
		for (EObject child : children(element, "children"))
			readPackage(child, storeModel, pkg);
		for (EObject child : children(element, "contents"))
			if ("Package".equals(type(child)))
				readPackage(child, storeModel, pkg);
	}

	/** The tables (or entities) of a schema (or package) with their columns (or attributes). */
	private void readClasses(EObject element, MIRNamespace namespace, String classRole, String featureRole)
	{
		for (EObject table : children(element, classRole))
		{
			String type = type(table);
			if (!type.endsWith("Table") && !"Entity".equals(type))
				continue;
			MIRClass cls = new MIRClass();
			cls.setName(value(table, "name", ""));
			cls.setDescription(value(table, "description", ""));
			cls.setNativeType(type.contains("View") ? "View" : "Entity".equals(type) ? "Entity" : "Table");
			namespace.addNamespaceElementUniqueName(cls);
			objects.put(table, cls);
			short position = 0;
			for (EObject column : children(table, featureRole))
			{
				MIRAttribute attribute = new MIRAttribute();
				attribute.setName(value(column, "name", ""));
				attribute.setDescription(value(column, "description", ""));
				attribute.setPosition(position++);
				attribute.setOptional(!"false".equals(value(column, "nullable")) && !"true".equals(value(column, "required")));
				cls.addFeatureUniqueName(attribute);
				attribute.addType(columnType(column));
				objects.put(column, attribute);
			}
			for (EObject key : children(table, "Entity".equals(type) ? "keys" : "constraints"))
				keys.add(key);
		}
	}

	/**
	 * The type of a column (its contained type: a data type with its length, precision and scale)
	 * or of an attribute (its data type text, such as VARCHAR(20)).
	 */
	private MIRType columnType(EObject column)
	{
		String name = value(column, "dataType");
		int length = 0, scale = 0;
		for (EObject contained : children(column, "containedType"))
		{
			name = value(contained, "name");
			length = number(value(contained, "length", value(contained, "precision", "0")));
			scale = number(value(contained, "scale", "0"));
		}
		if (name == null || name.isEmpty())
			return MIRTypeLib.getUndefinedBaseType(model);
		if (value(column, "length") != null)
			length = number(value(column, "length"));
		if (value(column, "scale") != null)
			scale = number(value(column, "scale"));
		MIRDerivedType type = converter.getImportType(name, length, scale, "");
		model.addType(type);
		type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, type.getDataType()));
		return type;
	}

	private static int number(String text)
	{
		try
		{
			return Integer.parseInt(text.trim());
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}

	/**
	 * A primary or unique key (members or attributes) and a foreign key (its members, the unique
	 * constraint it refers to).
	 */
	private void readKey(Resource resource, EObject key)
	{
		MIRClass cls = (MIRClass) objects.get(key.eContainer());
		String type = type(key);
		List<MIRAttribute> members = new ArrayList<MIRAttribute>();
		for (EObject member : references(resource, key, value(key, "members") != null ? "members" : "attributes"))
			if (objects.get(member) instanceof MIRAttribute)
				members.add((MIRAttribute) objects.get(member));
		if (type.equals("PrimaryKey") || type.equals("UniqueConstraint") || type.equals("AlternateKey"))
		{
			MIRCandidateKey candidate = new MIRCandidateKey();
			candidate.setName(value(key, "name", ""));
			candidate.setUniqueKey(true);
			candidate.setNativeType(type.equals("PrimaryKey") ? "Primary Key" : "Unique Key");
			candidate.addAssociatedClass(cls);
			if (type.equals("PrimaryKey") && cls.getPrimaryCandidateKey() == null)
				candidate.addPrimaryOfClass(cls);
			for (MIRAttribute member : members)
				candidate.addAttribute(member);
			objects.put(key, candidate);
		}
		else if (type.equals("ForeignKey"))
		{
			MIRForeignKey foreign = new MIRForeignKey();
			foreign.setName(value(key, "name", ""));
			foreign.setNativeType("Foreign Key");
			foreign.addAssociatedClass(cls);
			for (MIRAttribute member : members)
				foreign.addAttribute(member);
			for (EObject unique : references(resource, key, "uniqueConstraint"))
			{
				if (!(objects.get(unique) instanceof MIRCandidateKey))
					readKey(resource, unique);
				if (objects.get(unique) instanceof MIRCandidateKey)
					foreign.addCandidateKey((MIRCandidateKey) objects.get(unique));
			}
			objects.put(key, foreign);
		}
	}

	/** The objects that a reference attribute of an element (ids apart by spaces) names. */
	private static List<EObject> references(Resource resource, EObject element, String name)
	{
		List<EObject> targets = new ArrayList<EObject>();
		String ids = value(element, name);
		if (ids != null)
			for (String id : ids.trim().split("\\s+"))
				if (!id.isEmpty() && resource.getEObject(id.substring(id.indexOf('#') + 1)) != null)
					targets.add(resource.getEObject(id.substring(id.indexOf('#') + 1)));
		return targets;
	}

	/** The children of an element held under a role (tables, columns, ...). */
	private static List<EObject> children(EObject element, String role)
	{
		List<EObject> children = new ArrayList<EObject>();
		if (element instanceof AnyType)
			for (FeatureMap.Entry entry : ((AnyType) element).getMixed())
				if (entry.getValue() instanceof EObject && role.equals(entry.getEStructuralFeature().getName()))
					children.add((EObject) entry.getValue());
		return children;
	}

	/**
	 * The model class of an element: its xmi:type (or, at the root, its element name), else the
	 * role that holds it.
	 */
	private static String type(EObject element)
	{
		if (!"AnyType".equals(element.eClass().getName()))
			return element.eClass().getName();
		if (element.eContainer() instanceof AnyType)
			for (FeatureMap.Entry entry : ((AnyType) element.eContainer()).getMixed())
				if (entry.getValue() == element)
					return entry.getEStructuralFeature().getName();
		return "";
	}

	private static String value(EObject element, String name)
	{
		if (element instanceof AnyType)
			for (FeatureMap.Entry entry : ((AnyType) element).getAnyAttribute())
				if (entry.getEStructuralFeature().getName().equals(name))
					return String.valueOf(entry.getValue());
		return null;
	}

	private static String value(EObject element, String name, String missing)
	{
		String value = value(element, name);
		return value != null ? value : missing;
	}
}
