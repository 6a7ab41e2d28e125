package MITI.bridges.druid.Import;

import MITI.MIRException;
import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.datatypelib.MIRDataStoreVersion;
import MITI.bridges.datatypelib.MIRDataTypeConverter;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.bridges.druid.Import.client.DatasourceWrapper;
import MITI.bridges.druid.Import.client.DruidClient;
import MITI.bridges.druid.Import.client.DumpReaderClient;
import MITI.bridges.druid.Import.client.IDruidClient;
import MITI.bridges.druid.Import.entity.BaseIoConfig;
import MITI.bridges.druid.Import.entity.Column;
import MITI.bridges.druid.Import.entity.DataSchema;
import MITI.bridges.druid.Import.entity.Dimension;
import MITI.bridges.druid.Import.entity.DimensionsSpec;
import MITI.bridges.druid.Import.entity.Filter;
import MITI.bridges.druid.Import.entity.IoConfig;
import MITI.bridges.druid.Import.entity.KafkaIoConfig;
import MITI.bridges.druid.Import.entity.KinesisIoConfig;
import MITI.bridges.druid.Import.entity.Metric;
import MITI.bridges.druid.Import.entity.Payload;
import MITI.bridges.druid.Import.entity.SegmentMetadata;
import MITI.bridges.druid.Import.entity.Task;
import MITI.bridges.druid.Import.entity.Transform;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.messages.MIRDruid.MBI_DRUID;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionDataPackage;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDatabaseSchema;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.log.MIRLogger;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.ProcessingException;

/**
 * Apache Druid import: the data sources of a Druid server (through its REST API, or the answers
 * saved by -backup and read back by -restore) with their columns, and the lineage of the last
 * completed ingestion task of each: the input it read (files, URIs, a Kafka topic or a Kinesis
 * stream) mapped to the data source's time column, dimensions and metrics through the task's
 * transforms and aggregators.
 */
public class MIRDruidImport extends JavaBridge implements MultiModelImport, ModelTest, Browse
{
	/**
	 * The options of the current run; the clients read the dump settings from it.
	 */
	public static ImportOptions importOptions;

	/** Name of the store content, of its model and of the connection the ingestion models write to */
	static final String STORE_NAME = "Druid";

	/** Name of the schema that holds the data sources */
	static final String SCHEMA_NAME = "druid";

	/** Druid's time column */
	static final String TIME_COLUMN = "__time";

	private final MIRDataTypeConverter typeConverter = new MIRDataTypeConverter(new MIRDataStoreVersion("DRUID", 1, 0, 0), "DRUID");

	/**
	 * The client of the run: the dump reader with -restore, else a session on the server.
	 */
	private IDruidClient connect(BridgeOptions options) throws MIRException
	{
		importOptions = new ImportOptions(options);
		Path restore = importOptions.getDumpSrcFolder();
		if (restore != null)
			return new DumpReaderClient(restore);

		IDruidClient client;
		try
		{
			client = DruidClient.login(importOptions.getUrl(), importOptions.getLogin(), importOptions.getPwd());
		}
		catch (ProcessingException | IllegalArgumentException e)
		{
			String reason = e.getCause() != null ? e.getCause().toString() : e.toString();
			throw new MIRException(MBI_DRUID.ERROR_CANNOT_CONNECT.getMessage(importOptions.getUrl(), reason), e);
		}
		// the login has logged the server's answer
		if (client == null)
			throw new MIRException(MBI_DRUID.ERROR_CANNOT_CONNECT.getMessage(importOptions.getUrl(), "login refused"));
		return client;
	}

	/**
	 * The data sources of the server; fails when the server does not list them.
	 */
	private List<String> getDatasources(DatasourceWrapper wrapper) throws MIRException
	{
		List<String> datasources = wrapper.getDatasources();
		if (datasources == null)
			throw new MIRException(MBI_DRUID.ERROR_CANNOT_CONNECT.getMessage(importOptions.getUrl(), "/druid/v2/datasources"));
		return datasources;
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		getDatasources(new DatasourceWrapper(connect(options)));
		return true;
	}

