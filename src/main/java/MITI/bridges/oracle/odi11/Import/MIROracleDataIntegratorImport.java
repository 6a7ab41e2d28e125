/*
 * Imports an ODI 11 repository into a directory structure model, and also serves the browse and
 * connection-test requests of the same bridge. run() resets shared static state through init() and
 * opens the repository through createOdiInstance(). It then builds a repository subset from the
 * configured load plan identifiers and default context, creates a cache keyed on the connection
 * settings, and lets a low-memory processor fill the directory structure before each store model
 * is saved through the mix manager. browse() returns one tree chosen by the requested path. The
 * options, mix manager, cache and repository id are static fields, so init() must run before any
 * connection is opened, and the build methods close the ODI instance in their finally blocks.
 */
package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.cache.MIMBCache;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.Browse;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelTest;
import MITI.bridges.javabridge.MultiModelImport;
import MITI.bridges.oracle.odi.Import.ODIRepositoryVersionDetector;
import MITI.bridges.oracle.odi.Import.cache.CacheManager;
import MITI.bridges.oracle.odi.common.AbstractIdGenerator;
import MITI.bridges.oracle.odi.common.utils.AbstractSystemTypesMapper;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi11.Common.SystemTypesMapper;
import MITI.bridges.oracle.odi11.Import.subset.RepositorySubset;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIROracleDataIntegrator11.MBI_ODI;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiEmbedding;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRQueryUnion;
import MITI.sdk.MIRSqlQuery;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import oracle.odi.core.OdiInstance;
import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.model.OdiModel;
import oracle.odi.domain.project.OdiInterface;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.topology.OdiContext;

/**
 * Covers three bridge roles: run() for the multi-model import, browse() for filling parameter
 * pickers, and test() for checking that a connection works.
 */
public class MIROracleDataIntegratorImport extends JavaBridge implements MultiModelImport, Browse, ModelTest
{
    public static final int MaxLogErrors = 3;
    /**
     * Set by run() to the caller's manager and used to save each store model. Because it is
     * static, it keeps the last run's manager until the next run replaces it.
     */
    public static MIRMixManager mixManager = null;
    /**
     * Assigned at the start of run(), before any processing, so it points at the instance
     * currently importing.
     */
    public static MIROracleDataIntegratorImport bridgeInstance = null;
    /**
     * Created in run() just before processor.run(), so it stays null during browse(), during
     * test(), and during the early part of run().
     */
    public static MIMBCache cache = null;
    /**
     * Cleared by init() and filled by the first createOdiInstance() call that has a work
     * repository attached. run() passes it into the cache environment id.
     */
    public static String repositoryUniqueId = null;
    /**
     * Assigned only in init(). createOdiInstance() and getMiscOptionValue() dereference it, so
     * init() must have run before either is called.
     */
    private static BridgeOptions importOptions;
    public static ODI11DateTimeProcessor timeProcessor = new ODI11DateTimeProcessor();

    /**
     * Built in Model mode by run() and in Display mode by browse(). init() hands it to the common
     * entity processor, and each directory processor created here takes it in its constructor.
     */
    private OdiIdGenerator idGenerator = null;

    /**
     * Reads the URL and driver class with the required flag set and the remaining settings without
     * it, then opens the repository through BridgeUtils. In work-repository browse mode it passes
     * an empty string as the work repository name instead of the configured one. Every call opens
     * a new instance, and callers close it through BridgeUtils.closeOdiInstance().
     */
    public static OdiInstance createOdiInstance() throws MIRException
    {
        OdiInstance odi = BridgeUtils.getOdiInstance(
                importOptions.getValue(MBI_ODI.BP_URL_JDBC, true),
                importOptions.getValue(MBI_ODI.BP_DRIVER_CLASS, true),
                importOptions.getValue(MBI_ODI.BP_USER_MASTER, false),
                importOptions.getValue(MBI_ODI.BP_PASSWORD_MASTER, false),
                IsWorkRepositoryBrowseMode ? "" : importOptions.getValue(MBI_ODI.BP_WORK_REPOSITORY, false),
                importOptions.getValue(MBI_ODI.BP_SUPERVISOR_NAME, false),
                importOptions.getValue(MBI_ODI.BP_SUPERVISOR_PASSWORD, false)
        );
        // A null instance is turned into an exception here, so callers never have to check for a
        // missing instance.
        if (odi == null)
            throw new MIRException("Can't connect to ODI repository.");

        // Computed once per init() and reused by every later connection. It is only stored when a
        // work repository is attached; without one it stays null and the next call tries again.
        if (MIROracleDataIntegratorImport.repositoryUniqueId == null)
        {
            // Example: master name M1, technology code ORACLE and signature S gives
            // "[mrn:M1][mtc:ORACLE][mrs:S]".
            String masterId =  String.format("[mrn:%s][mtc:%s][mrs:%s]",
                    odi.getMasterRepository().getName(),
                    odi.getMasterRepository().getTechnologyCode(),
                    odi.getMasterRepository().getRepositorySignature());

            if (odi.getWorkRepository() != null)
            {
                // The %d conversion needs getShortId() to return an integral type, or
                // String.format throws. Example: work repository W1 with short id 1 gives
                // "[wrn:W1][wtc:ORACLE][wid:1][url:...]", where the URL is taken from the master
                // repository database info.
                String workId =  String.format("[wrn:%s][wtc:%s][wid:%d][url:%s]",
                        odi.getWorkRepository().getName(),
                        odi.getWorkRepository().getTechnologyCode(),
                        odi.getWorkRepository().getShortId(),
                        odi.getConfig().getMasterRepositoryDbInfo().getJdbcUrl());

                // The master and work parts are joined with "+", for example
                // "[mrn:M1]...[mrs:S]+[wrn:W1]...".
                MIROracleDataIntegratorImport.repositoryUniqueId = masterId + "+" + workId;
            }
        }
        return odi;
    }

