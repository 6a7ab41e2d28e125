/*
 * Exports one model to an Apache Atlas server, or only to a local backup directory. Either run
 * method first builds a profiler over the model, then bootstrap reads the miscellaneous options,
 * prepares the backup directory and the export API, and picks a root profile from the origin
 * bridge. It then creates the type definitions through a types manager, and finally the entities
 * through an entities manager that is given those types. The fields are shared state filled in a
 * fixed order: miscParams and currentProfiler in createProfiler, then backupDir and backupOnly,
 * then api. Any method that reads one of them must run after the step that sets it.
 */
package MITI.bridges.atlas.export;

import MITI.MIRException;
import MITI.bridges.atlas.common.GenericUtils;
import MITI.bridges.atlas.common.HttpClient;
import MITI.bridges.atlas.export.api.AtlasExportApi;
import MITI.bridges.atlas.export.entities.AtlasEntity;
import MITI.bridges.atlas.export.entities.managers.EntitiesManager;
import MITI.bridges.atlas.export.entities.managers.EntitiesManagerFactory;
import MITI.bridges.atlas.export.types.managers.TypesManager;
import MITI.bridges.atlas.export.types.managers.TypesManagerFactory;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.JavaBridge;
import MITI.bridges.javabridge.ModelExport;
import MITI.bridges.javabridge.MultiModelExport;
import MITI.messages.MIRApacheAtlas.MBE_ATLAS;
import MITI.messages.MIRBridgeConstants.MBLST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.profiles.MIRProfile;
import MITI.sdk.profiles.Profiler;
import MITI.sdk.profiles.ProfilerFactory;
import MITI.sdk.profiles.ProfilerOptions;
import MITI.sdk.profiles.impl.MIRProfiler;
import MITI.sdk.profiles.impl.memory.MIRContentLoopDetector;
import MITI.util.MiscParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Bridge that exports models to Apache Atlas.
 */
public class ApacheAtlasExport extends JavaBridge implements MultiModelExport, ModelExport {

    /**
     * Built only in createApi, from backupDir and backupOnly, so it depends on processBackupDir
     * having run first; both managers send their output through it.
     */
    protected AtlasExportApi api;

    /**
     * Stays null until createProfiler runs; getRootProfile and both manager factories dereference
     * it, so a run method must call createProfiler before bootstrap.
     */
    protected Profiler currentProfiler = null;

    /**
     * True only when "-backup.only" is given and "-backup" is absent; in that case no HTTP client
     * is created.
     */
    protected boolean backupOnly;

    /**
     * Stays null when neither backup option is present, and that null is passed on to
     * AtlasExportApi.
     */
    protected File backupDir = null;

    /**
     * Parsed from the miscellaneous bridge option in createProfiler; processBackupDir, createApi
     * and bootstrap all read it, so they must run afterwards.
     */
    protected MiscParams miscParams;

    /**
     * SimpleDateFormat-style pattern in which the quoted T and Z are literal characters, giving
     * text such as 2000-01-31T13:45:00.000Z; it is used as the profiler's date format.
     */
    private static final String ISO_UTC = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * "-backup" wins over "-backup.only": with both given, the directory from "-backup" is used
     * and backupOnly stays false, so the export still goes to the server.
     */
    protected void processBackupDir() {
        // Reset on each call so a value left from an earlier call cannot carry over when only
        // "-backup" is present.
        backupOnly = false;
        String backupDirOption = miscParams.getValue("-backup");
        if (backupDirOption == null) {
            backupDirOption = miscParams.getValue("-backup.only");
            backupOnly = backupDirOption != null;
        }
        if (backupDirOption != null) {
            // Quotes are removed anywhere in the value and surrounding blanks are trimmed, so the
            // value "\"out dir\" " becomes the path out dir.
            backupDirOption = backupDirOption.replace("\"", "").trim();
            backupDir = new File(backupDirOption);
        }
    }

    /**
     * In backup-only mode the API receives a null client, so nothing is sent over HTTP.
     */
    protected HttpClient createHttpClient(BridgeOptions options) throws MIRException {
        return backupOnly ? null : GenericUtils.createHttpClient(options);
    }

