/*
 * Loads a common model XMI resource, sorts its roots into hosts, OLAP models and reports, and
 * turns them into MIR models. Each database becomes a store model first, and the objects map
 * records which MIR object each common model object became. The OLAP models and reports then go
 * into one BI model. After that the lineage pass reads the map and copies every source table into
 * a store connection of that BI model. Each content is then saved through the mix manager and its
 * model detached, leaving the returned structure holding the contents and the connections between
 * them.
 */
package MITI.bridges.ibm.wiscm.Import;

import ASCLModel.ASCLBI.OLAPCollection;
import ASCLModel.ASCLBI.OLAPLevel;
import ASCLModel.ASCLBI.OLAPMember;
import ASCLModel.ASCLBI.OLAPModel;
import ASCLModel.ASCLBI.ReportDataItem;
import ASCLModel.ASCLBI.ReportDataSet;
import ASCLModel.ASCLBI.ReportDef;
import ASCLModel.ASCLBI.ReportDrillThrough;
import ASCLModel.ASCLBI.ReportField;
import ASCLModel.CandidateKey;
import ASCLModel.DataCollection;
import ASCLModel.DataField;
import ASCLModel.DataSchema;
import ASCLModel.Database;
import ASCLModel.DatabaseView;
import ASCLModel.ForeignKey;
import ASCLModel.HostSystem;
import ASCLModel.MainObject;
import ASCLModel.util.ASCLModelResourceImpl;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.ibm.wiscm.annotations.AttrMap;
import MITI.bridges.ibm.wiscm.annotations.ClassMap;
import MITI.bridges.ibm.wiscm.annotations.ImportMap;
import MITI.messages.MIRIbmWisCm8Xml.MBC_IBMCM;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignLevelType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportAttribute;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.MIRUserDefinedPropertyType;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.emf.ecore.EObject;

/**
 * Reads an IBM InfoSphere Information Server common model XML (XMI) file into a multi-model, as
 * the common model import bridges (8 and 9) do:
 * <ul>
 * <li>each database of each host as a model of its own (named after the database, of the data
 * store its DBMS tells), with its schemas, tables and views, columns, keys and foreign keys;</li>
 * <li>the BI models and reports of the file as one more model: a design package per BI model
 * with its collections (of the MIR class their subtype names) and members, the dimension levels,
 * the reports with their data sets, data items and fields (on a page of the report), each field's
 * drill-throughs as its "Report Reference" property, and the lineage: the members and data items
 * mapped from the columns (of the model's connection to each database), members and data items
 * they read; a connection of the multi-model links it to each database model it reads.</li>
 * </ul>
 */
public class WisCmImporter
{
	/** The property of a report field naming a report it drills through to */
	public static final String REPORT_REFERENCE = "Report Reference";

	/** Makes the metadata origin of the bridge, one per model */
	private final Supplier<MIRMetadataOrigin> origin;

	/** The MIR object each common model object was read into; the copies of the columns in the BI model apart */
	private final Map<EObject, MIRModelObject> objects = new IdentityHashMap<EObject, MIRModelObject>();
	/**
	 * Copies of tables and columns inside the BI model's store connections, kept apart from
	 * objects because a column needs both its database attribute and its connection copy.
	 */
	private final Map<EObject, MIRModelObject> connectionObjects = new IdentityHashMap<EObject, MIRModelObject>();
	/**
	 * The content made for each database; the BI connections are linked to these by database name,
	 * and its size is the database count logged at the end.
	 */
	private final Map<Database, MIRStoreContent> databaseContents = new IdentityHashMap<Database, MIRStoreContent>();
	/**
	 * The type converter of each database read, reused when its tables are copied into a
	 * connection so column types convert the same way in both models.
	 */
	private final Map<Database, MIRDataTypeConverter> converters = new IdentityHashMap<Database, MIRDataTypeConverter>();
	/**
	 * Set by run only when the file has OLAP models or reports; connectionObject adds store
	 * connections to it, so it must exist before lineage is read.
	 */
	private MIRStoreModel biModel;
	/**
	 * Counters reported in the final log message; they are incremented while reading and never
	 * reset.
	 */
	private int tableCount = 0;
	private int collectionCount = 0;

