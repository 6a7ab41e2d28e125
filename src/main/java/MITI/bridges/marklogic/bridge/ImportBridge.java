/*
 * Base MarkLogic import bridge. It turns bridge parameters into a shared options object. It
 * browses the database by asking the subclass's loader for collection names, and it exports each
 * selected collection to its own JSON file. Everything that touches the database goes through
 * getDatabaseImporter, which subclasses provide. The options field built in createOptions is read
 * by browse, getDirectoryStructureModelRootName and getOptions.
 */
package MITI.bridges.marklogic.bridge;

import MITI.MIRException;
import MITI.bridges.filesystem.ImportOptions;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.json.database.common.IJsonDocumentsLoader;
import MITI.bridges.json.database.common.JsonDatabaseImportBridgeCommon;
import MITI.bridges.json.database.common.JsonDatabaseImportOptionsCommon;
import MITI.bridges.profiles.ProfileIds;
import MITI.bridges.sql.JdbcSqlFilterPrinter;
import MITI.bridges.sql.SqlFilterParser;
import MITI.bridges.sql.SqlFilterPrinter;
import MITI.messages.MIRJsonCommon.MBI_JSONCOM;
import MITI.messages.MIRMarkLogic.MBI_MARKLOGIC;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRMetadataOrigin;
import MITI.sdk.MIRStoreModel;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public abstract class ImportBridge extends JsonDatabaseImportBridgeCommon
{
    protected JsonDatabaseImportOptionsCommon options = null;

    abstract protected IJsonDocumentsLoader getDatabaseImporter() throws MIRException;

    /**
     * The URL and user are read with true as getValue's second argument, and the password and
     * directories with false.
     */
    protected void createOptions(BridgeOptions options) throws MIRException
    {
        String connectionString = options.getValue(MBI_JSONCOM.BP_URL, true);
        String user = options.getValue(MBI_JSONCOM.BP_USER, true);
        String password = options.getValue(MBI_JSONCOM.BP_PASSWORD, false);
        String collections = options.getValue(MBI_MARKLOGIC.BP_DIRECTORIES, false);

        //@formatter:off
        this.options = new JsonDatabaseImportOptionsCommon();
        this.options.setConnectionString(connectionString);
        this.options.setUser(user);
        this.options.setPassword(password);
        this.options.setCollections(collections);

        // The raw directories text is stored as collections and is also parsed into a filter
        // printer targeting schemas, so both forms come from the same string.
        JdbcSqlFilterPrinter schemaPrinter = new JdbcSqlFilterPrinter(new SqlFilterParser(collections), SqlFilterPrinter.TargetType.Schema);
        this.options.setCollectionsPrinter(schemaPrinter);
        
        //@formatter:on
        createJsonOutputTempDirectory(this.options);
    }

    /**
     * Builds a directory structure model listing the collections found in the database.
     * 
     * @throws MIRException
     */
    public MIRDirectoryStructureModel browse(String a_connectionName, BridgeOptions options) throws MIRException
    {
        // Runs before anything else here, because this.options is dereferenced in the host check
        // below.
        init(options);

        // A HashSet drops duplicate names and keeps no order, so the content entries are added in
        // an unspecified order.
        Set<String> dbCollections = new HashSet<String>();

        Set<String> collectionsInDatabase = getDatabaseImporter().getAllCollectionsNames();
        // No collections is not an error: a warning is logged and the model is returned with no
        // content entries.
        if (collectionsInDatabase != null && !collectionsInDatabase.isEmpty())
        {
            dbCollections.addAll(collectionsInDatabase);
        }
        else
        {
            MBI_MARKLOGIC.WRN_EMPTY_DATASCHEMA.log("");
        }

        // The model is named after the host unless the host is empty; in that case the full
        // connection string is used.
        String name = this.options.getHost().isEmpty() ? this.options.getConnectionString() : this.options.getHost();
        MIRDirectoryStructureModel retval = new MIRDirectoryStructureModel();
        retval.setName(name);

        retval.setImportDate(MIRDate.getCurrentDate());
        MIRMetadataOrigin mdOrigin = generateMetadataOrigin();
        mdOrigin.setProfileId(ProfileIds.MONGODB__BROWSING);
        retval.addMetadataOrigin(mdOrigin);

        //@formatter:off
        for (String table : dbCollections)
        {
            // Each collection name serves as both the directory and schema name with an empty
            // path, e.g. "orders/eu" yields directory "orders/eu" and schema "orders/eu".
            String directoryName = table;
            String schemaName = table;
            String path = "";


            createContent(directoryName, schemaName, path, retval);
        }
        //@formatter:on

        return retval;
    }

    @Override
    public MIRContent fileStoreModelLoaded(String bridgeName, MIRStoreModel fsm, short imDepth)
    {
        MIRContent content = super.createDatabaseStoreContent(bridgeName, fsm);
        // Both the content and the store model are tagged COLLECTION, so incremental and full
        // loads describe the same kind of object.
        content.setNativeType("COLLECTION");
        fsm.setNativeType("COLLECTION");

        return content;
    }

    @Override
    public MIRContent getFileStoreModelContent(String bridgeName, String collectionName, short imDepth)
    {
        return super.createIncrementalDatabaseStoreContent(bridgeName, collectionName);
    }

    @Override
    protected void exportDatabaseJson(File dbDirectory, JsonDatabaseImportOptionsCommon options) throws MIRException
    {
        IJsonDocumentsLoader mni = getDatabaseImporter();
        // The collections exported below come from validateSchemaOption, which is checked against
        // the loader.
        Set<String> collections = this.validateSchemaOption(mni, 1);

        // The mkdir result is ignored; if the directory cannot be created, opening the file below
        // fails and lands in the IOException catch.
        File exportDir = new File(dbDirectory, "Database");
        exportDir.mkdir();
        PrintWriter out = null;

        for (String collectionName : collections)
        {
            /*--------------------------------------------------------------*/
            // Loading data from database collection into JSON object
            /*--------------------------------------------------------------*/
            BLIB.DBG_DEBUG.log("Processing " + collectionName + " ...");
            try
            {
                // Slashes are replaced so that a nested name like "orders/eu" becomes
                // orders_eu.json directly inside exportDir rather than a subdirectory path.
                String fileCollectionName = collectionName.replace("/", "_");
                Path as = Paths.get(exportDir.getAbsolutePath(), fileCollectionName + ".json");

                // This creates or truncates the file. A FileNotFoundException is an IOException,
                // so it lands in the catch and the export stops with an error.
                out = new PrintWriter(as.toString(), "UTF-8");
                mni.saveJsonDocumentsToFile(collectionName, out);
                BLIB.DBG_DEBUG.log("loaded");
            }
            catch (IOException ex)
            {
                // Only IOException is wrapped here; a MIRException from saveJsonDocumentsToFile
                // propagates as is, and the finally block still closes the writer.
                throw new MIRException(BLIB.ERR_OPERATION_FAILED.getMessage(ex.getMessage()), ex);
            }
            finally
            {
                // out keeps the previous writer between iterations, so this can close an already
                // closed PrintWriter, which has no effect.
                if (out != null)
                {
                    out.close();
                }
            }
        }
    }

    @Override
    protected String getDirectoryStructureModelRootName()
    {
        // Unlike browse, the root name is always the connection string, even when a host is
        // available.
        return options.getConnectionString();
    }

    @Override
    protected String getBridgeName()
    {
        return "MarkLogic";
    }

    @Override
    protected ImportOptions getOptions()
    {
        return this.options;
    }
}
