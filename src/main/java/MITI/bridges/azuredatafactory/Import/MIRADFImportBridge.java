/*
 * Lists the factories through one client, then turns every selected pipeline into a data
 * integration model inside a folder named after its factory. Each pipeline gets a fresh
 * PipelineImport, which shares the factory's dataset, linked service and data flow maps. It builds
 * a table per dataset and, for each copy or data flow activity, a transformation whose feature
 * maps link output columns to input columns. For data flows, trace walks the script backwards from
 * each sink column to the source columns it reads. Each pipeline's content is saved through the
 * mix manager as soon as it is built.
 */
package MITI.bridges.azuredatafactory.Import;

import MITI.MIRException;
import MITI.bridges.azuredatafactory.Import.client.DumpFactoryClient;
import MITI.bridges.azuredatafactory.Import.client.IFactoryClient;
import MITI.bridges.azuredatafactory.Import.client.RestFactoryClient;
import MITI.bridges.azuredatafactory.Import.dataflow.script.ScriptProcessor;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.AggregateScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.BasicScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.BasicScriptObj.MappingOperation;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.DeriveScriptObj;
import MITI.bridges.azuredatafactory.Import.dataflow.script.obj.GenericScriptObj;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity;
import MITI.bridges.azuredatafactory.Import.entity.BasicEntity.EntityType;
import MITI.bridges.azuredatafactory.Import.entity.DatasetReference;
import MITI.bridges.azuredatafactory.Import.entity.activity.PipelineActivity;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.CopyActivityTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.activity.typeproperties.DataflowActivityTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.AzureSqlTable;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicFileDatasetTypeProperties;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.BasicTable;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.HiveObject;
import MITI.bridges.azuredatafactory.Import.entity.dataset.typeproperties.SqlServerTable;
import MITI.bridges.azuredatafactory.Import.entity.properties.DataflowProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.DatasetProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.LinkedServiceProperties;
import MITI.bridges.azuredatafactory.Import.entity.properties.PipelineProperties;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreType;
import MITI.sdk.mix.MIRMixManager;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Azure Data Factory import: the data factories of a subscription (through the Azure management
 * API, or the definitions saved by -backup and read back by -restore), each a folder of its
 * pipelines. A pipeline is a data integration model whose tables are the datasets its activities
 * read and write: a copy activity maps the columns of its input dataset to those of its output
 * (through its translator's mappings, else by name); a data flow activity maps the columns of the
 * flow's sources to those of its sinks through the transformations of its script.
 */
public class MIRADFImportBridge extends JavaBridge implements MultiModelImport, ModelTest
{
	/** An identifier of an expression: the names of columns it may read */
	private static final Pattern IDENTIFIER = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

	/**
	 * Every dataset column is typed through this one converter, as a type of the data store
	 * version given here, whatever the dataset's linked service is; all pipelines of the run share
	 * it.
	 */
	private final MIRDataTypeConverter typeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion("MICROSOFT SQL SERVER", 13, 0, 0), "AZURE DATA FACTORY");

	/**
	 * Gives a model of the import its metadata origin.
	 */
	public static void createMetadataOriginGeneric(MIRModel model)
	{
		model.addMetadataOrigin(generateMetadataOrigin(MIRADFImportBridge.class));
	}

	/**
	 * A restore folder wins: when it is set, the saved definitions are read and the credentials
	 * are not used; otherwise the REST client also gets the dump folder, the -backup target.
	 */
	private IFactoryClient connect(ImportOptions options) throws MIRException
	{
		Path restore = options.getDumpSrcFolder();
		if (restore != null)
			return new DumpFactoryClient(restore);
		return new RestFactoryClient(options.getTenantId(), options.getClientId(), options.getClientSecret(), options.getSubscriptionId(), options.getDumpFolder());
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		// The test passes when listing the factories does not throw; a failure reaches the caller
		// as the exception, so this never returns false.
		connect(new ImportOptions(options)).listFactories();
		return true;
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions bridgeOptions, MIRMixManager mixManager) throws MIRException
	{
		ImportOptions options = new ImportOptions(bridgeOptions);
		IFactoryClient client = connect(options);
		// An empty filter means every resource group.
		Set<String> resourceGroups = options.getResourceGroupFilter();
		// Each item names either a factory or a pipeline; an empty list imports everything.
		List<String> items = options.getImportItems();

		MIRDirectoryStructureModel directory = new MIRDirectoryStructureModel();
		directory.setName("Azure Data Factory " + options.getSubscriptionId());
		directory.addMetadataOrigin(generateMetadataOrigin());
		for (BasicEntity factory : client.listFactories())
		{
			if (!resourceGroups.isEmpty() && !resourceGroups.contains(factory.getEntityId().getResourceGroupName()))
				continue;
			// A factory named in the items brings all its pipelines; otherwise only pipelines
			// named there are kept. With items ["Sales"], factory "Sales" imports every pipeline,
			// while factory "Ops" imports only a pipeline called "Sales", if it has one.
			boolean wholeFactory = items.isEmpty() || items.contains(factory.getName());
			// Fetched once per factory and keyed by name, because activities and data flows refer
			// to datasets, services and flows by their names.
			Map<String, BasicEntity> datasets = byName(client.listEntities(factory.getEntityId(), EntityType.DATASETS));
			Map<String, BasicEntity> linkedServices = byName(client.listEntities(factory.getEntityId(), EntityType.LINKED_SERVICES));
			Map<String, BasicEntity> dataflows = byName(client.listEntities(factory.getEntityId(), EntityType.DATAFLOWS));
			// Created on the first selected pipeline, so a factory with none selected adds no
			// folder to the directory.
			MIRFolder folder = null;
			for (BasicEntity pipeline : client.listEntities(factory.getEntityId(), EntityType.PIPELINES))
			{
				if (!wholeFactory && !items.contains(pipeline.getName()))
					continue;
				if (folder == null)
				{
					folder = new MIRFolder();
					folder.setName(factory.getName());
					folder.setNativeId(factory.getEntityId().getNativeId());
					folder.setNativeType("Factory");
					directory.addFolderContentUniqueName(folder);
				}
				// A new PipelineImport per pipeline keeps its table cache and held set apart, so a
				// dataset used by two pipelines becomes a separate table in each model.
				MIRDiModel model = new PipelineImport(datasets, linkedServices, dataflows).importPipeline(pipeline);
				MIRDiDesignContent content = new MIRDiDesignContent();
				content.setName(pipeline.getName());
				content.setNativeId(pipeline.getEntityId().getNativeId());
				content.setNativeType("Pipeline");
				content.setExecutable(true);
				content.addModel(model);
				folder.addFolderContentUniqueName(content);
				// The content is saved with its model, then the model is removed from it; the
				// directory that is returned keeps the folders and contents.
				mixManager.saveModel(content);
				content.removeModel();
			}
		}
		return directory;
	}

	/**
	 * If two entities share a name, the later one in the list replaces the earlier one.
	 */
	private static Map<String, BasicEntity> byName(List<BasicEntity> entities)
	{
		Map<String, BasicEntity> map = new HashMap<String, BasicEntity>();
		for (BasicEntity entity : entities)
			map.put(entity.getName(), entity);
		return map;
	}

	/**
	 * The model of one pipeline.
	 */
	private class PipelineImport
	{
		private final Map<String, BasicEntity> datasets;
		private final Map<String, BasicEntity> linkedServices;
		private final Map<String, BasicEntity> dataflows;
		/**
		 * Keyed by dataset name, so all activities of the pipeline share one table per dataset;
		 * that is how a copy's output becomes a later activity's input.
		 */
		private final Map<String, MIRQueryTable> tables = new HashMap<String, MIRQueryTable>();
		/** The tables already held by a transformation: a table belongs to the first one that uses it */
		private final Set<MIRQueryTable> held = new java.util.HashSet<MIRQueryTable>();
		/**
		 * Set by importPipeline; the other methods add to it, so importPipeline must run before
		 * any of them.
		 */
		private MIRDiModel model;

		PipelineImport(Map<String, BasicEntity> datasets, Map<String, BasicEntity> linkedServices, Map<String, BasicEntity> dataflows)
		{
			this.datasets = datasets;
			this.linkedServices = linkedServices;
			this.dataflows = dataflows;
		}

		/**
		 * Only copy and data flow activities add anything; activities of every other type are
		 * skipped, and their order in the pipeline is the order in which tables are held.
		 */
		MIRDiModel importPipeline(BasicEntity pipeline)
		{
			model = new MIRDiModel();
			model.setName(pipeline.getName());
			model.setDescription(pipeline.getProperties().getDescription());
			createMetadataOriginGeneric(model);
			ParameterHelper.addParametersToModel(pipeline, model);
			for (PipelineActivity activity : ((PipelineProperties) pipeline.getProperties()).getActivities())
			{
				if (activity.getType() == PipelineActivity.ActivityType.COPY)
					importCopy(activity);
				else if (activity.getType() == PipelineActivity.ActivityType.EXECUTE_DATAFLOW)
					importDataflow(activity);
			}
			// Runs once, after every activity has added its columns and their types.
			MIRTypeLib.factorizeTypes(model, true, true);
			return model;
		}

		/**
		 * The table of a dataset, made once: in the schema of its linked service's connection for a
		 * table dataset, in the folders of its path for a file dataset; its columns those of the
		 * dataset's schema.
		 */
		private MIRQueryTable table(String datasetName)
		{
			// A second use of a dataset returns the first table unchanged, with its columns and
			// package.
			MIRQueryTable table = tables.get(datasetName);
			if (table != null)
				return table;
			table = new MIRQueryTable();
			table.setName(datasetName);
			// Cached before any check, so an unknown dataset also yields a single table.
			tables.put(datasetName, table);
			BasicEntity dataset = datasets.get(datasetName);
			// An unknown dataset gives a table without columns under the "Unknown" connection,
			// with an empty schema name, so no column of it can be mapped.
			if (dataset == null || !(dataset.getProperties() instanceof DatasetProperties))
			{
				getConnection("Unknown", "", "").addClassifier(table);
				return table;
			}
			DatasetProperties properties = (DatasetProperties) dataset.getProperties();
			table.setNativeType(properties.getType());
			table.setNativeId(dataset.getEntityId().getNativeId());
			// A dataset without a linked service shares the "Unknown" connection with unknown
			// datasets.
			String serviceName = properties.getLinkedServiceName() == null ? "Unknown" : properties.getLinkedServiceName();
			BasicEntity service = linkedServices.get(serviceName);
			LinkedServiceProperties serviceProperties = service != null && service.getProperties() instanceof LinkedServiceProperties
					? (LinkedServiceProperties) service.getProperties() : null;
			BasicDatasetTypeProperties typeProperties = properties.getTypeProperties();
			String[] schemaTable = schemaAndTable(typeProperties);
			if (typeProperties instanceof BasicFileDatasetTypeProperties)
			{
				// For files, the linked service helps build the path; the call fills localName,
				// which renames the table only when it is not empty, otherwise the dataset name
				// stays.
				String path = ((BasicFileDatasetTypeProperties) typeProperties).getPath(serviceProperties, serviceName);
				StringBuilder localName = new StringBuilder();
				MIRConnectionDataPackage namespace = MIRBridgeLib.getConnectionNamespace(model, path, localName);
				if (localName.length() > 0)
					table.setName(localName.toString());
				namespace.addClassifier(table);
			}
			else
			{
				// Without a table name in the type properties, the table keeps the dataset name.
				if (schemaTable != null && schemaTable[1] != null && !schemaTable[1].isEmpty())
					table.setName(schemaTable[1]);
				// When no schema name is given, or the dataset is not one of the four table kinds,
				// the table goes into the package with the empty name.
				String schemaName = schemaTable == null || schemaTable[0] == null ? "" : schemaTable[0];
				getConnection(serviceName, serviceProperties == null ? "" : serviceProperties.getType(), schemaName).addClassifier(table);
			}
			// Positions count from 1 in the order of the dataset's schema.
			short position = 1;
			for (DatasetProperties.Column column : properties.getColumns())
			{
				MIRQueryColumn queryColumn = new MIRQueryColumn();
				queryColumn.setName(column.getName());
				queryColumn.setPosition(position++);
				// Each column gets its own type in the model; the factorization at the end of
				// importPipeline works on these.
				MIRDerivedType type = typeConverter.getImportType(column.getType(), column.getPrecision(), column.getScale(), column.getType());
				model.addType(type);
				queryColumn.addType(type);
				table.addFeatureUniqueName(queryColumn);
			}
			return table;
		}

		/**
		 * Only the four table kinds give a schema and table pair; for any other type properties
		 * the result is null.
		 */
		private String[] schemaAndTable(BasicDatasetTypeProperties properties)
		{
			if (properties instanceof AzureSqlTable)
				return new String[] { ((AzureSqlTable) properties).getSchemaName(), ((AzureSqlTable) properties).getTableName() };
			if (properties instanceof SqlServerTable)
				return new String[] { ((SqlServerTable) properties).getSchemaName(), ((SqlServerTable) properties).getTableName() };
			if (properties instanceof HiveObject)
				return new String[] { ((HiveObject) properties).getSchemaName(), ((HiveObject) properties).getTableName() };
			if (properties instanceof BasicTable)
				return new String[] { ((BasicTable) properties).getSchemaName(), ((BasicTable) properties).getTableName() };
			return null;
		}

		/** The package of a schema (the empty name for tables without schema) of a linked service's store connection. */
		private MIRConnectionPackage getConnection(String serviceName, String serviceType, String schemaName)
		{
			// One connection per linked service name; its native type comes from the first call
			// that creates it and is not changed later.
			MIRStoreConnection connection = model.getStoreConnection(serviceName);
			if (connection == null)
			{
				connection = new MIRStoreConnection();
				connection.setName(serviceName);
				connection.setNativeType(serviceType);
				connection.setStoreType(MIRStoreType.RELATIONAL);
				model.addStoreConnection(connection);
			}
			// One package per schema name within a connection, made on first use.
			MIRConnectionPackage schema = connection.getConnectionPackage(schemaName);
			if (schema == null)
			{
				schema = new MIRConnectionPackage();
				schema.setName(schemaName);
				connection.addConnectionPackage(schema);
			}
			return schema;
		}

		/**
		 * Each map gets its own query transformation with the same name; the destination becomes
		 * that transformation's output unless an earlier transformation already holds it.
		 */
		private MIRClassifierMap newMap(String name, String nativeType, MIRQueryTable destination)
		{
			MIRSqlQuery query = new MIRSqlQuery();
			query.setName(name);
			query.setNativeType(nativeType);
			model.addTransformation(query);
			hold(query, destination, true);
			MIRClassifierMap map = new MIRClassifierMap();
			map.setName(name);
			query.addClassifierMap(map);
			map.addDestinationClassifier(destination);
			return map;
		}

		/** Makes a transformation hold a table that none holds yet, as its input or output. */
		private void hold(MIRSqlQuery query, MIRQueryTable table, boolean output)
		{
			// A table is listed only under the first transformation that holds it. If copy A
			// writes T and copy B then reads T, T stays A's output; B's map still reads T as a
			// source classifier, but B's inputs do not list it.
			if (!held.add(table))
				return;
			if (output)
				query.addOutputTransformationDataSet(table);
			else
				query.addInputTransformationDataSet(table);
		}

		private void mapFeature(MIRClassifierMap map, MIRFeature destination, Set<MIRFeature> sources, String operation)
		{
			// With no sources and no operation nothing is written, and the destination is left
			// unmapped; an operation alone still gives a feature map without sources.
			if (sources.isEmpty() && operation == null)
				return;
			MIRFeatureMap featureMap = new MIRFeatureMap();
			featureMap.setName(destination.getName());
			if (operation != null)
				featureMap.setOperation(operation);
			map.addFeatureMap(featureMap);
			featureMap.addDestinationFeature(destination);
			for (MIRFeature source : sources)
			{
				featureMap.addSourceFeature(source);
				// Each source table is added to the map's sources once, however many of its
				// columns the map reads.
				if (!map.containsSourceClassifier(source.getClassifier()))
					map.addSourceClassifier(source.getClassifier());
			}
		}

		private void importCopy(PipelineActivity activity)
		{
			// A copy lacking an input or an output is skipped; only the first input and the first
			// output are used.
			if (activity.getInputs().isEmpty() || activity.getOutputs().isEmpty())
				return;
			MIRQueryTable input = table(activity.getInputs().get(0).getReferenceName());
			MIRQueryTable output = table(activity.getOutputs().get(0).getReferenceName());
			MIRClassifierMap map = newMap(activity.getName(), activity.getTypeText(), output);
			// The output is held before the input, so a copy whose input and output are the same
			// dataset lists that table as output only.
			hold((MIRSqlQuery) map.getTransformation(), input, false);
			map.addSourceClassifier(input);
			CopyActivityTypeProperties properties = activity.getTypeProperties() instanceof CopyActivityTypeProperties
					? (CopyActivityTypeProperties) activity.getTypeProperties() : null;
			// The source query of the copy becomes the operation of the whole map.
			if (properties != null && properties.getSource() != null && properties.getSource().getQuery() != null)
				map.setOperation(properties.getSource().getQuery());
			// Explicit mappings are matched by column name on each side; a pair naming a column
			// that one of the tables lacks is skipped.
			if (properties != null && !properties.getMappings().isEmpty())
			{
				for (CopyActivityTypeProperties.ColumnMapping mapping : properties.getMappings())
				{
					MIRFeature source = input.getFeature(mapping.getSourceName());
					MIRFeature destination = output.getFeature(mapping.getSinkName());
					if (source != null && destination != null)
						mapFeature(map, destination, Set.of(source), null);
				}
			}
			else
			{
				// without mappings the copy maps the columns by name
				for (MIRFeature destination : output.getFeatures())
				{
					// With output columns id and name and input columns id and code, only id is
					// mapped; name stays unmapped.
					MIRFeature source = input.getFeature(destination.getName());
					if (source != null)
						mapFeature(map, destination, Set.of(source), null);
				}
			}
		}

		private void importDataflow(PipelineActivity activity)
		{
			// Activities whose properties are not data flow properties, or whose data flow is
			// missing, add nothing.
			if (!(activity.getTypeProperties() instanceof DataflowActivityTypeProperties))
				return;
			DatasetReference reference = ((DataflowActivityTypeProperties) activity.getTypeProperties()).getDataflow();
			BasicEntity dataflow = reference == null ? null : dataflows.get(reference.getReferenceName());
			if (dataflow == null || !(dataflow.getProperties() instanceof DataflowProperties))
				return;
			DataflowProperties properties = (DataflowProperties) dataflow.getProperties();
			ScriptProcessor script = new ScriptProcessor(properties.getScript());
			// Keyed by the endpoint name, the name the script uses for the source, so trace stops
			// when it reaches one of these names.
			Map<String, MIRQueryTable> sources = new HashMap<String, MIRQueryTable>();
			for (DataflowProperties.Endpoint source : properties.getSources())
				if (source.getDataset() != null)
					sources.put(source.getName(), table(source.getDataset().getReferenceName()));
			for (DataflowProperties.Endpoint sink : properties.getSinks())
			{
				if (sink.getDataset() == null)
					continue;
				MIRQueryTable output = table(sink.getDataset().getReferenceName());
				// One transformation per sink, named after the activity and the sink; each source
				// table of the flow is held as its input unless an earlier transformation holds
				// it.
				MIRClassifierMap map = newMap(activity.getName() + "." + sink.getName(), "DataFlow", output);
				for (MIRQueryTable input : sources.values())
					hold((MIRSqlQuery) map.getTransformation(), input, false);
				for (MIRFeature destination : output.getFeatures())
				{
					StringBuilder operation = new StringBuilder();
					Set<MIRFeature> read = new LinkedHashSet<MIRFeature>();
					// The trace starts at the sink object under the column's own name; each column
					// gets a fresh visited set, so columns are traced independently.
					trace(destination.getName(), sink.getName(), script, sources, read, operation, new LinkedHashSet<String>());
					// When no derivation or aggregation was met, the feature map has no operation.
					mapFeature(map, destination, read, operation.length() == 0 ? null : operation.toString());
				}
			}
		}

		/**
		 * The source columns a column of a transformation's output comes from: the column of a
		 * source of the flow, or those its derivation or aggregation reads, through the
		 * transformations before, under the name a select's or sink's mapColumn maps it from.
		 * The first derivation or aggregation met gives the operation.
		 */
		private void trace(String column, String objectId, ScriptProcessor script, Map<String, MIRQueryTable> sources, Set<MIRFeature> read,
				StringBuilder operation, Set<String> visited)
		{
			// Each pair of object and column is followed once per traced column, which ends cycles
			// and repeats: an expression reading price twice traces price once.
			if (!visited.add(objectId + "/" + column))
				return;
			// The trace ends at a source; a column the source table lacks adds nothing.
			MIRQueryTable source = sources.get(objectId);
			if (source != null)
			{
				MIRFeature feature = source.getFeature(column);
				if (feature != null)
					read.add(feature);
				return;
			}
			// An unknown object ends the trace with nothing added.
			BasicScriptObj object = script.getObject(objectId);
			if (object == null)
				return;
			// For an aggregate, the expression comes from its column operations; for a derive, the
			// first mapping whose left side is the column gives it.
			String expression = object instanceof AggregateScriptObj ? ((AggregateScriptObj) object).getColumnOperations().get(column) : null;
			if (object instanceof DeriveScriptObj)
				for (MappingOperation mapping : ((DeriveScriptObj) object).getMapping())
					if (expression == null && column.equals(mapping.getLeftOperand()))
						expression = mapping.getRightOperand();
			// a column grouped by (or derived) as itself is no operation: it passes on by its name
			if (expression != null && !expression.equals(column))
			{
				// Only the first expression is kept, the one nearest the sink, since the trace
				// starts there.
				if (operation.length() == 0)
					operation.append(expression);
				// Quoted literals are removed first, so a constant such as 'USD' is not traced as
				// a column. For total = price * qty, price and qty are each traced in every
				// predecessor; identifiers that are function names match no column and add
				// nothing.
				Matcher identifier = IDENTIFIER.matcher(expression.replaceAll("'[^']*'", ""));
				while (identifier.find())
					for (String predecessor : object.getPredecessors())
						trace(identifier.group(), predecessor, script, sources, read, operation, visited);
				return;
			}
			// A select's or sink's mapColumn can rename a column: for output out mapped from in,
			// the trace continues under in.
			if (object instanceof GenericScriptObj && ((GenericScriptObj) object).getMapping().containsKey(column))
				column = ((GenericScriptObj) object).getMapping().getSourceFieldName(column);
			// Otherwise the column passes on under the same name to every predecessor, so a join
			// traces it in both of its inputs.
			for (String predecessor : object.getPredecessors())
				trace(column, predecessor, script, sources, read, operation, visited);
		}
	}
}
