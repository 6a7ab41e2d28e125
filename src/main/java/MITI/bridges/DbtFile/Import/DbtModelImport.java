package MITI.bridges.DbtFile.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRConnectionManager;
import MITI.bridges.bridgelib.MIRConnectionSummarizer;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.profiles.ProfileIds;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.expression.analyzer.engine.CollationMode;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.messages.DbtFile.MBC_DBT;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnection;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDiRuntimeContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRGenericConnectedTransformation;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreType;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.util.ObjectCollector;
import MITI.summary.EtlSummarizer;
import MITI.util.MiscParams;
import MITI.util.log.MIRLogger;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

/**
 * A helper class used for converting a DbtModel into a DiModel.
 */

public class DbtModelImport {


    private DbtFileImport importBridge;
    private MIRDirectoryStructureModel directoryStructure;
    private Artifact artifact;
    private static final int SUMMARIZING_QUEUE = 10;
    private enum Status {WAITING, PROCESSING, PARSED, FINISHED}
    private EtlSummarizer summarizer = null;

    /**
     * Instantiates a new Dbt model import.
     *
     * @param importBridge the import bridge
     */
    public DbtModelImport(DbtFileImport importBridge) {
        this.importBridge = importBridge;
        this.directoryStructure = importBridge.createDirectory();
        this.summarizer = new EtlSummarizer(new MIRMixCache(importBridge.xmiManager), true);
    }

    public static int SUMMARY_PROCESSED_MODELS = 0;
    public static int PROCESSED_MODELS_PER_MANIFEST = 0;
    /**
     * Process the directory structure and returns the directory structure tree.
     *
     * @param artifact the Artifact
     * @param targetDirectory - Element where the Directory Structure were created.
     * @param miscParam        the misc param
     * @return directory structure
     * @throws MIRException the model import exception
     */
    public MIRDirectoryStructureModel processArtifact(Artifact artifact, MIRElement targetDirectory, MiscParams miscParam) throws MIRException {
        this.artifact = artifact;
        String multithreadingValue;
        if (miscParam.contains("-import.multithreading") || miscParam.contains("-import.multithreaded")) {
            // "-import.multithreading" wins when both keys are given; a key with no value leaves
            // the thread count at its default.
            multithreadingValue = miscParam.getValue("-import.multithreading") != null ? miscParam.getValue("-import.multithreading") : miscParam.getValue("-import.multithreaded");
            concurrentProcessArtifact(artifact,targetDirectory,multithreadingValue);
        } else {
            for(Artifact.DbtModel model : artifact.getModels()) {
                try {
                    processModel(model, targetDirectory);
                } catch (MIRException e) {
                    // In sequential mode a failing model is logged and skipped, and the rest of
                    // the artifact is still imported.
                    BLIB.DBG_DEBUG.log(e,"Error modeling " + model.getName());
                }
            }
        }

        setDependsOnSupplier();
        setDependencies();

        // These counters are static, so totals carry over across every DbtModelImport in the
        // process.
        DbtModelImport.SUMMARY_PROCESSED_MODELS += DbtModelImport.PROCESSED_MODELS_PER_MANIFEST;

        return directoryStructure;
    }



