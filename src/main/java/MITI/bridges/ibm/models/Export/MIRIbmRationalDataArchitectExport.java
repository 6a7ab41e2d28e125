/*
 * Builds the data model files from store models. Each run entry point picks a base file name and
 * calls export. Export chooses the target database and a type converter, then builds the physical
 * and logical object trees. Each tree is a list of EMF roots, which save writes to one file. The
 * EMF package and class of each object are made by create the first time they are needed and kept
 * in the packages map. That map persists across every file and model of the instance. Within one
 * tree, an identity map links each MIR class, attribute and key to the object made for it. Objects
 * are built in a fixed order: tables and columns first, then candidate keys, then foreign keys.
 * Each later pass finds the earlier objects in that map.
 */
package MITI.bridges.ibm.models.Export;

import MITI.MIRException;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.datatypelib.MIRToolVersion;
import MITI.bridges.ibm.models.common.DatabaseExportMapping;
import MITI.bridges.ibm.models.common.MitiResource;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.messages.MIRIbmRationalDataArchitectCommon.MBC_RDA;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Exports a model (or each model of a multi-model that holds tables) to data model files of IBM
 * Rational Data Architect in a directory: the physical model (.dbm: the database, its schemas,
 * tables, columns and keys) and the logical model (.ldm: a package per schema with its entities,
 * attributes and keys), as the design level option chooses. The files are XMI documents written
 * with EMF through a {@link MitiResource}, in the classes of the Data Architect model packages.
 */
public class MIRIbmRationalDataArchitectExport extends JavaBridge implements ModelExport, MultiModelExport, ModelTest
{
	/**
	 * Namespace URIs of the model packages; each one keys a single package in packages, and create
	 * names that package with the prefix passed alongside the URI.
	 */
	private static final String SCHEMA = "http:///org/eclipse/datatools/modelbase/sql/schema.ecore";
	private static final String TABLES = "http:///org/eclipse/datatools/modelbase/sql/tables.ecore";
	private static final String CONSTRAINTS = "http:///org/eclipse/datatools/modelbase/sql/constraints.ecore";
	private static final String DATATYPES = "http:///org/eclipse/datatools/modelbase/sql/datatypes.ecore";
	private static final String LOGICAL = "http:///com/ibm/db/models/logical/logical.ecore";

	/** The attributes, contained objects and references of the classes written */
	private static final String[] ATTRIBUTES = { "name", "description", "vendor", "version", "nullable", "required", "dataType", "length",
			"precision", "scale" };
	/**
	 * Feature names apart by spaces; create makes every name here and in REFERENCES a many-valued
	 * reference on every class, and a containment only for names found in this string.
	 */
	private static final String CONTAINMENTS = "tables columns containedType constraints contents attributes keys";
	/**
	 * Features that only point at objects held elsewhere, so the target keeps its own container in
	 * the written file.
	 */
	private static final String REFERENCES = "database schemas members uniqueConstraint referencedTable";

	/** The model packages, made on demand with the classes written */
	private final Map<String, EPackage> packages = new HashMap<String, EPackage>();

	/**
	 * Writes one store model; an empty base name option falls back to the model name, so a model
	 * Sales gives Sales.dbm and Sales.ldm.
	 */
	@Override
	public void run(MIRStoreModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		String base = options.getValue(MBC_RDA.BP_BASE_FILE_NAME);
		export(model, options, base.isEmpty() ? model.getName() : base);
	}

	/**
	 * Writes each store model of a directory structure to its own files; with base name dw, a
	 * model Sales gives dw_Sales, while an empty option gives Sales alone.
	 */
	@Override
	public void run(MIRDirectoryStructureModel model, BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		String base = options.getValue(MBC_RDA.BP_BASE_FILE_NAME);
		// Gathers every store content element of the directory structure, each of which is loaded
		// as a model below.
		ObjectCollector<MIRStoreContent> collector = new ObjectCollector<MIRStoreContent>(new short[] { MIRElementType.STORE_CONTENT });
		for (MIRStoreContent content : collector.collect(model))
		{
			MIRModel contentModel = mixManager.loadModel(content);
			// Contents that are not store models, or that have no package holding a class, are
			// skipped and write no file.
			if (contentModel instanceof MIRStoreModel && !tables((MIRStoreModel) contentModel).isEmpty())
				export((MIRStoreModel) contentModel, options, base.isEmpty() ? contentModel.getName() : base + "_" + contentModel.getName());
		}
	}

