package MITI.bridges.jdbc4.Import.database;

import MITI.MIRException;
import MITI.bridges.database.filtering.FilterParameterParser;
import MITI.bridges.dataquality.DataQualityBridgeOptions;
import MITI.bridges.dataquality.ObjectMetadata;
import MITI.bridges.database.filtering.FilterType;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.DualModelImport;
import MITI.bridges.javabridge.GenericOperation;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridgeinterface.DataQualityObjectId;
import MITI.bridges.javabridgeinterface.DataQualityOptions;
import MITI.bridges.javabridgeinterface.DataQualityQueryOptions;
import MITI.bridges.javabridgeinterface.MimbGenericOperationOptions;
import MITI.bridges.jdbc4.Import.backup.BackupStreamWriter;
import MITI.bridges.jdbc4.Import.backup.RestoreManager;
import MITI.bridges.jdbc4.Import.DataQuality.DataQualityJdbcImport;
import MITI.bridges.jdbc4.Import.DataQuality.IQuerySyntaxAdapter;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.mimb.IJDBConnectionOptions;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;
import MITI.bridges.jdbc4.Import.database.multimodel.DirectoryImporterAbstract;
import MITI.bridges.jdbc4.Import.database.multimodel.IMultiModelBridge;
import MITI.bridges.jdbc4.Import.database.objects.Catalog;
import MITI.bridges.jdbc4.Import.database.objects.Schema;
import MITI.bridges.profiles.ProfileIds;
import MITI.bridges.sql.SqlFilterParser;
import MITI.dataquality.DataAnalyzerType;
import MITI.dataquality.MIRDataProfiler;
import MITI.dataquality.TabularDataSampler;
import MITI.messages.MIRDataQuality.MDQ;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.MiscParams;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The bridge of a database import: it reads its options, makes the importer of the database, and
 * imports one model (of the first database named) or a multi-model (one model per schema, see
 * {@link DirectoryImporterAbstract}); it also tests the connection and lists the databases or
 * schemas to choose from. Subclasses give the options, the URL and the importer of their database.
 */
public abstract class ImportBridge extends JavaBridge implements DualModelImport, ModelTest, Browse, GenericOperation, IMultiModelBridge
{
	protected ImportOptions options = null;
	protected BridgeOptions bridgeOptions = null;
	/** Whether the URL was given in full by -jdbc.url rather than made from the parameters. */
	public boolean isProvidedFullQualifiedURL = false;
	protected boolean IsBrowseMode = false;
	/** The writer of the backup that -backup asks for, once made. */
	private BackupStreamWriter backupWriter = null;

	protected abstract ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException;

	/**
	 * Whether a browse request lists the schemas (given the parameter it is for).
	 */
	protected abstract boolean isSchemaParameter(String parameterId);

	/**
	 * The importer of a database (null for the one the options name).
	 */
	public abstract DatabaseImporter getDatabaseImporter(String catalog) throws MIRException;

	protected abstract DirectoryImporterAbstract getDirectoryImporter(BridgeOptions bridgeOptions, StreamingLoader loader);

	public void init(BridgeOptions bridgeOptions) throws MIRException
	{
		this.bridgeOptions = bridgeOptions;
		isProvidedFullQualifiedURL = false;
		backupWriter = null;
		options = createOptions(bridgeOptions);
	}

	public ImportOptions getOptions()
	{
		return options;
	}

	/**
	 * Sets what to import from the parameters all database bridges share.
	 */
	protected void initCommonOptions(ImportOptions importOptions, BridgeOptions bridgeOptions) throws MIRException
	{
		importOptions.setImportIndexes(bridgeOptions.getBooleanValue(MBI_JDBC4.BP_IMPORT_INDEXES));
		boolean lineage = bridgeOptions.getBooleanValue(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS);
		importOptions.setImportStoredProcedures(lineage || bridgeOptions.getBooleanValue(MBI_JDBC4.BP_STORED_PROCEDURE_DETAILS_NOLINEAGE), lineage);
	}

