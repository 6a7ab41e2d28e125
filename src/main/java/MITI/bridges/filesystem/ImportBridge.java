package MITI.bridges.filesystem;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.file.common.utils.NativePlatform;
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
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRFileSystem.MBI_FILESYSM;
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
import MITI.util.log.MIRLogger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileStatus;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * Import of the files of a folder of the local file system (the base of the other file system
 * imports): the folder is walked, each file is read by the bridge of its format and becomes a
 * store content of the directory structure, its model kept in the cache of the bridge.
 */
public class ImportBridge extends JavaBridge implements MultiModelImport, Browse, ModelTest, IFileBridgeCallBack {

	/**
	 * How many folder levels a browse lists.
	 */
	private static final int BROWSE_DEPTH = 3;

	protected MIRMixManager manager = null;
	protected MIMBCache cache = null;
	protected String fileSystemUniqueId = "";
	protected DirectoryStructureBuilder directoryBuilder = null;
	protected FileSystemProcessor fileSystemProcessor = null;
	protected FilesIterator filesIterator = null;
	protected Configuration config = null;
	protected MIRLogger logger = MIRLogger.getLogger();

	private ImportOptions options = null;
	private CacheManager cacheManager = null;

	/**
	 * Reads the options and names the cache after the host and the root folder.
	 */
	protected void init(BridgeOptions bridgeOptions) throws MIRException {
		cacheManager = null;
		createOptions(bridgeOptions);
		ImportOptions importOptions = getOptions();
		String host;
		try {
			host = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			host = "localhost";
		}
		fileSystemUniqueId = (host + "." + importOptions.getRootFolderPath()).replaceAll("[\\\\:/]", ".").replaceAll("\\.+", ".");
		if (importOptions.isCacheClearSet()) {
			MIMBCache.setResetXmiCache(true);
		}
	}

	protected ImportOptions createOptionsInstance() {
		return new ImportOptions();
	}