    /**
     * Process the directory structure concurrently
     * and then returns the directory structure tree.
     *
     * @param artifact        the Artifact
     * @param targetDirectory - Element where the Directory Structure were created.
     * @param threadsCount    - number of threads to execute the process
     * @throws MIRException model import Exception in case of error on the
     *                      creation of de model
     */
    public MIRDirectoryStructureModel concurrentProcessArtifact(Artifact artifact, MIRElement targetDirectory, String threadsCount) throws MIRException {
        // Default leaves one processor free, e.g. 8 processors give 7 threads, never fewer than 1.
        int threads = Math.max(1, Runtime.getRuntime().availableProcessors() - 1);

        // A non-numeric value throws NumberFormatException, and a value below 1 makes
        // newFixedThreadPool throw IllegalArgumentException.
        if (threadsCount != null)
            threads = Integer.parseInt(threadsCount);

        // create thread pool
        ExecutorService pool = Executors.newFixedThreadPool(threads);

        // create a completion service
        CompletionService<Task> service = new ExecutorCompletionService<>(pool);

        List<Task> tasks = new ArrayList<>();

        for (Artifact.DbtModel model : artifact.getModels()) {
            Task t = new Task(model);
            // Contents are created on the calling thread, in artifact order, before any task is
            // submitted; workers only build the di model.
            t.designContent = createContent(model, targetDirectory);
            tasks.add(t);
        }

        // Tasks are committed in this order: models without a path first, then shallower paths,
        // then alphabetical, so the folder contents are saved in a stable order however the
        // threads finish.
        Collections.sort(tasks);

        try {

            //submit all task to the executor
            for (Task task : tasks)
                service.submit(() -> {
                    try {
                        task.setStatus(Status.PROCESSING);
                        task.diModel = createDiModel(task.rawModel);
                        MBC_DBT.DEBUG_MSG.log("[Task status]: " + task.rawModel.getUniqueId() + " was parsed successfully.");
                    } catch (Exception e) {
                        task.exception = e;
                        MBC_DBT.DEBUG_MSG.log(task.rawModel.getUniqueId() + " throws exception: " + e);
                        return task;
                    } finally {
                        // Runs on failure too, so a failed task still counts as parsed and does
                        // not hold back the leading-run check; its exception is handled at commit
                        // time.
                        task.setStatus(Status.PARSED);
                    }
                    return task;
                });

            //collects the tasks that were already parsed
            List<Task> TempListOfCompletedTasks = new ArrayList<>();

            //while we have not processed all the task we continue
            while (tasks.size() != 0) {
                try {
                    // Blocks until at least one more task has completed before the list is scanned
                    // again.
                    service.take();

                    //collect the leading tasks of the ordered list that are already parsed
                    for (Task task : tasks) {
                        // Stop at the first task not yet parsed, so only a leading run of the
                        // sorted list is committed and the commit order never skips ahead of a
                        // slower task.
                        if (!task.getStatus().equals(Status.PARSED))
                            break;
                        TempListOfCompletedTasks.add(task);
                    }


                    //size to trigger summarizing
                    if (tasks.size() <= SUMMARIZING_QUEUE || TempListOfCompletedTasks.size() >= SUMMARIZING_QUEUE) {

                        MBC_DBT.DEBUG_MSG.log("[Parsed list]: " + TempListOfCompletedTasks);

                        for (Task task : TempListOfCompletedTasks) {

                            //when we have an exception we delete our diRuntime
                            //so it doesn't appear in the final model
                            if (task.exception != null) {
                                // A failed model's content was created up front in createContent,
                                // so it is removed here and the counter incremented there is taken
                                // back.
                                if (task.designContent != null) {
                                    task.designContent.delete();
                                    DbtModelImport.PROCESSED_MODELS_PER_MANIFEST--;
                                }
                                continue;
                            }

                            task.designContent.addModel(task.diModel);

                            summarizeModel(task.diModel);

                            importBridge.xmiManager.saveModel(task.designContent);

                            // The di model is deleted only after its content has been saved.
                            task.diModel.delete();

                            task.setStatus(Status.FINISHED);

                            MBC_DBT.DEBUG_MSG.log("[Checksum]: " + task.designContent + ": checksum= " + task.designContent.getModelKey());

                        }
                       
                        //we remove from the original task list all the task we parsed
                        tasks.removeAll(TempListOfCompletedTasks);
                    }
                } catch (InterruptedException ignored) {
                } finally {
                    // The list is rebuilt from the head of the task list on every pass, so leading
                    // tasks that were parsed but not committed are picked up again next time.
                    TempListOfCompletedTasks.clear();
                }
            }
        } finally {
            if (pool != null && !pool.isShutdown() && !pool.isTerminated()) {
                pool.shutdown();
            }
        }

        return directoryStructure;
    }