	@Override
	public MIRDirectoryStructureModel browse(String browseMode, BridgeOptions options) throws MIRException
	{
		DatasourceWrapper wrapper = new DatasourceWrapper(connect(options));
		MIRDirectoryStructureModel directory = new MIRDirectoryStructureModel();
		directory.setName(importOptions.getUrl());
		for (String name : getDatasources(wrapper))
		{
			MIRStoreContent content = new MIRStoreContent();
			content.setName(name);
			content.setNativeId(name);
			content.setNativeType("Datasource");
			directory.addFolderContentUniqueName(content);
		}
		directory.addMetadataOrigin(generateMetadataOrigin());
		return directory;
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException
	{
		IDruidClient client = connect(options);
		DatasourceWrapper wrapper = new DatasourceWrapper(client);

		MIRDirectoryStructureModel directory = new MIRDirectoryStructureModel();
		directory.setName(importOptions.getUrl());
		directory.addMetadataOrigin(generateMetadataOrigin());

		// the data sources, one class each in the store model
		MIRStoreModel store = new MIRStoreModel();
		store.setName(STORE_NAME);
		store.setSystemType("DRUID");
		store.setStoreType(MIRStoreType.RELATIONAL);
		if (client.getVersion() != null)
			store.setDescription("Apache Druid " + client.getVersion());
		MIRDataTypeLib.setDataStore(store, typeConverter.getTargetDataStore());
		MIRDatabaseSchema schema = new MIRDatabaseSchema();
		schema.setName(SCHEMA_NAME);
		store.addDataPackage(schema);
		MIRStoreContent storeContent = new MIRStoreContent();
		storeContent.setName(STORE_NAME);
		storeContent.setNativeType("Server");
		storeContent.addModel(store);
		directory.addFolderContent(storeContent);

		for (String name : getDatasources(wrapper))
		{
			MIRClass datasource = importDatasource(wrapper, name, store);
			schema.addNamespaceElementUniqueName(datasource);

			// the lineage of the last completed ingestion
			List<Task> tasks = wrapper.getTasks(name, importOptions.getTaskInterval());
			if (tasks == null || tasks.isEmpty())
				continue;
			Payload payload = wrapper.getPayload(tasks.get(0).getId());
			if (payload == null || payload.getDataSchema() == null)
				continue;
			MIRDiModel ingestion = importIngestion(name, datasource, payload);
			MIRDiDesignContent design = new MIRDiDesignContent();
			design.setName(ingestion.getName());
			design.setNativeId(payload.getId());
			design.setNativeType(payload.getType());
			design.setExecutable(true);
			design.addModel(ingestion);
			directory.addFolderContentUniqueName(design);

			MIRConnection connection = new MIRConnection();
			connection.setName(STORE_NAME);
			connection.addClientContent(design);
			connection.addSupplierStoreContent(storeContent);
			connection.setUsage((byte) 2);
		}
		MIRTypeLib.factorizeTypes(store, true, true);

		// resolves the operations of the feature maps and saves each model in its file
		new DruidTreeProcessor(this, MIRLogger.getLogger(), mixManager, new ArrayList<MIRParameterFinder>(), 0, directory).execute();
		return directory;
	}

	/**
	 * A data source as a class: its columns as the merged segment metadata gives them, their types
	 * in the store model.
	 */
	private MIRClass importDatasource(DatasourceWrapper wrapper, String name, MIRStoreModel store)
	{
		MIRClass datasource = new MIRClass();
		datasource.setName(name);
		datasource.setNativeType("Datasource");
		List<SegmentMetadata> segments = wrapper.getSegmentMetadata(name);
		if (segments == null || segments.isEmpty() || segments.get(0).getColumns() == null)
			return datasource;
		SegmentMetadata segment = segments.get(0);
		if (segment.getIntervals() != null)
			datasource.setDescription(String.join(", ", segment.getIntervals()));
		short position = 1;
		for (Column column : segment.getColumns())
		{
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(column.getName());
			attribute.setPosition(position++);
			attribute.setOptional(!"false".equals(column.getHasNulls()));
			attribute.setNativeType(column.getType());
			MIRDerivedType type = typeConverter.getImportType(column.getType(), 0, 0, column.getType());
			store.addType(type);
			attribute.addType(type);
			datasource.addFeatureUniqueName(attribute);
		}
		return datasource;
	}

	/**
	 * The ingestion of a task's payload: its input as a source table (described as "Input", whose
	 * columns the tree processor makes from the names that the operations read), the data source as
	 * the destination table, and one feature map per column: the time column from the timestamp
	 * column, each dimension from its transform or the input column of its name, each metric from
	 * its aggregator.
	 */
	MIRDiModel importIngestion(String datasourceName, MIRClass datasource, Payload payload)
	{
		DataSchema dataSchema = payload.getDataSchema();
		MIRDiModel model = new MIRDiModel();
		model.setName(payload.getType() + " " + datasourceName);

		MIRSqlQuery query = new MIRSqlQuery();
		query.setName(payload.getId());
		query.setNativeType(payload.getType());
		model.addTransformation(query);

		// the input
		MIRQueryTable input = new MIRQueryTable();
		input.setName(datasourceName + " input");
		input.setDescription("Input");
		input.setNativeType(payload.getIoConfig() == null ? "" : payload.getIoConfig().getType());
		getInputNamespace(model, payload).addClassifier(input);
		query.addInputTransformationDataSet(input);

		// the data source
		MIRStoreConnection druid = new MIRStoreConnection();
		druid.setName(STORE_NAME);
		druid.setSystemType("DRUID");
		druid.setStoreType(MIRStoreType.RELATIONAL);
		model.addStoreConnection(druid);
		model.addDestinationStoreConnection(druid);
		MIRConnectionPackage druidSchema = new MIRConnectionPackage();
		druidSchema.setName(SCHEMA_NAME);
		druid.addConnectionPackage(druidSchema);
		MIRQueryTable output = new MIRQueryTable();
		output.setName(datasourceName);
		output.setNativeType("Datasource");
		druidSchema.addClassifier(output);
		query.addOutputTransformationDataSet(output);

		MIRClassifierMap map = new MIRClassifierMap();
		map.setName(datasourceName);
		query.addClassifierMap(map);
		map.addSourceClassifier(input);
		map.addDestinationClassifier(output);
		Filter filter = dataSchema.getFilter();
		if (filter != null && filter.getDimension() != null)
			map.setDescription("filter " + filter.getType() + ": " + filter.getDimension() + " = " + filter.getValue());

		// the time column
		String timestamp = dataSchema.getTimestampColumn();
		addColumn(map, datasource, output, TIME_COLUMN, timestamp == null ? "" : timestamp, "timestamp");

		// the dimensions, through their transforms
		Map<String, String> transforms = new LinkedHashMap<String, String>();
		if (dataSchema.getTransformation() != null)
			for (Transform transform : dataSchema.getTransformation())
				transforms.put(transform.getName(), transform.getExpression());
		DimensionsSpec dimensions = dataSchema.getDimensionsSpec();
		if (dimensions != null)
			for (Dimension dimension : dimensions.getDimensions())
			{
				String expression = transforms.get(dimension.getName());
				addColumn(map, datasource, output, dimension.getName(), expression != null ? expression : dimension.getName(),
						dimension.getType() == null ? "string" : dimension.getType());
			}

		// the metrics
		if (dataSchema.getMetrics() != null)
			for (Metric metric : dataSchema.getMetrics())
			{
				String read = metric.getExpression() != null ? metric.getExpression() : metric.getFieldName();
				String expression = read == null ? "" : transforms.getOrDefault(read, read);
				addColumn(map, datasource, output, metric.getName(), expression, metric.getType());
			}
		return model;
	}

	/**
	 * A column of the data source's table in the ingestion model, with the map from its operation.
	 * An empty operation (the count aggregator) maps from no column.
	 */
	private void addColumn(MIRClassifierMap map, MIRClass datasource, MIRQueryTable output, String name, String operation, String nativeType)
	{
		MIRQueryColumn column = new MIRQueryColumn();
		column.setName(name);
		column.setNativeType(nativeType);
		column.setPosition((short) (output.getFeatureCount() + 1));
		MIRAttribute attribute = datasource.getFeature(name) instanceof MIRAttribute ? (MIRAttribute) datasource.getFeature(name) : null;
		if (attribute != null)
			column.setDescription(attribute.getNativeType());
		output.addFeatureUniqueName(column);

		MIRFeatureMap featureMap = new MIRFeatureMap();
		featureMap.setName(name);
		featureMap.setOperation(operation);
		featureMap.setDescription(nativeType);
		featureMap.addDestinationFeature(column);
		map.addFeatureMap(featureMap);
	}

	/**
	 * Where the task reads: the files or URIs of its input source, the topic of a Kafka
	 * supervisor, the stream of a Kinesis one; a namespace named after the task's input otherwise.
	 */
	private MIRConnectionDataPackage getInputNamespace(MIRDiModel model, Payload payload)
	{
		BaseIoConfig ioConfig = payload.getIoConfig();
		StringBuilder localName = new StringBuilder();
		if (ioConfig instanceof KafkaIoConfig)
			return getStreamPackage(model, "KAFKA", ((KafkaIoConfig) ioConfig).getBootstrapServers(), ((KafkaIoConfig) ioConfig).getTopic());
		if (ioConfig instanceof KinesisIoConfig)
			return getStreamPackage(model, "KINESIS", ((KinesisIoConfig) ioConfig).getEndpoint(), ((KinesisIoConfig) ioConfig).getStream());
		if (ioConfig instanceof IoConfig && ((IoConfig) ioConfig).getSource() != null)
		{
			IoConfig files = (IoConfig) ioConfig;
			String path = null;
			if (files.getUrls() != null && !files.getUrls().isEmpty())
				path = files.getUrls().get(0);
			else if (files.getPaths() != null && !files.getPaths().isEmpty())
				path = files.getPaths().get(0);
			else if (!files.getBaseDir().isEmpty())
				path = files.getBaseDir() + "/" + files.getFilter();
			if (path != null)
			{
				String fs = payload.getFsDefaultName();
				if (fs != null && !fs.isEmpty() && !path.contains("://"))
					path = fs + (path.startsWith("/") ? "" : "/") + path;
				return MIRBridgeLib.getConnectionNamespace(model, path, localName);
			}
			return getStreamPackage(model, files.getInputSourceType(), files.getInputSourceType(), payload.getDataSource());
		}
		return getStreamPackage(model, payload.getType(), payload.getType(), payload.getDataSource());
	}

	private MIRConnectionDataPackage getStreamPackage(MIRDiModel model, String systemType, String connectionName, String packageName)
	{
		String name = connectionName == null || connectionName.isEmpty() ? systemType : connectionName;
		MIRStoreConnection connection = model.getStoreConnection(name);
		if (connection == null)
		{
			connection = new MIRStoreConnection();
			connection.setName(name);
			connection.setSystemType(systemType == null ? "" : systemType.toUpperCase());
			connection.setStoreType(MIRStoreType.RELATIONAL);
			model.addStoreConnection(connection);
			model.addSourceStoreConnection(connection);
		}
		MIRConnectionPackage connectionPackage = connection.getConnectionPackage(packageName);
		if (connectionPackage == null)
		{
			connectionPackage = new MIRConnectionPackage();
			connectionPackage.setName(packageName);
			connection.addConnectionPackage(connectionPackage);
		}
		return connectionPackage;
	}
}