	/**
	 * The URL given by -jdbc.url, else prefix + host, then the port and the database each after its
	 * separator when not empty: ("jdbc:postgresql://", "h", ":", "5432", "/", "db") gives
	 * "jdbc:postgresql://h:5432/db".
	 */
	protected String buildJdbcUrl(String prefix, String host, String portSeparator, String port, String databaseSeparator, String database)
	{
		String url = bridgeOptions == null ? null : MiscParams.parse(bridgeOptions.getValue(MBI_JDBC4.BP_MISCELLANEOUS)).getValue("-jdbc.url");
		if (url != null && !url.isEmpty())
		{
			isProvidedFullQualifiedURL = true;
			return url;
		}
		StringBuilder result = new StringBuilder(prefix).append(host == null ? "" : host);
		if (port != null && !port.isEmpty())
		{
			result.append(portSeparator == null ? "" : portSeparator).append(port);
		}
		if (database != null && !database.isEmpty())
		{
			result.append(databaseSeparator == null ? "" : databaseSeparator).append(database);
		}
		return result.toString();
	}

	/**
	 * A database name as written in a URL (URL-encoded); null stays null.
	 */
	public String encodeDatabaseName(String name) throws MIRException
	{
		try
		{
			return name == null ? null : URLEncoder.encode(name, "UTF-8").replace("+", "%20");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new MIRException(e.getMessage(), e);
		}
	}

	protected void printJdbcUrlConstructedLogMessage(ImportOptions importOptions)
	{
		BLIB.DBG_DEBUG.log("JDBC URL: " + importOptions.getConnectionString());
	}

	/**
	 * The URL given by -jdbc.url, else the host when it is a full URL itself, else prefix + host.
	 */
	protected String buildJdbcUrl(String prefix, String host)
	{
		if (host != null && host.startsWith("jdbc:"))
		{
			isProvidedFullQualifiedURL = true;
			return host;
		}
		return buildJdbcUrl(prefix, host, null, null, null, null);
	}

	protected FilterParameterParser createFilter(String databases, String schemas, String tables)
	{
		return createFilter(databases, schemas, tables, true);
	}

	/**
	 * @param isDatabaseFilter whether the databases filter applies (false for a database without
	 *     several databases)
	 */
	protected FilterParameterParser createFilter(String databases, String schemas, String tables, boolean isDatabaseFilter)
	{
		FilterParameterParser parser = new FilterParameterParser();
		if (isDatabaseFilter)
		{
			parser.parse(databases, FilterType.DATABASE);
		}
		parser.parse(schemas, FilterType.SCHEMA);
		parser.parse(tables, FilterType.TABLE);
		return parser;
	}

	/**
	 * The first database the filter names without wildcard, or null.
	 */
	protected String getFirstFullDatabaseName(FilterParameterParser parser)
	{
		return parser.getFirstFullDatabaseName();
	}

	protected ModelProcessor getSingleModelProcessor(ImportOptions importOptions)
	{
		return new ModelProcessor(importOptions);
	}

	protected DataQualityJdbcImport getDataQualityJdbcImport(IQuerySyntaxAdapter syntaxAdapter, IJDBConnectionOptions connectionOptions)
	{
		return new DataQualityJdbcImport(syntaxAdapter, connectionOptions);
	}

	/**
	 * The writer of the backup that -backup asks for, made once over the given loader (the
	 * importer of the database); null without -backup.
	 */
	public BackupStreamWriter getBackupWriter(StreamingLoader loader)
	{
		if (backupWriter == null && options.getBackupPath() != null)
		{
			backupWriter = getBackupStreamWriter(new File(options.getBackupPath()), loader);
		}
		return backupWriter;
	}

	protected BackupStreamWriter getBackupStreamWriter(File backupDir, StreamingLoader loader)
	{
		return new BackupStreamWriter(options, backupDir, loader);
	}

