package MITI.bridges.json.database.common;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.file.common.utils.FileNameParser;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.filesystem.mimb.cache.CacheManager;
import MITI.bridges.filesystem.processor.FileSystemProcessor;
import MITI.bridges.filesystem.processor.IFileBridgeCallBack;
import MITI.bridges.filesystem.walker.FilesIterator;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.profiles.ProfileIds;
import MITI.bridges.sql.JdbcSqlFilterPrinter;
import MITI.messages.MIRJsonCommon.MBI_JSONCOM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.file.FileUtil;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;

import org.apache.hadoop.conf.Configuration;

/**
 * Import of a document database whose documents are saved as JSON files in a folder, then
 * imported by the file system walk (the JSON file import infers the structure of each file): the
 * directory structure holds a content per collection, with the model of its documents.
 */
public abstract class JsonDatabaseImportBridgeCommon extends JavaBridge implements MultiModelImport, Browse, ModelTest, IFileBridgeCallBack
{
	private static final String JSON_EXTENSION = ".json";

	protected MIRMixManager manager = null;
	protected MIRDirectoryStructureModel directory = null;
	private MIMBCache cache = null;
	private CacheManager cacheManager = null;
	private File tempDirectory = null;

	protected abstract void createOptions(BridgeOptions options) throws MIRException;

	protected abstract ImportOptions getOptions();

	protected abstract boolean testConnection();

	protected abstract String getDirectoryStructureModelRootName();

	protected abstract String getBridgeName();

	public abstract String getSystemType();

	/**
	 * Saves the documents of the collections imported as JSON files under the folder.
	 */
	protected abstract void exportDatabaseJson(File dbDirectory, JsonDatabaseImportOptionsCommon options) throws MIRException;

	protected void init(BridgeOptions options) throws MIRException
	{
		createOptions(options);
	}

	/**
	 * Makes the folder the documents are saved in: the root folder of the walk.
	 */
	protected void createJsonOutputTempDirectory(JsonDatabaseImportOptionsCommon options) throws MIRException
	{
		try
		{
			tempDirectory = Files.createTempDirectory("MIMB_" + getBridgeName() + "_").toFile();
			options.setFolderRootPath(tempDirectory.getAbsolutePath());
		}
		catch (IOException e)
		{
			throw new MIRException(BLIB.ERR_OPERATION_FAILED.getMessage(e.getMessage()), e);
		}
	}

	/**
	 * The collections of the database that the collections filter keeps: the filter is matched
	 * against the first levels (separated by '/') of a collection's name.
	 */
	protected Set<String> validateSchemaOption(IJsonDocumentsLoader loader, int level) throws MIRException
	{
		Set<String> collections = new TreeSet<String>();
		Set<String> all = loader.getAllCollectionsNames();
		if (all == null)
			return collections;
		JdbcSqlFilterPrinter filter = ((JsonDatabaseImportOptionsCommon) getOptions()).getCollectionsPrinter();
		for (String collection : all)
		{
			String[] names = collection.split("/");
			String head = String.join("/", java.util.Arrays.copyOf(names, Math.min(Math.max(level, 1), names.length)));
			if (filter == null || filter.isPrinted(head))
				collections.add(collection);
		}
		return collections;
	}

	@Override
	public CacheManager getCacheManager()
	{
		if (cacheManager == null)
			cacheManager = new CacheManager(manager, cache, getOptions());
		return cacheManager;
	}