	/**
	 * @param origin makes the metadata origin of the bridge, given to each model
	 */
	public WisCmImporter(Supplier<MIRMetadataOrigin> origin)
	{
		this.origin = origin;
	}

	/** Loads the file, failing with the bridge's message when it is missing or not a common model file. */
	public static ASCLModelResourceImpl load(File file) throws MIRException
	{
		// A missing path and a directory both fail here with the not-found message, before
		// anything is logged as being read.
		if (!file.isFile())
			throw new MIRException(MBC_IBMCM.ERR_FILE_NOT_FOUND.getMessage(file.getPath()));
		MBC_IBMCM.MSG_READING_FILE.log(file.getPath());
		try
		{
			return ASCLModelResourceImpl.load(file);
		}
		catch (Exception e)
		{
			// Walks down to the innermost cause, stopping at a cause that points to itself, so the
			// message shows the parser's own error rather than a wrapper.
			Throwable cause = e;
			while (cause.getCause() != null && cause.getCause() != cause)
				cause = cause.getCause();
			// Falls back to toString when the innermost cause has no message, so the error text
			// always names the failure.
			throw new MIRException(MBC_IBMCM.ERR_FILE_NOT_VALID.getMessage(file.getPath(), cause.getMessage() != null ? cause.getMessage() : cause.toString()));
		}
	}

	/** Reads the file into a multi-model whose models are saved through the manager. */
	public MIRDirectoryStructureModel run(File file, MIRMixManager mixManager) throws MIRException
	{
		ASCLModelResourceImpl resource = load(file);
		List<HostSystem> hosts = new ArrayList<HostSystem>();
		List<OLAPModel> olapModels = new ArrayList<OLAPModel>();
		List<ReportDef> reports = new ArrayList<ReportDef>();
		// Roots are classified by type; any other root is only warned about, with an empty name
		// when it is not a MainObject.
		for (EObject root : resource.getContents())
		{
			if (root instanceof HostSystem)
				hosts.add((HostSystem) root);
			else if (root instanceof OLAPModel)
				olapModels.add((OLAPModel) root);
			else if (root instanceof ReportDef)
				reports.add((ReportDef) root);
			else
				MBC_IBMCM.WRN_UNKNOWN_ROOT.log(root instanceof MainObject ? ((MainObject) root).getName() : "", root.eClass().getName());
		}
		// Fails only when none of the three root kinds is present; a file with just reports still
		// imports.
		if (hosts.isEmpty() && olapModels.isEmpty() && reports.isEmpty())
			throw new MIRException(MBC_IBMCM.ERR_FILE_NO_MODEL.getMessage(file.getPath()));

		// Strips the last extension only: "cm.model.xmi" gives "cm.model", and a name with no dot
		// stays unchanged.
		String baseName = file.getName().replaceFirst("\\.[^.]*$", "");
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName(baseName);
		// Each model, and the structure itself, gets its own origin from the supplier.
		structure.addMetadataOrigin(origin.get());

		List<MIRStoreContent> contents = new ArrayList<MIRStoreContent>();
		// One content per database across all hosts, named after the database and described with
		// its host's name.
		for (HostSystem host : hosts)
			for (Database database : host.getContains_Database())
			{
				MIRStoreContent content = new MIRStoreContent();
				content.setName(database.getName());
				content.setNativeType("Database");
				content.setDescription("Host: " + host.getName());
				// Added under a unique name because databases on different hosts may share a name.
				structure.addFolderContentUniqueName(content);
				// The database model is read here, before any BI object, so its tables, columns
				// and keys are in objects when the lineage pass looks them up.
				content.addModel(readDatabase(database));
				databaseContents.put(database, content);
				contents.add(content);
			}

		MIRStoreContent biContent = null;
		// A BI model is made only when there are OLAP models or reports; otherwise biModel stays
		// null and no lineage is read.
		if (!olapModels.isEmpty() || !reports.isEmpty())
		{
			biModel = new MIRStoreModel();
			// Named after the OLAP model when there is exactly one, else after the file: two OLAP
			// models in "sales.xmi" give "sales".
			biModel.setName(olapModels.size() == 1 ? olapModels.get(0).getName() : baseName);
			biModel.setNativeType("BI Model");
			biModel.addMetadataOrigin(origin.get());
			for (OLAPModel olapModel : olapModels)
				readOlapModel(olapModel);
			if (!reports.isEmpty())
			{
				MIRDesignPackage pkg = new MIRDesignPackage();
				pkg.setName("Reports");
				biModel.addDesignPackageUniqueName(pkg);
				for (ReportDef report : reports)
					readReport(report, pkg);
			}
			// Must follow reading every OLAP model and report, because map and classifierMap
			// resolve both ends through objects, and it fills the store connections used below.
			readLineage(olapModels, reports);
			// Factorized after the lineage because copying tables into connections adds column
			// types to the BI model.
			MIRTypeLib.factorizeTypes(biModel);
			biContent = new MIRStoreContent();
			biContent.setName(biModel.getName());
			biContent.setNativeType("BI Model");
			structure.addFolderContentUniqueName(biContent);
			biContent.addModel(biModel);
			// the BI model reads the databases through its connections
			for (MIRStoreConnection storeConnection : biModel.getStoreConnections())
				for (Map.Entry<Database, MIRStoreContent> database : databaseContents.entrySet())
					if (database.getKey().getName().equals(storeConnection.getName()))
					{
						MIRConnection connection = new MIRConnection();
						connection.setName(storeConnection.getName());
						connection.setUsage((byte) 0);
						connection.addClientContent(biContent);
						connection.addSupplierStoreContent(database.getValue());
					}
			contents.add(biContent);
		}
		// Each model is saved and then detached from its content, so the returned structure
		// carries only the contents and their connections.
		for (MIRStoreContent content : contents)
		{
			mixManager.saveModel(content);
			content.removeModel();
		}
		// Logs the number of databases, tables, collections and reports read.
		MBC_IBMCM.MSG_IMPORTED.log(Integer.toString(databaseContents.size()), Integer.toString(tableCount), Integer.toString(collectionCount),
				Integer.toString(reports.size()));
		return structure;
	}

