package MITI.bridges.jdbc4.Import.database.multimodel;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.backup.BackupStreamWriter;
import MITI.bridges.jdbc4.Import.cache.ModelCacheManager;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;
import MITI.bridges.jdbc4.Import.database.objects.Catalog;
import MITI.bridges.sql.SchemaChecksumData;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Imports a database as a multi-model: a directory structure with one model (store content) per
 * schema, each saved through the MIX manager as soon as it is built. Subclasses decide how the
 * schemas are grouped (under a folder per database, or not).
 */
public abstract class DirectoryImporterAbstract implements IMultiModelDirectoryImporter
{
	protected ImportBridge bridge = null;
	protected ImportOptions options = null;
	protected MIRMixManager manager = null;
	/** What the models written rest on (see ModelItemImporter). */
	protected ModelCacheManager cacheManager = new ModelCacheManager();
	/** The writer of the backup that -backup asks for, once made (null without -backup). */
	protected BackupStreamWriter backupWriter = null;
	/** What builds each model (item) of the directory. */
	protected ModelItemImporter mi = null;

	/**
	 * Adds the schemas' models to the directory.
	 */
	protected abstract void loadDatabaseElements(MIRDirectoryStructureModel model) throws MIRException;

	@Override
	public ModelCacheManager getCacheManager()
	{
		return cacheManager;
	}

	public MIRDirectoryStructureModel importDirectory(ImportBridge bridge, ImportOptions options, MIRMixManager mixManager) throws MIRException
	{
		this.bridge = bridge;
		this.options = options;
		this.manager = mixManager;
		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
		model.setImportDate(MIRDate.getCurrentDate());
		MIRMetadataOrigin origin = bridge.generateMetadataOrigin();
		origin.setProfileId(bridge.getDirectoryProfileId());
		model.addMetadataOrigin(origin);
		setDirectoryName(model);
		mi = createModelItemImporter();
		loadDatabaseElements(model);
		postProcessDirectory(model);
		if (backupWriter != null)
		{
			backupWriter.saveDirectoryName(model.getName());
			MBI_JDBC4.MSG_BACKUP_SAVED.log(backupWriter.getDirectory().getPath());
		}
		return model;
	}

	/**
	 * Once all the models are written (nothing by default).
	 */
	protected void postProcessDirectory(MIRDirectoryStructureModel directory)
	{
	}

	/**
	 * What is done with each model once written.
	 */
	protected ModelItemImporter createModelItemImporter()
	{
		return new ModelItemImporter(bridge, this, false);
	}

	/**
	 * Before the databases are imported: what the importer tells of the whole directory.
	 */
	protected void preProcessDirectory(MIRDirectoryStructureModel directory, DatabaseImporter databaseImporter) throws MIRException
	{
	}

	/**
	 * The writer of the backup of the importer's objects when -backup asks for one, else null.
	 */
	protected BackupStreamWriter getBackupWriter(DatabaseImporter importer)
	{
		backupWriter = bridge.getBackupWriter(importer);
		return backupWriter;
	}

	/**
	 * The folder of a database in the directory.
	 */
	public static MIRFolder createCatalogFolder(MIRDirectoryStructureModel model, String name)
	{
		MIRFolder folder = new MIRFolder();
		folder.setName(name);
		folder.setNativeId(name);
		folder.setNativeType("Database");
		model.addFolderContent(folder);
		return folder;
	}

	/**
	 * The content of the model of a schema, under the folder of its database (else in the
	 * directory itself).
	 */
	public static MIRStoreContent createSchemaContent(MIRDirectoryStructureModel model, MIRFolder folder, String schema, String catalog)
	{
		MIRStoreContent content = new MIRStoreContent();
		content.setName(schema);
		content.setNativeId(catalog == null ? schema : catalog + "." + schema);
		content.setNativeType("Schema");
		if (folder != null)
		{
			folder.addFolderContent(content);
		}
		else
		{
			model.addFolderContent(content);
		}
		return content;
	}

	protected void setDirectoryName(MIRDirectoryStructureModel model)
	{
		model.setName(options.getHost());
	}

	protected ModelProcessor getMultiModelProcessor(ImportOptions importOptions)
	{
		return new ModelProcessor(importOptions);
	}

	/**
	 * The processor of the model of a schema (as the import of the database makes it).
	 */
	public ModelProcessor createMultiModelProcessor(ImportOptions importOptions)
	{
		return getMultiModelProcessor(importOptions);
	}

	/**
	 * Imports each schema (that passes the schemas option) of the database the importer is
	 * connected to, under the given folder (null for the directory itself).
	 */
	protected void importSchemas(DatabaseImporter importer, MIRDirectoryStructureModel model, MIRFolder folder, Catalog catalog) throws MIRException
	{
		importer.metadataStoresClear();
		importer.loadProperties();
		Set<String> schemas = importer.validateSchemaOption(importer, false);
		BackupStreamWriter writer = getBackupWriter(importer);
		String catalogName = catalog == null ? null : catalog.getName();
		if (writer != null)
		{
			((BackupStreamWriter) writer.subLoader(null, catalogName)).saveSchemaNames(schemas);
		}
		SchemaChecksumData checksums = importer.loadChecksumData();
		for (String schema : schemas)
		{
			loadSchemaMetadata(importer, schema);
			MIRStoreContent content = createSchemaContent(model, folder, schema, catalogName);
			MIRStoreModel storeModel = loadMultiModel(writer == null ? importer : writer.subLoader(schema, catalogName), content, catalog);
			content.addModel(storeModel);
			manager.saveModel(content);
			mi.modelPostProcess(bridge, manager, null, cacheManager, checksums, schema, content, storeModel);
			storeModel.delete();
		}
	}

	/**
	 * Loads the objects of one schema of the importer's database (of none of the others).
	 */
	public static void loadSchemaMetadata(DatabaseImporter importer, String schema) throws MIRException
	{
		importer.metadataStoresClear();
		Set<String> others = new HashSet<>(importer.getAllSchemaNames());
		others.remove(schema);
		importer.clearFilteredSchemes(others);
		importer.loadMetadata(null);
	}

	/**
	 * The model of the schema of a content, from the objects the loader holds (of that schema only).
	 */
	@Override
	public MIRStoreModel loadMultiModel(StreamingLoader importer, MIRStoreContent content, Catalog catalog) throws MIRException
	{
		MBI_JDBC4.MSG_START_LOADING_OBJECTS.log(content.getName());
		MIRStoreModel model = getMultiModelProcessor(options).importMetadata(bridge, importer);
		model.setName(content.getName());
		model.getMetadataOrigin().setProfileId(bridge.getModelProfileId());
		return model;
	}
}
