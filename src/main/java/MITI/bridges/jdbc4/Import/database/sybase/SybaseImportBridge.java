/*
 * Configures a Sybase import over JDBC. createOptions reads connection and filter parameters from
 * the bridge options, builds a Tds URL for one database taken from the filter, and packs
 * everything into Sybase import options. getDatabaseImporter lazily creates one cached Sybase
 * database importer. getDirectoryImporter supplies the directory importer that applies the
 * server's case sensitivity.
 */
package MITI.bridges.jdbc4.Import.database.sybase;

import MITI.MIRException;
import MITI.bridges.database.filtering.FilterParameterParser;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.DualModelImport;
import MITI.bridges.jdbc4.Import.database.jdbc.JdbcImportBridge;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.multimodel.DirectoryImporterAbstract;
import MITI.bridges.jdbc4.Import.database.sybase.metadata.SybaseDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.sybase.mimb.SybaseImportOptions;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcSybase.MBI_JDBCSYBS;

public class SybaseImportBridge extends JdbcImportBridge implements DualModelImport {

    @Override
    protected ImportOptions createOptions(BridgeOptions client) throws MIRException {
       
        String host             = client.getValue(MBI_JDBCSYBS.BP_HOST_SYBASE,         true);
        String port             = client.getValue(MBI_JDBCSYBS.BP_PORT_SYBASE,         true);
        String user             = client.getValue(MBI_JDBCSYBS.BP_USER,                false);
        String password         = client.getValue(MBI_JDBC4.BP_PASSWORD,               false);
        String databases        = client.getValue(MBI_JDBCSYBS.BP_SYBASE_DATABASES,    false);
        String schemas          = client.getValue(MBI_JDBCSYBS.BP_SYBASE_SCHEMAS,      false);
        String tables           = client.getValue(MBI_JDBC4.BP_TABLES,                 false);
        String miscellaneous    = client.getValue(MBI_JDBCSYBS.BP_MISCELLANEOUS,       false);
        
        FilterParameterParser filterParameterParser = createFilter(databases, schemas, tables);
        // The URL names a single catalog taken from the parsed filter, while the whole filter
        // parser is stored on the options below.
        String full_catalog = getFirstFullDatabaseName(filterParameterParser);
        
        String url = getJdbcUrl(host, port, full_catalog);        
        
        final String JDBC_DRIVER = "com.sybase.jdbc4.jdbc.SybDriver";

        SybaseImportOptions options = new SybaseImportOptions(JDBC_DRIVER, url);

        // Runs before the setters below, so any field touched by both ends up with the value set
        // below.
        initCommonOptions(options, client);

        options.setCatalogsText(databases);
        options.setSchemasText(schemas);
        options.setUser(user);
        options.setPassword(password);     
        options.setFilterParameterParser(filterParameterParser);
        options.setMiscellaneous(miscellaneous);
        
        printJdbcUrlConstructedLogMessage(options);
        
        return options;
    }    
    
    /**
     * @param host - the host name of the connection
     * @param port - the port of the connection
     * @param databasePath - the database path of the connection 
     * @return the build jdbc url 
     * @throws MIRException
     */
    public String getJdbcUrl(
                    String host, 
                    String port,
                    String databasePath
            ) throws MIRException {
        // The database name is encoded before it is joined in. For example, host h, port 5000 and
        // database pubs give jdbc:sybase:Tds:h:5000/ followed by the encoded form of pubs.
        String encodedCatalog = encodeDatabaseName(databasePath);
        // Constructing URL for the database
        final String JDBC_URL = "jdbc:sybase:Tds:";
        String url = buildJdbcUrl(JDBC_URL, host,":",port,"/", encodedCatalog);        
        return url;
    }
    
    @Override
    protected boolean isSchemaParameter(String name) {
        // Only the Sybase schemas parameter counts, and String.equals makes the match exact and
        // case-sensitive.
        return name.equals(MBI_JDBCSYBS.BP_SYBASE_SCHEMAS.getParameterId());
    }
    
    @Override
    public DatabaseImporter getDatabaseImporter(String systemName) throws MIRException {
       // Built once and cached in the inherited field, so every later call returns the same
       // importer, whatever systemName it passes.
       if (dbImporter == null) {
           dbImporter = new SybaseDatabaseImporter(this,options);
       }
       return dbImporter;
    }
    
    @Override
    protected DirectoryImporterAbstract getDirectoryImporter(BridgeOptions op,StreamingLoader sl) {
        DirectoryImporterAbstract di ;
        // A new instance is returned on each call. Its preProcessDirectory casts to
        // SybaseDatabaseImporter, which matches the type getDatabaseImporter creates.
        SybaseDirectoryImporter dri = new SybaseDirectoryImporter();
        di = dri;
        return di;
    }    
}