	/*
	 * Databases
	 */

	/** The data store of a DBMS and its version, such as MICROSOFT SQL SERVER 13.0; null when no DBMS is named. */
	static MIRDataStoreVersion dataStore(Database database)
	{
		// A missing or blank DBMS name gives null, and callers then build a converter without a
		// data store.
		if (database.getDbms() == null || database.getDbms().trim().isEmpty())
			return null;
		// Version parts default to zero, so a missing or short version still yields three numbers.
		int[] version = new int[3];
		if (database.getDbmsVersion() != null)
		{
			String[] parts = database.getDbmsVersion().trim().split("\\.");
			for (int i = 0; i < parts.length && i < 3; i++)
				version[i] = parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
		}
		// The DBMS name is trimmed and upper-cased: "Microsoft SQL Server" becomes "MICROSOFT SQL
		// SERVER".
		return new MIRDataStoreVersion(database.getDbms().trim().toUpperCase(), version[0], version[1], version[2]);
	}

	@ImportMap({ @ClassMap(mirClass = MIRStoreModel.class, toolClass = Database.class, attrs = { @AttrMap(mir = "DataStore", tool = "dbms") }),
			@ClassMap(mirClass = MIRDatabaseSchema.class, toolClass = DataSchema.class),
			@ClassMap(mirClass = MIRClass.class, toolClass = DataCollection.class, description = "native type Table or View"),
			@ClassMap(mirClass = MIRAttribute.class, toolClass = DataField.class, attrs = { @AttrMap(mir = "Position", tool = "position"),
					@AttrMap(mir = "Type", tool = "dataType"), @AttrMap(mir = "Optional", tool = "allowsNullValues"),
					@AttrMap(mir = "InitialValue", tool = "defaultValue") }) })
	private MIRStoreModel readDatabase(Database database)
	{
		MIRStoreModel model = new MIRStoreModel();
		model.setName(database.getName());
		description(database, model);
		model.addMetadataOrigin(origin.get());
		MIRDataStoreVersion dataStore = dataStore(database);
		if (dataStore != null)
			MIRDataTypeLib.setDataStore(model, dataStore);
		// Built even when the data store is null, so every database gets a converter to reuse when
		// its tables are copied into a connection.
		MIRDataTypeConverter converter = new MIRDataTypeConverter(dataStore);
		converters.put(database, converter);
		List<DataCollection> tables = new ArrayList<DataCollection>();
		for (DataSchema schema : database.getContains_DataSchema())
		{
			MIRDatabaseSchema pkg = new MIRDatabaseSchema();
			// A schema with no name becomes a package named "", kept so its tables still have a
			// home.
			pkg.setName(schema.getName() == null ? "" : schema.getName());
			description(schema, pkg);
			model.addDataPackageUniqueName(pkg);
			for (DataCollection table : schema.getContains_DataCollection())
			{
				MIRClass cls = table(table, model, converter);
				pkg.addNamespaceElementUniqueName(cls);
				// Each table and each of its columns is recorded so keys, foreign keys and lineage
				// can find their MIR objects; columns are found again by name in the class just
				// built.
				objects.put(table, cls);
				tables.add(table);
				for (DataField field : table.getContains_DataField())
					objects.put(field, cls.getFeature(field.getName()));
				tableCount++;
			}
		}
		// Keys are read only after every table of the database, and candidate keys before foreign
		// keys, so a foreign key can reach columns and keys of any other table.
		for (DataCollection table : tables)
			for (CandidateKey key : table.getContains_CandidateKey())
				candidateKey(key, (MIRClass) objects.get(table));
		for (DataCollection table : tables)
			for (ForeignKey key : table.getContains_ForeignKey())
				foreignKey(key, (MIRClass) objects.get(table));
		// Shares identical derived types of the model's columns once all tables are read.
		MIRTypeLib.factorizeTypes(model);
		return model;
	}

