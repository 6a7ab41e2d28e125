/*
 * Turns MIR store models into common model objects held in one XMI resource, in two phases. Each
 * export(model) call files the model's tables under hosts, databases and schemas, turns its other
 * classifiers into one BI model and its reports into report definitions, and queues the features,
 * classifiers, keys and report fields met. save() then makes the keys, links every queued object
 * to its sources and adds the report field links, so sources and keys that span models resolve.
 * The save() step must come after the last export. The MIR-to-common-model mapping and the ids
 * live in the ExportUtil instance that the constructor resets.
 */
package MITI.bridges.ibm.wiscm.Export;

import ASCLModel.ASCLBI.OLAPCollection;
import ASCLModel.ASCLBI.OLAPLevel;
import ASCLModel.ASCLBI.OLAPMember;
import ASCLModel.ASCLBI.OLAPModel;
import ASCLModel.ASCLBI.ReportDataItem;
import ASCLModel.ASCLBI.ReportDataSet;
import ASCLModel.ASCLBI.ReportDef;
import ASCLModel.ASCLBI.ReportField;
import ASCLModel.CandidateKey;
import ASCLModel.DataCollection;
import ASCLModel.DataField;
import ASCLModel.DataSchema;
import ASCLModel.Database;
import ASCLModel.DatabaseField;
import ASCLModel.ForeignKey;
import ASCLModel.HostSystem;
import ASCLModel.MainObject;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.ibm.wiscm.Export.links.ReportFieldLinksProcessor;
import MITI.bridges.ibm.wiscm.annotations.AttrMap;
import MITI.bridges.ibm.wiscm.annotations.ClassMap;
import MITI.bridges.ibm.wiscm.annotations.ExportMap;
import MITI.messages.MIRIbmWisCm8Xml.MBC_IBMCM;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRNamespace;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReport;
import MITI.sdk.MIRReportDataSet;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.util.ObjectCollector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes MIR models to an IBM InfoSphere Information Server common model XML (XMI) file, as the
 * common model export bridges (8 and 9) do:
 * <ul>
 * <li>the tables of each model's data packages, and those of its store connections, as the
 * databases of a host (the host, database, schema and DBMS names as the options tell), with their
 * schemas, tables (views), columns, keys and, when joins are exported, foreign keys; tables met
 * again (the same host, database, schema and name) are written once;</li>
 * <li>the other classifiers of the model (data sets, dimensions, query subjects, design classes) as
 * the collections of a BI model named after the model namespace, with their members (and the
 * dimension levels when levels are exported), each member linked to the columns or members it is
 * computed from;</li>
 * <li>each report as a report definition with its data sets (queries) and data items, linked to
 * their sources, and its fields, bound to their data items and linked to the reports they drill
 * through to ({@link ReportFieldLinksProcessor}).</li>
 * </ul>
 */
public class WisCmExporter
{
	/** Host, database and server instance of a connection string: Data Source=, Server=, Host= or a JDBC URL */
	private static final Pattern HOST = Pattern.compile("(?i)(?:data source|server|host(?:name)?|address)\\s*=\\s*(?:tcp:)?([^;,\\\\:]+)|//([^/:;?]+)");

	/** The options of the export */
	public static class Options
	{
		public String hostName = "";
		public String databaseName = "";
		/**
		 * Each override flag makes name() take the option over the name the model states, but only
		 * when the option is not empty.
		 */
		public boolean databaseNameOverride;
		public String schemaName = "";
		public boolean schemaNameOverride;
		public String dbmsName = "";
		public boolean dbmsNameOverride;
		public String dbmsServerInstance = "";
		public String modelNamespace = "";
		public boolean exportJoins = true;
		public boolean exportLevels = true;
		/**
		 * When set, a table is named schema.table, such as dbo.ORDERS, and looked up by that name.
		 */
		public boolean qualifyTableNames;
		public boolean skipDuplicateExpressions;
		/** The names of the store connections to export; null for all */
		public Set<String> connections;
	}

	/**
	 * Written only by save(); export() just fills the resource in memory.
	 */
	private final File file;
	private final Options options;
	private final ExportUtil util;