    /**
     * Logs the number of ids and then one line per id. The order of the lines follows HashSet
     * iteration, which is unspecified.
     */
    void debugIdentifiers(HashSet<BigDecimal> ids, String idName)
    {
        BridgeUtils.debugMsg("Loaded " + ids.size() + " " + idName + " Ids");
        for (BigDecimal id: ids)
            BridgeUtils.debugMsg(". . . " + id);

    }

    /**
     * Same output as debugIdentifiers, but for a set of Long ids.
     */
    void debugModelIdentifiers(HashSet<Long> ids, String idName)
    {
        BridgeUtils.debugMsg("Loaded " + ids.size() + " " + idName + " Ids");
        for (Long id: ids)
            BridgeUtils.debugMsg(". . . " + id);
    }

    /**
     * Resets the shared state that every entry point relies on. It registers the ODI 11 type
     * mapper, gives the common entity processor the current id generator and the given directory
     * processor (null when browsing or testing), stores the options, clears the cached repository
     * id so the next connection recomputes it, and turns work-repository browse mode off.
     */
    private void init(BridgeOptions options, DirectoryProcessor dProcessor)
    {
        AbstractSystemTypesMapper.createInstance(new SystemTypesMapper());
        MITI.bridges.oracle.odi.common.AbstractEntityProcessor.createIdGenerator(idGenerator);
        MITI.bridges.oracle.odi.common.AbstractEntityProcessor.createDirectoryProcessor(dProcessor);

        MIROracleDataIntegratorImport.importOptions = options;
        MIROracleDataIntegratorImport.repositoryUniqueId = null;
        IsWorkRepositoryBrowseMode = false;
        // Must come after importOptions is assigned, because getMiscOptionValue() reads it.
        BridgeUtils.parseMiscelaneousOption(getMiscOptionValue());
    }

