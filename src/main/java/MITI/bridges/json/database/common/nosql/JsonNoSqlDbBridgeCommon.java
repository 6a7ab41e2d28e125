package MITI.bridges.json.database.common.nosql;

import MITI.MIRException;
import MITI.bridges.file.common.bridge.ImportOptions;
import MITI.bridges.file.common.metadata.FileProcessorAbstract;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.json.Import.JsonImport;
import MITI.bridges.json.Import.JsonMetadataLoader;
import MITI.bridges.profiles.ProfileIds;
import MITI.bridges.sql.JdbcSqlFilterPrinter;
import MITI.messages.MIRJsonCommon.MBI_JSONCOM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.util.file.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Import of a document database read through its client: the documents of each collection of the
 * databases imported are sampled and saved as JSON files (a folder per database), whose structure
 * the JSON inference turns into a model per collection. The directory structure holds a folder
 * per database and a content per collection (for a server whose databases are the collections, a
 * content per database).
 */
public abstract class JsonNoSqlDbBridgeCommon extends JavaBridge implements MultiModelImport, Browse, ModelTest
{
	private static final String JSON_EXTENSION = ".json";

	/** The folder made for the documents of this run, removed at its end. */
	private File tempDirectory = null;

	protected abstract void createOptions(BridgeOptions options) throws MIRException;

	protected abstract JsonNoSqlDbOptionsCommon getOptions();

	protected abstract JsonNoSqlDbDocumentsLoader createDocumentsLoader(JsonNoSqlDbOptionsCommon options) throws MIRException;

	/**
	 * The JSON inference of the documents saved in a file.
	 */
	protected abstract JsonMetadataLoader createMetadataLoader(String path);

	protected abstract boolean testConnection();

	protected abstract String getDirectoryStructureModelRootName();

	protected abstract String getBridgeName();

	/**
	 * The native type of an object of a level (0 for a database), given the names of its path.
	 */
	protected abstract String getNativeType(int level, String... pathLevels);

	public abstract String getSystemType();

	/**
	 * The profile of the models of the collections, 0 for the profile of a JSON file.
	 */
	protected int getProfileId()
	{
		return 0;
	}

	/**
	 * The separator of a database and a collection in the native id of a collection.
	 */
	protected String getFilterSeparator()
	{
		return ".";
	}

	/**
	 * What stands in a file name for the characters that file names cannot hold.
	 */
	protected String getFilenameSeparator()
	{
		return "_";
	}

	protected void init(BridgeOptions options) throws MIRException
	{
		createOptions(options);
	}