	/**
	 * The restore of the backup that -restore names, with this bridge's options and processors.
	 */
	protected RestoreManager getRestoreManager()
	{
		return new RestoreManager()
		{
			@Override
			protected ImportOptions createOptions(BridgeOptions bridgeOptions)
			{
				return ImportBridge.this.options;
			}

			@Override
			protected ModelProcessor getSingleModelProcessor(ImportOptions importOptions)
			{
				return ImportBridge.this.getSingleModelProcessor(importOptions);
			}

			@Override
			protected ModelProcessor getMultiModelProcessor(ImportOptions importOptions, boolean preserveExisting)
			{
				return getDirectoryImporter(bridgeOptions, null).createMultiModelProcessor(importOptions);
			}

			@Override
			public MITI.sdk.MIRMetadataOrigin generateMetadataOrigin()
			{
				return ImportBridge.this.generateMetadataOrigin();
			}
		};
	}

	public int getModelProfileId()
	{
		return ProfileIds.RDBMS_RELATIONAL_DATABASE__DATABASE;
	}

	public int getDirectoryProfileId()
	{
		return ProfileIds.RDBMS_RELATIONAL_DATABASE__BROWSING;
	}

	@Override
	public boolean isMultiModel(BridgeOptions bridgeOptions) throws MIRException
	{
		return ImportOptions.isContainFlag(MiscParams.parse(bridgeOptions.getValue(MBI_JDBC4.BP_MISCELLANEOUS)), "-multiModel", "-model.split");
	}

	/**
	 * Imports the first database named (or the one connected to) as one model; with -restore, the
	 * model saved in the backup, and with -backup, saves what is read in the backup.
	 */
	@Override
	public MIRStoreModel run(BridgeOptions bridgeOptions) throws MIRException
	{
		init(bridgeOptions);
		if (options.getRestorePath() != null)
		{
			return getRestoreManager().runSingleModelImport(bridgeOptions);
		}
		DatabaseImporter importer = getDatabaseImporter(options.getCatalog());
		importer.loadProperties();
		validateSchemas(importer);
		importer.loadMetadata(null);
		BackupStreamWriter writer = getBackupWriter(importer);
		MIRStoreModel model = getSingleModelProcessor(options).importMetadata(this, writer == null ? importer : writer);
		model.getMetadataOrigin().setProfileId(getModelProfileId());
		if (writer != null)
		{
			MBI_JDBC4.MSG_BACKUP_SAVED.log(writer.getDirectory().getPath());
		}
		return model;
	}

	/**
	 * Imports one model per schema, saved through the MIX manager, in the directory structure it
	 * returns.
	 */
	@Override
	public MIRDirectoryStructureModel run(BridgeOptions bridgeOptions, MIRMixManager mixManager) throws MIRException
	{
		init(bridgeOptions);
		if (options.getRestorePath() != null)
		{
			return getRestoreManager().runMultiModelImport(bridgeOptions, mixManager);
		}
		DirectoryImporterAbstract directoryImporter = getDirectoryImporter(bridgeOptions, null);
		return directoryImporter.importDirectory(this, options, mixManager);
	}

	/**
	 * Drops the schemas the schemas option leaves out.
	 */
	protected void validateSchemas(DatabaseImporter importer) throws MIRException
	{
		Set<String> schemas = importer.validateSchemaOption(importer, false);
		if (schemas.isEmpty())
		{
			MBI_JDBC4.MSG_SCHEMAS_LIST_LOAD_FAILED.log();
		}
	}

	/**
	 * The databases to import: those of the server that pass the databases option, in the server's
	 * order.
	 */
	public Set<String> validateCatalogs(ImportOptions importOptions, DatabaseImporter importer) throws MIRException
	{
		SqlFilterParser filter = new SqlFilterParser(String.join(";", importOptions.getCatalogs()));
		Set<String> catalogs = new LinkedHashSet<>();
		for (Catalog catalog : importer.getCatalogs())
		{
			if (filter.matches(catalog.getName(), false))
			{
				catalogs.add(catalog.getName());
			}
		}
		for (String name : filter.getNames())
		{
			if (!SqlFilterParser.hasWildcards(name) && catalogs.stream().noneMatch(name::equalsIgnoreCase))
			{
				throw new MIRException(MBI_JDBC4.ERR_MODEL_LOADING.getMessage(name, "The database is not found."));
			}
		}
		return catalogs;
	}

