/*
 * Imports an HDFS directory tree into a directory structure model, and also offers a browse of the
 * server root and a connection test. createOptions reads the bridge parameters into options and
 * starts a fresh Hadoop Configuration. run then builds the cache and a DirectoryStructureBuilder,
 * and calls loadMetadata, which opens a connection and walks the root folder path with an
 * HdfsFilesIterator that feeds the builder. After the walk, run merges partitions and builds the
 * root folder. The fields options, config, fileSystemProcessor, directoryBuilder and
 * hdfsfilesIterator are filled across these calls, so the order in run has to be kept.
 */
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
    /**
     * Stays null until createOptions assigns it; run, browse, test and the connection code all
     * dereference it after init(bridgeOptions).
     */
    private ImportOptions options = null;

    /**
     * Assigned only in loadMetadata, so getFilesIterator returns null before the walk has started.
     */
    private HdfsFilesIterator hdfsfilesIterator;

    /**
     * Writes every Configuration entry to the debug log. It runs once in run() and again after
     * each connection.
     */
    void logHadoopConf(Configuration conf){
      BLIB.DBG_DEBUG.log("org.apache.hadoop.conf.Configuration:");
      // Configuration is iterable over String key/value entries; each entry is logged as a
      // tab-indented "key = value" line.
      for (Iterator<Map.Entry<String, String>> it = conf.iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            BLIB.DBG_DEBUG.log("\t" + entry.getKey() + " = " + entry.getValue());
      }

    }

    /**
     * Order matters here. directoryBuilder must exist before loadMetadata, because the iterator
     * receives it. Partitions are merged only after the walk, and the root folder is built last.
     */
    @Override
    public MIRDirectoryStructureModel run(BridgeOptions bridgeOptions, MIRMixManager mixManager) throws MIRException {

        BLIB.DBG_DEBUG.log("Started HDFS multi-model bridge");

        MBI_FILEMCOM.MSG_STARTING_IMPORT.log();

        init(bridgeOptions);

        this.manager = mixManager;
        cache = new MIMBCache("ApacheHDFSBridge", fileSystemUniqueId, 8, 0);

        String rootFolderPath = options.getRootElementName();

        // Only one trailing slash is removed, so "user/d1/" becomes "user/d1" and "a//" becomes
        // "a/".
        if (rootFolderPath.endsWith("/")) {
            rootFolderPath = rootFolderPath.substring(0, rootFolderPath.length() - 1);
        }

        directoryBuilder = new DirectoryStructureBuilder(getCacheManager(), generateMetadataOrigin(),
                rootFolderPath, options);

        // This logs the Configuration that createOptions built, before configureConnection
        // replaces config with the connection's own.
        logHadoopConf(config);   

        loadMetadata();
        mergePartitions();
        directoryBuilder.buildFakeRootFolder();        
        // The directory is passed only in incremental debug mode; otherwise printStatistic
        // receives null.
        CacheManager.printStatistic(getOptions().isIncementalDebugMode() ? directoryBuilder.getDirectory() : null);
        return directoryBuilder.getDirectory();
    }

    /**
     * Either the NameNode URI or the configuration directory must be given, otherwise this throws.
     */
    @Override
    protected void createOptions(BridgeOptions bridgeOptions) throws MIRException {

        String hadoopServer = bridgeOptions.getValue(MBI_HDFS.BP_HADOOP_HADOOP_SERVER, false);
        String configDir = bridgeOptions.getValue(MBI_HDFS.BP_HDFS_CONFIG_DIR, false);
        
        // The check throws only when both values are null or empty. With a config directory and an
        // empty server, the server value "" passes here and becomes "/" below.
        if ((hadoopServer == null || hadoopServer.isEmpty()) && (configDir == null || configDir.isEmpty())) {
        throw new MIRException("Hadoop connection information is missing. " +
                    "Please specify it using either 'NameNode URI' or 'Configuration files directory' parameters.");
        }

        if (hadoopServer != null && !hadoopServer.endsWith("/")) {
            hadoopServer = hadoopServer + "/";
        }
        
        String rootDirs = bridgeOptions.getValue(MBI_FILESYSM.BP_ROOT_DIR, false);
        String keyTab = bridgeOptions.getValue(MBI_HDFS.BP_KERBEROS_KEYTAB_FILE, false);
        String user = bridgeOptions.getValue(MBI_HDFS.BP_KERBEROS_USER, false);
        String userProxy = bridgeOptions.getValue(MBI_HDFS.BP_KERBEROS_USER_PROXY, false);

        String includeFilter = bridgeOptions.getValue(MBI_FILEMCOM.BP_INCLUDE_FILTER, false);
        String excludeFilter = bridgeOptions.getValue(MBI_FILEMCOM.BP_EXCLUDE_FILTER, false);
        String partitionsFilter = bridgeOptions.getValue(MBI_FILEMCOM.BP_PARTITION_FILTER, false);

        String misc = bridgeOptions.getValue(MBI_FILEMCOM.BP_MISCELLANEOUS, false);

        options = new ImportOptions(hadoopServer);
        options.setFolderRootPath(rootDirs);
        options.setKeyTabFile(keyTab);
        options.setUser(user);
        options.setUserProxy(userProxy);
        options.setIncludeFilter(includeFilter);
        options.setExcludeFilter(excludeFilter);
        options.setConfigDirectory(configDir);
        options.setPartitionsFilter(partitionsFilter);
        options.setSampleSize(this.extractSampleSize(bridgeOptions));
        options.setMiscellaneous(misc);
        

        // A fresh Configuration is created before setHadoopConfigFromMisc runs, so each
        // createOptions call starts from empty settings.
        config = new Configuration();        
        setHadoopConfigFromMisc(options);
    }

    @Override
    protected FilesIterator getFilesIterator() {
        return hdfsfilesIterator;
    }

    /**
     * Connects to HDFS with the given connection information. Each call builds a new FileSystem;
     * config is replaced by the connection's own configuration, so later logging sees the
     * effective settings.
     */
    private FileSystem configureConnection() throws ConnectionConfigurationException {
        HdfsConnectionConfigurator connectionConfigurator = new HdfsConnectionConfigurator();
        String keyTab = options.getKeyTabFile();
        // The keytab path is wrapped in a File only when it is given; otherwise null is passed to
        // the configurator.
        connectionConfigurator.setServerUrl(options.getHadoopServer())
                .setKeyTabFile(keyTab != null ? new File(keyTab) : null).setPrincipalName(options.getUser())
                .setUserProxy(options.getUserProxy());
        FileSystem fileSystem = connectionConfigurator.build();
        
        // This overwrites the config built in createOptions.
        config = fileSystem.getConf();  
        
        logHadoopConf(config);

        return fileSystem;
    }

    /**
     * Any failure is rethrown wrapped in MIRException, including host lookup, connection and
     * iteration errors.
     */
    @Override
    protected void loadMetadata() throws MIRException {
        try {
            // getLocalHost can fail with UnknownHostException; the catch below wraps that into
            // MIRException.
            fileSystemProcessor = new FileSystemProcessor(InetAddress.getLocalHost().getHostName(),
                    options.getMisc(), logger, this);

            FileSystem fileSystem = configureConnection();

            // The iterator receives both the open FileSystem and its configuration, plus the
            // builder that run created earlier.
            hdfsfilesIterator = new HdfsFilesIterator(fileSystemProcessor, directoryBuilder, options,
                    fileSystem.getConf(), fileSystem);
            hdfsfilesIterator.iterate(options.getRootFolderPath());

        } catch (Exception e) {
            // Because Exception is caught, runtime exceptions from the walk are wrapped as well.
            throw new MIRException(e);
        }
    }

    /**
     * Lists from the server root at depth 0. Only connection configuration errors are wrapped
     * here.
     */
    @Override
    public MIRDirectoryStructureModel browse(String folderId, BridgeOptions bridgeOptions) throws MIRException {
        try {
            init(bridgeOptions);
            MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
            // The model is named after the normalized server URL, which includes its trailing
            // slash.
            model.setName(options.getHadoopServer());
            model.setImportDate(MIRDate.getCurrentDate());
            MIRMetadataOrigin origin = generateMetadataOrigin();
            origin.setProfileId(ProfileIds.FILE_SYSTEM__DIRECTORY);
            model.addMetadataOrigin(origin);

            // The listing always starts at the server root; the folderId argument is not read
            // here.
            Path pathfolder = new Path(options.getHadoopServer() + "/");
            listBrowsePath(pathfolder, null, model, 0, configureConnection());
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
    protected MIRFolder processBrowseFolder(Path pathfolder) {
        MIRFolder folder = new MIRFolder();
        folder.setName(pathfolder.getName());
        // The server prefix is removed, so the native id is relative to the server.
        folder.setNativeId(pathfolder.toString().replace(options.getHadoopServer(), ""));
        return folder;
    }

    /**
     * Success requires both a connection and a readable status of the root folder. Failures are
     * logged and return false rather than throwing.
     */
    @Override
    public boolean test(BridgeOptions bridgeOptions) throws MIRException {
        MBI_FILEMCOM.MSG_TEST_EXECUTED.log();
        init(bridgeOptions);
        
        try {
            FileSystem fileSystem = configureConnection();
            // A missing root folder makes getFileStatus throw FileNotFoundException, which is an
            // IOException, so the test reports failure.
            fileSystem.getFileStatus(new Path(getOptions().getRootFolderPath()));   

            MBI_FILEMCOM.MSG_CONNECTION_TEST_SUCCESSED.log();
            return true;
            
        } catch (ConnectionConfigurationException | IllegalArgumentException |  IOException e) {
            MBI_FILEMCOM.MSG_CONNECTION_TEST_FAILED.log();
            BLIB.DBG_DEBUG.log(e,e.getMessage());   
            return false;
        }
        
    }
}