	/**
	 * Keyed by the upper-cased host name, so hosts that differ only in case share one HostSystem.
	 */
	private final Map<String, HostSystem> hosts = new LinkedHashMap<String, HostSystem>();
	private final List<OLAPModel> olapModels = new ArrayList<OLAPModel>();
	/**
	 * Keyed by report name for the drill-through links: a later report of the same name replaces
	 * the earlier one here but stays in reportDefs.
	 */
	private final Map<String, ReportDef> reports = new LinkedHashMap<String, ReportDef>();
	/** Every exported report definition, including those whose names repeat */
	private final List<ReportDef> reportDefs = new ArrayList<ReportDef>();

	/** The exported features whose sources are linked once every model is exported */
	private final List<MIRFeature> members = new ArrayList<MIRFeature>();
	/**
	 * The MIR classifiers behind BI collections and report data sets, whose table and collection
	 * sources are linked in save().
	 */
	private final List<MIRClassifier> collections = new ArrayList<MIRClassifier>();
	private final List<MIRReportField> fields = new ArrayList<MIRReportField>();
	/**
	 * The keys of every exported class, kept until save() so candidate keys all exist before
	 * foreign keys look them up.
	 */
	private final List<MIRKey> keys = new ArrayList<MIRKey>();
	/**
	 * Upper-cased names of every store connection met, including those the connection filter
	 * leaves out.
	 */
	private final Set<String> connectionsSeen = new HashSet<String>();
	/**
	 * New tables and collections only; the counts feed the nothing-to-export warning and the final
	 * message.
	 */
	private int tableCount = 0;
	private int collectionCount = 0;

	public WisCmExporter(File file, Options options)
	{
		this.file = file;
		this.options = options;
		// Resetting replaces the process-wide ExportUtil, so the object map and the id counter
		// start empty for this file.
		this.util = ExportUtil.reset(file);
	}

	/** The names of the connections of the option that no model exported has. */
	public List<String> getMissingConnections()
	{
		List<String> missing = new ArrayList<String>();
		// The option names keep their case; they are compared upper-cased against connectionsSeen,
		// so "Sales" matches a connection named SALES.
		if (options.connections != null)
			for (String name : options.connections)
				if (!connectionsSeen.contains(name.toUpperCase()))
					missing.add(name);
		return missing;
	}

	/** Exports a model: its databases, its BI model and its reports. */
	public void export(MIRStoreModel model)
	{
		// Snapshot of the counts; if no new table, collection or report is added the model gets a
		// warning, which also happens when all its tables were already written by an earlier
		// model.
		int before = tableCount + collectionCount + reportDefs.size();
		MIRDataStoreVersion dataStore = MIRDataTypeLib.getDataStore(model);
		// An unknown or invalid data store gives the converter none.
		MIRDataTypeConverter converter = new MIRDataTypeConverter(dataStore != null && dataStore.isValid() ? dataStore : null);
		List<MIRClassifier> olap = new ArrayList<MIRClassifier>();

		// the model's own tables: a database named after the model
		for (MIRDataPackage pkg : model.getDataPackages())
			exportPackage(pkg, null, model, model.getName(), dataStore, converter, olap);
		// the tables of its connections: a database named after each
		for (MIRStoreConnection connection : model.getStoreConnections())
		{
			// Recorded before the filter, so getMissingConnections reports only names that no
			// model has at all.
			connectionsSeen.add(connection.getName().toUpperCase());
			if (options.connections != null && !containsIgnoreCase(options.connections, connection.getName()))
				continue;
			for (MIRDataPackage pkg : connection.getConnectionPackages())
				exportPackage(pkg, connection, model, connection.getName(), dataStore, converter, olap);
		}
		for (MIRDesignPackage pkg : model.getDesignPackages())
			collectDesign(pkg, olap);
		if (!olap.isEmpty())
			exportOlapModel(model, olap);

		// A throwaway report instance supplies the element type to collect.
		ObjectCollector<MIRReport> collector = new ObjectCollector<MIRReport>(new short[] { new MIRReport().getElementType() });
		for (MIRReport report : collector.collect(model))
			exportReport(report);

		if (tableCount + collectionCount + reportDefs.size() == before)
			MBC_IBMCM.WRN_NOTHING_TO_EXPORT.log(model.getName());
	}