    /**
     * Returns the filled directory structure. The finally block closes the ODI instance whether
     * the import succeeds or throws, but authentication is closed only on the success path.
     */
    public MIRDirectoryStructureModel run(BridgeOptions options, MIRMixManager mixManager) throws MIRException
    {
        MBI_ODI.MSG_ODI_REPOSITORY_CONNECTION.log();
        bridgeInstance = this;
        MIROracleDataIntegratorImport.mixManager = mixManager;

        try {
            // initialize the ODI repository connection
            MBI_ODI.MSG_IMPORTING_DIRECTORY_STRUCTURE.log();
            // The Model-mode generator is created before the directory processor that takes it and
            // before init(), which registers it with the entity processor.
            idGenerator = new OdiIdGenerator(AbstractIdGenerator.GeneratorMode.Model);
            DirectoryProcessor directoryProcessor = new DirectoryProcessor(idGenerator);
            init(options, directoryProcessor);

            // This first connection also sets repositoryUniqueId, which is needed further down
            // when the cache environment id is built.
            IOdiEntityManager entityManager = createOdiInstance().createEntityManager();
            ODIRepositoryVersionDetector.printVersion(entityManager);
            // The data type converter is initialised from this connection before any repository
            // objects are processed.
            SystemTypesMapper.initDataTypeConverter(entityManager);
            // build directory structure
            MIRDirectoryStructureModel directoryStructure = directoryProcessor.getDirectoryStructure();
            // The metadata origin is attached here, and its profile id is filled in only at the
            // end of the import.
            directoryStructure.addMetadataOrigin(generateMetadataOrigin());

            // get JavaScript user code
            String jsCode = loadJavaScriptExecutables(options);
            SubstitutionParser.setSubstitutionAPICode(jsCode);

            // create the subset of repository objects to import
            RepositorySubset subset = createSubset();
            // The processor receives the subset object before initSubset() fills it, so it works
            // from the same object once process() has run.
            LowMemoryStrategyProcessor processor = new LowMemoryStrategyProcessor(subset, directoryProcessor, options);

            initSubset(subset);
            // These errors have already been logged one by one as UNDEFINED_OBJECT_ID in
            // initSubset(). Here they are also written at debug level and reported together with
            // the combined error text.
            if (subset.getErrors().size() > 0) {
                for(String errorsText: subset.getErrors()) {
                    BridgeUtils.debugMsg("Subset processing error: " + errorsText);
                }
                BLIB.ERR_OPERATION_FAILED.log("The repository has inconsistent links. Please fix it and try again.\n" + subset.getErrorsText());
            }

            String url = importOptions.getValue(MBI_ODI.BP_URL_JDBC);
            String workRepository = importOptions.getValue(MBI_ODI.BP_WORK_REPOSITORY);
            String loadPlansIds  = importOptions.getValue(MBI_ODI.BP_LOAD_PLANS, false);
            String contextName = importOptions.getValue(MBI_ODI.BP_DEFAULT_CONTEXT, true);

            // All four inputs go into the environment id: the URL, the work repository, the load
            // plan ids and context joined by "-", and the repository id. Example: ids "12,15" with
            // context GLOBAL give the third argument "12,15-GLOBAL".
            String bridgeEnvId = CacheManager.getMIMBCacheBridgeEnvironmentId(url,workRepository, loadPlansIds + "-" + contextName,
                    MIROracleDataIntegratorImport.repositoryUniqueId);

            // The static cache is assigned here, before processor.run() is called.
            cache = new MIMBCache("OracleDataIntegrator", bridgeEnvId, 6, 0);

            processor.run();
            // collect all store models of the directory structure
            @SuppressWarnings("unchecked")
            Set<MIRStoreModel> models = (Set<MIRStoreModel>)(Set<?>)new ObjectCollector(new short[]{MIRElementType.STORE_MODEL}).collect(directoryStructure);
            for (MIRStoreModel model: models)
            {
                BridgeUtils.debugMsg("### Saved StoreModel '" + model.getPath() + "'");
                // The content of each model is saved, not the model node itself.
                MIROracleDataIntegratorImport.mixManager.saveModel(model.getContent());
            }
            // collect all embeddings and drop those without a supplier
            @SuppressWarnings("unchecked")
            Set<MIRDiEmbedding> embeddings = (Set<MIRDiEmbedding>)(Set<?>)new ObjectCollector(new short[]{MIRElementType.DI_EMBEDDING}).collect(directoryStructure);
            for (MIRDiEmbedding embedding : embeddings)
            {
                // Only embeddings that have a client and no supplier are detached from their
                // client. Embeddings without a client are left as they are.
                if (embedding.getClientDiDesignContent() != null && embedding.getSupplierDiDesignContent() == null)
                {
                    embedding.getClientDiDesignContent().removeClientOfDiEmbedding(embedding);
                }
            }

            BridgeUtils.closeAuthentication();
            BridgeUtils.debugMsg("Finished importing ODI repository");
            directoryStructure.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__REPOSITORY_ORGANIZATION);
            return directoryStructure;
        } finally
        {
            BridgeUtils.closeOdiInstance();
        }
    }
    /**
     * Fails before building anything if the load plan identifier list is null or empty. Otherwise
     * the default context name is resolved to a numeric id, which is passed into the subset.
     */
    private RepositorySubset createSubset()  throws MIRException
    {
        OdiInstance odiInstance = createOdiInstance();
        IOdiEntityManager entityManager = odiInstance.createEntityManager();
        if (entityManager != null)
        {
            String contextName = importOptions.getValue(MBI_ODI.BP_DEFAULT_CONTEXT, true);
            String loadPlansIds  = importOptions.getValue(MBI_ODI.BP_LOAD_PLANS, false);
            if (loadPlansIds == null || loadPlansIds.isEmpty())
                throw new MIRException("Empty Identifiers list");

            return new RepositorySubset(odiInstance, loadPlansIds, verifyContext(entityManager, contextName));
        }
        else
            throw new MIRException("Can't create IOdiEntityManager");
    }

    /**
     * Calls process() before reading the errors and the empty state, since both come from
     * processing. Each error is logged, and an empty result stops the import with an exception.
     */
    private void initSubset(RepositorySubset set) throws MIRException
    {
        set.process();
        for(String errorsText: set.getErrors())
        {
            MBI_ODI.UNDEFINED_OBJECT_ID.log(errorsText);
        }
        if (set.isEmpty())
            throw new MIRException("There are no valid objects to import. Please specify them using the " +
                    "Content parameter.");
    }

    /**
     * Scans every context and keeps the first one whose name matches exactly, case included.
     * Example: with contexts GLOBAL and DEV, the name "global" finds nothing and the method
     * throws.
     */
    private Long verifyContext(IOdiEntityManager entityManager, String contextName) throws MIRException
    {
        Long contextId  = null;
        Collection<OdiContext> allContexts = entityManager.findAll(OdiContext.class);
        for(OdiContext context: allContexts)
        {
            if (context.getName().equals(contextName)) {
                contextId = context.getContextId().longValue();
                break;
            }
        }
        if (contextId == null)
            throw new MIRException("Default Context with name '" + contextName +
                    "' was not found in the repository.");

        return contextId;
    }

    /**
     * Returns null when no file is configured, and also when the path exists but is not a readable
     * regular file. It throws only when the path does not exist. FileReader decodes with the
     * platform default charset.
     */
    private String loadJavaScriptExecutables(BridgeOptions options) throws MIRException
    {
        String jsFileName = options.getValue(MBI_ODI.BP_JAVASCRIPT_FILE, false);
        if (BridgeUtils.isNullOrEmpty(jsFileName))
            return null;

        File jsFile = new File(jsFileName);
        if (!jsFile.exists())
            throw new MIRException("JavaScript file not found");

        if (!jsFile.isFile() || !jsFile.canRead())
            return null;

        BufferedReader reader = null;
        try
        {
            reader = new BufferedReader(new FileReader(jsFile));
            StringBuilder sb = new StringBuilder();
            String line = reader.readLine();
            while (line != null)
            {
                // readLine() strips the line terminators and a "\n" is appended after every line.
                // Example: file content "a\r\nb" becomes "a\nb\n", with a trailing newline even
                // when the file had none.
                sb.append(line);
                sb.append("\n");
                line = reader.readLine();
            }
            return sb.toString();
        }
        catch (FileNotFoundException e)
        {
            throw new MIRException("JavaScript file not found");
        } catch (IOException e)
        {
            throw new MIRException("Can't read JavaScript file");
        } finally
        {
            // Errors on close are ignored, because the content has already been read or the
            // exception is already being thrown.
            if (reader != null)
                try
                {
                    reader.close();
                } catch (IOException e)
                {
                }
        }
    }
    /**
     * Together with getMinorVersion() this reports the ODI version 11.1 handled by this bridge.
     */
    public static int getMajorVersion()
    {
        return 11;
    }

    public static int getMinorVersion()
    {
        return 1;
    }

    /**
     * Static, so once set it affects every later createOdiInstance() call until init() clears it.
     */
    static boolean IsWorkRepositoryBrowseMode = false;
    /**
     * The path selects the tree to return: "Context", "Content" or "Work repository". Any other
     * path returns null, and so does a "Content" request whose browse mode matches none of the
     * three values. path must not be null, since equals() is called on it.
     */
    public MIRDirectoryStructureModel browse(String path, BridgeOptions options) throws MIRException
    {
        idGenerator = new OdiIdGenerator(AbstractIdGenerator.GeneratorMode.Display);
        init(options, null);
        if (path.equals("Context"))
            return buildContextsList();
        else if (path.equals("Content"))
        {
            MIRDirectoryStructureModel model = null;
            String browseMode = importOptions.getValue(MBI_ODI.BP_BROWSE_MODE, false);

            // The browse mode is compared exactly against "Model", "Load Plans and Scenarios" and
            // "Projects".
            if (browseMode.equals("Model"))
                model = buildModelFolders();
            else if (browseMode.equals("Load Plans and Scenarios"))
                model = buildLoadPlanFolders();
            else if (browseMode.equals("Projects"))
                model = buildProjectFolders();

            return model;
        }
        else if (path.equals("Work repository"))
        {
            DirectoryProcessor directoryProcessor = null;
            // The flag must be set after init() has reset it and before createOdiInstance() runs
            // inside buildWorkRepositoriesList(), because that call reads the flag to decide the
            // work repository name.
            IsWorkRepositoryBrowseMode = true;
            return buildWorkRepositoriesList();
        }
        return null;
    }

    /**
     * Uses the ODI instance only to check that an entity manager can be created and to name the
     * model after the master repository. It then opens a direct JDBC connection with the same URL
     * and master credentials to read the distinct names from SNP_REM_REP, and each name becomes
     * one folder whose native id is that name.
     */
    private MIRDirectoryStructureModel buildWorkRepositoriesList() throws MIRException
    {
        try
        {
            OdiInstance odiInstance = createOdiInstance();
            IOdiEntityManager entityManager = odiInstance.createEntityManager();
            if (entityManager == null)
                return null;

            MIRDirectoryStructureModel model = new MIRDirectoryStructureModel();
            model.addMetadataOrigin(generateMetadataOrigin());

            model.setName(odiInstance.getMasterRepository().getName());

            String jdbcUrl = importOptions.getValue(MBI_ODI.BP_URL_JDBC, true);
            String masterUser = importOptions.getValue(MBI_ODI.BP_USER_MASTER, false);
            String masterPassword = importOptions.getValue(MBI_ODI.BP_PASSWORD_MASTER, false);
            BLIB.DBG_DEBUG.log("Connecting to " + jdbcUrl + "...");

            Connection connectionToMasterRepository = null;
            try
            {
                connectionToMasterRepository = DriverManager.getConnection(jdbcUrl, masterUser, masterPassword);
                BLIB.DBG_DEBUG.log("Connected");
                Statement s = null;
                ResultSet rs = null;
                String query = "SELECT DISTINCT REP_NAME FROM SNP_REM_REP";

                try
                {
                    s = connectionToMasterRepository.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
                    rs = s.executeQuery(query);
                    MIRDate now = new MIRDate();

                    while (rs.next())
                    {
                        String rep_name = rs.getString(1);
                        // A name that already has folder content in the model is skipped, so each
                        // work repository name yields at most one folder.
                        MIRFolderContent modelFolderContent = model.getFolderContent(rep_name);
                        MIRFolder modelFolder = null;

                        if (modelFolderContent == null)
                        {
                            modelFolder = new MIRFolder();
                            modelFolder.setName(rep_name);
                            modelFolder.setNativeType(rep_name);
                            modelFolder.setCreationTime(now);
                            modelFolder.setLastModificationTime(now);
                            // This second call replaces the native type set a few lines above, so
                            // the folder ends up with native type "Work Repository".
                            modelFolder.setNativeType("Work Repository");
                            modelFolder.setNativeId(rep_name);
                            model.addFolderContent(modelFolder);
                            BridgeUtils.debugMsg("Added Work Repository " + modelFolder.getName());
                        }
                    }
                }
                catch (SQLException ignored)
                {
                }
                finally
                {
                    if (rs != null)
                        rs.close();
                    if (s != null)
                        s.close();
                }
                // make sure no one can overwrite the data
                try{
                    connectionToMasterRepository.setReadOnly(true);
                    if (connectionToMasterRepository.getMetaData().supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED))
                        connectionToMasterRepository.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
                }
                catch (Exception ignored){}
            } catch (NullPointerException nex)
            {
                // Both exception types are wrapped with their message and cause. The finally block
                // below still closes the JDBC connection.
                throw new MIRException(nex.getMessage(), nex);
            } catch (SQLException sqlEx)
            {
                throw new MIRException(sqlEx.getMessage(), sqlEx);
            }
            finally
            {
                if (connectionToMasterRepository != null)
                    try
                    {
                        connectionToMasterRepository.close();
                    } catch (SQLException ignored)
                    {
                    }
            }

            // This tree uses the META_INTEGRATION profile, while the other browse trees use ODI
            // profiles.
            model.getMetadataOrigin().setProfileId(ProfileIds.META_INTEGRATION);

            return model;
        }
        finally
        {
            BridgeUtils.closeOdiInstance();
        }
    }

    /**
     * Interfaces are placed under an "Interfaces" subfolder and packages under a "Packages"
     * subfolder of their ODI folder path inside the projects root. Within one parent folder only
     * the first object of a given name is added.
     */
    private MIRDirectoryStructureModel buildProjectFolders() throws MIRException
    {
        try
        {
            IOdiEntityManager entityManager = createOdiInstance().createEntityManager();
            if (entityManager == null)
                return null;

            DirectoryProcessor directoryProcessor = new DirectoryProcessor(idGenerator);
            directoryProcessor.getDirectoryStructure().addMetadataOrigin(generateMetadataOrigin());

            MIRFolder projectRootFolder = directoryProcessor.getProjectsFolder();

            Collection<OdiInterface> interfaces = entityManager.findAll(OdiInterface.class);
            for (OdiInterface odiInterface : interfaces)
            {
                MIRFolder parentFolder = directoryProcessor.buildFoldersPathFromODIFolder(projectRootFolder,
                        odiInterface.getFolder(), "PF", "Interfaces");
                String contentName = odiInterface.getName();
                MIRDiDesignContent designContent = (MIRDiDesignContent) parentFolder.getFolderContent(contentName);
                if (designContent == null)
                {
                    designContent = new MIRDiDesignContent();
                    designContent.setName(contentName);
                    designContent.setNativeId(AbstractEntityProcessor.buildUniqueId(odiInterface));
                    // Interfaces whose target datastore is temporary get the native type
                    // "OdiInterfaceTempTarget" instead of their class name.
                    OdiInterface.TargetDataStore target = MITI.bridges.oracle.odi11.Common.BridgeUtils.getTargetDataStore(odiInterface);
                    if (target != null && target.isTemporaryDataStore())
                        designContent.setNativeType("OdiInterfaceTempTarget");
                    else
                        designContent.setNativeType(odiInterface.getClass().getSimpleName());

                    parentFolder.addFolderContentUniqueName(designContent);
                    BridgeUtils.debugMsg("Added Interface " + designContent.getName() + " (" +
                            odiInterface.getClass().getSimpleName() + ") with Id '" + designContent.getNativeId() +
                            "' to " + parentFolder.getName());
                }
            }

            Collection<OdiPackage> packages = entityManager.findAll(OdiPackage.class);
            for (OdiPackage odiPackage : packages)
            {
                MIRFolder parentFolder = directoryProcessor.buildFoldersPathFromODIFolder(projectRootFolder,
                        odiPackage.getParentFolder(), "PF", "Packages");
                String contentName = odiPackage.getName();
                MIRDiDesignContent designContent = (MIRDiDesignContent) parentFolder.getFolderContent(contentName);
                if (designContent == null)
                {
                    designContent = new MIRDiDesignContent();
                    designContent.setName(contentName);
                    designContent.setNativeId(AbstractEntityProcessor.buildUniqueId(odiPackage));
                    designContent.setNativeType(odiPackage.getClass().getSimpleName());

                    parentFolder.addFolderContentUniqueName(designContent);
                    BridgeUtils.debugMsg("Added Package " + designContent.getName() + " to " +
                            parentFolder.getName());
                }
            }
            // Empty folders are removed only after both loops, because folders are created while
            // the paths are built.
            directoryProcessor.removeEmptyFolders();
            MIRDirectoryStructureModel model = directoryProcessor.getDirectoryStructure();
            model.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__REPOSITORY_ORGANIZATION);
            // The counts are the repository totals, so they can be larger than the number of nodes
            // added when names repeat.
            BridgeUtils.debugMsg("Created " + interfaces.size() + " interfaces and " + packages.size() + " packages");

            return model;
        }
        finally
        {
            BridgeUtils.closeOdiInstance();
        }
    }

    /**
     * Places each model under the path built from its ODI model folder inside the models root.
     * Only the first model of a given name in the same parent folder is added.
     */
    private MIRDirectoryStructureModel buildModelFolders() throws MIRException
    {
        try
        {
            IOdiEntityManager entityManager = createOdiInstance().createEntityManager();
            if (entityManager == null)
                return null;

            DirectoryProcessor directoryProcessor = new DirectoryProcessor(idGenerator);
            directoryProcessor.getDirectoryStructure().addMetadataOrigin(generateMetadataOrigin());

            MIRFolder modelRootFolder = directoryProcessor.getModelsFolder();

            Collection<OdiModel> models = entityManager.findAll(OdiModel.class);
            for (OdiModel model : models)
            {
                MIRFolder parentFolder = directoryProcessor.buildFoldersPathFromODIFolder(modelRootFolder,
                        model.getParentModelFolder(), "MF");

                String contentName = model.getName();
                MIRStoreContent modelContent = (MIRStoreContent) parentFolder.getFolderContent(contentName);

                if (modelContent == null)
                {
                    modelContent = new MIRStoreContent();
                    modelContent.setName(contentName);
                    modelContent.setNativeId(AbstractEntityProcessor.buildUniqueId(model));
                    modelContent.setNativeType(model.getClass().getSimpleName());

                    parentFolder.addFolderContentUniqueName(modelContent);
                    BridgeUtils.debugMsg("Added Model " + modelContent.getName() + " to " +
                            parentFolder.getName());
                }
            }
            directoryProcessor.removeEmptyFolders();
            MIRDirectoryStructureModel model = directoryProcessor.getDirectoryStructure();
            model.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__REPOSITORY_ORGANIZATION);
            BridgeUtils.debugMsg("Created " + models.size() + " Models");
            return model;
        }
        finally
        {
            BridgeUtils.closeOdiInstance();
        }
    }

    /**
     * Unlike the project and model trees, there is no name lookup here. Every load plan and every
     * scenario is passed to addFolderContentUniqueName(), and name clashes are left to that
     * method.
     */
    private MIRDirectoryStructureModel buildLoadPlanFolders() throws MIRException
    {
        try
        {
            IOdiEntityManager entityManager = createOdiInstance().createEntityManager();
            if (entityManager == null)
                return null;

            DirectoryProcessor directoryProcessor = new DirectoryProcessor(idGenerator);
            directoryProcessor.getDirectoryStructure().addMetadataOrigin(generateMetadataOrigin());

            MIRFolder scenariosRootFolder = directoryProcessor.getScenariosFolder();
            Collection<OdiLoadPlan> loadPlans = entityManager.findAll(OdiLoadPlan.class);
            for (OdiLoadPlan loadPlan : loadPlans)
            {
                MIRFolder parentFolder = directoryProcessor.buildFoldersPathFromODIFolder(scenariosRootFolder,
                        loadPlan.getScenarioFolder(), "SF");

                MIRDiDesignContent designContent = new MIRDiDesignContent();
                designContent.setName(loadPlan.getName());
                designContent.setNativeId(AbstractEntityProcessor.buildUniqueId(loadPlan));
                designContent.setNativeType(loadPlan.getClass().getSimpleName());

                parentFolder.addFolderContentUniqueName(designContent);
                BridgeUtils.debugMsg("Added LoadPlan " + designContent.getName() + " to " +
                        parentFolder.getName());
            }

            Collection<OdiScenario> scenarios = entityManager.findAll(OdiScenario.class);
            for (OdiScenario scenario : scenarios)
            {
                MIRFolder parentFolder = directoryProcessor.buildFoldersPathFromODIFolder(scenariosRootFolder,
                        scenario.getScenarioFolder(), "SF");
                // The scenario node name combines the scenario name and its version through the
                // helper, so each version of a scenario gets its own name.
                String scenarioName =LoadPlanRuntimeActivityHelper.buildScenarioNameWithVersion(scenario.getName(),
                        scenario.getVersion());
                MIRDiDesignContent designContent = new MIRDiDesignContent();
                designContent.setName(scenarioName);
                designContent.setNativeType(scenario.getClass().getSimpleName());
                designContent.setNativeId(AbstractEntityProcessor.buildUniqueId(scenario));
                parentFolder.addFolderContentUniqueName(designContent);
                BridgeUtils.debugMsg("Added Scenario " + designContent.getName() + " to " +
                        parentFolder.getName());
            }

            directoryProcessor.removeEmptyFolders();
            MIRDirectoryStructureModel model = directoryProcessor.getDirectoryStructure();
            // This tree uses the browse profile, not the repository organization profile that the
            // import uses.
            model.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__REPOSITORY_BROWSE);
            BridgeUtils.debugMsg("Created " + loadPlans.size() + " LoadPlan nodes  and " +
                    scenarios.size() + " Scenarios nodes");
            return model;
        }

        finally
        {
            BridgeUtils.closeOdiInstance();
        }
    }

    /**
     * Adds one folder per context, with both the name and the native id set to the context name.
     * The native id therefore carries the same value that verifyContext() later matches against.
     */
    private MIRDirectoryStructureModel buildContextsList() throws MIRException
    {
        try
        {
        IOdiEntityManager entityManager = createOdiInstance().createEntityManager();
        if (entityManager == null)
            return null;

        Collection<OdiContext> allContexts = entityManager.findAll(OdiContext.class);

        DirectoryProcessor directoryProcessor = new DirectoryProcessor(idGenerator);
        directoryProcessor.getDirectoryStructure().addMetadataOrigin(generateMetadataOrigin());

        MIRFolder contextFolder = directoryProcessor.getContextFolder();
        for (OdiContext context: allContexts)
        {
            MIRFolder contentFolder = new MIRFolder();
            contentFolder.setName(context.getName());
            contentFolder.setNativeId(context.getName());
            contentFolder.setNativeType(OdiContext.class.getSimpleName());
            contextFolder.addFolderContentUniqueName(contentFolder);
        }
        MIRDirectoryStructureModel model = directoryProcessor.getDirectoryStructure();
        model.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__REPOSITORY_BROWSE_CONTEXT);
        return model;
        }
        finally
        {
            BridgeUtils.closeOdiInstance();
        }
    }

    /**
     * Connects and reads all projects as a probe, then returns true. Any exception, including one
     * from the probe, is rethrown as a MIRException that carries only the original message, so the
     * method never returns false.
     */
    public boolean test(BridgeOptions options) throws MIRException
    {
        init(options, null);
        try
        {
            IOdiEntityManager entityManager = createOdiInstance().createEntityManager();
            if (entityManager != null)
                entityManager.findAll(OdiProject.class);
            BridgeUtils.closeAuthentication();
            return true;
        }
        catch (Exception e)
        {
            throw new MIRException(e.getMessage());
        }
        finally
        {
            BridgeUtils.closeOdiInstance();
        }
    }

    /**
     * Builds a fixed sample design: a DI model on a relational connection, and a top query whose
     * two sub-queries each map their input table to their output table. It then adds the design
     * content to the directory structure and saves it through the static mixManager, which must
     * already be set.
     */
    private void testDesign(MIRDirectoryStructureModel directoryStructure) throws MIRException
    {
        String interfaceName = "debug-interface";
        //Models and connections
        MIRDiModel model = new MIRDiModel();
        model.setName(interfaceName);
        // Both timestamps use the same fixed MIRDate value, so the sample does not depend on the
        // current time.
        model.setCreationTime(new MIRDate(2000L));
        model.setModificationTime(new MIRDate(2000L));
        model.addMetadataOrigin(generateMetadataOrigin());

        MIRStoreConnection client = new MIRStoreConnection();
        client.setName("interface-dataset-connection");
        client.setStoreType(MIRStoreType.RELATIONAL);
        client.addModel(model);

        // Queries
        MIRSqlQuery left = new MIRSqlQuery();
        left.setName("left");
        MIRQueryColumn lc = new MIRQueryColumn();
        lc.setName("column");
        MIRQueryColumn rc = new MIRQueryColumn();
        rc.setName("column");
        MIRQueryTable lt = new MIRQueryTable();
        lt.setName("input-left-query");
        lt.addFeature(lc);
        left.addInputTransformationDataSet(lt);
        MIRQueryTable lt2 = new MIRQueryTable();
        lt2.setName("output-left-query");
        lt2.addFeature(rc);
        left.addOutputTransformationDataSet(lt2);
        MIRClassifierMap leftClassifier = new MIRClassifierMap();
        leftClassifier.addSourceClassifier(lt);
        leftClassifier.addDestinationClassifier(lt2);
        left.addClassifierMap(leftClassifier);

        MIRSqlQuery right = new MIRSqlQuery();
        right.setName("right");

        MIRQueryColumn lc3 = new MIRQueryColumn();
        lc3.setName("column");
        MIRQueryColumn rc3 = new MIRQueryColumn();
        rc3.setName("column");

        MIRQueryTable lt3 = new MIRQueryTable();  // This is a right input query
        lt3.setName("input-right-query");
        lt3.addFeature(lc3);
        right.addInputTransformationDataSet(lt3);
        MIRQueryTable lt4 = new MIRQueryTable(); // This is a right output query
        lt4.setName("output-right-query");
        lt4.addFeature(rc3);
        right.addOutputTransformationDataSet(lt4);
        MIRClassifierMap rightClassifier = new MIRClassifierMap();
        rightClassifier.addSourceClassifier(lt3);
        rightClassifier.addDestinationClassifier(lt4);
        right.addClassifierMap(rightClassifier);

        MIRSqlQuery top = new MIRSqlQuery();
        top.setName("interface-dataset");
        top.addDiModel(model);
        MIRQueryColumn lc2 = new MIRQueryColumn();
        lc2.setName("column");
        MIRQueryTable lt5 = new MIRQueryTable();
        lt5.setName("output-query-table");
        lt5.addFeature(lc2);
        top.addOutputTransformationDataSet(lt5);
        top.addSubSqlQuery(left);
        top.addSubSqlQuery(right);

        // The union links the left and right queries and is added both as a feature of the top
        // output table and as the top query's union.
        MIRQueryUnion queryUnion = new MIRQueryUnion();
        queryUnion.addLeftSqlQuery(left);
        queryUnion.addRightSqlQuery(right);
        queryUnion.setName("QueryUnion");
        lt5.addFeature(queryUnion);

        top.addTopQueryUnion(queryUnion);

        // Connection Package
        MIRConnectionPackage connectionPackage = new MIRConnectionPackage();
        connectionPackage.setName("connection-package");

        client.addConnectionPackage(connectionPackage);
        connectionPackage.addClassifier(lt);
        connectionPackage.addClassifier(lt3);
        connectionPackage.addClassifier(lt5);

        // Maps the output tables of both sub-queries into the top output table lt5.
        MIRClassifierMap topClassifier = new MIRClassifierMap();
        topClassifier.setName("mapping-links");
        topClassifier.addSourceClassifier(lt2);
        topClassifier.addSourceClassifier(lt4);
        topClassifier.addDestinationClassifier(lt5);
        top.addClassifierMap(topClassifier);

        MIRDiDesignContent live = new MIRDiDesignContent();
        live.setName(interfaceName);
        live.addModel(model);
        directoryStructure.addFolderContent(live);
        mixManager.saveModel(live);
    }
    /**
     * Reads the static options without a guard, so it depends on init() having stored them first.
     */
    public static String getMiscOptionValue()
    {
        return importOptions.getValue(MBI_ODI.BP_MISCELLANEOUS);
    }

}
