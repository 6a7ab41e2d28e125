package MITI.bridges.qlikviewfiles.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRConnectionSummarizer;
import MITI.bridges.bridgelib.MIRUdpLib;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.cache.MIMBCacheResourceFile;
import MITI.bridges.concurrent.MIRThreadPoolManager;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRQlikView.MBI_QV;
import MITI.messages.MIRQlikView.MBI_QVF;
import MITI.sdk.MIRCaseType;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionUsageType;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

/**
 * Imports a directory tree of QlikView .qvw and .qvd files into a directory structure model. Each
 * file is extracted by a QlikViewTask into a cached XMI model. A second pass links each document
 * to the files and connections it reads from.
 */
public class MIRQlikViewFilesImport extends JavaBridge implements MultiModelImport, ModelTest {
    private MIRLogger log = MIRLogger.getLogger();

    // For each document analyzed, this class contains
    // - a pointer to its physical file
    // - a pointer to the corresponding MIMBCacheResourceFile cache resource
    private class Document {
        public MIRStoreContent content;        // store content associated to this document
        public MIMBCacheResourceFile resource; // cache resource for its MIMB description
        public File file;                      // physical file (not a MIMB artifact)
    }

    /**
     * Bridge Parameters names
     */
    private MIRDirectoryStructureModel repository = null;
    private MIMBCache cache = null;
    private String bo_directoryPath = null;
    private String bo_user_id = null;
    private String bo_password = null;
    private String bo_customization = null;
    private String bo_customiztionCFormat = "";

    // -include_filter
    private String bo_includedFolders = "";

    // -exclude_filter
    private String bo_excludedFolders = "";

    private String backup = ""; // -backup directory
    private Boolean qvdAsFile = false; // -qvd.as.file support: do not import QVD files

    /** MISC parameters of the import */
    private MiscParams miscParams;

    /** Clear the file cache */
    private boolean bo_clearCache = false;

    /**
     * Was a qlikViewFile (.qvw) or qlikViewFile (.qvd) found
     */
    private boolean foundQlikViewFile = false;

    /** MIR to xmi manager */
    private MIRMixManager xmiManager = null;

    private List<MIRQlikViewFilesImport.Document> documents = new ArrayList<MIRQlikViewFilesImport.Document>();

    private ImportOptions importOptions = new ImportOptions();

