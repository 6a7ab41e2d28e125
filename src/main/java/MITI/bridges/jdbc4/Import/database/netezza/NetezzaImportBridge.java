/*
 * Configures a Netezza metadata import on top of the PostgreSQL bridge. Bridge parameters become
 * JDBC options whose Netezza URL points at the first database from the filter. One database
 * importer is created lazily and then reused by switching its catalog. If the server reports no
 * schema support, a different importer class is used instead.
 */
package MITI.bridges.jdbc4.Import.database.netezza;

import MITI.MIRException;
import MITI.bridges.database.filtering.FilterParameterParser;
import MITI.bridges.javabridge.BridgeOptions;
import MITI.bridges.javabridge.DualModelImport;
import MITI.bridges.jdbc4.Import.database.metadata.DatabaseImporter;
import MITI.bridges.jdbc4.Import.database.metadata.StreamingLoader;
import MITI.bridges.jdbc4.Import.database.mimb.ImportOptions;
import MITI.bridges.jdbc4.Import.database.mimb.JdbcImportOptions;
import MITI.bridges.jdbc4.Import.database.multimodel.CatalogBasedDirectoryImporter;
import MITI.bridges.jdbc4.Import.database.multimodel.DirectoryImporterAbstract;
import MITI.bridges.jdbc4.Import.database.netezza.metadata.NetezzaDatabaseImporter;
import MITI.bridges.jdbc4.Import.database.netezza.metadata.NetezzaDatabaseImporter702;
import MITI.bridges.jdbc4.Import.database.postgresql.PgSqlImportBridge;
import MITI.messages.MIRJdbcCommon.MBI_JDBC4;
import MITI.messages.MIRJdbcNetezza.MBI_JDBCNTZA;

public class NetezzaImportBridge extends PgSqlImportBridge implements DualModelImport {
	/**
	 * Driver option key that carries the current database, used both when the first importer is
	 * created and on later catalog switches.
	 */
	protected static final String DRIVER_OPTION_NAME = "database"; 
	
	@Override
	protected ImportOptions createOptions(BridgeOptions options) throws MIRException {
		String host = options.getValue(MBI_JDBCNTZA.BP_HOST, true);
		String port = options.getValue(MBI_JDBCNTZA.BP_PORT, true);
		String databases = options.getValue(MBI_JDBCNTZA.BP_DATABASES, false);
		String user = options.getValue(MBI_JDBCNTZA.BP_USER, false);
		String password = options.getValue(MBI_JDBC4.BP_PASSWORD, false);
		String schemas = options.getValue(MBI_JDBCNTZA.BP_SCHEMAS, false);
		String tables = options.getValue(MBI_JDBC4.BP_TABLES, false);
		String miscellaneous = options.getValue(MBI_JDBCNTZA.BP_MISCELLANEOUS, false);
		FilterParameterParser parser = createFilter(databases, schemas, tables);
		// Only the first database named by the filter goes into the URL; other databases are
		// reached later by retargeting the importer's catalog through the driver option.
		String jdbcUrl = getJdbcUrl(host, port, getFirstFullDatabaseName(parser));
		JdbcImportOptions importOptions = new JdbcImportOptions("org.netezza.Driver", jdbcUrl);
		initCommonOptions(importOptions, options);
		importOptions.setCatalogsText(databases);
		importOptions.setSchemasText(schemas);
		importOptions.setUser(user);
		importOptions.setPassword(password);
		importOptions.setDriverOptionDbName(DRIVER_OPTION_NAME);
		importOptions.setFilterParameterParser(parser);
		importOptions.setMiscellaneous(miscellaneous);
		printJdbcUrlConstructedLogMessage(importOptions);
		return importOptions;
	}	
	
	@Override
	public String getJdbcUrl(String host, 
							 String port,
							 String database) throws MIRException {
		String url = buildJdbcUrl("jdbc:netezza://", host, ":", port, "/", encodeDatabaseName(database)); 
		// A null or empty database name makes the method append one more slash to the URL built
		// above.
		if(database==null || database.isEmpty()) {
		    url += "/"; 
		}
		return url;
	}	

	@Override
    public DatabaseImporter getDatabaseImporter(String catalog) throws MIRException {
		// The first call registers the catalog as a driver option and builds the importer. Later
		// calls only retarget the existing one, so the option is added just once.
		if(dbImporter == null) {
			options.addDriverOption(DRIVER_OPTION_NAME, catalog);
			dbImporter = new NetezzaDatabaseImporter(this, options);
			// The first importer's schema check decides the class; without schema support it is
			// replaced by one built from the same options.
			if(!((NetezzaDatabaseImporter)dbImporter).areSchemasSupported()) {
				dbImporter = new NetezzaDatabaseImporter702(this, options);
			}
		}
		else {
			dbImporter.setCatalog(catalog, DRIVER_OPTION_NAME);
		}
        return dbImporter;
    }
	
	@Override
	protected DirectoryImporterAbstract getDirectoryImporter(BridgeOptions options, StreamingLoader loader) {
		return new CatalogBasedDirectoryImporter();
	}
	
	@Override
	protected String getBrowseDefaultDatabase() {
		return "SYSTEM";
	}
}