	/**
	 * Passes when the output directory exists or can be created.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		File directory = new File(options.getValue(MBC_RDA.BP_DIRECTORY, true));
		return directory.isDirectory() || directory.mkdirs();
	}

	/** The packages of a model that hold tables (data packages, else design packages), at any depth. */
	private static List<MIRNamespace> tables(MIRStoreModel model)
	{
		List<MIRNamespace> namespaces = new ArrayList<MIRNamespace>();
		for (MIRDataPackage pkg : model.getDataPackages())
			collect(pkg, namespaces);
		// Design packages are searched only when no data package, at any depth, holds a class.
		if (namespaces.isEmpty())
			for (MIRDesignPackage pkg : model.getDesignPackages())
				collect(pkg, namespaces);
		return namespaces;
	}

	/**
	 * Depth first, each package is inserted at the front once its subpackages are done; for A
	 * holding B and C, all with classes, the list grows [B], then [C, B], then [A, C, B].
	 */
	private static void collect(MIRNamespace namespace, List<MIRNamespace> namespaces)
	{
		boolean hasClass = false;
		for (MIRNamespaceElement element : namespace.getNamespaceElements())
		{
			if (element instanceof MIRClass)
				hasClass = true;
			else if (element instanceof MIRNamespace)
				collect((MIRNamespace) element, namespaces);
		}
		if (hasClass)
			namespaces.add(0, namespace);
	}

	private void export(MIRStoreModel model, BridgeOptions options, String baseName) throws MIRException
	{
		File directory = new File(options.getValue(MBC_RDA.BP_DIRECTORY, true));
		directory.mkdirs();
		String level = options.getValue(MBC_RDA.BP_DESIGN_LEVEL);
		DatabaseExportMapping target = targetDatabase(model, options);
		MIRDataTypeConverter converter = new MIRDataTypeConverter(MIRDataTypeLib.getDataStore(model), target);
		List<MIRNamespace> namespaces = tables(model);
		// The physical file is written unless the level is logical only, and the logical file
		// unless it is physical only; any other level writes both.
		if (!level.equals(MBC_RDA.BP_DESIGN_LEVEL_ENUM_LOGICAL_ONLY.getId()))
			save(physical(model, namespaces, target, converter), new File(directory, baseName + ".dbm"));
		if (!level.equals(MBC_RDA.BP_DESIGN_LEVEL_ENUM_PHYSICAL_ONLY.getId()))
			save(logical(namespaces, converter), new File(directory, baseName + ".ldm"));
	}

	/**
	 * The target database: the one the option names among those the version supports, else that
	 * of the model, else the default.
	 */
	static DatabaseExportMapping targetDatabase(MIRStoreModel model, BridgeOptions options)
	{
		String version = options.getValue(MBC_RDA.BP_VERSION);
		if (version.isEmpty() || version.equals(MBC_RDA.BP_VERSION_ENUM_LATEST.getId()))
			version = MBC_RDA.BP_VERSION_ENUM_9_1_3.getId();
		// 9.1.3 is tool version 913, 7.0 FP3 703, 7.0 700
		String digits = version.replaceAll("\\D", "");
		while (digits.length() < 3)
			digits += "0";
		MIRToolVersion tool = new MIRToolVersion("RDA", Integer.parseInt(digits));
		String option = options.getValue(MBC_RDA.BP_TARGET_DATABASE);
		MIRDataStoreVersion dataStore = MIRDataTypeLib.getDataStore(model);
		DatabaseExportMapping sameStore = null;
		// A mapping named by the option returns at once. Otherwise the first supported mapping of
		// the model's own data store is kept. A later one replaces it only when its compareVersion
		// against that store is at most zero.
		for (DatabaseExportMapping mapping : DatabaseExportMapping.OptionTargetDatabaseMap)
		{
			if (!mapping.isSupportedByToolVersion(tool))
				continue;
			if (!option.isEmpty() && mapping.optionValue.equalsIgnoreCase(option))
				return mapping;
			if (dataStore != null && dataStore.isValid() && mapping.isSameDataStore(dataStore) && (sameStore == null || mapping.compareVersion(dataStore) <= 0))
				sameStore = mapping;
		}
		// With no option match and no valid matching data store, the default mapping is used.
		return sameStore != null ? sameStore : DatabaseExportMapping.defaultDatabaseMap;
	}