	/**
	 * Makes the folder the documents are saved in, unless the -backup option names one.
	 */
	protected void createJsonOutputTempDirectory(JsonNoSqlDbOptionsCommon options) throws MIRException
	{
		if (options.isBackup())
			return;
		try
		{
			tempDirectory = Files.createTempDirectory("MIMB_" + getBridgeName() + "_").toFile();
			options.setDatabaseJsonSamplesPath(tempDirectory.getAbsolutePath());
		}
		catch (IOException e)
		{
			throw new MIRException(BLIB.ERR_OPERATION_FAILED.getMessage(e.getMessage()), e);
		}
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
	public MIRDirectoryStructureModel run(BridgeOptions bridgeOptions, MIRMixManager manager) throws MIRException
	{
		init(bridgeOptions);
		JsonNoSqlDbOptionsCommon options = getOptions();
		try
		{
			JsonNoSqlDbDocumentsLoader loader = createDocumentsLoader(options);
			Set<String> databases = loader.getValidatedDatabases();
			if (databases.isEmpty())
				throw new MIRException(MBI_JSONCOM.ERR_NO_DATABASE.getMessage(getDirectoryStructureModelRootName()));

			MIRDirectoryStructureModel directory = new MIRDirectoryStructureModel();
			directory.setName(getDirectoryStructureModelRootName());
			directory.setImportDate(MIRDate.getCurrentDate());
			MIRMetadataOrigin origin = generateMetadataOrigin();
			origin.setProfileId(ProfileIds.FILE_SYSTEM__DIRECTORY);
			directory.addMetadataOrigin(origin);

			Map<String, Set<String>> read = new LinkedHashMap<String, Set<String>>();
			for (String database : databases)
			{
				Set<String> collections = getCollections(loader, database);
				read.put(database, collections);
				MIRFolder folder = null;
				if (options.getFolderLevel() > 1)
				{
					folder = new MIRFolder();
					folder.setName(database);
					folder.setNativeId(database);
					folder.setNativeType(getNativeType(0, database));
					directory.addFolderContentUniqueName(folder, '_');
				}
				for (String collection : collections)
				{
					File file = saveDocuments(loader, database, collection);
					MIRStoreModel model = buildModel(file, collection);
					if (model == null)
						continue;
					MIRStoreContent content = new MIRStoreContent();
					content.setName(collection);
					if (folder == null)
					{
						content.setNativeId(database);
						content.setNativeType(getNativeType(0, database));
						directory.addFolderContentUniqueName(content, '_');
					}
					else
					{
						content.setNativeId(database + getFilterSeparator() + collection);
						content.setNativeType(getNativeType(1, database, collection));
						folder.addFolderContentUniqueName(content, '_');
					}
					model.setNativeType(content.getNativeType());
					content.addModel(model);
					manager.saveModel(content);
					content.removeModel();
				}
			}
			loader.backupMetadata(read);
			return directory;
		}
		finally
		{
			removeTempDirectory();
		}
	}

	/**
	 * The collections of a database that the collections filter keeps (it is matched against the
	 * collection's name and against its full name, database and collection).
	 */
	private Set<String> getCollections(JsonNoSqlDbDocumentsLoader loader, String database) throws MIRException
	{
		Set<String> collections = new TreeSet<String>();
		if (getOptions().getFolderLevel() <= 1)
		{
			collections.add(database);
			return collections;
		}
		JdbcSqlFilterPrinter filter = getOptions().getCollectionsPrinter();
		for (String collection : loader.getDbCollectionsNames(database))
		{
			if (filter == null || filter.isPrinted(collection) || filter.isPrinted(database + getFilterSeparator() + collection))
				collections.add(collection);
		}
		return collections;
	}

	/**
	 * Saves the sampled documents of a collection in the folder of its database.
	 */
	private File saveDocuments(JsonNoSqlDbDocumentsLoader loader, String database, String collection) throws MIRException
	{
		String forbidden = "[\\\\/:*?\"<>|]";
		File folder = new File(getOptions().getDatabaseJsonSamplesPath(), database.replaceAll(forbidden, getFilenameSeparator()));
		File file = new File(folder, collection.replaceAll(forbidden, getFilenameSeparator()) + JSON_EXTENSION);
		folder.mkdirs();
		try (PrintWriter writer = new PrintWriter(file, StandardCharsets.UTF_8.name()))
		{
			loader.saveJsonDocumentsToFile(collection, writer);
		}
		catch (IOException e)
		{
			MBI_JSONCOM.ERR_COLLECION_DOWNLOAD.log(collection, e.getMessage());
		}
		return file;
	}

	/**
	 * The model of the documents saved in a file, named after its collection; null when the file
	 * holds no JSON.
	 */
	private MIRStoreModel buildModel(File file, String collection) throws MIRException
	{
		JsonMetadataLoader metadataLoader = createMetadataLoader(file.getAbsolutePath());
		if (!metadataLoader.load())
		{
			MBI_JSONCOM.ERR_COLLECION_DOWNLOAD.log(collection, file.getPath());
			return null;
		}
		MIRStoreModel model = new CollectionImport(file.getAbsolutePath()).buildModel(metadataLoader);
		model.setName(collection);
		model.setSystemType(getSystemType());
		if (getProfileId() > 0)
			model.getMetadataOrigin().setProfileId(getProfileId());
		return model;
	}

	private void removeTempDirectory()
	{
		if (tempDirectory != null)
		{
			FileUtil.delete(tempDirectory);
			tempDirectory = null;
		}
	}

	/**
	 * The JSON file import, building the model of the documents of a collection from its
	 * inference.
	 */
	private class CollectionImport extends JsonImport
	{
		CollectionImport(String path)
		{
			options = new ImportOptions();
			options.setFilePath(path);
			options.setSimpleModelName(true);
			// the paths of the saved documents are shown under the server's name
			String server = getDirectoryStructureModelRootName().replaceAll("/+$", "");
			options.setMiscellaneous("-subst '" + server + "' '" + new File(JsonNoSqlDbBridgeCommon.this.getOptions().getDatabaseJsonSamplesPath()).getAbsolutePath() + "'");
			options.calculateSubstitutes();
		}

		@Override
		protected MIRStoreModel buildModel(FileProcessorAbstract processor)
		{
			return super.buildModel(processor);
		}

		@Override
		public MIRMetadataOrigin generateMetadataOrigin()
		{
			return JsonNoSqlDbBridgeCommon.this.generateMetadataOrigin();
		}
	}
}