	/** A table or view with its columns and their types, in a model or a connection. */
	private MIRClass table(DataCollection table, MIRStoreModel model, MIRDataTypeConverter converter)
	{
		MIRClass cls = new MIRClass();
		cls.setName(table.getName());
		// A DatabaseView becomes a "View", every other collection a "Table".
		cls.setNativeType(table instanceof DatabaseView ? "View" : "Table");
		cls.setCppPersistent(true);
		description(table, cls);
		// A view's defining expression is kept as the class comment.
		if (table instanceof DatabaseView && ((DatabaseView) table).getExpression() != null)
			cls.setComment(((DatabaseView) table).getExpression());
		for (DataField field : table.getContains_DataField())
		{
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(field.getName());
			description(field, attribute);
			// Position is set only when the column has one, else the attribute keeps its default.
			if (field.getPosition() != null)
				attribute.setPosition(field.getPosition().shortValue());
			attribute.setOptional(field.getAllowsNullValues());
			if (field.getDefaultValue() != null)
				attribute.setInitialValue(field.getDefaultValue());
			attribute.addType(type(field, model, converter));
			cls.addFeatureUniqueName(attribute);
		}
		return cls;
	}

	/** The type of a column: its data type (else its ODBC type) with its length and scale. */
	private static MIRType type(DataField field, MIRStoreModel model, MIRDataTypeConverter converter)
	{
		String name = field.getDataType();
		// Falls back to the ODBC type when the data type is missing or unknown to the converter;
		// with neither, the data type is kept as it is.
		if ((name == null || MIRDataTypeConverter.isUndefined(converter.getImportTypeName(name))) && field.getOdbcType() != null)
			name = field.getOdbcType();
		// A column with no usable type name gets the model's undefined base type instead of a
		// derived type.
		if (name == null || name.isEmpty())
			return MIRTypeLib.getUndefinedBaseType(model);
		// The original data type is passed along with the chosen name, length and scale.
		MIRDerivedType type = converter.getImportType(name, field.getLength(), field.getFractionDigits(), field.getDataType());
		model.addType(type);
		// Each derived type is tied to the base type of its data type in the same model.
		type.addDerivedFromConcreteType(MIRTypeLib.getBaseType(model, type.getDataType()));
		return type;
	}