	/** The physical model: the database, then a schema per package with its tables. */
	private List<EObject> physical(MIRStoreModel model, List<MIRNamespace> namespaces, DatabaseExportMapping target, MIRDataTypeConverter converter)
	{
		// The database is the first root and each schema follows as a root of its own, linked to
		// the database by reference rather than nested in it.
		List<EObject> roots = new ArrayList<EObject>();
		EObject database = create("SQLSchema", SCHEMA, "Database");
		set(database, "name", model.getName());
		set(database, "vendor", target.vendorName);
		set(database, "version", target.vendorVersion);
		roots.add(database);
		// Keyed by identity so the key passes can find the table of a class and the column of an
		// attribute.
		Map<MIRObjectKey, EObject> objects = new HashMap<MIRObjectKey, EObject>();
		List<EObject> schemas = new ArrayList<EObject>();
		for (MIRNamespace namespace : namespaces)
		{
			EObject schema = create("SQLSchema", SCHEMA, "Schema");
			set(schema, "name", namespace.getName());
			set(schema, "description", namespace.getDescription());
			refer(schema, "database", database);
			schemas.add(schema);
			roots.add(schema);
			for (MIRNamespaceElement element : namespace.getNamespaceElements())
			{
				if (!(element instanceof MIRClass))
					continue;
				MIRClass cls = (MIRClass) element;
				// A native type of View, in any case, makes a view table; every other class makes
				// a persistent table.
				EObject table = create("SQLTables", TABLES, "View".equalsIgnoreCase(cls.getNativeType()) ? "ViewTable" : "PersistentTable");
				set(table, "name", cls.getName());
				set(table, "description", cls.getDescription());
				contain(schema, "tables", table);
				objects.put(new MIRObjectKey(cls), table);
				for (MIRFeature feature : cls.getFeatures())
				{
					if (!(feature instanceof MIRAttribute))
						continue;
					EObject column = create("SQLTables", TABLES, "Column");
					set(column, "name", feature.getName());
					set(column, "description", feature.getDescription());
					// Optional attributes leave nullable unset rather than writing true.
					if (!((MIRAttribute) feature).getOptional())
						set(column, "nullable", "false");
					// An undefined type gives no contained type, so the column is written without
					// one.
					EObject dataType = dataType(feature.getType(), converter);
					if (dataType != null)
						contain(column, "containedType", dataType);
					contain(table, "columns", column);
					objects.put(new MIRObjectKey(feature), column);
				}
			}
		}
		// The database refers to its schemas only after all are made, in the order of the package
		// list.
		for (EObject schema : schemas)
			refer(database, "schemas", schema);
		// the keys, once every column is made
		for (MIRNamespace namespace : namespaces)
			for (MIRNamespaceElement element : namespace.getNamespaceElements())
				if (element instanceof MIRClass)
					for (MIRKey key : ((MIRClass) element).getKeys())
						key(key, objects, "SQLConstraints", CONSTRAINTS, "constraints", "members");
		// Foreign keys come in a second pass so that every candidate key is already in the map.
		// Without it, a foreign key to a table exported later would lose its unique constraint and
		// referenced table.
		for (MIRNamespace namespace : namespaces)
			for (MIRNamespaceElement element : namespace.getNamespaceElements())
				if (element instanceof MIRClass)
					for (MIRKey key : ((MIRClass) element).getKeys())
						foreignKey(key, objects, "SQLConstraints", CONSTRAINTS, "constraints", "members");
		return roots;
	}

