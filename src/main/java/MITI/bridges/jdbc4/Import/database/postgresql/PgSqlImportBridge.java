/*
 * Plugs PostgreSQL pieces into the generic JDBC ImportBridge. createOptions turns bridge
 * parameters into JdbcImportOptions whose URL names the first database from the filter.
 * getDatabaseImporter creates one PgDatabaseImporter on its first call and afterwards only
 * switches its catalog. The factory methods return the PostgreSQL model processor, directory
 * importer and data-quality import. init runs the base initialization only while options is unset,
 * so runGenericOperation and browse can call it freely; browse repoints the connection at a
 * default database before delegating.
 */
package MITI.bridges.jdbc4.Import.database.postgresql;

import MITI.MIRException;
import MITI.bridges.database.filtering.FilterParameterParser;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.DualModelImport;
import MITI.bridges.javabridgeinterface.MimbGenericOperationOptions;
import MITI.bridges.jdbc4.Import.DataQuality.DataQualityJdbcImport;
import MITI.bridges.jdbc4.Import.DataQuality.IQuerySyntaxAdapter;
import MITI.bridges.jdbc4.Import.database.ImportBridge;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.metadata.connection.DatabaseEnvironmentImporter;
import MITI.bridges.jdbc4.Import.database.mimb.IJDBConnectionOptions;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mimb.JdbcImportOptions;
import MITI.bridges.jdbc4.Import.database.mir.ModelProcessor;
import MITI.bridges.jdbc4.Import.database.multimodel.DirectoryImporterAbstract;
import MITI.bridges.jdbc4.Import.database.postgresql.DataQuality.PgDataQualityJdbcImport;
import MITI.bridges.jdbc4.Import.database.postgresql.metadata.PgDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.postgresql.mir.PgModelProcessor;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcPostgreSql.MBI_JDBCPOST;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRDirectoryStructureModel;

import java.sql.SQLException;

/**
 * This bridge import physical and multidimensional model from PostgreSql database schema
 */
public class PgSqlImportBridge extends ImportBridge implements DualModelImport
{
    /**
     * Key under which the database name is passed as a driver option and under which later catalog
     * switches are applied.
     */
    protected static final String DRIVER_OPTION_NAME = "database";

    /**
     * Cached importer reused by every later getDatabaseImporter call; null until the first one.
     */
    protected PgDatabaseImporter dbImporter = null;

    /**
     * Reads the model bridge options and creates the import options.
     */
    @Override
    protected ImportOptions createOptions(BridgeOptions options) throws MIRException
    {
        String host = options.getValue(MBI_JDBCPOST.BP_HOST, true);
        String port = options.getValue(MBI_JDBCPOST.BP_PORT, true);
        String databases = options.getValue(MBI_JDBCPOST.BP_DATABASES, false);
        String user = options.getValue(MBI_JDBCPOST.BP_USER, false);
        String password = options.getValue(MBI_JDBC4.BP_PASSWORD, false);
        String schemas = options.getValue(MBI_JDBCPOST.BP_SCHEMAS, false);
        String tables = options.getValue(MBI_JDBC4.BP_TABLES, false);
        String miscellaneous = options.getValue(MBI_JDBCPOST.BP_MISCELLANEOUS, false);

        // The same parser built from the database, schema and table filter texts also supplies the
        // database named in the URL.
        FilterParameterParser databaseFilterParser = createFilter(databases, schemas, tables);
        //need to add database name to connection string here
        String jdbcUrl = getJdbcUrl(host, port, getFirstFullDatabaseName(databaseFilterParser));
        
        JdbcImportOptions jdbcOptions = new JdbcImportOptions("org.postgresql.Driver", jdbcUrl);
        initCommonOptions(jdbcOptions, options);
        jdbcOptions.setCatalogsText(databases);
        jdbcOptions.setSchemasText(schemas);
        jdbcOptions.setUser(user);
        jdbcOptions.setPassword(password);
        jdbcOptions.setDriverOptionDbName(DRIVER_OPTION_NAME);
        jdbcOptions.setFilterParameterParser(databaseFilterParser);
        jdbcOptions.setMiscellaneous(miscellaneous);

        printJdbcUrlConstructedLogMessage(jdbcOptions);
        
        return jdbcOptions;
    }