	private static boolean containsIgnoreCase(Set<String> names, String name)
	{
		for (String other : names)
			if (other.equalsIgnoreCase(name))
				return true;
		return false;
	}

	/*
	 * Databases
	 */

	/**
	 * The classes of a data (or connection) package and of the packages it holds, as the tables of
	 * a schema of the package's name; its other classifiers go to the BI model.
	 */
	private void exportPackage(MIRDataPackage pkg, MIRStoreConnection connection, MIRStoreModel model, String databaseName,
			MIRDataStoreVersion dataStore, MIRDataTypeConverter converter, List<MIRClassifier> olap)
	{
		// A schema is fetched only when a package holds a class, so packages without classes add
		// no schema or database.
		for (MIRNamespaceElement element : pkg.getNamespaceElements())
		{
			if (element instanceof MIRClass)
			{
				// The schema takes this package's name, so nested packages become sibling schemas
				// of the same database.
				DataSchema schema = schema(connection, databaseName, pkg.getName(), dataStore);
				exportTable((MIRClass) element, schema, converter);
			}
			else if (element instanceof MIRDataPackage)
				exportPackage((MIRDataPackage) element, connection, model, databaseName, dataStore, converter, olap);
			else if (element instanceof MIRClassifier && !(element instanceof MIRReportDataSet))
				olap.add((MIRClassifier) element);
		}
	}

	/** A name as the options give it: the option when it overrides, else the stated one, else the option. */
	private static String name(String stated, String option, boolean override, String otherwise)
	{
		// Example: stated SALES, option DW: with override it gives DW, without it SALES; with both
		// empty it gives the fallback.
		if (override && !option.isEmpty())
			return option;
		if (stated != null && !stated.isEmpty())
			return stated;
		return option.isEmpty() ? otherwise : option;
	}

	/** The host of a connection: the option, else the server its connection string names, else localhost. */
	static String hostName(MIRStoreConnection connection, String option)
	{
		// A host option applies to every connection; the model's own packages pass no connection
		// and fall back to localhost.
		if (!option.isEmpty())
			return option;
		if (connection != null && connection.getConnection() != null)
		{
			// Examples: Server=tcp:db01,1433 gives db01 from the first group;
			// jdbc:oracle:thin:@//orahost:1521/svc gives orahost from the second.
			Matcher matcher = HOST.matcher(connection.getConnection());
			if (matcher.find())
				return (matcher.group(1) != null ? matcher.group(1) : matcher.group(2)).trim();
		}
		return "localhost";
	}

	@ExportMap({ @ClassMap(mirClass = MIRStoreModel.class, toolClass = HostSystem.class, description = "the host option, else the server of the connection string"),
			@ClassMap(mirClass = MIRStoreConnection.class, toolClass = Database.class, description = "the model or connection name, or the database name option",
					attrs = { @AttrMap(mir = "DataStore", tool = "dbms") }),
			@ClassMap(mirClass = MIRDataPackage.class, toolClass = DataSchema.class, description = "the package name, or the schema name option") })
	private DataSchema schema(MIRStoreConnection connection, String databaseName, String schemaName, MIRDataStoreVersion dataStore)
	{
		String hostName = hostName(connection, options.hostName);
		// Lookup by upper-cased name, matching how hosts are stored.
		HostSystem host = hosts.get(hostName.toUpperCase());
		if (host == null)
		{
			host = util.getModelFactory().createHostSystem();
			host.setName(hostName);
			util.assignId(host);
			hosts.put(hostName.toUpperCase(), host);
		}
		// With neither a stated name nor an option the database is named DATABASE.
		databaseName = name(databaseName, options.databaseName, options.databaseNameOverride, "DATABASE");
		// Databases are matched case-insensitively, so a second model or connection of the same
		// name reuses this database.
		Database database = find(host.getContains_Database(), databaseName);
		if (database == null)
		{
			database = util.getModelFactory().createDatabase();
			database.setName(databaseName);
			util.assignId(database);
			boolean known = dataStore != null && dataStore.isValid();
			// The DBMS is the data store type unless overridden; with no known store and no option
			// it is left null.
			database.setDbms(name(known ? dataStore.getDataStoreType() : "", options.dbmsName, options.dbmsNameOverride, null));
			// Example: a store of major 11 and minor 2 gives 11.2; an overridden DBMS gets no
			// version.
			if (known && !options.dbmsNameOverride)
				database.setDbmsVersion(dataStore.getMajorVersion() + "." + dataStore.getMinorVersion());
			if (!options.dbmsServerInstance.isEmpty())
				database.setDbmsServerInstance(options.dbmsServerInstance);
			database.setHostedBy_HostSystem(host);
		}
		// Schemas default to the empty name when neither package nor option names one.
		schemaName = name(schemaName, options.schemaName, options.schemaNameOverride, "");
		DataSchema schema = find(database.getContains_DataSchema(), schemaName);
		if (schema == null)
		{
			schema = util.getModelFactory().createDataSchema();
			schema.setName(schemaName);
			util.assignId(schema);
			// Attaching the schema to its database puts it in the list the next find looks
			// through.
			schema.setOf_Database(database);
		}
		return schema;
	}