    public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException {
        try {
            // Decode the bridge options
            decodeOptions(options);
            File rootPath = new File(bo_directoryPath);

            // clear cache if requested
            if (bo_clearCache) {
                MIMBCache.setResetXmiCache(true);
                MIMBCache.setResetNativeCache(true);
            }

            // Create the cache object
            cache = new MIMBCache("QlikViewFiles", bo_directoryPath + ';' + bo_customization, 1, 0);

            // Get MIR xmi manager
            xmiManager = mixManager;

            // Create the repository
            repository = new MIRDirectoryStructureModel();

            // Create the metadata origin of the repository
            MIRMetadataOrigin metadataOrigin = this.generateMetadataOrigin();
            repository.addMetadataOrigin(metadataOrigin);
            metadataOrigin.setToolVersion("");
            metadataOrigin.setFormatName("QVW");
            metadataOrigin.setFormatVersion("");
            metadataOrigin.setSource(bo_directoryPath);
            metadataOrigin.setProfileId(ProfileIds.QLIKVIEW__APPLICATION);

            // When the root path is missing or is not a directory, no files are imported, but the
            // empty repository is still saved.
            if (rootPath.exists() && rootPath.isDirectory()) {
                repository.setName(rootPath.getName());
                repository.setImportDate(MIRDate.getCurrentDate());
                repository.setType((byte) 1);

                // import the directry in the repository
                importDirectory(rootPath, repository, null, false);

                if (!foundQlikViewFile) {
                    // qlikview file model inside directory was not imported
                    MBI_QVF.NOTHIG_TO_IMPORT.log(log);
                }
            }
            
            // In a second step, link each document to its dependencies (if any)
            List<MIRStoreModel> models = new ArrayList<MIRStoreModel>();
            // An index loop is used with size() re-read on each pass because importFile below can
            // append to documents while this loop runs. Appended documents are processed too. A
            // for-each loop would fail on that modification.
            for (int i = 0; i < documents.size(); i++) {
                Document document = documents.get(i);
                MIMBCacheResourceFile resource = document.resource;
                // Documents whose cache model was never written, or that have no content, are not
                // linked.
                if (resource != null && resource.isWritten() && document.content != null) {
                    // Load the MIR model
                    MIRStoreModel model = (MIRStoreModel) xmiManager.loadModel(document.content);
                    // Browse each connection of this model
                    for (MIRStoreConnection connection : (SortedSet<MIRStoreConnection>) (SortedSet) model.getStoreConnections()) {
                        // set usage for qlikview connections
                        byte connectionUsage = getConnectionUsage(connection, model);
                        // Store type 1 is handled as a reference to another qvw or qvd file. Store
                        // types 0 and 2 get a shared connection model.
                        if (connection.getStoreType() == MIRStoreType.OLAP) {
                            // Get the name/path of the source file that should exist (qvw or qvd)
                            String name = connection.getName();
                            // if file
                            if ((name.toLowerCase().endsWith(".qvw")) || (name.toLowerCase().endsWith(".qvd"))) {
                                // Try to identify a pre-existing document that it represents (if any)
                                Document source = null;
                                MBI_QVF.PROCESSING_MODEL_SOURCE.log(log, document.content.getNativeId(), name);
                                File file = new File(name);
                                // An absolute path may lie outside the root. Such a file is
                                // imported on demand into the repository root, with no folder.
                                if (file.isAbsolute()) {
                                    // if absolute path then store the file
                                    if (file.exists() && file.canRead()) {
                                        source = lookupDocument(file);
                                        if (source == null) {
                                            // if the file is not imported
                                            // Import it as a side-effect
                                            source = importFile(file, this.repository, null);
                                        }
                                    } else {
                                        MBI_QVF.MODEL_SOURCE_NOT_READABLE.log(log, name);
                                    }
                                } else {
                                    // if relative path exists then store the file
                                    File parent = document.file.getParentFile();
                                    // A relative path is resolved against the referencing
                                    // document's directory. It is only linked to a document that
                                    // was already imported, never imported here.
                                    File relativeFile = new File(parent, name);
                                    if (relativeFile.exists()) {
                                        source = lookupDocument(relativeFile);
                                    }
                                }

                                // Covers unresolved paths and files that importFile skipped, such
                                // as qvd files under -qvd.as.file.
                                if (source == null || source.content == null) {
                                    MBI_QVF.MODEL_SOURCE_MISSING.log(log, connection.getName());
                                } else {
                                    // link from imported model to existing model
                                    MIRConnection c = new MIRConnection();
                                    c.setName(connection.getName());
                                    c.setUsage(connectionUsage);
                                    c.addClientContent(document.content);
                                    c.addSupplierStoreContent(source.content);
                                }
                            }
                        } else if ((connection.getStoreType() == MIRStoreType.RELATIONAL)
                                || (connection.getStoreType() == MIRStoreType.FILE)) {
                            // Create a connection model for the referenced connection
                            MIRStoreContent connectionModel = createConnectionModel(connection);
                            // Create a dependency from the imported model to connection model
                            MIRConnection c = new MIRConnection();
                            c.setName(connection.getName());
                            c.setUsage(connectionUsage);
                            c.addClientContent(document.content);
                            c.addSupplierStoreContent(connectionModel);
                            MIRConnectionSummarizer.summarizeConnections(model, false);

                        }

                    }
                    // Add the model to the list of models to close
                    models.add(model);
                }
            }

            // Close the initially loaded XMI models
            for (MIRStoreModel model : models) {
                // Loaded models are deleted only after every document has been linked.
                model.delete();
            }

            // create connection models
            MIRConnectionSummarizer.saveConnectionModels(repository, xmiManager);

            // Removes store contents left without an XMI file, such as those whose extraction
            // failed.
            deleteEmptyContents(xmiManager);

            // strip empty artificial folders
            MIRBridgeLib.stripUnusedFolders(repository);

            // store repository structure model
            xmiManager.saveDirectoryStructure(repository);

        } catch (Exception ex) {
            // Logged with the directory path, then rethrown unchanged. Errors are handled the same
            // way.
            MBI_QVF.FILE_IMPORT_ERROR.log(log, ex, bo_directoryPath);
            throw ex;
        } catch (Error e) {
            MBI_QVF.FILE_IMPORT_ERROR.log(log, e, bo_directoryPath);
            throw e;
        }
        
        return repository;
    }

