package MITI.bridges.jdbc4.Import.database.multimodel;

import MITI.MIRException;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;
import MITI.bridges.jdbc4.Import.database.objects.Catalog;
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
public abstract class DirectoryImporterAbstract
{
	protected ImportBridge bridge = null;
	protected ImportOptions options = null;
	protected MIRMixManager mixManager = null;

	/**
	 * Adds the schemas' models to the directory.
	 */
	protected abstract void loadDatabaseElements(MIRDirectoryStructureModel model) throws MIRException;

	public MIRDirectoryStructureModel importDirectory(ImportBridge bridge, ImportOptions options, MIRMixManager mixManager) throws MIRException
	{
		this.bridge = bridge;
		this.options = options;
		this.mixManager = mixManager;
		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
		model.setImportDate(MIRDate.getCurrentDate());
		MIRMetadataOrigin origin = bridge.generateMetadataOrigin();
		origin.setProfileId(bridge.getDirectoryProfileId());
		model.addMetadataOrigin(origin);
		setDirectoryName(model);
		loadDatabaseElements(model);
		return model;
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
	 * Imports each schema (that passes the schemas option) of the database the importer is
	 * connected to, under the given folder (null for the directory itself).
	 */
	protected void importSchemas(DatabaseImporter importer, MIRDirectoryStructureModel model, MIRFolder folder, Catalog catalog) throws MIRException
	{
		importer.metadataStoresClear();
		importer.loadProperties();
		Set<String> schemas = importer.validateSchemaOption(importer, false);
		for (String schema : schemas)
		{
			importer.metadataStoresClear();
			Set<String> others = new HashSet<>(importer.getAllSchemaNames());
			others.remove(schema);
			importer.clearFilteredSchemes(others);
			importer.loadMetadata(null);
			MIRStoreContent content = new MIRStoreContent();
			content.setName(schema);
			content.setNativeId(catalog == null ? schema : catalog.getName() + "." + schema);
			content.setNativeType("Schema");
			if (folder != null)
			{
				folder.addFolderContent(content);
			}
			else
			{
				model.addFolderContent(content);
			}
			MIRStoreModel storeModel = loadMultiModel(importer, content, catalog);
			content.addModel(storeModel);
			mixManager.saveModel(content);
			storeModel.delete();
		}
	}

	/**
	 * The model of the schema of a content, from the objects the loader holds (of that schema only).
	 */
	public MIRStoreModel loadMultiModel(StreamingLoader importer, MIRStoreContent content, Catalog catalog) throws MIRException
	{
		MBI_JDBC4.MSG_START_LOADING_OBJECTS.log(content.getName());
		MIRStoreModel model = getMultiModelProcessor(options).importMetadata(bridge, importer);
		model.setName(content.getName());
		model.getMetadataOrigin().setProfileId(bridge.getModelProfileId());
		return model;
	}
}