	private static <T extends MainObject> T find(List<T> objects, String name)
	{
		// Case-insensitive; an object with a null name never matches.
		for (T object : objects)
			if (name.equalsIgnoreCase(object.getName()))
				return object;
		return null;
	}

	@ExportMap({ @ClassMap(mirClass = MIRClass.class, toolClass = DataCollection.class, description = "a table, or a view when its native type says so",
			attrs = { @AttrMap(mir = "PhysicalName", tool = "name"), @AttrMap(mir = "Description", tool = "shortDescription") }),
			@ClassMap(mirClass = MIRAttribute.class, toolClass = DatabaseField.class, attrs = { @AttrMap(mir = "PhysicalName", tool = "name"),
					@AttrMap(mir = "Position", tool = "position"), @AttrMap(mir = "Type", tool = "dataType"), @AttrMap(mir = "Optional", tool = "allowsNullValues"),
					@AttrMap(mir = "InitialValue", tool = "defaultValue") }) })
	private void exportTable(MIRClass cls, DataSchema schema, MIRDataTypeConverter converter)
	{
		String name = MIRBridgeLib.getPhysicalName(cls);
		if (options.qualifyTableNames && !schema.getName().isEmpty())
			name = schema.getName() + "." + name;
		// A table already written under this schema is reused and the MIR class is mapped to it,
		// so its lineage lands on that one table and tableCount does not grow.
		DataCollection table = find(schema.getContains_DataCollection(), name);
		if (table == null)
		{
			// A table is a view only when its native type contains VIEW in any case.
			boolean view = cls.getNativeType() != null && cls.getNativeType().toUpperCase().contains("VIEW");
			table = view ? util.getModelFactory().createDatabaseView() : util.getModelFactory().createDatabaseTable();
			// processNewObject sets the logical name and the id; the next line replaces the name
			// with the physical, possibly qualified, one.
			util.processNewObject(cls, table, true);
			table.setName(name);
			table.setOf_DataSchema(schema);
			tableCount++;
		}
		else
			util.setMdsObject(cls, table);
		for (MIRFeature feature : cls.getFeatureByPosition())
		{
			// Only attributes become columns; other features of the class are not written.
			if (!(feature instanceof MIRAttribute))
				continue;
			MIRAttribute attribute = (MIRAttribute) feature;
			String columnName = MIRBridgeLib.getPhysicalName(attribute);
			// Columns are matched by physical name, so a reused table only gains the columns it
			// lacks.
			DataField field = find(table.getContains_DataField(), columnName);
			if (field == null)
			{
				field = util.getModelFactory().createDatabaseField();
				util.processNewObject(attribute, field, true);
				field.setName(columnName);
				field.setPosition((int) attribute.getPosition());
				dataType(field, attribute.getType(), converter);
				field.setAllowsNullValues(attribute.getOptional());
				if (!attribute.getInitialValue().isEmpty())
					field.setDefaultValue(attribute.getInitialValue());
				field.setOf_DataCollection(table);
			}
			else
				util.setMdsObject(attribute, field);
		}
		// Keys are queued even for reused tables; exportKeys skips those whose name the table
		// already has.
		keys.addAll(cls.getKeys());
	}