    /**
     * @param options
     * @return true
     */
    public boolean test(BridgeOptions options) throws MIRException {
        // Only decodes the options. The directory is not checked.
        decodeOptions(options);
        // Do not validate paths
        return true;
    }

    /**
     * Decode the options specified when running the code
     * 
     * @throws MIRException
     */
    private void decodeOptions(BridgeOptions options) throws MIRException {
        // Get options from bridge
        bo_directoryPath = options.getValue(MBI_QVF.BP_DIRECTORY);
        bo_user_id = options.getValue(MBI_QVF.BP_USER);
        bo_password = options.getValue(MBI_QVF.BP_PASSWORD);
        bo_customization = options.getValue(MBI_QV.BP_CUSTOMIZATION);
        
        //Get Optional options from bridge
        /** Include/exclude filters */
        bo_includedFolders = options.getValue(MBI_QVF.BP_INCLUDE_FILTER, false);
        bo_excludedFolders = options.getValue(MBI_QVF.BP_EXCLUDE_FILTER, false);
        
        
        // Both setters ignore null or empty values. With no filters, every file is included and
        // none is excluded.
        importOptions.setExcludeFilter(bo_excludedFolders);
        importOptions.setIncludeFilter(bo_includedFolders);
        // Parse the customization
        miscParams = MiscParams.parse(bo_customization);
        // clear cache
        bo_clearCache = miscParams.contains("-cache.clear");
        if (miscParams.contains("-qvd.as.file")) {
            qvdAsFile = true;
        }

        // Builds the customization string handed to each QlikViewTask. With no parsed keys the raw
        // string is passed as is. Otherwise each key becomes a comma-separated entry.
        if (miscParams.getKeys().size() == 0) {
            bo_customiztionCFormat = bo_customization;
        } else {
            for (String key : (Collection<String>) (Collection) miscParams.getKeys()) {
                String value = miscParams.getValue(key);
                // Removes one pair of surrounding double quotes from the value.
                if (value != null && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }

                if (!bo_customiztionCFormat.isEmpty()) {
                    bo_customiztionCFormat += ", ";
                }

                if (key.equals("-backup")) {
                    backup = value;
                }

                // Each comma-separated sub-key becomes "<key> <item>". The key is matched without
                // regard to case here. E.g. -file.path with "x" gives "FILEPATH x".
                if (key.toLowerCase().equals("-directory") || key.toLowerCase().equals("-file.path")) {
                    String path = "";
                    for (String subKey : (Set<String>) (Set) miscParams.getMappedValues(key).keySet()) {
                        if (subKey == null) {
                            continue;
                        }
                        for (String subKeyItem : subKey.split(",")) {
                            if (!subKeyItem.trim().isEmpty()) {
                                if (subKeyItem.startsWith("\"") && subKeyItem.endsWith("\"")) {
                                    subKeyItem = subKeyItem.substring(1, subKeyItem.length() - 1);
                                }

                                if (!path.isEmpty()) {
                                    path += ", ";
                                }
                                if (key.equals("-file.path")) {
                                    key = "FILEPATH";
                                }
                                path += key + " " + subKeyItem.trim();
                            }
                        }

                    }
                    bo_customiztionCFormat += path;
                } else if (key.equals("-database.type")) {
                    String databaseType = "";
                    for (String subKey : (Set<String>) (Set) miscParams.getMappedValues(key).keySet()) {
                        for (String sbKeyItem : subKey.split(",")) {
                            if (!sbKeyItem.trim().isEmpty()) {
                                if (sbKeyItem.startsWith("\"") && sbKeyItem.endsWith("\"")) {
                                    sbKeyItem = sbKeyItem.substring(1, sbKeyItem.length() - 1);
                                }

                                if (!databaseType.isEmpty()) {
                                    databaseType += ", ";
                                }
                                // "ORACLE" gives "DatabaseType=ORACLE", while "a=ORACLE" gives
                                // "DatabaseType:a=ORACLE".
                                if (sbKeyItem.contains("=")) {
                                    databaseType += "DatabaseType:" + sbKeyItem.trim();
                                } else {
                                    databaseType += "DatabaseType=" + sbKeyItem.trim();
                                }
                            }
                        }
                    }
                    bo_customiztionCFormat += databaseType;
                } else if (key.equals("-log.notavailable")) {
                    bo_customiztionCFormat += "RequireLog=no";
                } else if (key.equals("-qvd.as.file")) {
                    bo_customiztionCFormat += "-qvd.as.file";
                } else {
                    bo_customiztionCFormat += key + "=" + value;
                }
            }
        }
    }

