/*
 * Connects the shared NoSQL JSON bridge framework to a CouchDB server over HTTP. createOptions
 * turns the bridge parameters into a CouchDatabaseImportOptions object and, when needed, sets up
 * an SSL context. That object is the state every later step shares: testConnection, browse and the
 * documents loader each build a CouchDbImporter from it, and the metadata loader reuses its misc
 * text and file path. browse reports each database the importer validates as one folder entry
 * under a single structure model.
 */
package MITI.bridges.apache.couchdb.rest;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.json.Import.JsonMetadataLoader;
import MITI.bridges.json.Import.JsonModeller;
import MITI.bridges.json.Import.mimb.JsonImportOptions;
import MITI.bridges.json.database.common.nosql.JsonNoSqlDbBridgeCommon;
import MITI.bridges.json.database.common.nosql.JsonNoSqlDbDocumentsLoader;
import MITI.bridges.json.database.common.nosql.JsonNoSqlDbOptionsCommon;
import MITI.bridges.profiles.ProfileIds;
import MITI.messages.MIRCouchDb.MBI_COUCHDB;
import MITI.messages.MIRJsonCommon.MBI_JSONCOM;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreContent;
import MITI.util.EscapedStringTokenizer;
import MITI.util.MiscParams;
import MITI.util.ssl.SSLUtil;

import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.HashSet;
import java.util.Set;

/**
 * MIMB Plugin for CouchDb Database.
 */
public class CouchDbImportBridge extends JsonNoSqlDbBridgeCommon {

    /**
     * Set by createOptions. Methods that read it before that call would get null.
     */
    private CouchDatabaseImportOptions options = null;

    @Override
    protected int getProfileId() {
        return ProfileIds.COUCHDB__SERVER;
    }

    private void initializeSSL() {
        try {

            String url = options.getConnectionString();

            if (!url.contains(CouchDatabaseImportOptions.SECUREPROTOCOL) && !options.getHost().isEmpty()) {

                url = CouchDatabaseImportOptions.SECUREPROTOCOL + options.getHost();

                if (options.getPort() > 0) {
                    url += ":" + options.getPort();
                }

                url += "/";
                options.setConnectionString(url);
            }

            BLIB.DBG_DEBUG.log("Initializing default SSL context. URL: '" + url + "'");

            // The validate and check flags are passed through to SSLUtil. On an I/O or security
            // error the failure is only logged and sslContext keeps its earlier value.
            options.sslContext = SSLUtil.getSslContext(new URL(url), options.isSslValidate(), options.isSslCheck());

        } catch (IOException | GeneralSecurityException ex) {
            BLIB.DBG_DEBUG.log("Can't override default SSL context. " + ex.getMessage());
        }
    }

    @Override
    protected void createOptions(BridgeOptions bridgeOptions) throws MIRException {

        final String url = bridgeOptions.getValue(MBI_JSONCOM.BP_URL, true);
        // Double quotes in the user and password are escaped with a backslash before they are
        // stored.
        final String user = escapeChar(bridgeOptions.getValue(MBI_JSONCOM.BP_USER, true));
        final String password = escapeChar(bridgeOptions.getValue(MBI_JSONCOM.BP_PASSWORD, false));

        final String databases = bridgeOptions.getValue(MBI_COUCHDB.BP_DATABASE, false);
        final String requestLimit = bridgeOptions.getValue(MBI_COUCHDB.BP_COUCHDB_REQUEST_LIMIT, false);

        String connection = url;

        if (!connection.startsWith("http://")) {
            BLIB.DBG_DEBUG.log("Undefined URL format ...");
        }

        if (!connection.endsWith("/")) {
            connection += "/";
        }

        BLIB.DBG_DEBUG.log("URL: " + connection);

        options = new CouchDatabaseImportOptions();

        options.setConnectionString(connection);
        options.setUser(user);
        options.setPassword(password);
        options.setDatabasesFilter(databases);
        options.setRequestLimit(requestLimit);

        final String misc = bridgeOptions.getValue(MBI_COUCHDB.BP_MISCELLANEOUS, false);

        createJsonOutputTempDirectory(options);
        // Misc settings are applied after the connection string is set. The samples count and the
        // SSL decision below both depend on these settings.
        options.setMiscellaneous(misc);

        final MiscParams miscParams = MiscParams.parse(options.getMisc());

        if (miscParams.contains("-samples.number")) {
            // A non-numeric samples count makes Integer.parseInt throw NumberFormatException out
            // of createOptions.
            options.setSampleDocumentsNumber(Integer.parseInt(miscParams.getValue("-samples.number")));
        }

        // SSL setup comes last because it reads the connection string, host, port and the SSL
        // flags set above.
        if (options.isSSLInitializeRequired()) {
            initializeSSL();
        }
    }