	/** The data type of a column: the type's name (without its arguments), ODBC type, length and scale. */
	private static void dataType(DataField field, MIRType type, MIRDataTypeConverter converter)
	{
		if (type == null || MIRDataTypeConverter.isUndefined(type))
			return;
		// Example: VARCHAR(40) gives VARCHAR; when nothing usable remains the converter names the
		// type from its data type code.
		String name = type.getName().replaceFirst("\\s*\\(.*$", "");
		if (name.isEmpty() || MIRDataTypeConverter.isUndefined(name))
			name = converter.getExportTypeName(type.getDataType());
		field.setDataType(name);
		field.setOdbcType(type.getDataType());
		// A length or scale of 0 is read as unset and not written.
		if (type.getLength() != 0)
			field.setLength(type.getLength());
		if (type.getScale() != 0)
			field.setFractionDigits(type.getScale());
	}

	@ExportMap({ @ClassMap(mirClass = MIRCandidateKey.class, toolClass = CandidateKey.class, attrs = { @AttrMap(mir = "PrimaryOfClass", tool = "isPrimary") }),
			@ClassMap(mirClass = MIRForeignKey.class, toolClass = ForeignKey.class, description = "when joins are exported") })
	private void exportKeys()
	{
		// Candidate keys go first so that each foreign key can find its referenced key already
		// mapped.
		for (MIRKey key : keys)
			if (key instanceof MIRCandidateKey && util.getMdsObject(key) == null)
			{
				DataCollection table = util.getMdsObject(key.getAssociatedClass());
				// Keys of unmapped tables, and keys named like one the shared table already has,
				// are skipped.
				if (table == null || find(table.getContains_CandidateKey(), key.getName()) != null)
					continue;
				CandidateKey candidate = util.getModelFactory().createCandidateKey();
				util.processNewObject(key, candidate, true);
				candidate.setIsPrimary(((MIRCandidateKey) key).getPrimaryOfClass() != null);
				// Key columns that were not exported are left out of the key.
				for (MIRAttribute attribute : key.getAttributes())
					if (util.getMdsObject(attribute) != null)
						candidate.getUses_DataField().add(util.getMdsObject(attribute));
				candidate.setOf_DataCollection(table);
			}
		if (!options.exportJoins)
			return;
		for (MIRKey key : keys)
			if (key instanceof MIRForeignKey && util.getMdsObject(key) == null)
			{
				DataCollection table = util.getMdsObject(key.getAssociatedClass());
				if (table == null || find(table.getContains_ForeignKey(), key.getName()) != null)
					continue;
				ForeignKey foreign = util.getModelFactory().createForeignKey();
				util.processNewObject(key, foreign, true);
				for (MIRAttribute attribute : key.getAttributes())
					if (util.getMdsObject(attribute) != null)
						foreign.getUses_DataField().add(util.getMdsObject(attribute));
				// The reference is set only when the referenced key was written as a CandidateKey;
				// otherwise the foreign key has only its columns.
				MIRCandidateKey unique = ((MIRForeignKey) key).getCandidateKey();
				if (unique != null && util.getMdsObject(unique) instanceof CandidateKey)
					foreign.setReferences_CandidateKey(util.getMdsObject(unique));
				foreign.setOf_DataCollection(table);
			}
	}

	/*
	 * BI model
	 */

	private static void collectDesign(MIRNamespace pkg, List<MIRClassifier> olap)
	{
		for (MIRNamespaceElement element : pkg.getNamespaceElements())
		{
			// Plain namespaces are walked recursively; a classifier is collected without looking
			// inside it.
			if (element instanceof MIRNamespace && !(element instanceof MIRClassifier))
				collectDesign((MIRNamespace) element, olap);
			else if (element instanceof MIRClassifier && !(element instanceof MIRReportDataSet))
				olap.add((MIRClassifier) element);
		}
	}

	/** The kind of a MIR object, as its class names it: DataSet, Dimension, Measure, ... */
	static String subtype(MIRObject object)
	{
		// Example: an instance of MIRDimension gives Dimension.
		return object.getClass().getSimpleName().replaceFirst("^MIR", "");
	}