    protected void createApi(BridgeOptions options) throws MIRException {
        // These defaults of 100 and 1000 survive whenever an option is missing or not an integer,
        // because Integer.parseInt throws on null or bad text and the catch leaves the value as it
        // was. For example, "-entities.split.size abc" keeps 100. Zero or negative numbers are not
        // rejected here.
        int entitiesSplitSize = 100;
        int relationshipsSplitSize = 1000;
        try {
            entitiesSplitSize = Integer.parseInt(miscParams.getValue("-entities.split.size"));
        } catch (Exception ex) {
            // do not change
        }
        try {
            relationshipsSplitSize = Integer.parseInt(miscParams.getValue("-relationships.split.size"));
        } catch (Exception ex) {
            // do not change
        }
        // A presence flag; any value given with it is ignored.
        boolean skipLineageFunctionality = miscParams.contains("-skip.lineage");
        api = new AtlasExportApi(createHttpClient(options), backupDir, backupOnly, entitiesSplitSize, relationshipsSplitSize, skipLineageFunctionality);
    }

    /**
     * Profiler creation comes first because it also parses miscParams, which bootstrap needs.
     */
    public void run(MIRDirectoryStructureModel model, BridgeOptions options, MIRMixManager manager) throws MIRException {
        createProfiler(model, options, manager);
        bootstrap(options, model.getMetadataOrigin());
    }

    /**
     * Same sequence as the directory-structure overload, applied to a store model.
     */
    public void run(MIRStoreModel model, BridgeOptions options, MIRMixManager manager) throws MIRException {
        createProfiler(model, options, manager);
        bootstrap(options, model.getMetadataOrigin());
    }

    /**
     * Chooses between the extended and the standard profiler, then applies the same profiler
     * options whichever one was chosen.
     */
    private void createProfiler(MIRModel model, BridgeOptions options, MIRMixManager manager) throws MIRException {
        miscParams = MiscParams.parse(options.getValue(MBE_ATLAS.BP_MISCELLANEOUS, false));
        boolean profilerNew = miscParams.contains("-profiler.new");
        BLIB.DBG_DEBUG.log("Creating profiler...");
        // Only a directory-structure model of type 4 is checked for content loops. Every other
        // model gets the standard profiler.
        if (model instanceof MIRDirectoryStructureModel && ((MIRDirectoryStructureModel)model).getType() == 4) {
            MIRDirectoryStructureModel dsModel = (MIRDirectoryStructureModel)model;

            MIRContentLoopDetector repoDetector1 = new MIRContentLoopDetector();
            // Loop detection runs even when "-profiler.new" is set, although its result is then
            // not consulted.
            boolean hasLoops = repoDetector1.detectLoops(dsModel);
            // The extended profiler is used when "-profiler.new" is present or loops were found;
            // otherwise the standard one is used.
            if (profilerNew) {
                currentProfiler = ProfilerFactory.createExtended(model, new MIRMixCache(manager));
            } else {
                if (hasLoops) {
                    currentProfiler = ProfilerFactory.createExtended(model, new MIRMixCache(manager));
                } else {
                    currentProfiler = ProfilerFactory.create(model, new MIRMixCache(manager));
                }
            }
        } else {
            // other models
            currentProfiler = ProfilerFactory.create(model, new MIRMixCache(manager));
        }

        // External connections are merged and dates are written with ISO_UTC for every profiler
        // this method creates.
        ProfilerOptions profilerOptions = new ProfilerOptions();
        profilerOptions.setDateFormat(ISO_UTC);
        profilerOptions.setMergeExternalConnections(true);
        currentProfiler.setOptions(profilerOptions);
    }

