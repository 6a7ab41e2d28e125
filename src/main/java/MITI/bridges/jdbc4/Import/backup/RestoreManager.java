/*
 * Restores an import from a backup directory instead of reading a database, using options that the
 * subclass makes from its bridge options. openBackup builds those options, checks the -restore
 * path and opens a BackupStreamReader over it; each run method calls it first. A single-model
 * restore passes the reader to a model processor in place of a database importer. A multi-model
 * restore names a directory structure from the backup and walks its database names, or the top
 * directory when there are none. It imports each schema through a reader for that schema, then
 * saves the model through the MIX manager.
 */
package MITI.bridges.jdbc4.Import.backup;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;
import MITI.bridges.jdbc4.Import.database.multimodel.DirectoryImporterAbstract;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.util.List;

/**
 * Imports the metadata that an import saved with -backup from the directory given by -restore,
 * without the database: one model, or a multi-model (a model per schema, under a folder per
 * database when the backup has them). The bridges that restore run a subclass, which reads the
 * options of its bridge.
 */
public abstract class RestoreManager extends JavaBridge
{
	/**
	 * Stays null until openBackup sets it, so the processors get it only after openBackup has run.
	 */
	protected ImportOptions options = null;

	protected abstract ImportOptions createOptions(BridgeOptions bridgeOptions) throws MIRException;

	protected ModelProcessor getSingleModelProcessor(ImportOptions importOptions)
	{
		return new ModelProcessor(importOptions);
	}

	/**
	 * The processor of the model of a schema of a multi-model.
	 */
	protected ModelProcessor getMultiModelProcessor(ImportOptions importOptions, boolean preserveExisting)
	{
		return new ModelProcessor(importOptions);
	}

	public int getModelProfileId()
	{
		return ProfileIds.RDBMS_RELATIONAL_DATABASE__DATABASE;
	}

	public int getDirectoryProfileId()
	{
		return ProfileIds.RDBMS_RELATIONAL_DATABASE__BROWSING;
	}

	/**
	 * The reader of the backup the -restore option names.
	 */
	protected BackupStreamReader openBackup(BridgeOptions bridgeOptions) throws MIRException
	{
		options = createOptions(bridgeOptions);
		String path = options.getRestorePath();
		// A missing path stops the restore with an error that names -restore, before any reader is
		// made.
		if (path == null)
		{
			throw new MIRException(MBI_JDBC4.ERR_BACKUP_READ.getMessage("-restore", "no directory given"));
		}
		MBI_JDBC4.MSG_RESTORING.log(path);
		return new BackupStreamReader(new File(path));
	}

	public MIRStoreModel runSingleModelImport(BridgeOptions bridgeOptions) throws MIRException
	{
		BackupStreamReader reader = openBackup(bridgeOptions);
		// The processor reads the backup reader as it would the streaming loader of a database.
		// The profile id is set on the processor's origin afterwards.
		MIRStoreModel model = getSingleModelProcessor(options).importMetadata(this, reader);
		model.getMetadataOrigin().setProfileId(getModelProfileId());
		return model;
	}

	public MIRDirectoryStructureModel runMultiModelImport(BridgeOptions bridgeOptions, MIRMixManager mixManager) throws MIRException
	{
		BackupStreamReader reader = openBackup(bridgeOptions);
		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
		model.setName(reader.loadDirectoryName());
		model.setImportDate(MIRDate.getCurrentDate());
		MIRMetadataOrigin origin = generateMetadataOrigin();
		origin.setProfileId(getDirectoryProfileId());
		model.addMetadataOrigin(origin);
		List<String> catalogs = reader.loadCatalogNames();
		// With no database names saved, the schemas hang directly under the model with no folder
		// and a null catalog, and the loop below runs zero times.
		if (catalogs.isEmpty())
		{
			restoreSchemas(reader, model, null, null, mixManager);
		}
		for (String catalog : catalogs)
		{
			MIRFolder folder = DirectoryImporterAbstract.createCatalogFolder(model, catalog);
			// The cast gives access to loadSchemaNames on the sub-reader, so the schemas are
			// listed and read within that database's part of the backup.
			restoreSchemas((BackupStreamReader) reader.subLoader(null, catalog), model, folder, catalog, mixManager);
		}
		return model;
	}

	private void restoreSchemas(BackupStreamReader reader, MIRDirectoryStructureModel model, MIRFolder folder, String catalog, MIRMixManager mixManager)
			throws MIRException
	{
		for (String schema : reader.loadSchemaNames())
		{
			MIRStoreContent content = DirectoryImporterAbstract.createSchemaContent(model, folder, schema, catalog);
			MBI_JDBC4.MSG_START_LOADING_OBJECTS.log(schema);
			// The schema's reader is taken from the reader passed in, so for a database it lies
			// under that database's part.
			MIRStoreModel storeModel = getMultiModelProcessor(options, false).importMetadata(this, reader.subLoader(schema, null));
			storeModel.setName(schema);
			storeModel.getMetadataOrigin().setProfileId(getModelProfileId());
			content.addModel(storeModel);
			// The content is saved while it still holds the model; the model is deleted only after
			// that.
			mixManager.saveModel(content);
			storeModel.delete();
		}
	}
}