	/**
	 * The root folder (mandatory), the filters and the miscellaneous options.
	 */
	protected void createOptions(BridgeOptions bridgeOptions) throws MIRException {
		options = createOptionsInstance();
		options.setFolderRootPath(bridgeOptions.getValue(MBI_FILESYSM.BP_ROOT_DIR, true));
		options.setIncludeFilter(bridgeOptions.getValue(MBI_FILEMCOM.BP_INCLUDE_FILTER, false));
		options.setExcludeFilter(bridgeOptions.getValue(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false));
		options.setPartitionsFilter(bridgeOptions.getValue(MBI_FILEMCOM.BP_PARTITION_FILTER, false));
		options.setMiscellaneous(bridgeOptions.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false));
		options.calculateSubstitutes();
		options.setSampleSize(extractSampleSize(bridgeOptions));
		config = new Configuration();
		setHadoopConfigFromMisc(options);
	}

	protected ImportOptions getOptions() {
		return options;
	}

	protected FilesIterator getFilesIterator() {
		return filesIterator;
	}

	/**
	 * The number of files read of each partitioned folder: the -partitions.sample option, 0 (all)
	 * by default.
	 */
	protected int extractSampleSize(BridgeOptions bridgeOptions) {
		String misc = bridgeOptions.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS);
		String value = MITI.util.MiscParams.parse(misc).getValue("-partitions.sample");
		try {
			return value == null ? 0 : Math.max(0, Integer.parseInt(value.trim()));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * Sets the Hadoop properties given by the -hadoop.conf option ("key=value" items separated by
	 * spaces or ',').
	 */
	protected void setHadoopConfigFromMisc(ImportOptions importOptions) {
		if (config == null) {
			config = new Configuration();
		}
		for (String value : importOptions.getMiscParams().getMappedValues("-hadoop.conf").keySet()) {
			if (value == null) {
				continue;
			}
			for (String item : value.split("[,\\s]+")) {
				int equals = item.indexOf('=');
				if (equals > 0) {
					config.set(item.substring(0, equals).trim(), item.substring(equals + 1).trim());
				}
			}
		}
	}

	public CacheManager getCacheManager() {
		if (cacheManager == null) {
			cacheManager = new CacheManager(manager, cache, getOptions());
		}
		return cacheManager;
	}

	@Override
	public MIRDirectoryStructureModel run(BridgeOptions bridgeOptions, MIRMixManager mixManager) throws MIRException {
		MBI_FILEMCOM.MSG_STARTING_IMPORT.log();
		init(bridgeOptions);
		manager = mixManager;
		cache = new MIMBCache("FileSystemBridge", fileSystemUniqueId, 8, 0);
		directoryBuilder = new DirectoryStructureBuilder(getCacheManager(), generateMetadataOrigin(),
				getOptions().getRootElementName(), getOptions());
		loadMetadata();
		mergePartitions();
		directoryBuilder.buildFakeRootFolder();
		CacheManager.printStatistic(getOptions().isIncementalDebugMode() ? directoryBuilder.getDirectory() : null);
		return directoryBuilder.getDirectory();
	}

	protected void loadMetadata() throws MIRException {
		fileSystemProcessor = new FileSystemProcessor(getHostName(), getOptions().getMisc(), logger, this);
		filesIterator = new FilesIterator(fileSystemProcessor, directoryBuilder, getOptions(), config);
		filesIterator.iterate(getOptions().getRootFolderPath());
		iterateAdditionalPaths();
		filesIterator.printStatistic();
	}

	private static String getHostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			return "localhost";
		}
	}

	/**
	 * Walks the folders given by the -path options too.
	 */
	protected void iterateAdditionalPaths() throws MIRException {
		if (filesIterator == null) {
			return;
		}
		for (String path : getOptions().getMiscParams().getMappedValues("-path").keySet()) {
			if (path != null && !path.trim().isEmpty()) {
				filesIterator.iterate(path.trim());
			}
		}
	}

	/**
	 * A partitioned folder is one data set: of the contents made for its files (named after the
	 * folder, then "_1", "_2", ...) the first is kept.
	 */
	protected void mergePartitions() {
		if (directoryBuilder != null) {
			mergePartitions(directoryBuilder.getDirectory().getFolderContents());
		}
	}

	private void mergePartitions(Iterable<MIRFolderContent> contents) {
		Set<String> names = new HashSet<String>();
		List<MIRFolderContent> duplicates = new ArrayList<MIRFolderContent>();
		for (MIRFolderContent content : contents) {
			if (content instanceof MIRFolder) {
				mergePartitions(((MIRFolder) content).getFolderContents());
			} else if (content instanceof MIRStoreContent) {
				names.add(content.getName());
			}
		}
		for (MIRFolderContent content : contents) {
			String name = content.getName();
			int suffix = name.lastIndexOf('_');
			if (content instanceof MIRStoreContent && suffix > 0 && name.substring(suffix + 1).matches("\\d+")
					&& names.contains(name.substring(0, suffix)) && isPartitionDuplicate((MIRStoreContent) content)) {
				duplicates.add(content);
			}
		}
		for (MIRFolderContent duplicate : duplicates) {
			BLIB.DBG_DEBUG.log("Merged partition content " + duplicate.getName());
			duplicate.delete();
		}
	}

	/**
	 * Whether a content stands for a file of a partitioned folder rather than for a file of its
	 * own (whose name is the file name with its extension).
	 */
	private static boolean isPartitionDuplicate(MIRStoreContent content) {
		String nativeId = content.getNativeId();
		String baseName = content.getName().substring(0, content.getName().lastIndexOf('_'));
		return !nativeId.endsWith("/" + baseName) && !nativeId.endsWith("/" + content.getName());
	}

	@Override
	public MIRContent fileStoreModelLoaded(String resourceId, MIRStoreModel storeModel, short resultType) {
		return directoryBuilder.addStoreModel(resourceId, storeModel, resultType);
	}

	@Override
	public MIRContent getFileStoreModelContent(String resourceId, String model, short resultType) {
		return directoryBuilder.createStoreContent(resourceId, model, resultType);
	}

	/**
	 * Whether the root folder can be read.
	 */
	public boolean testConnection() {
		try {
			FileSystem fileSystem = NativePlatform.getFileSystem(config);
			fileSystem.getFileStatus(NativePlatform.getPath(getOptions().getRootFolderPath()));
			return true;
		} catch (IOException | IllegalArgumentException e) {
			BLIB.DBG_DEBUG.log(e, e.getMessage());
			return false;
		}
	}

	@Override
	public boolean test(BridgeOptions bridgeOptions) throws MIRException {
		MBI_FILEMCOM.MSG_TEST_EXECUTED.log();
		init(bridgeOptions);
		if (testConnection()) {
			MBI_FILEMCOM.MSG_CONNECTION_TEST_SUCCESSED.log();
			return true;
		}
		MBI_FILEMCOM.MSG_CONNECTION_TEST_FAILED.log();
		return false;
	}

	/**
	 * The folders under a folder (the given one, else the root folder), three levels deep.
	 */
	@Override
	public MIRDirectoryStructureModel browse(String folderId, BridgeOptions bridgeOptions) throws MIRException {
		init(bridgeOptions);
		String start = folderId != null && !folderId.trim().isEmpty() && !folderId.equalsIgnoreCase("browse")
				? folderId.trim() : getOptions().getRootFolderPath();
		MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
		model.setName(start);
		model.setImportDate(MIRDate.getCurrentDate());
		MIRMetadataOrigin origin = generateMetadataOrigin();
		origin.setProfileId(ProfileIds.FILE_SYSTEM__DIRECTORY);
		model.addMetadataOrigin(origin);
		try {
			listBrowsePath(NativePlatform.getPath(start), null, model, 0, NativePlatform.getFileSystem(config));
		} catch (IOException e) {
			throw new MIRException(e);
		}
		return model;
	}

	protected MIRFolder processBrowseFolder(Path folderPath) {
		MIRFolder folder = new MIRFolder();
		folder.setName(folderPath.getName());
		folder.setNativeId(folderPath.toString());
		return folder;
	}

	/**
	 * Adds the folders under a folder (to the parent folder, else the model), down to three
	 * levels; a folder that cannot be listed is left empty.
	 */
	protected void listBrowsePath(Path folderPath, MIRFolder parent, MIRDirectoryStructureModel model, int depth,
			FileSystem fileSystem) {
		if (depth >= BROWSE_DEPTH) {
			return;
		}
		FileStatus[] statuses;
		try {
			statuses = fileSystem.listStatus(folderPath);
		} catch (IOException | IllegalArgumentException e) {
			BLIB.DBG_DEBUG.log(e, "Failed to list folder content " + folderPath);
			return;
		}
		for (FileStatus status : statuses) {
			if (status.isDirectory() && !status.getPath().getName().startsWith(".")) {
				MIRFolder folder = processBrowseFolder(status.getPath());
				if (parent == null) {
					model.addFolderContentUniqueName(folder, '_');
				} else {
					parent.addFolderContentUniqueName(folder, '_');
				}
				listBrowsePath(status.getPath(), folder, model, depth + 1, fileSystem);
			}
		}
	}

	/**
	 * Adds a browsed path to the model as folders: the bucket (or top folder) then each folder of
	 * the path, its native id the path up to it.
	 */
	protected void processBrowsingPathRecursively(Path path, String bucketName, MIRDirectoryStructureModel model) {
		List<String> names = DirectoryStructureBuilder.getFolderNames(path.toString());
		int start = names.indexOf(bucketName);
		if (start < 0) {
			return;
		}
		MIRFolder folder = null;
		StringBuilder id = new StringBuilder();
		for (int i = start; i < names.size(); i++) {
			String name = names.get(i);
			id.append(name).append('/');
			MIRFolderContent child = folder == null ? model.getFolderContent(name) : folder.getFolderContent(name);
			if (!(child instanceof MIRFolder)) {
				MIRFolder created = new MIRFolder();
				created.setName(name);
				created.setNativeId(id.toString());
				if (folder == null) {
					model.addFolderContent(created);
				} else {
					folder.addFolderContent(created);
				}
				child = created;
			}
			folder = (MIRFolder) child;
		}
	}
}