    /**
     * Returns the connection content with the same physical name if one exists, so all documents
     * using one connection share a single content and model.
     */
    private MIRStoreContent createConnectionModel(MIRStoreConnection connection) {
        MIRStoreContent connectionModel = null;

        // Look for pre-existing content
        for (MIRStoreContent content : (SortedSet<MIRStoreContent>) (SortedSet) repository.getConnectionStoreContents()) {
            if (content.getName().equals(MIRBridgeLib.getPhysicalName(connection))) {
                connectionModel = content;
                break;
            }
        }

        // If there was no pre-existing content, then create a new store model
        if (connectionModel == null) {
            connectionModel = new MIRStoreContent();
            connectionModel.setName(MIRBridgeLib.getPhysicalName(connection));
            connectionModel.setNativeType("Connection");
            connectionModel.setLastModificationTime(MIRDate.NONE);
            repository.addConnectionStoreContent(connectionModel);
            MIRStoreModel connectionXmi = new MIRStoreModel();
            connectionXmi.setName(connectionModel.getName());
            connectionXmi.setStoreType(connection.getStoreType());
            connectionXmi.setNativeType("Connection");
            connectionXmi.setSystemType(connection.getSystemType());
            connectionModel.addModel(connectionXmi);

            if (connection.getStoreType() == MIRStoreType.FILE) {
                connectionXmi.setSystemCase(MIRCaseType.INSENSITIVE);
            }

            MIRMetadataOrigin metadataOrigin = repository.getMetadataOrigin();
            if (metadataOrigin != null) {
                MIRMetadataOrigin connectionMetadataOrigin = new MIRMetadataOrigin();
                connectionMetadataOrigin.setFrom(metadataOrigin);
                connectionMetadataOrigin.setProfileId(ProfileIds.META_INTEGRATION_ETL_SUMMARY__DATA_STORE); // not equal
                                                                                                            // repository
                                                                                                            // format
                                                                                                            // ID.
                connectionXmi.addMetadataOrigin(connectionMetadataOrigin);
            }
        }

        return connectionModel;
    }

    /**
     * Find a Document from the java File object
     * 
     * @param file java.io.File
     * @return
     * @throws MIRException
     */
    private Document lookupDocument(File file) throws MIRException {
        // The lookup is case-insensitive. It compares the canonical form of the given file with
        // the canonical path of each document. It returns null for a file that does not exist, and
        // wraps IOException in MIRException.
        Document result = null;
        String name = null;
        try {
            name = file.getCanonicalPath().toLowerCase();
        } catch (IOException e) {
            throw new MIRException(e);
        }
        if (!file.exists()) {
            return null;
        }
        for (Document doc : documents) {
            try {
                if (doc.file.getCanonicalPath().toLowerCase().equals(name)) {
                    result = doc;
                    break;
                }
            } catch (IOException e) {
                throw new MIRException(e);
            }
        }

        return result;
    }