	@ImportMap(@ClassMap(mirClass = MIRCandidateKey.class, toolClass = CandidateKey.class, attrs = { @AttrMap(mir = "PrimaryOfClass", tool = "isPrimary") }))
	private void candidateKey(CandidateKey key, MIRClass cls)
	{
		MIRCandidateKey candidate = new MIRCandidateKey();
		candidate.setName(key.getName() == null ? "" : key.getName());
		// Every candidate key is marked unique; primary and unique keys differ only in native type
		// and in being primary of the class.
		candidate.setUniqueKey(true);
		candidate.setNativeType(key.getIsPrimary() ? "Primary Key" : "Unique Key");
		candidate.addAssociatedClass(cls);
		// Only the first primary key read becomes the class's primary key; a second stays a
		// candidate key whose native type says Primary Key.
		if (key.getIsPrimary() && cls.getPrimaryCandidateKey() == null)
			candidate.addPrimaryOfClass(cls);
		// Only columns read as attributes are added, each once even if the key lists it twice.
		for (DataField field : key.getUses_DataField())
			if (objects.get(field) instanceof MIRAttribute && !candidate.containsAttribute((MIRAttribute) objects.get(field)))
				candidate.addAttribute((MIRAttribute) objects.get(field));
		// Recorded so foreign keys, read after all candidate keys, can reference it.
		objects.put(key, candidate);
	}

	@ImportMap(@ClassMap(mirClass = MIRForeignKey.class, toolClass = ForeignKey.class))
	private void foreignKey(ForeignKey key, MIRClass cls)
	{
		MIRForeignKey foreign = new MIRForeignKey();
		foreign.setName(key.getName() == null ? "" : key.getName());
		foreign.setNativeType("Foreign Key");
		foreign.addAssociatedClass(cls);
		for (DataField field : key.getUses_DataField())
			if (objects.get(field) instanceof MIRAttribute && !foreign.containsAttribute((MIRAttribute) objects.get(field)))
				foreign.addAttribute((MIRAttribute) objects.get(field));
		// The referenced key is linked only when it was read earlier, in this database or one read
		// before it; otherwise the foreign key keeps its columns alone.
		if (objects.get(key.getReferences_CandidateKey()) instanceof MIRCandidateKey)
			foreign.addCandidateKey((MIRCandidateKey) objects.get(key.getReferences_CandidateKey()));
		objects.put(key, foreign);
	}

	private static void description(MainObject object, MIRElement mirObject)
	{
		// The short description wins; the long one is used only when the short one is null.
		String description = object.getShortDescription() != null ? object.getShortDescription() : object.getLongDescription();
		if (description != null)
			mirObject.setDescription(description);
	}

	/**
	 * The copy of a column (with its table, schema and database) that the BI model reads through
	 * its connection to the database.
	 */
	private MIRModelObject connectionObject(MainObject object)
	{
		// Cached, so repeated lookups of a column return the same copy and a table is copied only
		// once.
		MIRModelObject copy = connectionObjects.get(object);
		if (copy != null)
			return copy;
		// Called only with a column or a table; a column is resolved through its table.
		DataCollection table = object instanceof DataField ? ((DataField) object).getOf_DataCollection() : (DataCollection) object;
		// A table outside a schema of a database has no connection to live in, so its lineage is
		// dropped.
		if (table == null || table.getOf_DataSchema() == null || table.getOf_DataSchema().getOf_Database() == null)
			return null;
		DataSchema schema = table.getOf_DataSchema();
		Database database = schema.getOf_Database();
		// One store connection per database name, named after the database, with the DBMS name as
		// native type.
		MIRStoreConnection connection = biModel.getStoreConnection(database.getName());
		if (connection == null)
		{
			connection = new MIRStoreConnection();
			connection.setName(database.getName());
			connection.setNativeType(database.getDbms() == null ? "" : database.getDbms());
			biModel.addStoreConnection(connection);
		}
		String schemaName = schema.getName() == null ? "" : schema.getName();
		// One connection package per schema name, with "" for an unnamed schema, mirroring
		// readDatabase.
		MIRConnectionPackage pkg = connection.getConnectionPackage(schemaName);
		if (pkg == null)
		{
			pkg = new MIRConnectionPackage();
			pkg.setName(schemaName);
			connection.addConnectionPackage(pkg);
		}
		// The whole table is copied, with all its columns, the first time any of its columns is
		// needed.
		MIRClass cls = (MIRClass) connectionObjects.get(table);
		if (cls == null)
		{
			MIRDataTypeConverter converter = converters.get(database);
			// Uses the converter of the database when it was read, else one built from its DBMS,
			// so copied types match the database model where they can.
			cls = table(table, biModel, converter != null ? converter : new MIRDataTypeConverter(dataStore(database)));
			pkg.addNamespaceElementUniqueName(cls);
			connectionObjects.put(table, cls);
			for (DataField field : table.getContains_DataField())
				connectionObjects.put(field, cls.getFeature(field.getName()));
		}
		// Returns the copy of the object asked for: the table's class, or the column's attribute
		// found by name.
		return connectionObjects.get(object);
	}