	@ExportMap({ @ClassMap(mirClass = MIRStoreModel.class, toolClass = OLAPModel.class, description = "named after the model namespace option, else the model"),
			@ClassMap(mirClass = MIRClassifier.class, toolClass = OLAPCollection.class, attrs = { @AttrMap(mir = "ElementType", tool = "subtype") }),
			@ClassMap(mirClass = MIRLevel.class, toolClass = OLAPLevel.class, description = "in the collection of its dimension, when levels are exported"),
			@ClassMap(mirClass = MIRFeature.class, toolClass = OLAPMember.class, attrs = { @AttrMap(mir = "Position", tool = "sequence"),
					@AttrMap(mir = "FeatureMap.Operation", tool = "expression") }) })
	private void exportOlapModel(MIRStoreModel model, List<MIRClassifier> classifiers)
	{
		OLAPModel olapModel = util.getBiFactory().createOLAPModel();
		// The namespace option gives every model's BI model the same name; otherwise each takes
		// its model's name.
		String namespace = options.modelNamespace.isEmpty() ? model.getName() : options.modelNamespace;
		olapModel.setName(namespace);
		olapModel.setNamespace(namespace);
		if (model.getDescription() != null && !model.getDescription().isEmpty())
			olapModel.setShortDescription(model.getDescription());
		util.assignId(olapModel);
		olapModels.add(olapModel);
		List<MIRLevel> levels = new ArrayList<MIRLevel>();
		for (MIRClassifier classifier : classifiers)
		{
			// Levels wait until every collection is made, so a level finds its dimension whatever
			// their order in the list.
			if (classifier instanceof MIRLevel)
			{
				levels.add((MIRLevel) classifier);
				continue;
			}
			OLAPCollection collection = util.getBiFactory().createOLAPCollection();
			util.processNewObject(classifier, collection, true);
			collection.setSubtype(subtype(classifier));
			collection.setOf_OLAPModel(olapModel);
			collections.add(classifier);
			collectionCount++;
			for (MIRFeature feature : classifier.getFeatureByPosition())
				if (!feature.isInstanceOf(MIRElementType.CONDITION))
					member(feature).setOf_OLAPCollection(collection);
		}
		if (!options.exportLevels)
			return;
		for (MIRLevel level : levels)
		{
			// A level whose dimension did not become a collection is dropped with its features.
			Object dimension = util.getMdsObject(level.getDimension());
			if (!(dimension instanceof OLAPCollection))
				continue;
			OLAPLevel olapLevel = util.getBiFactory().createOLAPLevel();
			util.processNewObject(level, olapLevel, true);
			// Levels are numbered per dimension in list order: the third level met for a dimension
			// gets 3.
			olapLevel.setSequence(((OLAPCollection) dimension).getContains_OLAPLevel().size() + 1);
			olapLevel.setOf_OLAPCollection((OLAPCollection) dimension);
			for (MIRFeature feature : level.getFeatureByPosition())
				member(feature).setOf_OLAPLevel(olapLevel);
		}
	}

	private OLAPMember member(MIRFeature feature)
	{
		OLAPMember member = util.getBiFactory().createOLAPMember();
		// Each member is registered for its feature and queued, so linkSources can set its
		// expression and sources later.
		util.processNewObject(feature, member, true);
		member.setSubtype(subtype(feature));
		member.setSequence((int) feature.getPosition());
		// Only the type name is kept for members, with no length or scale.
		if (feature.getType() != null && !MIRDataTypeConverter.isUndefined(feature.getType()))
			member.setDataType(feature.getType().getName());
		members.add(feature);
		return member;
	}

	/*
	 * Reports
	 */