	/**
	 * The database a multi-model imports next, made current on the importer the loader reads from
	 * (the loader itself, or the one a backup writer saves); a backup reader needs no database.
	 */
	public Catalog getCurrentCatalog(String name, StreamingLoader loader) throws MIRException
	{
		StreamingLoader root = loader instanceof BackupStreamWriter ? ((BackupStreamWriter) loader).getRootLoader() : loader;
		if (root instanceof DatabaseImporter)
		{
			((DatabaseImporter) root).metadataStoresClear();
			((DatabaseImporter) root).loadProperties();
		}
		return new Catalog(name);
	}

	/**
	 * A name in double quotes (a double quote in it doubled), which the filters of the options read
	 * without them.
	 */
	protected String quote(String name)
	{
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	@Override
	public boolean test(BridgeOptions bridgeOptions) throws MIRException
	{
		init(bridgeOptions);
		return getDatabaseImporter(options.getCatalog()).testConnection();
	}

	/**
	 * Lists the schemas (for the schemas parameter) or else the databases of the server.
	 */
	@Override
	public MIRDirectoryStructureModel browse(String parameterId, BridgeOptions bridgeOptions) throws MIRException
	{
		IsBrowseMode = true;
		init(bridgeOptions);
		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
		model.setName("Browser");
		model.setImportDate(MIRDate.getCurrentDate());
		MIRMetadataOrigin origin = generateMetadataOrigin();
		origin.setProfileId(getDirectoryProfileId());
		model.addMetadataOrigin(origin);
		DatabaseImporter importer = getDatabaseImporter(options.getCatalog());
		if (isSchemaParameter(parameterId))
		{
			buildSchemaBrowse(bridgeOptions, importer, model);
		}
		else
		{
			for (Catalog catalog : importer.getCatalogs())
			{
				createContent(catalog.getName(), catalog.getName(), "Database", model);
			}
		}
		return model;
	}

	protected void buildSchemaBrowse(BridgeOptions bridgeOptions, DatabaseImporter importer, MIRDirectoryStructureModel model) throws MIRException
	{
		importer.loadProperties();
		if (importer.getAllSchemaNames().isEmpty())
		{
			MBI_JDBC4.MSG_SCHEMAS_LIST_LOAD_FAILED.log();
			return;
		}
		model.setName(importer.getHostName().isEmpty() ? importer.getDbName() : importer.getHostName() + "\\" + importer.getDbName());
		for (Schema schema : importer.getSchemas())
		{
			createContent(schema.getName(), schema.getName(), schema.isSystem() ? "System schema" : "Schema", model);
		}
	}

	protected void createContent(String id, String name, String nativeType, MIRDirectoryStructureModel model)
	{
		MIRStoreContent content = new MIRStoreContent();
		content.setName(name);
		content.setNativeId(id);
		content.setNativeType(nativeType);
		model.addFolderContent(content);
	}

	/**
	 * Samples and profiles the data of the tables and views imported (those the data profiling
	 * options name, else all of them), each through the data quality import of the database,
	 * within the row limits of the options; the profiles go to the options' output directory (see
	 * MIRDataProfiler). A table that cannot be read is reported and the others are profiled.
	 */
	@Override
	public void runGenericOperation(BridgeOptions bridgeOptions, MimbGenericOperationOptions operationOptions) throws MIRException
	{
		if (!(operationOptions instanceof DataQualityOptions))
		{
			throw new MIRException(BLIB.ERR_OPERATION_FAILED.getMessage("The operation '" + operationOptions.getName() + "' is not supported."));
		}
		init(bridgeOptions);
		DataQualityBridgeOptions dataQualityOptions = new DataQualityBridgeOptions();
		dataQualityOptions.setDataQualityOptions((DataQualityOptions) operationOptions);
		DatabaseImporter importer = getDatabaseImporter(options.getCatalog());
		importer.loadProperties();
		validateSchemas(importer);
		importer.loadMetadata(null);
		MIRStoreModel model = getSingleModelProcessor(options).importMetadata(this, importer);
		DataQualityJdbcImport dataImport = getDataQualityJdbcImport(importer, options);
		Object connection = dataImport.connect();
		try
		{
			for (MIRClassifier classifier : getProfiledClassifiers(model, ((DataQualityOptions) operationOptions).getObjectIds()))
			{
				profile(dataImport, connection, classifier, dataQualityOptions);
			}
		}
		finally
		{
			dataImport.disconnect(connection);
		}
	}

	/**
	 * The classifiers of the model that the objects name by their path (schema, then name), or all
	 * of them when none is named.
	 */
	private static List<MIRClassifier> getProfiledClassifiers(MIRStoreModel model, List<DataQualityObjectId> objectIds)
	{
		List<MIRClassifier> classifiers = new ArrayList<>();
		for (Object dataPackage : model.getDataPackages())
		{
			for (Object element : ((MIRDataPackage) dataPackage).getNamespaceElements())
			{
				if (element instanceof MIRClass || element instanceof MIRSQLViewEntity)
				{
					MIRClassifier classifier = (MIRClassifier) element;
					String schema = ((MIRDataPackage) dataPackage).getName();
					if (objectIds.isEmpty() || objectIds.stream().map(DataQualityObjectId::getMimbObjectId).anyMatch(path -> path.length > 0
							&& path[path.length - 1].equals(classifier.getName()) && (path.length < 2 || path[path.length - 2].equals(schema))))
					{
						classifiers.add(classifier);
					}
				}
			}
		}
		return classifiers;
	}

	private void profile(DataQualityJdbcImport dataImport, Object connection, MIRClassifier classifier, DataQualityBridgeOptions dataQualityOptions)
			throws MIRException
	{
		String schema = classifier.getNamespace().getName();
		MDQ.MSG_PROFILING_OBJECT.log(schema + "." + classifier.getName());
		long limit = dataQualityOptions.isProfilingEnabled() ? dataQualityOptions.getProfilingRowCount() : dataQualityOptions.getSamplingRowCount();
		ObjectMetadata data;
		try
		{
			data = dataImport.open(new String[] { schema }, classifier.getName(), connection, limit, null, dataQualityOptions.isProfilingEnabled()
					? DataQualityQueryOptions.DataQualityQueryType.PROFILING : DataQualityQueryOptions.DataQualityQueryType.SAMPLING);
		}
		catch (MIRException e)
		{
			MDQ.ERR_PROFILING_OBJECT.log(schema + "." + classifier.getName(), e.getMessage());
			return;
		}
		List<String> columns = data.getColumnNames();
		try (MIRDataProfiler profiler = new MIRDataProfiler(dataQualityOptions,
				new TabularDataSampler(dataQualityOptions.getSamplingRowCount(), new Date(), columns.toArray(new String[0])), (DataAnalyzerType[]) null))
		{
			profiler.setClassifier(classifier);
			String[] values = new String[columns.size()];
			while (!profiler.isComplete() && data.getRows().next())
			{
				for (int i = 0; i < values.length; i++)
				{
					values[i] = data.getRows().getString(columns.get(i));
				}
				profiler.analyze(values);
			}
		}
		catch (SQLException e)
		{
			MDQ.ERR_PROFILING_OBJECT.log(schema + "." + classifier.getName(), e.getMessage());
		}
		finally
		{
			try
			{
				data.close();
			}
			catch (SQLException e)
			{
				BLIB.DBG_DEBUG.log(e.getMessage());
			}
		}
	}
}