    public String getJdbcUrl(String host, String port, String databaseName) throws MIRException
    {
        // The URL is assembled from prefix, host, ":", port, "/" and the encoded database name, in
        // that order.
        String result = buildJdbcUrl("jdbc:postgresql://", host, ":", port, "/", encodeDatabaseName(databaseName));
        // With a null or empty database name a further "/" is appended to the built string.
        if(databaseName == null || databaseName.isEmpty())
        {
            result += "/";
        }
        return result;
    }

    @Override
    protected boolean isSchemaParameter(String parameterId)
    {
        return parameterId.equals(MBI_JDBCPOST.BP_SCHEMAS.getParameterId());
    }
    
    @Override
    public DatabaseImporter getDatabaseImporter(String databaseName) throws MIRException
    {
        // On the first call databaseName is registered as a driver option and the environment
        // importer opens; on later calls databaseName only drives setCatalog on the cached
        // importer.
        if( dbImporter == null )
        {
            options.addDriverOption(DRIVER_OPTION_NAME, databaseName);
            DatabaseEnvironmentImporter importer;

            try
            {
                importer = new DatabaseEnvironmentImporter(options, DatabaseImporter.isRequireDatabaseConnection);
            }
            catch (SQLException e)
            {
                // The SQLException is logged only as a debug line; its message, with the
                // connection string, goes into the MIRException text.
                BLIB.DBG_DEBUG.log("Can not load database version.");
                throw new MIRException(MBI_JDBC4.MSG_CONNECTION_FAILED.getMessage(options.getConnectionString(), e.getMessage()));
            }
            dbImporter = new PgDatabaseImporter(this, options, importer);
        }
        else
        {
            dbImporter.setCatalog(databaseName, DRIVER_OPTION_NAME);
        }
        return dbImporter;
    }


    protected boolean getSSLOption(String login)
    {
        // Plain substring test, so any "ssl=" anywhere in the login string gives true, whatever
        // value follows it.
        return login.contains("ssl=");
    }

    @Override
    protected ModelProcessor getSingleModelProcessor(ImportOptions opt)
    {
        return new PgModelProcessor(opt);
    }
    
    @Override
    protected DirectoryImporterAbstract getDirectoryImporter(BridgeOptions options, StreamingLoader importer)
    {
        return new PgCatalogBasedlDirectoryImporter();
    }
    
 
    @Override
    protected DataQualityJdbcImport getDataQualityJdbcImport(IQuerySyntaxAdapter syntaxAdapter, IJDBConnectionOptions jdbcConnectionOptions)
    {
        return new PgDataQualityJdbcImport(syntaxAdapter, jdbcConnectionOptions);
    }
    
    @Override
    public void init(BridgeOptions bridgeOptions)  throws MIRException
    {
        // Once options is set, later calls leave it alone, which keeps the URL that browse resets
        // from being rebuilt by createOptions.
        if (this.options == null)
        {
            super.init(bridgeOptions);    
        }
     }

    @Override
    public void runGenericOperation(BridgeOptions options, MimbGenericOperationOptions genericoptions) throws MIRException
    {
        init(options);                
        // Called with null: on a first call null is registered as the database driver option,
        // otherwise the cached importer's catalog is set to null; catalog validation then runs
        // only if the importer supports catalogs.
        DatabaseImporter databaseImporter = getDatabaseImporter(null);
        if(databaseImporter.isCatalogSupported())
        {
            validateCatalogs(this.options, databaseImporter);
        }
        super.runGenericOperation(options, genericoptions);
    }

    @Override
    public MIRDirectoryStructureModel browse(String login, BridgeOptions options) throws MIRException
    {
        String browseDefaultDatabase = getBrowseDefaultDatabase();
        // When a default database is given, the connection string is rebuilt from host and port to
        // point at it, replacing the URL built from the first filtered database; a null default
        // keeps that URL.
        if(browseDefaultDatabase != null)
        {
            //here we do not connect to specific database if it is "browse"
            init(options);
            String jdbcUrl = getJdbcUrl(options.getValue(MBI_JDBCPOST.BP_HOST, true), options.getValue(MBI_JDBCPOST.BP_PORT, true), browseDefaultDatabase);
            this.options.resetConnectionString(jdbcUrl);
        }
        return super.browse(login, options);
    }

    protected String getBrowseDefaultDatabase()
    {
        // Overridable hook; returning null turns off the URL reset in browse.
        return "postgres";
    }
}