	@ExportMap({ @ClassMap(mirClass = MIRReport.class, toolClass = ReportDef.class),
			@ClassMap(mirClass = MIRReportDataSet.class, toolClass = ReportDataSet.class, attrs = { @AttrMap(mir = "ElementType", tool = "subtype") }),
			@ClassMap(mirClass = MIRFeature.class, toolClass = ReportDataItem.class, description = "once per expression when duplicate expressions are skipped",
					attrs = { @AttrMap(mir = "Position", tool = "sequence"), @AttrMap(mir = "FeatureMap.Operation", tool = "expression") }),
			@ClassMap(mirClass = MIRReportField.class, toolClass = ReportField.class, description = "the fields of the report items at any depth") })
	private void exportReport(MIRReport report)
	{
		ReportDef def = util.getBiFactory().createReportDef();
		util.processNewObject(report, def, true);
		reports.put(report.getName(), def);
		reportDefs.add(def);
		for (MIRClassifier classifier : report.getClassifiers())
		{
			ReportDataSet dataSet = util.getBiFactory().createReportDataSet();
			util.processNewObject(classifier, dataSet, true);
			dataSet.setSubtype(subtype(classifier));
			dataSet.setOf_ReportDef(def);
			collections.add(classifier);
			// Duplicate expressions are merged only within one data set, never across data sets.
			Map<String, ReportDataItem> expressions = new HashMap<String, ReportDataItem>();
			for (MIRFeature feature : classifier.getFeatureByPosition())
			{
				if (feature.isInstanceOf(MIRElementType.CONDITION))
					continue;
				String expression = expression(feature);
				// The repeated feature is mapped to the first item of that expression and not
				// queued, so its own feature maps are not followed in linkSources.
				if (options.skipDuplicateExpressions && !expression.isEmpty() && expressions.containsKey(expression))
				{
					util.setMdsObject(feature, expressions.get(expression));
					continue;
				}
				ReportDataItem item = util.getBiFactory().createReportDataItem();
				util.processNewObject(feature, item, true);
				item.setSequence((int) feature.getPosition());
				item.setOf_ReportDataSet(dataSet);
				// Empty expressions are stored too but never looked up, since the check above
				// requires a non-empty one.
				expressions.put(expression, item);
				members.add(feature);
			}
		}
		// One counter shared through the recursion numbers the fields depth-first across the whole
		// report: a field A with a child field B, then a field C, get 1, 2 and 3.
		int[] sequence = { 0 };
		for (MIRReportItem item : report.getReportItemByPosition())
			exportReportItem(item, def, sequence);
	}

	private void exportReportItem(MIRReportItem item, ReportDef def, int[] sequence)
	{
		// Items that are not fields get no object of their own, but their children are still
		// walked.
		if (item instanceof MIRReportField)
		{
			ReportField field = util.getBiFactory().createReportField();
			util.processNewObject(item, field, true);
			field.setSequence(++sequence[0]);
			field.setOf_ReportDef(def);
			fields.add((MIRReportField) item);
		}
		for (MIRReportItem child : item.getChildReportItemByPosition())
			exportReportItem(child, def, sequence);
	}

	/** The operation of the map that computes a feature, "" when none does. */
	private static String expression(MIRFeature feature)
	{
		MIRFeatureMap map = feature.getDestinationOfFeatureMap();
		// Only the single destination map is read; no map or no operation gives the empty string.
		return map == null || map.getOperation() == null ? "" : map.getOperation().trim();
	}

	/*
	 * Lineage
	 */