    /**
     * Runs the whole export once the profiler exists. The order matters: backup settings, then the
     * API, then the root profile, then types, then entities.
     */
    private void bootstrap(BridgeOptions options, MIRMetadataOrigin origin) throws MIRException {
        Logger logger = Logger.getRootLogger();
        // Setting the log4j root level to OFF silences every logger that inherits the root level,
        // for the rest of the process, not only in this bridge.
        logger.setLevel(Level.OFF);

        MBE_ATLAS.ST_EXPORTING.log();

        // processBackupDir must come before createApi, because the API is built from backupDir and
        // backupOnly.
        processBackupDir();
        createApi(options);
        // Must run before the factories below, because it may change the root profile that
        // currentProfiler reports to them.
        MIRProfile rootProfile = getRootProfile(origin.getBridgeName(), origin.getModel().getElementType());
        // Each of these three values is null when its option is absent, and is passed unchanged to
        // AtlasEntity.setCollectionInfo.
        String sourceUid = miscParams.getValue("-collection.source");
        String collectionId = miscParams.getValue("-collection.id");
        String collectionFName = miscParams.getValue("-collection.path");
        boolean isJsonSchemaEnabled = parseIsJsonSchemaEnabled(miscParams);

        BLIB.DBG_DEBUG.log("Bootstrap. Starting export");

        TypesManagerFactory typesManagerFactory = new TypesManagerFactory(currentProfiler, api, origin);
        TypesManager typesManager = typesManagerFactory.getTypesManager();
        // The service type is only overridden when the option is present; otherwise the types
        // manager keeps its own setting.
        if (miscParams.contains("-service.type")) {
            String serviceTypeForBridge = miscParams.getValue("-service.type");
            typesManager.setCurrentServiceType(serviceTypeForBridge);
        }
        BLIB.DBG_DEBUG.log("Creating type definitions");
        // Type definitions are created before entities because the entities manager is built from
        // this types manager.
        typesManager.createTypeDefs();
        BLIB.DBG_DEBUG.log("Created type definitions");

        EntitiesManagerFactory entitiesManagerFactory = new EntitiesManagerFactory(typesManager, currentProfiler, api, rootProfile);
        EntitiesManager entitiesManager = entitiesManagerFactory.getEntitiesManager();
        entitiesManager.setIsJsonSchemaEnabled(isJsonSchemaEnabled);
        // The check ignores case, so a bridge name containing "Databricks" turns on the Hive
        // workspace handling.
        entitiesManager.setHiveWorkspaceEnabled(origin.getBridgeName().toLowerCase().contains("databricks"));

        // This is a static setter, so it applies to every entity created afterwards, not only to
        // this manager; it must be called before createEntities.
        AtlasEntity.setCollectionInfo(sourceUid, collectionId, collectionFName);
        entitiesManager.createEntities();
        BLIB.DBG_DEBUG.log("Created entities with relations");
    }

    /**
     * Returns true when "-enable.json.schema" is absent, or is present with an empty value, or has
     * a value that Boolean.valueOf accepts as true (ignoring case). Any other value, such as "no",
     * returns false.
     */
    private boolean parseIsJsonSchemaEnabled(MiscParams miscParams) {
        String enableJsonSchemaOption = "-enable.json.schema";
        if (!miscParams.contains(enableJsonSchemaOption)) { // default value
            return true;
        } else {
            // In this branch the contains check in the second clause is always true, so only the
            // empty-value test decides it.
            return Boolean.valueOf(miscParams.getValue(enableJsonSchemaOption)) || (miscParams.contains(enableJsonSchemaOption) && miscParams.getValue(enableJsonSchemaOption).isEmpty());
        }
    }