    //This class is used to store all the information about the task we execute
    private class Task implements Comparable<Task> {
        private final Artifact.DbtModel rawModel;

        /**
         * Written by worker threads and read by the collecting loop, hence volatile.
         */
        private volatile Status status = Status.WAITING;
        private MIRDiRuntimeContent designContent;
        private MIRDiModel diModel;

        private Exception exception = null;

        public Task(Artifact.DbtModel model) {
            this.rawModel = model;
        }

        public Status getStatus() {
            return status;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        @Override
        public int compareTo(Task o) {
            //models without a path come first
            if (this.rawModel.getPath() == null && o.rawModel.getPath() == null) return 0;

            if (this.rawModel.getPath() == null) return -1;

            if (o.rawModel.getPath() == null) return 1;


            // Runs of backslashes become a single "/" before depth is counted, e.g.
            // "models\\staging\\a.sql" has depth 3 and sorts after "models/b.sql" with depth 2.
            String myPath = this.rawModel.getPath().replaceAll("\\\\+","/").replaceAll("////+","/");
            String otherPath = o.rawModel.getPath().replaceAll("\\\\+","/").replaceAll("////+","/");

            //check the path depth of myPath and otherPath
            int directoryCount = myPath.split("/").length - otherPath.split("/").length;

            //models with a shallower directory path come first
            if(directoryCount == 0)
                //get the lower order alphabetically
                directoryCount = myPath.compareTo(otherPath);

            // Only the sign matters: the depth difference or, at equal depth, the string
            // comparison.
            return directoryCount;
        }

        @Override
        public String toString() {
            return (this.rawModel.getUniqueId() + " [Task]");
        }

    }

    /**
     * Set the modifier of the dependencies to the properly MIRDIRuntimeContent
     * and then remove the modifiers from the contents.
     */
    private void setDependencies() {
        // collect the di runtime contents
        ObjectCollector collector = new ObjectCollector(new short[]{MIRElementType.DI_RUNTIME_CONTENT});
        collector.collect(directoryStructure);

        //store the content and its modifier in a Map
        Map<String, MIRDiRuntimeContent> map = ((Set<MIRDiRuntimeContent>) collector.getObjects()).stream()
                .filter(x -> !x.getModifier().isEmpty())
                .collect(Collectors.toMap(MIRDiRuntimeContent::getModifier, x -> x));


        for (Artifact.DbtModel model : artifact.getModels()) {

            // Models whose content is not found, e.g. removed after a failed parse, get no
            // dependencies.
            MIRDiRuntimeContent content = map.get(model.getUniqueId());
            if (content == null)
                continue;

            for (String childUniqueId : model.getChildren()) {
                MIRDiRuntimeContent childContent = map.get(childUniqueId);
                // Children that have no content in this directory structure are ignored.
                if (childContent != null)
                    content.addUsesContent(childContent);
            }
        }

        //set the modifiers to ""
        for (MIRDiRuntimeContent content : map.values())
            content.setModifier("");


    }

    private void setDependsOnSupplier() {
        // collection of all dirStruct folder content
        ObjectCollector folderContentCollector = new ObjectCollector(new short[]{MIRElementType.STORE_CONTENT});
        folderContentCollector.collect(directoryStructure);

        // iterate through collected folder content and all client connections
        for (MIRStoreContent clientStoreContent : (Set<MIRStoreContent>) folderContentCollector.getObjects()) {
            // Copied to an array so the loop does not run over the live collection while
            // connections are deleted below.
            for (MIRConnection mirConnection : clientStoreContent.getClientOfConnections().toArray(new MIRConnection[clientStoreContent.getClientOfConnectionCount()])) {
                // if null -> no supplier store content specified, the supplier is in rules (but not the final one)
                if (null == mirConnection.getSupplierStoreContent()) {
                    // find the correct folder content by native id in collected objects
                    MIRFolderContent supplierStoreContent = ((Set<MIRFolderContent>) folderContentCollector.getObjects()).stream()
                            .filter(o -> o.getNativeId().equals(mirConnection.getRules()))
                            .findFirst()
                            .orElse(null);

                    if (supplierStoreContent != null) {
                        mirConnection.addSupplierStoreContent((MIRStoreContent) supplierStoreContent);
                        // Rules are cleared once the supplier is linked, so the native id does not
                        // stay in the saved model.
                        mirConnection.setRules("");
                    } else
                        mirConnection.delete();
                }
            }
        }
    }

