package MITI.bridges.filesystem.hdfs;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.file.common.connection.configurator.ConnectionConfigurationException;
import MITI.bridges.file.common.connection.configurator.HdfsConnectionConfigurator;
import MITI.bridges.filesystem.DirectoryStructureBuilder;
import MITI.bridges.filesystem.mimb.cache.CacheManager;
import MITI.bridges.filesystem.processor.FileSystemProcessor;
import MITI.bridges.filesystem.walker.FilesIterator;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRApacheHDFS.MBI_HDFS;
import MITI.messages.MIRFileMetadataCommon.MBI_FILEMCOM;
import MITI.messages.MIRFileSystem.MBI_FILESYSM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.Map;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;

/**
 * HDFS import bridge. It connects through HdfsConnectionConfigurator and walks the tree with
 * HdfsFilesIterator.
 */
public class ImportBridge extends MITI.bridges.filesystem.ImportBridge {

	private ImportOptions options = null;
	private HdfsFilesIterator hdfsfilesIterator;

	/**
	 * Writes every Configuration entry to the debug log. It runs once in run() and again after
	 * each connection.
	 */
	void logHadoopConf(Configuration conf) {
		BLIB.DBG_DEBUG.log("org.apache.hadoop.conf.Configuration:");
		for (Iterator<Map.Entry<String, String>> it = conf.iterator(); it.hasNext();) {
			Map.Entry<String, String> item = it.next();
			BLIB.DBG_DEBUG.log("\t" + item.getKey() + " = " + item.getValue());
		}
	}