    /**
     * Starts from the profiler's current root and tests the origin bridge id against each vendor
     * in turn. Matching is by substring, and the tests are separate ifs rather than else-ifs, so
     * when several ids match, the last matching block wins.
     */
    private MIRProfile getRootProfile(String originBridgeId, short originType) throws MIRException {
        MIRProfile rootProfile = currentProfiler.getRootProfile();
        // set root profile

        // Teradata
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_JDBCTERADATA_IMPORT.getBridge_Id())) {
            // For origin element type 286 the server-level profile is chosen; any other type
            // chooses the database-level profile.
            switch (originType) {
                case 286:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__TERADATA_SERVER);
                    break;
                default:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__TERADATA_DATABASE);
                    break;
            }
        }
        // Oracle
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_JDBCORACLE_IMPORT.getBridge_Id())) {
            switch (originType) {
                case 286:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__ORACLE_SERVER);
                    break;
                default:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__ORACLE_SCHEMA);
                    break;
            }
        }
        // MS SqlServer
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_JDBCMICROSOFTAZURESQLDATAWAREHOUSE_IMPORT.getBridge_Id())
                || originBridgeId.contains(MBLST.BRIDGE_SPEC_JDBCMICROSOFTAZURESQLDATABASE_IMPORT.getBridge_Id())
                || originBridgeId.contains(MBLST.BRIDGE_SPEC_JDBCMICROSOFTSQLSERVER_IMPORT.getBridge_Id())) {
            switch (originType) {
                case 286:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__MICROSOFT_SQLSERVER_SERVER);
                    break;
                default:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__MICROSOFT_SQLSERVER_DATABASE);
                    break;
            }
        }
        // Hive
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_APACHEHIVE_IMPORT.getBridge_Id())) {
            switch (originType) {
                case 286:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__APACHE_HIVE_SERVER);
                    break;
                default:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__APACHE_HIVE_DATABASE);
                    break;
            }
        }
        // BigQuery
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_GOOGLEBIGQUERY_IMPORT.getBridge_Id())) {
            switch (originType) {
                case 286:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__GOOGLE_BIGQUERY_PROJECT);
                    break;
                default:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__GOOGLE_BIGQUERY_DATASET);
                    break;
            }
        }
        // SQLScripts
        List<String> sqlScriptBridges = new ArrayList<>();
        sqlScriptBridges.add(MBLST.BRIDGE_SPEC_SQLSCRIPT_IMPORT.getBridge_Id());
        sqlScriptBridges.add(MBLST.BRIDGE_SPEC_SQLSCRIPTAPACHEHIVEQL_IMPORT.getBridge_Id());
        sqlScriptBridges.add(MBLST.BRIDGE_SPEC_SQLSCRIPTAPACHEHIVEQLIMPORT_CLOUDERAENTERPRISE.getBridge_Id());
        sqlScriptBridges.add(MBLST.BRIDGE_SPEC_SQLSCRIPTAPACHEHIVEQLIMPORT_CLOUDERAIMPALA.getBridge_Id());
        sqlScriptBridges.add(MBLST.BRIDGE_SPEC_SQLSCRIPTAPACHEHIVEQLIMPORT_DATABRICKS.getBridge_Id());
        sqlScriptBridges.add(MBLST.BRIDGE_SPEC_SQLSCRIPTAPACHEHIVEQLIMPORT_HORTONWORKS.getBridge_Id());
        sqlScriptBridges.add(MBLST.BRIDGE_SPEC_SQLSCRIPTAPACHEHIVEQLIMPORT_MAPR.getBridge_Id());
        sqlScriptBridges.add(MBLST.BRIDGE_SPEC_SQLSCRIPTIBMDB2_IMPORT.getBridge_Id());
        sqlScriptBridges.add(MBLST.BRIDGE_SPEC_SQLSCRIPTMICROSOFTSQLSERVERTRANSACTSQL_IMPORT.getBridge_Id());
        sqlScriptBridges.add(MBLST.BRIDGE_SPEC_SQLSCRIPTORACLEPLSQL_IMPORT.getBridge_Id());
        sqlScriptBridges.add(MBLST.BRIDGE_SPEC_SQLSCRIPTPOSTGRESQL_IMPORT.getBridge_Id());
        sqlScriptBridges.add(MBLST.BRIDGE_SPEC_SQLSCRIPTSAS_IMPORT.getBridge_Id());
        sqlScriptBridges.add(MBLST.BRIDGE_SPEC_SQLSCRIPTSNOWFLAKE_IMPORT.getBridge_Id());
        sqlScriptBridges.add(MBLST.BRIDGE_SPEC_SQLSCRIPTTERADATA_IMPORT.getBridge_Id());
        sqlScriptBridges.add(MBLST.BRIDGE_SPEC_DDLSCRIPTMICROSOFTSQLSERVER_IMPORT.getBridge_Id());

        // Every id in the list is tested; several matches all set the same profile, so the outcome
        // is unaffected.
        for (String sqlScriptBridgeId : sqlScriptBridges) {
            if (originBridgeId.contains(sqlScriptBridgeId)) {
                switch (originType) {
                    case 286:
                        rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DI__REPOSITORY);
                        break;
                    default:
                        rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__MICROSOFT_SQLSERVER_DATABASE);
                        break;
                }
            }
        }
        // Erwin
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_CAERWIN9XML_IMPORT.getBridge_Id())) {
            rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_ERWIN__ERWIN_MODEL);
        }
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_CAERWIN9MART_IMPORT.getBridge_Id())) {
            rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_ERWIN__ERWIN_MART);
        }
        // Salesforce
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_SALESFORCEOBJECTS_IMPORT.getBridge_Id())) {
            rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__SALESFORCE);
        }
        // PowerBI
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_MICROSOFTAZUREPOWERBI_IMPORT.getBridge_Id())) {
            rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_POWERBI__POWERBI_SERVICE);
        }
        // PostgreSQL and Amazon Aurora PostgreSQL
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_JDBCPOSTGRESQL_IMPORT.getBridge_Id())
                || originBridgeId.contains(MBLST.BRIDGE_SPEC_JDBCPOSTGRESQLIMPORT_AMAZONAURORAPOSTGRESQL.getBridge_Id())) {
            switch (originType) {
                case 286:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__POSTGRESQL_SERVER);
                    break;
                default:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__POSTGRESQL_DATABASE);
                    break;
            }
        }
        // IBMDB2UDB and IBMDB2AS400
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_JDBCIBMDB2UDB_IMPORT.getBridge_Id())
                || originBridgeId.contains(MBLST.BRIDGE_SPEC_JDBCIBMDB2UDBIMPORT_IBMWEBSPHEREFEDERATIONSERVER.getBridge_Id())
                || originBridgeId.contains(MBLST.BRIDGE_SPEC_JDBCIMPORT_IBMDB2AS400.getBridge_Id())
                || originBridgeId.contains(MBLST.BRIDGE_SPEC_JDBCIMPORT_IBMDB2MAINFRAME.getBridge_Id())) {
            switch (originType) {
                case 286:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__IBM_DB2_UDB_SERVER);
                    break;
                default:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__IBM_DB2_UDB_SCHEMA);
                    break;
            }
        }
        // Mysql
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_JDBCMYSQL_IMPORT.getBridge_Id())) {
            switch (originType) {
                case 286:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__MYSQL_SERVER);
                    break;
                default:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_DATABASES__MYSQL_DATABASE);
                    break;
            }
        }
        // MongoDB
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_MONGODB_IMPORT.getBridge_Id())) {
            switch (originType) {
                case 286:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_MONGODB__SERVER);
                    break;
                default:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_MONGODB__COLLECTION);
                    break;
            }
        }
        // Snowflake
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_JDBCSNOWFLAKE_IMPORT.getBridge_Id())) {
            switch (originType) {
                case 286:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_SNOWFLAKE__SERVER);
                    break;
                default:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_SNOWFLAKE__DATABASE);
                    break;
            }
        }
        // SapHana
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_JDBCSAPHANA_IMPORT.getBridge_Id())) {
            switch (originType) {
                case 286:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_SAPHANA__SERVER);
                    break;
                default:
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_SAPHANA__DATABASE);
                    break;
            }
        }
        // SapBW
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_SAPBW_IMPORT.getBridge_Id())) {
            switch (originType) {
                case 286: // server
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_SAPBW__BW_INSTANCE);
                    break;
                default:
                    break;
            }
        }
        // Tableau
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_TABLEAUSERVER_IMPORT.getBridge_Id())) {
            switch (originType) {
                case 286: // server
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_TABLEAU__SERVER);
                    break;
                default:
                    break;
            }
        }
        // QlikSense
        if (originBridgeId.contains(MBLST.BRIDGE_SPEC_QLIKSENSESERVER_IMPORT.getBridge_Id())) {
            switch (originType) {
                case 286: // server
                    rootProfile = MIRProfiler.getProfile(BabylonProfileIds.MICROSOFT_BABYLON_QLIKSENSE__SERVER);
                    break;
                default:
                    break;
            }
        }

        // The profiler's root is switched only when the chosen id differs, so the profiler used by
        // the factories agrees with the profile returned.
        if (currentProfiler.getRootProfile().getProfileId() != rootProfile.getProfileId()) {
            currentProfiler.setRootProfile(rootProfile.getProfileId());
        }

        // The returned profile is handed to EntitiesManagerFactory in bootstrap.
        return rootProfile;
    }

}