    private void processModel(Artifact.DbtModel dbtModel, MIRElement targetDirectory) throws MIRException {
        // The di model is built before the content, so if building fails, no content is left
        // behind for this model.
        MIRDiModel diModel = createDiModel(dbtModel);
        MIRDiRuntimeContent designContent = createContent(dbtModel, targetDirectory);

        designContent.addModel(diModel);

        summarizeModel(diModel);

        importBridge.xmiManager.saveModel(designContent);

        diModel.delete();
    }

    /**
     * Create a di model from a given DbtModel
     *
     * @param dbtModel the dbt model
     * @return the new di model created
     */
    public MIRDiModel createDiModel(Artifact.DbtModel dbtModel) throws MIRException {

        MIRDiModel diModel = new MIRDiModel();

        //required field of the model
        MBC_DBT.MSG_PROCESSING_MODEL.log(dbtModel.getName()); //create the model according to the dbt model info
        diModel.setModificationTime(MIRDate.NONE);
        // The ".sql" suffix matches the content name set in createContent.
        diModel.setName(dbtModel.getName() + ".sql");
        diModel.setDescription(dbtModel.getDescription());
        diModel.setSystemType(Util.getDataStoreName(dbtModel.getArtifact().getConnectionType()));
        diModel.setStereotype(dbtModel.getMaterializedType());

        // A metadata origin is added only when the model has none.
        if (diModel.getMetadataOrigin() == null) {
            MIRMetadataOrigin every = importBridge.generateMetadataOrigin();
            diModel.addMetadataOrigin(every);
            every.setFormatName("json");
            every.setEncoding(BLIB.BP_ENCODING_ENUM_UTF_8.getId());
            every.setProfileId(ProfileIds.DATA_BUILD_TOOL__MODEL);
        }

        //create the dbt model connection
        createConnection(dbtModel, diModel);

        //set the undefined base types in the model
        diModel.depthTraversal(new UndefinedBaseTypeSetter(diModel));

        MIRTypeLib.factorizeTypes(diModel);

        return diModel;

    }