	/*
	 * BI models
	 */

	/**
	 * A new object of the MIR class that a subtype names (DataSet makes a MIRDataSet), of the kind
	 * expected, else of the class given.
	 */
	private static <T> T create(String subtype, Class<T> kind, Class<? extends T> otherwise)
	{
		// Only a plain word is tried as a class name: "DataSet" gives MITI.sdk.MIRDataSet,
		// "Dimension" gives MIRDimension.
		if (subtype != null && subtype.matches("\\w+"))
			try
			{
				Class<?> cls = Class.forName("MITI.sdk.MIR" + subtype);
				// The named class is used only when it is concrete and of the expected kind;
				// anything else falls through to the default class.
				if (kind.isAssignableFrom(cls) && !java.lang.reflect.Modifier.isAbstract(cls.getModifiers()))
					return kind.cast(cls.getConstructor().newInstance());
			}
			catch (ReflectiveOperationException e)
			{
				// not a MIR class: the default one
			}
		// Reached for a null or non-word subtype, an unknown class, the wrong kind, or a class
		// that cannot be made with a public no-argument constructor.
		try
		{
			return otherwise.getConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			// A default class that cannot be made is a programming error, so it surfaces
			// unchecked.
			throw new IllegalStateException(e);
		}
	}

	@ImportMap({ @ClassMap(mirClass = MIRDesignPackage.class, toolClass = OLAPModel.class),
			@ClassMap(mirClass = MIRClassifier.class, toolClass = OLAPCollection.class, description = "of the MIR class its subtype names, else a data set"),
			@ClassMap(mirClass = MIRLevel.class, toolClass = OLAPLevel.class, description = "of the dimension its collection was read into"),
			@ClassMap(mirClass = MIRFeature.class, toolClass = OLAPMember.class, description = "of the MIR class its subtype names, else a data attribute",
					attrs = { @AttrMap(mir = "Position", tool = "sequence") }) })
	private void readOlapModel(OLAPModel olapModel)
	{
		MIRDesignPackage pkg = new MIRDesignPackage();
		pkg.setName(olapModel.getName());
		description(olapModel, pkg);
		biModel.addDesignPackageUniqueName(pkg);
		for (OLAPCollection collection : olapModel.getContains_OLAPCollection())
		{
			// A collection whose subtype names no usable classifier becomes a data set.
			MIRClassifier classifier = create(collection.getSubtype(), MIRClassifier.class, MIRDataSet.class);
			classifier.setName(collection.getName());
			description(collection, classifier);
			pkg.addNamespaceElementUniqueName(classifier);
			objects.put(collection, classifier);
			collectionCount++;
			for (OLAPMember member : collection.getContains_OLAPMember())
				classifier.addFeatureUniqueName(member(member, MIRDataAttribute.class));
			for (OLAPLevel level : collection.getContains_OLAPLevel())
			{
				MIRLevel mirLevel = new MIRLevel();
				mirLevel.setName(level.getName());
				description(level, mirLevel);
				// Levels sit in the OLAP model's package, not in the collection.
				pkg.addNamespaceElementUniqueName(mirLevel);
				// A level is tied to its collection only when that collection was made a
				// MIRDimension.
				if (classifier instanceof MIRDimension)
					mirLevel.addDimension((MIRDimension) classifier);
				objects.put(level, mirLevel);
				for (OLAPMember member : level.getContains_OLAPMember())
					mirLevel.addFeatureUniqueName(member(member, MIRLevelAttribute.class));
			}
		}
	}