	/**
	 * Order matters here. directoryBuilder must exist before loadMetadata, because the iterator
	 * receives it. Partitions are merged only after the walk, and the root folder is built last.
	 */
	@Override
	public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mix)
			throws MIRException {
		BLIB.DBG_DEBUG.log("Started HDFS multi-model bridge");
		MBI_FILEMCOM.MSG_STARTING_IMPORT.log();

		init(options);
		this.manager = mix;

		cache =
				new MIMBCache("ApacheHDFSBridge", fileSystemUniqueId, 8, 0);

		String rootName = this.options.getRootElementName();
		if (rootName.endsWith("/")) {
			rootName = rootName.substring(0, rootName.length() - 1);
		}

		directoryBuilder =
				new DirectoryStructureBuilder(getCacheManager(), generateMetadataOrigin(),
						rootName, this.options);

		logHadoopConf(config);
		loadMetadata();

		mergePartitions();

		directoryBuilder.buildFakeRootFolder();

		CacheManager.printStatistic(
				getOptions().isIncementalDebugMode() ? directoryBuilder.getDirectory() : null);

		return directoryBuilder.getDirectory();
	}

	/**
	 * Either the NameNode URI or the configuration directory must be given, otherwise this throws.
	 */
	@Override
	protected void createOptions(BridgeOptions options) throws MIRException {
		String server = options.getValue(MBI_HDFS.BP_HADOOP_HADOOP_SERVER, false);
		String configDir = options.getValue(MBI_HDFS.BP_HDFS_CONFIG_DIR, false);

		if ((server == null || server.isEmpty()) && (configDir == null || configDir.isEmpty())) {
			throw new MIRException(
					"Hadoop connection information is missing. Please specify it using either 'NameNode URI' or 'Configuration files directory' parameters.");
		}
		if (!server.endsWith("/")) {
			server = server + "/";
		}

		String rootElement = options.getValue(MBI_FILESYSM.BP_ROOT_DIR, false);
		String keytabFile = options.getValue(MBI_HDFS.BP_KERBEROS_KEYTAB_FILE, false);
		String kerberosUser = options.getValue(MBI_HDFS.BP_KERBEROS_USER, false);
		String kerberosProxyUser = options.getValue(MBI_HDFS.BP_KERBEROS_USER_PROXY, false);
		String includeFilter = options.getValue(MBI_FILEMCOM.BP_INCLUDE_FILTER, false);
		String excludeFilter = options.getValue(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false);
		String partitionFilter = options.getValue(MBI_FILEMCOM.BP_PARTITION_FILTER, false);
		String miscellaneous = options.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false);

		this.options = new ImportOptions(server);

		this.options.setFolderRootPath(rootElement);
		this.options.setKeyTabFile(keytabFile);
		this.options.setUser(kerberosUser);
		this.options.setUserProxy(kerberosProxyUser);
		this.options.setIncludeFilter(includeFilter);
		this.options.setExcludeFilter(excludeFilter);
		this.options.setConfigDirectory(configDir);
		this.options.setPartitionsFilter(partitionFilter);
		this.options.setSampleSize(extractSampleSize(options));
		this.options.setMiscellaneous(miscellaneous);

		config = new org.apache.hadoop.conf.Configuration();
        setHadoopConfigFromMisc(this.options);
	}

	@Override
	protected FilesIterator getFilesIterator() {
		return hdfsfilesIterator;
	}

	/**
	 * Each call builds a new FileSystem. config is replaced by the connection's own configuration,
	 * so later logging sees the effective settings.
	 */
	private FileSystem configureConnection() throws ConnectionConfigurationException {
		FileSystem hadoopFileSystem;

		HdfsConnectionConfigurator connector = new HdfsConnectionConfigurator();
		String keyTabFile = options.getKeyTabFile();

		connector.setServerUrl(options.getHadoopServer())
				.setKeyTabFile(new File(keyTabFile))
				.setPrincipalName(options.getUser())
				.setUserProxy(options.getUserProxy());

		hadoopFileSystem = connector.build();
		config = hadoopFileSystem.getConf();
		logHadoopConf(config);

		return hadoopFileSystem;
	}

	/**
	 * Any failure is rethrown wrapped in MIRException, including host lookup, connection and
	 * iteration errors.
	 */
	@Override
	protected void loadMetadata() throws MIRException {
		try {
			fileSystemProcessor = new FileSystemProcessor(
					InetAddress.getLocalHost().getHostName(), options.getMisc(), logger, this);
			FileSystem hadoopFileSystem = configureConnection();

			hdfsfilesIterator = new HdfsFilesIterator(fileSystemProcessor, directoryBuilder, options,
					hadoopFileSystem.getConf(), hadoopFileSystem);

			hdfsfilesIterator.iterate(options.getRootFolderPath());

		} catch (Exception e) {
			throw new MIRException(e);
		}
	}

	/**
	 * Lists from the server root at depth 0. Only connection configuration errors are wrapped
	 * here.
	 */
	@Override
	public MIRDirectoryStructureModel browse(String nativeId, BridgeOptions options)
			throws MIRException {
		try {
			init(options);
			MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
			model.setName(this.options.getHadoopServer());
			model.setImportDate(MIRDate.getCurrentDate());
			MIRMetadataOrigin origin = generateMetadataOrigin();
			origin.setProfileId(ProfileIds.FILE_SYSTEM__DIRECTORY);
			model.addMetadataOrigin(origin);

			listBrowsePath(new Path(this.options.getHadoopServer() + "/"), null, model, 0,
					configureConnection());
			return model;

		} catch (ConnectionConfigurationException e) {
			throw new MIRException(e);
		}
	}

	@Override
	protected ImportOptions getOptions() {
		return options;
	}

	@Override
	protected MIRFolder processBrowseFolder(Path p) {
		MIRFolder folder = new MIRFolder();
		folder.setName(p.getName());
		// The server prefix is removed, so the native id is relative to the server.
		folder.setNativeId(p.toString().replace(options.getHadoopServer(), ""));
		return folder;
	}

	/**
	 * Success requires both a connection and a readable status of the root folder. Failures are
	 * logged and return false rather than throwing.
	 */
	@Override
	public boolean test(BridgeOptions options) throws MIRException {
		MBI_FILEMCOM.MSG_TEST_EXECUTED.log();
		init(options);
		try {
			FileSystem fs = configureConnection();
			Path path = new Path(getOptions().getRootFolderPath());
			fs.getFileStatus(path);
			MBI_FILEMCOM.MSG_CONNECTION_TEST_SUCCESSED.log();
			return true;
		} catch (ConnectionConfigurationException | IllegalArgumentException | IOException e) {
			MBI_FILEMCOM.MSG_CONNECTION_TEST_FAILED.log();
			BLIB.DBG_DEBUG.log(e, e.getMessage());
			return false;
		}
	}
}