    /**
     * Import the passed folder into the model
     * 
     * @param parentDir the directory to import
     * @param repository the directory that the folder should be imported into
     * @param folder the folder that the package should be imported into
     */
    private void importDirectory(File parentDir, MIRDirectoryStructureModel repository, MIRFolder folder, boolean reimport)
            throws MIRException {
        // Get the list of folders and packages
        File[] files = parentDir.listFiles();
        // listFiles returns null for an unreadable directory, which is skipped without a message.
        if (files == null) {
            // directory could not be read
            return;
        }
        for (File file : files) {
            // If directory then create a folder
            if (file.isDirectory()) {
                // Every subdirectory becomes a folder, because filters apply to files only.
                // Folders left empty are stripped at the end of run.
                MIRFolder newFolder = new MIRFolder();
                newFolder.setName(file.getName());
                if (folder != null) {
                    folder.addFolderContentUniqueName(newFolder);
                } else {
                    repository.addFolderContentUniqueName(newFolder);
                }
                importDirectory(file, repository, newFolder, false);

            }// If import filter includes such extension and skip if the file is exlude by exclude filter
            else if ((importOptions.isDirectoryIncluded(file) && !importOptions.isDirectoryExcluded(file))) {
                String fileName = file.getName();
                // The extension is compared without regard to case. Names without a dot are
                // skipped.
                String type = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
                if (fileName.lastIndexOf(".") != -1) {
                    if ((type.endsWith("qvw")) || (type.endsWith("qvd"))) {
                        importFile(file, repository, folder);
                        if (!foundQlikViewFile) {
                            foundQlikViewFile = true;
                        }
                    }
                }
            }

        }
    }

    /**
     * Import a single file
     * 
     * @param file file to import
     * @param repository directory of the repository to import this file into
     * @param folder folder of the repository to import this file into
     * @return the imported document, or null if the file was skipped or failed
     */
    private Document importFile(File file, MIRDirectoryStructureModel repository, MIRFolder folder) throws MIRException {
        // The native id is the lowercased path relative to the root. E.g. root "C:\QV" and file
        // "C:\QV\sub\a.qvw" give "sub\a.qvw". The offset skips the separator when the root has no
        // trailing one.
        String path = file.getPath().toLowerCase();
        String baseDir = bo_directoryPath.toLowerCase();
        // With -backup set, the file's directory structure below the root is recreated under the
        // backup directory.
        if (backup != null && !backup.isEmpty()) {
            try {
                String canonicalPath = file.getCanonicalPath();
                String canonicalRoot = new File(bo_directoryPath).getCanonicalPath();
                String xmlPath = canonicalPath.startsWith(canonicalRoot)
                        ? canonicalPath.substring(canonicalRoot.length()) : file.getName();
                File xmlFile = new File(backup, xmlPath);
                xmlFile.getParentFile().mkdirs();
            } catch (IOException e) {
                throw new MIRException(e);
            }
        }
        if (path.startsWith(baseDir)) {
            int offset = baseDir.length();
            if (!baseDir.endsWith("\\") && !baseDir.endsWith("/")) {
                offset++;
            }
            path = path.substring(offset);
        }
        String fileName = file.getName();
        String type = fileName.substring(fileName.lastIndexOf(".") + 1);
        // Under -qvd.as.file, qvd files return null before any content is created.
        if (this.qvdAsFile && type.toLowerCase().equals("qvd")) {
            return null; // skip qvd files
        }
        MBI_QVF.IMPORTING_FILE.log(log, file.getPath());

        // Create the store content for this file
        MIRStoreContent modelStore = new MIRStoreContent();
        modelStore.setName(file.getName());
        modelStore.setNativeId(path);

        if (type.toLowerCase().equals("qvd")) {
            modelStore.setNativeType("QVD");
            // Only an upper-case ".QVD" suffix is lowered. Other mixed cases are kept.
            modelStore.setName(fileName.replace(".QVD", ".qvd"));
        }
        else {
            modelStore.setNativeType("QVW");
        }

        MIRDate effectiveModificationTime = new MIRDate(file.lastModified());
        // When no usable modification time is available, the current date is used instead.
        if (effectiveModificationTime.isNull()) {
            MBI_QVF.MODIFICATION_TIME_MISSING.log(log, file.getPath());
            effectiveModificationTime = MIRDate.getCurrentDate();
        }
        modelStore.setLastModificationTime(effectiveModificationTime);
        // Add the content to its folder

        if (folder != null) {
            folder.addFolderContentUniqueName(modelStore);
        } else {
            repository.addFolderContentUniqueName(modelStore);
        }
        // The cache entry is keyed on the relative path and the modification time. Extraction runs
        // only when no cached model is written.
        MIMBCacheResourceFile resource = cache.getXmiFile(path, effectiveModificationTime);
        if (!resource.isWritten()) {
            // Create a task and add it to a list of tasks to execute
            Collection<QlikViewTask> tasks = new ArrayList<QlikViewTask>();
            QlikViewTask task = new QlikViewTask(resource, file);
            task.setMiscellaneous(bo_customiztionCFormat);
            task.setRootDir(bo_directoryPath);
            task.setUserId(bo_user_id);
            task.setPassword(bo_password);
            tasks.add(task);

            // execute the tasks
            MIRThreadPoolManager exec = new MIRThreadPoolManager("mimb", 1, MIRLogger.getLogger());
            exec.invokeTasks(tasks);
            tasks.clear();

            // Output the error messages for any failed tasks
            if (task != null && !task.isSuccessful() || !resource.isWritten()) {
                modelStore.removeModel();
                MBI_QVF.FILE_IMPORT_ERROR.log(log, file.getPath());
                return null;
            }
        }

        File modelCacheFile = resource.getFile();
        xmiManager.copyModel(modelStore, modelCacheFile);
        // The model key is the modification time as a string.
        modelStore.setModelKey(modelStore.getLastModificationTime().toString());
        // Add this to the list of documents
        Document result = new Document();
        result.content = modelStore;
        result.resource = resource;
        result.file = file;
        documents.add(result);
        return result;
    }