	/** The logical model: a package per schema with its entities, their attributes and keys. */
	private List<EObject> logical(List<MIRNamespace> namespaces, MIRDataTypeConverter converter)
	{
		List<EObject> roots = new ArrayList<EObject>();
		Map<MIRObjectKey, EObject> objects = new HashMap<MIRObjectKey, EObject>();
		for (MIRNamespace namespace : namespaces)
		{
			// Packages come out flat: a subpackage becomes another root rather than nesting in its
			// parent.
			EObject pkg = create("LogicalDataModel", LOGICAL, "Package");
			set(pkg, "name", namespace.getName());
			set(pkg, "description", namespace.getDescription());
			roots.add(pkg);
			for (MIRNamespaceElement element : namespace.getNamespaceElements())
			{
				if (!(element instanceof MIRClass))
					continue;
				MIRClass cls = (MIRClass) element;
				EObject entity = create("LogicalDataModel", LOGICAL, "Entity");
				set(entity, "name", cls.getName());
				set(entity, "description", cls.getDescription());
				contain(pkg, "contents", entity);
				objects.put(new MIRObjectKey(cls), entity);
				for (MIRFeature feature : cls.getFeatures())
				{
					if (!(feature instanceof MIRAttribute))
						continue;
					EObject attribute = create("LogicalDataModel", LOGICAL, "Attribute");
					set(attribute, "name", feature.getName());
					set(attribute, "description", feature.getDescription());
					if (!((MIRAttribute) feature).getOptional())
						set(attribute, "required", "true");
					EObject dataType = dataType(feature.getType(), converter);
					if (dataType != null)
					{
						// Reads back the type name set by dataType; the text then adds length and
						// scale, so VARCHAR of length 20 gives VARCHAR(20), DECIMAL of 10 and 2
						// gives DECIMAL(10,2), and a zero length gives the name alone.
						String name = dataType.eGet(dataType.eClass().getEStructuralFeature("name")).toString();
						MIRType type = feature.getType();
						set(attribute, "dataType", type.getLength() > 0
								? name + "(" + type.getLength() + (type.getScale() > 0 ? "," + type.getScale() : "") + ")" : name);
					}
					contain(entity, "attributes", attribute);
					objects.put(new MIRObjectKey(feature), attribute);
				}
			}
		}
		for (MIRNamespace namespace : namespaces)
			for (MIRNamespaceElement element : namespace.getNamespaceElements())
				if (element instanceof MIRClass)
					for (MIRKey key : ((MIRClass) element).getKeys())
						key(key, objects, "LogicalDataModel", LOGICAL, "keys", "attributes");
		// As in the physical model, foreign keys follow every candidate key so their referred key
		// can be looked up.
		for (MIRNamespace namespace : namespaces)
			for (MIRNamespaceElement element : namespace.getNamespaceElements())
				if (element instanceof MIRClass)
					for (MIRKey key : ((MIRClass) element).getKeys())
						foreignKey(key, objects, "LogicalDataModel", LOGICAL, "keys", "attributes");
		return roots;
	}

