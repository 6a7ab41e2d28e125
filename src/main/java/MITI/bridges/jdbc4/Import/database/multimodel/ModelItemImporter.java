package MITI.bridges.jdbc4.Import.database.multimodel;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRConnectionSummarizer;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.jdbc4.Import.backup.BackupStreamWriter;
import MITI.bridges.jdbc4.Import.cache.ModelCacheManager;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.objects.Catalog;
import MITI.bridges.sql.SchemaChecksumData;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Imports the model of one item (schema) of a multi-model for its directory importer, which calls
 * {@link #modelPostProcess} once the model is written: what a database does with each model then.
 */
public class ModelItemImporter
{
	/** The date of an object whose creation or change date is not known. */
	public static final MIRDate EMPTY_DATE = MIRDate.NONE;

	protected final IMultiModelBridge bridge;
	protected final IMultiModelDirectoryImporter directoryImporter;
	/** Whether the items are imported as one model rather than a multi-model. */
	protected final boolean singleModelMode;

	public ModelItemImporter(IMultiModelBridge bridge, IMultiModelDirectoryImporter directoryImporter, boolean singleModelMode)
	{
		this.bridge = bridge;
		this.directoryImporter = directoryImporter;
		this.singleModelMode = singleModelMode;
	}

	/**
	 * After the model of an item is written (nothing by default).
	 *
	 * @param modelCache the cache of the models of earlier imports, null when there is none
	 * @param checksums what tells whether the schema changed since the last import
	 */
	protected void modelPostProcess(IMultiModelBridge bridge, MIRMixManager manager, MIMBCache modelCache, ModelCacheManager cacheManager,
			SchemaChecksumData checksums, String modelItemName, MIRStoreContent storeContent, MIRStoreModel postWrittenModelStore)
	{
	}

	/**
	 * The node of a whole database in the directory: a folder of the given name holding a content
	 * of the same name, whose model holds the schemas of the database that pass the schemas option.
	 */
	public void createDirectoryStructureNode(MIRMixManager mix, MIMBCache cache, MIRDirectoryStructureModel model, Catalog catalog, String name,
			String nativeType, StreamingLoader loader) throws MIRException
	{
		DatabaseImporter importer = getImporter(loader);
		if (importer != null)
		{
			importer.metadataStoresClear();
			importer.validateSchemaOption(importer, false);
			importer.loadMetadata(null);
		}
		MIRFolder folder = DirectoryImporterAbstract.createCatalogFolder(model, name);
		folder.setNativeType(nativeType);
		MIRStoreContent content = new MIRStoreContent();
		content.setName(name);
		content.setNativeId(name);
		content.setNativeType(nativeType);
		folder.addFolderContent(content);
		writeModel(mix, cache, content, name, catalog, loader);
	}

	/**
	 * The node of a schema in the directory: a content under the given folder whose model holds
	 * that schema.
	 */
	public void createDirectoryStructureNode(MIRMixManager mix, MIMBCache cache, Catalog catalog, MIRFolder parent, String name, String nativeType,
			StreamingLoader loader) throws MIRException
	{
		DatabaseImporter importer = getImporter(loader);
		if (importer != null)
		{
			DirectoryImporterAbstract.loadSchemaMetadata(importer, name);
		}
		MIRStoreContent content = new MIRStoreContent();
		content.setName(name);
		content.setNativeId(catalog == null ? name : catalog.getName() + "." + name);
		content.setNativeType(nativeType);
		parent.addFolderContent(content);
		writeModel(mix, cache, content, name, catalog, loader);
	}

	/**
	 * Builds the model of the content from the loader, writes it and lets it go.
	 */
	private void writeModel(MIRMixManager mix, MIMBCache cache, MIRStoreContent content, String name, Catalog catalog, StreamingLoader loader)
			throws MIRException
	{
		MIRStoreModel storeModel = directoryImporter.loadMultiModel(loader, content, catalog);
		content.addModel(storeModel);
		mix.saveModel(content);
		modelPostProcess(bridge, mix, cache, directoryImporter.getCacheManager(), null, name, content, storeModel);
		storeModel.delete();
	}

	/**
	 * The importer connected to the database that the loader reads (itself, or the one a backup
	 * writer saves), null for a backup reader.
	 */
	private static DatabaseImporter getImporter(StreamingLoader loader)
	{
		StreamingLoader root = loader instanceof BackupStreamWriter ? ((BackupStreamWriter) loader).getRootLoader() : loader;
		return root instanceof DatabaseImporter ? (DatabaseImporter) root : null;
	}

	/**
	 * Once the models of a multi-model are saved: each connection of a model to the connection
	 * model of a data store that is a model of the directory itself (its content of that name,
	 * compared as the system case says: 1 as written, else ignoring case) is linked to that
	 * content; the connection models are then saved.
	 */
	public static void summarizeModelConnections(MIRMixManager mixManager, MIRDirectoryStructureModel directory, byte systemCase) throws MIRException
	{
		List<MIRStoreContent> contents = new ArrayList<MIRStoreContent>();
		collectStoreContents(directory.getFolderContents(), contents);
		for (MIRStoreContent client : contents)
		{
			for (MIRConnection connection : new ArrayList<MIRConnection>(client.getClientOfConnections()))
			{
				MIRStoreContent supplier = connection.getSupplierStoreContent();
				if (supplier == null || !directory.getConnectionStoreContents().contains(supplier))
					continue;
				for (MIRStoreContent local : contents)
				{
					boolean same = systemCase == 1 ? local.getName().equals(connection.getName()) : local.getName().equalsIgnoreCase(connection.getName());
					if (same && local != client)
					{
						connection.removeSupplierStoreContent();
						connection.addSupplierStoreContent(local);
						break;
					}
				}
			}
		}
		MIRConnectionSummarizer.saveConnectionModels(directory, mixManager);
	}

	private static void collectStoreContents(Collection<? extends MIRFolderContent> folderContents, List<MIRStoreContent> contents)
	{
		for (MIRFolderContent content : folderContents)
		{
			if (content instanceof MIRStoreContent)
				contents.add((MIRStoreContent) content);
			else if (content instanceof MIRFolder)
				collectStoreContents(((MIRFolder) content).getFolderContents(), contents);
		}
	}
}