    public MIRStoreConnection createConnection(Artifact.DbtModel dbtModel, MIRDiModel diModel) throws MIRException {

        MIRStoreConnection storeConnection = new MIRStoreConnection();

        storeConnection.setStoreType(MIRStoreType.RELATIONAL);
        storeConnection.setSystemType(Util.getDataStoreType(dbtModel.getArtifact().getConnectionType()));
        storeConnection.setNativeType(diModel.getSystemType());
        storeConnection.addDestinationOfMappingModel(diModel);

        //Create a package for classifiers
        MIRConnectionPackage connectionPackage = new MIRConnectionPackage();
        connectionPackage.setName(dbtModel.getSchema());
        storeConnection.addConnectionPackage(connectionPackage);


        MIRConnectionDataSet dataSet = new MIRConnectionDataSet();
        dataSet.setName(dbtModel.getName());
        connectionPackage.addClassifier(dataSet);


        MIRClassifierMap classifier = new MIRClassifierMap();
        classifier.setOperation(dbtModel.getCompiledCode());
        classifier.addDestinationClassifier(dataSet);

        //create a new transformation for the model
        MIRGenericConnectedTransformation transformation = new MIRGenericConnectedTransformation();
        transformation.setName(dbtModel.getName());
        transformation.addClassifierMap(classifier);
        transformation.addConnectionDataSet(dataSet);

        diModel.addTransformation(transformation);

        int databaseType = MIRExpressionAnalyzer.getExpressionDatabaseType(diModel.getSystemType());
        SqlParser sqlParser = new SqlParser(MIRLogger.getLogger(), diModel, connectionPackage, 0,
                databaseType, null,null);

        // Get value for case sensitive property
        boolean caseInsensitive = (MIRParserOptions.getCollationMode(databaseType, 0) != CollationMode.CaseSensitive);

        storeConnection.setName(MIRConnectionManager.getInstance().getFormattedConnectionName(dbtModel.getDatabase(),dbtModel.getSchema(), diModel.getSystemType(), caseInsensitive));

        diModel.addStoreConnection(storeConnection);

        MIRConnectionManager.setConnectionName(storeConnection, diModel.getSystemType());
        MIRConnectionManager.setCatalogName(storeConnection, dbtModel.getDatabase());
        MIRConnectionManager.setSchemaName(storeConnection, dbtModel.getSchema());

        // Masking policies are not parsed
        if (!dbtModel.getMaterializedType().toLowerCase().equals("masking_policy"))
            //parse the transformation SQL
            sqlParser.parse(classifier);
        else {
            MBC_DBT.DEBUG_MSG.log("SQL was not parsed for model '" + dbtModel.getPath() + "'");
        }
        return storeConnection;

    }

    /**
     * Creates the DiRuntimeContent associated with the dbt model and inserted
     * in the dirStruct
     */
    public MIRDiRuntimeContent createContent(Artifact.DbtModel model, MIRElement parentNode) {
        MIRDiRuntimeContent content = new MIRDiRuntimeContent();
        content.setName(model.getName() + ".sql");
        content.setDescription(model.getDescription());
        // The unique id is kept in the modifier as a temporary key; setDependencies resolves
        // dependencies by it and then clears it.
        content.setModifier(model.getUniqueId());

        //Create a Folder for Job directories
        MIRElement targetDirectory  = parentNode;

        //Create the job folder for Dbt Cloud models
        if (artifact instanceof DbtEnvironment){
            // Dbt Cloud models are grouped under a folder for the last successful job definition,
            // with native id "J" plus the job id.
            long jobId = ((DbtEnvironment.Node)model).getLastSuccessJobDefinitionId();
            targetDirectory = Util.getDirectoryFolder(parentNode, DbtCloudManager.getInstance().jobs.get(jobId), "Job", "J" + jobId);
        }

        //set nativeid of job models
        content.setNativeId(targetDirectory.getNativeType().equals("Job") ? targetDirectory.getNativeId() + "." + model.getUniqueId() : "");

        //try to get the folder where the model will reside
        Path parent = model.getPath() == null ? null : Paths.get(model.getPath()).getParent();
        // A path with no directory part maps to "", and backslashes are turned into single "/"
        // separators before the folder lookup.
        MIRElement modelFolder = Util.getCachedContainer(targetDirectory, parent == null ? "" : parent.toString().replaceAll("\\\\","/").replaceAll("/+","/"));

        //add the content to the directory structure itself or to the folder found
        if (modelFolder.isInstanceOf(MIRElementType.DIRECTORY_STRUCTURE_MODEL))
            directoryStructure.addFolderContentUniqueName(content);
        else
            ((MIRFolder) modelFolder).addFolderContentUniqueName(content);

        // Counts every created content; the concurrent path subtracts failed models again.
        DbtModelImport.PROCESSED_MODELS_PER_MANIFEST++;

        return content;
    }

    public void summarizeModel(MIRDiModel model) throws MIRException {
        //summarize the model
        MIRConnectionSummarizer.summarizeConnections(model, null, true);
        summarizer.buildSummaryLinks(model);
        summarizer.processJoinRelationship(model);
    }

}