	/** A primary or unique key of a class, in its table or entity. */
	private void key(MIRKey key, Map<MIRObjectKey, EObject> objects, String prefix, String uri, String role, String membersRole)
	{
		// Foreign keys are skipped here and made by foreignKey in the later pass.
		if (!(key instanceof MIRCandidateKey))
			return;
		MIRCandidateKey candidate = (MIRCandidateKey) key;
		boolean primary = candidate.getPrimaryOfClass() != null;
		// A key that is primary of its class becomes PrimaryKey. Any other candidate key becomes
		// AlternateKey in the logical package and UniqueConstraint in the physical one.
		EObject constraint = create(prefix, uri, primary ? "PrimaryKey" : LOGICAL.equals(uri) ? "AlternateKey" : "UniqueConstraint");
		set(constraint, "name", key.getName());
		// The owning table or entity must already be in the map, since contain adds to it without
		// a null check.
		contain(objects.get(new MIRObjectKey(key.getAssociatedClass())), role, constraint);
		// Members are references to the columns or attributes; an attribute with no object made is
		// skipped by refer.
		for (MIRAttribute attribute : key.getAttributes())
			refer(constraint, membersRole, objects.get(new MIRObjectKey(attribute)));
		// Registered so a foreign key made later can refer to it.
		objects.put(new MIRObjectKey(key), constraint);
	}

	/** A foreign key of a class, referring to the key of the class it refers to. */
	private void foreignKey(MIRKey key, Map<MIRObjectKey, EObject> objects, String prefix, String uri, String role, String membersRole)
	{
		if (!(key instanceof MIRForeignKey))
			return;
		MIRForeignKey foreign = (MIRForeignKey) key;
		EObject constraint = create(prefix, uri, "ForeignKey");
		set(constraint, "name", key.getName());
		contain(objects.get(new MIRObjectKey(key.getAssociatedClass())), role, constraint);
		for (MIRAttribute attribute : key.getAttributes())
			refer(constraint, membersRole, objects.get(new MIRObjectKey(attribute)));
		MIRCandidateKey unique = foreign.getCandidateKey();
		// The links are written only when the referred candidate key was itself exported; its
		// class then supplies the referenced table.
		if (unique != null && objects.get(new MIRObjectKey(unique)) != null)
		{
			refer(constraint, "uniqueConstraint", objects.get(new MIRObjectKey(unique)));
			refer(constraint, "referencedTable", objects.get(new MIRObjectKey(unique.getAssociatedClass())));
		}
	}

	/**
	 * The data type of a column: the class of the data type family with the name the target
	 * database gives it, its length (or precision) and scale; null when the type is not known.
	 */
	private EObject dataType(MIRType type, MIRDataTypeConverter converter)
	{
		// Returns null for an undefined type so callers write no type at all.
		if (MIRDataTypeConverter.isUndefined(type))
			return null;
		String dataType = type.getDataType();
		String name = converter.getExportTypeName(dataType);
		// Without a target name, the MIR type name is used up to its first parenthesis, so
		// VARCHAR(20) gives VARCHAR.
		if (name == null)
			name = type.getName().replaceFirst("\\(.*$", "");
		String cls = "PredefinedDataType";
		String lengthName = "length";
		// Chooses the data type class by the MIR data type; SQL_NVARCHAR or SQL_LONGVARCHAR give a
		// character string type, and anything unmatched stays a predefined type.
		if (dataType.matches("SQL_N?(VAR)?CHAR|SQL_N?LONGVARCHAR|SQL_N?CLOB"))
			cls = "CharacterStringDataType";
		else if (dataType.matches("SQL_(DECIMAL|NUMERIC)"))
		{
			cls = "FixedPrecisionDataType";
			// Decimal and numeric types carry their length in precision instead of length.
			lengthName = "precision";
		}
		else if (dataType.matches("SQL_(TINY|SMALL|BIG)?INT(EGER)?"))
			cls = "IntegerDataType";
		else if (dataType.matches("SQL_(FLOAT|DOUBLE|REAL)"))
			cls = "ApproximateNumericDataType";
		else if (dataType.matches("SQL_(TIME|TIMESTAMP).*"))
			cls = "TimeDataType";
		else if (dataType.matches("SQL_DATE.*"))
			cls = "DateDataType";
		else if (dataType.equals("SQL_BOOLEAN"))
			cls = "BooleanDataType";
		else if (dataType.matches("SQL_(VAR|LONGVAR)?BINARY|SQL_BLOB"))
			cls = "BinaryStringDataType";
		EObject object = create("SQLDataTypes", DATATYPES, cls);
		set(object, "name", name);
		// Zero or negative lengths and scales are left unset.
		if (type.getLength() > 0)
			set(object, lengthName, Integer.toString(type.getLength()));
		if (type.getScale() > 0)
			set(object, "scale", Integer.toString(type.getScale()));
		return object;
	}