	@Override
	public boolean test(BridgeOptions options) throws MIRException
	{
		init(options);
		try
		{
			if (!testConnection())
			{
				MBI_JSONCOM.ERR_CONNECTION_TEST_FAILED.log(getDirectoryStructureModelRootName());
				return false;
			}
			return true;
		}
		finally
		{
			removeTempDirectory();
		}
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions bridgeOptions, MIRMixManager mixManager) throws MIRException
	{
		init(bridgeOptions);
		manager = mixManager;
		cacheManager = null;
		try
		{
			ImportOptions options = getOptions();
			File dbDirectory = new File(options.getRootFolderPath());
			exportDatabaseJson(dbDirectory, (JsonDatabaseImportOptionsCommon) options);

			directory = new MIRDirectoryStructureModel();
			directory.setName(getDirectoryStructureModelRootName());
			directory.setImportDate(MIRDate.getCurrentDate());
			MIRMetadataOrigin origin = generateMetadataOrigin();
			origin.setProfileId(ProfileIds.FILE_SYSTEM__DIRECTORY);
			directory.addMetadataOrigin(origin);

			cache = new MIMBCache(getBridgeName(), getDirectoryStructureModelRootName().replaceAll("[^A-Za-z0-9_.-]+", "."), 8, 0);
			DirectoryStructureBuilder builder = new DirectoryStructureBuilder(getCacheManager(), null, getBridgeName(), options);
			FileSystemProcessor processor = new FileSystemProcessor(options.getRootFolderPath(), options.getMisc(), MIRLogger.getLogger(), this);
			FilesIterator iterator = new FilesIterator(processor, builder, options, new Configuration());
			iterator.iterate(options.getRootFolderPath());
			if (directory.getFolderContents().isEmpty())
				throw new MIRException(MBI_JSONCOM.ERR_NO_DATABASE.getMessage(getDirectoryStructureModelRootName()));
			return directory;
		}
		finally
		{
			removeTempDirectory();
		}
	}

	/**
	 * The collection of a saved file: its name without the extension.
	 */
	private static String getCollectionName(String resourceId)
	{
		String name = FileNameParser.parse(resourceId).getFileNameWithExtension();
		if (name.isEmpty())
			name = new File(resourceId).getName();
		return name.toLowerCase().endsWith(JSON_EXTENSION) ? name.substring(0, name.length() - JSON_EXTENSION.length()) : name;
	}

	/**
	 * A content of the directory structure for the model of the documents of a saved file.
	 */
	protected MIRContent createDatabaseStoreContent(String resourceId, MIRStoreModel model)
	{
		MIRStoreContent content = newStoreContent(resourceId);
		model.setName(content.getName());
		model.setSystemType(getSystemType());
		content.addModel(model);
		return content;
	}

	/**
	 * A content of the directory structure for a saved file whose model is in the cache.
	 */
	protected MIRContent createIncrementalDatabaseStoreContent(String resourceId, String nativeType)
	{
		return newStoreContent(resourceId);
	}

	private synchronized MIRStoreContent newStoreContent(String resourceId)
	{
		MIRStoreContent content = new MIRStoreContent();
		content.setName(getCollectionName(resourceId));
		content.setNativeId(content.getName());
		directory.addFolderContentUniqueName(content, '_');
		return content;
	}

	/**
	 * Adds a collection to a browsed model: a content named after it in the folder of the path
	 * (folders separated by '/'), the model itself for an empty path.
	 */
	protected void createContent(String name, String nativeId, String path, MIRDirectoryStructureModel model)
	{
		MIRFolder folder = null;
		for (String level : path.split("/"))
		{
			if (level.isEmpty())
				continue;
			MIRFolderContent child = folder == null ? model.getFolderContent(level) : folder.getFolderContent(level);
			if (!(child instanceof MIRFolder))
			{
				child = new MIRFolder();
				child.setName(level);
				if (folder == null)
					model.addFolderContent(child);
				else
					folder.addFolderContent(child);
			}
			folder = (MIRFolder) child;
		}
		MIRStoreContent content = new MIRStoreContent();
		content.setName(name);
		content.setNativeId(nativeId);
		content.setNativeType("COLLECTION");
		if (folder == null)
			model.addFolderContentUniqueName(content, '_');
		else
			folder.addFolderContentUniqueName(content, '_');
	}

	private void removeTempDirectory()
	{
		if (tempDirectory != null)
		{
			FileUtil.delete(tempDirectory);
			tempDirectory = null;
		}
	}
}