    private String escapeChar(String param) {
        return EscapedStringTokenizer.escapeChar(param, '"', '\\');
    }

    @Override
    public String getSystemType() {
        return "FILE";
    }

    @Override
    protected JsonNoSqlDbDocumentsLoader createDocumentsLoader(final JsonNoSqlDbOptionsCommon options)
            throws MIRException {
        return new CouchDbImporter(options);
    }

    @Override
    protected boolean testConnection() {

        try {
            // Each call builds a fresh importer from the current options. A MIRException while
            // building or testing is logged and reported as a failed connection.
            final CouchDbImporter couchDbImporter = new CouchDbImporter(options);
            return couchDbImporter.testConnection();
        } catch (MIRException ex) {
            BLIB.DBG_DEBUG.log(ex.getMessage());
        }

        return false;
    }

    @Override
    public MIRDirectoryStructureModel browse(final String nativeType, final BridgeOptions bridgeOptions) throws MIRException {

        HashSet<String> validatedDatabases = new HashSet<>();

        // init runs before the importer is created, because the importer takes the options field.
        init(bridgeOptions);

        final CouchDbImporter couchDbImporter = new CouchDbImporter(options);
        final Set<String> cachedDatabases = couchDbImporter.getValidatedDatabases();

        // A null or empty set logs an empty-schema warning and produces a model with no folder
        // entries.
        if (cachedDatabases != null && !cachedDatabases.isEmpty()) {
            validatedDatabases.addAll(cachedDatabases);
        } else {
            MBI_COUCHDB.WRN_EMPTY_DATASCHEMA.log("");
        }

        final MIRDirectoryStructureModel structureModel = new MIRDirectoryStructureModel();
        // The model is named after the host when one is known, otherwise after the full connection
        // string.
        structureModel.setName(options.getHost().isEmpty() ? options.getConnectionString() : options.getHost());
        structureModel.setImportDate(MIRDate.getCurrentDate());

        final MIRMetadataOrigin metadataOrigin = this.generateMetadataOrigin();
        metadataOrigin.setProfileId(ProfileIds.RDBMS_RELATIONAL_DATABASE__BROWSING);

        structureModel.addMetadataOrigin(metadataOrigin);

        // Entries follow HashSet iteration order, so they are not sorted and duplicate names
        // appear only once.
        for (String collectionName : validatedDatabases) {
            final MIRStoreContent contentModel = new MIRStoreContent();
            contentModel.setName(collectionName);
            contentModel.setNativeId(collectionName);
            contentModel.setNativeType(nativeType);
            structureModel.addFolderContent(contentModel);
        }

        return structureModel;
    }

    @Override
    protected String getDirectoryStructureModelRootName() {
        return options.getConnectionString();
    }

    @Override
    protected String getBridgeName() {
        return "CouchDb";
    }

    @Override
    protected JsonNoSqlDbOptionsCommon getOptions() {
        return options;
    }

    @Override
    protected String getNativeType(int level, String... pathLevels) {

        // Only the top level has a type ("Database"); any deeper level gets an empty string.
        if (level == 0) {
            return "Database";
        }

        return "";
    }

    @Override
    protected JsonMetadataLoader createMetadataLoader(final String baseDirectory) {

        final JsonImportOptions importOptions = new JsonImportOptions();

        try {
            // A MIRException while applying the misc text is ignored, and loading goes on with the
            // JSON options as they stand.
            importOptions.setMiscellaneous(options.getMisc());
        } catch (MIRException ex) {

        }

        importOptions.setFilePath(options.getFilePath());
        return new JsonMetadataLoader(baseDirectory, importOptions, new JsonModeller());
    }
}