    /**
     * @param qlikViewConnection
     * @return value of usage property of the connection
     */
    private byte getConnectionUsage(MIRStoreConnection qlikViewConnection, MIRStoreModel qlikViewModel) {
        // Reads the connection's "Usage" property. It returns 0 when the property type or value is
        // absent.
        MIRPropertyType usageProperty = MIRUdpLib.fetchPropertyType(qlikViewModel, MIRElementType.STORE_CONNECTION, "Usage",
                (byte) 0, "BI", "", "SQL_VARCHAR", false);
        if (usageProperty != null) {
            MIRPropertyValue pval = MIRUdpLib.getPropertyValue(usageProperty, qlikViewConnection);
            if (pval != null) {
                return MIRConnectionUsageType.parseCppString(pval.getValue());
            }
        }
        return 0;
    }
    
    private void deleteContent(MIRStoreContent content) {
        BLIB.DBG_DEBUG.log("Delete content for " +  content.getName());
        try {
            // A failure while removing connections is only logged, so the content is still
            // deleted.
            this.deleteSupplierConnections(content);
        } catch (Exception e) {
            BLIB.DBG_DEBUG.log(log, "Cannot delete supplier connection for " +  content.getName());
        }
        content.delete();
    }
    
    public static void deleteSupplierConnections(MIRStoreContent content) {
        // The connections are copied first, so deleting them does not alter the collection being
        // iterated.
        Set<MIRConnection> cons = new HashSet<MIRConnection>();
        cons.addAll(content.getSupplierOfConnections());
        for (MIRConnection con : cons) {
            con.delete();
        }
    }
    
    private void deleteEmptyContents(MIRMixManager xmf) throws MIRException {
        BLIB.DBG_DEBUG.log(log, "Starting clean up empty contents...");
        ObjectCollector collector = new ObjectCollector(new short[] {
            MIRElementType.STORE_CONTENT
        });
        this.repository.depthTraversal(collector);
        // Each collected store content whose XMI file does not exist is deleted together with its
        // supplier connections.
        for (MIRStoreContent content : (Set<MIRStoreContent>) collector.getObjects()) {
            File xmiFile = xmf.getFile(content);
            if (!xmiFile.exists()) {
                deleteContent(content);
            }
        }
        BLIB.DBG_DEBUG.log(log, "Clean up empty contents is finished.");
    }
}