	private MIRFeature member(OLAPMember member, Class<? extends MIRFeature> otherwise)
	{
		// The subtype can turn a member into any concrete MIR feature, not only the default class.
		MIRFeature feature = create(member.getSubtype(), MIRFeature.class, otherwise);
		feature.setName(member.getName());
		description(member, feature);
		// The member's sequence becomes its position when present.
		if (member.getSequence() != null)
			feature.setPosition(member.getSequence().shortValue());
		objects.put(member, feature);
		return feature;
	}

	/*
	 * Reports
	 */

	@ImportMap({ @ClassMap(mirClass = MIRReport.class, toolClass = ReportDef.class),
			@ClassMap(mirClass = MIRReportDataSet.class, toolClass = ReportDataSet.class),
			@ClassMap(mirClass = MIRReportAttribute.class, toolClass = ReportDataItem.class, attrs = { @AttrMap(mir = "Position", tool = "sequence") }),
			@ClassMap(mirClass = MIRReportField.class, toolClass = ReportField.class, description = "on a page of the report, with the feature of its data item",
					attrs = { @AttrMap(mir = "Position", tool = "sequence") }) })
	private void readReport(ReportDef def, MIRDesignPackage pkg)
	{
		MIRReport report = new MIRReport();
		report.setName(def.getName());
		description(def, report);
		pkg.addNamespaceElementUniqueName(report);
		objects.put(def, report);
		for (ReportDataSet dataSet : def.getContains_ReportDataSet())
		{
			MIRReportDataSet reportDataSet = new MIRReportDataSet();
			reportDataSet.setName(dataSet.getName());
			description(dataSet, reportDataSet);
			// Data sets become classifiers of the report, each with its data items as attributes.
			report.addClassifier(reportDataSet);
			objects.put(dataSet, reportDataSet);
			for (ReportDataItem item : dataSet.getContains_ReportDataItem())
			{
				MIRReportAttribute attribute = new MIRReportAttribute();
				attribute.setName(item.getName());
				description(item, attribute);
				if (item.getSequence() != null)
					attribute.setPosition(item.getSequence().shortValue());
				reportDataSet.addFeatureUniqueName(attribute);
				objects.put(item, attribute);
			}
		}
		// A report without fields gets no page.
		if (def.getContains_ReportField().isEmpty())
			return;
		MIRReportPage page = new MIRReportPage();
		// The single page is named after the report and holds all its fields in file order.
		page.setName(def.getName());
		report.addReportItem(page);
		for (ReportField field : def.getContains_ReportField())
		{
			MIRReportField reportField = new MIRReportField();
			reportField.setName(field.getName());
			description(field, reportField);
			if (field.getSequence() != null)
				reportField.setPosition(field.getSequence().shortValue());
			page.addChildReportItem(reportField);
			objects.put(field, reportField);
		}
	}