	/**
	 * Links each exported member and data item to the columns, members and data items it is
	 * computed from, and each collection and data set to the tables and collections it reads.
	 */
	private void linkSources()
	{
		// Runs in save(), after every model, so a source exported by another model is already
		// mapped.
		for (MIRFeature feature : members)
		{
			MainObject object = util.getMdsObject(feature);
			String expression = expression(feature);
			// Expressions are set here rather than when the object is made, both for members and
			// for data items.
			if (object instanceof OLAPMember && !expression.isEmpty())
				((OLAPMember) object).setExpression(expression);
			if (object instanceof ReportDataItem && !expression.isEmpty())
				((ReportDataItem) object).setExpression(expression);
			for (MIRFeatureMap map : feature.getDestinationOfFeatureMaps())
				for (MIRFeature source : map.getSourceFeatures())
				{
					MainObject target = util.getMdsObject(source);
					// Unexported sources and a feature mapped to its own object are skipped.
					if (target == null || target == object)
						continue;
					if (object instanceof OLAPMember)
					{
						OLAPMember member = (OLAPMember) object;
						// Each source goes to the list of its kind; the contains checks keep a
						// source named by several maps from being added twice.
						if (target instanceof DataField && !member.getHasSource_DataField().contains(target))
							member.getHasSource_DataField().add((DataField) target);
						else if (target instanceof OLAPMember && !member.getHasSource_OLAPMember().contains(target))
							member.getHasSource_OLAPMember().add((OLAPMember) target);
					}
					else if (object instanceof ReportDataItem)
					{
						ReportDataItem item = (ReportDataItem) object;
						if (target instanceof DataField && !item.getHasSource_DataField().contains(target))
							item.getHasSource_DataField().add((DataField) target);
						else if (target instanceof OLAPMember && !item.getHasSource_OLAPMember().contains(target))
							item.getHasSource_OLAPMember().add((OLAPMember) target);
						else if (target instanceof ReportDataItem && !item.getHasSource_ReportDataItem().contains(target))
							item.getHasSource_ReportDataItem().add((ReportDataItem) target);
					}
				}
		}
		for (MIRClassifier classifier : collections)
		{
			MainObject object = util.getMdsObject(classifier);
			List<MIRClassifier> sources = new ArrayList<MIRClassifier>();
			// Sources are the classifiers of the classifier maps plus the owning classifier of
			// each feature-level source.
			for (MIRClassifierMap map : classifier.getDestinationOfClassifierMaps())
				sources.addAll(map.getSourceClassifiers());
			for (MIRFeature feature : classifier.getFeatures())
				for (MIRFeatureMap map : feature.getDestinationOfFeatureMaps())
					for (MIRFeature source : map.getSourceFeatures())
						if (source.getClassifier() != null && !sources.contains(source.getClassifier()))
							sources.add(source.getClassifier());
			for (MIRClassifier source : sources)
			{
				MainObject target = util.getMdsObject(source);
				// A BI collection links only to tables, a report data set to tables or
				// collections; other pairs are ignored.
				if (object instanceof OLAPCollection && target instanceof DataCollection
						&& !((OLAPCollection) object).getHasSource_DataCollection().contains(target))
					((OLAPCollection) object).getHasSource_DataCollection().add((DataCollection) target);
				else if (object instanceof ReportDataSet)
				{
					ReportDataSet dataSet = (ReportDataSet) object;
					if (target instanceof DataCollection && !dataSet.getHasSource_DataCollection().contains(target))
						dataSet.getHasSource_DataCollection().add((DataCollection) target);
					else if (target instanceof OLAPCollection && !dataSet.getHasSource_OLAPCollection().contains(target))
						dataSet.getHasSource_OLAPCollection().add((OLAPCollection) target);
				}
			}
		}
	}

	/**
	 * Writes the file: the keys, the lineage and the links of the report fields made, the hosts,
	 * BI models and reports as the roots of the XMI document.
	 */
	public void save() throws MIRException
	{
		// Keys first, then lineage, then the report field links, all after every model has been
		// exported.
		exportKeys();
		linkSources();
		// A copy of the name-keyed reports as a HashMap, the form postProcessLinks takes.
		HashMap<String, ReportDef> reportsMap = new HashMap<String, ReportDef>(reports);
		for (MIRReportField field : fields)
			ReportFieldLinksProcessor.getInstance().postProcessLinks(field, reportsMap);
		// Roots are written in this order: hosts (with their databases), BI models, then every
		// report definition including those of repeated names.
		util.getResource().getContents().addAll(hosts.values());
		util.getResource().getContents().addAll(olapModels);
		util.getResource().getContents().addAll(reportDefs);
		// Databases are counted only for the final message.
		int databases = 0;
		for (HostSystem host : hosts.values())
			databases += host.getContains_Database().size();
		MBC_IBMCM.MSG_WRITING_FILE.log(file.getPath());
		// Parent directories are created so that saving to a new folder does not fail.
		if (file.getAbsoluteFile().getParentFile() != null)
			file.getAbsoluteFile().getParentFile().mkdirs();
		try
		{
			util.getResource().save();
		}
		catch (Exception e)
		{
			// Any save failure becomes a MIRException naming the path and the cause's message.
			throw new MIRException(MBC_IBMCM.ERR_WRITING_FILE.getMessage(file.getPath(), e.getMessage()));
		}
		MBC_IBMCM.MSG_EXPORTED.log(Integer.toString(databases), Integer.toString(tableCount), Integer.toString(collectionCount),
				Integer.toString(reportDefs.size()));
	}
}