	private void save(List<EObject> roots, File file) throws MIRException
	{
		MBC_RDA.MSG_WRITING_FILE.log(file.getPath());
		// The roots are written in list order into this resource, so the database precedes its
		// schemas.
		Resource resource = new MitiResource(URI.createFileURI(file.getAbsolutePath()));
		resource.getContents().addAll(roots);
		try
		{
			resource.save(null);
		}
		catch (Exception e)
		{
			// Any save failure becomes a MIRException naming the file and the cause.
			throw new MIRException(MBC_RDA.ERR_WRITING_FILE.getMessage(file.getPath(), e.getMessage()));
		}
	}

	/*
	 * The model packages, made on demand
	 */

	private EObject create(String prefix, String uri, String className)
	{
		// The package of a URI is made once and reused by every later object, file and model of
		// this instance.
		EPackage pkg = packages.get(uri);
		if (pkg == null)
		{
			pkg = EcoreFactory.eINSTANCE.createEPackage();
			pkg.setName(prefix);
			pkg.setNsPrefix(prefix);
			pkg.setNsURI(uri);
			packages.put(uri, pkg);
		}
		// A class is made on first use, with the full fixed feature set, so any later set or
		// reference by name finds its feature.
		EClass cls = (EClass) pkg.getEClassifier(className);
		if (cls == null)
		{
			cls = EcoreFactory.eINSTANCE.createEClass();
			cls.setName(className);
			pkg.getEClassifiers().add(cls);
			// every feature written, declared before the first object of the class is made
			for (String name : ATTRIBUTES)
			{
				EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
				attribute.setName(name);
				attribute.setEType(EcorePackage.Literals.ESTRING);
				cls.getEStructuralFeatures().add(attribute);
			}
			for (String name : CONTAINMENTS.concat(" ").concat(REFERENCES).split(" "))
			{
				EReference reference = EcoreFactory.eINSTANCE.createEReference();
				reference.setName(name);
				reference.setEType(EcorePackage.Literals.EOBJECT);
				// a key's attributes are its entity's, which it refers to
				reference.setContainment(CONTAINMENTS.contains(name) && !className.endsWith("Key"));
				// References are many-valued and not resolved as proxies, so reference can always
				// cast the value to a list.
				reference.setResolveProxies(false);
				reference.setUpperBound(-1);
				cls.getEStructuralFeatures().add(reference);
			}
		}
		return EcoreUtil.create(cls);
	}

	/**
	 * Null or empty values leave the feature unset, keeping it out of the written file.
	 */
	private static void set(EObject object, String name, String value)
	{
		if (value != null && !value.isEmpty())
			object.eSet(object.eClass().getEStructuralFeature(name), value);
	}

	/**
	 * The parent must not be null; only refer tolerates a missing target.
	 */
	private static void contain(EObject parent, String name, EObject child)
	{
		reference(parent, name).add(child);
	}

	private static void refer(EObject object, String name, EObject target)
	{
		if (target != null)
			reference(object, name).add(target);
	}

	@SuppressWarnings("unchecked")
	private static EList<EObject> reference(EObject object, String name)
	{
		return (EList<EObject>) object.eGet(object.eClass().getEStructuralFeature(name));
	}

	/** A MIR object as a map key, by identity (MIR objects compare by name). */
	private static final class MIRObjectKey
	{
		private final Object object;

		MIRObjectKey(Object object)
		{
			this.object = object;
		}

		@Override
		public boolean equals(Object other)
		{
			return other instanceof MIRObjectKey && ((MIRObjectKey) other).object == object;
		}

		@Override
		public int hashCode()
		{
			// The identity hash matches the reference test in equals, so two distinct MIR objects
			// with the same name stay apart as keys.
			return System.identityHashCode(object);
		}
	}
}