	/**
	 * The lineage: each member and data item mapped from its sources (the expression as the
	 * operation), each collection and data set from the tables and collections it reads, each
	 * report field given the feature of its data item and its drill-throughs.
	 */
	private void readLineage(List<OLAPModel> olapModels, List<ReportDef> reports)
	{
		for (OLAPModel olapModel : olapModels)
			for (OLAPCollection collection : olapModel.getContains_OLAPCollection())
			{
				// The collection's source tables feed the classifier map; source OLAP collections
				// are not read for collections.
				List<MainObject> tables = new ArrayList<MainObject>(collection.getHasSource_DataCollection());
				List<OLAPMember> members = new ArrayList<OLAPMember>(collection.getContains_OLAPMember());
				// Level members are included so their lineage is read with the collection's own
				// members.
				for (OLAPLevel level : collection.getContains_OLAPLevel())
					members.addAll(level.getContains_OLAPMember());
				for (OLAPMember member : members)
				{
					List<MainObject> sources = new ArrayList<MainObject>(member.getHasSource_DataField());
					sources.addAll(member.getHasSource_OLAPMember());
					map(member, member.getExpression(), sources);
				}
				classifierMap(collection, tables);
			}
		// The property type is fetched lazily, once, so a BI model with no drill-through targets
		// gets no Report Reference property.
		MIRUserDefinedPropertyType reference = null;
		for (ReportDef def : reports)
		{
			for (ReportDataSet dataSet : def.getContains_ReportDataSet())
			{
				for (ReportDataItem item : dataSet.getContains_ReportDataItem())
				{
					List<MainObject> sources = new ArrayList<MainObject>(item.getHasSource_DataField());
					sources.addAll(item.getHasSource_OLAPMember());
					sources.addAll(item.getHasSource_ReportDataItem());
					map(item, item.getExpression(), sources);
				}
				List<MainObject> collections = new ArrayList<MainObject>(dataSet.getHasSource_DataCollection());
				collections.addAll(dataSet.getHasSource_OLAPCollection());
				classifierMap(dataSet, collections);
			}
			for (ReportField field : def.getContains_ReportField())
			{
				// Every report field was recorded by readReport, so this lookup finds its MIR
				// field.
				MIRReportField reportField = (MIRReportField) objects.get(field);
				// The field gets its data item's feature only when that item was read.
				if (field.getBoundBy_ReportDataItem() != null && objects.get(field.getBoundBy_ReportDataItem()) instanceof MIRFeature)
					reportField.addFeature((MIRFeature) objects.get(field.getBoundBy_ReportDataItem()));
				for (ReportDrillThrough drillThrough : field.getContains_ReportDrillThrough())
				{
					// A drill-through without a target report adds nothing.
					if (drillThrough.getReferences_ReportDef() == null)
						continue;
					if (reference == null)
						reference = MIRUdpLib.fetchPropertyType(biModel, reportField.getElementType(), REPORT_REFERENCE, MIRDesignLevelType.LOGICAL_PHYSICAL,
								"", "", "STRING", true);
					// The value is the target report's name, set on the report field.
					MIRUdpLib.setPropertyValue(reference, drillThrough.getReferences_ReportDef().getName(), reportField);
				}
			}
		}
	}

	/** The MIR object a source was read into: a column's copy in the BI model's connection, else the object itself. */
	private MIRModelObject source(MainObject source)
	{
		// Columns and tables resolve to their copies in the BI model's connections, so lineage
		// stays inside the BI model rather than pointing into the database models.
		if (source instanceof DataField || source instanceof DataCollection)
			return connectionObject(source);
		return objects.get(source);
	}

	private void map(MainObject destination, String expression, List<MainObject> sources)
	{
		// Skipped when the destination was not read as a feature, or when it has neither sources
		// nor an expression.
		if (!(objects.get(destination) instanceof MIRFeature) || (sources.isEmpty() && (expression == null || expression.isEmpty())))
			return;
		// One feature map per destination, which receives the expression and all of its sources.
		MIRFeatureMap map = MIRBridgeLib.getDestinationOfFeatureMap((MIRFeature) objects.get(destination), true);
		if (expression != null && !expression.isEmpty())
			map.setOperation(expression);
		// Sources that resolve to no feature, such as a column of a table outside any database,
		// are skipped; the second lookup returns the cached copy.
		for (MainObject source : sources)
			if (source(source) instanceof MIRFeature)
				MIRBridgeLib.addSourceFeature(map, (MIRFeature) source(source));
	}

	private void classifierMap(MainObject destination, List<MainObject> sources)
	{
		// Skipped when the destination was not read as a classifier or has no sources.
		if (!(objects.get(destination) instanceof MIRClassifier) || sources.isEmpty())
			return;
		MIRClassifier classifier = (MIRClassifier) objects.get(destination);
		// Each source that resolves to a classifier is added to the destination's classifier map;
		// others are ignored.
		for (MainObject source : sources)
			if (source(source) instanceof MIRClassifier)
				MIRBridgeLib.addSourceClassifier(MIRBridgeLib.getDestinationOfClassifierMap(classifier, true), (MIRClassifier) source(source));
	}
}
